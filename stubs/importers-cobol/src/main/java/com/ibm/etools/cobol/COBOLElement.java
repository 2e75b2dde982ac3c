/*
 * Stand-in for the COBOL importer model (com.ibm.etools.cobol): the members the COBOL discovery
 * agent, the XMI writer, the data-binding writers and the COBOL types-to-XSD command use.
 */
package com.ibm.etools.cobol;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A level-numbered data description entry. */
public interface COBOLElement extends EObject {

	String getName();

	/** The level number as written, e.g. "01" or "05". */
	String getLevel();

	/** The group or elementary type of the item. */
	COBOLClassifier getSharedType();

	/** The OCCURS clause, or null when the item does not repeat. */
	COBOLArray getArray();

	/** The item this one redefines, or null. */
	COBOLElement getRedefined();

	/** The VALUE clause's literal as written (a figurative constant is kept by name), or null. */
	String getInitial();

	/** The COBOL88Element condition names of the item. */
	EList getLevel88();
}
