/*
 * Stand-in for the implementation of com.ibm.etools.j2ee.common.QName (not served).
 */
package com.ibm.etools.j2ee.common.impl;

import com.ibm.etools.j2ee.common.QName;

public class QNameImpl implements QName {

	private String namespaceURI;
	private String localPart;

	public String getNamespaceURI() {
		return namespaceURI;
	}

	public void setNamespaceURI(String namespaceURI) {
		this.namespaceURI = namespaceURI;
	}

	public String getLocalPart() {
		return localPart;
	}

	public void setLocalPart(String localPart) {
		this.localPart = localPart;
	}

	public String getCombinedQName() {
		if (namespaceURI == null) {
			return localPart;
		}
		return namespaceURI + ':' + (localPart == null ? "" : localPart);
	}

	public void setCombinedQName(String combinedQName) {
		int colon = combinedQName == null ? -1 : combinedQName.indexOf(':');
		if (colon < 0) {
			namespaceURI = null;
			localPart = combinedQName;
		} else {
			namespaceURI = combinedQName.substring(0, colon);
			localPart = combinedQName.substring(colon + 1);
		}
	}

	public String getInternalPrefixOrNsURI() {
		return namespaceURI;
	}

	public String toString() {
		return getCombinedQName();
	}

	/** Equal when namespace and local part are (writers find the kinds they accept with contains). */
	public boolean equals(Object o) {
		if (!(o instanceof QName))
			return false;
		QName other = (QName) o;
		return (namespaceURI == null ? other.getNamespaceURI() == null : namespaceURI.equals(other.getNamespaceURI()))
				&& (localPart == null ? other.getLocalPart() == null : localPart.equals(other.getLocalPart()));
	}

	public int hashCode() {
		return (namespaceURI == null ? 0 : namespaceURI.hashCode()) * 31 + (localPart == null ? 0 : localPart.hashCode());
	}
}
