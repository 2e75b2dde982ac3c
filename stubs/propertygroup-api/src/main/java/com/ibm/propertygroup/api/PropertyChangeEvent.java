// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.api;

/**
 * The event handed to property-change and vetoable-change listeners. It is also a
 * java.beans.PropertyChangeEvent (property name IPropertyChangeEvent.VALUE), so java.beans
 * listeners can be told of the same change.
 */
public class PropertyChangeEvent extends java.beans.PropertyChangeEvent implements IPropertyChangeEvent {

	private static final long serialVersionUID = 1L;

	private final int type;

	public PropertyChangeEvent(Object source, Object oldValue, Object newValue, int type) {
		super(source, VALUE, oldValue, newValue);
		this.type = type;
	}

	public int getPropertyChangeType() {
		return type;
	}
}
