/*
 * Stand-in for com.ibm.env.eclipse.EclipseURI (not served): a "platform:/resource/<project>/<path>"
 * URI, resolved through the Eclipse workspace.
 */
package com.ibm.env.eclipse;

import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.env.uri.URI;
import com.ibm.env.uri.URIException;

import java.io.File;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class EclipseURI implements URI {

	private final String uri;

	public EclipseURI(String uri) {
		this.uri = uri;
	}

	public String asString() {
		return uri;
	}

	/** The workspace path the URI names, e.g. /P/src/a.java. */
	private IPath getWorkspacePath() {
		return new Path(uri.substring(EclipseScheme.PLATFORM_RESOURCE.length()));
	}

	/**
	 * The file-system location of the workspace resource; the resource need not exist yet, but
	 * its project must be known to the workspace.
	 */
	public File asFile() throws URIException {
		IPath location = getLocation();
		if (location == null) {
			throw new URIException(new SimpleStatus(getClass().getName(),
					uri + " does not map to a location in the file system", Status.ERROR));
		}
		return location.toFile();
	}

	public boolean isPresent() {
		IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(getWorkspacePath());
		if (resource != null && resource.exists()) {
			return true;
		}
		IPath location = getLocation();
		return location != null && location.toFile().exists();
	}

	private IPath getLocation() {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IPath path = getWorkspacePath();
		IResource resource = root.findMember(path);
		if (resource != null) {
			return resource.getLocation();
		}
		switch (path.segmentCount()) {
		case 0:
			return root.getLocation();
		case 1:
			return root.getProject(path.segment(0)).getLocation();
		default:
			return root.getFile(path).getLocation();
		}
	}

	public boolean equals(Object other) {
		return other instanceof EclipseURI && uri.equals(((EclipseURI) other).uri);
	}

	public int hashCode() {
		return uri.hashCode();
	}

	public String toString() {
		return uri;
	}
}
