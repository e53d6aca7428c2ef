/*
 * Checked exception for settings that are missing or unusable. The two-argument form keeps an
 * underlying cause, which PropertyProviderTest reads back through getCause; the one-argument form
 * leaves the cause null.
 */
package app.net;

/**
 * Thrown when a setting is missing or cannot be used.
 */
public class ConfigurationException extends Exception {
	/**
	 * Creates a new instance with a message.
	 *
	 * @param message detail message
	 */
	public ConfigurationException(String message) {
		super(message);
	}

	/**
	 * Creates a new instance with a message and a cause.
	 *
	 * @param message detail message
	 * @param cause cause of this exception
	 */
	public ConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}
}
