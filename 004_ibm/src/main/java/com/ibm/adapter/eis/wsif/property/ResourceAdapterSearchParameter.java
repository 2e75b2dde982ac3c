/*
 * A single-valued property whose value type is fixed to String by its constructor, which also sets
 * its default to an empty string.
 */
package com.ibm.adapter.eis.wsif.property;

import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

public class ResourceAdapterSearchParameter extends BaseSingleValuedProperty {
	public ResourceAdapterSearchParameter(String name, String description) throws CoreException {
		super(name, null, description, String.class, null);
		setDefaultValue("");
	}	
}
