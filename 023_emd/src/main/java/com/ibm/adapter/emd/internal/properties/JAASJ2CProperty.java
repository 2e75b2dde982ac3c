package com.ibm.adapter.emd.internal.properties;

import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * The J2C authentication alias a service signs on with.
 */
public class JAASJ2CProperty extends BaseSingleValuedProperty {

	public static final String JAAS_J2C_PROPERTY_NAME = "JAAS_J2C_PROPERTY"; //$NON-NLS-1$

	public JAASJ2CProperty(BasePropertyGroup pg, String displayName, String description) throws CoreException {
		// Every instance has the name JAAS_J2C_PROPERTY and holds a String.
		super(JAAS_J2C_PROPERTY_NAME, displayName, description, String.class, pg);
	}
}
