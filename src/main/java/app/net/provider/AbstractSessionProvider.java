package app.net.provider;

import app.base.Configurable;
import app.core.Application;
import app.data.Query;
import app.data.Resource;
import app.model.entity.Descriptor;
import app.net.ConnectionHandler;
import app.net.ProviderException;
import app.net.ResourceProvider;

/**
 * Base class for providers whose connection handler is supplied by
 * subclasses. Descriptor loading is serialized per instance.
 */
public abstract class AbstractSessionProvider extends ResourceProvider {
	private static org.a.d.g logger;
	private ProviderException initError;
	private Object lock = new Object();
	private String name;

	/**
	 * Creates a new <code>AbstractSessionProvider</code> instance using
	 * a supplied value as its name.
	 *
	 * @param name provider name for identification
	 */
	public AbstractSessionProvider(String name) {
		super();
		this.name = name;

		// -- Acquire a logger
		if (logger == null) {
			logger = Application.getInstance().getLoggerFactory().getLogger(getClass().getName());
		}

		// -- Create and register handler
		try {
			setHandler(createHandler());
		} catch (ProviderException e) {
            logger.c(encodedStrings[0], e);
			initError = e;
		}

		// -- Pass the resource on when it is a Configurable instance
		Resource resource = super.getResource();
		if (resource != null) {
			if (resource instanceof Configurable) {
				configure((Configurable) resource);
			}
		}
	}

	/**
	 * Returns the name of this resource provider.
	 *
	 * @return name of this provider
	 */
	public String getProviderName() {
		return (name);
	}

	/**
	 * Returns a collection of <code>Descriptor</code> instances
	 * loaded by this resource provider.
	 *
	 * @param queries query criteria
	 * @return collection of <code>Descriptor</code> instances
	 * @throws ProviderException if the handler could not be set up or loading fails
	 * @see Descriptor
	 * @see Query
	 */
	protected Descriptor[] loadDescriptors(Query[] queries)
			throws ProviderException {
		if (initError != null) {
			throw new ProviderException(encodedStrings[1], initError);
		}
		Descriptor[] list = null;
		ProviderException lastError = null;
		synchronized (lock) {
			try {
				list = super.loadDescriptors(queries);
			} catch (ProviderException e) {
				lastError = e;
			}
		}
		if (lastError != null) {
			throw (lastError);
		}
		if (list == null) {
			return (null);
		}

		onDescriptors(list);
		return (list);
	}

	/**
	 * Creates the connection handler used by this provider.
	 *
	 * @return handler instance.
	 */
	protected abstract ConnectionHandler createHandler();

	/**
	 * Called with the descriptors after they have been loaded.
	 */
	protected void onDescriptors(Descriptor[] descriptors) {
		// -- Default behavior is to do nothing
	}

	private static String[] encodedStrings;

	static {
		encodedStrings = new String[] { decode(""), decode("") };
	}

	// XORs each character with a repeating five-value key
	private static String decode(String value) {
		char[] s = value.toCharArray();
		for (int i = 0; i < s.length; i++) {
			int k;
			switch (i % 5) {
				case 0:
					k = 110;
					break;
				case 1:
					k = 36;
					break;
				case 2:
					k = 90;
					break;
				case 3:
					k = 76;
					break;
				default:
					k = 6;
					break;
			}
			s[i] = (char) (s[i] ^ k);
		}
		return new String(s).intern();
	}
}
