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
 * The binding of one operation: the method it is called by, the function of the enterprise
 * system it calls, and the interaction spec properties of the call.
 */
public class MethodBinding extends EObjectImpl {

	private String method;
	private String functionName;
	private String interactionSpecType;
	private final Map<String, String> interactionSpecProperties = new LinkedHashMap<String, String>();

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public String getInteractionSpecType() {
		return interactionSpecType;
	}

	public void setInteractionSpecType(String interactionSpecType) {
		this.interactionSpecType = interactionSpecType;
	}

	public Map<String, String> getInteractionSpecProperties() {
		return interactionSpecProperties;
	}
}
