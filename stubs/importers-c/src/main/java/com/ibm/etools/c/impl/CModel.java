/*
 * Stand-in for the C importer model (com.ibm.etools.c): the model the stand-in parser builds, kept
 * as EMF objects so the resource can list, address and save them.
 */
package com.ibm.etools.c.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * The C model's package: its classes and features, built once and registered under its namespace
 * URI; the factory creates the implementation classes.
 */
public final class CModel {

	public static final String NS_URI = "http:///com/ibm/etools/c.ecore";

	public static final EPackage PACKAGE;
	public static final EClass CLASSIFIER, STRUCTURED, TYPEDEF, FIELD, ARRAY, POINTER, ENUMERATION;
	public static final EClass CHAR, SIGNEDCHAR, UNSIGNEDCHAR, SHORT, UNSIGNEDSHORT, INT, UNSIGNEDINT, LONG,
			UNSIGNEDLONG, LONGLONG, UNSIGNEDLONGLONG, FLOAT, DOUBLE, LONGDOUBLE, WCHAR;
	public static final EAttribute CLASSIFIER_NAME, STRUCTURED_UNION, FIELD_NAME, FIELD_BIT_WIDTH, ARRAY_SIZE,
			ENUMERATION_NAMES, ENUMERATION_VALUES;
	public static final EReference STRUCTURED_CONTAINS, FIELD_TYPE, TYPEDEF_DERIVES, ARRAY_DERIVES, POINTER_DERIVES;

	static {
		PACKAGE = EcoreFactory.eINSTANCE.createEPackage();
		PACKAGE.setName("c");
		PACKAGE.setNsPrefix("c");
		PACKAGE.setNsURI(NS_URI);
		EcorePackage e = EcorePackage.eINSTANCE;
		CLASSIFIER = eClass("CClassifier", null, true);
		CLASSIFIER_NAME = attribute(CLASSIFIER, "name", e.getEString(), false);
		STRUCTURED = eClass("CStructured", CLASSIFIER, false);
		TYPEDEF = eClass("CTypedef", CLASSIFIER, false);
		FIELD = eClass("CField", null, false);
		ARRAY = eClass("CArray", CLASSIFIER, false);
		POINTER = eClass("CPointer", CLASSIFIER, false);
		ENUMERATION = eClass("CEnumeration", CLASSIFIER, false);
		STRUCTURED_UNION = attribute(STRUCTURED, "union", e.getEBoolean(), false);
		STRUCTURED_CONTAINS = reference(STRUCTURED, "contains", FIELD, true, true);
		FIELD_NAME = attribute(FIELD, "name", e.getEString(), false);
		FIELD_BIT_WIDTH = attribute(FIELD, "bitWidth", e.getEInt(), false);
		FIELD_BIT_WIDTH.setDefaultValueLiteral("-1");
		FIELD_TYPE = reference(FIELD, "type", CLASSIFIER, false, false);
		TYPEDEF_DERIVES = reference(TYPEDEF, "derives", CLASSIFIER, false, false);
		ARRAY_DERIVES = reference(ARRAY, "derives", CLASSIFIER, false, false);
		ARRAY_SIZE = attribute(ARRAY, "size", e.getEInt(), false);
		POINTER_DERIVES = reference(POINTER, "derives", CLASSIFIER, false, false);
		ENUMERATION_NAMES = attribute(ENUMERATION, "enumeratorNames", e.getEString(), true);
		ENUMERATION_VALUES = attribute(ENUMERATION, "enumeratorValues", e.getELong(), true);
		CHAR = eClass("CChar", CLASSIFIER, false);
		SIGNEDCHAR = eClass("CSignedChar", CLASSIFIER, false);
		UNSIGNEDCHAR = eClass("CUnsignedChar", CLASSIFIER, false);
		SHORT = eClass("CShort", CLASSIFIER, false);
		UNSIGNEDSHORT = eClass("CUnsignedShort", CLASSIFIER, false);
		INT = eClass("CInt", CLASSIFIER, false);
		UNSIGNEDINT = eClass("CUnsignedInt", CLASSIFIER, false);
		LONG = eClass("CLong", CLASSIFIER, false);
		UNSIGNEDLONG = eClass("CUnsignedLong", CLASSIFIER, false);
		LONGLONG = eClass("CLongLong", CLASSIFIER, false);
		UNSIGNEDLONGLONG = eClass("CUnsignedLongLong", CLASSIFIER, false);
		FLOAT = eClass("CFloat", CLASSIFIER, false);
		DOUBLE = eClass("CDouble", CLASSIFIER, false);
		LONGDOUBLE = eClass("CLongDouble", CLASSIFIER, false);
		WCHAR = eClass("CWchar", CLASSIFIER, false);
		PACKAGE.setEFactoryInstance(new EFactoryImpl() {
			public EObject create(EClass eClass) {
				if (eClass == STRUCTURED) return new CStructuredImpl();
				if (eClass == TYPEDEF) return new CTypedefImpl();
				if (eClass == FIELD) return new CFieldImpl();
				if (eClass == ARRAY) return new CArrayImpl();
				if (eClass == POINTER) return new CPointerImpl();
				if (eClass == ENUMERATION) return new CEnumerationImpl();
				EObject basic = CDatatypes.create(eClass);
				return basic != null ? basic : super.create(eClass);
			}
		});
		EPackage.Registry.INSTANCE.put(NS_URI, PACKAGE);
	}

	private static EClass eClass(String name, EClass superType, boolean isAbstract) {
		EClass c = EcoreFactory.eINSTANCE.createEClass();
		c.setName(name);
		c.setAbstract(isAbstract);
		if (superType != null) c.getESuperTypes().add(superType);
		PACKAGE.getEClassifiers().add(c);
		return c;
	}

	private static EAttribute attribute(EClass owner, String name, EDataType type, boolean many) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		a.setEType(type);
		a.setUpperBound(many ? -1 : 1);
		a.setUnique(false);
		owner.getEStructuralFeatures().add(a);
		return a;
	}

	private static EReference reference(EClass owner, String name, EClassifier type, boolean containment, boolean many) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(name);
		r.setEType(type);
		r.setContainment(containment);
		r.setUpperBound(many ? -1 : 1);
		owner.getEStructuralFeatures().add(r);
		return r;
	}

	private CModel() {
	}
}
