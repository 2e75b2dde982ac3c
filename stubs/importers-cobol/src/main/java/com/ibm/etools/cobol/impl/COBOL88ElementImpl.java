/*
 * Stand-in for the COBOL importer model (com.ibm.etools.cobol): the model the stand-in parser
 * builds, kept as EMF objects so the resource can list, address and save them as XMI.
 */
package com.ibm.etools.cobol.impl;

import com.ibm.etools.cobol.COBOL88Element;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class COBOL88ElementImpl extends DynamicEObjectImpl implements COBOL88Element {

	public COBOL88ElementImpl() {
		super(CobolModel.LEVEL88);
	}

	public String getName() { return (String) eGet(CobolModel.LEVEL88_NAME); }
	public void setName(String name) { eSet(CobolModel.LEVEL88_NAME, name); }
	public String getValue() { return (String) eGet(CobolModel.LEVEL88_VALUE); }
	public void setValue(String value) { eSet(CobolModel.LEVEL88_VALUE, value); }
}
