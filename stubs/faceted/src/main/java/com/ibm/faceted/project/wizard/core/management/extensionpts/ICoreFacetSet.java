/*
 * Stand-in for the outside faceted new-project wizard framework (com.ibm.faceted.project.wizard),
 * written from the project's callers: only the members the project calls or implements.
 */
package com.ibm.faceted.project.wizard.core.management.extensionpts;

import java.util.Set;

/**
 * A core facet set (programming model): the facets every project made with it gets.
 */
public interface ICoreFacetSet extends IExtensionPointObject {

	/** Id of the implied core facet set that holds no facets. */
	String EMPTY_CORE_FACETS_ID = "com.ibm.faceted.project.wizard.emptyCoreFacetSet"; //$NON-NLS-1$

	String getDescription();

	Set<IFacetRange> getFacets();
}
