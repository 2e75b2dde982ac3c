package com.ibm.adapter.framework.api;

import com.ibm.etools.jca.Connector;
import com.ibm.propertygroup.api.IPropertyGroup;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;

/**
 * Interface to describe a JCA Resource Adapter.
 */
public interface IResourceAdapterDescriptor {
	/**
	 * Describes an AdminObject.
	 * 
	 * @see #getAdminObjects
	 */
	public static interface IAdminObjectDescriptor {
		/**
		 * Gets the class that implements the AdminObject.
		 * 
		 * @return Class that implements the AdminObject, null if implClass could
		 *         not be loaded.
		 */
		public Class getImplClass();

		/**
		 * Gets the name or the class that implements the AdminObject.
		 * 
		 * @return Name or the class that implements the AdminObject.
		 */
		public String getImplClassName();

		/**
		 * Gets the type that implements the AdminObject, exists if it is some
		 * where in the workspace
		 * 
		 * @return Type that implements the AdminObject, null if the AdminObject
		 *         could not be found in any project in the workspace
		 */
		public IType getImplClassType();

		/**
		 * Gets the resource interface class of the AdminObject.
		 * 
		 * @return Resource interface class of the AdminObject, null if the
		 *         interface class could not be loaded.
		 */
		public Class getInterfaceClass();

		/**
		 * Gets the resource interface name of the AdminObject.
		 * 
		 * @return Name of the resource interface of the AdminObject.
		 */
		public String getInterfaceName();

		/**
		 * Gets the resource interface type of the AdminObject, whereas this
		 * does not explicitly exist besides the class or interface. Normally
		 * when working within multiple projects you will most likely want to
		 * have the class.
		 * 
		 * @return Interface type of the AdminObject, null if interface could
		 *         not be found.
		 */
		public IType getInterfaceType();

		/**
		 * Gets the set of config-properties as described in the descriptor for
		 * the given admin-objects as a PropertyGroup. For each of the defined
		 * properties, there is also the Java type with which the value is
		 * tagged. If the user does not specify a value for a given property,
		 * the one from the descriptor is used.
		 * 
		 * @return The admin-objects properties as they should be used within the
		 *         application scenario.
		 * 
		 */
		public IPropertyGroup getConfigProperties();
	}

	/**
	 * Describes an Activation Spec.
	 */
	public static interface IMessageListenerDescriptor {
		/**
		 * Gets the activation spec class for the given message listener type.
		 * Even if we might not find the type in the workspace, we might find a
		 * class for this type because someone did export this therefore we can
		 * use the fully qualified type.
		 * 
		 * @return The activation specification class for the given messageType,
		 *         may return null if not found.
		 */
		public Class getActivationSpecClass();

		/**
		 * Gets the activation spec name for the given message listener type.
		 * 
		 * @return The activation specification name for the given messageType,
		 *         can be null if the message listener type does not have an
		 *         entry in the deployment descriptor with an activation spec
		 *         name specified.
		 */
		public String getActivationSpecName();

		/**
		 * Gets the activation spec type for the given message listener type.
		 * 
		 * @return The activation specification for the given messageType, may
		 *         return null if not found.
		 */
		public IType getActivationSpecType();

		/**
		 * Gets the ActivationSpec properties as configured in the deployment
		 * descriptor.
		 * 
		 * @return The activation specification properties as a property group
		 *         that the user can modify as well.
		 */
		public IPropertyGroup getActivationSpecProperties();

		/**
		 * Gets the message listener type (aka messaging style) this
		 * ActivationSpec is provided for.
		 * 
		 * @return The message listener type this ActivationSpec is provided
		 *         for.
		 */
		public String getMessageListenerType();
	}

	/**
	 * Gets the set of admin objects for which interface and specified
	 * properties are defined.
	 * 
	 * @return Array containing the information for the defined admin objects,
	 *         can be an empty array.
	 * @see IAdminObjectDescriptor
	 * @see IMessageListenerDescriptor
	 */
	public IAdminObjectDescriptor[] getAdminObjects();

	/**
	 * Class loader used to load the adapter classes returned by the Class getters, which return
	 * null when loading fails.
	 */
	public ClassLoader getClassLoader();

	/**
	 * Gets the set of connection spec names for which interface and specified
	 * properties are defined in the deployment descriptor. This is the defacto
	 * standard how the user interface pieces and the connection spec properties
	 * might associate.
	 * 
	 * @return The set of connection spec names defined in the descriptor can be
	 *         an empty array.
	 */
	public String[] getConnectionSpecNames();

	/**
	 * Gets the weight-name of the connection spec className + propertyName, and
	 * the own property type. Note that we very often have the case with
	 * different connection spec names while we can use the same message input
	 * or output class for it, but the property settings are different between
	 * the message listener, the endpoint, and the proxy. The utility method
	 * {@link #getConnectionSpecClass(String)} will return the connection spec
	 * class as well, if you need to have fast none user changeable access. But
	 * remember that the connection spec name string is the one which can be
	 * used to associate the given property-group setting with at least the
	 * logical propertyNameHead.
	 * 
	 * @param connectionSpecName
	 *            for which the connection spec properties get obtained for the
	 *            current JCA 1.5 resource adapter.
	 * @return The property group for the given connection spec name which can
	 *         be modified the user and returned.
	 * @throws IllegalArgumentException
	 *             if the connection spec name can not be found in the
	 *             deployment descriptor.
	 */
	public IPropertyGroup getConnectionSpecProperties(String connectionSpecName);

	/**
	 * Gets the workspace type of the connection specification for the name given.
	 * 
	 * @param connectionSpecName
	 *            for which the connection spec type gets obtained.
	 * @return The type representing the connection specification.
	 */
	public IType getConnectionSpecType(String connectionSpecName);

	/**
	 * Gets the connection specification for the name given. An exception will
	 * be thrown if such a name is not in use. Even if we might not find the
	 * type in the workspace, we might find a class for this type because
	 * someone did export this therefore we can use the fully qualified type.
	 * 
	 * @param connectionSpecName
	 *            for which the connection spec class gets obtained for the
	 *            current JCA 1.5 resource adapter.
	 * @return The class representing the connection specification, if not null.
	 * @throws IllegalArgumentException
	 *             if the connection spec name can not be found in the
	 *             deployment descriptor.
	 */
	public Class getConnectionSpecClass(String connectionSpecName);

	/**
	 * Gets the resource adapters connector descriptor as the generated EObject
	 * 
	 * @return the resource adapters connector descriptor as the generated
	 *         EObject
	 */
	public Connector getConnector();

	/**
	 * Gets the connector project this resource adapter descriptor is about
	 * 
	 * @return the connector project
	 */
	public IProject getConnectorProject();

	/**
	 * Discovery agent of this adapter; check hasDiscoveryAgent first, since an adapter need not
	 * provide one.
	 */
	public IDiscoveryAgent getDiscoveryAgent();

	/**
	 * Gets the set of interaction spec names for which interface and specified
	 * properties are defined in the deployment descriptor. This is the defacto
	 * standard how the user interface pieces and the interaction spec
	 * properties might associate.
	 * 
	 * @return The set of interaction spec names defined in the descriptor can
	 *         be an empty array.
	 */
	public String[] getInteractionSpecNames();

	/**
	 * Gets the property names, the own property type, and weight name of the
	 * interaction spec className as given. Note that we very often have the
	 * case with different interaction spec names while we can use the same
	 * message input or output class for it, but the property settings are
	 * different between the message listener, the endpoint, and the proxy. The
	 * utility method <code>getInteractionSpecClass</code> will return the
	 * interaction spec class as well, if you need to have fast none user
	 * changeable access. But remember that the interaction spec name string is
	 * the one which can be used to associate the given property-group setting
	 * with at least the logical propertyNameHead.
	 * 
	 * @param interactionSpecName
	 *            for which the interaction spec properties get obtained for the
	 *            current JCA 1.5 resource adapter.
	 * @return The property group for the given interaction spec name which can
	 *         be modified the user and returned.
	 * @throws IllegalArgumentException
	 *             if the interaction spec name can not be found in deployment
	 *             descriptor.
	 */
	public IPropertyGroup getInteractionSpecProperties(
			String interactionSpecName);

	/**
	 * Gets the workspace type of the interaction specification for the name given.
	 * 
	 * @param interactionSpecName
	 *            for which the interaction spec type gets returned.
	 * @return The type representing the interaction specification.
	 */
	public IType getInteractionSpecType(String interactionSpecName);

	/**
	 * Gets the interaction specification for the name given. An exception will
	 * be thrown if such a name is not in use. Even if we might not find the
	 * type in the workspace, we might find a class for this type because
	 * someone did export this therefore we can use the fully qualified type.
	 * 
	 * @param interactionSpecName
	 *            for which the interaction spec class gets returned.
	 * @return The class representing the interaction specification, if not
	 *         null.
	 * @throws IllegalArgumentException
	 *             if the interaction spec name can not be found in deployment
	 *             descriptor.
	 * 
	 */
	public Class getInteractionSpecClass(String interactionSpecName);

	/**
	 * Gets the set of managed connection factories descriptors names for which
	 * interface and specified properties are defined in the deployment
	 * descriptor. This is the defacto standard how the user interface pieces
	 * and the managed connection factory properties might associate.
	 * 
	 * @return The set of managed connection factories defined in the resource
	 *         adapter, can be an empty array.
	 */
	public String[] getManagedConnectionFactoryNames();

	/**
	 * Gets the property names, the own property type, and weight name for the
	 * managed connection factory with the given name. The weight name of the
	 * property helps to associate the values set by the user for the current
	 * JCA 1.5 resource adapter with the logical properties settings available
	 * within the deployment descriptor.
	 * 
	 * @param managedConnectionFactoryName
	 *            to get the config properties for.
	 * @return The property group for the given managed connection factory
	 *         (name), which can be modified the user and returned.
	 * @throws IllegalArgumentException
	 *             if the managed connection factory (name) can not be found in
	 *             the deployment descriptor.
	 */
	public IPropertyGroup getManagedConnectionFactoryProperties(
			String managedConnectionFactoryName);

	/**
	 * Gets the workspace type of the managed connection factory with the given name.
	 * 
	 * @param managedConnectionFactoryName
	 *            for which the type gets obtained.
	 * @return The type representing the managed connection factory.
	 */
	public IType getManagedConnectionFactoryType(
			String managedConnectionFactoryName);

	/**
	 * Gets the managed connection factory implementing the
	 * ManagedConnectionFactory interface. The class name is obtained from the
	 * deployment descriptor for the given name.
	 * 
	 * @param managedConnectionFactoryName
	 *            for which the class gets obtained.
	 * @return The class representing the managed connection factory, if not
	 *         null.
	 * @throws IllegalArgumentException
	 *             if the managed connection factory name is not defined in the
	 *             deployment descriptor. Note that if the class can not be
	 *             loaded, <code>null</code> is returned and no exception
	 *             thrown.
	 * 
	 */
	public Class getManagedConnectionFactoryClass(
			String managedConnectionFactoryName);

	/**
	 * Gets the set of message listener descriptors for which the message type
	 * and activation spec is defined.
	 * 
	 * @return Array containing the information for the defined message
	 *         listeners, can be an empty array.
	 * @see IMessageListenerDescriptor
	 * @see IAdminObjectDescriptor
	 */
	public IMessageListenerDescriptor[] getMessageListeners();

	/**
	 * Gets the name of the bean implementing the <code>ResourceAdapter</code> interface. The bean name is obtained from the resource adapter name
	 * automatically created by the adapter project.
	 * This name is needed to set the name of the resource adapter bean to be instantiated at the server.
	 * @return	The name of the resource adapter bean.
	 */
	public String getResouceAdapterBeanName();
	/**
	 * Gets the set of resource adapter bean properties as described
	 * in the deployment descriptor for the given resource adapter (bean) as 
	 * a property group. For each of the defined properties, there is also the 
	 * Java type with which the value is tagged. If the user does not specify a
	 * value for a given property, the one from the resource adapter is used.
	 * 
	 * @return The resource adapter properties as they should be used within
	 *         the application scenarios.
	 * 
	 */
	public IPropertyGroup getResourceAdapterBeanProperties();

	/**
	 * Spec version of the connector descriptor.
	 */
	public int getSpecVersion();

	/**
	 * Gets the import configurations supported by this resource adapter.
	 * 
	 * @return Array containing the supported data import configurations.
	 */
	public IImportConfiguration[] getSupportedDataImportConfigurations();

	/**
	 * @return true if this resource adapter descriptor provides discovery
	 *         agent, false otherwise
	 */
	public boolean hasDiscoveryAgent();

}
