package com.ibm.adapter.j2c.J2CModel;

import org.eclipse.emf.ecore.EObject;

/** 
 * Represents the Interaction configuration in the BO xml.
 */
public interface J2CInteraction extends EObject{
	/**
	 * Gets the ConnectionSpec.
	 * @return ConnectionSpecType
	 */
	ConnectionSpecType getConnectionSpec();

	/**
	 * Sets the ConnectionSpec.
	 * @param value The ConnectionSpec to set
	 */
	void setConnectionSpec(ConnectionSpecType value);
	
	/**
	 * Gets the InteractionSpec.
	 * @return InteractionSpecType
	 */
	InteractionSpecType getInteractionSpec();

	/**
	 * Sets the InteractionSpec.
	 * @param value The InteractionSpec to set
	 */
	void setInteractionSpec(InteractionSpecType value);	
	
	/**
	 * Gets the argument.
	 * @return ArgumentType
	 */
	ArgumentType getArgument();

	/**
	 * Sets the argument.
	 * @param value The argument to set
	 */
	void setArgument(ArgumentType value);	
	
	/**
	 * Gets the output.
	 * @return OutputType
	 */
	OutputType getOutput();

	/**
	 * Sets the output.
	 * @param value The output to set
	 */
	void setOutput(OutputType value);	
	
	/**
	 * Gets the commandBean.
	 * @return CommandBeanType
	 */
	CommandBeanType getCommandBean();

	/**
	 * Sets the commandBean.
	 * @param value The commandBean to set
	 */
	void setCommandBean(CommandBeanType value);	
	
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
		
}
