package com.ibm.adapter.j2c.J2CModel;

import org.eclipse.emf.ecore.EObject;

/** 
 * Represents the CommandBean configuration in the BO xml.
 */
public interface CommandBeanType extends EObject{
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
	/**
	 * Gets the inputName.
	 * @return String
	 */
	String getInputName();	
	/**
	 * Sets the inputName.
	 * @param value The inputName to set
	 */	
	void setInputName(String value);
	/**
	 * Gets the outputName.
	 * @return String
	 */
	String getOutputName();	
	/**
	 * Sets the outputName.
	 * @param value The outputName to set
	 */	
	void setOutputName(String value);
}
