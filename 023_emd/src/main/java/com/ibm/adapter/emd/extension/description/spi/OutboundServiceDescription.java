package com.ibm.adapter.emd.extension.description.spi;

import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;

import javax.resource.cci.ConnectionSpec;

/**
 * Mutable counterpart of the read-only outbound service description.
 */
public interface OutboundServiceDescription extends ServiceDescription,
		com.ibm.adapter.emd.extension.description.OutboundServiceDescription {

	/**
	 * The connection spec whose properties back the parameters of type 0.
	 */
	void setConnectionSpec(ConnectionSpec connectionSpec);

	void setOutboundConnectionAdvancedConfiguration(OutboundConnectionConfiguration configuration);

	void addOutboundFunctionDescription(OutboundFunctionDescription functionDescription);
}
