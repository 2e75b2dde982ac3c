/*
 * Stand-in for the COBOL importer model (com.ibm.etools.cobol): the members the COBOL discovery
 * agent, the XMI writer, the data-binding writers and the COBOL types-to-XSD command use.
 */
package com.ibm.etools.cobol;

import org.eclipse.emf.ecore.EObject;

/** The type of a data item: a group (COBOLComposedType) or an elementary item (COBOLSimpleType). */
public interface COBOLClassifier extends EObject {
}
