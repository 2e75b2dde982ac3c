/*
 * Stand-in for the PL/I importer model (com.ibm.ccl.pli): the members the PL/I discovery agent
 * and its XMI writer use.
 */
package com.ibm.ccl.pli;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A declared name with its level. */
public interface PLIElement extends EObject {

	String getName();

	int getLevel();

	PLIClassifier getSharedType();

	/** The PLIArray dimensions; empty for an item that is not an array. */
	EList getArray();

	/** The INITIAL attribute's values as written, or null. */
	String getInitial();
}
