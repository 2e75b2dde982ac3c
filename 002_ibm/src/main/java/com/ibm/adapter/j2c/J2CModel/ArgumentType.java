package com.ibm.adapter.j2c.J2CModel;

import org.eclipse.emf.ecore.EObject;

/** 
 * Represents the ArgumentType configuration in the BO xml.
 */
public interface ArgumentType extends EObject{
	/**
	 * Gets the input.
	 * @return String
	 */
	String getInput();

	/**
	 * Sets the input.
	 * @param value The input to set
	 */
	void setInput(String value);

	/**
	 * Gets the output.
	 * @return String
	 */
	String getOutput();

	/**
	 * Sets the output.
	 * @param value The output to set
	 */
	void setOutput(String value);
}
