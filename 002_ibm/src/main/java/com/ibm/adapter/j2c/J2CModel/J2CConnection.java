package com.ibm.adapter.j2c.J2CModel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** 
 * Represents the Connection configuration in the BO xml.
 */
public interface J2CConnection extends EObject{
	/**
	 * Gets the connectionFactory.
	 * @return ConnectionFactoryType
	 */
	ConnectionFactoryType getConnectionFactory();
	/**
	 * Sets the connectionFactory.
	 * @param value The connectionFactory to set
	 */		
	void setConnectionFactory(ConnectionFactoryType value);	
	/**
	 * Gets the managedConnectionFactory.
	 * @return ManagedConnectionFactoryType
	 */
	ManagedConnectionFactoryType getManagedConnectionFactory();
	/**
	 * Sets the managedConnectionFactory.
	 * @param value The managedConnectionFactory to set
	 */		
	void setManagedConnectionFactory(ManagedConnectionFactoryType value);	
	/**
	 * Gets the connectionSpec.
	 * @return ConnectionSpecType1
	 */
	ConnectionSpecType1 getConnectionSpec();
	/**
	 * Sets the connectionSpec.
	 * @param value The connectionSpec to set
	 */	
	void setConnectionSpec(ConnectionSpecType1 value);	
	/**
	 * Gets the interactionSpec.
	 * @return InteractionSpecType1
	 */
	InteractionSpecType1 getInteractionSpec();
	/**
	 * Sets the interactionSpec.
	 * @param value The interactionSpec to set
	 */		
	void setInteractionSpec(InteractionSpecType1 value);	
	/**
	 * Gets the interaction list.
	 * @return J2CInteraction list
	 */
	EList getInteraction();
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
	 * Gets the wsadie WSDL path.
	 * @return String
	 */	
	String getWsadie5xWSDL();
	/**
	 * Sets the wsadie WSDL path.
	 * @param value The path to the WSDL to set
	 */	
	void setWsadie5xWSDL(String value);		
}
