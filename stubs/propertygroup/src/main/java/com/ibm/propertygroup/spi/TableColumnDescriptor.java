/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyType;
import com.ibm.propertygroup.ITableProperty;
import org.eclipse.core.runtime.CoreException;

/**
 * A column of a {@link TableProperty}: its name and the type of its cells.
 */
class TableColumnDescriptor implements ITableProperty.ColumnDescriptor {

	private final String name;
	private final String displayName;
	private final String description;
	private String propertyID = IPropertyDescriptor.DEFAULT_PROPERTY_IDENTIFIER;
	private boolean enabled = true;
	private BasePropertyType type;
	private IPropertyDescriptor parent;
	private PropertyChangeSupport propertyChanges = new PropertyChangeSupport(this);

	TableColumnDescriptor(String name, String displayName, String description, Class type) {
		this.name = name;
		this.displayName = displayName;
		this.description = description;
		this.type = new BasePropertyType(type);
	}

	public IPropertyType getType() {
		return type;
	}

	public int getPropertyFlag() {
		return 0;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return (displayName != null) ? displayName : name;
	}

	public String getDescription() {
		return description;
	}

	public String getID() {
		return propertyID;
	}

	public void assignID(String id) throws CoreException {
		propertyID = id;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		if (this.enabled == enabled)
			return;
		this.enabled = enabled;
		propertyChanges.firePropertyEnabledChange(enabled);
	}

	public IPropertyDescriptor getParent() {
		return parent;
	}

	public void setParent(IPropertyDescriptor parent) {
		this.parent = parent;
	}

	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		propertyChanges.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		propertyChanges.removePropertyChangeListener(listener);
	}

	public Object clone() throws CloneNotSupportedException {
		TableColumnDescriptor copy = (TableColumnDescriptor) super.clone();
		copy.type = (BasePropertyType) type.clone();
		copy.propertyChanges = new PropertyChangeSupport(copy);
		return copy;
	}
}
