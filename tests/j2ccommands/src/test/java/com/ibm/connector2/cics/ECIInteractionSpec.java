/*
 * Stand-in for the interaction spec of the CICS ECI resource adapter (not served), which the batch
 * import's bindings name: the bean properties the J2C tooling sets, the program to call and the
 * timeout of a call.
 */
package com.ibm.connector2.cics;

import javax.resource.cci.InteractionSpec;

/**
 * Generated service code calls setFunctionName and setExecuteTimeout, so renaming either property
 * breaks it. The timeout stays 0 until it is set.
 */
public class ECIInteractionSpec implements InteractionSpec {

	private static final long serialVersionUID = 1L;

	private String functionName;

	private int executeTimeout;

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public int getExecuteTimeout() {
		return executeTimeout;
	}

	public void setExecuteTimeout(int executeTimeout) {
		this.executeTimeout = executeTimeout;
	}
}
