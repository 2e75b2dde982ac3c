/*
 * Stand-in for the C importer model (com.ibm.etools.c): the members the C discovery agents, the C
 * helper, the data-binding writers and the C types-to-XSD command use.
 */
package com.ibm.etools.c;

import com.ibm.etools.tdlang.TDLangModelElement;

/** A C type: a struct or union, a typedef, an array, a pointer or a basic type (datatypes). */
public interface CClassifier extends TDLangModelElement {
}
