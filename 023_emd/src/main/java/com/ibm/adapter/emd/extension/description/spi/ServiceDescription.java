package com.ibm.adapter.emd.extension.description.spi;

import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

import commonj.connector.metadata.description.FunctionDescription;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;

/**
 * Mutable counterpart of the read-only service description.
 */
public interface ServiceDescription extends com.ibm.adapter.emd.extension.description.ServiceDescription {

	void setName(String name);

	void setComment(String comment);

	/**
	 * Adds or removes one function description of this service.
	 */
	void addFunctionDescription(FunctionDescription functionDescription);

	void removeFunctionDescription(FunctionDescription functionDescription);

	void setMetadataConnectionConfiguration(OutboundConnectionConfiguration configuration);

	/**
	 * The JNDI name and the resource adapter of this service description.
	 */
	void setJNDILookupName(String jndiLookupName);

	void setResourceAdapterDescriptor(IResourceAdapterDescriptor descriptor);
}
