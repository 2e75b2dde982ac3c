/*
 * Builds class loaders over a workspace project's class path and uses them to create instances of
 * configuration classes by name. getBindingConfiguartionObject picks a loader by the linkage code,
 * checks that the class exists in the Java project, then loads the class and instantiates it
 * reflectively through its no-argument constructor. Failures in URL conversion, loading or
 * construction are rethrown as a CoreException carrying an ERROR status with the cause's message,
 * or an empty string when the cause has none.
 */
package com.ibm.adapter.binding.registry.util;

import com.ibm.adapter.binding.registry.internal.BindingRegistryActivator;
import com.ibm.adapter.binding.registry.internal.BindingRegistryConstants;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.adapter.j2ca.spi.util.BundleClassLoader;
import com.ibm.adapter.j2ca.spi.util.ConnectorProjectHelper;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;

/**
 * Some BindingRegistry:: specific utility/helper methods.
 */

public class BindingRegistryHelper {

    /**
     * @param project The project whose class path URLs are used
     * @return A <code>BundleClassLoader</code> over the class path
     *         of the passed project
     */
    public static BundleClassLoader getClassLoader(
        IProject project) throws CoreException {

        URL[] projectURLs = null;
        try {
            projectURLs =
                ConnectorProjectHelper.getURLsFromProject(
                    project,
                    true);
        } catch (MalformedURLException exc) {
        	IStatus status =
        		new Status(IStatus.ERROR,
        				"com.ibm.adapter.binding.registry",
        				IStatus.ERROR,
        				exc.getLocalizedMessage() == null
        				? BindingRegistryConstants.EMPTY_STRING
        						: exc.getLocalizedMessage(),
        						exc);
        	throw new CoreException(status);
        }

        return new BundleClassLoader(
            BindingRegistryActivator.getDefault().getBundle(),
                projectURLs);
    }
    
    public static Object getBindingConfiguartionObject(
            IProject project,
            String className,
            int linkage) throws CoreException {
    	
    	// Stays null, and null is returned, when project or className is null, when the project is
    	// not an existing Java project, or when linkage is neither 1 nor 2 (e.g. linkage 0 gets no
    	// loader and skips loading).
    	Object configurationObjectInstance = null;
    	Object classLoaderForClass = null;
    	if (project == null || className == null) {
    	} else {
    		IJavaProject javaProject = JavaCore.create(project);
    		if (javaProject == null || !javaProject.exists()) {
    		} else {
    			// 1: class comes from the connector's resource adapter, 2: from the project class path
    			if (1 == linkage) {
                	IResourceAdapterDescriptor raDescriptor =
                		RegistryFactory.getFactory().getAPIResourceAdapterRegistry()
                		.getResourceAdapterForProject(project);
                	classLoaderForClass = raDescriptor.getClassLoader();
                } else if (2 == linkage) {
                	classLoaderForClass = getClassLoader(project);
                }        	
    			// The type lookup runs after a loader is obtained, so a loader failure surfaces as
    			// a CoreException even when the class is absent. A class missing from the Java
    			// project yields null before any loading.
    			IType type = javaProject.findType(
    					className);
    			if (type == null) {
    				return null;
    			}
                if (classLoaderForClass != null) {
	    			Class configurationClass = null;
	    			try {
	    				// Both loader sources are treated as a ClassLoader here. A
	    				// ClassNotFoundException means the project model knows the type but the
	    				// chosen loader cannot see it.
	    				configurationClass = ((ClassLoader) classLoaderForClass)
	    					.loadClass(className);
	    			} catch (ClassNotFoundException exc) {
	    				IStatus status =
	    					new Status(IStatus.ERROR,
	    							"com.ibm.adapter.binding.registry",
	    							IStatus.ERROR,
	    							exc.getLocalizedMessage() == null
	    							? BindingRegistryConstants.EMPTY_STRING
	    									: exc.getLocalizedMessage(),
	    									exc);
	    				throw new CoreException(status);
	    			}
	    			try {
	    				// Requires an accessible no-argument constructor. Class.newInstance also
	    				// propagates exceptions thrown by the constructor, and the broad catch
	    				// wraps these into a CoreException together with instantiation and access
	    				// errors.
	    				configurationObjectInstance = configurationClass
	    					.newInstance();
	    			} catch (Exception exc) {
	    				IStatus status =
	    					new Status(IStatus.ERROR,
	    							"com.ibm.adapter.binding.registry",
	    							IStatus.ERROR,
	    							exc.getLocalizedMessage() == null
	    							? BindingRegistryConstants.EMPTY_STRING
	    									: exc.getLocalizedMessage(),
	    									exc);
	    				throw new CoreException(status);
	    			}
	    		}
    		}
    	}
    	
        return configurationObjectInstance;
	}
}
