package com.ibm.adapter.framework.persistence;

import com.ibm.propertygroup.IPropertyGroup;

/**
 * This is a Resource Manager interface.  It is used to define
 * common APIs shared amongst objects that can be published,
 * like an endpoint for example, in an {@link ISession}.
 *
 */
public interface IPublishableObject 
{
  /**
   * Returns the {@link IPropertyGroup} for the node settings.
   * Node settings are per resource property
   * settings, which specify settings like 
   * namespace translation for just the selected resource, as 
   * an example.
   * 
   * @return a {@link IPropertyGroup} that houses all of the
   * settings needed to configure the node settings.
   */  
  public IPropertyGroup getNodeSettings();
 
  /**
   * Sets the {@link IPropertyGroup} for the node settings.
   * 
   * @param nodeSettings a {@link IPropertyGroup} that houses 
   * all of the settings needed to configure the node settings.
   */  
  public void setNodeSettings( IPropertyGroup nodeSettings );
}
