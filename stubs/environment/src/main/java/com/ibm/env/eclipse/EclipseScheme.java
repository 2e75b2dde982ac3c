/*
 * Stand-in for com.ibm.env.eclipse.EclipseScheme (not served): the "platform:/resource" scheme,
 * whose URIs name resources in the Eclipse workspace.
 */
package com.ibm.env.eclipse;

import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.env.uri.URI;
import com.ibm.env.uri.URIException;
import com.ibm.env.uri.URIScheme;

public class EclipseScheme implements URIScheme {

	public static final String PLATFORM_RESOURCE = "platform:/resource";

	public URI newURI(String uri) throws URIException {
		getPathFromPlatformURI(uri);
		return new EclipseURI(uri);
	}

	/**
	 * The workspace path of a platform URI: "platform:/resource/P/a.java" gives "/P/a.java".
	 */
	public String getPathFromPlatformURI(String uri) throws URIException {
		if (uri == null || !uri.startsWith(PLATFORM_RESOURCE)) {
			throw new URIException(new SimpleStatus(getClass().getName(),
					uri + " is not a " + PLATFORM_RESOURCE + " URI", Status.ERROR));
		}
		String path = uri.substring(PLATFORM_RESOURCE.length());
		return path.length() == 0 ? "/" : path;
	}

	public String toString() {
		return "platform";
	}
}
