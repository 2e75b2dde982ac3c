package com.ibm.adapter.j2c.J2CModel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** 
 * Represents the configuration in the BO xml.
 */
public interface PropertyClass extends EObject{
	/**
	 * Gets the properties.
	 * @return Property list
	 */
	EList getProperty();
	
	/**
	 *  Returns the className.
	 * @return String
	 */
	String getClassName();

	/**
	 * Sets the className.
	 * @param value The className to set
	 */	
	void setClassName(String value);			
}
