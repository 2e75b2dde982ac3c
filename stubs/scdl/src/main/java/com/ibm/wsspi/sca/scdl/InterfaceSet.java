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
 * The interfaces of a part.
 */
public class InterfaceSet extends EObjectImpl {

	private final List<Interface> interfaces = new ArrayList<Interface>();

	public List<Interface> getInterfaces() {
		return interfaces;
	}
}
