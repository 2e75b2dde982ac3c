// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.api;

import org.eclipse.core.runtime.CoreException;

/**
 * A property holding one value. Until a value is set, the value is the default value.
 */
public interface ISingleValuedProperty extends ISingleTypedProperty {

	Object getValue();

	/** Sets the value; a vetoable-change listener may refuse it (PropertyVetoException). */
	void setValue(Object value) throws CoreException;

	String getValueAsString();

	/** Sets the value from its text form, converted to the property type. */
	void setValueAsString(String value) throws CoreException;

	/** True once a value has been set explicitly (not the default). */
	boolean isSet();
}
