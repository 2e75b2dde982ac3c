/*
 * Stand-in for the COBOL importer model (com.ibm.etools.cobol): the model the stand-in parser
 * builds, kept as EMF objects so the resource can list, address and save them as XMI.
 */
package com.ibm.etools.cobol.impl;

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
 * The COBOL model's package: its classes and features, built once and registered under its
 * namespace URI; the factory creates the implementation classes.
 */
public final class CobolModel {

	public static final String NS_URI = "http:///com/ibm/etools/cobol.ecore";

	public static final EPackage PACKAGE;
	public static final EClass CLASSIFIER, COMPOSED_TYPE, SIMPLE_TYPE, ELEMENT, ARRAY, LEVEL88;
	public static final EReference COMPOSED_TYPE_ELEMENT, ELEMENT_SHARED_TYPE, ELEMENT_ARRAY, ELEMENT_REDEFINED,
			ELEMENT_LEVEL88;
	public static final EAttribute ELEMENT_NAME, ELEMENT_LEVEL, ELEMENT_INITIAL, SIMPLE_PICTURE, SIMPLE_USAGE,
			SIMPLE_CATEGORY, SIMPLE_DIGITS, SIMPLE_SCALE, SIMPLE_SIGNED, SIMPLE_SIGN_LEADING, SIMPLE_SIGN_SEPARATE,
			SIMPLE_JUSTIFIED_RIGHT, SIMPLE_LENGTH, ARRAY_MIN_UPPER, ARRAY_MAX_UPPER, ARRAY_DEPENDING_ON, LEVEL88_NAME,
			LEVEL88_VALUE;

	static {
		EcoreFactory f = EcoreFactory.eINSTANCE;
		PACKAGE = f.createEPackage();
		PACKAGE.setName("cobol");
		PACKAGE.setNsPrefix("cobol");
		PACKAGE.setNsURI(NS_URI);
		CLASSIFIER = eClass("COBOLClassifier", null, true);
		COMPOSED_TYPE = eClass("COBOLComposedType", CLASSIFIER, false);
		SIMPLE_TYPE = eClass("COBOLSimpleType", CLASSIFIER, false);
		ELEMENT = eClass("COBOLElement", null, false);
		ARRAY = eClass("COBOLArray", null, false);
		LEVEL88 = eClass("COBOL88Element", null, false);
		EcorePackage e = EcorePackage.eINSTANCE;
		COMPOSED_TYPE_ELEMENT = reference(COMPOSED_TYPE, "element", ELEMENT, true, true);
		ELEMENT_NAME = attribute(ELEMENT, "name", e.getEString());
		ELEMENT_LEVEL = attribute(ELEMENT, "level", e.getEString());
		ELEMENT_INITIAL = attribute(ELEMENT, "initial", e.getEString());
		ELEMENT_SHARED_TYPE = reference(ELEMENT, "sharedType", CLASSIFIER, true, false);
		ELEMENT_ARRAY = reference(ELEMENT, "array", ARRAY, true, false);
		ELEMENT_REDEFINED = reference(ELEMENT, "redefined", ELEMENT, false, false);
		ELEMENT_LEVEL88 = reference(ELEMENT, "level88", LEVEL88, true, true);
		SIMPLE_PICTURE = attribute(SIMPLE_TYPE, "picture", e.getEString());
		SIMPLE_USAGE = attribute(SIMPLE_TYPE, "usage", e.getEString());
		SIMPLE_CATEGORY = attribute(SIMPLE_TYPE, "category", e.getEInt());
		SIMPLE_DIGITS = attribute(SIMPLE_TYPE, "digits", e.getEInt());
		SIMPLE_SCALE = attribute(SIMPLE_TYPE, "scale", e.getEInt());
		SIMPLE_SIGNED = attribute(SIMPLE_TYPE, "signed", e.getEBoolean());
		SIMPLE_SIGN_LEADING = attribute(SIMPLE_TYPE, "signLeading", e.getEBoolean());
		SIMPLE_SIGN_SEPARATE = attribute(SIMPLE_TYPE, "signSeparate", e.getEBoolean());
		SIMPLE_JUSTIFIED_RIGHT = attribute(SIMPLE_TYPE, "justifiedRight", e.getEBoolean());
		SIMPLE_LENGTH = attribute(SIMPLE_TYPE, "length", e.getEInt());
		ARRAY_MIN_UPPER = attribute(ARRAY, "minUpper", e.getEInt());
		ARRAY_MAX_UPPER = attribute(ARRAY, "maxUpper", e.getEInt());
		ARRAY_DEPENDING_ON = attribute(ARRAY, "dependingOn", e.getEString());
		LEVEL88_NAME = attribute(LEVEL88, "name", e.getEString());
		LEVEL88_VALUE = attribute(LEVEL88, "value", e.getEString());
		PACKAGE.setEFactoryInstance(new EFactoryImpl() {
			public EObject create(EClass eClass) {
				if (eClass == COMPOSED_TYPE) return new COBOLComposedTypeImpl();
				if (eClass == SIMPLE_TYPE) return new COBOLSimpleTypeImpl();
				if (eClass == ELEMENT) return new COBOLElementImpl();
				if (eClass == ARRAY) return new COBOLArrayImpl();
				if (eClass == LEVEL88) return new COBOL88ElementImpl();
				return super.create(eClass);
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

	private static EAttribute attribute(EClass owner, String name, EDataType type) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		a.setEType(type);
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

	private CobolModel() {
	}
}
