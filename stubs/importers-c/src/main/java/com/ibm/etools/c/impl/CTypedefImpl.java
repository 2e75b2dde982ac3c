/*
 * Stand-in for the C importer model (com.ibm.etools.c): the model the stand-in parser builds, kept
 * as EMF objects so the resource can list, address and save them.
 */
package com.ibm.etools.c.impl;

import com.ibm.etools.c.CClassifier;
import com.ibm.etools.c.CStructured;
import com.ibm.etools.c.CTypedef;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;

public class CTypedefImpl extends CClassifierImpl implements CTypedef {

	public CTypedefImpl() {
		super(CModel.TYPEDEF);
	}

	public CClassifier getDerives() { return (CClassifier) eGet(CModel.TYPEDEF_DERIVES); }
	public void setDerives(CClassifier type) { eSet(CModel.TYPEDEF_DERIVES, type); }

	public EList getTdLangTypedElement() {
		CClassifier type = getDerives();
		for (int depth = 0; type instanceof CTypedef && depth < 100; depth++) {
			type = ((CTypedef) type).getDerives();
		}
		return type instanceof CStructured ? ECollections.unmodifiableEList(((CStructured) type).getContains())
				: ECollections.EMPTY_ELIST;
	}
}
