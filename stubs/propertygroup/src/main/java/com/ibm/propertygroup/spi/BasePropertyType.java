/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.IPropertyType;

/**
 * The type of a property's values together with its default, its valid values and its flags.
 */
public class BasePropertyType implements IPropertyType, Cloneable {

	protected Class type;
	protected Object defaultValue;
	protected boolean defaultValueDerived;
	protected Object[] validValues;
	protected boolean validValuesEditable;
	protected boolean expert;
	protected boolean hidden;
	protected boolean readOnly;
	protected boolean required;
	protected boolean sensitive;
	protected Boolean primitive;

	public BasePropertyType(Class type) {
		this.type = (type != null) ? type : Object.class;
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

	public boolean isDefaultValueDerived() {
		return defaultValueDerived;
	}

	public void setDefaultValueDerived(boolean derived) {
		this.defaultValueDerived = derived;
	}

	public Object[] getValidValues() {
		return (validValues == null) ? null : validValues.clone();
	}

	public void setValidValues(Object[] validValues) {
		this.validValues = (validValues == null) ? null : validValues.clone();
	}

	public String[] getValidValuesAsStrings() {
		if (validValues == null)
			return null;
		String[] result = new String[validValues.length];
		for (int i = 0; i < validValues.length; i++)
			result[i] = (validValues[i] == null) ? null : validValues[i].toString();
		return result;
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

	/** Primitive unless set otherwise: Java primitives, their wrappers and String. */
	public boolean isPrimitive() {
		if (primitive != null)
			return primitive.booleanValue();
		return type.isPrimitive() || type == String.class || type == Boolean.class
				|| type == Character.class || Number.class.isAssignableFrom(type);
	}

	public void setPrimitive(boolean primitive) {
		this.primitive = Boolean.valueOf(primitive);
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

	public Object clone() throws CloneNotSupportedException {
		BasePropertyType copy = (BasePropertyType) super.clone();
		if (validValues != null)
			copy.validValues = validValues.clone();
		return copy;
	}
}
