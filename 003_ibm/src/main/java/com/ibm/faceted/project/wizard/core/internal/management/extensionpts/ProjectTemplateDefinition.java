package com.ibm.faceted.project.wizard.core.internal.management.extensionpts;

import com.ibm.faceted.project.wizard.core.management.extensionpts.IFacetRange;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * The definition of a project template, read from a <code>projectTemplate</code> element:
 * <code>id</code>, <code>title</code>, <code>description</code>, <code>smallIcon</code>,
 * <code>defaultConfiguration</code>, <code>facet</code> children for the facets the template
 * adds, and an optional <code>delegate</code> child whose <code>class</code> extends
 * AbstractProjectTemplateDelegate.
 */
public final class ProjectTemplateDefinition implements IProjectTemplate, IExtensionPointConstants {

	private final GlobalExtensionPointManager manager;
	private final IConfigurationElement configurationElement;
	/**
	 * Empty until initializeFacetPresets runs; it is replaced, not filled.
	 */
	private Set<IFacetRange> templateFacetPresets = Collections.emptySet();
	private String invalidReason;

	ProjectTemplateDefinition(GlobalExtensionPointManager manager, IConfigurationElement configurationElement) {
		this.manager = manager;
		this.configurationElement = configurationElement;
	}

	public IConfigurationElement getConfigurationElement() {
		return configurationElement;
	}

	public String getContributingPluginId() {
		return configurationElement.getNamespaceIdentifier();
	}

	public String getDefaultConfigurationId() {
		String value = configurationElement.getAttribute("defaultConfiguration"); //$NON-NLS-1$
		// An empty attribute is reported as null, so callers check only for null.
		return value != null && value.length() > 0 ? value : null;
	}

	/**
	 * @return the class name of the template's delegate, or null if it has none
	 */
	public String getDelegateClassName() {
		IConfigurationElement delegateElement = getDelegateElement();
		return delegateElement != null ? delegateElement.getAttribute("class") : null; //$NON-NLS-1$
	}

	/**
	 * @return the <code>delegate</code> child, or null if the template has none
	 */
	public IConfigurationElement getDelegateElement() {
		IConfigurationElement[] children = configurationElement.getChildren("delegate"); //$NON-NLS-1$
		// Only the first delegate child counts.
		return children.length > 0 ? children[0] : null;
	}

	public String getDescription() {
		return configurationElement.getAttribute("description"); //$NON-NLS-1$
	}

	public String getExtensionPointId() {
		return PROJECT_TEMPLATE_EXTENSION_POINT;
	}

	public String getId() {
		return configurationElement.getAttribute("id"); //$NON-NLS-1$
	}

	public String getSmallIcon() {
		return configurationElement.getAttribute("smallIcon"); //$NON-NLS-1$
	}

	public Set<IFacetRange> getTemplateFacetPresets() {
		return templateFacetPresets;
	}

	public String getTitle() {
		return configurationElement.getAttribute("title"); //$NON-NLS-1$
	}

	/**
	 * Reads the template's <code>facet</code> children. Facets that one of the template's core
	 * facet sets already holds are left to the core facet set; an undefined facet invalidates the
	 * template. Runs once the template's core facet sets are known.
	 */
	void initializeFacetPresets() {
		Set<IFacetRange> presets = new HashSet<IFacetRange>();
		// Each call builds new facet definitions, so versions are recomputed rather than shared.
		for (IConfigurationElement facetElement : configurationElement.getChildren("facet")) { //$NON-NLS-1$
			FacetRangeDefinition facet = new FacetRangeDefinition(facetElement);
			if (!facet.isDefined()) {
				// The loop goes on after this, and the last undefined facet's text is kept as the
				// reason.
				invalidate("Facet is not defined: " + facet); //$NON-NLS-1$
			}
			else if (!manager.isFacetInProjectTemplateCoreFacetSet(getId(), facet)) {
				presets.add(facet);
			}
		}
		// Unmodifiable, so callers cannot add presets to the template.
		templateFacetPresets = Collections.unmodifiableSet(presets);
	}

	/**
	 * Marks the template unusable.
	 */
	public void invalidate(String reason) {
		// Any later reason replaces the earlier one; a non-null reason makes isValid false.
		invalidReason = reason;
	}

	/**
	 * @return true if the template has an id and a title and was not invalidated
	 */
	public boolean isValid() {
		String id = getId();
		// An empty title is accepted; only a missing title fails.
		return invalidReason == null && id != null && id.length() > 0 && getTitle() != null;
	}

	public String toString() {
		return getTitle();
	}
}
