/*
 * Describes one resource adapter to callers: its connector descriptor, owning project, class
 * loader and spec version. For connection specs, interaction specs and managed connection
 * factories it gives the available names and, per name, the loaded Class, the JDT IType and a
 * property group. The resource adapter bean, discovery agent, supported import configurations and
 * an open Map of extended data are reported as well.
 */
package com.ibm.adapter.j2ca.api;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportConfiguration;
import com.ibm.etools.jca.Connector;
import com.ibm.propertygroup.api.IPropertyGroup;

import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;

public interface IResourceAdapterDescriptor {
	
	/**
	 * Per admin object: its interface and its implementation each given three ways, as a name, a
	 * loaded Class and a JDT IType, plus its configuration properties.
	 */
	interface IAdminObjectDescriptor {

		IPropertyGroup getConfigProperties();

		Class getImplClass();

		String getImplClassName();

		IType getImplClassType();

		Class getInterfaceClass();

		String getInterfaceName();

		IType getInterfaceType();

	}
	
	/**
	 * Per message listener: the listener type name, and its activation spec as name, Class, IType
	 * and property group.
	 */
	interface IMessageListenerDescriptor {

		Class getActivationSpecClass();

		String getActivationSpecName();

		IPropertyGroup getActivationSpecProperties();

		IType getActivationSpecType();

		String getMessageListenerType();

	}
	
	IAdminObjectDescriptor[] getAdminObjects();

	ClassLoader getClassLoader();

	Class getConnectionSpecClass(String name);

	String[] getConnectionSpecNames();

	IPropertyGroup getConnectionSpecProperties(String name);

	IType getConnectionSpecType(String name);

	Connector getConnector();

	IProject getConnectorProject();

	IDiscoveryAgent getDiscoveryAgent();

	Class getInteractionSpecClass(String name);

	String[] getInteractionSpecNames();
	
	IPropertyGroup getInteractionSpecProperties(String name);
	
	IType getInteractionSpecType(String name);

	Class getManagedConnectionFactoryClass(String mcfConfigId);
	
	String[] getManagedConnectionFactoryNames();
	
	IPropertyGroup getManagedConnectionFactoryProperties(String mcfConfigId);
	
	IType getManagedConnectionFactoryType(String name);

	IMessageListenerDescriptor[] getMessageListeners();
	
	String getResouceAdapterBeanName();
	
	IPropertyGroup getResourceAdapterBeanProperties();
	
	int getSpecVersion();
	
	IImportConfiguration[] getSupportedDataImportConfigurations();
	
	boolean hasDiscoveryAgent();

	Map getExtendedData();
}
