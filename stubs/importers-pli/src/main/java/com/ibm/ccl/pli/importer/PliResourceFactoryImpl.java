/*
 * Stand-in for the PL/I importer (com.ibm.ccl.pli.importer): parses include files into the PL/I
 * model and reports syntax errors the way the PL/I discovery agent reads them.
 */
package com.ibm.ccl.pli.importer;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

/** Registered for the include-file extensions (plugin.xml, org.eclipse.emf.ecore.extension_parser). */
public class PliResourceFactoryImpl extends ResourceFactoryImpl {

	public Resource createResource(URI uri) {
		return new PliResourceImpl(uri);
	}
}
