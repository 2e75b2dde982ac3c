package com.ibm.adapter.emd.extension.description;

import javax.resource.cci.ConnectionSpec;

/**
 * An outbound service: the commonj outbound service description and the connection spec its
 * methods use.
 */
public interface OutboundServiceDescription extends ServiceDescription,
		commonj.connector.metadata.description.OutboundServiceDescription {

	/**
	 * The connection spec the methods of the outbound functions of this service use.
	 */
	ConnectionSpec getConnectionSpec();
}
