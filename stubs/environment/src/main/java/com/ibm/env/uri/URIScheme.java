/*
 * Stand-in for com.ibm.env.uri.URIScheme (not served): the kind of URI a string is (workspace,
 * file, relative) and the factory for URIs of that kind.
 */
package com.ibm.env.uri;

public interface URIScheme {

	URI newURI(String uri) throws URIException;
}
