package com.ibm.adapter.emd.internal;

import com.ibm.adapter.framework.util.AbstractLogFacility;

import org.eclipse.core.runtime.Platform;

/**
 * LogFacility for the EMD project
 */
public final class LogFacility extends AbstractLogFacility {

	// trace switch, read from the platform debug options
	public static final boolean trace = Boolean
			.valueOf(Platform.getDebugOption("com.ibm.adapter.emd/debug/trace")) //$NON-NLS-1$
			&& Boolean.valueOf(Platform.getDebugOption("com.ibm.adapter.framework/debug/trace")); //$NON-NLS-1$

	public static final String TRACE = "/debug/trace"; //$NON-NLS-1$

}
