/*
 * Stand-in for the C importer model (com.ibm.etools.c): the members the C discovery agents, the C
 * helper, the data-binding writers and the C types-to-XSD command use.
 */
package com.ibm.etools.c;

/** An array type. */
public interface CArray extends CClassifier {

	/** The element type. */
	CClassifier getDerives();

	/** The number of elements; 0 for an array declared with []. */
	int getSize();
}
