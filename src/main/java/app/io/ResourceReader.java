package app.io;

import app.data.Resource;

import java.io.IOException;

/**
 * Reads a resource.
 */
public interface ResourceReader {
	/**
	 * Reads the resource.
	 *
	 * @return resource read, or <code>null</code> when there is none
	 * @throws IOException if reading fails
	 */
	Resource read() throws IOException;
}
