/*
 * Stand-in for the SCA component definition model (com.ibm.wsspi.sca.scdl.eis) of the integration
 * runtime, which no registry serves. Written from the callers in the EIS import/export writer
 * (026) and the writer base class stand-in: only the members they use.
 */
package com.ibm.wsspi.sca.scdl.eis;

/**
 * Makes the objects of the EIS binding model.
 */
public class EISFactory {

	public static final EISFactory eINSTANCE = new EISFactory();

	protected EISFactory() {
	}

	public EISImportBinding createEISImportBinding() {
		return new EISImportBinding();
	}

	public EISExportBinding createEISExportBinding() {
		return new EISExportBinding();
	}

	public EISOutboundConnection createEISOutboundConnection() {
		return new EISOutboundConnection();
	}

	public InboundConnection createInboundConnection() {
		return new InboundConnection();
	}

	public MethodBinding createMethodBinding() {
		return new MethodBinding();
	}
}
