package com.ibm.adapter.emd.extension.properties;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.MessageResource;
import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.text.UTF16;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyEvent;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * <p>
 * <code>SingleValuedPropertyImpl</code> is the default implementation of a property that holds
 * one value of its type.
 * </p>
 * <p>
 * A new value is offered to the vetoable listeners first: error code 0 refuses it, code 1 stores
 * it and reports the warning to the caller.
 * </p>
 */
public class SingleValuedPropertyImpl extends SingleTypedPropertyImpl implements SingleValuedProperty {

	/**
	 * Indexed by the property type identifier: 0 is String, 1 Boolean, 3 Character. Slot 8 holds
	 * no class.
	 */
	private static final Class[] WRAPPERS = new Class[] { String.class, Boolean.class, Byte.class, Character.class,
			Double.class, Float.class, Integer.class, Long.class, null, Short.class, BigInteger.class,
			BigDecimal.class };

	/**
	 * The value of this property; null while it is not set.
	 */
	protected Object value;

	public SingleValuedPropertyImpl(String propertyName, Class propertyType) throws MetadataException {
		super(propertyName, propertyType);
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object newValue) throws MetadataException {
		// Checked first, so a disabled property refuses even a value of the right type.
		if (isEnabled() == false) {
			Status status = new Status(IStatus.ERROR, "com.ibm.adapter.emd", 4, //$NON-NLS-1$
					MessageResource.ERR_PROPERTY_IS_DISABLED, null);
			LogFacility.logErrorMessage(status);
			throw new MetadataException(MessageResource.ERR_PROPERTY_IS_DISABLED);
		}
		// A primitive type has no empty value, so null is refused here. For any other type null
		// passes and clears the value.
		if (newValue == null && propertyType.isPrimitive())
			throw new MetadataException(NLS.bind(MessageResource.ERR_PRIMITIVE_TYPE_CANNOT_BE_NULL, getDisplayName()));
		// Null skips the type check. It is stored as an unset value.
		if (newValue != null && !isOfType(newValue)) {
			Status status = new Status(IStatus.ERROR, "com.ibm.adapter.emd", 4, //$NON-NLS-1$
					MessageResource.ERR_INVALID_PROPERTY_TYPE, null);
			LogFacility.logErrorMessage(status);
			throw new MetadataException(MessageResource.ERR_INVALID_PROPERTY_TYPE);
		}
		// Read before the veto, so listeners and the change event both see the value being
		// replaced.
		Object oldValue = value;
		try {
			vetoableChanges.fireVetoableChange(oldValue, newValue);
		} catch (PropertyVetoException ex) {
			// Only code 0 refuses the value. Any other code stores it and then throws.
			if (ex.getErrorCode() == 0)
				throw new MetadataException(ex.getLocalizedMessage(), ex);
			// a warning: the value is stored and the warning goes back to the caller
			store(oldValue, newValue);
			// The value is already stored. The caller still gets an exception carrying the
			// listener's message.
			throw new MetadataException(ex.getLocalizedMessage(), ex);
		}
		store(oldValue, newValue);
	}

	private void store(Object oldValue, Object newValue) {
		value = newValue;
		// A null value leaves the property marked as not set.
		setSet(newValue != null);
		propertyChanges.firePropertyValueChange(oldValue, newValue);
	}

	/**
	 * @return true if the value has the property's type, or its wrapper for a primitive type
	 */
	private boolean isOfType(Object newValue) {
		Class type = propertyType.getType();
		if (type.isInstance(newValue))
			return true;
		// A primitive value arrives boxed, and isInstance on a primitive class is always false. So
		// the exact wrapper class in WRAPPERS is compared instead.
		return type.isPrimitive() && WRAPPERS[propertyType.getPropertyTypeIdentifier()] == newValue.getClass();
	}

	public String getValueAsString() {
		return value == null ? null : value.toString();
	}

	public void setValueAsString(String newValue) throws MetadataException {
		setValue(valueFromString(newValue));
	}

	/**
	 * Reads a value of the property's type from text; null stays null.
	 */
	protected Object valueFromString(String text) throws MetadataException {
		int id = propertyType.getPropertyTypeIdentifier();
		if (id == PropertyTypeImpl.OTHER)
			throw new MetadataException(MessageResource.ERR_SET_AS_STRING_NOT_SUPPORTED);
		// Identifier 0 is String, so the text is returned unchanged. Null text stays null for
		// every type.
		if (text == null || id == 0)
			return text;
		try {
			switch (id) {
			case 1:
				return Boolean.valueOf(text);
			case 3:
				// An empty string has no character to read and is refused.
				if (text.length() < 1)
					throw new MetadataException(MessageResource.ERR_INVALID_STRING);
				// Reads the first code point and keeps its first char. A supplementary character
				// therefore yields only its high surrogate.
				return new Character(UCharacter.toChars(UTF16.charAt(text, 0))[0]);
			default:
				// Built with the wrapper's String constructor. For example, Integer with "12"
				// gives 12, and "x" throws a NumberFormatException that the next catch wraps.
				return WRAPPERS[id].getConstructor(new Class[] { String.class }).newInstance(new Object[] { text });
			}
		} catch (MetadataException e) {
			// Rethrown as is, so the empty-string error is not wrapped a second time.
			throw e;
		} catch (Exception e) {
			throw new MetadataException(MessageResource.ERR_INVALID_STRING, e);
		}
	}

	/**
	 * Clears the value; no change event is fired.
	 */
	public void unSet() {
		// Unlike store, no listener learns of this change.
		value = null;
		setSet(false);
	}

	public void propertyChange(PropertyEvent evt) {
	}

	/**
	 * This property never vetoes its own changes.
	 */
	public void vetoableChange(PropertyEvent evt) throws PropertyVetoException {
	}
}
