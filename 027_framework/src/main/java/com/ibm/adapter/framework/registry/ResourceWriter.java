package com.ibm.adapter.framework.registry;

import com.ibm.adapter.framework.IResourceWriter;

/**
 * A resource writer as the registry holds it.
 */
public abstract class ResourceWriter implements IResourceWriter, IRegistryObject {
}
