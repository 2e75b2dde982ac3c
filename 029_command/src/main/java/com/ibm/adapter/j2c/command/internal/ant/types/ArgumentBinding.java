package com.ibm.adapter.j2c.command.internal.ant.types;

import com.ibm.adapter.j2c.command.properties.ParameterDescription;

import org.apache.tools.ant.types.DataType;

public class ArgumentBinding extends DataType {
	
	private ParameterDescription parameter = new ParameterDescription();
	
	/**
	 * @param property the property to set
	 */
	public void setProperty(String property) {
		parameter.setPropertyName(property);
	}


	/**
	 * @param type the property type to set
	 */
	public void setType(String type) {
		// The Ant "type" attribute sets the property type, while "propertyType" sets the parameter
		// type; the attribute names do not match the setters they call.
		parameter.setPropertyType(type);
	}


	/**
	 * @param type the parameter type to set
	 */
	public void setPropertyType(String type) {
		parameter.setParameterType(type);
	}


	/**
	 * @param name the parameter name to set
	 */
	public void setName(String name) {
		parameter.setParameterName(name);
	}


	/**
	 * The same instance is returned each time, so later setter calls still change what callers
	 * already hold.
	 */
	public ParameterDescription getParameter() {
		return parameter;
	}

}
