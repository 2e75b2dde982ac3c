package com.ibm.adapter.j2ca;

import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.internal.build.IBuildAgent;

import java.util.Map;

import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.InteractionSpec;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ResourceAdapter;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jst.j2ee.jca.ActivationSpec;
import org.eclipse.jst.j2ee.jca.AdminObject;

/**
 * This interface provides information describing the contents of a resource adapter:
 * its connector, its admin objects, message listeners, connection specs, interaction
 * specs, managed connection factories, its enclosing project and its discovery and
 * build agents.
 */
public interface IResourceAdapterDescriptor {

	/**
	 * Returns the admin objects of this resource adapter descriptor.
	 * <p/>
	 * Each entry has a:
	 * <ul>
	 * <li>full qualified name of the interface class, and can optionally return its IType.
	 * <li>full qualified name of the implementation class, and can optionally return its IType.
	 * </ul>
	 * 
	 * @return the admin object descriptors
	 */
	public IAdminObjectDescriptor [] getAdminObjects();
	
	/**
	 * Returns the classloader for the classes of this resource adapter.
	 * @return classloader
	 */
	public ClassLoader getClassLoader();

	/**
	 * Returns the message listeners of this resource adapter descriptor.
	 * <p/>
	 * Each entry has a:
	 * <ul>
	 * <li>full qualified name of the activation spec class, and can optionally return its IType.
	 * <li>message listener type.
	 * </ul>
	 * 
	 * @return the message listener descriptors
	 */
	public IMessageListenerDescriptor [] getMessageListeners();
	
	/**
	 * Returns the spec version of the resource adapter.
	 * @return the spec version
	 */
	public String getSpecVersion();
	/**
	 * Returns the class for the named connection spec.
	 * 
	 * @param connectionSpecPropertyName the connection spec name
	 * @return the connection spec class
	 */
	public Class <ConnectionSpec> getConnectionSpecClass(String connectionSpecPropertyName);
	
	/**
	 * A descriptor can have an arbitrary number of connection specs.
	 * 
	 * @return the names of the connection specs
	 */
	public String[] getConnectionSpecNames();
	
	/**
	 * Returns the type for the named connection spec.
	 * 
	 * @param connectionSpecPropertyName the connection spec name
	 * @return the connection spec type
	 */
	public IType getConnectionSpecType(String connectionSpecPropertyName);

	/**
	 * Returns the Connector for this resource adapter.
	 * @return the connector
	 */
	public Connector getConnector();
	
	/**
	 * Returns the discovery agent of this resource adapter.
	 * 
	 * @return the discovery agent
	 */
	public IDiscoveryAgent getDiscoveryAgent();	
	
	/**
	 * Returns the build agent of this resource adapter.
	 * 
	 * @return the build agent
	 */	
	public IBuildAgent getBuildAgent();
	
	/**
	 * Returns the project that encloses this resource adapter.
	 */
	public IProject getConnectorProject();

	/**
	 * Returns a ConnectorProjectDescriptor instance for accessing and manipulating
	 * the enclosing connector project.
	 * @return enclosing connector project descriptor instance
	 */
	public ConnectorProjectDescriptor getConnectorProjectDescriptor();
	
	/**
	 * Returns the class for the named interaction spec.
	 * 
	 * @param interactionSpecPropertyName the interaction spec name
	 * @return the interaction spec class
	 */
	public Class<InteractionSpec> getInteractionSpecClass(String interactionSpecPropertyName);
	
	/**
	 * A descriptor can have an arbitrary number of interaction specs.
	 * 
	 * @return the names of the interaction specs
	 */
	public String [] getInteractionSpecNames();
	
	/**
	 * Returns the type for the named interaction spec.
	 * @param interactionSpecPropertyName the interaction spec name
	 * @return the interaction spec type
	 */
	public IType getInteractionSpecType(String interactionSpecPropertyName);
	
	/**
	 * A descriptor can have an arbitrary number of managed connection factories.
	 * 
	 * @param managedConnectionFactoryName the managed connection factory name
	 * @return the ManagedConnectionFactory class
	 */
	public Class<ManagedConnectionFactory> getManagedConnectionFactoryClass(String managedConnectionFactoryName);
	
	/**
	 * A descriptor can have an arbitrary number of managed connection factories.
	 * 
	 * @return the names of the managed connection factories
	 */
	public String [] getManagedConnectionFactoryNames();
	
	/**
	 * A descriptor can have an arbitrary number of managed connection factories.
	 * 
	 * @param managedConnectionFactoryName the managed connection factory name
	 * @return the ManagedConnectionFactory type
	 */	
	public IType getManagedConnectionFactoryType(String managedConnectionFactoryName);
	
	
	/**
	 * Returns the resource adapter bean class.
	 * 
	 * @return the ResourceAdapter class
	 */	
	public Class<ResourceAdapter> getResouceAdapterBeanClass();
	
	/**
	 * Returns the resource adapter bean name.
	 * 
	 * @return the ResourceAdapter class name
	 */		
	public String getResouceAdapterBeanName();

	
	/**
	 * Returns true iff this resource adapter has a discovery agent
	 */
	public boolean hasDiscoveryAgent();

	/**
	 * Returns true iff this resource adapter has a build agent
	 */	
	public boolean hasBuildAgent();
	
	/**
	 * Returns a map of additional data of this descriptor.
	 * @return the extended data
	 */
	public Map<String, Object> getExtendedData();
	
	/**
	 * Describes one admin object, with both its older model form and its JCA 1.6 model form, plus
	 * its implementation and interface as class, name and type.
	 */
	public interface IAdminObjectDescriptor {
		public AdminObject getAdminObject();
		public org.eclipse.jst.javaee.jca.AdminObject getJca16AdminObject();
		public Class<?> getImplClass();
		public String getImplClassName();
		public IType getImplClassType();
		public Class<?> getInterfaceClass();
		public String getInterfaceName();
		public IType getInterfaceType();
	}	

	/**
	 * Describes one message listener, with its activation spec in the older and JCA 1.6 model
	 * forms, the activation spec as class, name and type, and the listener type.
	 */
	public interface IMessageListenerDescriptor {
		public ActivationSpec getActivationSpec();
		public org.eclipse.jst.javaee.jca.ActivationSpec getJca16ActivationSpec();
		public Class<javax.resource.spi.ActivationSpec> getActivationSpecClass();
		public String getActivationSpecName();
		public IType getActivationSpecType();
		public String getMessageListenerType();
	}
}
