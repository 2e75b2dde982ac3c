/*
 * Stand-in for com.ibm.env.uri.URI (not served): a location named by a URI string (a workspace
 * resource, a file, or a relative path) that can be mapped to a java.io.File.
 */
package com.ibm.env.uri;

import java.io.File;

public interface URI {

	/** The URI as a string, the same as toString(). */
	String asString();

	/** The file this URI names. */
	File asFile() throws URIException;

	/** Whether the resource this URI names exists. */
	boolean isPresent();
}
