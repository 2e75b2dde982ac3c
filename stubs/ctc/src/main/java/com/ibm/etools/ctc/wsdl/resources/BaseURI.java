/*
 * Stand-in for com.ibm.etools.ctc.wsdl.resources.BaseURI of the older service tooling (not
 * served): a document's URI, against which other documents' URIs are made relative (as import
 * locations are written).
 */
package com.ibm.etools.ctc.wsdl.resources;

import org.eclipse.emf.common.util.URI;

public class BaseURI {

	private final URI base;

	public BaseURI(URI base) {
		this.base = base;
	}

	public BaseURI(String base) {
		this(URI.createURI(base));
	}

	/** @return the URI relative to the base ("b.xsd" for a sibling), or unchanged when it cannot be */
	public String getRelativeURI(URI uri) {
		if (uri == null)
			return null;
		if (base == null || base.isRelative() || !base.isHierarchical() || uri.isRelative())
			return uri.toString();
		return uri.deresolve(base, true, true, false).toString();
	}

	public String getRelativeURI(String uri) {
		return uri == null ? null : getRelativeURI(URI.createURI(uri));
	}
}
