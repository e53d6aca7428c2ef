/*
 * Holds a connection handler and the resource last read through that handler's reader. setHandler
 * must come before configure or loadDescriptors, because all of them go through the handler.
 * loadDescriptors reads the resource again on every call and then hands the queries to that fresh
 * copy.
 */
package app.net;

import app.base.Configurable;
import app.data.Query;
import app.data.Resource;
import app.model.entity.Descriptor;

import java.io.IOException;

/**
 * Base class for providers that read a resource through the reader of a
 * <code>ConnectionHandler</code>.
 */
public class ResourceProvider {
	private ConnectionHandler handler;
	private Resource resource;

	/**
	 * Creates a new instance of this class without a handler.
	 */
	public ResourceProvider() {
	}

	/**
	 * Keeps a handler and reads the resource through its reader.
	 *
	 * @param h connection handler
	 * @throws ProviderException if the resource cannot be read
	 */
	protected void setHandler(ConnectionHandler h) throws ProviderException {
		// The handler is stored before the read so that readResource can use it. If the read
		// fails, the handler stays set and the resource keeps its previous value.
		handler = h;
		readResource();
	}

	/**
	 * Returns the resource last read.
	 *
	 * @return resource, or <code>null</code> when none was read
	 */
	protected Resource getResource() {
		return (resource);
	}

	/**
	 * Configures a supplied instance with this provider's handler.
	 *
	 * @param c instance to configure
	 */
	protected void configure(Configurable c) {
		c.configure(handler);
	}

	/**
	 * Reads the resource again and returns its descriptors that match the
	 * queries.
	 *
	 * @param queries query criteria
	 * @return matching descriptors, or <code>null</code> when there is no resource
	 * @throws ProviderException if the resource cannot be read
	 */
	protected Descriptor[] loadDescriptors(Query[] queries)
			throws ProviderException {
		// Reading again before each query means changes made through the reader since the last
		// read are seen.
		readResource();
		// A reader may return null, per ResourceReader; the caller then gets null rather than an
		// empty array.
		if (resource == null) {
			return (null);
		}
		return (resource.getDescriptors(queries));
	}

	/**
	 * Reads the resource through the handler's reader.
	 *
	 * @throws ProviderException if the resource cannot be read
	 */
	private void readResource() throws ProviderException {
		try {
			// A new reader is asked for on each read, so the handler's current settings, such as
			// its path, apply every time.
			resource = handler.createReader().read();
		} catch (ConfigurationException | IOException e) {
			// The message is copied and the original exception is kept as the cause.
			throw (new ProviderException(e.getMessage(), e));
		}
	}
}
