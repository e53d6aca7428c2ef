package app.net.provider;

import app.conn.Connection;
import app.conn.basic.BasicConnection;
import app.core.Application;
import app.data.ResourceWriter;
import app.io.ResourceReader;
import app.logging.LoggerFactory;
import app.net.ConfigurationException;
import app.net.ConnectionHandler;

import java.util.Properties;

import org.a.b.c;
import org.a.d.g;

/**
 * Base class for connection handlers whose settings are read from a
 * <code>Properties</code> instance.
 *
 * @see ConnectionHandler
 */
public abstract class PropertyProvider implements ConnectionHandler {
	private LoggerFactory factory =
			Application.getInstance().getLoggerFactory();

	private static g logger;

	private Properties properties;

	private String host;

	private String path;

	private String protocol;

	private int port;

	private int readTimeout;

	private int connectTimeout;

	private int retryCount;

	private ConfigurationException lastError;

	/**
	 * Creates a new instance of this class. Initializes the logger instance.
	 */
	public PropertyProvider() {
		logger = factory.getLogger(getClass().getName());
	}

	/**
	 * Loads configuration from a <code>Properties</code> instance. When host
	 * and path are set, connections are created repeatedly until one
	 * connects or the wait time read via {@link #waitTimeKey()} (in
	 * milliseconds) has passed.
	 *
	 * @param p property set.
	 */
	protected void loadProperties(Properties p) {
			int waitTime = 0;
		properties = p;

		if (properties != null) {
            host = properties.getProperty(hostKey());

            path = properties.getProperty(pathKey());

            protocol = properties.getProperty(protocolKey());

            String value = properties.getProperty(portKey());
            try {
                port = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                port = defaultPort();
            }

            value = properties.getProperty(readTimeoutKey());
            try {
                readTimeout = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                readTimeout = defaultReadTimeout();
            }

            value = properties.getProperty(connectTimeoutKey());
            try {
                connectTimeout = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                connectTimeout = defaultConnectTimeout();
            }

            value = properties.getProperty(waitTimeKey());
            try {
                waitTime = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                waitTime = defaultWaitTime();
            }

            value = properties.getProperty(retryCountKey());
            try {
                retryCount = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                retryCount = defaultRetryCount();
            }
		}
		if (host != null && path != null) {
			long start = System.currentTimeMillis();
			boolean connected = false;
			while (!connected
					&& (System.currentTimeMillis() - start) < waitTime) {
				connected = createConnection().connect();
				if (!connected) {
					Thread.yield();
				}
			}
		}
	}

	/**
	 * Sets the last encountered exception.
	 *
	 * @param e configuration exception.
	 */
	protected void setLastError(ConfigurationException e) {
		lastError = e;
	}

	/**
	 * Returns the last encountered exception.
	 *
	 * @return last reported exception
	 */
	protected ConfigurationException getLastError() {
		return (lastError);
	}

	/**
	 * Returns the host for this resource provider.
	 *
	 * @return host name
	 * @throws ConfigurationException if no host is configured
	 */
	public String getHost()
			throws ConfigurationException {
		if (host == null) {
			if (lastError != null) {
				throw (new ConfigurationException(encodedStrings[0], lastError));
			}
			throw (new ConfigurationException(encodedStrings[1] + hostKey() + encodedStrings[2]));
		}
		return (host);
	}

	/**
	 * Returns the path for this resource provider.
	 *
	 * @return path name
	 * @throws ConfigurationException if no path is configured
	 */
	public String getPath()
			throws ConfigurationException {
		if (path == null) {
			if (lastError != null) {
				throw (new ConfigurationException(encodedStrings[4], lastError));
			}
			throw (new ConfigurationException(encodedStrings[1] + pathKey() + encodedStrings[2]));
		}
		return (path);
	}

	/**
	 * Returns the port number for this resource provider.
	 *
	 * @return port number
	 * @throws ConfigurationException if the port is -1
	 */
	public int getPort()
			throws ConfigurationException {
		if (port == -1) {
			if (lastError != null) {
				throw (new ConfigurationException(encodedStrings[3], lastError));
			}
			throw (new ConfigurationException(encodedStrings[1] + portKey() + encodedStrings[2]));
		}
		return (port);
	}

	/**
	 * Returns the protocol for this resource provider.
	 *
	 * @return protocol string
	 * @throws ConfigurationException configuration exception
	 */
	public String getProtocol()
			throws ConfigurationException {
		return (protocol);
	}

	/**
	 * Returns the capabilities offered by this resource provider. This
	 * implementation returns an empty array.
	 *
	 * @return collection of c instances.
	 * @throws ConfigurationException configuration exception
	 * @see c
	 */
	public c[] getCapabilities()
			throws ConfigurationException {
		return (new c[0]);
	}

	/*
	* Creates and returns a connection instance.
	* @return connection instance.
	*/
	public Connection getConnection() {
		return (createConnection());
	}

	/*
	* Factory for all default connections.
	* @return connection instance.
	*/
	protected abstract BasicConnection createConnection();

	/**
	 * Indicates the key name for the host entry in the properties file.
	 *
	 * @return host key.
	 */
	public abstract String hostKey();

	/**
	 * Indicates the key name for the path entry in the properties file.
	 *
	 * @return path key.
	 */
	protected abstract String pathKey();

	/**
	 * Indicates the key name for the port entry in the properties file.
	 *
	 * @return port key.
	 */
	public abstract String portKey();

	/**
	 * Indicates the key name for the protocol entry in the properties file.
	 *
	 * @return protocol key.
	 */
	protected abstract String protocolKey();

	/**
	 * Indicates the key name for the read timeout entry in the properties file.
	 *
	 * @return read timout key.
	 */
	protected abstract String readTimeoutKey();

	/**
	 * Indicates the value to be used when the port value is missing or
	 * cannot be parsed.
	 * <p/>
	 * Currently defaults to 80.
	 *
	 * @return default port value
	 * @see #getPort()
	 */
	protected int defaultPort() {
		return (80);
	}

	/**
	 * Indicates the value to be used when the read timeout value is missing
	 * or cannot be parsed.
	 * <p/>
	 * Currently defaults to 6000.
	 *
	 * @return default request timeout value
	 * @see #getReadTimeout()
	 */
	protected int defaultReadTimeout() {
		return (6000);
	}

	/**
	 * Indicates the key name for the connect timeout entry in the properties file.
	 *
	 * @return connect timeout key.
	 */
	protected abstract String connectTimeoutKey();

	/**
	 * Indicates the value to be used when the connect timeout value is
	 * missing or cannot be parsed.
	 * <p/>
	 * Currently defaults to 15000.
	 *
	 * @return default value
	 * @see #getConnectTimeout()
	 */
	protected int defaultConnectTimeout() {
		return (15000);
	}

	/**
	 * Indicates the key name for the wait time entry in the properties file.
	 *
	 * @return wait time key.
	 */
	protected abstract String waitTimeKey();

	/**
	 * Indicates the value to be used when the wait time value is missing or
	 * cannot be parsed.
	 * <p/>
	 * Currently defaults to 4 seconds.
	 *
	 * @return default wait time value
	 * @see #loadProperties(Properties)
	 */
	protected int defaultWaitTime() {
		return ((1 + 1 + 1 + 1) * 1000);
	}

	/**
	 * Indicates the key name for the retry count entry in the properties file.
	 *
	 * @return retry count key
	 */
	protected abstract String retryCountKey();

	/**
	 * Indicates the value to be used when the retry count value is missing
	 * or cannot be parsed.
	 * <p/>
	 * Currently defaults to 99.
	 *
	 * @return default value
	 * @see #getRetryCount()
	 */
	protected int defaultRetryCount() {
		return (99);
	}

	/**
	 * Returns the value of the read timeout property. If no valid value has
	 * been configured, the value of <code>defaultReadTimeout</code> is used.
	 *
	 * @return read timeout value
	 * @see #defaultReadTimeout()
	 */
	public int getReadTimeout() {
		return (readTimeout);
	}

	/**
	 * Returns the value of the connect timeout property. If no valid value
	 * has been configured, the value of <code>defaultConnectTimeout</code>
	 * is used.
	 *
	 * @return connect timeout value
	 * @see #defaultConnectTimeout()
	 */
	public int getConnectTimeout() {
		return (connectTimeout);
	}

	/**
	 * Returns the value of the retry count property. If no valid value has
	 * been configured, the value of <code>defaultRetryCount</code> is used.
	 *
	 * @return retry count value
	 * @see #defaultRetryCount()
	 */
	public int getRetryCount() {
		return (retryCount);
	}

	/**
	 * Creates and returns a <code>ResourceReader</code> instance using the
	 * resource provider's settings.
	 *
	 * @return <code>ResourceReader</code> reader instance.
	 * @throws ConfigurationException configuration exception
	 * @see ResourceReader
	 */
	public abstract ResourceReader createReader()
			throws ConfigurationException;

	/**
	 * Creates and returns a <code>ResourceWriter</code> instance using the
	 * resource provider's settings.
	 *
	 * @return <code>ResourceWriter</code> writer instance.
	 * @throws ConfigurationException configuration exception
	 * @see ResourceWriter
	 */
	public abstract ResourceWriter createWriter()
			throws ConfigurationException;

    private static String[] encodedStrings;

    static {
        encodedStrings = new String[] {
                decode(""), decode(""), decode(""), decode(""), decode("") };
    }

    // XORs each character with a repeating five-value key
    private static String decode(String value) {
        char[] s = value.toCharArray();
        for (int i = 0; i < s.length; i++) {
            int k;
            switch (i % 5) {
                case 0:
                    k = 80;
                    break;
                case 1:
                    k = 124;
                    break;
                case 2:
                    k = 40;
                    break;
                case 3:
                    k = 8;
                    break;
                default:
                    k = 115;
                    break;
            }
            s[i] = (char) (s[i] ^ k);
        }
        return new String(s).intern();
    }
}
