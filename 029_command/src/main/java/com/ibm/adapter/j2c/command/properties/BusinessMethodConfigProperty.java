/*
 * Single-valued Boolean property for a business method's config parameter, which reports a fixed
 * identifier string.
 */
package com.ibm.adapter.j2c.command.properties;

import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

public class BusinessMethodConfigProperty extends BaseSingleValuedProperty {

	public BusinessMethodConfigProperty(String name, String displayName, String description, BasePropertyGroup parent) throws CoreException {
		super(name, displayName, description, Boolean.class, parent);
	}

	/**
	 * Returns the same constant for every instance, whatever name the property was created with.
	 */
	public String getID() {
		return "com.ibm.j2c.ui.internal.properties.BusinessMethodConfigProperty";
	}
	

}
