/*
 * Stand-in for the C importer model (com.ibm.etools.c): the members the C discovery agents, the C
 * helper, the data-binding writers and the C types-to-XSD command use.
 */
package com.ibm.etools.c;

import org.eclipse.emf.common.util.EList;

/** A struct or union; its name is the tag, empty for an untagged one. */
public interface CStructured extends CClassifier {

	/** The CField members, in declaration order. */
	EList getContains();

	boolean isUnion();
}
