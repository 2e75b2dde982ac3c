package com.ibm.adapter.emd.properties.wrapper;

import com.ibm.propertygroup.IPropertyType;

import commonj.connector.metadata.discovery.properties.PropertyType;

/**
 * <p>
 * Defines the base <code>PropertyTypeWrapper</code> which implements the <code>IPropertyType</code> interface.
 * Each wrapped implementation of a property descriptor type returns an instance of this class from its 
 * {@link IPropertyDescriptor#getPropertyType()} method.
 * </p>
 * @see com.ibm.adapter.emd.properties.wrapper.PropertyDescriptorWrapper
 */
@SuppressWarnings("unchecked")
public class PropertyTypeWrapper implements IPropertyType {
	
	/**
	 * The <code>PropertyType</code> instance to be wrapped. 
	 */
	protected PropertyType emdPropertyType;
	/**
	 * isHidden has effect only once overrideHiddenFlag is set by setHidden. Until then, the
	 * wrapped type's hidden flag applies.
	 */
	boolean isHidden = false;
	boolean overrideHiddenFlag= false;
	
	/**
	 * Constructor.
	 * 
	 * @param emdPropertyType The <code>PropertyType</code> to be wrapped.
	 */
	public PropertyTypeWrapper(PropertyType emdPropertyType) {
		this.emdPropertyType = emdPropertyType;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.IPropertyType#getDefaultValue()
	 */
	public Object getDefaultValue() {

		return emdPropertyType.getDefaultValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.IPropertyType#getType()
	 */
	public Class getType() {

		return emdPropertyType.getType();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.IPropertyType#getValidValues()
	 */
	public Object[] getValidValues() {
		return emdPropertyType.getValidValues();
	}

	public String[] getValidValuesAsStrings() {
		return emdPropertyType.getValidValuesAsStrings();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.IPropertyType#isExpert()
	 */
	public boolean isExpert() {
		return emdPropertyType.isExpert();
	}

	/*
	 * Returns the flag given to setHidden if it was called, otherwise that of the wrapped type.
	 * 
	 * @see com.ibm.propertygroup.IPropertyType#isHidden()
	 */
	public boolean isHidden() {
		// After setHidden has been called, its value wins even if it is false. The wrapped type's
		// flag is then never consulted again.
		if(overrideHiddenFlag)
			return isHidden;
		return emdPropertyType.isHidden();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.IPropertyType#isPrimitive()
	 */
	public boolean isPrimitive() {
		return emdPropertyType.isPrimitive();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.IPropertyType#isReadOnly()
	 */
	public boolean isReadOnly() {

		return emdPropertyType.isReadOnly();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.IPropertyType#isRequired()
	 */
	public boolean isRequired() {
		return emdPropertyType.isRequired();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.IPropertyType#isSensitive()
	 */
	public boolean isSensitive() {
		return emdPropertyType.isSensitive();
	}

	/* (non-Javadoc)
	 * @see com.ibm.propertygroup.IPropertyType#isDefaultValueDerived()
	 */
	public boolean isDefaultValueDerived() {
		
		// This always returns false, whatever the wrapped type says.
		return false;
	}

	public boolean isValidValuesEditable() {
		return emdPropertyType.isValidValuesEditable();
	}
	/*
	 * Overrides the hidden flag of the wrapped property type.
	 *  
	 * @param isHidden
	 */
	public void setHidden(boolean isHidden) {
		// The override flag is set before the value. From then on isHidden stops delegating, and
		// no call restores the wrapped type's flag.
		overrideHiddenFlag = true;
		this.isHidden = isHidden;
	}
	
	public String getBidiDelimiters() {
		return null;
	}
}
