/*
 * Stand-in for the J2EE model's qualified name com.ibm.etools.j2ee.common.QName (not served): a
 * namespace URI and a local part, also read and written in the combined form
 * "namespaceURI:localPart".
 */
package com.ibm.etools.j2ee.common;

public interface QName {

	String getNamespaceURI();

	void setNamespaceURI(String namespaceURI);

	String getLocalPart();

	void setLocalPart(String localPart);

	/** "namespaceURI:localPart", or the local part alone when there is no namespace. */
	String getCombinedQName();

	/**
	 * Sets both parts from "namespaceURI:localPart", split at the first ':'; a string without ':'
	 * is a local part with no namespace.
	 */
	void setCombinedQName(String combinedQName);

	/** The part before the ':' of the combined form: here always the namespace URI. */
	String getInternalPrefixOrNsURI();
}
