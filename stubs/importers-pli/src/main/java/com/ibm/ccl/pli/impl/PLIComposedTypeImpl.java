/*
 * Stand-in for the PL/I importer model (com.ibm.ccl.pli): the model the stand-in parser builds,
 * kept as EMF objects so the resource can list, address and save them as XMI.
 */
package com.ibm.ccl.pli.impl;

import com.ibm.ccl.pli.PLIComposedType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class PLIComposedTypeImpl extends DynamicEObjectImpl implements PLIComposedType {

	public PLIComposedTypeImpl() {
		super(PliModel.COMPOSED_TYPE);
	}

	public EList getElements() { return (EList) eGet(PliModel.COMPOSED_TYPE_ELEMENTS); }
	public boolean isUnion() { return ((Boolean) eGet(PliModel.COMPOSED_TYPE_UNION)).booleanValue(); }
	public void setUnion(boolean union) { eSet(PliModel.COMPOSED_TYPE_UNION, Boolean.valueOf(union)); }
}
