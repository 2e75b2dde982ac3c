/*
 * Stand-in for the PL/I importer model (com.ibm.ccl.pli): the members the PL/I discovery agent
 * and its XMI writer use.
 */
package com.ibm.ccl.pli;

import org.eclipse.emf.common.util.EList;

/** The type of a structure or union: its members, in source order. */
public interface PLIComposedType extends PLIClassifier {

	/** The PLIElement members. */
	EList getElements();

	boolean isUnion();
}
