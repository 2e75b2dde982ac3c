/*
 * Stand-in for the facet wizard context API of the faceted project UI plug-in
 * (org.eclipse.wst.common.project.facet.ui), which is not served. Written from the project's
 * callers: only the members the project implements.
 */
package org.eclipse.wst.common.project.facet.ui;

import java.util.Set;

import org.eclipse.wst.common.project.facet.core.IFacetedProject.Action;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * What a facet wizard page may ask of the wizard that hosts it.
 */
public interface IWizardContext {

	String getProjectName();

	Set<IProjectFacetVersion> getSelectedProjectFacets();

	boolean isProjectFacetSelected(IProjectFacetVersion fv);

	Set<Action> getActions();

	Action getAction(Action.Type type, IProjectFacetVersion fv);

	Object getConfig(IProjectFacetVersion fv, Action.Type type, String projectName);
}
