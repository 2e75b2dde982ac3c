/*
 * Stand-in for the older service tooling's WSDL model (com.ibm.etools.ctc.wsdl, not served): a binding
 * operation, WSDL4J's, whose extensibility elements are also seen as model objects; its input and
 * output know it.
 */
package com.ibm.etools.ctc.wsdl.impl;

import com.ibm.etools.ctc.wsdl.BindingOperation;

import org.eclipse.emf.common.util.EList;

public class BindingOperationImpl extends com.ibm.wsdl.BindingOperationImpl implements BindingOperation {

	private static final long serialVersionUID = 1L;

	public EList getEExtensibilityElements() {
		return ExtensibilityElements.toModel(getExtensibilityElements());
	}

	public void setBindingInput(javax.wsdl.BindingInput bindingInput) {
		super.setBindingInput(bindingInput);
		if (bindingInput instanceof BindingInputImpl)
			((BindingInputImpl) bindingInput).operation = this;
	}

	public void setBindingOutput(javax.wsdl.BindingOutput bindingOutput) {
		super.setBindingOutput(bindingOutput);
		if (bindingOutput instanceof BindingOutputImpl)
			((BindingOutputImpl) bindingOutput).operation = this;
	}
}
