/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup;

import java.util.EventObject;

/**
 * A change of a property or group. Callers compare {@link #getPropertyChangeType()} with the
 * raw numbers below (0 is a value change).
 */
public class PropertyChangeEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public static final int PROPERTY_VALUE_CHANGE = 0;
	public static final int PROPERTY_ENABLED = 1;
	public static final int PROPERTY_DISABLED = 2;
	public static final int PROPERTY_VALID_VALUES_CHANGE = 3;
	public static final int PROPERTY_VALID = 4;
	public static final int PROPERTY_INVALID = 5;
	public static final int PROPERTY_GROUP_ADD_CHILD = 6;
	public static final int PROPERTY_GROUP_REMOVE_CHILD = 7;
	public static final int PROPERTY_GROUP_REPLACE_ALL = 8;
	public static final int PROPERTY_GROUP_REMOVE_ALL = 9;
	public static final int TREE_NODE_SELECTED = 10;
	public static final int TREE_NODE_DESELECTED = 11;
	public static final int TABLE_ROW_ADD = 12;
	public static final int TABLE_ROW_REMOVE = 13;
	public static final int TABLE_ROW_MOVE = 14;
	public static final int MULTI_VALUE_SELECTION = 16;
	public static final int TREE_NODE_HIGHLIGHTED = 17;
	public static final int TREE_NODE_DEHIGHLIGHTED = 18;

	private final Object oldValue;
	private final Object newValue;
	private final int propertyChangeType;

	public PropertyChangeEvent(Object source, Object oldValue, Object newValue, int propertyChangeType) {
		super(source);
		this.oldValue = oldValue;
		this.newValue = newValue;
		this.propertyChangeType = propertyChangeType;
	}

	public Object getOldValue() {
		return oldValue;
	}

	public Object getNewValue() {
		return newValue;
	}

	public int getPropertyChangeType() {
		return propertyChangeType;
	}
}
