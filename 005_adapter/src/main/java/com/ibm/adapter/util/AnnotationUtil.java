package com.ibm.adapter.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;

/**
 * Utility methods to handle annotations.
 */
public class AnnotationUtil {

	/**
	 * Collects all EAnnotations for the complex
	 * @param  eClass The complex for which EAnnotations are required
	 * @param  source The source value to check, or null
	 * @return A List that implements the java.util.List interface
	 * @see    java.util.List
	 */
	public static List getEAnnotations(EClass eClass, String source) {
		// Order of the result is class-level annotations first, then each operation's, then each
		// attribute's, in the order EMF lists them; references are not visited.
		List annotations = new ArrayList();
		// Gather complex level annotations
		annotations.addAll(getEAnnotations((EModelElement)eClass, source));
		// Gather operation level annotations
		Iterator i = eClass.getEOperations().iterator();
		while (i.hasNext()) {
			EOperation eOperation = (EOperation)i.next(); 
			annotations.addAll(getEAnnotations((EModelElement)eOperation, source));
		}
		// Gather property level annotations
		i = eClass.getEAttributes().iterator();
		while (i.hasNext()) {
			EAttribute eAttribute = (EAttribute)i.next(); 
			annotations.addAll(getEAnnotations((EModelElement)eAttribute, source));
		}
		// A fresh list is built on each call, so callers may change it without touching the model;
		// an EClass with no matches gives an empty list.
		return annotations;
	}
	
	/**
	 * Collects all EAnnotations for the specified element that match the source
	 * @param  eModelElement The element for which EAnnotations are required
	 * @param  source The source value to check, or null
	 * @return A List that implements the java.util.List interface
	 * @see    java.util.List
	 */
	public static List getEAnnotations(EModelElement eModelElement, String source) {
		List annotations = new ArrayList();
		Iterator i = eModelElement.getEAnnotations().iterator();
		while (i.hasNext()) {
			EAnnotation eAnnotation = (EAnnotation)i.next();
			// A null source is not a wildcard: it selects only annotations whose own source is
			// null, so passing null never returns every annotation.
			if (source==null) {
				// Only annotations without a source match
				if (eAnnotation.getSource()==null) {
					annotations.add(eAnnotation);
				}
			}
			else {
				// Calling equals on the argument keeps an annotation with a null source from
				// throwing; such an annotation simply fails to match.
				if (source.equals(eAnnotation.getSource())) {
					annotations.add(eAnnotation);
				}
			}
		}
		return annotations;
	}

	/**
	 * Collects all doctlets for the specified EClass that match the tag
	 * @param  eClass The element for which EAnnotations are required
	 * @param  source The source value to check, or null
	 * @return A List that implements the java.util.List interface
	 * @see    java.util.List
	 */
	public static List getDoctletScopeTags(EClass eClass, String source) {
		List eAnnotations = getEAnnotations(eClass, source);
		List eObjects = new ArrayList();
		// Collect the contents of the EAnnotations
		Iterator annotationsIter = eAnnotations.iterator();
		while (annotationsIter.hasNext()) {
			EAnnotation eAnnotation = (EAnnotation)annotationsIter.next();
			// Only the annotation's contents are gathered; its details map and references are
			// ignored.
			Iterator i = eAnnotation.getContents().iterator();
			while (i.hasNext()) {
				EObject eObject = (EObject)i.next();
				eObjects.add(eObject);
			}
		}
		return eObjects;
	}

	/**
	 * Collects all doctlet model objects for the specified EClass that match the tag
	 * @param  eClass The element for which EAnnotations are required
	 * @param  source The source value to check, or null
	 * @return A List that implements the java.util.List interface
	 * @see    java.util.List
	 */
	public static List getDoctletModelElements(EClass eClass, String source) {
		List eObjects = getDoctletScopeTags(eClass, source);
		List eAnnotationChildren = new ArrayList();
		// Collect the children of the above
		Iterator eObjectsIter = eObjects.iterator();
		while (eObjectsIter.hasNext()) {
			EObject eChild = (EObject)eObjectsIter.next();
			eAnnotationChildren.add(eChild);
			// eContents holds only direct children, so the list is the scope tag followed by its
			// immediate children; deeper descendants are not included.
			List grandchildren = eChild.eContents();
			eAnnotationChildren.addAll(grandchildren);
		}
		return eAnnotationChildren;
	}
	


	/**
	 * Collects all model objects for the specified EClass that match the tag
	 * @param  eClass The element for which EAnnotations are required
	 * @param  source The source value to check, or null
	 * @return A List that implements the java.util.List interface
	 * @see    java.util.List
	 */
	public static List getModelElements(EClass eClass, String source) {
		List eAnnotationChildren = getDoctletModelElements(eClass, source);
		List modelElements = new ArrayList();
		// Collect the model elements
		Iterator eAnnotationChildrenIter = eAnnotationChildren.iterator();
		while (eAnnotationChildrenIter.hasNext()) {
			EObject eChild = (EObject)eAnnotationChildrenIter.next();
			// Children that yield no model object are dropped, so the result can be shorter than
			// the input and never holds null.
			Object modelElement = com.ibm.etools.wrd.extensions.util.AnnotationUtil.INSTANCE.getModelObject(eChild);
			if (modelElement!=null) {
				modelElements.add(modelElement);
			}
		}
		return modelElements;
	}
	
}
