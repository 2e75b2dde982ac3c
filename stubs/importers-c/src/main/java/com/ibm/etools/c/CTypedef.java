/*
 * Stand-in for the C importer model (com.ibm.etools.c): the members the C discovery agents, the C
 * helper, the data-binding writers and the C types-to-XSD command use.
 */
package com.ibm.etools.c;

import org.eclipse.emf.common.util.EList;

/** A typedef name. */
public interface CTypedef extends CClassifier {

	/** The type the name stands for; null for a type name used but never declared. */
	CClassifier getDerives();

	/** The members of the struct or union the typedef names (through further typedefs); else empty. */
	EList getTdLangTypedElement();
}
