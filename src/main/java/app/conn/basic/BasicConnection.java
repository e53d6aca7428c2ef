/*
 * Checks whether a handler's host and port accept a TCP connection. Each connect call opens a
 * fresh socket and closes it again at once.
 */
package app.conn.basic;

import app.conn.Connection;
import app.net.ConfigurationException;
import app.net.ConnectionHandler;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The default connection: a TCP socket to the host and port of a
 * <code>ConnectionHandler</code>.
 */
public class BasicConnection implements Connection {
	private ConnectionHandler handler;

	/**
	 * Creates a connection using the settings of a supplied handler.
	 *
	 * @param handler handler whose settings are used
	 */
	public BasicConnection(ConnectionHandler handler) {
		this.handler = handler;
	}

	/**
	 * Opens a socket to the handler's host and port within its connect
	 * timeout, then closes it again.
	 *
	 * @return whether the socket could be opened
	 */
	public boolean connect() {
		// Try-with-resources closes the socket on both success and failure. A connect timeout of 0
		// means the Socket API waits with no limit.
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress(handler.getHost(),
					handler.getPort()), handler.getConnectTimeout());
			return (true);
		} catch (ConfigurationException | IOException e) {
			return (false);
		}
	}
}
