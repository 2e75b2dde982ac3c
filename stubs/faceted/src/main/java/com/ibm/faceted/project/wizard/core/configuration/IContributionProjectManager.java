/*
 * Stand-in for the outside faceted new-project wizard framework (com.ibm.faceted.project.wizard),
 * written from the project's callers: only the members the project calls or implements.
 */
package com.ibm.faceted.project.wizard.core.configuration;

import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSet;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;

import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectListener;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * What contributed delegates may read and change of the project a wizard is about to create.
 */
public interface IContributionProjectManager {

	String getProjectName();

	IProjectTemplate getProjectTemplate();

	ICoreFacetSet getCoreFacetSet();

	IRuntime getRuntime();

	Set<IProjectFacetVersion> getProjectFacetVersions();

	Set<IProjectFacet> getFixedProjectFacets();

	boolean hasFacet(String facetId);

	boolean hasFacetVersion(IProjectFacetVersion facetVersion);

	/** The configuration object of the facet's install action, or null. */
	Object getFacetConfig(String facetId);

	/** The facet's configuration as a data model, or null. */
	IDataModel getFacetDataModel(String facetId);

	IStatus addFacetVersion(IProjectFacetVersion facetVersion);

	IStatus changeFacetVersion(IProjectFacetVersion facetVersion);

	IStatus changeFacetVersion(IProjectFacetVersion facetVersion, boolean refreshUI);

	IStatus removeFacet(String facetId);

	IStatus changeRuntime(IRuntime newRuntime, boolean updateCoreFacetVersions);

	/** The selected facet versions that the given runtime would drop. */
	Set<IProjectFacetVersion> getIncompatibleFacets(IRuntime newRuntime, boolean updateCoreFacetVersions);

	IStatus validateAddFacetVersion(IProjectFacetVersion facetVersion);

	IStatus validateChangeFacetVersion(IProjectFacetVersion facetVersion);

	IStatus validateRemoveFacet(String facetId);

	IStatus validateRuntimeChange(IRuntime newRuntime, boolean updateCoreFacetVersions);

	void addWorkingCopyListener(IFacetedProjectListener listener, IFacetedProjectEvent.Type... types);

	void removeWorkingCopyListener(IFacetedProjectListener listener);
}
