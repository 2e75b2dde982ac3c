/*
 * Stand-in for the dynamic-model tag set registration (com.ibm.etools.wrd.extensions, not served): a
 * tag set is described by an EMF package. Its name prefix is the package's nsPrefix; for each scope
 * (0 method, 1 type, 2 field) a class of the package holds that scope's tags, one containment
 * reference per tag, named by the reference's XML element name (extended metadata).
 */
package com.ibm.etools.wrd.extensions.dynamic.model;

import org.eclipse.emf.ecore.EPackage;

public class DynamicModelTagSetRegistrationOptions {

	public static final int METHOD_SCOPE = 0;
	public static final int TYPE_SCOPE = 1;
	public static final int FIELD_SCOPE = 2;

	private final EPackage ePackage;
	private final String[] typeNames = new String[3];
	private DynamicModelAttributeValuesHelper attributeValuesHelper;

	public DynamicModelTagSetRegistrationOptions(EPackage ePackage) {
		this.ePackage = ePackage;
	}

	public EPackage getEPackage() {
		return ePackage;
	}

	public String getTagSetName() {
		return ePackage.getNsPrefix();
	}

	/** Names the package class that holds the tags of the given scope. */
	public void setTypeName(int scope, String eClassName) {
		typeNames[scope] = eClassName;
	}

	public String getTypeName(int scope) {
		return typeNames[scope];
	}

	public void setAttributeValuesHelper(DynamicModelAttributeValuesHelper helper) {
		attributeValuesHelper = helper;
	}

	public DynamicModelAttributeValuesHelper getAttributeValuesHelper() {
		return attributeValuesHelper;
	}
}
