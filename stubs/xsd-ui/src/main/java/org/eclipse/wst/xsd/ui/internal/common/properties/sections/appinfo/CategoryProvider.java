/*
 * Stand-in for the XSD editor of the Web Tools Platform (org.eclipse.wst.xsd.ui), whose internal
 * extension hooks no registry serves. Written from the callers in com.ibm.adapter.asi.
 */
package org.eclipse.wst.xsd.ui.internal.common.properties.sections.appinfo;

import java.util.List;

/**
 * Contributed through the categoryProvider element of extension point
 * org.eclipse.wst.xsd.ui.extensionCategories; the editor offers each returned
 * {@link SpecificationForExtensionsSchema} as a category of annotation extensions.
 */
public abstract class CategoryProvider {

	public abstract List getCategories();
}
