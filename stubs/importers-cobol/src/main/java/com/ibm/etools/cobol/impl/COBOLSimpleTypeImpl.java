/*
 * Stand-in for the COBOL importer model (com.ibm.etools.cobol): the model the stand-in parser
 * builds, kept as EMF objects so the resource can list, address and save them as XMI.
 */
package com.ibm.etools.cobol.impl;

import com.ibm.etools.cobol.COBOLSimpleType;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class COBOLSimpleTypeImpl extends DynamicEObjectImpl implements COBOLSimpleType {

	public COBOLSimpleTypeImpl() {
		super(CobolModel.SIMPLE_TYPE);
	}

	private int getInt(EAttribute a) { return ((Integer) eGet(a)).intValue(); }
	private boolean getBoolean(EAttribute a) { return ((Boolean) eGet(a)).booleanValue(); }

	public String getPicture() { return (String) eGet(CobolModel.SIMPLE_PICTURE); }
	public void setPicture(String value) { eSet(CobolModel.SIMPLE_PICTURE, value); }
	public String getUsage() { return (String) eGet(CobolModel.SIMPLE_USAGE); }
	public void setUsage(String value) { eSet(CobolModel.SIMPLE_USAGE, value); }
	public int getCategory() { return getInt(CobolModel.SIMPLE_CATEGORY); }
	public void setCategory(int value) { eSet(CobolModel.SIMPLE_CATEGORY, new Integer(value)); }
	public int getDigits() { return getInt(CobolModel.SIMPLE_DIGITS); }
	public void setDigits(int value) { eSet(CobolModel.SIMPLE_DIGITS, new Integer(value)); }
	public int getScale() { return getInt(CobolModel.SIMPLE_SCALE); }
	public void setScale(int value) { eSet(CobolModel.SIMPLE_SCALE, new Integer(value)); }
	public boolean isSigned() { return getBoolean(CobolModel.SIMPLE_SIGNED); }
	public void setSigned(boolean value) { eSet(CobolModel.SIMPLE_SIGNED, Boolean.valueOf(value)); }
	public boolean isSignLeading() { return getBoolean(CobolModel.SIMPLE_SIGN_LEADING); }
	public void setSignLeading(boolean value) { eSet(CobolModel.SIMPLE_SIGN_LEADING, Boolean.valueOf(value)); }
	public boolean isSignSeparate() { return getBoolean(CobolModel.SIMPLE_SIGN_SEPARATE); }
	public void setSignSeparate(boolean value) { eSet(CobolModel.SIMPLE_SIGN_SEPARATE, Boolean.valueOf(value)); }
	public boolean isJustifiedRight() { return getBoolean(CobolModel.SIMPLE_JUSTIFIED_RIGHT); }
	public void setJustifiedRight(boolean value) { eSet(CobolModel.SIMPLE_JUSTIFIED_RIGHT, Boolean.valueOf(value)); }
	public int getLength() { return getInt(CobolModel.SIMPLE_LENGTH); }
	public void setLength(int value) { eSet(CobolModel.SIMPLE_LENGTH, new Integer(value)); }
}
