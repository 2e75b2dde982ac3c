/*
 * Stand-in for the COBOL importer model (com.ibm.etools.cobol): the model the stand-in parser
 * builds, kept as EMF objects so the resource can list, address and save them as XMI.
 */
package com.ibm.etools.cobol.impl;

import com.ibm.etools.cobol.COBOLArray;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class COBOLArrayImpl extends DynamicEObjectImpl implements COBOLArray {

	public COBOLArrayImpl() {
		super(CobolModel.ARRAY);
	}

	public int getMinUpper() { return ((Integer) eGet(CobolModel.ARRAY_MIN_UPPER)).intValue(); }
	public void setMinUpper(int value) { eSet(CobolModel.ARRAY_MIN_UPPER, new Integer(value)); }
	public int getMaxUpper() { return ((Integer) eGet(CobolModel.ARRAY_MAX_UPPER)).intValue(); }
	public void setMaxUpper(int value) { eSet(CobolModel.ARRAY_MAX_UPPER, new Integer(value)); }
	public String getDependingOn() { return (String) eGet(CobolModel.ARRAY_DEPENDING_ON); }
	public void setDependingOn(String name) { eSet(CobolModel.ARRAY_DEPENDING_ON, name); }
}
