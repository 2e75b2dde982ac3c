/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup;

import org.eclipse.core.runtime.CoreException;

public interface ISingleValuedProperty extends ISingleTypedProperty {

	Object getValue();

	String getValueAsString();

	void setValue(Object value) throws CoreException;

	void setValueAsString(String value) throws CoreException;
}
