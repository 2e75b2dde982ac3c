package com.ibm.faceted.project.wizard.core.management;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * Finds one version for every facet such that the runtimes support each chosen version and the
 * faceted project framework accepts installing them together. Each facet's default version is
 * tried first, then its other allowed versions from the highest down.
 */
public class FacetCompatiblityCalculator {

	private final Set<IProjectFacetVersion> projectFacetVersions;

	/**
	 * @param requiredFacets facets that must get a version
	 * @param allowedVersions for each facet, the versions it may take
	 * @param defaultVersionMap the version to try first for each facet
	 * @param runtimes runtimes that must support every chosen version; null to ignore runtimes
	 */
	public FacetCompatiblityCalculator(Set<IProjectFacet> requiredFacets, Map<IProjectFacet, Set<IProjectFacetVersion>> allowedVersions,
			Map<IProjectFacet, IProjectFacetVersion> defaultVersionMap, IRuntime[] runtimes) {
		// Linked, so the search visits the facets in the order this loop adds them.
		Map<IProjectFacet, List<IProjectFacetVersion>> candidates = new LinkedHashMap<IProjectFacet, List<IProjectFacetVersion>>();
		// Facets named only in requiredFacets get every version of the facet as candidates.
		Set<IProjectFacet> facets = new HashSet<IProjectFacet>(allowedVersions.keySet());
		facets.addAll(requiredFacets);
		boolean possible = true;
		for (IProjectFacet facet : facets) {
			Set<IProjectFacetVersion> allowed = allowedVersions.get(facet);
			List<IProjectFacetVersion> versions = new ArrayList<IProjectFacetVersion>(allowed != null ? allowed : facet.getVersions());
			// Highest first: for allowed 2.3, 2.4 and 2.5 the list is 2.5, 2.4, 2.3.
			Collections.sort(versions, Collections.reverseOrder());
			IProjectFacetVersion preferred = defaultVersionMap.get(facet);
			// The default moves to the front only if it is among the allowed versions. A default
			// of 2.4 gives 2.4, 2.5, 2.3.
			if (preferred != null && versions.remove(preferred)) {
				versions.add(0, preferred);
			}
			// Walks backwards, so removing an element does not shift the ones still to be checked.
			for (int i = versions.size() - 1; i >= 0; i--) {
				if (!supported(versions.get(i), runtimes)) {
					versions.remove(i);
				}
			}
			// One facet with no usable version makes a solution impossible. The search is skipped
			// and isValid is false.
			if (versions.isEmpty()) {
				possible = false;
			}
			candidates.put(facet, versions);
		}
		// With no facets at all, the search checks an empty install and normally succeeds with an
		// empty set.
		this.projectFacetVersions = possible ? search(new ArrayList<List<IProjectFacetVersion>>(candidates.values()), 0,
				new ArrayList<IProjectFacetVersion>()) : null;
	}

	private static boolean supported(IProjectFacetVersion version, IRuntime[] runtimes) {
		if (runtimes != null) {
			for (IRuntime runtime : runtimes) {
				// Null entries in the array are skipped; every other runtime must support the
				// version.
				if (runtime != null && !runtime.supports(version)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Depth-first over the facets: the first complete choice the framework accepts wins.
	 */
	private static Set<IProjectFacetVersion> search(List<List<IProjectFacetVersion>> candidates, int index, List<IProjectFacetVersion> chosen) {
		if (index == candidates.size()) {
			Set<IFacetedProject.Action> actions = new HashSet<IFacetedProject.Action>();
			for (IProjectFacetVersion version : chosen) {
				actions.add(new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL, version, null));
			}
			// Checks installing all the chosen versions together into a project with no facets
			// yet. Warnings are accepted, errors are not.
			IStatus status = ProjectFacetsManager.check(new HashSet<IProjectFacetVersion>(), actions);
			// Copies, because chosen is changed further as the search backtracks.
			return status.getSeverity() != IStatus.ERROR ? new HashSet<IProjectFacetVersion>(chosen) : null;
		}
		for (IProjectFacetVersion version : candidates.get(index)) {
			// Adds and then removes, so chosen is the same after each try as before it. Only the
			// last full combination is checked; partial choices are never pruned.
			chosen.add(version);
			Set<IProjectFacetVersion> result = search(candidates, index + 1, chosen);
			chosen.remove(chosen.size() - 1);
			if (result != null) {
				return result;
			}
		}
		return null;
	}

	/**
	 * @return true if a compatible set of facet versions was found
	 */
	public boolean isValid() {
		return projectFacetVersions != null;
	}

	/**
	 * @return a new, changeable set of the chosen facet versions, or null if none was found
	 */
	public Set<IProjectFacetVersion> getProjectFacetVersions() {
		// A copy each time, so callers may change it without affecting this calculator.
		return projectFacetVersions != null ? new HashSet<IProjectFacetVersion>(projectFacetVersions) : null;
	}
}
