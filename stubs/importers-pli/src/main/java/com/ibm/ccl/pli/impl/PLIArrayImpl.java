/*
 * Stand-in for the PL/I importer model (com.ibm.ccl.pli): the model the stand-in parser builds,
 * kept as EMF objects so the resource can list, address and save them as XMI.
 */
package com.ibm.ccl.pli.impl;

import com.ibm.ccl.pli.PLIArray;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class PLIArrayImpl extends DynamicEObjectImpl implements PLIArray {

	public PLIArrayImpl() {
		super(PliModel.ARRAY);
	}

	public String getLowerBound() { return (String) eGet(PliModel.ARRAY_LOWER_BOUND); }
	public void setLowerBound(String value) { eSet(PliModel.ARRAY_LOWER_BOUND, value); }
	public String getUpperBound() { return (String) eGet(PliModel.ARRAY_UPPER_BOUND); }
	public void setUpperBound(String value) { eSet(PliModel.ARRAY_UPPER_BOUND, value); }
}
