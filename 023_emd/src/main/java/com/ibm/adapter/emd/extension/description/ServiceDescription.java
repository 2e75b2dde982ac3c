/*
 * Extends the commonj service description with a JNDI lookup name, a resource adapter descriptor,
 * and parameter-aware function descriptions.
 */
package com.ibm.adapter.emd.extension.description;

import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

public interface ServiceDescription extends commonj.connector.metadata.description.ServiceDescription {

	public String getJNDILookupName();
	
	public IResourceAdapterDescriptor getResourceAdapterDescriptor();

	public J2CFunctionDescription[] getJ2CFunctionDescriptions();

}
