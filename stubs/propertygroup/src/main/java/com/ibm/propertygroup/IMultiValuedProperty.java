/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup;

import org.eclipse.core.runtime.CoreException;

public interface IMultiValuedProperty extends ISingleTypedProperty {

	/** Selection styles returned by {@link #getSelectionStyle()}. */
	int SINGLE_SELECTION = 0;
	int MULTIPLE_SELECTION = 1;

	void addValue(Object value) throws CoreException;

	void addValue(Object value, int index) throws CoreException, IndexOutOfBoundsException;

	void addValueAsString(String value) throws CoreException;

	void addValueAsString(String value, int index) throws CoreException, IndexOutOfBoundsException;

	Object get(int index) throws IndexOutOfBoundsException;

	Object[] getValues();

	String[] getValuesAsStrings();

	Object removeValue(int index);

	boolean removeValue(Object value);

	boolean removeValueAsString(String value) throws CoreException;

	boolean allowDuplicateValues();

	void setSelection(int[] indices);

	int getSelectionStyle();
}
