/*
 * Stand-in for the C importer model (com.ibm.etools.c): the members the C discovery agents, the C
 * helper, the data-binding writers and the C types-to-XSD command use.
 */
package com.ibm.etools.c.datatypes;

import com.ibm.etools.c.CClassifier;

/** The basic type long. */
public interface CLong extends CClassifier {
}
