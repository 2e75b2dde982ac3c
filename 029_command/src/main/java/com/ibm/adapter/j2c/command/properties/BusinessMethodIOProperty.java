/*
 * String-valued property for a business method's input or output type, which records whether it is
 * the input side and whether import is supported.
 */
package com.ibm.adapter.j2c.command.properties;

import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

public class BusinessMethodIOProperty extends BaseSingleValuedProperty {

	protected boolean isInput_;
	/**
	 * Stays false until setSupportImport is called.
	 */
	protected boolean supportImport_;

	public BusinessMethodIOProperty(String name, String displayName, String description, BasePropertyGroup parent, boolean isInput) throws CoreException {
		super(name, displayName, description, String.class, parent);
		// Set only here, with no setter, so a property cannot switch between input and output
		// later.
		this.isInput_ = isInput;
	}

	public String getID() {
		return "com.ibm.j2c.ui.internal.properties.BusinessMethodIOProperty";
	}

	public boolean isInput() {
		return isInput_;
	}	

	public void setSupportImport(boolean supportImport) {
		supportImport_ = supportImport;
	}

	public boolean getSupportImport() {
		return supportImport_;
	}

	/**
	 * Assigns the inherited enabled field directly, bypassing setEnabled. The method property
	 * group uses this to enable the output briefly while copying the input into it, then restores
	 * the earlier state.
	 */
	public void internalSetEnabled(boolean b) {
		enabled = b;
	}
}
