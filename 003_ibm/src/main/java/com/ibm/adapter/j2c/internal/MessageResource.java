package com.ibm.adapter.j2c.internal;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the J2C code generation plug-in, loaded from MessageResourceBundle.properties.
 */
public class MessageResource extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.adapter.j2c.internal.MessageResourceBundle"; //$NON-NLS-1$

	public static String CONNECTION_CHOICE_PROPERTY_DISPLAY_NAME;
	public static String DESCRIPTION_PROPERTY_DESCRIPTION;
	public static String DESCRIPTION_PROPERTY_DISPLAY_NAME;
	public static String ERR_DESCRIPTION_NOT_VALID;
	public static String ERR_DUPLICATE_METHOD_NAME;
	public static String ERR_INVALID_METHOD_NAME;
	public static String ERR_MUST_SPECIFY_METHOD_NAME;
	public static String METHOD_NAME_PROPERTY_DESCRIPTION;
	public static String METHOD_NAME_PROPERTY_DISPLAY_NAME;
	public static String METHOD_PG_DESCRIPTION;
	public static String METHOD_PG_DISPLAY_NAME;
	public static String METHOD_TREE_PG_DESCRIPTION;
	public static String METHOD_TREE_PG_DISPLAY_NAME;

	static {
		NLS.initializeMessages(BUNDLE_NAME, MessageResource.class);
	}

	private MessageResource() {
	}
}
