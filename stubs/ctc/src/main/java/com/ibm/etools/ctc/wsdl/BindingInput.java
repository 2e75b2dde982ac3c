/*
 * Stand-in for com.ibm.etools.ctc.wsdl.BindingInput of the older service tooling's WSDL model (not served):
 * the input of a binding operation, its extensibility elements also seen as model objects.
 */
package com.ibm.etools.ctc.wsdl;

import org.eclipse.emf.common.util.EList;

public interface BindingInput extends javax.wsdl.BindingInput {

	/** @return the extensibility elements as model objects (ExtensibilityElement), read-only */
	EList getEExtensibilityElements();

	/** @return the input of the bound operation, or null */
	javax.wsdl.Input getInput();
}
