package com.ibm.adapter.asi.internal;

import org.eclipse.core.runtime.Platform;

/**
 * Adds the trace switch on top of the inherited static logging methods.
 */
public final class LogFacility extends AbstractLogFacility {

	private static final String copyright =  "Licensed Material - Property of Sample Vendor " +  //$NON-NLS-1$
	" 5724-I66 (C) Copyright Sample Vendor Corporation 2005, 2006 - All Rights Reserved. " + //$NON-NLS-1$
	"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with Sample Vendor Corp." .intern(); //$NON-NLS-1$
	
	//Enables tracing through the plug-in debug option
	public static final boolean trace = Boolean.valueOf(Platform.getDebugOption("com.ibm.adapter.asi" +  "/debug/trace" ));  //$NON-NLS-1$
	/**
	 * Suffix appended to the plug-in id to form the debug option name read just above.
	 */
	public static final String TRACE = "/debug/trace";
}
