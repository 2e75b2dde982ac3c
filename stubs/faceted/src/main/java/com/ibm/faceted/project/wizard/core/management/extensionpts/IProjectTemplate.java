/*
 * Stand-in for the outside faceted new-project wizard framework (com.ibm.faceted.project.wizard),
 * written from the project's callers: only the members the project calls or implements.
 */
package com.ibm.faceted.project.wizard.core.management.extensionpts;

import java.util.Set;

/**
 * A project template offered on the wizard's first page.
 */
public interface IProjectTemplate extends IExtensionPointObject {

	String getTitle();

	String getDescription();

	/** Bundle-relative path of the 16x16 icon, or null. */
	String getSmallIcon();

	/** Id of the configuration delegate selected first for this template, or null. */
	String getDefaultConfigurationId();

	/** The facets the template itself installs, beyond those of its core facet set. */
	Set<IFacetRange> getTemplateFacetPresets();
}
