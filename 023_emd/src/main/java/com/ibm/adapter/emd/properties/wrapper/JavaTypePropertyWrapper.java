/*
 * Mirrors an EMD Java-type property as a property-group Java-type property, passing values across
 * unconverted. The constructor copies name, implementation types, flags, default, valid values and
 * the current value, then registers the wrapper as the EMD property's change listener. setValue
 * writes to the EMD property first with the listener detached and sets the local value only if
 * that succeeds, while propertyChange applies EMD-side events to the local state alone. clone
 * gives each copy its own EMD property.
 */
package com.ibm.adapter.emd.properties.wrapper;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.propertygroup.spi.common.JavaTypeProperty;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyChangeListener;
import commonj.connector.metadata.discovery.properties.PropertyEvent;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Implementation of a JavaTypeProperty which wraps an EMD java type property
 */
public class JavaTypePropertyWrapper extends JavaTypeProperty implements
		PropertyChangeListener {

	protected commonj.connector.metadata.discovery.properties.extensions.JavaTypeProperty emdProperty;
	String emdVersion = null;
	
	/**
	 * Constructor to wrap an EMD java type property with a property group
	 * java type property.
	 * 
	 * @param emdProperty
	 *            - extended EMD property
	 */
	public JavaTypePropertyWrapper(
			commonj.connector.metadata.discovery.properties.extensions.JavaTypeProperty emdProperty, String emdVersion)
			throws CoreException {
		// No parent group is passed, and the implementation types from the EMD property are handed
		// to the superclass.
		super(emdProperty.getName(), emdProperty.getDisplayName(), emdProperty
				.getDescription(), null, emdProperty
				.getImplementationTypes());
		
		this.emdVersion = emdVersion;
		if (emdProperty.getID() !=null) {
			this.propertyID = emdProperty.getID();
		}

		// Unlike the folder wrapper there is no type check; any failure while copying state is
		// logged and rethrown as a CoreException without the cause attached.
		try {
			this.emdProperty = emdProperty;

			setExpert(emdProperty.getPropertyType().isExpert());
			setEnabled(emdProperty.isEnabled());
			setHidden(emdProperty.getPropertyType().isHidden());
			setSensitive(emdProperty.getPropertyType().isSensitive());
			setReadOnly(emdProperty.getPropertyType().isReadOnly());
			setRequired(emdProperty.getPropertyType().isRequired());

			Object defaultValue = emdProperty.getPropertyType()
					.getDefaultValue();
			if (defaultValue != null)
				setDefaultValue(defaultValue);

			Object validValues[] = emdProperty.getPropertyType()
					.getValidValues();
			setValidValues(validValues);

			if (emdProperty.getValue() != null) {
				// Runs the overridden setValue, so the current value is also written back to the
				// EMD property before the local copy is set.
				setValue(emdProperty.getValue());
			}
			
			emdProperty.addPropertyChangeListener(this);
		} catch (Throwable t) {
			Status status = new Status(IStatus.ERROR, "com.ibm.adapter.emd",
					IStatus.ERROR, t.getLocalizedMessage() != null ? t
							.getLocalizedMessage() : "", null);
			LogFacility.logErrorMessage(status);
			throw new CoreException(status);
		}
	}

	/**
	 * @see commonj.connector.metadata.discovery.properties.PropertyChangeListener#propertyChange(commonj.connector.metadata.discovery.properties.PropertyEvent)
	 */
	public void propertyChange(PropertyEvent evt) {

		// Only events from the wrapped instance are handled; a clone's EMD copy sends events to
		// the clone instead.
		if (evt.getSource() == emdProperty) {

			int propertyChangeType = evt.getPropertyChangeType();

			if (propertyChangeType == 0) { // value changed
				try {
					// The superclass setter is used so the value is not pushed back to the EMD
					// property.
					super.setValue(evt.getNewValue());
				} catch (CoreException ce) {
					LogFacility.logErrorMessage(ce.getStatus());
				}
			} else if (propertyChangeType == 2) { // disabled
				setEnabled(false);
			} else if (propertyChangeType == 1) { // enabled
				setEnabled(true);
			} else if (propertyChangeType == 3) { // valid values changed
				try {
					setValidValues((Object[]) evt.getNewValue());
				} catch (CoreException ce) {
					LogFacility.logErrorMessage(ce.getStatus());
				}
			} else if (propertyChangeType == 4) { // validation ok
				setValid(true, null);
			} else if (propertyChangeType == 5) { // validation failed
				setValid(false, emdProperty.getValidationMessage());
			}

		}
	}

	/**
	 * Create a clone of the wrapped EMD Property
	 * 
	 * @see java.lang.Cloneable
	 * @return Object - cloned property
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException {
		try {
			// The shallow super.clone would share the EMD property, so it is replaced with a
			// cloned one and the clone registers itself on it.
			JavaTypePropertyWrapper clone = (JavaTypePropertyWrapper) super.clone();
			clone.emdProperty = (commonj.connector.metadata.discovery.properties.extensions.JavaTypeProperty) this.emdProperty.clone();
			clone.emdProperty.addPropertyChangeListener(clone);

			return clone;
		} catch (CloneNotSupportedException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw e;
		} catch (Throwable e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw new CloneNotSupportedException(e.getLocalizedMessage());
		}
	}

	/**
	 * Set the value of the underlying EMD Property
	 * 
	 * @param newValue
	 *            - new property to be set
	 * @throws CoreException
	 */
	public void setValue(Object newValue) throws CoreException {

		// The listener is detached so this write does not echo back through propertyChange, and
		// the finally block reattaches it whether or not the write succeeds.
		try {
			emdProperty.removePropertyChangeListener(this);
			emdProperty.setValue(newValue);
		} catch (MetadataException me) {
			Status status = new Status(IStatus.ERROR, "com.ibm.adapter.emd",
					IStatus.ERROR, me.getLocalizedMessage(), me);
			throw new CoreException(status);
		} finally {
			this.emdProperty.addPropertyChangeListener(this);
		}
		// Reached only when the EMD property accepted the value, so a rejected value changes
		// neither side.
		super.setValue(newValue);
	}

	/**
	 * Retrieve the EMD Property which has been wrapped
	 * 
	 * @return JavaTypeProperty - wrapped property
	 */
	public commonj.connector.metadata.discovery.properties.extensions.JavaTypeProperty getWrappedProperty() {
		// Returns the live EMD property held by this wrapper.
		return this.emdProperty;
	}
}
