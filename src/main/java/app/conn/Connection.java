package app.conn;

/**
 * A connection to a remote host.
 */
public interface Connection {
	/**
	 * Tries to connect.
	 *
	 * @return whether the connection could be made
	 */
	boolean connect();
}
