/*
 * Stand-in for the data-binding code generator's schema converter (com.ibm.etools.marshall.codegen.common,
 * not served): builds the EMF model of a schema with the served XSD-to-Ecore builder; its map leads
 * from each schema component to the EClass, feature or package built for it.
 */
package com.ibm.etools.marshall.codegen.common;

import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.ecore.XSDEcoreBuilder;

public class XSD2EMFConverter {

	public XSDEcoreBuilder convertXSDToEMF(XSDSchema schema) {
		XSDEcoreBuilder builder = new XSDEcoreBuilder();
		builder.generate(schema);
		return builder;
	}
}
