/*
 * Stand-in for the COBOL importer (com.ibm.etools.cobol.importer): parses copybooks into the
 * COBOL model and reports syntax errors the way the COBOL discovery agent reads them.
 */
package com.ibm.etools.cobol.importer;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

/** Registered for the copybook extensions (plugin.xml, org.eclipse.emf.ecore.extension_parser). */
public class CobolResourceFactoryImpl extends ResourceFactoryImpl {

	public Resource createResource(URI uri) {
		return new CobolResourceImpl(uri);
	}
}
