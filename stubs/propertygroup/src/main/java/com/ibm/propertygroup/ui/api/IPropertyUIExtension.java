/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.ui.api;

import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;
import org.eclipse.swt.widgets.Composite;

/**
 * Supplies the widget for properties with a given ID in property-group pages.
 */
public interface IPropertyUIExtension {

	/** Creates the widget for the property, or returns null to leave it to the default. */
	PropertyUIWidget property2Widget(PropertyUIFactory factory, Composite parent, IPropertyDescriptor property,
			int columnNumber, boolean isSubGroup);

	/** How many grid columns the widget takes. */
	int numberOfColumn(IPropertyDescriptor property);
}
