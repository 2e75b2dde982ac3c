/*
 * Stand-in for com.ibm.env.uri.RelativeURI (not served): a URI without a scheme, i.e. a path,
 * taken as a file path (relative paths against the working directory).
 */
package com.ibm.env.uri;

import java.io.File;

public class RelativeURI implements URI {

	private final String uri;

	public RelativeURI(String uri) {
		this.uri = uri;
	}

	public String asString() {
		return uri;
	}

	public File asFile() {
		return new File(uri);
	}

	public boolean isPresent() {
		return asFile().exists();
	}

	public boolean equals(Object other) {
		return other instanceof RelativeURI && uri.equals(((RelativeURI) other).uri);
	}

	public int hashCode() {
		return uri.hashCode();
	}

	public String toString() {
		return uri;
	}
}
