package com.ibm.adapter.framework.internal.build.registry;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.internal.build.IBuildAgent;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IPath;

/**
 * Registry of build agents keyed by qualified name; each agent may carry classification paths used
 * for lookup.
 */
public interface IBuildRegistry
{

  /**
   * Retrieves the build agent registered under the given name.
   *
   * @param qname
   * @return The build agent in form of a registry object.
   * @throws BaseException
   *           could not create a concrete build agent.
   */
  public BuildAgent getBuildAgent (QName qname) throws BaseException;

  /**
   * Registers a build agent in this registry.
   *
   * @param discoveryAgent
   *          the build agent to be registered
   * @param classification
   * @throws BaseException
   */
  public void registerBuildAgent (IBuildAgent discoveryAgent, IPath[] classification) throws BaseException;

  /**
   * Removes the previously registered build agent.
   *
   * @param qname
   * @throws BaseException
   *           the build agent could not be removed.
   */
  public void removeBuildAgent (QName qname) throws BaseException;
}
