/*
 * Stand-in for the outside faceted new-project wizard framework (com.ibm.faceted.project.wizard),
 * written from the project's callers: only the members the project calls or implements.
 */
package com.ibm.faceted.project.wizard.core.management.extensionpts;

import java.util.Set;

import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * A facet together with the versions of it that are allowed.
 */
public interface IFacetRange {

	/** The facet id. */
	String getId();

	IProjectFacet getProjectFacet();

	/** The allowed versions of the facet. */
	Set<IProjectFacetVersion> getProjectFacetVersions();
}
