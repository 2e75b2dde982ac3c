package com.ibm.etools.ctc.binding.eis.api;

import java.util.List;

/**
 * A tooling registry of resource adapters contributed to the eisregistry extension point: the
 * per-adapter lookups of IResourceAdapterToolingRegistry and the names and namespaces of all the
 * adapters it holds.
 */
public interface IToolingEISCompositeRegistryExtension extends IResourceAdapterToolingRegistry {

	/**
	 * This returns a raw List, so callers must cast each element.
	 */
	public List getResourceAdapterNames();

	public List getResourceAdapterNameSpaces();
}
