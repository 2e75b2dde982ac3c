/*
 * Stand-in for the COBOL importer model (com.ibm.etools.cobol): the members the COBOL discovery
 * agent, the XMI writer, the data-binding writers and the COBOL types-to-XSD command use.
 */
package com.ibm.etools.cobol;

import org.eclipse.emf.common.util.EList;

/** The type of a group item: its subordinate items, in source order. */
public interface COBOLComposedType extends COBOLClassifier {

	/** The COBOLElement children. */
	EList getElement();
}
