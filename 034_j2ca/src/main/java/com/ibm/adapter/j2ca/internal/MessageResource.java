/*
 * Exposes localized message strings as public static fields. The NLS static initializer fills them
 * from the named bundle when the class first loads, matching each field to the key of the same
 * name.
 */
package com.ibm.adapter.j2ca.internal;

import org.eclipse.osgi.util.NLS;

public final class MessageResource extends NLS {

    /**
     * Base name of the properties bundle; field names must keep matching its keys for the values
     * to load.
     */
    private static final String BUNDLE_NAME = "com.ibm.adapter.j2ca.internal.MessageResourceBundle";

    public static String MSG_ERROR__RA_PROPS;
    
    public static String MSG_ERROR__RA_TYPE_NOT_FOUND;
    
    public static String MSG_ERROR__RA_CLASSPATH;
    
    public static String MSG_ERROR__DA_EXISTS_FOR_RA;
    
    public static String MSG_ERROR__RA_CANT_BE_MOD;
    
    public static String MSG_ERROR__RA_CANT_BE_FOUND;
    
    public static String MSG_ERROR__INVALID_MCF;
    
    public static String MSG_ERROR__INVALID_CS;
    
    public static String MSG_ERROR__INVALID_IS;
    
    public static String MSG_ERROR__REGISTRY_TIMEOUT;
    
    public static String MSG_ERROR_CYCLE_IN_CLASSPATH;
    
    public static String MSG_ERROR__INVALID_RA_BEAN;
    
    public static String MSG_ERROR__COULD_NOT_LOAD_CLASS_FILE;
    
    public static String ERR_ADDING_BUILDER_TO_PROJECT;

    public static String ERR_ADDING_PROJECT_TO_CP;

    public static String ERR_ADDING_WAS_CONTAINER_TO_CP;

    public static String ERR_GETTING_SOURCE_DIR;
    
    public static String MSG_ERROR__BA_EXISTS_FOR_RA;
    
    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, MessageResource.class);
    }

    /**
     * The private constructor means the class is used only through its static fields.
     */
    private MessageResource() {

    }
    
}
