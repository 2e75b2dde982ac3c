/*
 * Loads every contribution to the registry extension point once, creates an object from each one's
 * class, and keeps those objects in a map keyed by the contribution's id. A lazily created
 * singleton owns the map. Later lookups by id return those same shared objects rather than
 * creating new ones.
 */
package com.ibm.etools.ctc.binding.eis;

import com.ibm.etools.ctc.binding.eis.api.IToolingEISCompositeRegistryExtension;
import com.ibm.etools.ctc.resources.ServiceResourceException;

import java.util.HashMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

public class EISToolExtensionFactory {
    private static final String copyright = "Licensed Material - Property of Sample Vendor " //$NON-NLS-1$
    + "<<PART NUMBER - " + "5724-D15" + ">> " + "(C) Copyright Sample Vendor 2001, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."//$NON-NLS-1$ //$NON-NLS-2$
    .intern();
    private static final String extensionID = "com.ibm.etools.ctc.binding.eis.eisregistry";
    public static final String DEFAULT_REGISTRY = "com.ibm.etools.ctc.eis"; 
    private EISToolExtensionFactory()
    {
        super();
		
        fieldExtensions = new HashMap();
		
    	if (extensionID != null)
    	{
    		// A contribution whose class cannot be created or cast is logged and skipped, leaving
    		// the others in place. A repeated id replaces the earlier object, because HashMap
    		// keeps the last put.
    		IConfigurationElement[] config = 
    			Platform.getPluginRegistry().getConfigurationElementsFor(extensionID);
    		for (int i = 0; i < config.length; i++) {
    		    String id = config[i].getAttribute( "id" );  
    		    try {
					IToolingEISCompositeRegistryExtension extension = 
						(IToolingEISCompositeRegistryExtension) config[i].createExecutableExtension("class");
					fieldExtensions.put(id,extension) ;
				} catch (Exception e) {
					EISBindingPlugin.getLogger().write(this, "EISToolExtensionFactory", 4, e);
				}
    		}
    	}
    }
    
    private static EISToolExtensionFactory instance = null;
    /**
     * Java runs this null initializer before the constructor body, so the map assigned in the
     * constructor is not overwritten.
     */
    private HashMap fieldExtensions = null;
	
    /**
     * Returns the object stored at construction, or null for an id with no contribution. Every
     * caller receives the same instance.
     */
    public IToolingEISCompositeRegistryExtension createToolingExtension(String id)
    	throws CoreException
    {
    	try
    	{
            return (IToolingEISCompositeRegistryExtension) fieldExtensions.get(id);
    	}
    	catch (Exception e) 
    	{
    		EISBindingPlugin.getLogger().write(this, "createToolingExtension", 4, e);
			throw new ServiceResourceException(e);
		}
    }
    
    /**
     * The first call builds and stores the factory, and each later call returns that same factory.
     */
    public static EISToolExtensionFactory getInstance()
    {
    	if (instance == null)
    	{
    		instance = new EISToolExtensionFactory();
    	}
        return instance;
    }
    
    
}
