/*
 * Presents an IConfiguration that belongs to a working persisted session. Name, display name and
 * description are delegated to the wrapped configuration. Every other method returns a fixed value
 * without consulting it: null for agents, writers and classification, 0 for the import type, and
 * false for classifier checks.
 */
package com.ibm.adapter.framework.persistence;

import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.registry.IConfiguration;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IPath;

/**
 * Wraps an {@link IConfiguration} together with the
 * working {@link ISession}; the description, display name
 * and name are taken from the wrapped configuration.
 *
 */
public class PersistableConfiguration implements IConfiguration
{
  private IConfiguration wrappedConfiguration;
  private ISession workingSession;
  
  /**
   * Neither argument is checked; a null configuration makes the three delegated getters throw
   * NullPointerException.
   */
  public PersistableConfiguration( IConfiguration configuration,
                                   ISession workingSession )
  {
    super();
    wrappedConfiguration = configuration;
    this.workingSession = workingSession;
  }

  /* (non-Javadoc)
   * @see com.ibm.adapter.framework.registry.IConfiguration#getDescription()
   */
  public String getDescription() {
    return wrappedConfiguration.getDescription();
  }

  public IDiscoveryAgent getDiscoveryAgent() {
    return null;
  }

  /* (non-Javadoc)
   * @see com.ibm.adapter.framework.registry.IConfiguration#getDisplayName()
   */
  public String getDisplayName() {
    return wrappedConfiguration.getDisplayName();
  }

  /* (non-Javadoc)
   * @see com.ibm.adapter.framework.registry.IConfiguration#getName()
   */
  public QName getName() {
    return wrappedConfiguration.getName();
  }

  public IResourceWriter getResourceWriter() {
    return null;
  }

  /**
   * Returns 0 regardless of what the wrapped configuration reports.
   */
  public int getImportType() {
    return 0;
  }

  /**
   * False for any path, so this configuration never reports a classifier.
   */
  public boolean containsClassifier(IPath classifier) {
    return false;
  }

  public IPath[] getClassification() {
    return null;
  }

  /* (non-Javadoc)
   * @see com.ibm.adapter.framework.registry.IConfiguration#createDiscoveryAgent()
   */
  public IDiscoveryAgent createDiscoveryAgent() {
    return null;
  }

  /* (non-Javadoc)
   * @see com.ibm.adapter.framework.registry.IConfiguration#createResourceWriter()
   */
  public IResourceWriter createResourceWriter() {
    return null;
  }
}
