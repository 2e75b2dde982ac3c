/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup;

public interface IPropertyType {

	Class getType();

	Object getDefaultValue();

	boolean isDefaultValueDerived();

	Object[] getValidValues();

	String[] getValidValuesAsStrings();

	boolean isValidValuesEditable();

	boolean isExpert();

	boolean isHidden();

	boolean isPrimitive();

	boolean isReadOnly();

	boolean isRequired();

	boolean isSensitive();
}
