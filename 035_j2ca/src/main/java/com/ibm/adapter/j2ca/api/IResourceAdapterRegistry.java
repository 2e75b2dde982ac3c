/*
 * Registry of resource adapter descriptors with lookups by project, by a Java project's
 * references, by name, version and type (one match or all), and as whole lists split by import
 * support. Listeners can be added and removed to receive ResourceAdapterEvent notifications.
 */
package com.ibm.adapter.j2ca.api;

import com.ibm.adapter.framework.api.ImportException;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;

public interface IResourceAdapterRegistry {

	void addResourceAdapterListener(IResourceAdapterListener listener);

	IResourceAdapterDescriptor getResourceAdapterForProject(IProject project);

	IResourceAdapterDescriptor[] getResourceAdaptersReferencedByProject(IJavaProject javaProject);

	void removeResourceAdapterListener(IResourceAdapterListener listener);

	void waitForRegistryProcessing();
	
	/**
	 * Unlike the project lookups above, these queries declare ImportException.
	 */
	public IResourceAdapterDescriptor[] getAllImportEnabledAdapters() throws ImportException;

	public IResourceAdapterDescriptor[] getAllNonImportAdapters() throws ImportException;

	public IResourceAdapterDescriptor[] getAllResourceAdapters() throws ImportException;

	public IResourceAdapterDescriptor getResourceAdapter(String name, String version, String type) throws ImportException;

	public IResourceAdapterDescriptor[] getResourceAdapters(String name, String version, String type) throws ImportException;

}
