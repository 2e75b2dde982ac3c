/*
 * Stand-in for the SCA component definition model (com.ibm.wsspi.sca.scdl.eis) of the integration
 * runtime, which no registry serves. Written from the callers in the EIS import/export writer
 * (026) and the writer base class stand-in: only the members they use.
 */
package com.ibm.wsspi.sca.scdl.eis;

/**
 * The binding of an import: the outbound connection and the fault selector.
 */
public class EISImportBinding extends EISBinding {

	private String faultSelector;
	private EISOutboundConnection connection;

	public String getFaultSelector() {
		return faultSelector;
	}

	public void setFaultSelector(String faultSelector) {
		this.faultSelector = faultSelector;
	}

	public EISOutboundConnection getConnection() {
		return connection;
	}

	public void setConnection(EISOutboundConnection connection) {
		this.connection = connection;
	}
}
