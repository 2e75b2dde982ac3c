/*
 * Stand-in for com.ibm.etools.ctc.resources.api.IServiceResourceAdapter of the older service
 * tooling (not served): one workspace file seen as a service model resource: where it is, and
 * how its model is loaded into a resource set and written back.
 */
package com.ibm.etools.ctc.resources.api;

import java.io.InputStream;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public interface IServiceResourceAdapter {

	/** @return the file's URI, "platform:/resource" followed by its full path */
	String getLocation();

	IResource getResource();

	/** @return the file's model in the set, loaded from the file, or empty when there is none */
	Resource loadOrCreateModel(ResourceSet resourceSet, IProgressMonitor monitor) throws CoreException;

	/** @return the file's model in the set, loaded from the file, which must exist */
	Resource loadModel(ResourceSet resourceSet, IProgressMonitor monitor) throws CoreException;

	/** Writes the file's model in the set to the file. */
	void saveModel(ResourceSet resourceSet, IProgressMonitor monitor) throws CoreException;

	/** Writes the bytes to the file, creating it and its folders when missing. */
	void saveContents(InputStream contents, IProgressMonitor monitor) throws CoreException;

	/** Creates the file, empty, with its folders, when missing. */
	void createResource(IProgressMonitor monitor) throws CoreException;
}
