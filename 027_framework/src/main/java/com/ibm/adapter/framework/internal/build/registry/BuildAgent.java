package com.ibm.adapter.framework.internal.build.registry;

import com.ibm.adapter.framework.internal.build.IBuildAgent;
import com.ibm.adapter.framework.registry.IRegistryObject;

/**
 * A superclass of concrete build agents kept in the registry.
 */
public abstract class BuildAgent implements IBuildAgent, IRegistryObject
{
}
