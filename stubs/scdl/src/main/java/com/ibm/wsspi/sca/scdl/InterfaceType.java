/*
 * Stand-in for the SCA component definition model (com.ibm.wsspi.sca.scdl) of the integration
 * runtime, which no registry serves. Written from the callers in the EIS import/export writer
 * (026) and the writer base class stand-in: only the members they use.
 */
package com.ibm.wsspi.sca.scdl;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The WSDL port type of an interface: its namespace URI, its name and the WSDL file that
 * defines it.
 */
public class InterfaceType extends EObjectImpl {

	private String uri;
	private String name;
	private String location;

	public String getURI() {
		return uri;
	}

	public void setURI(String uri) {
		this.uri = uri;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** @return the WSDL file, relative to the module */
	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
