/*
 * Holds trace switches that are read once, when the class loads, from the plug-in's debug options;
 * an absent option or any value other than "true" gives false.
 */
package com.ibm.adapter.j2ca.internal;

import com.ibm.adapter.framework.util.AbstractLogFacility;

import org.eclipse.core.runtime.Platform;

public final class LogFacility extends AbstractLogFacility {

    public static final boolean trace = Boolean.valueOf(Platform.getDebugOption(J2caPlugin.PLUGIN_ID + "/debug/trace")).booleanValue(); //$NON-NLS-1$

    /**
     * TRACE is the same suffix that the trace flag above spells out inline.
     */
    public static final String TRACE = "/debug/trace"; //$NON-NLS-1$
    public static final String TRACE_CLASSLOADER = "/debug/ClassLoader"; //$NON-NLS-1$
    

    public static final boolean traceClassLoder = Boolean.valueOf(Platform.getDebugOption(J2caPlugin.PLUGIN_ID + TRACE_CLASSLOADER)).booleanValue();


}
