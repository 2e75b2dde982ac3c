/*
 * Stand-in for the PL/I importer model (com.ibm.ccl.pli): the model the stand-in parser builds,
 * kept as EMF objects so the resource can list, address and save them as XMI.
 */
package com.ibm.ccl.pli.impl;

import com.ibm.ccl.pli.PLISimpleType;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class PLISimpleTypeImpl extends DynamicEObjectImpl implements PLISimpleType {

	public PLISimpleTypeImpl() {
		super(PliModel.SIMPLE_TYPE);
	}

	public String getKind() { return (String) eGet(PliModel.SIMPLE_KIND); }
	public void setKind(String value) { eSet(PliModel.SIMPLE_KIND, value); }
	public int getLength() { return ((Integer) eGet(PliModel.SIMPLE_LENGTH)).intValue(); }
	public void setLength(int value) { eSet(PliModel.SIMPLE_LENGTH, new Integer(value)); }
	public int getScale() { return ((Integer) eGet(PliModel.SIMPLE_SCALE)).intValue(); }
	public void setScale(int value) { eSet(PliModel.SIMPLE_SCALE, new Integer(value)); }
	public boolean isVarying() { return ((Boolean) eGet(PliModel.SIMPLE_VARYING)).booleanValue(); }
	public void setVarying(boolean value) { eSet(PliModel.SIMPLE_VARYING, Boolean.valueOf(value)); }
	public boolean isSigned() { return ((Boolean) eGet(PliModel.SIMPLE_SIGNED)).booleanValue(); }
	public void setSigned(boolean value) { eSet(PliModel.SIMPLE_SIGNED, Boolean.valueOf(value)); }
	public String getPicture() { return (String) eGet(PliModel.SIMPLE_PICTURE); }
	public void setPicture(String value) { eSet(PliModel.SIMPLE_PICTURE, value); }
}
