package com.ibm.adapter.emd.extension.discovery.spi;

import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

/**
 * An adapter type made from a resource adapter descriptor: its connection types are those of the
 * adapter's managed connection factories and activation specs.
 */
public interface AdapterType extends commonj.connector.metadata.discovery.AdapterType {

	/**
	 * The connection types are read from this descriptor, so set it before asking for them.
	 */
	void setResourceAdapterDescriptor(IResourceAdapterDescriptor descriptor);
}
