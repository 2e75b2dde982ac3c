/*
 * Stand-in for the PL/I importer model (com.ibm.ccl.pli): the members the PL/I discovery agent
 * and its XMI writer use.
 */
package com.ibm.ccl.pli;

import org.eclipse.emf.ecore.EObject;

/** One dimension of a declared array: its bounds as written ("1" and "10", or "*" for both). */
public interface PLIArray extends EObject {

	String getLowerBound();

	String getUpperBound();
}
