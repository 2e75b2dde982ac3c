package com.ibm.adapter.j2ca.internal;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;

/**
 * Plug-in activator; the constructor sets the static instance, and start creates the resource
 * adapter registry.
 */
public class J2caPlugin extends Plugin {
	
	public static final String PLUGIN_ID = "com.ibm.adapter.j2ca";

	// Singleton instance of this plug-in.
	private static J2caPlugin plugin;

	// Strings that are externalized.
	private ResourceBundle resourceBundle;
	
	/**
	 * Gets the default instance of this plug-in. 
	 */
	public static J2caPlugin getDefault(){
		// If the plug-in has not been activated yet, starting the bundle runs the constructor,
		// which sets plugin. If starting fails the error is logged and null may be returned.
		if(plugin == null){
			try {
				// Start the bundle manually so that the plug-in instance gets created
				Platform.getBundle(PLUGIN_ID).start(); 
			} catch (BundleException e) {
				Status error = new Status(IStatus.ERROR,PLUGIN_ID,IStatus.ERROR,"",e);
				ResourcesPlugin.getPlugin().getLog().log(error);
			}
		}
		return plugin;
	}

    /**
     * Returns the key itself when there is no bundle or the key is missing, so callers always get
     * a non-null string for a non-null key.
     */
    public static String getResourceString(String key) {
        ResourceBundle bundle = getDefault().getResourceBundle();       
        try {
            return (bundle != null) ? bundle.getString(key) : key;
        } catch (MissingResourceException e) {
            return key;
        }
    }

	/**
	 * Creates a plug-in instance.
	 */
	public J2caPlugin() {
		super();
		plugin = this;
		try {
			// A missing bundle is tolerated; getResourceString then falls back to returning keys.
			resourceBundle = ResourceBundle.getBundle("com.ibm.adapter.j2ca.J2caPluginResources");
		} catch (MissingResourceException e) {
			resourceBundle = null;
		}
	}

	/**
	 * Returns the plugin's resource bundle.
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	/*
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		// super.start must run first so the plug-in is active before the registry is created.
		super.start(context);
		
		// Initialize the resource adapter registry
		ResourceAdapterRegistry.getRegistry();
	}

	/*
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

}
