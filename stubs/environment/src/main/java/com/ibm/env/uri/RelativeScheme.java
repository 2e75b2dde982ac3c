/*
 * Stand-in for the relative URI scheme of com.ibm.env.uri (not served): strings without a scheme.
 */
package com.ibm.env.uri;

public class RelativeScheme implements URIScheme {

	public URI newURI(String uri) {
		return new RelativeURI(uri);
	}

	public String toString() {
		return "relative";
	}
}
