/*
 * Stand-in for the language model base (com.ibm.etools.tdlang) that the C model extends and the
 * C data-binding writers read: a named model element.
 */
package com.ibm.etools.tdlang;

import org.eclipse.emf.ecore.EObject;

public interface TDLangModelElement extends EObject {

	String getName();
}
