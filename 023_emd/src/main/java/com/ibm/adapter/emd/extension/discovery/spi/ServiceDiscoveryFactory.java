package com.ibm.adapter.emd.extension.discovery.spi;

import com.ibm.adapter.emd.internal.extension.discovery.MetadataEditImpl;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

/**
 * Makes the discovery objects of resource adapters that bring no discovery service of their own.
 */
public class ServiceDiscoveryFactory {

	/**
	 * One shared factory, reached through getFactory.
	 */
	private static final ServiceDiscoveryFactory factory = new ServiceDiscoveryFactory();

	private ServiceDiscoveryFactory() {
	}

	public static ServiceDiscoveryFactory getFactory() {
		return factory;
	}

	/**
	 * @return a metadata edit over the classes the resource adapter descriptor names
	 */
	public MetadataEdit createMetadataEdit(IResourceAdapterDescriptor resourceAdapter) {
		// A new metadata edit on each call; the factory keeps no reference to it or to the
		// descriptor.
		return new MetadataEditImpl(resourceAdapter);
	}
}
