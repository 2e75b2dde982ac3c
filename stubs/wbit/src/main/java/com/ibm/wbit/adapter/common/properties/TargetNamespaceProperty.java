/*
 * Stand-in for the integration tooling (com.ibm.wbit.*), which no registry serves. Written from
 * the callers in the EIS import/export writer (026): only the members it uses.
 */
package com.ibm.wbit.adapter.common.properties;

import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * The target namespace of the artifact's interface.
 */
public class TargetNamespaceProperty extends BaseSingleValuedProperty {

	public static final String TARGET_NAMESPACE_PROPERTY_NAME = "TargetNamespace"; //$NON-NLS-1$

	public TargetNamespaceProperty(BasePropertyGroup parent) throws CoreException {
		super(TARGET_NAMESPACE_PROPERTY_NAME, "Namespace", "The target namespace of the interface.", String.class, //$NON-NLS-1$ //$NON-NLS-2$
				parent);
		setRequired(true);
	}
}
