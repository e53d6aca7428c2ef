/*
 * Checked exception that always carries a cause; ResourceProvider wraps ConfigurationException and
 * IOException failures in it, copying their message.
 */
package app.net;

/**
 * Thrown when a provider cannot set up its handler or load its resource.
 */
public class ProviderException extends Exception {
	/**
	 * Creates a new instance with a message and a cause.
	 *
	 * @param message detail message
	 * @param cause cause of this exception
	 */
	public ProviderException(String message, Throwable cause) {
		super(message, cause);
	}
}
