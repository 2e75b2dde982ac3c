package com.ibm.adapter.emd.internal.properties;

import com.ibm.adapter.emd.internal.MessageResource;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * The JNDI name of the predefined connection factory or activation specification a service uses.
 * It is required.
 */
public class JNDITargetProperty extends BaseSingleValuedProperty {

	public static final String JNDI_TARGET_PROPERTY_NAME = "JNDI_TARGET_PROPERTY"; //$NON-NLS-1$

	public JNDITargetProperty(BasePropertyGroup pg, String description) throws CoreException {
		// The display name comes from MessageResource.
		this(pg, MessageResource.JNDI_TARGET_PROPERTY_DISPLAY_NAME, description);
	}

	public JNDITargetProperty(BasePropertyGroup pg, String displayName, String description) throws CoreException {
		super(JNDI_TARGET_PROPERTY_NAME, displayName, description, String.class, pg);
		// Required whichever constructor is used.
		setRequired(true);
	}
}
