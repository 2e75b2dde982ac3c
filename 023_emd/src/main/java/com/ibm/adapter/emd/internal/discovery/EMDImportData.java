package com.ibm.adapter.emd.internal.discovery;

import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

import commonj.connector.metadata.description.ServiceDescription;

/**
 * This interface wraps the EMD Metadata information with additional information
 * about the resource adapter that will be used to process the metadata when the
 * user selects it.
 * 
 */
public interface EMDImportData {

    /**
     * The EMD service description to import.
     */
    ServiceDescription getDescription();
    
    /**
     * The adapter that will process that description.
     */
    IResourceAdapterDescriptor getResourceAdapterDescriptor();
}
