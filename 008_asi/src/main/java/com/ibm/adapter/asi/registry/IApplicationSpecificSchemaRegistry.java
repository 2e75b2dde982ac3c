package com.ibm.adapter.asi.registry;

/**
 * The API to acess the Application Specific Schema Registry.
 */
public interface IApplicationSpecificSchemaRegistry {

	/**
	 * Add an instance of {@link IApplicationSpecificSchemaRegistryListener} to listen for changes in the registry. 
	 * @param listener listener to add
	 */
	public void addApplicationSpecificSchemaListener(IApplicationSpecificSchemaRegistryListener listener);

	/**
	 * Removed an instance of {@link IApplicationSpecificSchemaRegistryListener} to listen for changes in the registry. 
	 * @param listener listener to remove
	 */
	public void removeApplicationSpecificSchemaListener(IApplicationSpecificSchemaRegistryListener listener);

	/**
	 * Gets all the {@link ApplicationSpecificSchemaProperties} that are stored in this registry.
	 * @return all the {@link ApplicationSpecificSchemaProperties}
	 */
	public ApplicationSpecificSchemaProperties[] getAllApplicationSpecificSchemaProperties();
	
	/**
	 * Returns an array of entries registed under the provided namespace.
	 * @param namespaceURI the namespace to look up
	 * @return an array of entries registed under the provided namespace. 
	 */
	public ApplicationSpecificSchemaProperties[] getApplicationSpecificSchemaProperties(String namespaceURI);

	/**
	 * Gets all the {@link ApplicationSpecificSchemaProperties} that are stored and defined by users
	 * @return the {@link ApplicationSpecificSchemaProperties}
	 */
	public ApplicationSpecificSchemaProperties[] getUserDefinedApplicationSpecificSchemaProperties();

	/**
	 * Gets all the {@link ApplicationSpecificSchemaProperties} that are store and defined by a plugin
	 * @return the {@link ApplicationSpecificSchemaProperties}
	 */
	public ApplicationSpecificSchemaProperties[] getPluginDefinedApplicationSpecificSchemaProperties();

	/**
	 * Gets all the {@link ApplicationSpecificSchemaProperties} that are stored and defined by a resource adapter
	 * @return the {@link ApplicationSpecificSchemaProperties}
	 */
	public ApplicationSpecificSchemaProperties[] getResourceAdapterDefinedApplicationSpecificSchemaProperties();

}
