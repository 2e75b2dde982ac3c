/*
 * Stand-in for the integration tooling (com.ibm.wbit.*), which no registry serves. Written from
 * the callers in the EIS import/export writer (026): only the members it uses.
 */
package com.ibm.wbit.adapter.common.properties;

import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * Whether calls through an import join the caller's transaction (Boolean). Linked to the
 * adapter's connection properties, it passes its value on to the adapter's property of the same
 * name, if the adapter has one.
 */
public class JoinTxProperty extends BaseSingleValuedProperty {

	public static final String JOIN_TX_PROP_NAME = "JoinTransaction"; //$NON-NLS-1$

	public JoinTxProperty(BasePropertyGroup parent) throws CoreException {
		super(JOIN_TX_PROP_NAME, "Join transaction", //$NON-NLS-1$
				"Whether the calls of the import join the transaction of their caller.", Boolean.class, parent); //$NON-NLS-1$
	}

	public void linkToAdapterProperty(IPropertyGroup adapterProperties) {
		final ISingleValuedProperty adapterProperty = find(adapterProperties);
		if (adapterProperty == null)
			return;
		addPropertyChangeListener(new IPropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if (event.getPropertyChangeType() == PropertyChangeEvent.PROPERTY_VALUE_CHANGE) {
					try {
						adapterProperty.setValue(event.getNewValue());
					} catch (CoreException e) {
						// the adapter refuses the value; its own setting stays
					}
				}
			}
		});
	}

	private static ISingleValuedProperty find(IPropertyGroup group) {
		IPropertyDescriptor[] properties = group.getProperties();
		for (int i = 0; i < properties.length; i++) {
			if (properties[i] instanceof IPropertyGroup) {
				ISingleValuedProperty found = find((IPropertyGroup) properties[i]);
				if (found != null)
					return found;
			} else if (properties[i] instanceof ISingleValuedProperty
					&& JOIN_TX_PROP_NAME.equalsIgnoreCase(properties[i].getName())) {
				return (ISingleValuedProperty) properties[i];
			}
		}
		return null;
	}
}
