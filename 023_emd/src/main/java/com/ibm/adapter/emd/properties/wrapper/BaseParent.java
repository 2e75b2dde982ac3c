package com.ibm.adapter.emd.properties.wrapper;

import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.spi.PropertyChangeSupport;

/**
 * Abstract base class for all property wrapper types.  This 
 * class hosts the implementation of the <code>IPropertyDescriptor</code>
 * parent property
 * 
 *
 */
public abstract class BaseParent {

	/**
	 * @see IPropertyDescriptor#getParent()
	 */
	public IPropertyDescriptor getParent() {
		return parent_;
	}

	/**
	 * @see IPropertyDescriptor#setParent(IPropertyDescriptor)
	 */
	public void setParent(IPropertyDescriptor parent) {
		parent_ = parent;
	}
	//IPropertyDescriptor#getParent and IPropertyDescriptor#setParent are implemented in this class
	IPropertyDescriptor parent_=null;
	
	/**
	 * Sentinel ID; ColumnDescriptorWrapper.assignID accepts a new ID only while getID() still
	 * returns exactly this string.
	 */
	String propertyID = "DEFAULT_PROPERTY_IDENTIFIER";
	
	String emdVersion;

	/**
	 * Left null here; subclasses that fire events, such as ColumnDescriptorWrapper, must create it
	 * before use.
	 */
	PropertyChangeSupport propertyChanges;
	

}
