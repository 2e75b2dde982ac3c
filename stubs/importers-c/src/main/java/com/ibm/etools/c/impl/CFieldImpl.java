/*
 * Stand-in for the C importer model (com.ibm.etools.c): the model the stand-in parser builds, kept
 * as EMF objects so the resource can list, address and save them.
 */
package com.ibm.etools.c.impl;

import com.ibm.etools.c.CClassifier;
import com.ibm.etools.c.CField;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class CFieldImpl extends DynamicEObjectImpl implements CField {

	public CFieldImpl() {
		super(CModel.FIELD);
	}

	public String getName() { return (String) eGet(CModel.FIELD_NAME); }
	public void setName(String name) { eSet(CModel.FIELD_NAME, name); }
	public CClassifier getType() { return (CClassifier) eGet(CModel.FIELD_TYPE); }
	public void setType(CClassifier type) { eSet(CModel.FIELD_TYPE, type); }
	public int getBitWidth() { return ((Integer) eGet(CModel.FIELD_BIT_WIDTH)).intValue(); }
	public void setBitWidth(int width) { eSet(CModel.FIELD_BIT_WIDTH, new Integer(width)); }
}
