package com.ibm.adapter.framework.persistence;

import com.ibm.adapter.framework.spi.persistence.DiscoverySession;
import com.ibm.propertygroup.IPropertyGroup;

import javax.xml.namespace.QName;

/**
 * Defines a "discovery session", which represents a discovery interaction
 * with an end-point or data type resource.  It can write properties,
 * select from a query (e.g. drive the iterative discovery described in
 * {@link #getNextDiscoveryInteraction()}) and specify which results from the
 * query were selected (e.g. {@link #getQuerySelections()}).  Basically this
 * interface is a write-only view of the data in the enclosing {@link ISession}
 * to give added safety and provide a clean interface onto persistence
 * stores.
 * 
 */
public interface IDiscoverySession
{
  /**
   * Returns the name of the Discovery Agent after which this
   * Discovery Session is modeled.
   * 
   * @return the name of the Discovery Agent.
   */
  public QName getDiscoveryAgentName();
  
  /**
   * Returns the {@link IPropertyGroup} which holds the initialization
   * properties for the Discovery Agent.
   * 
   * @return the Discovery Agent's initialization properties.
   */
  public IPropertyGroup getInitializeSettings();
  
  /**
   * Sets the {@link IPropertyGroup} which holds the initialization
   * properties for the Discovery Agent.
   * 
   * @param newInitializeSettings the Discovery Agent's initialization
   * properties.
   */
  public void setInitializeSettings( IPropertyGroup newInitializeSettings );
  
  /**
   * If the Discovery Agent is iterative, this returns the Discovery
   * Session needed to be driven for the next interaction.
   * 
   * @return the next Discovery Session.
   */
  public DiscoverySession getNextDiscoveryInteraction();
  
  /**
   * Sets a new, next Discovery Session.
   * 
   * @param discoveryInteraction the next Discovery Session.
   */
  public void setNextDiscoveryInteraction( DiscoverySession discoveryInteraction );
  
  /**
   * Returns an array of selections made from the Discovery Session
   * query results.
   * 
   * @return the query results selections
   */
  public IQueryResultSelection[] getQuerySelections();
  
  /**
   * Sets the array of selections made against a Discovery Session's
   * query results.
   */
  public void setQuerySelections( IQueryResultSelection[] newQuerySelections );
  
  /**
   * Returns the Discovery Agent's selection settings, which are the property
   * settings for each selection made.
   * 
   * @return the selection settings.
   */
  public IPropertyGroup getSelectionSettings();
  
  /**
   * Sets the Discovery Agent's selection settings.
   * 
   * @param newSelectionSettings The new selection settings.
   */
  public void setSelectionSettings( IPropertyGroup newSelectionSettings );
}
