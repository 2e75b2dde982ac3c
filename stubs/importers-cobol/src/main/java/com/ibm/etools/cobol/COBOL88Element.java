/*
 * Stand-in for the COBOL importer model (com.ibm.etools.cobol): the members the COBOL discovery
 * agent, the XMI writer, the data-binding writers and the COBOL types-to-XSD command use.
 */
package com.ibm.etools.cobol;

import org.eclipse.emf.ecore.EObject;

/** A level-88 condition name of an item. */
public interface COBOL88Element extends EObject {

	String getName();

	/** The VALUE clause's literals as written, e.g. "'Y'" or "1 THRU 5". */
	String getValue();
}
