package app.data;

/**
 * Query criteria, given meaning by the resource that is asked.
 */
public interface Query {
}
