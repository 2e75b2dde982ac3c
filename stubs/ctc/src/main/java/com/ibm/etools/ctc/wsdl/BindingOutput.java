/*
 * Stand-in for com.ibm.etools.ctc.wsdl.BindingOutput of the older service tooling's WSDL model (not served):
 * the output of a binding operation, its extensibility elements also seen as model objects.
 */
package com.ibm.etools.ctc.wsdl;

import org.eclipse.emf.common.util.EList;

public interface BindingOutput extends javax.wsdl.BindingOutput {

	/** @return the extensibility elements as model objects (ExtensibilityElement), read-only */
	EList getEExtensibilityElements();

	/** @return the output of the bound operation, or null */
	javax.wsdl.Output getOutput();
}
