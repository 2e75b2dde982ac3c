/*
 * Mirrors an EMD single-valued File property as a property-group folder property whose values are
 * EMF file URIs, and keeps the two in step. The constructors copy the flags, default, valid values
 * and current value from the EMD property, then register the wrapper as its change listener. Edits
 * made here go through setValue, which turns the URI into a File, writes it to the EMD property
 * with the listener detached, then updates the local value and rolls back on failure. Events
 * raised by the EMD property reach propertyChange, which updates only the local side. clone gives
 * each copy its own EMD property and listener.
 */
package com.ibm.adapter.emd.properties.wrapper;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.MessageResource;
import com.ibm.adapter.emd.internal.discovery.EMDDescriptor;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.common.FolderProperty;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyChangeListener;
import commonj.connector.metadata.discovery.properties.PropertyEvent;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

import java.io.File;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;

/**
 * Implementation of a FolderProperty which wraps an EMD folder property
 */
public class FolderPropertyWrapper extends FolderProperty implements
		PropertyChangeListener {

	/**
	 * Source of truth for the value; every local change is written here first, and its events are
	 * read back in propertyChange.
	 */
	protected SingleValuedProperty emdProperty;
	private String emdVersion = null;

	/**
	 * @param emdProperty
	 *            - extended EMD folder property
	 * @param parentGroup
	 *            - parent property group for property
	 * @param emdVersion
	 *            - EMD version for the discovered metadata
	 * @throws CoreException
	 */
	public FolderPropertyWrapper(
			commonj.connector.metadata.discovery.properties.extensions.FolderProperty emdProperty,
			BasePropertyGroup parentGroup, String emdVersion)
			throws CoreException {
		// The chained call must come first, so the ID is copied afterwards, and only when non-null
		// so the superclass ID is kept otherwise.
		this(emdProperty, parentGroup, emdProperty.mustExist(), emdVersion);
		if (emdProperty.getID() != null) {
			this.propertyID = emdProperty.getID();
		}
	}

	/**
	 * @param emdProperty
	 *            - base EMD property
	 * @param parentGroup
	 *            - parent property group for property
	 * @throws CoreException
	 */
	public FolderPropertyWrapper(SingleValuedProperty emdProperty,
			BasePropertyGroup parentGroup) throws CoreException {
		// Plain EMD properties carry no mustExist flag, so this form assumes true and spec version
		// 1.0.
		this(emdProperty, parentGroup, true, EMDDescriptor.EMD_SPEC_VERSION_1_0);
	}

	/**
	 * Constructor to wrap an EMD folder property with a property group
	 * folder property.
	 * 
	 * @param emdProperty
	 *            - extended EMD property
	 */
	FolderPropertyWrapper(SingleValuedProperty emdProperty,
			BasePropertyGroup parentGroup, boolean mustExist, String emdVersion)
			throws CoreException {
		super(emdProperty.getName(), emdProperty.getDisplayName(), emdProperty
				.getDescription(), parentGroup, mustExist);

		this.emdVersion = emdVersion;

		try {
			this.emdProperty = emdProperty;

			// Only properties typed exactly as java.io.File are accepted. The CoreException thrown
			// here is itself caught by the Throwable handler below, which logs and rethrows a new
			// one with the same message.
			if (emdProperty.getPropertyType().getType() != java.io.File.class) {
				Status status = new Status(IStatus.ERROR,
						"com.ibm.adapter.emd", IStatus.ERROR,
						MessageResource.MSG_ERROR_NOT_FILE_PROP, null);
				LogFacility.logErrorMessage(status);
				throw new CoreException(status);
			}

			setExpert(emdProperty.getPropertyType().isExpert());
			setEnabled(emdProperty.isEnabled());
			setHidden(emdProperty.getPropertyType().isHidden());
			setSensitive(emdProperty.getPropertyType().isSensitive());
			setReadOnly(emdProperty.getPropertyType().isReadOnly());
			setRequired(emdProperty.getPropertyType().isRequired());

			Object defaultValue = emdProperty.getPropertyType()
					.getDefaultValue();
			// The default is converted through toString, so a default File for /tmp/out becomes
			// the file URI file:/tmp/out.
			if (defaultValue != null)
				setDefaultValue(URI.createFileURI(defaultValue.toString()));

			Object validValues[] = emdProperty.getPropertyType()
					.getValidValues();
			setValidValues(validValues);

			if (emdProperty.getValue() != null) {
				// setValue is overridden, so this call runs the wrapper's version, which also
				// writes the converted File back to the EMD property before setting the local
				// value.
				setValue(URI.createFileURI(((File) emdProperty.getValue())
						.getPath()));
			}

			emdProperty.addPropertyChangeListener(this);
		} catch (Throwable t) {
			// Every failure during construction surfaces as a CoreException whose message is the
			// cause's message or an empty string; the cause itself is not attached.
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

		// Identity check ignores events from any other property, such as the EMD copy held by a
		// clone.
		if (evt.getSource() == emdProperty) {

			int propertyChangeType = evt.getPropertyChangeType();

			if (propertyChangeType == 0) { // value changed
				try {
					if (evt.getNewValue() != null) {
						String fileLocation = evt.getNewValue().toString();
						URI uri = URI.createFileURI(fileLocation);
						// Calls the superclass setter directly so the change is not written back
						// to the EMD property, which would raise another event.
						super.setValue(uri);
					} else {
						super.setValue(null);
					}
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
			// super.clone is shallow and would leave both wrappers sharing one EMD property, so
			// the clone gets its own copy and listens to it.
			FolderPropertyWrapper clone = (FolderPropertyWrapper) super.clone();
			clone.emdProperty = (SingleValuedProperty) this.emdProperty.clone();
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
		// Both old values are kept so either side can be rolled back if the other side rejects the
		// change.
		Object oldValue = super.getValue();

		Object oldEmdValue = emdProperty.getValue();

		try {
			// Detached so the EMD property's own change event does not call propertyChange during
			// this update; the finally block reattaches it on every path.
			emdProperty.removePropertyChangeListener(this);

			File file = null;
			if (newValue != null) {
				// A value that is not a URI fails the cast, and a non-file URI gives a null path
				// that makes new File throw; both land in the Throwable handler.
				String fileLocation = ((URI) newValue).toFileString();
				file = new File(fileLocation);
			}
			// The EMD side is written first, so a MetadataException leaves the local value
			// untouched.
			emdProperty.setValue(file);

			super.setValue(newValue);
		} catch (MetadataException me) {
			super.setValue(oldValue);
			Status status = new Status(IStatus.ERROR, "com.ibm.adapter.emd",
					IStatus.ERROR, me.getLocalizedMessage(), me);
			throw new CoreException(status);
		} catch (CoreException ce) {
			try {
				emdProperty.setValue(oldEmdValue);
				// Rethrown inside the try so that the MetadataException handler covers only a
				// failed restore.
				throw ce;
			} catch (MetadataException me) {
				Status status = new Status(IStatus.ERROR,
						"com.ibm.adapter.emd", IStatus.ERROR,
						(me.getLocalizedMessage() == null ? "" : me
								.getLocalizedMessage()), me);
				LogFacility.logErrorMessage(status);
				throw new CoreException(status);
			}
		} catch (Throwable t) {
			super.setValue(oldValue);

			Status status = new Status(IStatus.ERROR, "com.ibm.adapter.emd",
					IStatus.ERROR,
					(t.getLocalizedMessage() == null ? "" : t
							.getLocalizedMessage()), t);
			LogFacility.logErrorMessage(status);
			throw new CoreException(status);
		} finally {

			this.emdProperty.addPropertyChangeListener(this);
		}
	}

	/**
	 * Retrieve the EMD Property which has been wrapped
	 * 
	 * @return SingleValuedProperty - wrapped property
	 */
	public SingleValuedProperty getWrappedProperty() {
		// Returns the live EMD property; on a clone this is the clone's own copy.
		return this.emdProperty;
	}

}
