package com.ibm.adapter.framework.persistence;

import javax.xml.namespace.QName;

/**
 * This defines the Persistence Manager interface.  It provides
 * a way to group multiple Persistence Agent instances together,
 * acting as a management "control point" used to group
 * related Persistence Agent's for the same end target.
 * 
 * For example, if an application wanted to save Adapter related artifacts
 * as files, one implementation of an {@link IPersistenceManager} could
 * provide a {@link IPersistenceAgent} to save job specs, one for bindings,
 * and one for Application projects.  A second
 * implementation of an {@link IPersistenceManager} could save any content to
 * the database.  Therefore, the same unified API can be used to query for
 * content in any persisted store.
 *
 */
public interface IPersistenceManager
{
  /**
   * Returns the name of this {@link IPersistenceManager}.
   * 
   * @return the name of this {@link IPersistenceManager}, as defined
   * in the plugin.xml.
   */
  public QName getName();
  
  /**
   * Returns the default persistence agent for persisting to whatever type of
   * persist this {@link IPersistenceManager} represents.  This agent
   * should reside in the {@link #getPersistenceAgents()} array of 
   * {@link IPersistenceAgent}'s.
   * 
   * @return The default persistence agent.
   */
  public IPersistenceAgent getDefaultPersistenceAgent();

  /**
   * Returns a list of known {@link IPersistenceAgent} objects
   * that this {@link IPersistenceManager} knows about.
   * 
   * @return a list of {@link IPersistenceAgent} objects
   */
  public IPersistenceAgent[] getPersistenceAgents();

}
