/*
 * Stand-in for the XSD editor of the Web Tools Platform (org.eclipse.wst.xsd.ui), whose internal
 * extension hooks no registry serves. Written from the callers in com.ibm.adapter.asi.
 */
package org.eclipse.wst.xsd.ui.internal.common.util;

import java.util.List;

import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class XSDCommonUIUtils {

	/**
	 * The annotation of a schema, element, attribute, type or group definition: for a schema its
	 * first annotation. With createIfNotExist a missing one is created and attached; otherwise
	 * null is returned for it (and for any other kind of component).
	 */
	public static XSDAnnotation getInputXSDAnnotation(XSDConcreteComponent input, boolean createIfNotExist) {
		XSDAnnotation annotation = null;
		if (input instanceof XSDSchema) {
			List annotations = ((XSDSchema) input).getAnnotations();
			if (!annotations.isEmpty())
				annotation = (XSDAnnotation) annotations.get(0);
		} else if (input instanceof XSDElementDeclaration) {
			annotation = ((XSDElementDeclaration) input).getAnnotation();
		} else if (input instanceof XSDAttributeDeclaration) {
			annotation = ((XSDAttributeDeclaration) input).getAnnotation();
		} else if (input instanceof XSDComplexTypeDefinition) {
			annotation = ((XSDComplexTypeDefinition) input).getAnnotation();
		} else if (input instanceof XSDSimpleTypeDefinition) {
			annotation = ((XSDSimpleTypeDefinition) input).getAnnotation();
		} else if (input instanceof XSDModelGroupDefinition) {
			annotation = ((XSDModelGroupDefinition) input).getAnnotation();
		} else if (input instanceof XSDAttributeGroupDefinition) {
			annotation = ((XSDAttributeGroupDefinition) input).getAnnotation();
		} else {
			return null;
		}
		if (annotation != null || !createIfNotExist)
			return annotation;

		annotation = XSDFactory.eINSTANCE.createXSDAnnotation();
		if (input instanceof XSDSchema)
			((XSDSchema) input).getContents().add(0, annotation);
		else if (input instanceof XSDElementDeclaration)
			((XSDElementDeclaration) input).setAnnotation(annotation);
		else if (input instanceof XSDAttributeDeclaration)
			((XSDAttributeDeclaration) input).setAnnotation(annotation);
		else if (input instanceof XSDComplexTypeDefinition)
			((XSDComplexTypeDefinition) input).setAnnotation(annotation);
		else if (input instanceof XSDSimpleTypeDefinition)
			((XSDSimpleTypeDefinition) input).setAnnotation(annotation);
		else if (input instanceof XSDModelGroupDefinition)
			((XSDModelGroupDefinition) input).setAnnotation(annotation);
		else
			((XSDAttributeGroupDefinition) input).setAnnotation(annotation);
		return annotation;
	}
}
