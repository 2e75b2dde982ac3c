package com.ibm.adapter.framework.registry;

import com.ibm.adapter.framework.IDiscoveryAgent;

/**
 * A discovery agent as the registry holds it.
 */
public abstract class DiscoveryAgent implements IDiscoveryAgent, IRegistryObject {
}
