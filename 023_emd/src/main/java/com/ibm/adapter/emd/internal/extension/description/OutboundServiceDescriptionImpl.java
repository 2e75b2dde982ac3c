package com.ibm.adapter.emd.internal.extension.description;

import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundServiceDescription;

import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;

import javax.resource.cci.ConnectionSpec;

/**
 * An outbound service: its functions call the enterprise system through a connection made with
 * the connection spec and the advanced connection configuration.
 */
public class OutboundServiceDescriptionImpl extends ServiceDescriptionImpl implements OutboundServiceDescription {

	/**
	 * Null until set. Both specs are held by reference, not copied.
	 */
	private ConnectionSpec connectionSpec;
	private OutboundConnectionConfiguration outboundConnectionAdvancedConfiguration;

	public ConnectionSpec getConnectionSpec() {
		return connectionSpec;
	}

	public void setConnectionSpec(ConnectionSpec connectionSpec) {
		this.connectionSpec = connectionSpec;
	}

	public OutboundConnectionConfiguration getOutboundConnectionAdvancedConfiguration() {
		return outboundConnectionAdvancedConfiguration;
	}

	public void setOutboundConnectionAdvancedConfiguration(OutboundConnectionConfiguration configuration) {
		this.outboundConnectionAdvancedConfiguration = configuration;
	}

	public void addOutboundFunctionDescription(OutboundFunctionDescription functionDescription) {
		// Goes into the same function list as any other function. Only the parameter type is
		// narrower.
		addFunctionDescription(functionDescription);
	}
}
