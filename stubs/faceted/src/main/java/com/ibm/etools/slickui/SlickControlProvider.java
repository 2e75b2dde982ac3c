/*
 * Stand-in for the outside slick UI toolkit (com.ibm.etools.slickui), written from the project's
 * callers: only the members the project calls or overrides.
 */
package com.ibm.etools.slickui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * Provides the controls of one entry of a slick UI list and reports whether what they hold is
 * valid.
 */
public abstract class SlickControlProvider {

	/** Property name of the events sent by {@link #updateValidationState()}. */
	public static final String VALIDATION_STATE = "validationState"; //$NON-NLS-1$

	/** The model the controls edit, as handed to {@link #initialize(Composite, Object)}. */
	protected Object modelObject;

	private final ListenerList listeners = new ListenerList();

	/** Hands the model over before the contents are asked for. */
	public final void initialize(Composite parent, Object model) {
		this.modelObject = model;
		doInitialize(parent);
	}

	/** Called by {@link #initialize(Composite, Object)}; nothing by default. */
	protected void doInitialize(Composite parent) {
	}

	public abstract Composite getContents(Composite parent);

	public IStatus getValidationState() {
		return Status.OK_STATUS;
	}

	/** True unless the validation state is an error. */
	public boolean isContentValid() {
		return getValidationState().getSeverity() != IStatus.ERROR;
	}

	public boolean shouldShow(Object model) {
		return true;
	}

	public void addValidationListener(IPropertyChangeListener listener) {
		listeners.add(listener);
	}

	public void removeValidationListener(IPropertyChangeListener listener) {
		listeners.remove(listener);
	}

	/** Tells the listeners the current validation state. */
	public void updateValidationState() {
		PropertyChangeEvent event = new PropertyChangeEvent(this, VALIDATION_STATE, null, getValidationState());
		for (Object listener : listeners.getListeners()) {
			((IPropertyChangeListener) listener).propertyChange(event);
		}
	}

	public void dispose() {
		listeners.clear();
		modelObject = null;
	}
}
