/*
 * Sorts server runtimes into WebSphere version families by matching prefixes of their runtime type
 * IDs, and answers feature-pack questions through objects declared as installedFeature extensions.
 * getInstalledFeature finds the extension whose runtimeTypeId matches a runtime type.
 * isFeatureSupported is then called on that object by reflection. The extension list is read on
 * the first lookup and kept in a static field. Objects for the entries are only built when a
 * matching entry is first asked for one.
 */
package com.ibm.adapter.j2ca.spi.util;

import com.ibm.adapter.j2ca.internal.LogFacility;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeType;
import org.eclipse.wst.server.core.IServer;

public class WASRuntimeUtil {
	
    protected final static String RUNTIME_TYPE_ID = "com.ibm.etools.websphere.runtime"; 
    public final static String NEW_RUNTIME_TYPE_ID = "com.ibm.ws.ast.st.runtime"; //$NON-NLS-1$

    public static final String WAS61_WEBSERVICES_FEATUREPACK = "WEBSERVICES"; //$NON-NLS-1$
    public static final String WAS61_EJB30_FEATUREPACK = "EJB3"; //$NON-NLS-1$

    /**
    *
    * This method checks if the given feature pack is installed on the given Server Runtime.
    * @param rt the IRuntime to check for the installed feature pack
    * @param fpID the feature pack id to be checked.
    * @return true if the feature pack is installed, otherwise false.
    */

   public static boolean isFeaturePackInstalled(IRuntime rt, String fpID){
       if(rt==null) return false;
       try {
           // The feature object is called by reflection, so any class with a public
           // isFeatureSupported(IRuntime, String) that returns a Boolean will do. Any failure,
           // such as no matching extension method or a null result, is logged with the runtime ID
           // and feature ID, and the method returns false.
           Object runtimeFeature = getInstalledFeature(rt.getRuntimeType().getId());
           if(runtimeFeature==null) return false;

           Method meth = runtimeFeature.getClass().getMethod("isFeatureSupported", new Class[]{IRuntime.class, String.class});        
           Boolean result = (Boolean)meth.invoke(runtimeFeature, new Object[]{rt,fpID});
           return result.booleanValue();
       }catch(Throwable t){
           LogFacility.logErrorMessage(rt.getId() + ":" + fpID,t); //$NON-NLS-1$
       }
       
       return false;
   }
    
	public static boolean isWASRuntime(IRuntime runtime) {
    	if (runtime != null) {
    		if (runtime.getRuntimeType() != null) {
    			// This is a prefix test, so both the older and the newer type ID families count.
    			// For example, "com.ibm.ws.ast.st.runtime.v85" matches the second prefix.
    			if (runtime.getRuntimeType().getId().startsWith(RUNTIME_TYPE_ID) || runtime.getRuntimeType().getId().startsWith(NEW_RUNTIME_TYPE_ID)) {
    				return true;
    			}
    		}
    	}
    	
    	return false;
    }
	
	//////////////////////////////////////////v7.0 methods//////////////////////////////////////////////
	public static boolean isWASv70Server(IServer server) {
		if (server != null && isWASv70Runtime(server.getRuntime()))
			return true;
		return false;
	}
	public static boolean isWASv70Runtime(IRuntime runtime) {
		if (runtime != null && isWASv70RuntimeType(runtime.getRuntimeType())) {
			return true;
		}
		return false;
	}
	public static boolean isWASv70OrLaterRuntime(IRuntime runtime) {
		// This check chains downward. v7.0-or-later accepts anything v8.0-or-later accepts, which
		// in turn takes in v8.5, so a v8.5 runtime passes all three checks.
		if (!isWASv70Runtime(runtime) && !isWASv80OrLaterRuntime(runtime)) return false;
		
		return true;
	}
	public static boolean isWASv70RuntimeType(IRuntimeType runtimeType) {
		if (runtimeType != null && runtimeType.getId().startsWith("com.ibm.ws.ast.st.runtime.v7")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}
	public static boolean isWASv70RuntimeTypeID(String runtimeTypeId) {
		if (runtimeTypeId != null && runtimeTypeId.startsWith("com.ibm.ws.ast.st.runtime.v7")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}
	///////////////////////////////////////v8.0 methods////////////////////////////////////////////////////
	public static boolean isWASv80Server(IServer server) {
		if (server != null && isWASv80Runtime(server.getRuntime()))
			return true;
		return false;
	}
	public static boolean isWASv80Runtime(IRuntime runtime) {
		if (runtime != null && isWASv80RuntimeType(runtime.getRuntimeType())) {
			return true;
		}
		return false;
	}
	public static boolean isWASv80OrLaterRuntime(IRuntime runtime) {
		if (!isWASv80Runtime(runtime) && !isWASv85OrLaterRuntime(runtime))
			return false;
		
		return true;
	}
	public static boolean isWASv80RuntimeType(IRuntimeType runtimeType) {
		// The v85 prefix is excluded so the v8.0 and v8.5 checks never overlap.
		// "com.ibm.ws.ast.st.runtime.v85" starts with ".v8" but is rejected here and accepted by
		// isWASv85RuntimeType.
		if (runtimeType != null && (runtimeType.getId().startsWith("com.ibm.ws.ast.st.runtime.v8") && !runtimeType.getId().startsWith("com.ibm.ws.ast.st.runtime.v85"))) { //$NON-NLS-1$
			return true;
		}
		return false;
	}
	
	///////////////////////////////////////v8.5 methods////////////////////////////////////////////////////
	public static boolean isWASv85Server(IServer server) {
		if (server != null && isWASv85Runtime(server.getRuntime()))
			return true;
		return false;
	}
	
	public static boolean isWASv85Runtime(IRuntime runtime) {
		if (runtime != null && isWASv85RuntimeType(runtime.getRuntimeType())) {
			return true;
		}
		return false;
	}
	
	public static boolean isWASv85OrLaterRuntime(IRuntime runtime) {
		// No newer family is checked, so this gives the same answer as isWASv85Runtime.
		return isWASv85Runtime(runtime);
	}
	public static boolean isWASv85RuntimeType(IRuntimeType runtimeType) {
		if (runtimeType != null && runtimeType.getId().startsWith("com.ibm.ws.ast.st.runtime.v85")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}
	
	  public static void updateRuntimeClasspath(IProject project) {
	        if(project!=null){
	            IJavaProject javaProject = JavaCore.create(project);

	            try { 
	                IClasspathEntry[] ce = javaProject.getRawClasspath();
	                for (int j = 0; j < ce.length; j++) {
	                    // Only classpath container entries are looked at. Source, library and
	                    // project entries are skipped.
	                    if (ce[j].getEntryKind() == IClasspathEntry.CPE_CONTAINER) {
	                            IPath containerPath = ce[j].getPath();
	                            // containerPath is taken from the same entry, so the prefix test
	                            // holds for every container entry that has a path. The raw
	                            // classpath is then set again from the one read from the project's
	                            // classpath file, once for each such entry. Any exception is
	                            // ignored.
	                            if(containerPath != null && 
	                               containerPath.isPrefixOf(ce[j].getPath())){
	                                javaProject.setRawClasspath(javaProject.readRawClasspath(), null);
	                            }
	                        }				
	                    }		
	                }catch(Exception e){}
	                
	      }	 
	            
	    }
	  
	  //RuntimeFeatures support
	  /*Pattern to find the feature pack runtime support 
	   * */
	  private static List<InstalledFeatureEntry> installedFeatures = null;
		/**
		 * Pairs one installedFeature configuration element with the object it declares. The object
		 * is only built on the first getRuntimeFeature call, so listing entries does not load
		 * their classes.
		 */
		private static class InstalledFeatureEntry{
			private Object runtimeFeature;
			private IConfigurationElement configElement;
			
			InstalledFeatureEntry(IConfigurationElement curConfigElement){
			   this.configElement = curConfigElement;
			}
			
		    /**
		     * Returns the RuntimeFeature
		     */
			Object getRuntimeFeature() {
				// If createExecutableExtension throws, the field stays null. The next call then
				// tries to create the object again instead of keeping the failure.
				if(runtimeFeature == null &&
					configElement != null){

					try {
						runtimeFeature = configElement.createExecutableExtension("class");  //$NON-NLS-1$
					} catch (Throwable e) {
						//do nothing
					}
				}
		        
				return runtimeFeature;
			}
			
			String getRuntimeTypeId(){
				return configElement!=null? configElement.getAttribute("runtimeTypeId") : null; //$NON-NLS-1$
			}
			
		}

		/**
		 * Returns the RuntimeFeature instance, given a runtime type ID
		 * @param curRuntimeTypeId
		 */
		public static Object getInstalledFeature(String curRuntimeTypeId) {
			if(curRuntimeTypeId == null)
				return null;
			
			// After the first call the list is reused. Later additions to the extension registry
			// are not seen.
			if(installedFeatures == null)
				installedFeatures = loadInstalledFeatures();
			
			Object matchedRuntimeFeature = null;
			if(installedFeatures != null){
				for(InstalledFeatureEntry curInstalledFeatureEntry : installedFeatures){
					String featureRTId = curInstalledFeatureEntry.getRuntimeTypeId();
					// An exact match is tried first. If its object can't be created, the loop goes
					// on to later entries rather than giving up.
					if(curRuntimeTypeId.equals(featureRTId)){
						matchedRuntimeFeature = curInstalledFeatureEntry.getRuntimeFeature();
						if(matchedRuntimeFeature != null)
							return matchedRuntimeFeature;
						}
					else
						if(curRuntimeTypeId.length() > featureRTId.length() && 
						   curRuntimeTypeId.charAt(featureRTId.length()) == '.' &&
						   curRuntimeTypeId.startsWith(featureRTId)){
							matchedRuntimeFeature = curInstalledFeatureEntry.getRuntimeFeature();
							if(matchedRuntimeFeature != null)
								return matchedRuntimeFeature;
						}
				}
			}
			
			// Control only reaches here when no entry produced a non-null object, so the value
			// returned is null.
			return matchedRuntimeFeature;
		}
		
		/**
		 * Returns the list of available RuntimeFeatures
		 */
		private static List<InstalledFeatureEntry> loadInstalledFeatures(){
			
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			// This collects every installedFeature element declared under the
			// com.ibm.ws.ast.st.core extension point. Each one is wrapped without creating its
			// class, so the size of the list equals the number of elements.
			IConfigurationElement configElements[] = registry.getConfigurationElementsFor("com.ibm.ws.ast.st.core", "installedFeature");  //$NON-NLS-1$ //$NON-NLS-2$
			
		    int size = configElements.length;
		    List<InstalledFeatureEntry> configElementList = new ArrayList<InstalledFeatureEntry>(size);
		    
		    for(int i=0; i<size; i++){
			try {
				
				InstalledFeatureEntry curInstalledFeatureEntry = new InstalledFeatureEntry(configElements[i]);
				configElementList.add(curInstalledFeatureEntry);

			}catch(Throwable t){
				//do nothing
			}
			}
			return configElementList;
		}
}
