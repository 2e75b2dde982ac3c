package com.ibm.faceted.project.wizard.core.internal.management.extensionpts;

import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSet;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IFacetRange;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * The definition of a core facet set, read from a <code>coreFacetSet</code> element:
 * <code>id</code>, <code>description</code> and one <code>facet</code> child per facet.
 */
final class CoreFacetSetDefinition implements ICoreFacetSet, IExtensionPointConstants {

	private final IConfigurationElement configurationElement;
	private final String id;
	private final String description;
	private Set<IFacetRange> facets;

	/**
	 * Id and description are read once here; the facets are read only when first asked for.
	 */
	CoreFacetSetDefinition(IConfigurationElement configurationElement) {
		this.configurationElement = configurationElement;
		this.id = configurationElement.getAttribute("id"); //$NON-NLS-1$
		this.description = configurationElement.getAttribute("description"); //$NON-NLS-1$
	}

	public String getContributingPluginId() {
		return configurationElement.getNamespaceIdentifier();
	}

	public String getDescription() {
		return description;
	}

	public String getExtensionPointId() {
		return CORE_FACET_SET_EXTENSION_POINT;
	}

	public Set<IFacetRange> getFacets() {
		// Built on first call and cached. The set is unmodifiable, so callers cannot change it.
		if (facets == null) {
			Set<IFacetRange> result = new HashSet<IFacetRange>();
			for (IConfigurationElement facetElement : configurationElement.getChildren("facet")) { //$NON-NLS-1$
				result.add(new FacetRangeDefinition(facetElement));
			}
			// Every element is a FacetRangeDefinition, which the cast in areAllFacetsDefined
			// relies on.
			facets = Collections.unmodifiableSet(result);
		}
		return facets;
	}

	public String getId() {
		return id;
	}

	/**
	 * @return true if the id and description are present
	 */
	boolean isValid() {
		// An empty description passes; only a missing one fails.
		return id != null && id.length() > 0 && description != null;
	}

	/**
	 * @return true if every facet of the set is defined with at least one allowed version
	 */
	boolean areAllFacetsDefined() {
		// An empty set passes. One facet that is undefined, or has no allowed version, fails the
		// whole set.
		for (IFacetRange facet : getFacets()) {
			if (!((FacetRangeDefinition) facet).isDefined()) {
				return false;
			}
		}
		return true;
	}

	public String toString() {
		return getDescription();
	}
}
