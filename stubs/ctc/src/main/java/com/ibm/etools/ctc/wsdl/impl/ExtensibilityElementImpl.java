/*
 * Stand-in for the older service tooling's WSDL model (com.ibm.etools.ctc.wsdl, not served): an
 * extensibility element as a model object of a (run-time built) extensibility element class.
 */
package com.ibm.etools.ctc.wsdl.impl;

import com.ibm.etools.ctc.wsdl.ExtensibilityElement;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class ExtensibilityElementImpl extends DynamicEObjectImpl implements ExtensibilityElement {

	private static final long serialVersionUID = 1L;

	private QName elementType;

	private Boolean required;

	public ExtensibilityElementImpl(EClass eClass) {
		super(eClass);
	}

	public QName getElementType() {
		return elementType;
	}

	public void setElementType(QName elementType) {
		this.elementType = elementType;
	}

	public Boolean getRequired() {
		return required;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}
}
