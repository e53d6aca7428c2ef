package app.data;

import app.model.entity.Descriptor;

/**
 * A resource holding descriptors.
 */
public interface Resource {
	/**
	 * Returns the descriptors of this resource that match the queries.
	 *
	 * @param queries query criteria
	 * @return matching descriptors
	 */
	Descriptor[] getDescriptors(Query[] queries);
}
