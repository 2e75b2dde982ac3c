/*
 * Stand-in for com.ibm.etools.ctc.wsdl.resources.WSDLResourceFactoryImpl of the older service
 * tooling (not served): makes WSDL resources.
 */
package com.ibm.etools.ctc.wsdl.resources;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

public class WSDLResourceFactoryImpl extends ResourceFactoryImpl {

	public Resource createResource(URI uri) {
		return new WSDLResourceImpl(uri);
	}
}
