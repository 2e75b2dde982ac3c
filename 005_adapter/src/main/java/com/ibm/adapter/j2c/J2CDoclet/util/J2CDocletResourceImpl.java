/*
 * Plain EMF XML resource bound to a URI, adding nothing to its base.
 */
package com.ibm.adapter.j2c.J2CDoclet.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

public class J2CDocletResourceImpl extends XMLResourceImpl {
	public J2CDocletResourceImpl(URI uri) {
		super(uri); 
	}
}
