/*
 * Writable extension of the read-only descriptor-properties interface: callers attach the
 * descriptor and register property groups, keyed by the same kinds of values the inherited getters
 * take. Each add method has a matching getter, but interaction spec and resource adapter bean
 * groups have no add method here.
 */
package com.ibm.adapter.emd.properties.j2c.spi;

import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

import commonj.connector.metadata.discovery.properties.PropertyGroup;

public interface ResourceAdapterDescriptorProperties extends com.ibm.adapter.emd.properties.j2c.ResourceAdapterDescriptorProperties {
	/**
	 * Counterpart of the inherited getResourceAdapterDescriptor.
	 */
	public void setResourceAdapterDescriptor(IResourceAdapterDescriptor descriptor);
	public void addConnectionSpecProperties(String nativeType, PropertyGroup properties);
	/**
	 * @param key
	 * @param properties
	 */
	public void addMessageListnerProperties(IResourceAdapterDescriptor.IMessageListenerDescriptor key, PropertyGroup properties);
	/**
	 * @param nativeType
	 * @param mcProps
	 */
	public void addManagedConnectionFactory(String nativeType, PropertyGroup mcProps);
	public void addAdminObjectProperties(IResourceAdapterDescriptor.IAdminObjectDescriptor adminObjectDescriptor, PropertyGroup properties);
	/**
	 * @param customized
	 */
	public void setCustomized(boolean customized);
}
