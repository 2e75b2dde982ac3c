/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup;

/**
 * A property that holds state: it can be set, unset and validated.
 */
public interface IProperty extends IPropertyDescriptor {

	boolean isSet();

	void unSet();

	boolean isValid();

	String getValidationMessage();
}
