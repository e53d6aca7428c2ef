/*
 * Checks PropertyProvider through TestSettings, whose short keys such as "read" and "wait" name
 * the properties. The tests cover parsing with defaults and waiting during construction for the
 * port to accept connections. They also cover missing settings, reported as ConfigurationException
 * carrying the last recorded error, and connection handling.
 */
package app.net.provider;

import static org.junit.Assert.*;

import app.conn.Connection;
import app.net.ConfigurationException;

import java.net.ServerSocket;

import org.junit.Test;

public class PropertyProviderTest {
	@Test
	public void readsSettingsAndFallsBackToDefaults() throws Exception {
		TestSettings s = new TestSettings("host", "h", "protocol", "tcp",
				"port", "81", "read", "1", "connect", "2", "wait", "0", "retry", "3");
		assertEquals("h", s.getHost());
		assertEquals("tcp", s.getProtocol());
		assertEquals(81, s.getPort());
		assertEquals(1, s.getReadTimeout());
		assertEquals(2, s.getConnectTimeout());
		assertEquals(3, s.getRetryCount());

		// Unparsable values fall back to defaults: port "x" gives 80, an empty read timeout gives
		// 6000, and retry "1.5" gives 99. An absent connect timeout gives 15000.
		s = new TestSettings("port", "x", "read", "", "retry", "1.5");
		assertEquals(80, s.getPort());
		assertEquals(6000, s.getReadTimeout());
		assertEquals(15000, s.getConnectTimeout());
		assertEquals(99, s.getRetryCount());
	}

	@Test
	public void waitsUntilConnectedOrWaitTimePassed() throws Exception {
		int port;
		// Port 0 lets the system pick a free port; the listening server is what makes the wait end
		// early.
		try (ServerSocket server = new ServerSocket(0)) {
			port = server.getLocalPort();
			long t = System.currentTimeMillis();
			new TestSettings("host", "localhost", "path", "p",
					"port", "" + port, "wait", "10000");
			// With the server accepting, construction has to return in well under the 10000 ms
			// wait time.
			assertTrue(System.currentTimeMillis() - t < 5000);
		}
		// The server is closed by now, so connections to its port are refused and construction has
		// to wait out the full 300 ms.
		long t = System.currentTimeMillis();
		new TestSettings("host", "localhost", "path", "p",
				"port", "" + port, "wait", "300");
		assertTrue(System.currentTimeMillis() - t >= 300);
	}

	@Test
	public void missingSettingsAreReportedWithLastError() {
		// A port of -1 counts as missing, just like the absent host and path.
		TestSettings s = new TestSettings("port", "-1");
		assertMissing(s, null);
		ConfigurationException last = new ConfigurationException("last");
		// Before setLastError the cause is null; afterwards, every missing-setting exception
		// carries that same error as its cause.
		s.setLastError(last);
		assertMissing(s, last);
	}

	private void assertMissing(TestSettings s, Throwable cause) {
		try {
			s.getHost();
			fail();
		} catch (ConfigurationException e) {
			assertSame(cause, e.getCause());
		}
		try {
			s.getPath();
			fail();
		} catch (ConfigurationException e) {
			assertSame(cause, e.getCause());
		}
		try {
			s.getPort();
			fail();
		} catch (ConfigurationException e) {
			assertSame(cause, e.getCause());
		}
	}

	@Test
	public void handsOutNewConnectionsAndNoCapabilities() throws Exception {
		try (ServerSocket server = new ServerSocket(0)) {
			TestSettings s = new TestSettings("host", "localhost",
					"port", "" + server.getLocalPort());
			Connection c = s.getConnection();
			// getConnection builds a new connection object on every call.
			assertNotSame(c, s.getConnection());
			assertTrue(c.connect());
			assertEquals(0, s.getCapabilities().length);
		}
		// With no host, BasicConnection turns the ConfigurationException into false.
		assertFalse(new TestSettings().getConnection().connect());
	}
}
