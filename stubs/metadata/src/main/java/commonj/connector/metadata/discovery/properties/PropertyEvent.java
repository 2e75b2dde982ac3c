/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery.properties;

import java.util.EventObject;

/**
 * A change to a property descriptor: the source descriptor, the old and new value and the kind of
 * change (one of the type codes below; implementations may add their own above these).
 */
public class PropertyEvent extends EventObject {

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

	private final Object oldValue;
	private final Object newValue;
	private final int propertyChangeType;

	public PropertyEvent(PropertyDescriptor source, Object oldValue, Object newValue, int propertyChangeType) {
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

	/**
	 * The name of the changed descriptor.
	 */
	public String getPropertyName() {
		return ((PropertyDescriptor) getSource()).getName();
	}
}
