package com.ibm.adapter.framework.internal.build.registry;

import com.ibm.adapter.framework.registry.Configuration;

/**
 * A superclass of concrete build configurations kept in the registry.
 */
public abstract class BuildConfiguration extends Configuration implements IBuildConfiguration
{
}
