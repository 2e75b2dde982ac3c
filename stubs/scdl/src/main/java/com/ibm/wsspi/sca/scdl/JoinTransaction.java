/*
 * Stand-in for the SCA component definition model (com.ibm.wsspi.sca.scdl) of the integration
 * runtime, which no registry serves. Written from the callers in the EIS import/export writer
 * (026) and the writer base class stand-in: only the members they use.
 */
package com.ibm.wsspi.sca.scdl;

import org.eclipse.emf.ecore.EClass;

/**
 * The qualifier telling whether calls through the interface join the caller's transaction.
 */
public class JoinTransaction extends Qualifier {

	private Boolean value;

	protected EClass eStaticClass() {
		return SCDLPackage.eINSTANCE.getJoinTransaction();
	}

	public Boolean getValue() {
		return value;
	}

	public void setValue(Boolean value) {
		this.value = value;
	}
}
