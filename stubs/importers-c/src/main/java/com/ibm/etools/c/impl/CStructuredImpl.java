/*
 * Stand-in for the C importer model (com.ibm.etools.c): the model the stand-in parser builds, kept
 * as EMF objects so the resource can list, address and save them.
 */
package com.ibm.etools.c.impl;

import com.ibm.etools.c.CStructured;

import org.eclipse.emf.common.util.EList;

public class CStructuredImpl extends CClassifierImpl implements CStructured {

	public CStructuredImpl() {
		super(CModel.STRUCTURED);
	}

	public EList getContains() { return (EList) eGet(CModel.STRUCTURED_CONTAINS); }
	public boolean isUnion() { return ((Boolean) eGet(CModel.STRUCTURED_UNION)).booleanValue(); }
	public void setUnion(boolean union) { eSet(CModel.STRUCTURED_UNION, Boolean.valueOf(union)); }
}
