/*
 * Stand-in for the C importer model (com.ibm.etools.c): the model the stand-in parser builds, kept
 * as EMF objects so the resource can list, address and save them.
 */
package com.ibm.etools.c.impl;

import com.ibm.etools.c.CArray;
import com.ibm.etools.c.CClassifier;

public class CArrayImpl extends CClassifierImpl implements CArray {

	public CArrayImpl() {
		super(CModel.ARRAY);
	}

	public CClassifier getDerives() { return (CClassifier) eGet(CModel.ARRAY_DERIVES); }
	public void setDerives(CClassifier type) { eSet(CModel.ARRAY_DERIVES, type); }
	public int getSize() { return ((Integer) eGet(CModel.ARRAY_SIZE)).intValue(); }
	public void setSize(int size) { eSet(CModel.ARRAY_SIZE, new Integer(size)); }
}
