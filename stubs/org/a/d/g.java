package org.a.d;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for a logger class of an outside library that is not available
 * here. Hands its messages on to <code>java.util.logging</code>.
 */
public class g {
	private Logger logger;

	/**
	 * Creates a logger for a supplied name.
	 *
	 * @param name logger name
	 */
	public g(String name) {
		logger = Logger.getLogger(name);
	}

	/**
	 * Logs a message together with a throwable.
	 *
	 * @param message message to log
	 * @param t throwable to log
	 */
	public void c(String message, Throwable t) {
		logger.log(Level.SEVERE, message, t);
	}
}
