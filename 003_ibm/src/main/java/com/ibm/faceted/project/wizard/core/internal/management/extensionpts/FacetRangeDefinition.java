package com.ibm.faceted.project.wizard.core.internal.management.extensionpts;

import com.ibm.faceted.project.wizard.core.management.extensionpts.IFacetRange;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * A <code>facet</code> element: the facet <code>id</code> and, in <code>versions</code>, a facet
 * version expression (for example "2.5" or "[2.3-2.5]"). Without <code>versions</code> every
 * version of the facet is allowed.
 */
final class FacetRangeDefinition implements IFacetRange {

	private final String id;
	private final String versionExpression;
	private Set<IProjectFacetVersion> versions;

	/**
	 * Only the attributes are kept; the facet and its versions are resolved later, when asked for.
	 */
	FacetRangeDefinition(IConfigurationElement facetElement) {
		this.id = facetElement.getAttribute("id"); //$NON-NLS-1$
		this.versionExpression = facetElement.getAttribute("versions"); //$NON-NLS-1$
	}

	public String getId() {
		return id;
	}

	/**
	 * @return the facet, or null if no facet with this id is defined
	 */
	public IProjectFacet getProjectFacet() {
		// Checks isProjectFacetDefined first, so no lookup is made for an unknown id.
		if (id == null || !ProjectFacetsManager.isProjectFacetDefined(id)) {
			return null;
		}
		return ProjectFacetsManager.getProjectFacet(id);
	}

	/**
	 * @return the versions the expression selects; empty if the facet is undefined or the
	 *         expression does not parse
	 */
	public Set<IProjectFacetVersion> getProjectFacetVersions() {
		// Computed once and cached, including an empty result. A facet defined after the first
		// call is not seen.
		if (versions == null) {
			Set<IProjectFacetVersion> result = new HashSet<IProjectFacetVersion>();
			IProjectFacet facet = getProjectFacet();
			if (facet != null) {
				try {
					// Without a versions attribute every version of the facet is allowed, e.g. a
					// facet with 2.3, 2.4 and 2.5 gives all three.
					result.addAll(versionExpression == null ? facet.getVersions() : facet.getVersions(versionExpression));
				}
				catch (CoreException e) {
					// an unparsable expression selects no version
				}
			}
			// Unmodifiable, so FacetSetUtil copies it before narrowing.
			versions = Collections.unmodifiableSet(result);
		}
		return versions;
	}

	/**
	 * @return true if the facet is defined and at least one of its versions is allowed
	 */
	boolean isDefined() {
		// False both for an unknown facet id and for an expression that selects nothing.
		return !getProjectFacetVersions().isEmpty();
	}

	public String toString() {
		// Gives "id" alone or "id versions", e.g. "web [2.3-2.5]"; used in the invalid-reason
		// text.
		return id + (versionExpression != null ? " " + versionExpression : ""); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
