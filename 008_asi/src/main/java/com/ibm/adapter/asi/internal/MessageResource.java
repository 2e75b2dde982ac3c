package com.ibm.adapter.asi.internal;

import org.eclipse.osgi.util.NLS;

/**
 * NLS fills this class's public static String fields from the bundle below when the class loads.
 */
public final class MessageResource extends NLS {

	private static final String copyright =  "Licensed Material - Property of Sample Vendor " +  //$NON-NLS-1$
	" 5724-I66 (C) Copyright Sample Vendor Corporation 2005, 2006 - All Rights Reserved. " + //$NON-NLS-1$
	"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with Sample Vendor Corp." .intern(); //$NON-NLS-1$

	/**
	 * Resolved as a properties file on the classpath, MessageResourceBundle.properties in this
	 * package.
	 */
	private static final String BUNDLE_NAME = "com.ibm.adapter.asi.internal.MessageResourceBundle"; //$NON-NLS-1$

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, MessageResource.class);
	}

	/**
	 * Messages are reached only through static fields, so no instance is created.
	 */
	private MessageResource() {
	}

}
