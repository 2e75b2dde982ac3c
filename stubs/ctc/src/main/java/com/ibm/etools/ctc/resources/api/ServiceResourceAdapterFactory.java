/*
 * Stand-in for com.ibm.etools.ctc.resources.api.ServiceResourceAdapterFactory of the older
 * service tooling (not served): makes the resource adapter of a workspace file.
 */
package com.ibm.etools.ctc.resources.api;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import com.ibm.etools.ctc.resources.ServiceResourceException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class ServiceResourceAdapterFactory {

	private static final ServiceResourceAdapterFactory INSTANCE = new ServiceResourceAdapterFactory();

	public static ServiceResourceAdapterFactory getInstance() {
		return INSTANCE;
	}

	public IServiceResourceAdapter createServiceResourceAdapter(IFile file) {
		return new FileAdapter(file);
	}

	static class FileAdapter implements IServiceResourceAdapter {

		private final IFile file;

		FileAdapter(IFile file) {
			this.file = file;
		}

		public String getLocation() {
			return "platform:/resource" + file.getFullPath().toString(); //$NON-NLS-1$
		}

		public IResource getResource() {
			return file;
		}

		private URI uri() {
			return URI.createURI(getLocation());
		}

		public Resource loadOrCreateModel(ResourceSet resourceSet, IProgressMonitor monitor) throws CoreException {
			Resource resource = resourceSet.getResource(uri(), false);
			if (resource == null) {
				resource = resourceSet.createResource(uri());
				if (file.exists())
					load(resource);
			}
			return resource;
		}

		public Resource loadModel(ResourceSet resourceSet, IProgressMonitor monitor) throws CoreException {
			Resource resource = resourceSet.getResource(uri(), false);
			if (resource == null) {
				resource = resourceSet.createResource(uri());
				load(resource);
			} else if (!resource.isLoaded()) {
				load(resource);
			}
			return resource;
		}

		private void load(Resource resource) throws CoreException {
			InputStream in = file.getContents(true);
			try {
				resource.load(in, new HashMap());
			} catch (IOException e) {
				throw new ServiceResourceException(file, e);
			} finally {
				try {
					in.close();
				} catch (IOException e) {
					// read already
				}
			}
		}

		public void saveModel(ResourceSet resourceSet, IProgressMonitor monitor) throws CoreException {
			Resource resource = resourceSet.getResource(uri(), false);
			if (resource == null)
				return;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				resource.save(out, new HashMap());
			} catch (IOException e) {
				throw new ServiceResourceException(file, e);
			}
			saveContents(new ByteArrayInputStream(out.toByteArray()), monitor);
			resource.setModified(false);
		}

		public void saveContents(InputStream contents, IProgressMonitor monitor) throws CoreException {
			if (file.exists()) {
				file.setContents(contents, true, true, monitor);
			} else {
				createFolders(file.getParent(), monitor);
				file.create(contents, true, monitor);
			}
		}

		public void createResource(IProgressMonitor monitor) throws CoreException {
			if (!file.exists())
				saveContents(new ByteArrayInputStream(new byte[0]), monitor);
		}

		private static void createFolders(IContainer container, IProgressMonitor monitor) throws CoreException {
			if (container instanceof IFolder && !container.exists()) {
				createFolders(container.getParent(), monitor);
				((IFolder) container).create(true, true, monitor);
			}
		}
	}
}
