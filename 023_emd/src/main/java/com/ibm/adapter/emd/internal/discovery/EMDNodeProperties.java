package com.ibm.adapter.emd.internal.discovery;

import com.ibm.adapter.emd.properties.wrapper.PropertyGroupWrapper;

import commonj.connector.metadata.discovery.MetadataImportConfiguration;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import org.eclipse.core.runtime.CoreException;

/**
 * This class extends the properties that appear for each node when doing
 * discovery with a MetadataImportConfiguration.
 * 
 */
public class EMDNodeProperties extends PropertyGroupWrapper {

    private MetadataImportConfiguration metadataConfiguration;
    
    /**
     * Constructor
     * @param propertyGroup
     * @param emdVersion
     */
    public EMDNodeProperties( PropertyGroup propertyGroup, String emdVersion ) throws CoreException {
        // The wrapper takes the name, display name and description of the given group, then copies
        // its properties in; a null group fails with a NullPointerException.
        super(propertyGroup.getName(), propertyGroup.getDisplayName(), propertyGroup.getDescription(), emdVersion);
        addPropertiesToPropertyGroup(propertyGroup);
    }
    
    /**
     * Accessor for the MetadataImportConfiguration.
     * @return MetadataImportConfiguration
     */
    public MetadataImportConfiguration getMetadataConfiguration() {
        // Stays null until setMetadataConfiguration is called once the configuration is resolved.
        return this.metadataConfiguration;
    }
    
    /**
     * Sets the MetadataImportConfiguration after it is resolved.
     * @param importProperties The MetadataImportConfiguration.
     */
    public void setMetadataConfiguration(MetadataImportConfiguration importProperties) {
        this.metadataConfiguration = importProperties;
    }
}
