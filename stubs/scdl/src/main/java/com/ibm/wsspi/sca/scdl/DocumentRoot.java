/*
 * Stand-in for the SCA component definition model (com.ibm.wsspi.sca.scdl) of the integration
 * runtime, which no registry serves. Written from the callers in the EIS import/export writer
 * (026) and the writer base class stand-in: only the members they use.
 */
package com.ibm.wsspi.sca.scdl;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The root of an .import or .export file: holds the one import or export the file defines.
 */
public class DocumentRoot extends EObjectImpl {

	private Import anImport;
	private Export anExport;

	public Import getImport() {
		return anImport;
	}

	public void setImport(Import anImport) {
		this.anImport = anImport;
	}

	public Export getExport() {
		return anExport;
	}

	public void setExport(Export anExport) {
		this.anExport = anExport;
	}
}
