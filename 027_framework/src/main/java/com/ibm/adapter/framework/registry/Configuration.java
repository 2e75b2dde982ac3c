package com.ibm.adapter.framework.registry;

/**
 * A configuration as the registry holds it.
 */
public abstract class Configuration implements IConfiguration, IRegistryObject {
}
