package com.ibm.adapter.j2c.J2CModel;

import org.eclipse.emf.ecore.EObject;

/** 
 * Represents the InteractionSpecReturnProperty configuration in the BO xml.
 */
public interface InteractionSpecReturnPropertyType extends EObject{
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
	 * Gets the outputBinding.
	 * @return String
	 */
	String getOutputBinding();	
	/**
	 * Sets the outputBinding.
	 * @param value The outputBinding to set
	 */
	void setOutputBinding(String value);	
}
