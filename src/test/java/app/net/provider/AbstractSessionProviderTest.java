/*
 * Checks AbstractSessionProvider through an anonymous subclass whose handler is a TestSettings and
 * whose onDescriptors stores each result. The tests check three things. A Configurable resource is
 * configured with the handler while the provider is built. loadDescriptors reads the resource
 * again and passes the queries straight through. A handler that cannot supply a resource is logged
 * once, and that logged failure becomes the cause of every later load failure.
 */
package app.net.provider;

import static org.junit.Assert.*;

import app.base.Configurable;
import app.data.Query;
import app.data.Resource;
import app.model.entity.Descriptor;
import app.net.ConnectionHandler;
import app.net.ProviderException;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

public class AbstractSessionProviderTest {
	/**
	 * JUnit 4 creates a new test instance per method, so this starts out null in every test.
	 */
	private Descriptor[] received;

	private AbstractSessionProvider provider(TestSettings settings) {
		return (new AbstractSessionProvider("test") {
			protected ConnectionHandler createHandler() {
				return (settings);
			}

			protected void onDescriptors(Descriptor[] descriptors) {
				received = descriptors;
			}
		});
	}

	@Test
	public void configuresConfigurableResource() {
		// A one-element array lets the local class report the handler back, since captured local
		// variables must be effectively final.
		ConnectionHandler[] configured = new ConnectionHandler[1];
		class Configured implements Resource, Configurable {
			public Descriptor[] getDescriptors(Query[] queries) {
				return (null);
			}

			public void configure(ConnectionHandler handler) {
				configured[0] = handler;
			}
		}
		// A path is set so that createReader's getPath check passes.
		TestSettings settings = new TestSettings("path", "p");
		settings.resource = new Configured();
		// Only the constructor runs here, so configure is expected to happen while the provider is
		// built.
		provider(settings);
		assertSame(settings, configured[0]);
	}

	@Test
	public void loadsDescriptorsOfQueriesFromResourceReadAgain() throws Exception {
		TestSettings settings = new TestSettings("path", "p");
		AbstractSessionProvider provider = provider(settings);
		// No resource has been set yet, so the load gives null and received stays null.
		assertNull(provider.loadDescriptors(new Query[0]));
		assertNull(received);

		Query[] queries = { new Query() { }, new Query() { } };
		Descriptor[] found = { new Descriptor() { }, new Descriptor() { } };
		Query[][] asked = new Query[1][];
		// The resource is set after construction, so a matching result shows that loadDescriptors
		// reads through the reader again instead of reusing the resource read at creation.
		settings.resource = q -> {
			asked[0] = q;
			return (found);
		};
		assertSame(found, provider.loadDescriptors(queries));
		// The very same query array reaches the resource, not a copy.
		assertSame(queries, asked[0]);
		assertSame(found, received);
	}

	@Test
	public void keepsAndThrowsFailureOfHandler() {
		List<LogRecord> records = new ArrayList<>();
		Handler handler = new Handler() {
			public void publish(LogRecord r) { records.add(r); }
			public void flush() { }
			public void close() { }
		};
		// A handler on the root logger sees records from any named logger that passes records up
		// to its parents. The finally block removes it so it cannot leak into other tests.
		Logger.getLogger("").addHandler(handler);
		AbstractSessionProvider provider;
		try {
			// With no path set, createReader throws, yet building the provider is expected to
			// succeed and only log.
			provider = provider(new TestSettings());
		} finally {
			Logger.getLogger("").removeHandler(handler);
		}
		assertEquals(1, records.size());
		Throwable kept = records.get(0).getThrown();
		assertTrue(kept instanceof ProviderException);
		// Two loads in a row each throw a new ProviderException whose cause is the same logged
		// failure.
		for (int i = 0; i < 2; i++) {
			try {
				provider.loadDescriptors(new Query[0]);
				fail();
			} catch (ProviderException e) {
				assertSame(kept, e.getCause());
			}
		}
	}
}
