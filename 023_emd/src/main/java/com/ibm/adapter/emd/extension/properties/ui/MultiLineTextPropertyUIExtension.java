/*
 * Builds a multi-line text entry widget for a property when a property UI factory asks for one.
 * property2Widget screens the descriptor, then delegates to property2WidgetInternal on a fresh
 * instance. That method creates the PropertyUIWidgetMultiLineText, copies the listener type, shell
 * and indent settings from the PropertyUIFactory, creates the SWT control and then registers F1
 * help for it. The widget spans the two columns reported by numberOfColumn.
 */
package com.ibm.adapter.emd.extension.properties.ui;

import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.ISingleTypedProperty;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.PropertyHelper;
import com.ibm.propertygroup.ui.api.IPropertyUIExtension;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIHelpRegistry;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;

import org.eclipse.swt.widgets.Composite;

/**
 * The property for Multiline text box UI extension
 */
public class MultiLineTextPropertyUIExtension implements IPropertyUIExtension {

	ISingleValuedProperty prop_ = null;

	public MultiLineTextPropertyUIExtension() {
		super();
	}

	public PropertyUIWidget property2Widget(PropertyUIFactory factory,
			Composite parent, IPropertyDescriptor property, int colNo,
			boolean isSubGroup) {

		// only applied to single property with type as
		// string
		if (PropertyHelper.isSingleTypedProperty(property)) {
			// The hidden and String checks run only for single typed descriptors; any other
			// descriptor skips them and still gets a text widget.
			if (((ISingleTypedProperty) property).getPropertyType().isHidden())
				return null;

			if (!((ISingleTypedProperty) property).getPropertyType().getType()
					.equals(String.class))
				return null;
		}

		// A new instance is built per call, so prop_ is written on that instance rather than on
		// the extension the factory holds.
		MultiLineTextPropertyUIExtension uie = new MultiLineTextPropertyUIExtension();
		PropertyUIWidget widget = uie.property2WidgetInternal(factory, parent,
				property, colNo, isSubGroup);
		return widget;
	}

	private PropertyUIWidget property2WidgetInternal(PropertyUIFactory uiFactory, Composite parent,
			IPropertyDescriptor property, int colNo, boolean isSubGroup) {

		prop_ = (ISingleValuedProperty) property;

		IPropertyUIWidgetFactory factory = uiFactory.getUIFactory();
		
		// The widget receives one column less than colNo, leaving one for the label; for colNo 2
		// it gets 1.
		PropertyUIWidgetMultiLineText widget = new PropertyUIWidgetMultiLineText(
				(IProperty) property, factory, colNo - 1);

		widget.setListenerType(uiFactory.getModificationType());
		if (uiFactory.getShell() != null) {
			widget.setShell(uiFactory.getShell());
		}

		// nested group style 1: indent sub groups by nesting level
		if (uiFactory.getNestedGroupStyle() == 1
				&& uiFactory.getIndent() > 0 && isSubGroup) {
			widget.setWidgetIndent(uiFactory.getIndent() * uiFactory.getNestedLevel());
		}

		widget.createControl(parent);

		PropertyUIHelpRegistry.instance().addF1HelpToWidget(widget, property,
				uiFactory);

		return widget;
	}

	//	 number of columns this widget will use
	public int numberOfColumn(IPropertyDescriptor property) {
		return 2; // one for label, one for entry field
	}
}
