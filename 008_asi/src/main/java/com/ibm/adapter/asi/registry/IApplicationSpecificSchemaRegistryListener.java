package com.ibm.adapter.asi.registry;

/**
 * The listener to detect when changes have occurred in the Application Specific Schema Registry.
 */
public interface IApplicationSpecificSchemaRegistryListener {
	/**
	 * These are the only operation codes notifyRegistryChange is documented to receive. They are
	 * not final, so any code can reassign them.
	 */
	public static int ASI_ADDED = 0;
	public static int ASI_REMOVED = 1;

	/**
	 * Notifies the change in the Application Specific Schema Registry
	 * @param entry the entry that changed
	 * @param operation {@link #ASI_ADDED} or {@link #ASI_REMOVED}
	 */
	public void notifyRegistryChange(ApplicationSpecificSchemaProperties entry, int operation);
}
