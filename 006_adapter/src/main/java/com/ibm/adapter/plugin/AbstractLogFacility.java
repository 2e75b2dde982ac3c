package com.ibm.adapter.plugin;

/**
 * The log facility plug-ins extend with their own trace switches: the framework's
 * {@link com.ibm.adapter.framework.util.AbstractLogFacility} under the package name of this
 * generation.
 */
public abstract class AbstractLogFacility extends com.ibm.adapter.framework.util.AbstractLogFacility {
}
