package com.ibm.adapter.emd.internal.extension.discovery.connection;

import com.ibm.adapter.emd.util.EMDUtil;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.connection.ConnectionType;
import commonj.connector.metadata.discovery.connection.InboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.InboundConnectionType;
import commonj.connector.metadata.discovery.properties.PropertyGroup;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

import java.util.List;

/**
 * The configuration of an inbound connection of a plain JCA adapter: the values of the activation
 * spec's properties as the adapter's deployment descriptor declares them.
 */
public class InboundConnectionConfigurationImpl extends ConnectionConfigurationImpl implements
		InboundConnectionConfiguration {

	/**
	 * Must be set through setInboundConnectionType before any properties are created, since the
	 * creators dereference it.
	 */
	private InboundConnectionTypeImpl connectionType;

	public void setInboundConnectionType(InboundConnectionTypeImpl connectionType) {
		this.connectionType = connectionType;
	}

	public ConnectionType getConnectionType() {
		return connectionType;
	}

	public InboundConnectionType getInboundConnectionType() {
		return connectionType;
	}

	protected PropertyGroup createBeanProperties(boolean includeSecurity) throws MetadataException {
		// includeSecurity is not passed on, so the inbound group is built the same way either way.
		return EMDUtil.getInboundConnectionTypePropertyGroup(connectionType.getId(),
				connectionType.getResourceAdapterDescriptor());
	}

	protected PropertyGroup createBeanResourceAdapterProperties() throws MetadataException {
		return EMDUtil.getInboundResourceAdapterPropertyGroup(connectionType.getId(),
				connectionType.getResourceAdapterDescriptor());
	}

	public PropertyGroup createActivationSpecProperties() {
		// The activation spec properties are the unified properties with security included and the
		// last applied values overlaid.
		return createUnifiedProperties(true);
	}

	public List<SingleValuedProperty> createActivationSpecSecurityProperties(boolean includeAll) {
		return createSecurityProperties(includeAll);
	}
}
