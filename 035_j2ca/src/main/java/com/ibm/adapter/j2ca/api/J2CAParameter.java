/*
 * Method parameter mapped to a property by name and Class; parameterType takes the constants
 * below, 0 or 1.
 */
package com.ibm.adapter.j2ca.api;

public abstract class J2CAParameter extends MethodParameter {
	
	public static final int CONNECTION_SPEC_PROPERTY = 0;
	public static final int INTERACTION_SPEC_PROPERTY = 1;

	/**
	 * Zero by default, equal to CONNECTION_SPEC_PROPERTY, until a subclass assigns it.
	 */
	protected int parameterType;
	protected String propertyName;
	protected Class propertyType;
	
	public int getParameterType() {
		return parameterType;
	}
	
	public String getPropertyName() {
		return propertyName;
	}
	
	public Class getPropertyType() {
		return propertyType;
	}

}
