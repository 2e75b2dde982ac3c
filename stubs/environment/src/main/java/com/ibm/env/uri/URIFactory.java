/*
 * Stand-in for com.ibm.env.uri.URIFactory (not served): makes URIs from strings, choosing the
 * scheme by the string's prefix: "platform:/resource" names a workspace resource, "file:" a file,
 * a string without a scheme a relative path. Any other scheme is refused.
 */
package com.ibm.env.uri;

import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.env.eclipse.EclipseScheme;
import com.ibm.env.uri.file.FileScheme;

public class URIFactory {

	private final URIScheme eclipseScheme = new EclipseScheme();
	private final URIScheme fileScheme = new FileScheme();
	private final URIScheme relativeScheme = new RelativeScheme();

	public URI newURI(String uri) throws URIException {
		return newURIScheme(uri).newURI(uri);
	}

	public URIScheme newURIScheme(String uri) throws URIException {
		if (uri == null) {
			throw new URIException(new SimpleStatus(getClass().getName(), "No URI given", Status.ERROR));
		}
		if (uri.startsWith(EclipseScheme.PLATFORM_RESOURCE)) {
			return eclipseScheme;
		}
		if (uri.startsWith(FileScheme.FILE)) {
			return fileScheme;
		}
		// A scheme is two or more letters before ':' ("C:\..." is a drive letter, not a scheme).
		int colon = uri.indexOf(':');
		if (colon > 1 && uri.substring(0, colon).matches("[A-Za-z][A-Za-z0-9+.\\-]*")) {
			throw new URIException(new SimpleStatus(getClass().getName(),
					"Unsupported URI scheme " + uri.substring(0, colon) + " in " + uri, Status.ERROR));
		}
		return relativeScheme;
	}
}
