package com.ibm.adapter.j2c.J2CModel.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * @see com.ibm.adapter.j2c.J2CModel.util.J2CModelResourceFactoryImpl
 * @generated
 */
public class J2CModelResourceImpl extends XMLResourceImpl
{
	/**
	 * Creates an instance of the resource.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param uri the URI of the new resource.
	 * @generated
	 */
	public J2CModelResourceImpl(URI uri)
	{
		super(uri);
	}
}
