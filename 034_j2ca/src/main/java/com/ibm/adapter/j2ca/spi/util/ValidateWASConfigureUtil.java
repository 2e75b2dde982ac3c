/*
 * Checks whether a project's primary facet runtime has one of two accepted names and whether that
 * runtime has the "EJB3" feature pack installed. Both methods resolve the faceted project, read
 * its primary runtime, compare the name, then convert it to a server runtime for the feature pack
 * query. checkMonitorConfig reports the outcome as an int code and warnEJB3FP as a boolean.
 */
package com.ibm.adapter.j2ca.spi.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class ValidateWASConfigureUtil {

	/**
	 * Codes returned by checkMonitorConfig; warnNone (0) means both checks passed.
	 */
	public static int warnRuntime = 1;
	public static int warnEJB3 = 2;
	public static int warnNone = 0;
	
	private static ValidateWASConfigureUtil helper_;

	/**
	 * Creates the shared instance on first call and returns the same one afterwards.
	 */
	public static ValidateWASConfigureUtil instance() {
		if (helper_ == null) {
			helper_ = new ValidateWASConfigureUtil();
		}
		return helper_;
	}
	
	public int checkMonitorConfig(IProject project) { 
		try {
			IFacetedProject facetedProject1 = 
				ProjectFacetsManager.create(project, true, null);
				IRuntime runtime = facetedProject1.getPrimaryRuntime(); 
			
			// Any other runtime name returns warnRuntime at once, so the feature pack check is
			// skipped.
			if (!runtime.getName().equals("was.base.v61") &&
				!runtime.getName().equals("WebSphere Application Server v6.1"))
				return warnRuntime;
			
	    	org.eclipse.wst.server.core.IRuntime runtime1 = FacetUtil.getRuntime(runtime);
	    	boolean ejb3installed = WASRuntimeUtil.isFeaturePackInstalled(runtime1, "EJB3");
			if (!ejb3installed) {
				return warnEJB3;
			}
				
		} catch (Exception exc) {
			// Any exception, including one from a missing runtime, is printed and falls through to
			// warnNone.
			exc.printStackTrace();
		}

		return warnNone;
	}
	
	public boolean warnEJB3FP(IProject project) {
		try {
			if (project == null)
				return true;
			IFacetedProject facetedProject1 = 
					ProjectFacetsManager.create(project, true, null);
					IRuntime runtime = facetedProject1.getPrimaryRuntime(); 
				
			// A null project or a different runtime name yields true; only a matching runtime
			// returns the feature pack result, and exceptions yield false.
			if (!runtime.getName().equals("was.base.v61") &&
				!runtime.getName().equals("WebSphere Application Server v6.1"))
				return true;
			
	        org.eclipse.wst.server.core.IRuntime runtime1 = FacetUtil.getRuntime(runtime);
	    	return WASRuntimeUtil.isFeaturePackInstalled(runtime1, "EJB3");
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		
		return false;
	}
	
}
