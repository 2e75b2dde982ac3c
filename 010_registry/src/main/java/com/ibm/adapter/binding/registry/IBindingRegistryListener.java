package com.ibm.adapter.binding.registry;

/**
 * An interface to implement to handle binding updates.
 * If you want to be notified of binding updates, you need
 * to add your interested listener via
 * {@link com.ibm.adapter.binding.registry.IBindingRegistry#addListener}.
 * When binding updates occur, your listener will be notified of these updates.
 */
public interface IBindingRegistryListener {
	/**
	 * The changeType argument takes one of these three constants.
	 */
	public static final int BINDING_ADDED   = 0;
	public static final int BINDING_REMOVED = 1;
	public static final int BINDING_UPDATED = 2;
	/**
	 * This single binding overload is for a change to one entry.
	 */
	public void notifyRegistryChange(IBinding binding, int changeType);
	/**
	 * The array overload lets a batch change be reported in one call.
	 */
	public void notifyRegistryChange(IBinding[] binding, int changeType);
}
