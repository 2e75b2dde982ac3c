package com.ibm.adapter.wbiadapter.plugin;

import com.ibm.adapter.framework.util.AbstractLogFacility;

import org.eclipse.core.runtime.Platform;

/**
 *  The <code>WBIAdapterLogFacility</code> is a log facility targeted to the
 *  WBI adapter.
 */
public final class WBIAdapterLogFacility extends AbstractLogFacility {

	/**
	 * Read once when the class loads from the platform debug option; a missing option gives false.
	 */
	public static final boolean trace = Boolean.valueOf(Platform.getDebugOption("com.ibm.adapter.wbiadapter/debug/trace")).booleanValue(); //$NON-NLS-1$
	/**
	 * Debug option for tracing
	 */
	public final static String TRACE = "/debug/trace"; //$NON-NLS-1$
	

}
