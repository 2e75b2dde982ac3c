package com.ibm.adapter.command.internal;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Callers may rely on each getter returning a non-null value even when nothing was supplied.
 */
public interface ICommandContext {

	/**
	 * Gets the progress monitor specified by the caller or a null progress
	 * monitor if none specified.
	 */
	public IProgressMonitor getProgressMonitor();

	/**
	 * Gets a Map containing generic configuration properties specified by the
	 * caller or an empty Map if no configuration properties.
	 */
	public Map getConfigurationProperties();
	
	/**
	 * Gets a resource set specified by the caller or a new resource set if none specified.
	 */
	public ResourceSet getResourceSet();

}
