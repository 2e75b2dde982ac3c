/*
 * Stand-in for the SCA component definition model (com.ibm.wsspi.sca.scdl.eis) of the integration
 * runtime, which no registry serves. Written from the callers in the EIS import/export writer
 * (026) and the writer base class stand-in: only the members they use.
 */
package com.ibm.wsspi.sca.scdl.eis;

/**
 * The binding of an export: the inbound connection events arrive on.
 */
public class EISExportBinding extends EISBinding {

	private InboundConnection connection;

	public InboundConnection getConnection() {
		return connection;
	}

	public void setConnection(InboundConnection connection) {
		this.connection = connection;
	}
}
