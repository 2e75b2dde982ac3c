/*
 * Read-only view of an adapter's property groups, each looked up by the key its getter takes: an
 * output type name, a message listener descriptor, an admin object descriptor or a managed
 * connection factory type.
 */
package com.ibm.adapter.emd.properties.j2c;

import com.ibm.adapter.framework.registry.Configuration;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

import commonj.connector.metadata.discovery.properties.PropertyGroup;

public interface ResourceAdapterDescriptorProperties {	

	public Configuration [] getSupportedDataConfigurations( );
	public PropertyGroup getConnectionSpecProperties (
		String outputTypeName );
	public PropertyGroup getInteractionSpecProperties (
		String outputTypeName );
	public PropertyGroup getMessageListenerProperties (
			IResourceAdapterDescriptor.IMessageListenerDescriptor inputType );
	public PropertyGroup getResourceAdapterBeanProperties (
			);
	public PropertyGroup getAdminObjectDescriptorProperties (
			IResourceAdapterDescriptor.IAdminObjectDescriptor adminObjType );
	public PropertyGroup getManagedConnectionFactoryProperties (
			String mcfType );
	/**
	 * Counterpart of setCustomized in the spi subinterface.
	 */
	boolean isCustomized();
    IResourceAdapterDescriptor getResourceAdapterDescriptor();
}
