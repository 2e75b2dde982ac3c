/*
 * Stand-in for the COBOL importer model (com.ibm.etools.cobol): the model the stand-in parser
 * builds, kept as EMF objects so the resource can list, address and save them as XMI.
 */
package com.ibm.etools.cobol.impl;

import com.ibm.etools.cobol.COBOLArray;
import com.ibm.etools.cobol.COBOLClassifier;
import com.ibm.etools.cobol.COBOLElement;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class COBOLElementImpl extends DynamicEObjectImpl implements COBOLElement {

	public COBOLElementImpl() {
		super(CobolModel.ELEMENT);
	}

	public String getName() { return (String) eGet(CobolModel.ELEMENT_NAME); }
	public void setName(String name) { eSet(CobolModel.ELEMENT_NAME, name); }
	public String getLevel() { return (String) eGet(CobolModel.ELEMENT_LEVEL); }
	public void setLevel(String level) { eSet(CobolModel.ELEMENT_LEVEL, level); }
	public COBOLClassifier getSharedType() { return (COBOLClassifier) eGet(CobolModel.ELEMENT_SHARED_TYPE); }
	public void setSharedType(COBOLClassifier type) { eSet(CobolModel.ELEMENT_SHARED_TYPE, type); }
	public COBOLArray getArray() { return (COBOLArray) eGet(CobolModel.ELEMENT_ARRAY); }
	public void setArray(COBOLArray array) { eSet(CobolModel.ELEMENT_ARRAY, array); }
	public COBOLElement getRedefined() { return (COBOLElement) eGet(CobolModel.ELEMENT_REDEFINED); }
	public void setRedefined(COBOLElement element) { eSet(CobolModel.ELEMENT_REDEFINED, element); }
	public String getInitial() { return (String) eGet(CobolModel.ELEMENT_INITIAL); }
	public void setInitial(String value) { eSet(CobolModel.ELEMENT_INITIAL, value); }
	public EList getLevel88() { return (EList) eGet(CobolModel.ELEMENT_LEVEL88); }
}
