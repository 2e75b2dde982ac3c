/*
 * Stand-in for the older service tooling's WSDL model (com.ibm.etools.ctc.wsdl, not served): the output of a
 * binding operation, WSDL4J's, whose extensibility elements are also seen as model objects.
 */
package com.ibm.etools.ctc.wsdl.impl;

import com.ibm.etools.ctc.wsdl.BindingOutput;

import org.eclipse.emf.common.util.EList;

public class BindingOutputImpl extends com.ibm.wsdl.BindingOutputImpl implements BindingOutput {

	private static final long serialVersionUID = 1L;

	/** The binding operation this belongs to, set when it is given to one. */
	transient javax.wsdl.BindingOperation operation;

	public EList getEExtensibilityElements() {
		return ExtensibilityElements.toModel(getExtensibilityElements());
	}

	public javax.wsdl.Output getOutput() {
		return operation == null || operation.getOperation() == null ? null : operation.getOperation().getOutput();
	}
}
