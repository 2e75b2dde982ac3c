/*
 * Stand-in for the SCA component definition model (com.ibm.wsspi.sca.scdl.eis) of the integration
 * runtime, which no registry serves. Written from the callers in the EIS import/export writer
 * (026) and the writer base class stand-in: only the members they use.
 */
package com.ibm.wsspi.sca.scdl.eis;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * A connection to the enterprise information system: the connection bean class and its
 * properties, or the JNDI name of a connection defined on the server, and the authentication
 * alias.
 */
public abstract class EISConnection extends EObjectImpl {

	private String type;
	private String targetJNDIName;
	private String authenticationAlias;
	private final Map<String, String> properties = new LinkedHashMap<String, String>();
	private final Map<String, String> resourceAdapterProperties = new LinkedHashMap<String, String>();

	/** @return the class of the connection bean (managed connection factory or activation spec) */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTargetJNDIName() {
		return targetJNDIName;
	}

	public void setTargetJNDIName(String targetJNDIName) {
		this.targetJNDIName = targetJNDIName;
	}

	public String getAuthenticationAlias() {
		return authenticationAlias;
	}

	public void setAuthenticationAlias(String authenticationAlias) {
		this.authenticationAlias = authenticationAlias;
	}

	/** @return the properties of the connection bean by name */
	public Map<String, String> getProperties() {
		return properties;
	}

	/** @return the properties of the resource adapter bean by name */
	public Map<String, String> getResourceAdapterProperties() {
		return resourceAdapterProperties;
	}
}
