package com.ibm.adapter.j2ca.api;

import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.j2ca.internal.DataDefinitionImpl;
import com.ibm.adapter.j2ca.internal.OutboundInterfaceDefinitionImpl;
import com.ibm.adapter.j2ca.internal.OutboundMethodDefinitionImpl;
import com.ibm.env.uri.URI;

import javax.xml.namespace.QName;

/**
 * Factory for creating outbound interface, method and data definitions.
 * 
 *  
 */
public class OutboundDefinitionFactory {

	/**
	 * The lazy singleton is not synchronized, so concurrent first calls may create more than one
	 * factory; the factory holds no state, so each behaves the same.
	 */
	private static OutboundDefinitionFactory instance = null;

	/**
	 * Private Constructor. This is a singleton.
	 */
	private OutboundDefinitionFactory() {
	}

	public static OutboundDefinitionFactory getFactory() {
		if (instance == null) {
			instance = new OutboundDefinitionFactory();
		}
		return instance;
	}


	/**
	 * Each call returns a new internal implementation, and nothing is cached or shared between
	 * calls.
	 */
	public DataDefinition createDataDefinition(URI dataURI) throws ImportException {
		return new DataDefinitionImpl(dataURI);
	}
	
	/**
	 * create an Outbound interface definition for the connector
	 * 
	 * @param resourceAdapterDescriptor
	 * @param mcfConfigId
	 */
	public OutboundInterfaceDefinition createInterfaceDefinition(IResourceAdapterDescriptor resourceAdapterDescriptor, String mcfConfigId) throws ImportException {
		// This overload takes no QName, so any interface name is left to
		// OutboundInterfaceDefinitionImpl.
		return new OutboundInterfaceDefinitionImpl(resourceAdapterDescriptor, mcfConfigId);
	}

	/**
	 * create an Outbound interface definition for the connector with a QName
	 * 
	 * @param interfaceName
	 * @param resourceAdapterDescriptor
	 * @param mcfConfigId
	 */
	public OutboundInterfaceDefinition createInterfaceDefinition(QName interfaceName, IResourceAdapterDescriptor resourceAdapterDescriptor, String mcfConfigId) throws ImportException {
		// Same as the other overload, but the interface name is given explicitly.
		return new OutboundInterfaceDefinitionImpl(interfaceName, resourceAdapterDescriptor, mcfConfigId);
	}
	
	/**
	 * create a method definition
	 * 
	 * @param methodName
	 * @param interfaceDefinition
	 * @param interactionSpecName
	 */
	public OutboundMethodDefinition createMethodDefinition(String methodName, OutboundInterfaceDefinition interfaceDefinition, String interactionSpecName) throws ImportException {
		// The interactionSpecName would be one of the names the adapter descriptor reports through
		// getInteractionSpecNames.
		return new OutboundMethodDefinitionImpl(methodName, interfaceDefinition, interactionSpecName);
	}
	
	
}
