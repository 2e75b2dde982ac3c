/*
 * Stand-in for the C importer model (com.ibm.etools.c): the members the C discovery agents, the C
 * helper, the data-binding writers and the C types-to-XSD command use.
 */
package com.ibm.etools.c;

/** A pointer type. */
public interface CPointer extends CClassifier {

	/** The type pointed to; null for void and function pointers. */
	CClassifier getDerives();
}
