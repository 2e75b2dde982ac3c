/*
 * Stand-in for the COBOL importer model (com.ibm.etools.cobol): the members the COBOL discovery
 * agent, the XMI writer, the data-binding writers and the COBOL types-to-XSD command use.
 */
package com.ibm.etools.cobol;

import org.eclipse.emf.ecore.EObject;

/** The OCCURS clause of an item. */
public interface COBOLArray extends EObject {

	/** The lower bound of the occurrences: the TO form's first number, else the fixed count. */
	int getMinUpper();

	/** The number of occurrences (the largest one for OCCURS ... DEPENDING ON). */
	int getMaxUpper();

	/** The name of the DEPENDING ON item, or null. */
	String getDependingOn();
}
