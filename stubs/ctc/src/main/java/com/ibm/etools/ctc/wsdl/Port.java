/*
 * Stand-in for com.ibm.etools.ctc.wsdl.Port of the older service tooling's WSDL model (not served):
 * a Port whose extensibility elements are also seen as model objects.
 */
package com.ibm.etools.ctc.wsdl;

import org.eclipse.emf.common.util.EList;

public interface Port extends javax.wsdl.Port {

	/** @return the extensibility elements as model objects (ExtensibilityElement), read-only */
	EList getEExtensibilityElements();
}
