/*
 * Builds a push button for a Boolean property and makes each press flip the property's value.
 * property2Widget filters the descriptor and hands off to property2WidgetInternal on a new
 * instance. That method stores the property in prop_ and creates the PropertyUIWidgetPushButton
 * with the factory's listener type, shell and indent. It then creates the control, adds F1 help
 * and attaches the selection listener. The listener reads prop_ on every press, so each button
 * works on the property it was built for.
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

import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;

/**
 * The property for button UI extension
 */
public class PushButtonPropertyUIExtension implements IPropertyUIExtension {

	ISingleValuedProperty prop_ = null;

	public PushButtonPropertyUIExtension() {
		super();
	}

	public PropertyUIWidget property2Widget(PropertyUIFactory factory,
			Composite parent, IPropertyDescriptor property, int colNo,
			boolean isSubGroup) {

		// only applied to single property with type as
		// boolean
		if (PropertyHelper.isSingleTypedProperty(property)) {
			if (((ISingleTypedProperty) property).getPropertyType().isHidden())
				return null;

			// Only Boolean single typed properties qualify; descriptors that are not single typed
			// pass through unchecked.
			if (!((ISingleTypedProperty) property).getPropertyType().getType()
					.equals(Boolean.class))
				return null;
		}

		PushButtonPropertyUIExtension uie = new PushButtonPropertyUIExtension();
		PropertyUIWidget widget = uie.property2WidgetInternal(factory, parent,
				property, colNo, isSubGroup);
		return widget;
	}

	private PropertyUIWidget property2WidgetInternal(PropertyUIFactory uiFactory, Composite parent,
			IPropertyDescriptor property, int colNo, boolean isSubGroup) {

		prop_ = (ISingleValuedProperty) property;

		IPropertyUIWidgetFactory factory = uiFactory.getUIFactory();
		
		// Unlike the multi-line text, the button takes the full colNo, since it has no separate
		// label column.
		PropertyUIWidgetPushButton widget = new PropertyUIWidgetPushButton(
				(IProperty) property, factory, colNo);

		widget.setListenerType(uiFactory.getModificationType());
		if (uiFactory.getShell() != null) {
			widget.setShell(uiFactory.getShell());
		}

		// nested group style 1: indent sub groups by nesting level
		if (uiFactory.getNestedGroupStyle() == 1
				&& uiFactory.getIndent() > 0 && isSubGroup) {
			// The indent grows with depth: an indent of 10 at nesting level 2 gives 20.
			widget.setWidgetIndent(uiFactory.getIndent() * uiFactory.getNestedLevel());
		}

		widget.createControl(parent);

		PropertyUIHelpRegistry.instance().addF1HelpToWidget(widget, property,
				uiFactory);
		
		// listener for button
		widget.getButton().addSelectionListener(new SelectionListener() {
			/**
			 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			/**
			 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {

				// The value is read at press time, not when the button was built, so the toggle
				// starts from whatever the property holds then.
				Boolean value = (Boolean) prop_.getValue();
				try {
				    // toggle the button
				    Boolean valueToSet = (value == null) ? Boolean.TRUE : new Boolean(!value.booleanValue());
					// An unset value becomes TRUE; TRUE becomes FALSE and FALSE becomes TRUE.
					prop_.setValue(valueToSet);
				} catch (CoreException ce) {
				}
			}
		});

		return widget;
	}

	//	 number of columns this widget will use
	public int numberOfColumn(IPropertyDescriptor property) {
		return 1; // one for button
	}
}
