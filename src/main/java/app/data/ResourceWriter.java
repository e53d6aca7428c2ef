package app.data;

/**
 * Writes a resource.
 */
public interface ResourceWriter {
}
