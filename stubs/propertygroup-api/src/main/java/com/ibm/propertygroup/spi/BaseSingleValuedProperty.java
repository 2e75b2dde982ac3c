// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.MessageResource;
import com.ibm.propertygroup.api.IPropertyChangeEvent;
import com.ibm.propertygroup.api.IPropertyType;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.api.PropertyChangeEvent;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A property with one value of one type. Until a value is set the value is the default value.
 * setValue asks the vetoable-change listeners first (a veto keeps the old value), then stores the
 * value and tells the property-change listeners (event type 0). Text given for a property of
 * another type is converted to that type. Valid values are offered through getPropertyType();
 * checking a value against them is left to the listeners.
 */
public class BaseSingleValuedProperty extends AbstractBaseProperty implements ISingleValuedProperty {

	protected Object value;

	protected Object defaultValue;

	protected Object[] validValues;

	/** True once a value was set explicitly; reset() clears it. */
	protected boolean set;

	private final Class type;

	private final boolean primitive;

	/** True when the default is derived from other properties (it is used like any default). */
	protected boolean defaultValueDerived;

	public BaseSingleValuedProperty(String name, String displayName, String description, Class type,
			BasePropertyGroup parent) throws CoreException {
		super(name, displayName, description, parent);
		this.primitive = type != null && type.isPrimitive();
		this.type = PropertyType.wrapper(type);
	}

	public IPropertyType getPropertyType() {
		return new PropertyType(type, primitive, defaultValue, validValues);
	}

	public int getPropertyFlag() {
		return 273;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object newValue) throws CoreException {
		changeValue(toType(newValue), true);
	}

	public String getValueAsString() {
		return value == null ? null : value.toString();
	}

	public void setValueAsString(String newValue) throws CoreException {
		setValue(newValue);
	}

	public boolean isSet() {
		return set;
	}

	public void setSet(boolean set) {
		this.set = set;
	}

	/** Puts the default value back (through the listeners, like setValue) and clears isSet(). */
	public void reset() throws CoreException {
		changeValue(defaultValue, false);
	}

	/** The new default also becomes the value while no value has been set. */
	public void setDefaultValue(Object defaultValue) {
		Object converted = defaultValue;
		try {
			converted = toType(defaultValue);
		} catch (CoreException e) {
			// kept as given
		}
		this.defaultValue = converted;
		if (!set) {
			value = converted;
		}
	}

	public void setDefaultValueDerived(boolean derived) {
		this.defaultValueDerived = derived;
	}

	public void setValidValues(Object[] values) throws CoreException {
		validValues = values == null ? null : values.clone();
	}

	void changeValue(Object newValue, boolean explicit) throws CoreException {
		PropertyChangeEvent event = new PropertyChangeEvent(this, value, newValue, IPropertyChangeEvent.VALUE_CHANGED);
		PropertyVetoException warning = fireVetoableChange(event);
		storeValue(newValue);
		set = explicit;
		firePropertyChange(event);
		if (warning != null) {
			throw warning;
		}
	}

	/** Keeps the accepted value; subclasses that mirror it elsewhere do so here. */
	void storeValue(Object newValue) throws CoreException {
		value = newValue;
	}

	/** Text for a property of another type is converted; other values are taken as they are. */
	Object toType(Object newValue) throws CoreException {
		if (!(newValue instanceof String) || type.isInstance(newValue)) {
			return newValue;
		}
		try {
			return PropertyType.fromString((String) newValue, type);
		} catch (IllegalArgumentException e) {
			throw new CoreException(new Status(IStatus.ERROR, PropertyVetoException.PLUGIN_ID, IStatus.ERROR,
					MessageResource.instance().getString("ERR_VALUE_NOT_OF_TYPE", //$NON-NLS-1$
							new Object[] { newValue, getName(), type.getName() }), e));
		}
	}
}
