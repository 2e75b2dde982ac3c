/*
 * Acts as the bundle's runtime plugin: the constructor records the single instance in a static
 * field, and start loads the bundle's resource strings. Other classes call the static
 * getResourceString to turn a key into display text. When no bundle can be found, or the key is
 * missing from it, the key itself is returned, so lookups never fail with an exception.
 */
package com.ibm.adapter.cobol;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Class that contains core Plugin run-time components
 *
 */
public class CobolDiscoveryAgentPlugin extends Plugin
{
    /**
     * Set by the constructor and returned by getDefault; getResourceString reaches the bundle
     * through it.
     */
    private static CobolDiscoveryAgentPlugin plugin;
    /**
     * Loaded in start; it stays null when loading fails, and that makes every lookup return its
     * key.
     */
    private static ResourceBundle resourceBundle;

    /**
     * Each key constant's value equals its own name, so the key text doubles as the fallback
     * display text.
     */
    public static final String COBOL_DA_QNAME = "COBOL_DA_QNAME";
    public static final String COBOL_DA_IMPORT_KIND = "COBOL_DA_IMPORT_KIND";
    public static final String COBOL_DA_DISPLAY_NAME = "COBOL_DA_DISPLAY_NAME";
    public static final String COBOL_DA_DESCRIPTION = "COBOL_DA_DESCRIPTION";

    public static final String COBOL_MPO_DA_QNAME = "COBOL_MPO_DA_QNAME";
    public static final String COBOL_MPO_DA_IMPORT_KIND = "COBOL_MPO_DA_IMPORT_KIND";
    public static final String COBOL_MPO_DA_DISPLAY_NAME = "COBOL_MPO_DA_DISPLAY_NAME";
    public static final String COBOL_MPO_DA_DESCRIPTION = "COBOL_MPO_DA_DESCRIPTION";

    public static final String XMI_WRW_QNAME = "XMI_WRW_QNAME";
    public static final String XMI_WRW_OUTPUT_KIND = "XMI_WRW_OUTPUT_KIND";
    public static final String XMI_WRW_DISPLAY_NAME = "XMI_WRW_DISPLAY_NAME";
    public static final String XMI_WRW_DESCRIPTION = "XMI_WRW_DESCRIPTION";
    public static final String COBOL_KIND_NAMESPACE = "COBOL_KIND_NAMESPACE";

    
    public CobolDiscoveryAgentPlugin()
    {
        super();
        // The platform constructs the plugin, and recording the instance here makes it reachable
        // from static code.
        plugin = this;
    }


    public void start( BundleContext context ) throws Exception
    {
		super.start( context );
        try { 
            // The superclass start runs first so the bundle is active before its resource bundle
            // is looked up.
            resourceBundle = Platform.getResourceBundle(getBundle());
        }
        catch (MissingResourceException ex) {
            resourceBundle = null;
        }	    
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    public void stop( BundleContext context ) throws Exception
    {
        // Only delegates to the superclass; the static instance and bundle are left in place.
        super.stop( context );
    }
    
    /**
     * @return the default instance of this class.
     */
    public static CobolDiscoveryAgentPlugin getDefault()
    {
        return plugin;
    }

    public static String getResourceString(String key) {
	       java.util.ResourceBundle bundle = getDefault().getResourceBundle();
	       try {
	           // Example: with no bundle loaded, getResourceString("COBOL_DA_QNAME") returns
	           // "COBOL_DA_QNAME".
	           return (bundle != null) ? bundle.getString(key) : key;
	       }
	       catch (MissingResourceException ex) {
	           // A key absent from a loaded bundle also falls back to the key itself.
	           return key;
	       }
    }

    public ResourceBundle getResourceBundle() {
        return resourceBundle;
    }

}
