package com.ibm.adapter.framework.persistence;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.spi.persistence.Session;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;

/**
 * This interface is used to declare an object that represents a
 * Resource Manager session.  The Resource Manager session holds basic
 * data information.  This object acts as a container that holds
 * optional information about itself.  The object need not contain such
 * information.
 * 
 *
 */
public interface ISessionSummary 
{
  /**
   * Returns the name of this persisted object.
   * 
   * @return the name of this persisted object.
   */
  public String getName();
  
  /**
   * Returns the persisted object's description.
   * 
   * @return the persisted object's description.
   */  
  public String getDescription();
  
  /**
   * Returns the {@link URI} that represents the object's unique
   * ID in the persistence store.
   * 
   * @return the {@link URI} that represents the uniquie identifier
   * in the persistence store
   */
  public URI getIdentifier();
  
  /**
   * Returns the name of the {@link IPersistenceAgent} that was used
   * to create this object.
   * 
   * @return The name of the {@link IPersistenceAgent} that was used
   * to create this object.
   */  
  public QName getPersistenceAgentName();
  
  /**
   * Returns the session object associated with this
   * session summary.  This call is optional; if not supplied
   * (the session fetching capabilities are not contained in
   * this object), <code>null</code> will be returned.
   * 
   * @return the session object, or <code>null</code> if
   * no session object is associated with this object summary.
   */  
  public Session getSession() throws BaseException;
}
