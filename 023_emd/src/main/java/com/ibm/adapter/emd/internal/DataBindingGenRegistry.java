package com.ibm.adapter.emd.internal;

import com.ibm.adapter.j2ca.spi.util.BundleClassLoader;
import com.ibm.adapter.j2ca.spi.util.ConnectorProjectHelper;

import commonj.connector.metadata.description.DataBindingGenerator;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * This class uses Eclipse extension service to locate the user-specified DataBindingGenerator object.
 * Note there are two ways to provide this object:  
 * 1.) via the project's build path - the databinding generator is loaded from the URLs returned
 *     by ConnectorProjectHelper.getURLsFromProject for the given connector projects.
 * 2.) via plugin.xml - a generator declared at the "databinding_generator" extension point
 *     whose class attribute matches the requested class name.
 */
public class DataBindingGenRegistry {

	private static final String copyright = "Licensed Material - Property of Example Corp  " //$NON-NLS-1$
		+ "5724-I66 " //$NON-NLS-1$
		+ "(C) Copyright Example Corporation 2005 - All Rights Reserved. " //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$

	private static DataBindingGenRegistry _instance = null;
	
	private DataBindingGenRegistry() {

	}

	/**
	 * @return static instance of the registry
	 */
	public static DataBindingGenRegistry getRegistry() {

		// The unsynchronized check skips locking once the instance exists; creation is rechecked
		// under the lock in initializeInstance.
		if ( null == _instance ) initializeInstance();

		return _instance;
	}

	/**
	 * Ensure thread safe obtain of singleton instance
	 */
	private static synchronized void initializeInstance() {

		if ( null == _instance ) {

			_instance = new DataBindingGenRegistry();
		}

	}

	/**
	 * Locates the databinding generator, first in the given connector projects, then
	 * among the generators declared at the extension point.
	 * @param connectorProjects the set of projects to extract urls from for purposes of
	 * locating the DBG; may be null.
	 * @param dbgClassName is required and must refer to a valid java class
	 * @return the <code>DataBindingGenerator</code> instance, or null if none was found
	 */
	public DataBindingGenerator getDataBindingGenerator( IProject[] connectorProjects, String dbgClassName ) {
		DataBindingGenerator dbg = null;
		try {     
			
			// A null or empty class name returns null without searching projects or the extension
			// point.
			if ( null == dbgClassName || dbgClassName.equals("") ) //$NON-NLS-1$
			{ 
				  return null;
			} 

			if ( null != connectorProjects ) {

			  // Projects are searched in array order and the first one that yields a generator
			  // wins.
			  for ( int i = 0; i < connectorProjects.length; i++ ) {

				dbg = loadGenerator(connectorProjects[i], dbgClassName );
				if ( null != dbg )  {
					return dbg;
				}
			  }
			} // end if project list is not null

			// if it couldn't be loaded from the projects - try the PI file
			dbg = loadGeneratorFromPlugin(dbgClassName);


		} catch (RuntimeException e) {
			// Any failure is logged and the method returns whatever was found so far, possibly
			// null.
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e );
		} catch (Throwable e){
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e );
		}

		return dbg;
	}

	public DataBindingGenerator getDataBindingGenerator( String dbgClassName ) {
		return getDataBindingGenerator(null, dbgClassName);
	}
	
	
	private DataBindingGenerator loadGenerator( IProject connectorProject, String className ) {
		DataBindingGenerator generator = null;
		try {
		    try {
		    	// Only load through our own class loader when the type
		    	// is found on the build path of the connector project.
		    	   		
		    	final IJavaProject jproj = JavaCore.create(connectorProject);
		    	IType t = jproj.findType(className);
	    		// A generator is loaded only when the type is on the project's Java build
	    		// path; if findType does not find it, this method returns null and the search moves on.
	    		if (null != t) {
		    		   URL[] urls = ConnectorProjectHelper.getURLsFromProject(connectorProject);
		    		   // The class loader combines this plug-in's bundle with the project's URLs
		    		   // so the generator class and its dependencies can be resolved.
		    		   BundleClassLoader bcl = new BundleClassLoader(EmdPlugin.getDefault().getBundle(), urls);
		    		   Class cl = bcl.loadClass(className);
		    		   generator = (DataBindingGenerator)cl.newInstance();
		    	}
	    										
			} catch (JavaModelException e) {
				LogFacility.logErrorMessage(e.getStatus());
			} catch (MalformedURLException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			} catch (CoreException e) {
				LogFacility.logErrorMessage(e.getStatus());
			} catch (ClassNotFoundException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			} catch (InstantiationException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			} catch (IllegalAccessException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			} catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e );
			} catch (Throwable e){
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e );
			}
		} catch (Throwable e) {
			// failures while logging are ignored
		}
		return generator;
	}

	
	private DataBindingGenerator loadGeneratorFromPlugin( String className ) {

		DataBindingGenerator generatorInstance = null;
		IExtensionRegistry registry = Platform.getExtensionRegistry(); 
		IExtensionPoint extPoint = registry.getExtensionPoint
			("connector.metadata", "databinding_generator"); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			
			if ( null == extPoint ) {

				LogFacility.logErrorMessage(MessageResource.MSG_ERROR_DBG_EXT_PT_NOT_FOUND, null);
				return null;
			}
		
			IExtension[] allExts = extPoint.getExtensions();
			if ( null == allExts ) {

				LogFacility.logInfoMessage(MessageResource.MSG_INFO_NO_DBG_EXT_FOUND);
				return null;
			}


			// Both loops stop at the first created generator, so the earliest matching declaration
			// wins.
			for ( int i = 0; i < allExts.length && null == generatorInstance; i++ ) {

				IConfigurationElement[] configs = allExts[i].getConfigurationElements();
				if ( null == configs ) continue;

				for ( int j = 0; j < configs.length && null == generatorInstance; j++ ) {

					IConfigurationElement cfg = configs[j];

					// Only elements named databinding_generator whose class attribute equals the
					// requested name are used.
					if ( "databinding_generator".equals( cfg.getName() ) ) { //$NON-NLS-1$

						String value = cfg.getAttribute("class"); //$NON-NLS-1$

						if ( className.equals(value) ) {
							try {
								// A CoreException here is logged and the search goes on with later
								// elements.
								generatorInstance = (DataBindingGenerator)cfg.createExecutableExtension("class"); //$NON-NLS-1$
									
							} catch (CoreException e) {
								LogFacility.logErrorMessage(e.getStatus());
							}
						}	
					}	

				}

			}


		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e );
		} catch (Throwable e){
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e );
		}

		return generatorInstance;
	}


}
