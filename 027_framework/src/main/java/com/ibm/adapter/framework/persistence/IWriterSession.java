package com.ibm.adapter.framework.persistence;

import com.ibm.propertygroup.IPropertyGroup;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;

/**
 * Defines a writer session, which represents a 
 * Resource Writer session.  It can write discovered metadata
 * as well as provide an ability to setup runtime services.
 * Really this is a write-only view of the data in the enclosing {@link ISession}
 * to give added safety and provide a clean interface onto persistence
 * stores.
 * 
 */
public interface IWriterSession
{
  /**
   * Returns the name of the Resource Writer after which this
   * Writer Session is modeled.
   * 
   * @return the name of the Resource Writer.
   */
  public QName getResourceWriterName();
  
  /**
   * Returns the {@link IPropertyGroup} which holds the initialization
   * properties for the Resource Writer.
   * 
   * @return the Resource Writer's initialization properties.
   */
  public IPropertyGroup getInitializeSettings();
  
  /**
   * Sets the {@link IPropertyGroup} which holds the initialization
   * properties for the Resource Writer.
   * 
   * @param newInitializeSettings the Resource Writer's initialization
   * properties.
   */
  public void setInitializeSettings( IPropertyGroup newInitializeSettings );
  
  /**
   * Returns an array of {@link IPublishableObject} objects, which can
   * be fetched to retrieve what root objects have been selected
   * to publish on.  This is written by the user's selection from
   * the discovery operation (or defined in the session
   * object through some other mechanism).
   * 
   * @return the array of {@link IPublishableObject} objects to 
   * extend.
   */
  public IPublishableObject[] getPublishableObjects();
  
  /**
   * Sets the array of objects selected to publish on.
   */
  public void setPublishableObjects( IPublishableObject[] publishableObjects );

  /**
   * Returns the publishing settings (e.g. extension generation, 
   * deployment location, provider settings like wsdl generation settings,
   * etc.).
   * 
   * @return the publishing settings to use.
   */
  public IPropertyGroup getPublishingSettings();
  
  /**
   * Sets the publishing settings.
   * 
   * @param newPublishingSettings The new publishing settings.
   */
  public void setPublishingSettings( IPropertyGroup newPublishingSettings );

  /**
   * Returns the resolution settings.  Resolution settings are
   * those settings defined when a persisted session is loaded
   * into the runtime, the user is prompted to resolve any
   * new cardinality, and if old cardinality is removed, this
   * can be elegantly handled and stored here, for example.
   * 
   * @return the resolution settings to use.
   */
  public IPropertyGroup getResolutionSettings();
  
  /**
   * Sets the resolution settings.  Resolution settings are
   * those settings defined when a persisted session is loaded
   * into the runtime, the user is prompted to resolve any
   * new cardinality, and if old cardinality is removed, this
   * can be elegantly handled and stored here, for example.
   * 
   * @param newResolutionSettings The resolution settings to use.
   */
  public void setResolutionSettings( IPropertyGroup newResolutionSettings );


  /**
   * Returns the location to write the new Job Spec to, if, and
   * only if, the Resource Writer chosen for this persisted
   * session writes to a Job Spec.
   * 
   * @return the location to write the new Job Spec too.
   */
  public URI getWriteLocation();
  
  /**
   * Sets the location to write the new Job Spec to, if, and
   * only if, the Resource Writer chosen for this persisted
   * session writes to a Job Spec.
   * 
   * @param newWriteLocation the location to write the new
   * Job Spec too.
   */
  public void setWriteLocation( URI newWriteLocation );
}
