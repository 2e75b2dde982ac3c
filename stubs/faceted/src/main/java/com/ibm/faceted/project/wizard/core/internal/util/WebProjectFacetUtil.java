/*
 * Stand-in for the outside faceted new-project wizard framework (com.ibm.faceted.project.wizard),
 * written from the project's callers: only the members the project calls or implements.
 */
package com.ibm.faceted.project.wizard.core.internal.util;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Facet lookups that answer null instead of throwing for unknown ids, and status comparison.
 */
public final class WebProjectFacetUtil {

	private WebProjectFacetUtil() {
	}

	public static IProjectFacet getProjectFacet(String facetId) {
		if (facetId == null || !ProjectFacetsManager.isProjectFacetDefined(facetId)) {
			return null;
		}
		return ProjectFacetsManager.getProjectFacet(facetId);
	}

	public static IProjectFacetVersion getProjectFacetVersion(String facetId, String version) {
		IProjectFacet facet = getProjectFacet(facetId);
		if (facet == null || version == null || !facet.hasVersion(version)) {
			return null;
		}
		return facet.getVersion(version);
	}

	/** Same severity, code, plug-in and message. */
	public static boolean statusAreEqual(IStatus s1, IStatus s2) {
		if (s1 == s2) {
			return true;
		}
		if (s1 == null || s2 == null) {
			return false;
		}
		return s1.getSeverity() == s2.getSeverity() && s1.getCode() == s2.getCode()
				&& equal(s1.getPlugin(), s2.getPlugin()) && equal(s1.getMessage(), s2.getMessage());
	}

	private static boolean equal(Object o1, Object o2) {
		return o1 == null ? o2 == null : o1.equals(o2);
	}
}
