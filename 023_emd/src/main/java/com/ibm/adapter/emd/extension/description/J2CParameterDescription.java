package com.ibm.adapter.emd.extension.description;

/**
 * A parameter of a J2C method bound to a property of the interaction spec (parameter type 1) or
 * of the connection spec (parameter type 0).
 */
public interface J2CParameterDescription extends ParameterDescription {

	String getPropertyName();

	Class getPropertyType();

	String getParameterName();

	/**
	 * 1 for an interaction spec property, 0 for a connection spec property.
	 */
	int getParameterType();
}
