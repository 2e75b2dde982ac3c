package com.ibm.adapter.emd.internal.build.j2c;

import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

import commonj.connector.metadata.discovery.MetadataEdit;

/**
 *
 * This class holds the set of arguments that are passed into importServices
 * in the builder.
 *
 */
public class J2CBuildContext {
	
		
	//Instance of the import result interface
	IImportResult result;
	
	//Resource adapter descriptor
	IResourceAdapterDescriptor resourceAdapterDescriptor;
	
	//Metadataedit
	MetadataEdit metadataEdit;
	
	//Is the operation a WID-based build?
	boolean isWIDBased;
	
	//Indicates whether or not we are doing an outbound or inbound import
	boolean isOutboundFlow;

}
