/*
 * Stand-in for the older service tooling's WSDL model package (com.ibm.etools.ctc.wsdl, not
 * served): the package object with its ExtensibilityElement class.
 */
package com.ibm.etools.ctc.wsdl.impl;

import com.ibm.etools.ctc.wsdl.ExtensibilityElement;
import com.ibm.etools.ctc.wsdl.WSDLPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class WSDLPackageImpl extends EPackageImpl implements WSDLPackage {

	private EClass extensibilityElement;

	private WSDLPackageImpl() {
		super(new WSDLFactoryImpl());
	}

	/** Builds the package; WSDLPackage.eINSTANCE holds the one built. */
	public static WSDLPackage init() {
		WSDLPackageImpl p = new WSDLPackageImpl();
		p.setName(eNAME);
		p.setNsPrefix(eNS_PREFIX);
		p.setNsURI(eNS_URI);
		p.extensibilityElement = p.createEClass(0);
		p.initEClass(p.extensibilityElement, ExtensibilityElement.class, "ExtensibilityElement", true, false); //$NON-NLS-1$
		return p;
	}

	public EClass getExtensibilityElement() {
		return extensibilityElement;
	}
}
