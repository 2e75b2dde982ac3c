/*
 * Stand-in for the dynamic-model tag set registration under its later package name
 * (com.ibm.zcc.etools.wrd.extensions, not served): the registration of
 * com.ibm.etools.wrd.extensions.dynamic.model.
 */
package com.ibm.zcc.etools.wrd.extensions.dynamic.model;

import org.eclipse.emf.ecore.EPackage;

public class DynamicModelTagSetRegistrationOptions extends
		com.ibm.etools.wrd.extensions.dynamic.model.DynamicModelTagSetRegistrationOptions {

	public DynamicModelTagSetRegistrationOptions(EPackage ePackage) {
		super(ePackage);
	}
}
