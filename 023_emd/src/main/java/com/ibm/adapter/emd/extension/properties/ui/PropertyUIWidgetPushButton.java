/*
 * Shows a property as a single SWT push button labelled with its display name, with hover text
 * from its description. createControl must run before update, getUIControls or changeColumnNumber,
 * since they use the button it creates. The button holds no value: getWidgetValue returns null and
 * setWidgetValue does nothing, so whatever a press does is left to listeners added through
 * getButton.
 */
package com.ibm.adapter.emd.extension.properties.ui;

import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Widget class for a push button property
 * 
 */
public class PropertyUIWidgetPushButton extends PropertyUIWidget {

	// number of columns this widget will use
	private int columnNumber_ = 0;

	private Button button_ = null;

	public PropertyUIWidgetPushButton(IPropertyDescriptor pro,
			IPropertyUIWidgetFactory factory, int columnNumber) {
		super(pro, factory);
		columnNumber_ = columnNumber;
	}

	/**
	 * @see com.ibm.propertygroup.ui.utilities.PropertyUIWidget#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {

		button_ = factory_.createButton(parent, property_.getDisplayName(),
				SWT.PUSH);

		addHoverManager(button_, property_.getDescription());

		GridData gd = new GridData();
		if (widgetIndent_ > 0)
			gd.horizontalIndent = widgetIndent_;

		// A span is set only above one column; a column number of 0 or 1 keeps the GridData
		// default span.
		if (columnNumber_ > 1)
			gd.horizontalSpan = columnNumber_;

		button_.setLayoutData(gd);
		// Passes a disabled state already held by the widget on to the button just created.
		if (!isEnabled())
			setEnabled(false);
	}

	/**
	 * @see com.ibm.propertygroup.ui.utilities.PropertyUIWidget#getWidgetValue()
	 */
	public String getWidgetValue() {
		return null;
	}

	/**
	 * @see com.ibm.propertygroup.ui.utilities.PropertyUIWidget#setWidgetValue(java.lang.String)
	 */
	public void setWidgetValue(String newValue) {
	}

	/**
	 * @see com.ibm.propertygroup.ui.utilities.PropertyUIWidget#update()
	 */
	public void update() {
		// Change type 0 matches neither case below, so this call leaves the enabled state as it
		// is.
		update(0);
	}

	/**
	 * @see com.ibm.propertygroup.ui.utilities.PropertyUIWidget#update(int)
	 */
	public void update(int propertyChangeType) {

		// change type 1 enables the button, change type 2 disables it
		switch (propertyChangeType) {
		case 1:
			setEnabled(true);
			break;
		case 2:
			setEnabled(false);
			break;
		}

	}

	/**
	 * @see com.ibm.propertygroup.ui.utilities.PropertyUIWidget#getUIControls()
	 */
	public Control[] getUIControls() {
		return new Control[] { button_ };
	}

	/**
	 * @see com.ibm.propertygroup.ui.utilities.PropertyUIWidget#getDefaultFocusControl()
	 */
	public Control getDefaultFocusControl() {
		return button_;
	}

	/**
	 * @see com.ibm.propertygroup.ui.utilities.PropertyUIWidget#changeColumnNumber(int)
	 */
	public void changeColumnNumber(int newNumber) {
		if (newNumber == columnNumber_)
			return;
		// Relies on the GridData set in createControl; unlike there, any new number is written as
		// the span, including 1.
		GridData gd = (GridData) button_.getLayoutData();
		gd.horizontalSpan = newNumber;
		columnNumber_ = newNumber;
	}

	public Button getButton() {
		return button_;
	}

}
