/*
 * PropertyProvider built from key-value pairs instead of a file, with keys shortened to host,
 * path, port, protocol, read, connect, wait and retry. This lets tests set any mix of settings
 * directly.
 */
package app.net.provider;

import app.conn.basic.BasicConnection;
import app.data.Resource;
import app.data.ResourceWriter;
import app.io.ResourceReader;
import app.net.ConfigurationException;

import java.util.Properties;

/**
 * A <code>PropertyProvider</code> as a caller writes it, whose reader gives
 * the resource held in {@link #resource} after checking the path.
 */
class TestSettings extends PropertyProvider {
	/**
	 * Package-private so tests can swap it after construction. The reader reads this field at the
	 * moment read() runs, not when the reader is made.
	 */
	Resource resource;

	TestSettings(String... pairs) {
		Properties p = new Properties();
		// Arguments come in key, value order, so ("port", "81") sets port to 81. An odd count
		// throws ArrayIndexOutOfBoundsException at the last key.
		for (int i = 0; i < pairs.length; i += 2) {
			p.setProperty(pairs[i], pairs[i + 1]);
		}
		loadProperties(p);
	}

	public String hostKey() { return ("host"); }
	protected String pathKey() { return ("path"); }
	public String portKey() { return ("port"); }
	protected String protocolKey() { return ("protocol"); }
	protected String readTimeoutKey() { return ("read"); }
	protected String connectTimeoutKey() { return ("connect"); }
	protected String waitTimeKey() { return ("wait"); }
	protected String retryCountKey() { return ("retry"); }

	protected BasicConnection createConnection() {
		return (new BasicConnection(this));
	}

	public ResourceReader createReader() throws ConfigurationException {
		// Called only for its exception: a missing path makes createReader throw
		// ConfigurationException, which keepsAndThrowsFailureOfHandler relies on.
		getPath();
		return (() -> resource);
	}

	public ResourceWriter createWriter() {
		return (null);
	}
}
