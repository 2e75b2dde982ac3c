package com.ibm.adapter.j2c.J2CModel;

import org.eclipse.emf.ecore.EObject;

/** 
 * Represents the ConnectionFactory configuration in the BO xml.
 */
public interface ConnectionFactoryType extends EObject{
	/**
	 * Gets the jndiName.
	 * @return String
	 */
	String getJndiName();

	/**
	 * Sets the jndiName.
	 * @param value The jndiName to set
	 */	
	void setJndiName(String value);	
}
