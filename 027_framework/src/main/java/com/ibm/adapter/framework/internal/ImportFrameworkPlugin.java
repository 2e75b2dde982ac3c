package com.ibm.adapter.framework.internal;

import com.ibm.adapter.internal.ImportRegistry;
import com.ibm.cic.licensing.common.LicenseCheck;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;

/**
 * This class represents the Import Framework plug-in.
 * <p>
 * <strong>
 * Note: The public methods on this class are considered SPI in nature and may undergo in-compatible 
 * changes between releases.  This class should not be sub-classed by clients.
 * </strong>
 * <p>
 */
public class ImportFrameworkPlugin extends Plugin {
	
	/** Plug-in Id for the Import Framework plug-in. */
	public static final String PLUGIN_ID = "com.ibm.adapter.framework";
	
	/** Reference to the singleton instance of the ImportFrameworkPlugin. */
	private static ImportFrameworkPlugin plugin;	

	/**
	 * Return the singleton instance of the ImportFrameworkPlugin.
	 * @return ImportPlugin The singleton instance.
	 */
	public static ImportFrameworkPlugin getDefault() {
		// If plugin is still null, starting the bundle should run the constructor, which assigns
		// it. If starting fails, the error is logged and null may be returned.
		if( plugin == null ){
			try {
				Platform.getBundle( PLUGIN_ID ).start();
			} catch (BundleException be) {
				// The message is empty; the cause is carried only by the BundleException.
				final Status s = new Status(IStatus.ERROR,PLUGIN_ID,IStatus.ERROR,"", be); //$NON-NLS-1$			
				ResourcesPlugin.getPlugin().getLog().log(s);
			}
		}
		return plugin;
	}

	/**
	 * Construct an instance of this object.
	 */
	public ImportFrameworkPlugin() {
		super();
		// The singleton is set when the framework constructs the plugin, before start() runs.
		plugin = this;
	}
	
	public void start(BundleContext context) throws Exception {
		// The license request and registry creation run only after Plugin.start has succeeded.
		super.start(context);
		
		// Call to return the current licensing status for the Adapter Framework.  
		//
		LicenseCheck.requestLicense(this, "com.ibm.adapter.core", "1.0.0");	
		
		// Start the registry
		ImportRegistry.getRegistry();
	}
	
	public void stop(BundleContext context) throws Exception {
		// Log files are closed after super.stop, so logging during the superclass shutdown still
		// works.
		super.stop(context) ;
		
		//Close the trace and log file streams.
		LogFacility.closeLogFiles();
		
	}
	
}
