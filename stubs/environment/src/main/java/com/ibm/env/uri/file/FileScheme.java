/*
 * Stand-in for the "file:" scheme of com.ibm.env.uri (not served).
 */
package com.ibm.env.uri.file;

import com.ibm.env.uri.URI;
import com.ibm.env.uri.URIScheme;

public class FileScheme implements URIScheme {

	public static final String FILE = "file:";

	public URI newURI(String uri) {
		return new FileURI(uri);
	}

	public String toString() {
		return "file";
	}
}
