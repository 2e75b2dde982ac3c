package com.ibm.adapter.emd.properties.wrapper;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.MessageResource;
import com.ibm.adapter.emd.internal.discovery.EMDDescriptor;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.common.MultiFolderProperty;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.MultiValuedProperty;
import commonj.connector.metadata.discovery.properties.PropertyChangeListener;
import commonj.connector.metadata.discovery.properties.PropertyEvent;

import java.io.File;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;

/**
 * Implementation of a MultiFolderProperty which wraps an EMD multi valued folder
 * property, on the pattern of MultiFilePropertyWrapper
 */
public class MultiFolderPropertyWrapper extends MultiFolderProperty implements
		PropertyChangeListener {

	/**
	 * The wrapped EMD property. Every change made through this wrapper is applied to it as well.
	 */
	protected MultiValuedProperty emdProperty;
	private String emdVersion = null;

	/**
	 * @param emdProperty
	 *            - EMD property to be wrapped
	 * @param parentGroup
	 *            - parent group which will contain the wrapped property
	 * @param emdVersion
	 *            - EMD version for the discovered metadata
	 * @throws CoreException
	 */
	public MultiFolderPropertyWrapper(
			commonj.connector.metadata.discovery.properties.extensions.MultiFolderProperty emdProperty,
			BasePropertyGroup parentGroup, String emdVersion)
			throws CoreException {
		// The extension supplies its own mustExist. Its ID, when not null, replaces the propertyID
		// set by the shared constructor.
		this(emdProperty, parentGroup, emdProperty.mustExist(), emdVersion);
		if (emdProperty.getID() != null) {
			this.propertyID = emdProperty.getID();
		}
	}

	/**
	 * Constructor for the wrapper of an EMD 1.0 multi valued property of folders; the folders
	 * must exist.
	 * 
	 * @param emdProperty
	 *            - EMD property to be wrapped
	 * @param parentGroup
	 *            - parent group which will contain the wrapped property
	 * @throws CoreException
	 */
	public MultiFolderPropertyWrapper(MultiValuedProperty emdProperty,
			BasePropertyGroup parentGroup) throws CoreException {
		// EMD 1.0 gives no mustExist, so the folders must exist. The 1.0 version turns off every
		// 1.1 call below.
		this(emdProperty, parentGroup, true, EMDDescriptor.EMD_SPEC_VERSION_1_0);
	}

	/**
	 * Shared constructor.
	 */
	MultiFolderPropertyWrapper(MultiValuedProperty emdProperty,
			BasePropertyGroup parentGroup, boolean mustExist, String emdVersion) throws CoreException {
		super(emdProperty.getName(), emdProperty.getDisplayName(), emdProperty
				.getDescription(), parentGroup, mustExist);

		this.emdVersion = emdVersion;

		// Any failure in here is logged and rethrown as a new CoreException carrying its message,
		// or an empty one. This includes the type check's own CoreException and a value that is
		// not a File.
		try {
			this.emdProperty = emdProperty;

			// Only properties whose type is java.io.File can be wrapped.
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
			// The default string becomes a file URI. A null default leaves no default set.
			if (defaultValue != null)
				setDefaultValue(URI.createFileURI(defaultValue.toString()));

			setValidValues(emdProperty.getPropertyType().getValidValues());

			// Duplicate values and selection style exist only from EMD 1.1.
			if (EMDDescriptor.isEMDSpecVersion11OrLater(emdVersion)) {
				setAllowDuplicateValues(emdProperty.allowDuplicateValues());
				// the EMD style 0 is single selection
				setSelectionStyle(emdProperty.getSelectionStyle() == 0 ? SINGLE_SELECTION : MULTIPLE_SELECTION);
			}

			// Values are copied through super.addValue so they are not written back into the EMD
			// property they came from.
			Object values[] = emdProperty.getValues();
			for (int i = 0; i < values.length; i++) {
				File f = (File) values[i];
				super.addValue(URI.createFileURI(f.getPath()), i);
			}

			// remove first so the listener is registered only once
			emdProperty.removePropertyChangeListener(this);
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
		// Events from any other source are ignored.
		if (evt.getSource() == emdProperty) {

			int propertyChangeType = evt.getPropertyChangeType();

			if (propertyChangeType == PropertyEvent.PROPERTY_DISABLED) {
				setEnabled(false);
			} else if (propertyChangeType == PropertyEvent.PROPERTY_ENABLED) {
				setEnabled(true);
			} else if (propertyChangeType == PropertyEvent.PROPERTY_VALID_VALUES_CHANGE) {
				try {
					// A failure to take the new valid values is only logged.
					setValidValues((Object[]) evt.getNewValue());
				} catch (CoreException ce) {
					LogFacility.logErrorMessage(ce.getStatus());
				}
			} else if (propertyChangeType == PropertyEvent.PROPERTY_VALID) {
				setValid(true, null);

			} else if (propertyChangeType == PropertyEvent.PROPERTY_INVALID) {
				// The message comes from the EMD property.
				setValid(false, emdProperty.getValidationMessage());

			} else if (propertyChangeType == PropertyEvent.PROPERTY_VALUE_CHANGE) {
				try {
					// replace the local values with the ones from the event
					super.unSet();
					Object obj = evt.getNewValue();
					if (obj != null) {
						// The new value may be an array of Files, a single File, or another type;
						// any other type yields no values, so the list stays cleared.
						File values[] = new File[0];
						if (obj.getClass().isArray()) {
							// An array value is taken as File[].
							values = (File[]) evt.getNewValue();
						} else if (obj instanceof File) {
							values = new File[1];
							values[0] = (File) obj;
						}

						for (int i = 0; i < values.length; i++) {
							// For a File, toString is its path.
							String fileLocation = values[i].toString();
							URI uri = URI.createFileURI(fileLocation);
							// The super call fills only the local list, since the EMD property
							// already holds these values.
							super.addValue(uri, i);
						}
					}
				} catch (CoreException ce) {
					LogFacility.logErrorMessage(ce.getStatus());
				}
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
			// The clone gets its own copy of the EMD property and listens to it, so the clone and
			// the original stay independent. Any failure other than CloneNotSupportedException
			// becomes one.
			MultiFolderPropertyWrapper clone = (MultiFolderPropertyWrapper) super.clone();
			clone.emdProperty = (MultiValuedProperty) this.emdProperty.clone();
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
	 * Add the provided folder as a value at the provided index.
	 * 
	 * @see org.eclipse.emf.common.util.URI
	 * @param value
	 *            - URI pointing to the folder
	 * @param idx
	 *            - index using zero-based indexing
	 * @throws CoreException
	 */
	public void addValue(Object value, int idx) throws CoreException,
			IndexOutOfBoundsException {

		try {
			
			// The listener is detached during the EMD update to avoid re-entering propertyChange;
			// finally reattaches it even on failure.
			emdProperty.removePropertyChangeListener(this);
			// The value must be a URI or null. Another type throws ClassCastException before the
			// EMD add, and the listener is still reattached.
			URI fileURI = (URI) value;
			
			String fileLocation = null;
			if(fileURI != null){
				fileLocation = fileURI.toFileString();
			}
			
			File file = null;
			// A null URI, or one with no file form, is passed to the EMD property as a null File.
			if(fileLocation != null){
				file = new File(fileLocation);
			}
			
			emdProperty.addValue(file, idx);
		} catch (MetadataException me) {
			Status status = new Status(IStatus.ERROR, "com.ibm.adapter.emd",
					IStatus.ERROR, me.getLocalizedMessage(), me);
			// On a MetadataException the local list is left unchanged.
			throw new CoreException(status);
		} finally {
			emdProperty.addPropertyChangeListener(this);
		}
		// The local value is added only after the EMD add succeeds; an IndexOutOfBoundsException
		// from either side propagates to the caller.
		super.addValue(value, idx);
	}


	/**
	 * Remove the value for the provided index.
	 * 
	 * @param idx
	 *            - index value for removing the value
	 * @return Object - object which was removed
	 */
	public Object removeValue(int idx) {
		// Detached so the EMD removal does not come back through propertyChange.
		emdProperty.removePropertyChangeListener(this);
		// The index is removed from the EMD side first; both lists are expected to hold the same
		// values in the same order.
		emdProperty.removeValue(idx);
		emdProperty.addPropertyChangeListener(this);

		// The result is the local value that was removed.
		Object o = super.removeValue(idx);
		
		return o;
	}

	/**
	 * @param value
	 *            - URI pointing to the folder to be removed
	 * @return boolean - whether the value was removed
	 */
	public boolean removeValue(Object value) {
		
		// The result reflects only the local removal, even when the EMD side also changes.
		boolean removed = super.removeValue(value);
		
		// A null value is removed only locally; it is never looked up in the EMD values.
		if (value == null)
			return removed;
		
		Object[] values = emdProperty.getValues();
		URI fileURI = (URI) value;
		// A non-null value must be a URI with a file form; a null file string makes new File throw
		// NullPointerException.
		File file = new File(fileURI.toFileString());
		File f = null;
		boolean found = false;
		
		for (int i = 0; i < values.length; i++) {
			f = (File) values[i];
			// Only the first EMD entry equal to the file is removed, so with duplicates one copy
			// is removed on each side.
			if (f!=null && f.equals(file)) {
				found = true;
				break;
			}
		}
		
		// The EMD side changes only when an equal File is found.
		if (found) {
			emdProperty.removePropertyChangeListener(this);
			emdProperty.removeValue(f);
			emdProperty.addPropertyChangeListener(this);
		}
			
		return removed;
	}
	
	/**
	 * Remove the value that is equal to the provided String representation of
	 * the folder location.
	 * 
	 * @param value
	 *            - String location to be used to find and remove the folder
	 *            reference
	 * @return boolean - value which signifies whether value was successfully
	 *         removed
	 * @throws CoreException
	 */
	public boolean removeValueAsString(String value) throws CoreException {
		// The string is removed from the EMD side first; the result is the local result.
		emdProperty.removePropertyChangeListener(this);
		emdProperty.removeValueAsString(value);
		emdProperty.addPropertyChangeListener(this);

		return super.removeValueAsString(value);
	}



	public void setSelection(int[] indices) {
		if (EMDDescriptor.isEMDSpecVersion11OrLater(this.emdVersion)){
			// Selection is forwarded to the EMD property only on 1.1 or later metadata; earlier
			// versions keep it locally.
			this.emdProperty.setSelection(indices);
		}
		// The local selection is always set.
		super.setSelection(indices);
	}

	public int getSelectionStyle() {
		if (EMDDescriptor.isEMDSpecVersion11OrLater(this.emdVersion)){
			// Before EMD 1.1, this always reports multi selection (1) and never allows duplicate
			// values.
			return this.emdProperty.getSelectionStyle();
		}
		// multi selection
		return 1;
	}

	public boolean allowDuplicateValues() {
		if (EMDDescriptor.isEMDSpecVersion11OrLater(this.emdVersion)){
			// The same 1.1 rule as getSelectionStyle: before EMD 1.1 duplicates are never allowed.
			return this.emdProperty.allowDuplicateValues();
		}
		return false;
	}

	/**
	 * Unset the underlying EMD MultivaluedProperty and this property.
	 */
	public void unSet() {
		// The EMD property is cleared without detaching the listener; any value-change event it
		// raises clears the local list again, which leaves the same empty result.
		this.emdProperty.unSet();
		super.unSet();
	}

	/**
	 * Retrieve the EMD Property which has been wrapped
	 * 
	 * @return MultiValuedProperty - wrapped property
	 */
	public MultiValuedProperty getWrappedProperty() {
		// Returns the wrapped property itself. Changes made directly to it reach this wrapper only
		// through its events.
		return this.emdProperty;
	}
}
