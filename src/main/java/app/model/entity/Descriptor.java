package app.model.entity;

/**
 * An entry of a resource, given meaning by the resource that holds it.
 */
public interface Descriptor {
}
