/*
 * Abstract base giving each parameter a name and a kind; an unset kind is 0, which equals
 * IN_PARAM.
 */
package com.ibm.adapter.j2ca.api;

public abstract class MethodParameter {

	public static final int IN_PARAM = 0;
	public static final int OUT_PARAM = 1;
	public static final int IN_OUT_PARAM = 2;
	
	protected String parameterName;

	protected int parameterKind;
	
	public int getParameterKind() {
		return parameterKind;
	}

	
	public String getParameterName() {
		return parameterName;
	}


}
