/*
 * Holds localized error message texts, loaded from a resource bundle when the class is
 * initialized.
 */
package com.ibm.adapter.binding.registry.internal;

import org.eclipse.osgi.util.NLS;

/**
 * Message resources.
 */ 
public final class MessageResource extends NLS {

	/**
	 * NLS.initializeMessages gives each public static String field the bundle value whose key
	 * equals the field's name, so renaming a field requires renaming its key.
	 */
	private static final String BUNDLE_NAME = "com.ibm.adapter.binding.registry.internal.MessageResourceBundle";

	public static String ERR_BINDING_OBJECT_REQUIRED_PROPERTY_NULL;
	public static String ERR_BINDING_OBJECT_INVALID_PROPERTY_VALUE;
	public static String ERR_SERVICE_TYPE_OBJECT_REQUIRED_PROPERTY_NULL;
	public static String ERR_BINDING_OBJECT_ALREADY_EXISTS;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, MessageResource.class);
	}
	
	private MessageResource() {}

}
