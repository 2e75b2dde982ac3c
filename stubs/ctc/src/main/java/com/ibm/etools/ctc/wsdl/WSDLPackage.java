/*
 * Stand-in for com.ibm.etools.ctc.wsdl.WSDLPackage of the older service tooling's WSDL model (not served):
 * the model package; its ExtensibilityElement class is the super class of the meta classes of extensibility elements.
 */
package com.ibm.etools.ctc.wsdl;

import com.ibm.etools.ctc.wsdl.impl.WSDLPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface WSDLPackage extends EPackage {

	String eNAME = "wsdl"; //$NON-NLS-1$

	String eNS_URI = "http://schemas.xmlsoap.org/wsdl/"; //$NON-NLS-1$

	String eNS_PREFIX = "wsdl"; //$NON-NLS-1$

	WSDLPackage eINSTANCE = WSDLPackageImpl.init();

	EClass getExtensibilityElement();
}
