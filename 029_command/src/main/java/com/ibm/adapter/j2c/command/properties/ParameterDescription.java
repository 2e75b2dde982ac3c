/*
 * Pairs one method parameter's name and type with a property name and type. Each field stays null
 * until its setter is called.
 */
package com.ibm.adapter.j2c.command.properties;

public class ParameterDescription {
	
	private String propertyName;
	private String propertyType;
	private String parameterName;
	private String parameterType;
	
	public ParameterDescription() {
		super();
	}
	
	/**
	 * Names and types are stored as given, with no check that they are valid identifiers or match
	 * each other.
	 */
	public void setPropertyName(String name) {

		this.propertyName = name;
	}

	public void setPropertyType(String type) {
		this.propertyType = type;		
	}

	public void setParameterName(String name) {
		this.parameterName = name;
	}
	
	public void setParameterType(String type) {
		this.parameterType = type;
	}
	
	public String getPropertyName() {
		return propertyName;
	}

	public String getPropertyType() {
		return propertyType;
	}

	public String getParameterName() {
		return parameterName;
	}
	
	public String getParameterType() {
		return parameterType;

	}

}
