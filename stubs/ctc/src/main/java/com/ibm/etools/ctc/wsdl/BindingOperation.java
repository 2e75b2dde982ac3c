/*
 * Stand-in for com.ibm.etools.ctc.wsdl.BindingOperation of the older service tooling's WSDL model (not served):
 * a BindingOperation whose extensibility elements are also seen as model objects.
 */
package com.ibm.etools.ctc.wsdl;

import org.eclipse.emf.common.util.EList;

public interface BindingOperation extends javax.wsdl.BindingOperation {

	/** @return the extensibility elements as model objects (ExtensibilityElement), read-only */
	EList getEExtensibilityElements();
}
