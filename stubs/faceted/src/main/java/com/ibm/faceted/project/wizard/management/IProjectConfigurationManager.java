/*
 * Stand-in for the outside faceted new-project wizard framework (com.ibm.faceted.project.wizard),
 * written from the project's callers: only the members the project calls or implements.
 */
package com.ibm.faceted.project.wizard.management;

import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSet;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;

import java.util.Set;

import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Read access to the selections a faceted project wizard holds.
 */
public interface IProjectConfigurationManager {

	IProjectTemplate getProjectTemplate();

	ICoreFacetSet getCoreFacetSet();

	Set<IProjectFacetVersion> getProjectFacetVersions();

	Set<IProjectFacet> getFixedProjectFacets();

	boolean hasFacet(String facetId);

	/** Whether the facet is selected in a version matching the version expression (any if null). */
	boolean isFacetSet(String facetId, String facetVersionExpression);
}
