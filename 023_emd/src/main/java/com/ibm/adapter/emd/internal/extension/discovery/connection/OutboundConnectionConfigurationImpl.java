package com.ibm.adapter.emd.internal.extension.discovery.connection;

import com.ibm.adapter.emd.util.EMDUtil;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.connection.ConnectionType;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;
import commonj.connector.metadata.discovery.properties.PropertyGroup;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

import java.util.List;

/**
 * The configuration of an outbound connection of a plain JCA adapter: the values of the managed
 * connection factory's properties as the adapter's deployment descriptor declares them.
 */
public class OutboundConnectionConfigurationImpl extends ConnectionConfigurationImpl implements
		OutboundConnectionConfiguration {

	/**
	 * Fixed at construction, unlike the inbound configuration, which receives its type through a
	 * setter.
	 */
	private final OutboundConnectionTypeImpl connectionType;

	public OutboundConnectionConfigurationImpl(OutboundConnectionTypeImpl connectionType) {
		this.connectionType = connectionType;
	}

	public ConnectionType getConnectionType() {
		return connectionType;
	}

	public OutboundConnectionType getOutboundConnectionType() {
		return connectionType;
	}

	protected PropertyGroup createBeanProperties(boolean includeSecurity) throws MetadataException {
		// Only the outbound group passes includeSecurity on to the helper.
		return EMDUtil.getOutboundConnectionTypePropertyGroup(connectionType.getId(),
				connectionType.getResourceAdapterDescriptor(), includeSecurity);
	}

	protected PropertyGroup createBeanResourceAdapterProperties() throws MetadataException {
		return EMDUtil.getOutboundResourceAdapterPropertyGroup(connectionType.getId(),
				connectionType.getResourceAdapterDescriptor());
	}

	/**
	 * The managed connection factory properties are the unified properties, with the last applied
	 * values overlaid.
	 */
	public PropertyGroup createManagedConnectionFactoryProperties() {
		return createUnifiedProperties(true);
	}

	public PropertyGroup createManagedConnectionFactoryProperties(boolean includeSecurity) {
		return createUnifiedProperties(includeSecurity);
	}

	public List<SingleValuedProperty> createManagedConnectionFactorySecurityProperties(boolean includeAll) {
		return createSecurityProperties(includeAll);
	}

	public void applyManagedConnectionFactoryProperties(PropertyGroup properties) throws MetadataException {
		// Stores what the group's clone returns; later calls to
		// createManagedConnectionFactoryProperties overlay those values.
		applyUnifiedProperties(properties);
	}
}
