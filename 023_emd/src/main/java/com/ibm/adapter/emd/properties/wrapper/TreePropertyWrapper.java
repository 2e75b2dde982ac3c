package com.ibm.adapter.emd.properties.wrapper;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.MessageResource;
import com.ibm.adapter.emd.internal.discovery.EMDDescriptor;
import com.ibm.propertygroup.INodeProperty;
import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.ITreeProperty;
import com.ibm.propertygroup.spi.PropertyChangeSupport;

import commonj.connector.metadata.discovery.properties.NodeProperty;
import commonj.connector.metadata.discovery.properties.PropertyChangeListener;
import commonj.connector.metadata.discovery.properties.PropertyEvent;
import commonj.connector.metadata.discovery.properties.TreeProperty;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * @see TreeProperty
 * 
 */
public class TreePropertyWrapper extends BaseParent implements ITreeProperty,
		PropertyChangeListener {

	/**
	 * EMD property reference
	 */
	protected TreeProperty emdProperty;

	/**
	 * The wrapped root is kept so that getRoot() can tell whether the tree has swapped its root
	 * object.
	 */
	protected NodeProperty emdRoot_ = null;
	protected NodePropertyWrapper emdRootWrapper_ = null;

	/**
	 * Constructor
	 * 
	 * @param treeProperty
	 *            tree property reference
	 * @param emdVersion
	 *            EMD specification version
	 */
	public TreePropertyWrapper(TreeProperty treeProperty, String emdVersion) {
		// Unlike the table wrapper, this registers as a listener before propertyChanges exists. An
		// event fired during registration would reach a null support object.
		emdProperty = treeProperty;

		// add myself as property change listener
		emdProperty.addPropertyChangeListener(this);

		propertyChanges = new PropertyChangeSupport(this);
		
		this.emdVersion = emdVersion;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.ITreeProperty#showRoot()
	 */
	public boolean showRoot() {
		return emdProperty.showRoot();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.ITreeProperty#getRoot()
	 */
	public INodeProperty getRoot() {
		// The root wrapper is rebuilt only when the tree's root object is no longer the same
		// instance. Otherwise the same wrapper is returned, so listeners attached to it stay
		// valid.
		if (emdRoot_ == null || emdRoot_ != emdProperty.getRoot()) {
			emdRoot_ = emdProperty.getRoot();
			emdRootWrapper_ = new NodePropertyWrapper(emdRoot_, emdVersion);
			emdRootWrapper_.setParent(this);

		}
		return emdRootWrapper_;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.IBaseProperty#getDescription()
	 */
	public String getDescription() {
		return emdProperty.getDescription();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.INameProperty#getName()
	 */
	public String getName() {
		return emdProperty.getName();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.INameProperty#getDisplayName()
	 */
	public String getDisplayName() {
		return emdProperty.getDisplayName();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.IValueProperty#isEnabled()
	 */
	public boolean isEnabled() {
		return emdProperty.isEnabled();
	}

	/**
	 * Create a clone of this object
	 * 
	 * @return Object
	 */
	public Object clone() throws CloneNotSupportedException {
		try {
			TreePropertyWrapper clone = (TreePropertyWrapper) super.clone();
			clone.emdProperty = (TreeProperty) emdProperty.clone();

			// add clone as a property change listener
			clone.emdProperty.addPropertyChangeListener(clone);
			clone.propertyChanges = new PropertyChangeSupport(clone);
			// The root wrapper is built eagerly for the clone, so it does not share the original's
			// root wrapper, which would point at the original tree.
			clone.emdRoot_ = clone.emdProperty.getRoot();
			clone.emdRootWrapper_ = new NodePropertyWrapper(clone.emdRoot_, emdVersion);
			clone.emdRootWrapper_.setParent(clone);

			return clone;
		} catch (CloneNotSupportedException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw e;
		} catch (Throwable e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw new CloneNotSupportedException(e.getLocalizedMessage());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.IBaseProperty#removePropertyChangeListener
	 * (com.ibm.propertygroup.IPropertyChangeListener)
	 */
	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		propertyChanges.removePropertyChangeListener(listener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.IBaseProperty#addPropertyChangeListener(com.ibm.propertygroup.IPropertyChangeListener)
	 */
	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		propertyChanges.addPropertyChangeListener(listener);
	}

	/*
	 * Assigns the id; only allowed while the default id is still in place.
	 */
	public void assignID(String id) throws CoreException {

		// From EMD 1.1 on, getID() reads the wrapped property's id, so this check depends on that
		// id and not on propertyID.
		if (!"DEFAULT_PROPERTY_IDENTIFIER".equals(getID())) {
			// The id has already been set, do not permit it to be set again
			Status status = new Status(IStatus.ERROR, "com.ibm.adapter.emd", 4,
					MessageResource.ERR_ID_SET, null);

			LogFacility.logErrorMessage(status);
			throw new CoreException(status);
		}

		propertyID = id;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.IBaseProperty#getID()
	 */
	public String getID() {

		if (EMDDescriptor.isEMDSpecVersion11OrLater(emdVersion)) {
			// EMD 1.1 and later properties carry their own id
			return emdProperty.getID();
		} else {
			// return the id set through assignID
			return propertyID;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.IBaseProperty#getPropertyFlag()
	 */
	public int getPropertyFlag() {
		return 264;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.ITreeProperty#isSelectableTree()
	 */
	public boolean isSelectableTree() {
		// return true for earlier versions of plugins
		if (EMDDescriptor.isEMDSpecVersion11OrLater(emdVersion)) {
			return emdProperty.selectableNodes();
		} else {
			return true;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see commonj.connector.metadata.discovery.properties.PropertyChangeListener#propertyChange(commonj.connector.metadata.discovery.properties.PropertyEvent)
	 */
	public void propertyChange(PropertyEvent evt) {

		if (evt.getSource() == emdProperty) {

			int propertyChangeType = evt.getPropertyChangeType();

			// Only the table-level change types 0 to 5 are forwarded. Events from nodes are not
			// handled here.
			if (propertyChangeType == 2) {
				// disabled
				propertyChanges.firePropertyEnabledChange(false);
			} else if (propertyChangeType == 1) {
				// enabled
				propertyChanges.firePropertyEnabledChange(true);
			} else if (propertyChangeType == 3) {
				// valid values changed
				propertyChanges.firePropertyValidValuesChanged();
			} else if (propertyChangeType == 0) {
				// value changed
				propertyChanges.firePropertyValueChange(evt.getOldValue(), evt
						.getNewValue());
			} else if (propertyChangeType == 4) {
				// set valid
				propertyChanges.firePropertyValid();
			} else if (propertyChangeType == 5) {
				// set invalid
				propertyChanges.firePropertyInValid();
			}

		}
	}

	public TreeProperty getWrappedProperty(){
		return this.emdProperty;
	}
	
	/**
	 * @return Returns the isExpert.
	 */
	public boolean isExpert() {
		if (EMDDescriptor.isEMDSpecVersion13OrLater(emdVersion)) {
			return emdProperty.isExpert();
		} else {
			return false;
		}
	
	}
}
