/*
 * Stand-in for the C importer (com.ibm.etools.c.importer): parses C sources into the C model, lays
 * out its types for the compiler options given, and reports syntax errors as IOException.
 */
package com.ibm.etools.c.importer;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

/** Registered for the C source extensions (plugin.xml, org.eclipse.emf.ecore.extension_parser). */
public class CImporterResourceFactory extends ResourceFactoryImpl {

	public Resource createResource(URI uri) {
		return new CImporterResource(uri);
	}
}
