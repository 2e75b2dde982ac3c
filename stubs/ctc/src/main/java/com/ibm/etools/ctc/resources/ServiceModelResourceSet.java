/*
 * Stand-in for com.ibm.etools.ctc.resources.ServiceModelResourceSet of the older service tooling
 * (not served): the resource set service models (WSDL, XSD) are loaded into; it reads .wsdl and
 * .xsd files with their resource factories.
 */
package com.ibm.etools.ctc.resources;

import com.ibm.etools.ctc.wsdl.resources.WSDLResourceFactoryImpl;

import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;

public class ServiceModelResourceSet extends ResourceSetImpl {

	public ServiceModelResourceSet() {
		getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl", new WSDLResourceFactoryImpl()); //$NON-NLS-1$
		getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl()); //$NON-NLS-1$
	}
}
