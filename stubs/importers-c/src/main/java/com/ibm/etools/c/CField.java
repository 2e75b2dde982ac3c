/*
 * Stand-in for the C importer model (com.ibm.etools.c): the members the C discovery agents, the C
 * helper, the data-binding writers and the C types-to-XSD command use.
 */
package com.ibm.etools.c;

import com.ibm.etools.tdlang.TDLangModelElement;

/** A member of a struct or union; its container is the CStructured. */
public interface CField extends TDLangModelElement {

	CClassifier getType();

	/** The width of a bit-field, or -1 for a plain member. */
	int getBitWidth();
}
