package com.ibm.adapter.emd.internal.extension.description;

import com.ibm.adapter.emd.extension.description.spi.J2CParameterDescription;

/**
 * A method parameter bound to a property of the interaction spec or the connection spec.
 */
public class J2CParameterDescriptionImpl implements J2CParameterDescription {

	private String propertyName;
	/**
	 * A Class, while the parameter type is an int code. The two are set independently and never
	 * checked against each other.
	 */
	private Class propertyType;
	private String parameterName;
	private int parameterType;
	private int style;

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public Class getPropertyType() {
		return propertyType;
	}

	public void setPropertyType(Class propertyType) {
		this.propertyType = propertyType;
	}

	public String getParameterName() {
		return parameterName;
	}

	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}

	public int getParameterType() {
		return parameterType;
	}

	public void setParameterType(int parameterType) {
		this.parameterType = parameterType;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}
}
