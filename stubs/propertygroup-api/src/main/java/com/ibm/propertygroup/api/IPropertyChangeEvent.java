// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.api;

/**
 * A change of a property (the event class is PropertyChangeEvent). getPropertyChangeType() is VALUE_CHANGED (0) when the value was
 * replaced, VALUE_ADDED or VALUE_REMOVED when one value of a multi-valued property, or a row of a
 * table, was added or removed.
 */
public interface IPropertyChangeEvent {

	/** The property name that events carry for a value change (java.beans listeners see it). */
	String VALUE = "value"; //$NON-NLS-1$

	int VALUE_CHANGED = 0;

	int VALUE_ADDED = 1;

	int VALUE_REMOVED = 2;

	int getPropertyChangeType();
}
