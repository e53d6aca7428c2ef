package app.base;

import app.net.ConnectionHandler;

/**
 * Something that takes its settings from a connection handler.
 */
public interface Configurable {
	/**
	 * Configures this instance.
	 *
	 * @param handler handler whose settings are used
	 */
	void configure(ConnectionHandler handler);
}
