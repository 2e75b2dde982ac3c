/*
 * Stand-in for com.ibm.etools.ctc.wsdl.Definition of the older service tooling's WSDL model (not served):
 * a WSDL definition that is also a model object, held by a WSDL resource (WSDLResourceImpl).
 */
package com.ibm.etools.ctc.wsdl;

import org.eclipse.emf.ecore.EObject;

public interface Definition extends javax.wsdl.Definition, EObject {
}
