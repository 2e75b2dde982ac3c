/*
 * Stand-in for the PL/I importer model (com.ibm.ccl.pli): the model the stand-in parser builds,
 * kept as EMF objects so the resource can list, address and save them as XMI.
 */
package com.ibm.ccl.pli.impl;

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
 * The PL/I model's package: its classes and features, built once and registered under its
 * namespace URI; the factory creates the implementation classes.
 */
public final class PliModel {

	public static final String NS_URI = "http:///com/ibm/ccl/pli.ecore";

	public static final EPackage PACKAGE;
	public static final EClass CLASSIFIER, COMPOSED_TYPE, SIMPLE_TYPE, ELEMENT, ARRAY;
	public static final EReference COMPOSED_TYPE_ELEMENTS, ELEMENT_SHARED_TYPE, ELEMENT_ARRAY;
	public static final EAttribute COMPOSED_TYPE_UNION, ELEMENT_NAME, ELEMENT_LEVEL, ELEMENT_INITIAL, SIMPLE_KIND,
			SIMPLE_LENGTH, SIMPLE_SCALE, SIMPLE_VARYING, SIMPLE_SIGNED, SIMPLE_PICTURE, ARRAY_LOWER_BOUND,
			ARRAY_UPPER_BOUND;

	static {
		PACKAGE = EcoreFactory.eINSTANCE.createEPackage();
		PACKAGE.setName("pli");
		PACKAGE.setNsPrefix("pli");
		PACKAGE.setNsURI(NS_URI);
		CLASSIFIER = eClass("PLIClassifier", null, true);
		COMPOSED_TYPE = eClass("PLIComposedType", CLASSIFIER, false);
		SIMPLE_TYPE = eClass("PLISimpleType", CLASSIFIER, false);
		ELEMENT = eClass("PLIElement", null, false);
		ARRAY = eClass("PLIArray", null, false);
		EcorePackage e = EcorePackage.eINSTANCE;
		COMPOSED_TYPE_ELEMENTS = reference(COMPOSED_TYPE, "elements", ELEMENT, true);
		COMPOSED_TYPE_UNION = attribute(COMPOSED_TYPE, "union", e.getEBoolean());
		ELEMENT_NAME = attribute(ELEMENT, "name", e.getEString());
		ELEMENT_LEVEL = attribute(ELEMENT, "level", e.getEInt());
		ELEMENT_INITIAL = attribute(ELEMENT, "initial", e.getEString());
		ELEMENT_SHARED_TYPE = reference(ELEMENT, "sharedType", CLASSIFIER, false);
		ELEMENT_ARRAY = reference(ELEMENT, "array", ARRAY, true);
		SIMPLE_KIND = attribute(SIMPLE_TYPE, "kind", e.getEString());
		SIMPLE_LENGTH = attribute(SIMPLE_TYPE, "length", e.getEInt());
		SIMPLE_SCALE = attribute(SIMPLE_TYPE, "scale", e.getEInt());
		SIMPLE_VARYING = attribute(SIMPLE_TYPE, "varying", e.getEBoolean());
		SIMPLE_SIGNED = attribute(SIMPLE_TYPE, "signed", e.getEBoolean());
		SIMPLE_PICTURE = attribute(SIMPLE_TYPE, "picture", e.getEString());
		ARRAY_LOWER_BOUND = attribute(ARRAY, "lowerBound", e.getEString());
		ARRAY_UPPER_BOUND = attribute(ARRAY, "upperBound", e.getEString());
		PACKAGE.setEFactoryInstance(new EFactoryImpl() {
			public EObject create(EClass eClass) {
				if (eClass == COMPOSED_TYPE) return new PLIComposedTypeImpl();
				if (eClass == SIMPLE_TYPE) return new PLISimpleTypeImpl();
				if (eClass == ELEMENT) return new PLIElementImpl();
				if (eClass == ARRAY) return new PLIArrayImpl();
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

	/** A containment reference: the types and dimensions belong to their element. */
	private static EReference reference(EClass owner, String name, EClassifier type, boolean many) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(name);
		r.setEType(type);
		r.setContainment(true);
		r.setUpperBound(many ? -1 : 1);
		owner.getEStructuralFeatures().add(r);
		return r;
	}

	private PliModel() {
	}
}
