package com.ibm.adapter.j2c.J2CDoclet;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>J2CDocletObject</b></em>': The root of the J2C doclet classes; a visitor is handed the object's own type.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage#getJ2CDocletObject()
 * @model
 * @generated
 */
public interface J2CDocletObject extends EObject {

	/**
	 * Hands this object to the visitor's visit method for its type.
	 */
	void accept(J2CDocletVisitor visitor);

} // J2CDocletObject
