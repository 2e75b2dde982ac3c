/*
 * Stand-in for com.ibm.env.uri.file.FileURI (not served): a "file:" URI. The part after "file:" is
 * the file's path as written (e.g. "file:/tmp/a.cbl", "file:///tmp/a.cbl", "file:C:\a.cbl").
 */
package com.ibm.env.uri.file;

import com.ibm.env.uri.URI;

import java.io.File;

public class FileURI implements URI {

	private final String uri;

	public FileURI(String uri) {
		if (uri == null) {
			throw new IllegalArgumentException("No URI given");
		}
		this.uri = uri;
	}

	public String asString() {
		return uri;
	}

	/**
	 * The file named after "file:", or null when the string is not a "file:" URI.
	 */
	public File asFile() {
		if (!uri.startsWith(FileScheme.FILE)) {
			return null;
		}
		return new File(uri.substring(FileScheme.FILE.length()));
	}

	public boolean isPresent() {
		File file = asFile();
		return file != null && file.exists();
	}

	public boolean equals(Object other) {
		return other instanceof FileURI && uri.equals(((FileURI) other).uri);
	}

	public int hashCode() {
		return uri.hashCode();
	}

	public String toString() {
		return uri;
	}
}
