package app.net;

import app.io.ResourceReader;

/**
 * Supplies the settings of a connection and the reader of its resource.
 */
public interface ConnectionHandler {
	/**
	 * Returns the host to connect to.
	 *
	 * @return host name
	 * @throws ConfigurationException if no host is configured
	 */
	String getHost() throws ConfigurationException;

	/**
	 * Returns the port to connect to.
	 *
	 * @return port number
	 * @throws ConfigurationException if no port is configured
	 */
	int getPort() throws ConfigurationException;

	/**
	 * Returns the connect timeout in milliseconds.
	 *
	 * @return connect timeout
	 */
	int getConnectTimeout();

	/**
	 * Creates a reader for the resource.
	 *
	 * @return reader instance
	 * @throws ConfigurationException if the settings do not allow a reader
	 */
	ResourceReader createReader() throws ConfigurationException;
}
