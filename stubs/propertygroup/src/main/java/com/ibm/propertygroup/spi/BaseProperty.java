/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyType;
import com.ibm.propertygroup.ISingleTypedProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Shared state of single- and multi-valued properties: names, ID, enabled and valid state,
 * the property type and the change/veto listeners. A property also listens to change and veto
 * events itself; the default reactions do nothing and subclasses override them.
 */
public abstract class BaseProperty implements ISingleTypedProperty, IPropertyChangeListener,
		IVetoableChangeListener {

	static final String PLUGIN_ID = "com.ibm.propertygroup";

	protected String name;
	protected String displayName;
	protected String description;
	protected String propertyID = IPropertyDescriptor.DEFAULT_PROPERTY_IDENTIFIER;
	protected boolean enabled = true;
	protected boolean valid = true;
	protected String validationMessage;
	protected BasePropertyType propertyType;
	protected IPropertyDescriptor parent;
	protected PropertyChangeSupport propertyChanges;

	/**
	 * Creates the property and, when a parent group is given, adds it to that group.
	 */
	protected BaseProperty(String name, String displayName, String description, Class type,
			BasePropertyGroup parent) throws CoreException {
		if (name == null)
			throw new CoreException(error("A property needs a name.", null));
		this.name = name;
		this.displayName = displayName;
		this.description = description;
		this.propertyType = new BasePropertyType(type);
		this.propertyChanges = new PropertyChangeSupport(this);
		if (parent != null)
			parent.addProperty(this);
	}

	static IStatus error(String message, Throwable t) {
		return new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, message != null ? message : "", t);
	}

	static IStatus warning(String message, Throwable t) {
		return new Status(IStatus.WARNING, PLUGIN_ID, IStatus.WARNING, message != null ? message : "", t);
	}

	public String getName() {
		return name;
	}

	/** The display name, or the name when none was given. */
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

	/**
	 * Replaces the description; with notify the listeners hear of it (event type 3), so views
	 * showing the property refresh it.
	 */
	public void setDescription(String description, boolean notify) {
		this.description = description;
		if (notify)
			propertyChanges.firePropertyValidValuesChanged();
	}

	public IPropertyDescriptor getParent() {
		return parent;
	}

	public void setParent(IPropertyDescriptor parent) {
		this.parent = parent;
	}

	public IPropertyType getPropertyType() {
		return propertyType;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** Changes the enabled state and tells the listeners (event type 1 or 2). */
	public void setEnabled(boolean enabled) {
		if (this.enabled == enabled)
			return;
		this.enabled = enabled;
		propertyChanges.firePropertyEnabledChange(enabled);
	}

	/** Valid when not marked invalid and, if required, holding a value. */
	public boolean isValid() {
		return valid && !(propertyType.isRequired() && !hasValue());
	}

	public String getValidationMessage() {
		return validationMessage;
	}

	/** Marks the property valid or invalid and tells the listeners (event type 4 or 5). */
	public void setValid(boolean valid, String message) {
		boolean changed = this.valid != valid;
		this.valid = valid;
		this.validationMessage = valid ? null : message;
		if (changed) {
			if (valid)
				propertyChanges.firePropertyValid();
			else
				propertyChanges.firePropertyInValid();
		}
	}

	/** True when the property currently has a value, set or default. */
	protected abstract boolean hasValue();

	public void setRequired(boolean required) {
		propertyType.setRequired(required);
	}

	public void setHidden(boolean hidden) {
		propertyType.setHidden(hidden);
	}

	public void setExpert(boolean expert) {
		propertyType.setExpert(expert);
	}

	public void setReadOnly(boolean readOnly) {
		propertyType.setReadOnly(readOnly);
	}

	public void setSensitive(boolean sensitive) {
		propertyType.setSensitive(sensitive);
	}

	public void setPrimitive(boolean primitive) {
		propertyType.setPrimitive(primitive);
	}

	public void setValidValuesEditable(boolean editable) {
		propertyType.setValidValuesEditable(editable);
	}

	public void setDefaultValue(Object defaultValue) {
		propertyType.setDefaultValue(defaultValue);
	}

	/**
	 * Replaces the valid values; each must be of the property's type (strings are converted).
	 * Listeners get a valid-values event (type 3) with the old and new arrays.
	 */
	public void setValidValues(Object[] values) throws CoreException {
		Object[] converted = null;
		if (values != null) {
			converted = new Object[values.length];
			for (int i = 0; i < values.length; i++)
				converted[i] = checkType(values[i]);
		}
		Object[] old = propertyType.getValidValues();
		propertyType.setValidValues(converted);
		propertyChanges.firePropertyValidValuesChanged(old, converted);
	}

	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		propertyChanges.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		propertyChanges.removePropertyChangeListener(listener);
	}

	public void addVetoablePropertyChangeListener(IVetoableChangeListener listener) {
		propertyChanges.addVetoableChangeListener(listener);
	}

	public void removeVetoablePropertyChangeListener(IVetoableChangeListener listener) {
		propertyChanges.removeVetoableChangeListener(listener);
	}

	/** Reaction to events of properties this one listens to; none by default. */
	public void propertyChange(PropertyChangeEvent event) {
	}

	/** Check of a coming change when this property is registered as veto listener; none by default. */
	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
	}

	/**
	 * Asks the veto listeners about a change. A veto with error code ERROR is thrown as an ERROR
	 * CoreException; a WARNING veto is returned so the caller can make the change and then throw.
	 */
	protected CoreException checkVeto(Object oldValue, Object newValue) throws CoreException {
		try {
			propertyChanges.fireVetoableChange(oldValue, newValue);
			return null;
		} catch (PropertyVetoException e) {
			if (e.getErrorCode() == PropertyVetoException.WARNING)
				return new CoreException(warning(e.getLocalizedMessage(), e));
			throw new CoreException(error(e.getLocalizedMessage(), e));
		}
	}

	protected void checkEnabled() throws CoreException {
		if (!enabled)
			throw new CoreException(error("The property " + name + " is disabled.", null));
	}

	/**
	 * Returns the value if it fits the property type; a String is converted to the type, and
	 * any value to its text for a String property; any other misfit is an error.
	 */
	protected Object checkType(Object value) throws CoreException {
		if (value == null)
			return null;
		Class type = wrapperOf(propertyType.getType());
		if (type.isInstance(value))
			return value;
		if (value instanceof String)
			return stringToValue((String) value);
		if (type == String.class)
			return valueToString(value);
		throw new CoreException(error("The value " + value + " of type " + value.getClass().getName()
				+ " does not fit the property " + name + " of type " + type.getName() + ".", null));
	}

	/**
	 * Converts text to the property type: a matching valid value first, then Boolean, numbers,
	 * Character, and any type with a static valueOf(String) or a String constructor. Empty text
	 * gives null for types other than String.
	 */
	protected Object stringToValue(String text) throws CoreException {
		if (text == null)
			return null;
		Class type = wrapperOf(propertyType.getType());
		if (type == String.class || type == Object.class || type.isAssignableFrom(String.class))
			return text;
		Object[] valid = propertyType.getValidValues();
		if (valid != null) {
			for (int i = 0; i < valid.length; i++)
				if (valid[i] != null && text.equals(valueToString(valid[i])))
					return valid[i];
		}
		String trimmed = text.trim();
		if (trimmed.length() == 0)
			return null;
		if (type == Boolean.class) {
			if ("true".equalsIgnoreCase(trimmed))
				return Boolean.TRUE;
			if ("false".equalsIgnoreCase(trimmed))
				return Boolean.FALSE;
			throw new CoreException(error("\"" + text + "\" is not a boolean value for " + name + ".", null));
		}
		if (type == Character.class) {
			if (text.length() == 1)
				return Character.valueOf(text.charAt(0));
			throw new CoreException(error("\"" + text + "\" is not a single character for " + name + ".", null));
		}
		try {
			Method valueOf = type.getMethod("valueOf", new Class[] { String.class });
			if (Modifier.isStatic(valueOf.getModifiers()) && type.isAssignableFrom(valueOf.getReturnType()))
				return valueOf.invoke(null, new Object[] { trimmed });
		} catch (NoSuchMethodException e) {
			// try a constructor below
		} catch (Exception e) {
			throw new CoreException(error("\"" + text + "\" is not a valid value for " + name + ".", e));
		}
		try {
			Constructor c = type.getConstructor(new Class[] { String.class });
			return c.newInstance(new Object[] { trimmed });
		} catch (NoSuchMethodException e) {
			throw new CoreException(error("A value of type " + type.getName() + " for " + name
					+ " cannot be made from text.", null));
		} catch (Exception e) {
			throw new CoreException(error("\"" + text + "\" is not a valid value for " + name + ".", e));
		}
	}

	/** Text form of a value; null stays null. */
	protected String valueToString(Object value) {
		return (value == null) ? null : value.toString();
	}

	static Class wrapperOf(Class type) {
		if (!type.isPrimitive())
			return type;
		if (type == Boolean.TYPE)
			return Boolean.class;
		if (type == Integer.TYPE)
			return Integer.class;
		if (type == Long.TYPE)
			return Long.class;
		if (type == Short.TYPE)
			return Short.class;
		if (type == Byte.TYPE)
			return Byte.class;
		if (type == Double.TYPE)
			return Double.class;
		if (type == Float.TYPE)
			return Float.class;
		if (type == Character.TYPE)
			return Character.class;
		return type;
	}

	static boolean same(Object a, Object b) {
		return (a == null) ? b == null : a.equals(b);
	}

	/**
	 * The copy has its own property type and no listeners; a group that is cloned re-parents
	 * its copied children.
	 */
	public Object clone() throws CloneNotSupportedException {
		BaseProperty copy = (BaseProperty) super.clone();
		copy.propertyType = (BasePropertyType) propertyType.clone();
		copy.propertyChanges = new PropertyChangeSupport(copy);
		return copy;
	}
}
