/*
 * Stand-in for the COBOL importer model (com.ibm.etools.cobol): the model the stand-in parser
 * builds, kept as EMF objects so the resource can list, address and save them as XMI.
 */
package com.ibm.etools.cobol.impl;

import com.ibm.etools.cobol.COBOLComposedType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class COBOLComposedTypeImpl extends DynamicEObjectImpl implements COBOLComposedType {

	public COBOLComposedTypeImpl() {
		super(CobolModel.COMPOSED_TYPE);
	}

	public EList getElement() { return (EList) eGet(CobolModel.COMPOSED_TYPE_ELEMENT); }
}
