/*
 * Stand-in for the older service tooling's WSDL model (com.ibm.etools.ctc.wsdl, not served): the input of a
 * binding operation, WSDL4J's, whose extensibility elements are also seen as model objects.
 */
package com.ibm.etools.ctc.wsdl.impl;

import com.ibm.etools.ctc.wsdl.BindingInput;

import org.eclipse.emf.common.util.EList;

public class BindingInputImpl extends com.ibm.wsdl.BindingInputImpl implements BindingInput {

	private static final long serialVersionUID = 1L;

	/** The binding operation this belongs to, set when it is given to one. */
	transient javax.wsdl.BindingOperation operation;

	public EList getEExtensibilityElements() {
		return ExtensibilityElements.toModel(getExtensibilityElements());
	}

	public javax.wsdl.Input getInput() {
		return operation == null || operation.getOperation() == null ? null : operation.getOperation().getInput();
	}
}
