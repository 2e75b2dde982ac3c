package com.ibm.adapter.asi.internal.wtpExtensions;

import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.xsd.ui.internal.common.properties.sections.appinfo.ExtensionItemFilter;
import org.eclipse.wst.xsd.ui.internal.common.properties.sections.appinfo.custom.NodeFilter;
import org.eclipse.wst.xsd.ui.internal.common.util.XSDCommonUIUtils;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.w3c.dom.Element;

/**
 * GUI filter to enable applicable add capabilities.
 */
public class EMDASIExtensionItemFilter extends NodeFilter implements
		ExtensionItemFilter, EMDASIConstants {

	/**
	 * Kind and scope are read from the candidate's first ASI annotationType; if none exists both
	 * stay null and no branch below can match.
	 */
	@SuppressWarnings("null")
	public boolean isApplicableContext(XSDConcreteComponent parent,
			XSDConcreteComponent concreteComp) {
		// Set kind to null, we will test for these local variable values
		String kindValue = null;
		String scopeValue = null;

		// Get the annotation that is defined on the candidate component
		XSDAnnotation xsdAnnotation = XSDCommonUIUtils.getInputXSDAnnotation(
				concreteComp, false);
		
		if (xsdAnnotation != null) {
			// An annotation is defined on the candidate
			List appInfos = xsdAnnotation.getApplicationInformation();
			Iterator i = appInfos.iterator();
			while (i.hasNext()) {
				// Skip the elements that are not for our ASI
				Element appInfo = (Element) i.next();
				String sourceValue = appInfo.getAttribute(SOURCE_ATTR);
				if (!ASI_NS.equals(sourceValue)) {
					continue;
				}

				// The appInfo contains our ASI namespace definition ... will only be one 
				// element
				Element annotationType = (Element) appInfo
						.getElementsByTagNameNS(ASI_NS, ANNOTATION_TYPE_ELEMENT)
						.item(0);
				if (annotationType == null) {
					continue;
				}
				
				// Set the kind and scope values
				kindValue = annotationType.getAttribute(ANNOTATION_KIND_ATTR);
				// getAttribute returns an empty string for a missing attribute, which matches none
				// of the values tested below.
				scopeValue = annotationType.getAttribute(ANNOTATION_SCOPE_ATTR);
				
				// Now break out of the loop.
				break;
			}
		}

		// Now test against the kind and scope values
		boolean check = (parent instanceof XSDElementDeclaration
				&& ELEMENT_VALUE.equals(kindValue) &&
				(((BOTH_VALUE.equals(scopeValue))
				|| (((XSDElementDeclaration) parent).isGlobal()
				&& GLOBAL_VALUE.equals(scopeValue)) 
				|| (!((XSDElementDeclaration) parent).isGlobal()
				&& LOCAL_VALUE.equals(scopeValue)))));
		
		// Try against attribute and complex type
		check = check || 
				(parent instanceof XSDAttributeDeclaration
				&& ATTRIBUTE_VALUE.equals(kindValue) &&
				(((BOTH_VALUE.equals(scopeValue))
				|| (((XSDAttributeDeclaration) parent).isGlobal()
				&& GLOBAL_VALUE.equals(scopeValue)) 
				|| (!((XSDAttributeDeclaration) parent).isGlobal()
				&& LOCAL_VALUE.equals(scopeValue)))));
		
		// Complex types accept only "both" or "global" scope; "local" never matches them.
		check = check || 
				(parent instanceof XSDComplexTypeDefinition
				&& COMPLEX_TYPE_VALUE.equals(kindValue) &&
				((BOTH_VALUE.equals(scopeValue))
				|| GLOBAL_VALUE.equals(scopeValue)));
		                             
		// Check if enabled and type matches
		if (check && !isAlreadyDefined(parent, concreteComp)) {
			// Offered only when kind and scope fit the parent and the parent does not already
			// carry this candidate.
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Helper method to test if the parent node already has an existing entry 
	 * for the same definition
	 */
	private boolean isAlreadyDefined(XSDConcreteComponent parent, XSDConcreteComponent candidate) {
		// Get the parent annotation that is defined on the schema object
		XSDAnnotation parentXSDAnnotation = XSDCommonUIUtils.getInputXSDAnnotation(
				parent, false);
		if (parentXSDAnnotation != null) {
			// User has defined an annotation on the parent
			List appInfos = parentXSDAnnotation.getApplicationInformation();
			Element candidateEle = candidate.getElement();
			// A candidate whose schema has no target namespace never counts as defined.
			String candidateNS = candidate.getSchema().getTargetNamespace();
			Iterator i = appInfos.iterator();
			while (i.hasNext()) {
				// Skip the elements that are not for the candidate's namespace
				Element appInfo = (Element) i.next();
				String sourceValue = appInfo.getAttribute(SOURCE_ATTR);
				// Appinfo entries are matched by source equal to the candidate's target namespace.
				if (null == candidateNS || !candidateNS.equals(sourceValue)) {
					continue;
				}

				// The appInfo contains the candidate's namespace definition ... there could be
				// multiple elements
				Element ele = (Element) appInfo.getElementsByTagNameNS(candidateNS, candidateEle.getAttribute(NAME_ATTR)).item(0);
				// Any element in the candidate's namespace named by the candidate's name attribute
				// counts as a duplicate.
				if (null != ele) {
					return true;
				}
			}
		}
		
		// Also returned when the parent has no annotation at all.
		return false;
	}
}
