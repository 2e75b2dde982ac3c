/*
 * Stand-in for the C importer model (com.ibm.etools.c): the model the stand-in parser builds, kept
 * as EMF objects so the resource can list, address and save them.
 */
package com.ibm.etools.c.impl;

import com.ibm.etools.c.CClassifier;
import com.ibm.etools.c.CPointer;

public class CPointerImpl extends CClassifierImpl implements CPointer {

	public CPointerImpl() {
		super(CModel.POINTER);
	}

	public CClassifier getDerives() { return (CClassifier) eGet(CModel.POINTER_DERIVES); }
	public void setDerives(CClassifier type) { eSet(CModel.POINTER_DERIVES, type); }
}
