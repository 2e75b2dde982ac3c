package com.ibm.adapter.j2c.J2CModel;

import org.eclipse.emf.ecore.EObject;

/** 
 * Represents the InteractionSpec configuration in the BO xml.
 */
public interface InteractionSpecType1 extends EObject{
	/**
	 * Gets the className.
	 * @return String
	 */
	String getClassName();
	/**
	 * Sets the className.
	 * @param value The className to set
	 */	
	void setClassName(String value);	
}
