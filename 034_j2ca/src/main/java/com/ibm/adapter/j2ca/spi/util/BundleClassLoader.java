package com.ibm.adapter.j2ca.spi.util;

import com.ibm.adapter.j2ca.util.InMemoryClassLoader;

import java.net.URL;

import org.osgi.framework.Bundle;

/**
 * <p>
 * A <code>BundleClassLoader</code> instance is responsible for loading Java classes, locating and 
 * loading resources given a supplied <code>Bundle</code>. 
 * </p>
 * 
 * <p>
 * Classes and resources are first looked up via the supplied <code>Bundle</code>; if that 
 * lookup fails or no <code>Bundle</code> was supplied, the lookup is delegated to the 
 * <code>InMemoryClassLoader</code> superclass.
 * </p>
 */
public class BundleClassLoader extends InMemoryClassLoader
{
    // Licence notice
    private static final String copyright = "Licensed Material - Property of Example Vendor" + //$NON-NLS-1$
    "  5724-I66 (C) Copyright Example Vendor 2005 - All Rights Reserved. " + //$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$
    
    /**
     * The bundle searched first; may be null, in which case every lookup goes straight to the
     * superclass.
     */
    private Bundle parent = null;
    
    /*
     * We optionally allow a parent bundle to be specified in the parent for maximum class loading 
     * flexibility. The parent URLClassLoader will be accessed *if* locating of the Class instance 
     * or resource via the Bundle fails.
     */

    
    /**
     * Constructs a <code>BundleClassLoader</code> instance.
     * @param parentBundle a supplied <code>Bundle</code> instance to be searched for <code>Class</code> and 
     *                     resource instances.        
     */    
    public BundleClassLoader (Bundle parentBundle) {
    	super ();
    	
    	parent = parentBundle;
    }

    /**
     * Constructs a <code>BundleClassLoader</code> instance.
     * @param parentBundle a supplied <code>Bundle</code> instance to be searched for <code>Class</code> and 
     * 					   resource instances.
     * @param urls an array of URLs which are searched for loading classes and resources.     
     */    
    public BundleClassLoader (Bundle parentBundle, URL[] urls) {
    	super (urls);
    	
    	parent = parentBundle;
    }

    /**
     * @see java.net.URLClassLoader#findClass(java.lang.String)
     */
    @Override
    protected Class<?> findClass (String resolvedClassName) throws ClassNotFoundException {
    	Class<?> loadedClass = null;
        
    	// A null bundle skips the bundle search entirely rather than failing.
    	if (parent != null) {
    		// A ClassNotFoundException from the bundle is swallowed so the superclass still gets a
    		// chance; only its failure reaches the caller.
    		try {
    			loadedClass = parent.loadClass(resolvedClassName);
    		} catch (ClassNotFoundException cnfe) {
    			// If there's a problem, we try "our" class list last.
    		}
    	}
        
        // Superclass lookup runs only when the bundle gave no class, so a class present in both
        // resolves to the bundle's copy.
        if (loadedClass == null) {
            return super.findClass (resolvedClassName);
        } else {
            return loadedClass; 
        }
    }
    
    /**
     * If the resource resolves in the bundle, return that first, if not, then
     * fall back to the superclass lookup
     * @see java.net.URLClassLoader#findResource(java.lang.String)
     */
    @Override
    protected URL findResource (String name) {
    	URL loadedURL = null;
    	
    	if (parent != null) {
    		// A null URL from the bundle means not found there and triggers the superclass lookup.
    		loadedURL = parent.getResource (name);
    	}
    	
    	if (loadedURL == null) {
    		return super.findResource (name);
    	} else {
    		return loadedURL;
    	}
    }
    
    /**
     * Get the string representation
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString () {
    	final StringBuffer sb = new StringBuffer (super.toString());
    	
     	// The bundle text is appended directly after the superclass text with no separator.
     	if (parent != null) {
     		sb.append (parent.toString ());
     	}

    	return sb.toString();
    }
}
