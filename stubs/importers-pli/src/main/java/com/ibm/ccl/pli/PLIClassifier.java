/*
 * Stand-in for the PL/I importer model (com.ibm.ccl.pli): the members the PL/I discovery agent
 * and its XMI writer use.
 */
package com.ibm.ccl.pli;

import org.eclipse.emf.ecore.EObject;

/** The type of a declared item: a structure (PLIComposedType) or a scalar (PLISimpleType). */
public interface PLIClassifier extends EObject {
}
