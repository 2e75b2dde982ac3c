/*
 * Stand-in for the C importer model (com.ibm.etools.c): the model the stand-in parser builds, kept
 * as EMF objects so the resource can list, address and save them.
 */
package com.ibm.etools.c.impl;

import com.ibm.etools.c.CClassifier;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/** The base of the C types: a name. */
public abstract class CClassifierImpl extends DynamicEObjectImpl implements CClassifier {

	protected CClassifierImpl(EClass eClass) {
		super(eClass);
	}

	public String getName() { return (String) eGet(CModel.CLASSIFIER_NAME); }
	public void setName(String name) { eSet(CModel.CLASSIFIER_NAME, name); }
}
