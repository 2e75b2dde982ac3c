/*
 * Stand-in for the XSD editor of the Web Tools Platform (org.eclipse.wst.xsd.ui), whose internal
 * extension hooks no registry serves. Written from the callers in com.ibm.adapter.asi.
 */
package org.eclipse.wst.xsd.ui.internal.common.properties.sections.appinfo.custom;

/**
 * Base of the filters a category hands to the editor; an {@link
 * org.eclipse.wst.xsd.ui.internal.common.properties.sections.appinfo.ExtensionItemFilter}
 * implementation says which extension elements fit a component.
 */
public class NodeFilter {
}
