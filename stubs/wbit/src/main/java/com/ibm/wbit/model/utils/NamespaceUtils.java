/*
 * Stand-in for the integration tooling (com.ibm.wbit.*), which no registry serves. Written from
 * the callers in com.ibm.adapter.wbiadapter (041); classes the SCA writer (026) shares are shaped
 * to fit its calls too.
 */
package com.ibm.wbit.model.utils;

public class NamespaceUtils {

	/**
	 * The namespace shown to users for a namespace URI: the URI without a trailing slash; a null
	 * URI gives the empty namespace.
	 */
	public static String convertUriToNamespace(String uri) {
		if (uri == null)
			return "";
		return uri.endsWith("/") ? uri.substring(0, uri.length() - 1) : uri;
	}

	/**
	 * The namespace URI for a namespace as users give it: with the trailing slash that
	 * convertUriToNamespace drops; null and the empty namespace stay as they are.
	 */
	public static String convertNamespaceToUri(String namespace) {
		if (namespace == null || namespace.length() == 0)
			return namespace;
		return namespace.endsWith("/") ? namespace : namespace + "/";
	}
}
