package com.ibm.adapter.framework.spi.registry;

import com.ibm.adapter.internal.ImportRegistry;
import com.ibm.adapter.internal.ResourceAdapterRegistry;
import com.ibm.adapter.plugin.LogFacility;

/**
 * The starting point to access either an <code>{@link IResourceAdapterRegistry}</code> or  
 * <code>{@link IImportRegistry}</code>.
 * @see com.ibm.adapter.framework.spi.registry.IResourceAdapterRegistry 
 * @see com.ibm.adapter.framework.spi.registry.IImportRegistry 
 */

public class RegistryFactory 
{       
    
    private static RegistryFactory instance = null;
    
    /**
     * Private, so getFactory is the only way to obtain an instance.
     */
    private RegistryFactory() {
        super(); 
    }
    
    /**
     * Get an instance of the factory
     * 
     * @return an instance of the factory
     */
    public static RegistryFactory getFactory() {
        LogFacility.TrcEntry();
        
    	// Lazy creation without synchronization, so two threads calling this first at the same
    	// moment may each build a factory; the factory holds no state, so either instance works
    	// the same way.
    	if (instance == null) {
            instance = new RegistryFactory();
    	}
        
        LogFacility.TrcExit() ;
        return instance;
    }
    
    /**
     * Access to the 
     * <code>{@link com.ibm.adapter.framework.spi.registry.IResourceAdapterRegistry}</code>
     * @return an <code>IResourceAdapterRegistry</code> instance
     */
    public IResourceAdapterRegistry getResourceAdapterRegistry() 
    {
        // Each call asks ResourceAdapterRegistry for its registry; this factory keeps no reference
        // of its own.
        return ResourceAdapterRegistry.getRegistry();
    }
    
    /**
     * Access to the <code>{@link com.ibm.adapter.framework.spi.registry.IImportRegistry}</code>
     * @return an <code>IImportRegistry</code> instance
     */
    public IImportRegistry getImportRegistry() 
    {
        // Each call asks ImportRegistry for its registry; this factory keeps no reference of its
        // own.
        return ImportRegistry.getRegistry();
    }
}
