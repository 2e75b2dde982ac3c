/*
 * Stand-in for org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy of WTP 3 (not in
 * the served WTP 2.0 facet framework, which this fragment extends): the facets, fixed facets and
 * runtimes a project creation wizard edits before committing them, with the members the faceted
 * project wizard calls.
 */
package org.eclipse.wst.common.project.facet.core;

import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectListener;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public interface IFacetedProjectWorkingCopy {

	String getProjectName();

	void setProjectName(String name);

	Set<IProjectFacetVersion> getProjectFacets();

	void setProjectFacets(Set<IProjectFacetVersion> facets);

	Set<IProjectFacet> getFixedProjectFacets();

	void setFixedProjectFacets(Set<IProjectFacet> facets);

	Set<IRuntime> getTargetedRuntimes();

	void setTargetedRuntimes(Set<IRuntime> runtimes);

	IRuntime getPrimaryRuntime();

	Set<IFacetedProject.Action> getProjectFacetActions();

	IFacetedProject.Action getProjectFacetAction(IProjectFacet facet);

	IStatus validate();

	void commitChanges(IProgressMonitor monitor) throws CoreException;

	void addListener(IFacetedProjectListener listener, IFacetedProjectEvent.Type... types);

	void removeListener(IFacetedProjectListener listener);
}
