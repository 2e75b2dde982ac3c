/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.spi.common;

import java.io.File;
import org.eclipse.emf.common.util.URI;

/**
 * Conversions shared by the file and folder properties.
 */
class FileHelper {

	private FileHelper() {
	}

	/** Text to a file URI: "file:" or other URI text is parsed, anything else is a local path. */
	static URI toURI(String text) {
		if (text == null || text.trim().length() == 0)
			return null;
		String t = text.trim();
		if (t.startsWith("file:") || t.startsWith("platform:"))
			return URI.createURI(t);
		return URI.createFileURI(new File(t).getPath());
	}

	/** The local path of a file URI, the text of other URIs, or the value's own text. */
	static String toText(Object value) {
		if (value == null)
			return null;
		if (value instanceof URI) {
			URI uri = (URI) value;
			return uri.isFile() ? uri.toFileString() : uri.toString();
		}
		if (value instanceof File)
			return ((File) value).getPath();
		return value.toString();
	}

	/** The local file a value stands for, or null for a URI that is not a file. */
	static File toFile(Object value) {
		if (value instanceof URI) {
			URI uri = (URI) value;
			return uri.isFile() ? new File(uri.toFileString()) : null;
		}
		if (value instanceof File)
			return (File) value;
		if (value instanceof String)
			return new File((String) value);
		return null;
	}

	/** No extensions, "*" or "*.*" accept any file; else the name's extension must match, ignoring case. */
	static boolean hasExtension(File file, String[] extensions) {
		if (extensions == null || extensions.length == 0)
			return true;
		String fileName = file.getName();
		int dot = fileName.lastIndexOf('.');
		String extension = (dot < 0) ? "" : fileName.substring(dot + 1);
		for (int i = 0; i < extensions.length; i++) {
			String e = extensions[i];
			if (e == null)
				continue;
			if (e.startsWith("*."))
				e = e.substring(2);
			else if (e.startsWith("."))
				e = e.substring(1);
			if (e.equals("*") || e.equalsIgnoreCase(extension))
				return true;
		}
		return false;
	}

	static String list(String[] extensions) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; extensions != null && i < extensions.length; i++) {
			if (i > 0)
				b.append(", ");
			b.append(extensions[i]);
		}
		return b.toString();
	}
}
