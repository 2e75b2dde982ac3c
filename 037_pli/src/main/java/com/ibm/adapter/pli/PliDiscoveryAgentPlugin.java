package com.ibm.adapter.pli;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class for the Import Framework Import Plugin.
 */
public class PliDiscoveryAgentPlugin extends Plugin {

	/**
	 * The plugin ID
	 */
	public static final String PLUGIN_ID = "com.ibm.adapter.pli";//$NON-NLS-1$

	//The shared instance.
	private static PliDiscoveryAgentPlugin plugin;

	//Resource bundle.
	private static ResourceBundle resourceBundle;

	/**
	 * The PLI Discovery Agent's QName.
	 */
    public static final String PLI_DA_QNAME = "PLI_DA_QNAME";//$NON-NLS-1$
    
    /**
     * The PLI Discovery Agent's Import Kind.
     */
    public static final String PLI_DA_IMPORT_KIND = "PLI_DA_IMPORT_KIND";//$NON-NLS-1$
    
    /**
     * The PLI Discovery Agent's Display Name.
     */
    public static final String PLI_DA_DISPLAY_NAME = "PLI_DA_DISPLAY_NAME";//$NON-NLS-1$
    
    /**
     * The PLI Discovery Agent's Description.
     */
    public static final String PLI_DA_DESCRIPTION = "PLI_DA_DESCRIPTION";//$NON-NLS-1$
    
    /**
     * The PLI MPO Discovery Agent's QName.
     */
    public static final String PLI_MPO_DA_QNAME = "PLI_MPO_DA_QNAME";//$NON-NLS-1$
    
    /**
     * The PLI MPO Discovery Agent's Import Kind.
     */
    public static final String PLI_MPO_DA_IMPORT_KIND = "PLI_MPO_DA_IMPORT_KIND";//$NON-NLS-1$
    
    /**
     * The PLI MPO Discovery Agent's Display Name.
     */
    public static final String PLI_MPO_DA_DISPLAY_NAME = "PLI_MPO_DA_DISPLAY_NAME";//$NON-NLS-1$
    
    /**
     * The PLI MPO Discovery Agent's Description.
     */
    public static final String PLI_MPO_DA_DESCRIPTION = "PLI_MPO_DA_DESCRIPTION";//$NON-NLS-1$
    
    /**
     * The PLI XMI wrapper's QName.
     */
    public static final String XMI_WRW_QNAME = "XMI_WRW_QNAME";//$NON-NLS-1$
    
    /**
     * The PLI XMI wrapper's Output Kind.
     */
    public static final String XMI_WRW_OUTPUT_KIND = "XMI_WRW_OUTPUT_KIND";//$NON-NLS-1$
    
    /**
     * The PLI XMI wrapper's Display Name.
     */
    public static final String XMI_WRW_DISPLAY_NAME = "XMI_WRW_DISPLAY_NAME";//$NON-NLS-1$
    
    /**
     * The PLI XMI wrapper's Description.
     */
    public static final String XMI_WRW_DESCRIPTION = "XMI_WRW_DESCRIPTION";//$NON-NLS-1$

    /**
     * The PLI  object kind namespace  
     */
    public static final String PLI_KIND_NAMESPACE = "PLI_KIND_NAMESPACE";//$NON-NLS-1$        
	/**
	 * Creates the plugin and registers it as the shared instance.
	 */
	public PliDiscoveryAgentPlugin() {
		super();
		// Static methods reach the bundle through this instance, so they work only after the
		// platform has built the plugin.
		plugin = this;
	}

	/**
	 * Starts the plugin and loads the resource bundle.
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		
		try {
			// A missing bundle is stored as null, and getResourceString then falls back to
			// returning the key itself.
			resourceBundle = Platform.getResourceBundle(getBundle());
		} catch (MissingResourceException exception) {
			resourceBundle = null;
		}
	}
	
	/**
	 * Stop the plugin.
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}
	/**
	 * Gets the shared instance.
	 * 
	 * @return The shared plugin instance.
	 */
	public static PliDiscoveryAgentPlugin getDefault() {
		return plugin;
	}
	
	/**
	 * Gets the resource string from the bundle archive.
	 * If unable to find the literal, then the literal is returned.
	 * 
	 * @param stringKey the key of the 'resource' text.
	 * 
	 * @return A string of the 'resource' text.
	 */
	public static String getResourceString(String stringKey) {
		// Calling this before the plugin is constructed gives a NullPointerException, because
		// getDefault returns null.
		ResourceBundle bundle = PliDiscoveryAgentPlugin.getDefault().getResourceBundle();
		String message;
		
		try {
			if (null != bundle) {
				message = bundle.getString(stringKey);
			} else {
				// With no bundle, or no entry for the key, the key itself comes back. For example,
				// "PLI_DA_QNAME" is returned unchanged.
				message = stringKey;
			}
		} catch (MissingResourceException exception) {
			message = stringKey;
		}
		
		return message;
	}

	/**
	 * Get the PliDiscoveryAgentPlugin resource bundle.
	 *
	 * @return resourceBundle ResourceBundle
	 */	
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}
}
