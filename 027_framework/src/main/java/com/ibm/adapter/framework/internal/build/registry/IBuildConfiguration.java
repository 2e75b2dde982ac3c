/*
 * Extends IConfiguration so a build configuration can also create build agents.
 */
package com.ibm.adapter.framework.internal.build.registry;

import com.ibm.adapter.framework.internal.build.IBuildAgent;
import com.ibm.adapter.framework.registry.IConfiguration;

/**
 * Interface for build configurations.
 *
 * @see BuildConfigurationImpl
 */
public interface IBuildConfiguration extends IConfiguration
{
  /**
   * BuildConfigurationImpl returns a new agent on each call, or null if creation fails.
   */
  public IBuildAgent createBuildAgent ();
}
