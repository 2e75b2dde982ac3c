package com.ibm.faceted.project.wizard.core.management;

import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSet;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IFacetRange;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Combines the facets of a project template with those of a core facet set.
 */
public final class FacetSetUtil {

	private FacetSetUtil() {
	}

	/**
	 * @return the facets of the core facet set and of the template's presets
	 */
	public static Set<IProjectFacet> buildRequiredFacets(IProjectTemplate projectTemplate, ICoreFacetSet coreFacetSet) {
		// Facets whose id is not defined are left out.
		return buildRequiredFacets(coreFacetSet.getFacets(), projectTemplate.getTemplateFacetPresets());
	}

	/**
	 * @return the defined facets of the given ranges
	 */
	public static Set<IProjectFacet> buildRequiredFacets(Set<IFacetRange>... facetRanges) {
		Set<IProjectFacet> result = new HashSet<IProjectFacet>();
		for (Set<IFacetRange> ranges : facetRanges) {
			for (IFacetRange range : ranges) {
				if (range.getProjectFacet() != null) {
					// Duplicates collapse, because a facet in both ranges is added once.
					result.add(range.getProjectFacet());
				}
			}
		}
		return result;
	}

	/**
	 * Each facet of the core facet set or the template with the versions both allow: a facet
	 * named by both keeps only the versions in both ranges.
	 */
	public static Map<IProjectFacet, Set<IProjectFacetVersion>> mergeOfTemplateAndCoreFacetSet(IProjectTemplate projectTemplate,
			ICoreFacetSet coreFacetSet) {
		Map<IProjectFacet, Set<IProjectFacetVersion>> result = new HashMap<IProjectFacet, Set<IProjectFacetVersion>>();
		merge(result, coreFacetSet.getFacets());
		// Core facet set first, then the template. A template facet also in the core set narrows
		// its versions; the order does not change the result.
		merge(result, projectTemplate.getTemplateFacetPresets());
		return result;
	}

	private static void merge(Map<IProjectFacet, Set<IProjectFacetVersion>> result, Set<IFacetRange> ranges) {
		for (IFacetRange range : ranges) {
			IProjectFacet facet = range.getProjectFacet();
			if (facet == null) {
				continue;
			}
			Set<IProjectFacetVersion> versions = result.get(facet);
			if (versions == null) {
				// Copies, because the range's set cannot be changed and is narrowed later by
				// retainAll.
				result.put(facet, new HashSet<IProjectFacetVersion>(range.getProjectFacetVersions()));
			}
			else {
				// For example 2.3-2.5 from the core set and 2.4-2.6 from the template leave 2.4
				// and 2.5. Ranges that do not overlap leave an empty set.
				versions.retainAll(range.getProjectFacetVersions());
			}
		}
	}

	/**
	 * The version to start from for each facet of the template and core facet set: the
	 * preferred version of the facet if allowed, else the facet's default version if allowed,
	 * else its highest allowed version. Facets with no allowed version are left out.
	 *
	 * @param preferredVersions for example the versions selected before; may be empty
	 */
	public static Map<IProjectFacet, IProjectFacetVersion> buildDefaultVersionSet(IProjectTemplate projectTemplate,
			ICoreFacetSet coreFacetSet, Set<IProjectFacetVersion> preferredVersions) {
		Map<IProjectFacet, IProjectFacetVersion> result = new HashMap<IProjectFacet, IProjectFacetVersion>();
		for (Map.Entry<IProjectFacet, Set<IProjectFacetVersion>> entry : mergeOfTemplateAndCoreFacetSet(projectTemplate, coreFacetSet).entrySet()) {
			Set<IProjectFacetVersion> allowed = entry.getValue();
			// Facets whose merged ranges share no version get no default.
			if (allowed.isEmpty()) {
				continue;
			}
			IProjectFacetVersion chosen = null;
			// If several preferred versions are allowed, the last one in the set's iteration order
			// is kept.
			for (IProjectFacetVersion preferred : preferredVersions) {
				if (allowed.contains(preferred)) {
					chosen = preferred;
				}
			}
			if (chosen == null && allowed.contains(entry.getKey().getDefaultVersion())) {
				chosen = entry.getKey().getDefaultVersion();
			}
			if (chosen == null) {
				chosen = highest(allowed);
			}
			result.put(entry.getKey(), chosen);
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	private static IProjectFacetVersion highest(Set<IProjectFacetVersion> versions) {
		// The raw cast lets Collections.max use the versions' natural order; the set is known here
		// to be non-empty.
		return (IProjectFacetVersion) Collections.max((Set) versions);
	}
}
