package com.ibm.adapter.asi.registry.util;

/**
 * Helpers for the locations of registered schemas, given as URI strings.
 */
public class URIHelper {

	private static final String FILE_PROTOCOL = "file:"; //$NON-NLS-1$

	/**
	 * @return true when the location uses the file protocol, e.g. file:/C:/asi.xsd
	 */
	public static boolean isFileProtocol(String uri) {
		// The prefix test ignores case, so "FILE:/a.xsd" counts too; null gives false.
		return uri != null && uri.regionMatches(true, 0, FILE_PROTOCOL, 0, FILE_PROTOCOL.length());
	}

	/**
	 * @return the location after its protocol and colon ("file:///tmp/a.xsd" gives "///tmp/a.xsd");
	 *         a location without a colon is returned unchanged
	 */
	public static String removeProtocol(String uri) {
		// uri must not be null.
		return uri.substring(uri.indexOf(':') + 1);
	}
}
