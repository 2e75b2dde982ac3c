package com.ibm.adapter.j2c.internal.taghandlers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;

public class AnnotationUtil {

	/**
	 * Collects the annotations with the given source on the class, its operations and its
	 * attributes.
	 * 
	 * @param cls
	 * @param source
	 * @return List of EAnnotations with specified source
	 */
	public static List getEAnnotations(EClass cls, String source) {
		List l = new ArrayList();
		// The class's own annotations come first, then those of its operations, then those of its
		// attributes; references and other features are never searched.
		l.addAll(getEAnnotations((EModelElement) cls, source));
		for (Iterator itr = cls.getEOperations().iterator(); itr.hasNext();) {
			l.addAll(getEAnnotations((EModelElement) itr.next(), source));
		}

		for (Iterator itr = cls.getEAttributes().iterator(); itr.hasNext();) {
			l.addAll(getEAnnotations((EModelElement) itr.next(), source));
		}
		return l;
	}

	/**
	 * Collects the annotations of the element whose source equals the given source; a null
	 * source matches annotations without a source.
	 * 
	 * @param element
	 * @param source
	 * @return List of EAnnotations with specified source
	 */
	public static List getEAnnotations(EModelElement element, String source) {
		List l = new ArrayList();
		// A null source matches only annotations that have no source; it is not a wildcard. An
		// element without annotations yields an empty list.
		for (Iterator itr = element.getEAnnotations().iterator(); itr.hasNext();) {
			EAnnotation eAnnotation = (EAnnotation) itr.next();
			if (source == null) {
				if (eAnnotation.getSource() == null) l.add(eAnnotation);
			}
			else {
				if (source.equals(eAnnotation.getSource()))
					l.add(eAnnotation);
			}

		}
		return l;

	}

	/**
	 * <code>getDoctletScopeTags</code> returns a list of {@link EObject}s corresponding to Tag
	 * objects in the model for the doclet, <em>not</em> the target object itself.
	 * 
	 * @param cls
	 * @param source
	 * @return List of objects of type EObject with specified source
	 */
	public static List getDoctletScopeTags(EClass cls, String source) {
		List l = getEAnnotations(cls, source);
		List result = new ArrayList();
		for (Iterator itr = l.iterator(); itr.hasNext();) {
			EAnnotation annotation = (EAnnotation) itr.next();
			// Only the direct contents of each annotation are taken, in annotation order, so a tag
			// appears once per annotation that holds it.
			for (Iterator annotationContents = annotation.getContents().iterator(); annotationContents.hasNext();) {
				EObject o = (EObject) annotationContents.next();
				result.add(o);
			}
		}
		return result;
	}

	/**
	 * <code>getDoctletModelElements</code> returns a list of {@link EObject}s containing the
	 * doclet tag objects followed by their direct contents.
	 * 
	 * @param cls
	 * @param source
	 * @return List of objects of type EObject with specified source
	 */
	public static List getDoctletModelElements(EClass cls, String source) {
		List l = getDoctletScopeTags(cls, source);
		List result = new ArrayList();
		for (Iterator itr = l.iterator(); itr.hasNext();) {
			EObject o = (EObject) itr.next();
			result.add(o);
			// Only one level of children follows each tag, so deeper nested objects are not
			// included.
			List contents = o.eContents();
			result.addAll(contents);
		}
		return result;
	}

	/**
	 * <code>getModelElements</code> returns a list of {@link Object}s corresponding to WRD model
	 * elements in the model for the doclet, <em>not</em> the target object itself.
	 * 
	 * @param cls
	 * @param source
	 * @return List of objects of type Object with specified source
	 */
	public static List getModelElements(EClass cls, String source) {
		List l = getDoctletModelElements(cls, source);
		List result = new ArrayList();
		for (Iterator itr = l.iterator(); itr.hasNext();) {
			EObject doctletModel = (EObject) itr.next();
			// Doclet objects without a model object are dropped, so the result can be shorter than
			// the doclet list or empty.
			Object modelElement = com.ibm.zcc.etools.wrd.extensions.util.AnnotationUtil.INSTANCE.getModelObject(doctletModel);
			if (modelElement != null)
				result.add(modelElement);
		}
		return result;
	}

}
