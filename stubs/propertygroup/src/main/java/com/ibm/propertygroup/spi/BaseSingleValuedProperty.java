/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.ISingleValuedProperty;
import org.eclipse.core.runtime.CoreException;

/**
 * A property holding one value of its type. Until a value is set, the value is the type's
 * default; {@link #unSet()} returns to the default.
 */
public class BaseSingleValuedProperty extends BaseProperty implements ISingleValuedProperty {

	protected Object value;
	protected boolean valueSet;

	public BaseSingleValuedProperty(String name, String displayName, String description, Class type,
			BasePropertyGroup parent) throws CoreException {
		super(name, displayName, description, type, parent);
	}

	/** A property whose name is also its display name. */
	public BaseSingleValuedProperty(String name, String description, Class type, BasePropertyGroup parent)
			throws CoreException {
		this(name, name, description, type, parent);
	}

	public int getPropertyFlag() {
		return IPropertyDescriptor.PROPERTY | IPropertyDescriptor.SINGLE_TYPED_PROPERTY
				| IPropertyDescriptor.SINGLE_VALUED_PROPERTY;
	}

	public Object getValue() {
		return valueSet ? value : propertyType.getDefaultValue();
	}

	public String getValueAsString() {
		return valueToString(getValue());
	}

	/**
	 * Sets the value. A disabled property refuses; the value must fit the type; veto listeners
	 * are asked first (an ERROR veto keeps the old value, a WARNING veto sets the value and then
	 * throws a WARNING CoreException). Change listeners get a value event (type 0) when the
	 * value differs.
	 */
	public void setValue(Object newValue) throws CoreException {
		checkEnabled();
		newValue = checkType(newValue);
		Object oldValue = getValue();
		CoreException warning = checkVeto(oldValue, newValue);
		value = newValue;
		valueSet = true;
		if (!same(oldValue, newValue))
			propertyChanges.firePropertyValueChange(oldValue, newValue);
		if (warning != null)
			throw warning;
	}

	public void setValueAsString(String newValue) throws CoreException {
		checkEnabled();
		setValue(stringToValue(newValue));
	}

	public boolean isSet() {
		return valueSet;
	}

	/** Forgets the set value; the default applies again. */
	public void unSet() {
		Object oldValue = getValue();
		value = null;
		valueSet = false;
		Object newValue = getValue();
		if (!same(oldValue, newValue))
			propertyChanges.firePropertyValueChange(oldValue, newValue);
	}

	/** Changes the default; when no value is set the listeners see the value change. */
	public void setDefaultValue(Object defaultValue) {
		Object oldValue = getValue();
		super.setDefaultValue(defaultValue);
		if (!valueSet && !same(oldValue, defaultValue))
			propertyChanges.firePropertyValueChange(oldValue, defaultValue);
	}

	protected boolean hasValue() {
		Object v = getValue();
		return v != null && !"".equals(v);
	}
}
