package com.ibm.adapter.asi.registry;

import java.util.List;

/**
 * The API to acess the Application Specific Schema Registry.
 */
public interface IApplicationSpecificSchemaRegistrySPI {

	/**
	 * Gets the empty {@link ApplicationSpecificSchemaProperties}
	 * @return a new empty entry
	 */
	public ApplicationSpecificSchemaProperties createEntry();

	/**
	 * Add an entry to the {@link ApplicationSpecificSchemaProperties}
	 * @param properties the entry to add
	 */
	public void addEntry(ApplicationSpecificSchemaProperties properties);

	/**
	 * Removes an entry to the {@link ApplicationSpecificSchemaProperties}
	 * @param properties the entry to remove
	 */
	public void removeEntry(ApplicationSpecificSchemaProperties properties);
	
	/**
	 * Saves all the {@link ApplicationSpecificSchemaProperties} marked as user to the file specified
	 * @param fileName the file to save the user {@link ApplicationSpecificSchemaProperties} to
	 */
	public void saveUserEntries(String fileName);

	/**
	 * Gets a list of user {@link ApplicationSpecificSchemaProperties}
	 * @param fileName the file name containing the user {@link ApplicationSpecificSchemaProperties}
	 * @return a list of user {@link ApplicationSpecificSchemaProperties}
	 */
	public List addUserEntries(String fileName);

}
