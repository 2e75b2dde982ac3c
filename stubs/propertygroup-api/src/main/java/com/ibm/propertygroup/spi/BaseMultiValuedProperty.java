// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.api.IPropertyChangeEvent;
import com.ibm.propertygroup.api.IPropertyType;
import com.ibm.propertygroup.api.ISingleTypedProperty;
import com.ibm.propertygroup.api.PropertyChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

/**
 * A property holding a list of values of one type. Each value added or removed goes through the
 * vetoable-change listeners first (event type VALUE_ADDED with the value as new value, or
 * VALUE_REMOVED with it as old value); a veto leaves the list as it was.
 */
public class BaseMultiValuedProperty extends AbstractBaseProperty implements ISingleTypedProperty {

	protected List values = new ArrayList();

	protected Object[] validValues;

	private final Class type;

	private final boolean primitive;

	public BaseMultiValuedProperty(String name, String displayName, String description, Class type,
			BasePropertyGroup parent) throws CoreException {
		super(name, displayName, description, parent);
		this.primitive = type != null && type.isPrimitive();
		this.type = PropertyType.wrapper(type);
	}

	public IPropertyType getPropertyType() {
		return new PropertyType(type, primitive, null, validValues);
	}

	public int getPropertyFlag() {
		return 274;
	}

	/** A copy of the values, in the order they were added. */
	public List getValues() {
		return new ArrayList(values);
	}

	public void addValue(Object value) throws CoreException {
		PropertyChangeEvent event = new PropertyChangeEvent(this, null, value, IPropertyChangeEvent.VALUE_ADDED);
		PropertyVetoException warning = fireVetoableChange(event);
		values.add(value);
		firePropertyChange(event);
		if (warning != null) {
			throw warning;
		}
	}

	/** Removes one occurrence of the value; false when the list does not hold it. */
	public boolean removeValue(Object value) throws CoreException {
		if (!values.contains(value)) {
			return false;
		}
		PropertyChangeEvent event = new PropertyChangeEvent(this, value, null, IPropertyChangeEvent.VALUE_REMOVED);
		PropertyVetoException warning = fireVetoableChange(event);
		values.remove(value);
		firePropertyChange(event);
		if (warning != null) {
			throw warning;
		}
		return true;
	}

	/** Empties the list (the property has no default values) and tells the listeners. */
	public void reset() throws CoreException {
		List old = new ArrayList(values);
		values = new ArrayList();
		firePropertyChange(new PropertyChangeEvent(this, old, new ArrayList(), IPropertyChangeEvent.VALUE_CHANGED));
	}

	public void setValidValues(Object[] values) throws CoreException {
		validValues = values == null ? null : values.clone();
	}

	public Object clone() throws CloneNotSupportedException {
		BaseMultiValuedProperty copy = (BaseMultiValuedProperty) super.clone();
		copy.values = new ArrayList(values);
		return copy;
	}
}
