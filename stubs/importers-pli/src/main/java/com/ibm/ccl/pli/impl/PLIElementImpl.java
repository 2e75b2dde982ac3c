/*
 * Stand-in for the PL/I importer model (com.ibm.ccl.pli): the model the stand-in parser builds,
 * kept as EMF objects so the resource can list, address and save them as XMI.
 */
package com.ibm.ccl.pli.impl;

import com.ibm.ccl.pli.PLIClassifier;
import com.ibm.ccl.pli.PLIElement;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class PLIElementImpl extends DynamicEObjectImpl implements PLIElement {

	public PLIElementImpl() {
		super(PliModel.ELEMENT);
	}

	public String getName() { return (String) eGet(PliModel.ELEMENT_NAME); }
	public void setName(String name) { eSet(PliModel.ELEMENT_NAME, name); }
	public int getLevel() { return ((Integer) eGet(PliModel.ELEMENT_LEVEL)).intValue(); }
	public void setLevel(int level) { eSet(PliModel.ELEMENT_LEVEL, new Integer(level)); }
	public PLIClassifier getSharedType() { return (PLIClassifier) eGet(PliModel.ELEMENT_SHARED_TYPE); }
	public void setSharedType(PLIClassifier type) { eSet(PliModel.ELEMENT_SHARED_TYPE, type); }
	public EList getArray() { return (EList) eGet(PliModel.ELEMENT_ARRAY); }
	public String getInitial() { return (String) eGet(PliModel.ELEMENT_INITIAL); }
	public void setInitial(String value) { eSet(PliModel.ELEMENT_INITIAL, value); }
}
