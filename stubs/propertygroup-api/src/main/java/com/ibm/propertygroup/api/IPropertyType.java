// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.api;

/**
 * The type of a typed property: its value class (the wrapper class for a primitive), default and
 * valid values.
 */
public interface IPropertyType {

	Class getType();

	boolean isPrimitive();

	Object getDefaultValue();

	/** The valid values, or null when any value of the type is allowed. */
	Object[] getValidValues();
}
