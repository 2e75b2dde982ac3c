/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.ui.internal.widgets;

import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.IPropertyType;
import com.ibm.propertygroup.ISingleTypedProperty;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIWidgetInfo;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A label and a text field for a single-valued property. Typed text is set on the property as
 * its value (on every change or on focus loss, by listener type); property changes refresh
 * the field.
 */
public class PropertyUIWidgetText extends PropertyUIWidget {

	protected int columnNumber_;
	protected int widgetStyle_ = -1;
	protected boolean showLabel_ = true;
	protected IPropertyType propertyType_;
	protected Label label_;
	protected Text text_;
	protected TextContentAssist textContentAssist_;
	private boolean updating_;

	public PropertyUIWidgetText(IProperty property, IPropertyUIWidgetFactory factory) {
		this(property, factory, 1);
	}

	public PropertyUIWidgetText(IProperty property, IPropertyUIWidgetFactory factory, int columnNumber) {
		this(property, factory, columnNumber, null);
	}

	public PropertyUIWidgetText(IProperty property, IPropertyUIWidgetFactory factory, int columnNumber,
			PropertyUIWidgetInfo info) {
		super(property, factory);
		columnNumber_ = columnNumber;
		if (property instanceof ISingleTypedProperty)
			propertyType_ = ((ISingleTypedProperty) property).getPropertyType();
		if (info != null) {
			widgetStyle_ = info.getStyle();
			showLabel_ = info.isShowLabel();
		}
	}

	public void createControl(Composite parent) {
		if (showLabel_)
			createLabel(parent);
		createText(parent);
		GridData gd = (GridData) text_.getLayoutData();
		if (gd != null && columnNumber_ > 1)
			gd.horizontalSpan = columnNumber_;
		setWidgetValue(valueOf());
		if (listenerType_ == FOCUS_LISTENER) {
			text_.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					push();
				}
			});
		} else {
			text_.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					push();
				}
			});
		}
		if (!isEnabled())
			setEnabled(false);
	}

	protected void createLabel(Composite parent) {
		label_ = factory_.createLabel(parent, property_.getDisplayName() + ":", SWT.NONE);
		GridData gd = new GridData(SWT.BEGINNING, SWT.CENTER, false, false);
		if (widgetIndent_ > 0)
			gd.horizontalIndent = widgetIndent_;
		label_.setLayoutData(gd);
	}

	protected void createText(Composite parent) {
		int style = (widgetStyle_ == -1) ? factory_.getBorderStyle() | SWT.SINGLE : widgetStyle_;
		textContentAssist_ = factory_.createTextWithContentAssist(parent, style, null);
		text_ = textContentAssist_.getTextField();
		text_.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		addHoverManager(text_, property_.getDescription());
		if (propertyType_ != null && propertyType_.isSensitive())
			text_.setEchoChar('*');
	}

	private String valueOf() {
		if (property_ instanceof ISingleValuedProperty)
			return ((ISingleValuedProperty) property_).getValueAsString();
		return null;
	}

	private void push() {
		if (updating_ || !(property_ instanceof ISingleValuedProperty))
			return;
		try {
			((ISingleValuedProperty) property_).setValueAsString(getWidgetValue());
		} catch (CoreException e) {
			text_.setToolTipText(e.getStatus().getMessage());
		}
	}

	public String getWidgetValue() {
		return (text_ == null || text_.isDisposed()) ? null : text_.getText();
	}

	public void setWidgetValue(String newValue) {
		if (text_ == null || text_.isDisposed())
			return;
		String shown = (newValue == null) ? "" : newValue;
		if (shown.equals(text_.getText()))
			return;
		updating_ = true;
		try {
			text_.setText(shown);
		} finally {
			updating_ = false;
		}
	}

	public void update() {
		setWidgetValue(valueOf());
		setEnabled(isEnabled());
	}

	public void update(int propertyChangeType) {
		switch (propertyChangeType) {
		case 1:
			setEnabled(true);
			break;
		case 2:
			setEnabled(false);
			break;
		default:
			setWidgetValue(valueOf());
			break;
		}
	}

	public Control[] getUIControls() {
		if (label_ == null)
			return new Control[] { text_ };
		return new Control[] { label_, text_ };
	}

	public Control getDefaultFocusControl() {
		return text_;
	}

	public void changeColumnNumber(int newNumber) {
		if (newNumber == columnNumber_ || text_ == null)
			return;
		GridData gd = (GridData) text_.getLayoutData();
		gd.horizontalSpan = newNumber;
		columnNumber_ = newNumber;
	}
}
