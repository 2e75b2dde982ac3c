/*
 * Stand-in for org.eclipse.wst.common.project.facet.core.events.IFacetedProjectListener of WTP 3
 * (not served): told of the changes of a faceted project working copy.
 */
package org.eclipse.wst.common.project.facet.core.events;

public interface IFacetedProjectListener {

	void handleEvent(IFacetedProjectEvent event);
}
