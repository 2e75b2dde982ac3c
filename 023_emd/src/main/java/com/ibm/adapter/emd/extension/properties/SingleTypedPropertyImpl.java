package com.ibm.adapter.emd.extension.properties;

import com.ibm.adapter.emd.internal.MessageResource;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyType;
import commonj.connector.metadata.discovery.properties.SingleTypedProperty;

import org.eclipse.osgi.util.NLS;

/**
 * <p>
 * <code>SingleTypedPropertyImpl</code> is the base of the properties whose values all have one
 * type: it holds the {@link PropertyTypeImpl} and whether a value is set.
 * </p>
 * <p>
 * A required property is valid once it has a value.
 * </p>
 */
public abstract class SingleTypedPropertyImpl extends PropertyDescriptorImpl implements SingleTypedProperty {

	/**
	 * The type of the values of this property.
	 */
	protected PropertyTypeImpl propertyType;

	/**
	 * False until a subclass stores a value.
	 */
	private boolean set = false;

	/**
	 * @throws MetadataException if the name or the type is null
	 */
	public SingleTypedPropertyImpl(String propertyName, Class propertyType) throws MetadataException {
		super(propertyName);
		if (propertyType == null)
			throw new MetadataException(MessageResource.ERR_INVALID_PROPERTY_TYPE);
		this.propertyType = new PropertyTypeImpl(propertyType);
	}

	public PropertyType getPropertyType() {
		return propertyType;
	}

	public boolean isSet() {
		return set;
	}

	/**
	 * Records whether the property has a value; subclasses call it when they store or clear one.
	 */
	protected void setSet(boolean set) {
		// Validity is compared before and after, so listeners hear only when it flips. Example:
		// for a required property, going from unset to set fires firePropertyValid once; setting
		// it again fires nothing.
		boolean wasValid = isValid();
		this.set = set;
		if (wasValid != isValid()) {
			if (isValid())
				propertyChanges.firePropertyValid();
			else
				propertyChanges.firePropertyInValid();
		}
	}

	/**
	 * A property that is not required is always valid; a required one once it is set.
	 */
	public boolean isValid() {
		// Read from the type each time, so changing required changes validity without an event.
		return !propertyType.isRequired() || set;
	}

	public String getValidationMessage() {
		return isValid() ? null : NLS.bind(MessageResource.ERR_REQUIRED_PROPERTY_NOT_SET, getDisplayName());
	}

	public void setDefaultValue(Object defaultValue) {
		// Storing a default does not mark the property set.
		propertyType.setDefaultValue(defaultValue);
	}

	public void setRequired(boolean required) {
		// No validity event fires here, even when isValid changes.
		propertyType.setRequired(required);
	}

	/**
	 * Sets the values the property may take and tells the listeners.
	 */
	public void setValidValues(Object[] validValues) {
		propertyType.setValidValues(validValues);
		propertyChanges.firePropertyValidValuesChanged();
	}

	/**
	 * The copy gets a type of its own, so changing one property's type leaves the other as it is.
	 */
	public Object clone() {
		SingleTypedPropertyImpl clone = (SingleTypedPropertyImpl) super.clone();
		// The type copy is shallow, so its default value and valid values array stay shared.
		clone.propertyType = (PropertyTypeImpl) propertyType.clone();
		return clone;
	}
}
