/*
 * Stand-in for com.ibm.etools.ctc.wsdl.ExtensibilityElement of the older service tooling's WSDL model (not served):
 * an extensibility element as a model object: its class is the meta class registered for the element's Java bean class, and its attributes hold the bean's properties.
 */
package com.ibm.etools.ctc.wsdl;

import org.eclipse.emf.ecore.EObject;

public interface ExtensibilityElement extends javax.wsdl.extensions.ExtensibilityElement, EObject {
}
