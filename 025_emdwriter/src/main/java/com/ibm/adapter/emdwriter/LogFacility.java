package com.ibm.adapter.emdwriter;

import com.ibm.adapter.plugin.AbstractLogFacility;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

public final class LogFacility extends AbstractLogFacility {
	private static final String copyright = 
	          "Licensed Material - Property of Acme  " +  //$NON-NLS-1$					
              "5724-I66"                               +  //$NON-NLS-1$       
              " (C) Copyright Acme Corporation 2005, 2006 - All Rights Reserved. " +  //$NON-NLS-1$         
              "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +  //$NON-NLS-1$       
              "restricted by GSA ADP Schedule Contract with Acme Corp.".intern(); //$NON-NLS-1$

	/**
	 * Read once at class load; a missing debug option gives null, which Boolean.valueOf turns into
	 * false.
	 */
	public final static boolean trace = 
		Boolean.valueOf(Platform.getDebugOption(EmdwriterPlugin.PLUGIN_ID + "/debug/trace")).booleanValue(); //$NON-NLS-1$
	
	public final static boolean traceXSD = 
		                    Boolean.valueOf(Platform.getDebugOption(EmdwriterPlugin.PLUGIN_ID + "/debug/trace/xsd")).booleanValue(); //$NON-NLS-1$

	/**
	 * Same suffix used to build the trace flag above; the flag does not read this constant.
	 */
	public final static String TRACE         = "/debug/trace"; //$NON-NLS-1$ 
	
	public final static String TRACEXSD      = "/debug/trace/xsd"; //$NON-NLS-1$ 
	
	/**
	 * logTraceMessage used to log the message in Eclipse's log at info level
	 * and to the trace output
	 * @param args
	 */
	public static final void logTraceMessage(String args) {

		//If a logger-service exists then log at
		//info level.
		if(logger!=null && args!=null)
		{
			// Logged at info level with code OK and no exception; a null message skips the log but
			// is still passed to Trace.
			Status aStatus = new Status(IStatus.INFO, EmdwriterPlugin.PLUGIN_ID,
					                       IStatus.OK,args,null);
			logger.log(aStatus);
		}
		//Also trace on Console/File
		Trace(args,(short)10);
	}	
}
