/*
 * Creates one shared Application on first use and hands out its LoggerFactory. getInstance is
 * synchronized so that concurrent first calls still create a single instance.
 */
package app.core;

import app.logging.LoggerFactory;

/**
 * The application, holding the services shared by its parts.
 */
public class Application {
	private static Application instance;

	/**
	 * Created together with the application, so every caller shares this one factory.
	 */
	private LoggerFactory loggerFactory = new LoggerFactory();

	/**
	 * Returns the one application instance, creating it on first use.
	 *
	 * @return application instance
	 */
	public static synchronized Application getInstance() {
		if (instance == null) {
			instance = new Application();
		}
		return (instance);
	}

	/**
	 * Returns the factory for loggers.
	 *
	 * @return logger factory
	 */
	public LoggerFactory getLoggerFactory() {
		return (loggerFactory);
	}
}
