/*
 * Stand-in for the XSD editor of the Web Tools Platform (org.eclipse.wst.xsd.ui), whose internal
 * extension hooks no registry serves. Written from the callers in com.ibm.adapter.asi.
 */
package org.eclipse.wst.xsd.ui.internal.common.properties.sections.appinfo;

import org.eclipse.xsd.XSDConcreteComponent;

/**
 * Decides whether an extension element (a component of an extensions schema) may be added to
 * the annotation of a schema component.
 */
public interface ExtensionItemFilter {

	boolean isApplicableContext(XSDConcreteComponent parent, XSDConcreteComponent candidate);
}
