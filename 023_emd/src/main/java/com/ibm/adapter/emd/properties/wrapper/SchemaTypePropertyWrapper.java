/*
 * Wraps an EMD schema-type property in the property-group schema-type property class and keeps the
 * two in step. The constructor copies the wrapped property's name, flags, default, valid values
 * and value into the superclass, then subscribes to the wrapped property's events. Setters write
 * to the wrapped property first and only then to the superclass. propertyChange applies incoming
 * events through super calls, so nothing is echoed back. The EMD version string given at
 * construction decides how setType reaches the wrapped property.
 */
package com.ibm.adapter.emd.properties.wrapper;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.discovery.EMDDescriptor;
import commonj.connector.metadata.discovery.properties.extensions.SchemaTypeProperty;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyChangeListener;
import commonj.connector.metadata.discovery.properties.PropertyEvent;

import java.lang.reflect.Method;
import java.net.URI;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;

public class SchemaTypePropertyWrapper extends
		com.ibm.propertygroup.spi.common.SchemaTypeProperty implements
		PropertyChangeListener {

	// Reference to EMD property
	protected SchemaTypeProperty emdProperty;
	// EMD version to which this property wrapper corresponds.
	String emdVersion = null;

	/**
	 * Construct a property wrapper based around an EMD property
	 * 
	 * @param emdProperty
	 */
	public SchemaTypePropertyWrapper(SchemaTypeProperty emdProperty,
			String emdVersion) throws CoreException {
		super(emdProperty.getName(), emdProperty.getDisplayName(), emdProperty
				.getDescription(), null);
		this.emdVersion = emdVersion;
		// A null ID from the wrapped property leaves propertyID as the superclass constructor left
		// it.
		if (emdProperty.getID() != null) {
			this.propertyID = emdProperty.getID();
		}
		try {
			this.emdProperty = emdProperty;
			this.setExpert(emdProperty.getPropertyType().isExpert());
			this.setEnabled(emdProperty.isEnabled());
			this.setHidden(emdProperty.getPropertyType().isHidden());
			this.setSensitive(emdProperty.getPropertyType().isSensitive());
			this.setReadOnly(emdProperty.getPropertyType().isReadOnly());
			this.setRequired(emdProperty.getPropertyType().isRequired());
			Object defValue = emdProperty.getPropertyType().getDefaultValue();
			if (defValue != null) {
				this.setDefaultValue(defValue);
			}
			// Valid values are copied even when null, unlike the default value and the value,
			// which are copied only when present.
			Object[] vv = emdProperty.getPropertyType().getValidValues();
			this.setValidValues(vv);

			if (emdProperty.getValue() != null) {
				// This resolves to the overriding setValue below, so the value is also written
				// back into the wrapped property before the superclass stores it.
				this.setValue(emdProperty.getValue());
			}
			// Register ourself as a listener to the wrapped property
			emdProperty.addPropertyChangeListener(this);
		} catch (Throwable t) {
			// Any failure while copying state, including runtime errors, is logged and rethrown as
			// an ERROR CoreException; a null message becomes an empty string.
			Status s = new Status(
					Status.ERROR,
					"com.ibm.adapter.emd",
					4,
					(t.getLocalizedMessage() != null) ? t
							.getLocalizedMessage() : "",
					null);

			LogFacility.logErrorMessage(s);
			throw new CoreException(s);
		}
	}

	// All events from the EMD property will be routed to this method.
	public void propertyChange(PropertyEvent evt) {
		// Events from any other source are ignored, and each handled type updates only this
		// object's superclass state.
		if (evt.getSource() == emdProperty) {
			int type = evt.getPropertyChangeType();
			if (type == 0) {
				try {
					// super.setValue bypasses the overriding setValue, which would write the same
					// value back into the wrapped property and raise another event.
					super.setValue(evt.getNewValue());
				} catch (CoreException e) {
					LogFacility.logErrorMessage(e.getStatus());
				}
			} else if (type == 2) {
				this.setEnabled(false);
			} else if (type == 1) {
				this.setEnabled(true);
			} else if (type == 3) {
				try {
					this.setValidValues((Object[]) evt.getNewValue());
				} catch (CoreException e) {
					LogFacility.logErrorMessage(e.getStatus());
				}
			} else if (type == 4) {
				this.setValid(true, null);
			} else if (type == 5) {
				// The invalid state carries the wrapped property's validation message as read when
				// the event arrives.
				this.setValid(false, emdProperty.getValidationMessage());
			}
		}
	}

	public Object clone() throws CloneNotSupportedException {
		try {
			// super.clone is shallow and would share emdProperty, so the copy gets its own cloned
			// property and registers itself as that clone's listener.
			SchemaTypePropertyWrapper newWrapper = (SchemaTypePropertyWrapper) super
					.clone();
			newWrapper.emdProperty = (SchemaTypeProperty) emdProperty.clone();
			((SchemaTypeProperty) newWrapper.emdProperty)
					.addPropertyChangeListener(newWrapper);
			return newWrapper;
		} catch (CloneNotSupportedException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw e;
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
			throw new CloneNotSupportedException(t.getLocalizedMessage());
		}
	}

	public void setValue(Object newValue) throws CoreException {
		try {
			// Detaching the listener keeps the resulting change event from coming back through
			// propertyChange; finally reattaches it even when the write throws.
			emdProperty.removePropertyChangeListener(this);
			emdProperty.setValue(newValue);
		} catch (MetadataException e) {
			Status errStatus = new Status(Status.ERROR,
					"com.ibm.adapter.emd", 4,
					e.getLocalizedMessage(), e);
			throw new CoreException(errStatus);
		} finally {
			emdProperty.addPropertyChangeListener(this);
		}
		// Reached only when the wrapped property accepted the value, so a rejected value leaves
		// the superclass unchanged.
		super.setValue(newValue);
	}

	public void setLocation(URI uri) throws CoreException {
		try {
			((SchemaTypeProperty) emdProperty).setLocation(uri);
		} catch (MetadataException e) {
			Status errStatus = new Status(Status.ERROR,
					"com.ibm.adapter.emd", 4,
					e.getLocalizedMessage(), e);
			throw new CoreException(errStatus);
		}

		// As with setValue, the superclass location changes only after the wrapped property
		// accepted the URI.
		super.setLocation(uri);
	}
	
	public void setType(boolean input) {
		// The superclass is updated first and unconditionally; on version 1.2 or later the wrapped
		// property is then set through a direct call.
		super.setType(input);
		// if version is 1.2 or later then, setType is part of the extensions of
		// public/spi interface.
		if (EMDDescriptor.isEMDSpecVersion12OrLater(emdVersion)) {
			((SchemaTypeProperty) emdProperty).setType(input);
		} else {
			try {
				// Before 1.2, setType is looked up by reflection on the wrapped property's runtime
				// class; if the lookup or call throws, the exception is dropped and only the
				// superclass holds the new type.
				Method m = emdProperty.getClass().getMethod("setType",
						new Class[] { boolean.class });
				m.invoke(emdProperty, new Object[] { Boolean.valueOf(input) });
			} catch (Exception e) {

			}
		}

	}

	public SchemaTypeProperty getWrappedProperty() {
		return emdProperty;
	}
}
