package com.ibm.adapter.command.internal.ant;

import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * A nested Ant element holding one named string value.
 * 
 * @see com.ibm.propertygroup.spi.BaseSingleValuedProperty
 */
public class SingleValuedProperty extends AntPropertyDescriptor {

	private String value;

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}

	/**
	 * Returns a ISingleValuedProperty object
	 * 
	 * @return ISingleValuedProperty
	 * 
	 * @see AntPropertyDescriptor#getProperty()
	 */
	public ISingleValuedProperty getProperty() throws CoreException {
		// Only the name and the String type are passed; the other arguments stay null.
		BaseSingleValuedProperty property = new BaseSingleValuedProperty(getName(), null, null, String.class, null);
		// Stored as given, so the value is null when the element has no value attribute.
		property.setValue(this.value);
		return property;
	}
}
