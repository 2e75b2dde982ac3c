/*
 * Stand-in for the C importer model (com.ibm.etools.c): the members the C discovery agents, the C
 * helper, the data-binding writers and the C types-to-XSD command use.
 */
package com.ibm.etools.c.datatypes;

import com.ibm.etools.c.CClassifier;

/** An enum type; its name is the tag, empty for an untagged one. */
public interface CEnumeration extends CClassifier {

	/** The enumerator names, in declaration order. */
	String[] getEnumeratorNames();

	/** The enumerator values, in the order of getEnumeratorNames. */
	long[] getEnumeratorValues();
}
