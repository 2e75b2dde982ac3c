package com.ibm.adapter.emd.extension.description.spi;

/**
 * Mutable counterpart of the read-only J2C parameter description.
 */
public interface J2CParameterDescription extends ParameterDescription,
		com.ibm.adapter.emd.extension.description.J2CParameterDescription {

	/**
	 * The property name and the type together name the spec property the parameter is bound to.
	 */
	void setPropertyName(String propertyName);

	void setPropertyType(Class propertyType);

	void setParameterName(String parameterName);

	/**
	 * @param parameterType 1 for an interaction spec property, 0 for a connection spec property
	 */
	void setParameterType(int parameterType);
}
