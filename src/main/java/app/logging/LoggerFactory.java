/*
 * Returns a new g on every call, even for a name already asked for.
 */
package app.logging;

import org.a.d.g;

/**
 * Creates named loggers.
 */
public class LoggerFactory {
	/**
	 * Returns a logger for a supplied name.
	 *
	 * @param name logger name
	 * @return logger instance
	 */
	public g getLogger(String name) {
		return (new g(name));
	}
}
