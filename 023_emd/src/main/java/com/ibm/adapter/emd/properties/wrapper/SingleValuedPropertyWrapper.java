/*
 * Adapts an EMD single-valued property to the property-group ISingleValuedProperty interface.
 * Reads of name, value, flags and validity go straight to the wrapped property rather than to
 * cached copies. The wrapper's own PropertyChangeSupport holds the property-group listeners.
 * propertyChange relays each event from the wrapped property to them, and setValue and
 * setValueAsString ask the vetoable listeners before writing into the wrapped property. The
 * property type is exposed through a PropertyTypeWrapper built around the wrapped property's type.
 */
package com.ibm.adapter.emd.properties.wrapper;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.MessageResource;
import com.ibm.adapter.emd.internal.discovery.EMDDescriptor;
import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyType;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.spi.IVetoableChangeListener;
import com.ibm.propertygroup.spi.PropertyChangeSupport;
import com.ibm.propertygroup.spi.PropertyVetoException;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyChangeListener;
import commonj.connector.metadata.discovery.properties.PropertyEvent;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;

public class SingleValuedPropertyWrapper extends BaseParent implements
		ISingleValuedProperty, PropertyChangeListener {

	/**
	 * Most getters read through to this object, so state such as value, enabled and validity is
	 * not stored in the wrapper.
	 */
	protected SingleValuedProperty emdProperty;

	/**
	 * Built from the wrapped property's type in the constructor and rebuilt in clone.
	 */
	protected PropertyTypeWrapper propertyType;

	public SingleValuedPropertyWrapper(SingleValuedProperty emdProperty,
			String emdVersion) throws CoreException {
		super();
		this.emdProperty = emdProperty;
		// The support object is created before the wrapper subscribes to the wrapped property, so
		// propertyChange has somewhere to relay events from the start.
		this.propertyChanges = new PropertyChangeSupport(this);
		this.propertyType = new PropertyTypeWrapper(this.emdProperty
				.getPropertyType());
		this.emdProperty.addPropertyChangeListener(this);
		this.emdVersion = emdVersion;
	}

	public SingleValuedProperty getWrappedProperty() {
		return emdProperty;
	}

	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		propertyChanges.addPropertyChangeListener(listener);
	}

	public void assignID(String id) throws CoreException {
		// An ID can be assigned only while getID still returns DEFAULT_PROPERTY_IDENTIFIER; any
		// other current ID, including null, is logged and rejected. On version 1.1 or later getID
		// reads the wrapped property's ID, so that is the value compared.
		if ("DEFAULT_PROPERTY_IDENTIFIER".equals(this.getID())) {
			this.propertyID = id;
		} else {
			Status errStatus = new Status(Status.ERROR,
					"com.ibm.adapter.emd", 4,
					MessageResource.ERR_ID_SET, null);
			LogFacility.logErrorMessage(errStatus);
			throw new CoreException(errStatus);
		}

	}

	public Object clone() throws CloneNotSupportedException {
		try {
			// super.clone is shallow. The copy therefore gets its own cloned wrapped property with
			// itself as listener, its own support object with itself as source, and a type wrapper
			// over the clone's type, instead of sharing these with the original.
			SingleValuedPropertyWrapper newWrapper = (SingleValuedPropertyWrapper) super
					.clone();
			newWrapper.emdProperty = (SingleValuedProperty) this.emdProperty
					.clone();
			((SingleValuedProperty) newWrapper.emdProperty)
					.addPropertyChangeListener(newWrapper);
			newWrapper.propertyChanges = new PropertyChangeSupport(newWrapper);
			newWrapper.propertyType = new PropertyTypeWrapper(
					newWrapper.emdProperty.getPropertyType());
			return newWrapper;
		} catch (CloneNotSupportedException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw e;
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
			throw new CloneNotSupportedException(t.getLocalizedMessage());
		}
	}

	public String getDescription() {
		return emdProperty.getDescription();
	}

	public String getDisplayName() {
		return emdProperty.getDisplayName();
	}

	public String getID() {
		// Versions 1.1 and later read the ID from the wrapped property; earlier versions use the
		// locally kept ID that assignID sets.
		if (EMDDescriptor.isEMDSpecVersion11OrLater(emdVersion)) {
			return emdProperty.getID();
		}
		return propertyID;
	}

	public String getName() {
		return emdProperty.getName();
	}

	public int getPropertyFlag() {
		return 4353;
	}

	public IPropertyType getPropertyType() {
		return propertyType;
	}

	public String getValidationMessage() {
		return emdProperty.getValidationMessage();
	}

	public Object getValue() {
		return emdProperty.getValue();
	}

	public String getValueAsString() {
		return emdProperty.getValueAsString();
	}

	public boolean isEnabled() {
		return emdProperty.isEnabled();
	}

	public boolean isSet() {
		return emdProperty.isSet();
	}

	public boolean isValid() {
		return emdProperty.isValid();
	}

	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		propertyChanges.removePropertyChangeListener(listener);
	}

	public void setValue(Object newValue) throws CoreException {
		// A disabled property rejects every write with a logged ERROR CoreException before any
		// vetoable listener is asked.
		if (this.isEnabled()) {
			try {
				try {
					// Vetoable listeners see the current and proposed values first. A veto with
					// error code 0 aborts with an ERROR status. Code 1 stores the value and then
					// throws a WARNING CoreException, so callers must treat that exception as a
					// completed write. Any other code falls through and the value is stored as if
					// not vetoed.
					propertyChanges.fireVetoableChange(emdProperty.getValue(),
							newValue);
				} catch (PropertyVetoException ex) {
					// If the error code is Error then we do not want to do fall
					// through
					if (ex.getErrorCode() == 0) {
						Status errStatus = new Status(
								Status.ERROR,
								"com.ibm.adapter.emd",
								4,
								(ex.getLocalizedMessage() != null) ? ex
										.getLocalizedMessage() : "", ex);

						throw new CoreException(errStatus);
					}
					// If the error code is INFO then set the value anyway and
					// report a warning
					else if (ex.getErrorCode() == 1) {
						Status warnStatus = new Status(Status.WARNING,
								"com.ibm.adapter.emd",
								2,
								(ex.getLocalizedMessage() != null) ? ex
										.getLocalizedMessage() : "", ex);

						emdProperty.setValue(newValue);
						throw new CoreException(warnStatus);
					}
				}

				// Reached when no listener vetoed or the veto code was neither 0 nor 1.
				emdProperty.setValue(newValue);
			} catch (MetadataException e) {
				// A MetadataException from the wrapped property, including one raised in the code
				// 1 path, becomes an ERROR CoreException and, unlike the disabled case, is not
				// logged here.
				Status errStatus = new Status(Status.ERROR,
						"com.ibm.adapter.emd",
						4, e.getLocalizedMessage(), e);
				throw new CoreException(errStatus);
			}
		} else {
			Status errStatus = new Status(Status.ERROR,
					"com.ibm.adapter.emd",
					4,
					MessageResource.ERR_PROPERTY_IS_DISABLED, null);
			LogFacility.logErrorMessage(errStatus);
			throw new CoreException(errStatus);
		}
	}

	public void setValueAsString(String newValue) throws CoreException {
		if (this.isEnabled()) {
			try {
				try {
					// Same veto protocol as setValue; listeners get the current object value as
					// the old value and the string as the new value.
					propertyChanges.fireVetoableChange(emdProperty.getValue(),
							newValue);
				} catch (PropertyVetoException ex) {
					// If the error code is Error then we do not want to do fall
					// through
					if (ex.getErrorCode() == 0) {
						Status errStatus = new Status(
								Status.ERROR,
								"com.ibm.adapter.emd",
								4,
								(ex.getLocalizedMessage() != null) ? ex
										.getLocalizedMessage() : "", ex);

						throw new CoreException(errStatus);
					}
					// If the error code is INFO then set the value anyway and
					// report a warning
					else if (ex.getErrorCode() == 1) {
						Status warnStatus = new Status(Status.WARNING,
								"com.ibm.adapter.emd",
								2,
								(ex.getLocalizedMessage() != null) ? ex
										.getLocalizedMessage() : "", ex);

						emdProperty.setValueAsString(newValue);
						throw new CoreException(warnStatus);
					}
				}
				// The string is handed unchanged to the wrapped property's setValueAsString.
				emdProperty.setValueAsString(newValue);
			} catch (MetadataException e) {
				Status errStatus = new Status(Status.ERROR,
						"com.ibm.adapter.emd",
						4, e.getLocalizedMessage(), e);
				throw new CoreException(errStatus);
			}
		} else {
			Status errStatus = new Status(Status.ERROR,
					"com.ibm.adapter.emd",
					4,
					MessageResource.ERR_PROPERTY_IS_DISABLED, null);
			LogFacility.logErrorMessage(errStatus);
			throw new CoreException(errStatus);
		}
	}

	public void unSet() {
		// Goes straight to the wrapped property with no enabled check and no veto; any event it
		// raises reaches listeners through propertyChange.
		emdProperty.unSet();
	}

	public void propertyChange(PropertyEvent evt) {
		// Only events from the wrapped property are relayed. Type 0 fires a value change with old
		// and new values, 1 and 2 fire enabled true and false, 3 valid values changed, 4 valid and
		// 5 invalid; other types are dropped.
		if (evt.getSource() == emdProperty) {
			int type = evt.getPropertyChangeType();
			if (type == 2) {
				propertyChanges.firePropertyEnabledChange(false);
			} else if (type == 1) {
				propertyChanges.firePropertyEnabledChange(true);
			} else if (type == 3) {
				propertyChanges.firePropertyValidValuesChanged();
			} else if (type == 0) {
				propertyChanges.firePropertyValueChange(evt.getOldValue(), evt
						.getNewValue());
			} else if (type == 4) {
				propertyChanges.firePropertyValid();
			} else if (type == 5) {
				propertyChanges.firePropertyInValid();
			}
		}
	}

	public void addVetoablePropertyChangeListener(IVetoableChangeListener listener) {
		propertyChanges.addVetoableChangeListener(listener);
	}

	public void removeVetoablePropertyChangeListener(IVetoableChangeListener listener) {
		propertyChanges.removeVetoableChangeListener(listener);
	}

	public void setHidden(boolean hidden) {
		// getPropertyType returns the propertyType field, which the constructor and clone set to a
		// PropertyTypeWrapper, so the cast matches what they build.
		PropertyTypeWrapper type = (PropertyTypeWrapper) getPropertyType();
		type.setHidden(hidden);

	}

}
