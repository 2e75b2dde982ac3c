package com.ibm.adapter.emd.extension.properties;

import commonj.connector.metadata.discovery.properties.PropertyType;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * The type of a property of this package: its Java class, default value, valid values and flags.
 * The type identifier tells how a value is read from text.
 */
public class PropertyTypeImpl implements PropertyType, Cloneable {

	/**
	 * The row index is the type identifier, so the order of the rows must not change. Row 8 is
	 * empty, so OTHER is only reached by the fallback.
	 */
	private static final Class[][] IDENTIFIERS = new Class[][] {
			{ String.class }, { Boolean.class, boolean.class }, { Byte.class, byte.class },
			{ Character.class, char.class }, { Double.class, double.class }, { Float.class, float.class },
			{ Integer.class, int.class }, { Long.class, long.class }, {}, { Short.class, short.class },
			{ BigInteger.class }, { BigDecimal.class } };

	/** The identifier of a type whose values cannot be read from text. */
	public static final int OTHER = 8;

	private final Class type;
	private Object defaultValue;
	private Object[] validValues;
	/**
	 * Valid values are editable unless turned off; the other flags start false.
	 */
	private boolean validValuesEditable = true;
	private boolean expert;
	private boolean hidden;
	private boolean readOnly;
	private boolean required;
	private boolean sensitive;

	public PropertyTypeImpl(Class type) {
		this.type = type;
	}

	/**
	 * @return 0 String, 1 boolean, 2 byte, 3 char, 4 double, 5 float, 6 int, 7 long, 9 short,
	 *         10 BigInteger, 11 BigDecimal (wrapper or primitive), {@link #OTHER} for any other
	 *         type
	 */
	public int getPropertyTypeIdentifier() {
		// Classes are compared by identity, so a subclass of a listed class gives OTHER. Example:
		// int.class and Integer.class both give 6, and Object.class gives 8.
		for (int id = 0; id < IDENTIFIERS.length; id++) {
			for (int i = 0; i < IDENTIFIERS[id].length; i++) {
				if (IDENTIFIERS[id][i] == type)
					return id;
			}
		}
		return OTHER;
	}

	public Class getType() {
		return type;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	public Object[] getValidValues() {
		// The stored array itself is returned.
		return validValues;
	}

	public void setValidValues(Object[] validValues) {
		this.validValues = validValues;
	}

	public String[] getValidValuesAsStrings() {
		// Null when no valid values are set; null entries stay null rather than becoming "null".
		if (validValues == null)
			return null;
		String[] strings = new String[validValues.length];
		for (int i = 0; i < validValues.length; i++)
			strings[i] = validValues[i] == null ? null : validValues[i].toString();
		return strings;
	}

	public boolean isValidValuesEditable() {
		return validValuesEditable;
	}

	public void setValidValuesEditable(boolean editable) {
		this.validValuesEditable = editable;
	}

	public boolean isExpert() {
		return expert;
	}

	public void setExpert(boolean expert) {
		this.expert = expert;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isPrimitive() {
		// A type given as a wrapper, such as Integer, is not primitive.
		return type != null && type.isPrimitive();
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public boolean isSensitive() {
		return sensitive;
	}

	public void setSensitive(boolean sensitive) {
		this.sensitive = sensitive;
	}

	public Object clone() {
		try {
			// A shallow copy: the default value and the valid values array are shared with the
			// original.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// Not reached, since the class implements Cloneable.
			throw new IllegalStateException(e);
		}
	}
}
