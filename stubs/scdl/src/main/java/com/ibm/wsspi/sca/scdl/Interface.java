/*
 * Stand-in for the SCA component definition model (com.ibm.wsspi.sca.scdl) of the integration
 * runtime, which no registry serves. Written from the callers in the EIS import/export writer
 * (026) and the writer base class stand-in: only the members they use.
 */
package com.ibm.wsspi.sca.scdl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An interface of a part: the WSDL port type it stands for and its qualifiers (e.g. whether it
 * joins the caller's transaction).
 */
public class Interface extends EObjectImpl {

	private InterfaceType interfaceType;
	private final List<Qualifier> interfaceQualifiers = new ArrayList<Qualifier>();

	public InterfaceType getInterfaceType() {
		return interfaceType;
	}

	public void setInterfaceType(InterfaceType interfaceType) {
		this.interfaceType = interfaceType;
	}

	public List<Qualifier> getInterfaceQualifiers() {
		return interfaceQualifiers;
	}
}
