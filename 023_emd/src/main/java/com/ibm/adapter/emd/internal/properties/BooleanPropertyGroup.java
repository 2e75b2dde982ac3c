package com.ibm.adapter.emd.internal.properties;

import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * A group that is chosen or not: its Boolean property tells whether it is selected. With
 * childrenFollowSelection the other properties of the group are enabled only while it is.
 */
public class BooleanPropertyGroup extends BasePropertyGroup {

	/**
	 * The Boolean property's name is the group name plus this suffix; clone finds the property
	 * again by that same name.
	 */
	private static final String BOOLEAN_SUFFIX = "_SELECTED"; //$NON-NLS-1$

	private BaseSingleValuedProperty booleanProperty;

	private boolean childrenFollowSelection;

	/**
	 * @param selected whether the group starts selected
	 * @param readOnly whether the selection cannot be changed
	 * @param childrenFollowSelection whether the other properties are enabled only while selected
	 */
	public BooleanPropertyGroup(String name, String displayName, String description, boolean selected,
			boolean readOnly, boolean childrenFollowSelection) throws CoreException {
		super(name, displayName, description);
		this.childrenFollowSelection = childrenFollowSelection;
		// booleanProperty stays null until this assignment completes, which is why addProperty
		// checks for null before following.
		booleanProperty = new BaseSingleValuedProperty(name + BOOLEAN_SUFFIX, displayName, description, Boolean.class,
				this);
		booleanProperty.setDefaultValue(Boolean.valueOf(selected));
		// The value is set before the listener is added, so this first setting never reaches
		// propertyChange.
		booleanProperty.setValue(Boolean.valueOf(selected));
		booleanProperty.setReadOnly(readOnly);
		booleanProperty.addPropertyChangeListener(this);
	}

	public BaseSingleValuedProperty getBooleanProperty() {
		return booleanProperty;
	}

	/**
	 * A property added after the selection follows it too.
	 */
	public void addProperty(IPropertyDescriptor property) {
		super.addProperty(property);
		if (booleanProperty != null && property != booleanProperty)
			follow(property);
	}

	public void propertyChange(PropertyChangeEvent event) {
		// Only change type 0 from the Boolean property re-applies the selection; every event, from
		// any source, is still passed on to this group's listeners.
		if (event.getSource() == booleanProperty && event.getPropertyChangeType() == 0) {
			IPropertyDescriptor[] children = getProperties();
			for (int i = 0; i < children.length; i++) {
				if (children[i] != booleanProperty)
					follow(children[i]);
			}
		}
		propertyChanges.firePropertyChange(event);
	}

	private void follow(IPropertyDescriptor property) {
		// A child is enabled only when the value equals Boolean.TRUE, so a null value disables it.
		// Nothing changes when childrenFollowSelection is false or the child is not single valued.
		if (childrenFollowSelection && property instanceof BaseSingleValuedProperty)
			((BaseSingleValuedProperty) property).setEnabled(Boolean.TRUE.equals(booleanProperty.getValue()));
	}

	public Object clone() throws CloneNotSupportedException {
		BooleanPropertyGroup clone = (BooleanPropertyGroup) super.clone();
		// The field copied by super.clone still points at this group's property, so the clone
		// takes its own by name and listens to it.
		clone.booleanProperty = (BaseSingleValuedProperty) clone.getProperty(getName() + BOOLEAN_SUFFIX);
		clone.booleanProperty.addPropertyChangeListener(clone);
		return clone;
	}
}
