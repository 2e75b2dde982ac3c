package com.ibm.adapter.framework.persistence;

import javax.xml.namespace.QName;

/**
 * Represents a Resource Manager session that may be persisted and
 * resurrected.  A session represents common information, but allows
 * extension by each individual {@link IPersistenceAgent} that the
 * session could originate from.
 * 
 * Some session information, such as whether the session is read only,
 * are common amongst all {@link ISession} objects.
 * 
 * Sessions may be iterative, and as such, may have more Discovery
 * Sessions that should be run to complete the discovery portion of
 * the session.
 * 
 * 
 */
public interface ISession 
{

  /**
   * Returns the {@link IDiscoverySession} object used to describe
   * how to discover table meta data, if this persisted session 
   * was iterative.
   * 
   * @return the {@link IDiscoverySession} object used to describe
   * how to discover table meta data.
   */  
  public IDiscoverySession getDiscoverySession();
  
  /**
   * Returns the {@link IWriterSession} object used to describe
   * how to write discovered meta data to a ResourceWriter or run
   * in a keep-alive mode.  This may be null if the session was
   * persisted to allow further discovery and better refine a 
   * working in-memory session before working with the 
   * session, in finality, for writing/running.
   * 
   * @return the {@link IWriterSession} object used to describe
   * how to write discovered meta data.
   */  
  public IWriterSession getWriterSession();

  /**
   * Returns the name of the Configuration used by the 
   * persisted Discovery and Writer Sessions to get a Discovery 
   * Agent and
   * Resource Writer implementor, which in turn, is needed to 
   * reproduce the
   * discovery or write/run of this persisted session.
   * 
   * @return the name of the Configuration needed to resolve the
   * Discovery Agent name reliance.
   */  
  public QName getConfigurationName();
  
  /**
   * Indicates whether the Resource Manager session has been modified
   * since it was <b>first</b> loaded in.  A session may have been 
   * read-only, but since it has been modified since it was loaded,
   * it is now writable and must be saved to have any function.
   * 
   * THIS SHOULD NOT BE PERSISTED.
   * 
   * @return true if the session has been modified since it was loaded.
   */  
  public boolean isModified();
  
  /**
   * Indicates whether the Resource Manager session is read only.
   * 
   * @return true if the Resource Manager session is read
   * only.
   */  
  public boolean isReadOnly();

  /**
   * Returns the {@link ISessionSummary} object that reflects basic 
   * information about the session.  This holds basic information such as 
   * session description, name, etc.
   * 
   * This object is optional.  Some session implementations may not contain
   * Session Summary information to relay; other session implementations may.
   * So this call is optional; if not supplied (the object does not contain
   * the Session Summary information), <code>null</code> will be returned.
   * 
   * @return the {@link ISessionSummary} object, or <code>null</code> if
   * it is not supported by this session type.
   */
  public ISessionSummary getSessionSummary();
}
