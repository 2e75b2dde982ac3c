package com.ibm.adapter.j2ca;

import com.ibm.adapter.framework.BaseException;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;

/**
 * A registry interface that gives access to IResourceAdapterDescriptor instances,
 * either all of them or selected by project, namespace, destination and direction,
 * and that manages listeners to be notified of resource adapter changes.
 */
public interface IResourceAdapterRegistry {

	/**
	 * @return A list of adapters that are import-enabled
	 * @throws BaseException
	 */
	public IResourceAdapterDescriptor[] getAllImportEnabledAdapters() throws BaseException;
	
	/**
	 * @return A list of adapters that are not import-enabled
	 * @throws BaseException
	 */
	public IResourceAdapterDescriptor[] getAllNonImportAdapters() throws BaseException;

	/**
	 * @return all resource adapters
	 * @throws BaseException
	 */
	public IResourceAdapterDescriptor[] getAllResourceAdapters() throws BaseException;
	
	/**
	 * Returns the descriptor for a project.
	 * 
	 * @param project the project in the workspace
	 * @return the resource adapter descriptor of the project
	 */
	public IResourceAdapterDescriptor getResourceAdapterForProject(IProject project);
	
	/**
	 * Returns the resource adapters that the given Java project references.
	 */
	public IResourceAdapterDescriptor[] getResourceAdaptersReferencedByProject(IJavaProject project);
	
	/**
	 * @param namespace
	 * @param destination
	 * @param direction
	 * @return the matching resource adapters
	 * @throws BaseException
	 */
	public IResourceAdapterDescriptor[] getResourceAdapters(String namespace, String destination, String direction) throws BaseException;
	
	/**
	 * Registers a listener to be notified through IResourceAdapterListener of resource adapter
	 * changes.
	 */
	public void addResourceAdapterListener(IResourceAdapterListener listener);
	
	/**
	 * Unregisters a listener added with addResourceAdapterListener.
	 */
	public void removeResourceAdapterListener(IResourceAdapterListener listener);

	/**
	 * Blocks until the registry has finished its pending processing, so queries made afterwards
	 * see its results.
	 */
	public void waitForRegistryProcessing();
}
