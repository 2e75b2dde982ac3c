package com.ibm.adapter.emd.properties.wrapper;

import commonj.connector.metadata.discovery.MetadataImportConfiguration;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import org.eclipse.core.runtime.CoreException;

/**
 * Wraps an EMD property group together with the metadata import
 * configuration it belongs to.
 *   
 */
public class EMDNodeProperties extends PropertyGroupWrapper
{
	
  //=====================================================
  // Field Declarations
  //=====================================================
  private static final String copyright =
	  "Licensed Material - Property of Acme Software" +
	  '\u0020' + '\u0020' +
	  "5724-I66 (C) Copyright Acme Software Ltd 2005 - All Rights Reserved. " +
	  "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
	  "restricted by GSA ADP Schedule Contract with Acme Software Ltd.".intern();   
  
  /**
   * The metadata import configuration associated with this
   * property group.
   */
  private MetadataImportConfiguration metadataConfiguration;
  
  //=====================================================
  // Constructors and Lifecycle Methods
  //=====================================================
  	
  public EMDNodeProperties(PropertyGroup emdPropertyGroup)
  	throws CoreException
  {
    // Takes its name, display name and description from the wrapped EMD group and then copies that
    // group's properties in; a null group throws at once.
    super(
    	emdPropertyGroup.getName(), 
    	emdPropertyGroup.getDisplayName(),
    	emdPropertyGroup.getDescription());
    this.addPropertiesToPropertyGroup(emdPropertyGroup);
  }
	
  /**
   * Returns the MetadataImportConfiguration associated with
   * this property group.
   * @return the MetadataImportConfiguration associated with
   * 			this property group.
   */
  public MetadataImportConfiguration getMetadataConfiguration()
  {
    // Null until setMetadataConfiguration is called, since the constructor never sets it.
    return metadataConfiguration;
  }

  /**
   * Sets the MetadataImportConfiguration associated with
   * this property group.
   * @param metadataConfiguration the MetadataImportConfiguration
   * 								associated with this property
   * 								group.
   */
  public void setMetadataConfiguration(MetadataImportConfiguration metadataConfiguration)
  {
    this.metadataConfiguration = metadataConfiguration;
  }

}
