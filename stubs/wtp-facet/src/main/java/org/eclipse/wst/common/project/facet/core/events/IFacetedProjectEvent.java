/*
 * Stand-in for org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent of WTP 3 (not
 * served): a change of a faceted project working copy, by kind.
 */
package org.eclipse.wst.common.project.facet.core.events;

public interface IFacetedProjectEvent {

	enum Type {
		PROJECT_MODIFIED, PRIMARY_RUNTIME_CHANGED, TARGETED_RUNTIMES_CHANGED
	}

	Type getType();
}
