/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.ui.utilities;

import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * The controls that show and edit one property. The widget listens to its property and calls
 * {@link #update(int)} with each event type once its controls exist.
 */
public abstract class PropertyUIWidget implements IPropertyChangeListener {

	/** Listener types: push the value on every modification or when the control loses focus. */
	public static final int MODIFY_LISTENER = 0;
	public static final int FOCUS_LISTENER = 1;

	protected IPropertyDescriptor property_;
	protected IPropertyUIWidgetFactory factory_;
	protected int widgetIndent_;
	protected int listenerType_ = MODIFY_LISTENER;
	protected Shell shell_;

	public PropertyUIWidget(IPropertyDescriptor property, IPropertyUIWidgetFactory factory) {
		property_ = property;
		factory_ = factory;
		if (property != null)
			property.addPropertyChangeListener(this);
	}

	public abstract void createControl(Composite parent);

	public abstract String getWidgetValue();

	public abstract void setWidgetValue(String newValue);

	public abstract void update();

	public abstract void update(int propertyChangeType);

	public abstract Control[] getUIControls();

	public abstract Control getDefaultFocusControl();

	public abstract void changeColumnNumber(int newNumber);

	public IPropertyDescriptor getProperty() {
		return property_;
	}

	public void propertyChange(PropertyChangeEvent event) {
		Control[] controls = getUIControls();
		if (controls == null || controls.length == 0 || controls[0] == null || controls[0].isDisposed())
			return;
		update(event.getPropertyChangeType());
	}

	public boolean isEnabled() {
		return property_ == null || property_.isEnabled();
	}

	public void setEnabled(boolean enabled) {
		Control[] controls = getUIControls();
		for (int i = 0; controls != null && i < controls.length; i++)
			if (controls[i] != null && !controls[i].isDisposed())
				controls[i].setEnabled(enabled);
	}

	/** Shows the text as the control's hover help. */
	public void addHoverManager(Control control, String text) {
		if (control != null && text != null)
			control.setToolTipText(text);
	}

	public void setListenerType(int listenerType) {
		listenerType_ = listenerType;
	}

	public int getListenerType() {
		return listenerType_;
	}

	public void setShell(Shell shell) {
		shell_ = shell;
	}

	public Shell getShell() {
		return shell_;
	}

	public void setWidgetIndent(int indent) {
		widgetIndent_ = indent;
	}

	public int getWidgetIndent() {
		return widgetIndent_;
	}

	/** Stops listening to the property and disposes the controls. */
	public void dispose() {
		if (property_ != null)
			property_.removePropertyChangeListener(this);
		Control[] controls = getUIControls();
		for (int i = 0; controls != null && i < controls.length; i++)
			if (controls[i] != null && !controls[i].isDisposed())
				controls[i].dispose();
	}
}
