package com.ibm.adapter.j2c.J2CModel;

import org.eclipse.emf.ecore.EObject;

/** 
 * Represents the Property configuration in the BO xml.
 */
public interface Property extends EObject{
	/**
	 * Gets the argumentBinding.
	 * @return String
	 */
	String getArgumentBinding();

	/**
	 * Sets the argumentBinding.
	 * @param value The argumentBinding to set
	 */	
	void setArgumentBinding(String value);	
	/**
	 * Gets the name.
	 * @return String
	 */
	String getName();	
	/**
	 * Sets the name.
	 * @param value The name to set
	 */	
	void setName(String value);		
	/**
	 * Gets the value.
	 * @return String
	 */
	String getValue();	
	/**
	 * Sets the value.
	 * @param value The value to set
	 */	
	void setValue(String value);		
	/**
	 * Gets the set method string used in an enablement model template.
	 * @param propertyLocation String that identifies where the property came from
	 * @return The set method string
	 */
	String toSetMethodString(String propertyLocation);
}
