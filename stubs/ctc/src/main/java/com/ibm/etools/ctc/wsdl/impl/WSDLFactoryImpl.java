/*
 * Stand-in for the older service tooling's WSDL model factory (com.ibm.etools.ctc.wsdl, not
 * served): makes the model objects of extensibility element classes, including the classes a
 * package builds at run time for a resource adapter's elements (each such package has a factory
 * of its own).
 */
package com.ibm.etools.ctc.wsdl.impl;

import com.ibm.etools.ctc.wsdl.WSDLPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class WSDLFactoryImpl extends EFactoryImpl {

	public EObject create(EClass eClass) {
		if (WSDLPackage.eINSTANCE.getExtensibilityElement().isSuperTypeOf(eClass))
			return new ExtensibilityElementImpl(eClass);
		return super.create(eClass);
	}
}
