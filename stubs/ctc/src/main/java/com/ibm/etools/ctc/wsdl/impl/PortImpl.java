/*
 * Stand-in for the older service tooling's WSDL model (com.ibm.etools.ctc.wsdl, not served): a port,
 * WSDL4J's, whose extensibility elements are also seen as model objects.
 */
package com.ibm.etools.ctc.wsdl.impl;

import com.ibm.etools.ctc.wsdl.Port;

import org.eclipse.emf.common.util.EList;

public class PortImpl extends com.ibm.wsdl.PortImpl implements Port {

	private static final long serialVersionUID = 1L;

	public EList getEExtensibilityElements() {
		return ExtensibilityElements.toModel(getExtensibilityElements());
	}
}
