package com.ibm.faceted.project.wizard.core.internal.management.extensionpts;

import com.ibm.faceted.project.wizard.core.management.extensionpts.ITemplateCategory;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * The Definition of a ITemplateCategory. This contains the Id, Label of the category 
 * along with the ids of the templates belonging to it. 
 */
final class TemplateCategoryDefinition implements ITemplateCategory {

	private String id;
	private String label;
	private IConfigurationElement configurationElement;
	private Set<String> projectTemplates;
	private boolean isValid;

	/**
	 * Constructor.
	 * 
	 * @param configurationElement -
	 *            The configuration element.
	 */
	TemplateCategoryDefinition(IConfigurationElement configurationElement)
	{
		this.configurationElement = configurationElement;
		// Starts true and is cleared only when getId or getLabel finds its attribute missing, so
		// isValid() reflects those attributes only after both getters have run.
		this.isValid = true;
	}
	
	/**
	 * Freezes the data structures. Freezing data structures prevents future
	 * modification to the collections. Freezing data structures should occur
	 * after data is fully known. Once frozen it is permissible to read
	 * data without synchronization.
	 */
	public void freezeDataStructures()
	{
		// Ids must be added before this call. Afterwards, adds through getProjectTemplates throw
		// UnsupportedOperationException. Freezing with no ids yields a frozen empty set.
		projectTemplates = Collections.unmodifiableSet(getProjectTemplates());
	}
	
	/**
	 * Get the contributing plugin ID for this template category.
	 * 
	 * @return - The implementing plugin ID or null if it cannot be 
	 *           determined.
	 */
	public String getContributingPluginId() {
		return configurationElement.getNamespaceIdentifier();
	}

	/**
	 * Get the extension point ID for the extension point represented by this
	 * interface.  This information is used in cases when an interface is
	 * implemented by more than 1 extension point to indicate which extension
	 * point implementation is being returned.
	 * 
	 * @return - The ID of the extension point. 
	 */
	public String getExtensionPointId() {
		return "com.ibm.adapter.j2c.codegen.wizardAssociation";
	}
	
	/**
	 * Gets the id of the extension point contribution.
	 * 
	 * @return - The ID of the extension point contribution.
	 */
	public String getId() {
		if(id == null)
		{
			// Cached only when present. A missing attribute leaves id null, so every call re-reads
			// it and keeps isValid false.
			id = configurationElement.getAttribute("id");
			isValid = isValid && id != null;
		}
		return id;
	}

	/**
	 * Gets the label of the extension point contribution.
	 * 
	 * @return - The label.
	 */
	public String getLabel() {
		if(label == null)
		{
			label = configurationElement.getAttribute("label");
			isValid = isValid && label != null;
		}
		return label;
	}
	
	/**
	 * Returns the lazy-loaded set of project template ids for this category.
	 *
	 * @return - The project Templates.
	 */
	public Set<String> getProjectTemplates()
	{
		if(projectTemplates == null)
		{
			projectTemplates = new HashSet<String>();
		}
		
		return projectTemplates;
	}
	
	/**
	 * Returns true if this definition was successfully populated with the
	 * expected attributes.
	 * 
	 * @return - True if the attributes were all found in the extension
	 *           definition.
	 */
	public boolean isValid()
	{
		// A category with no template ids is never valid, even when id and label are present.
		return isValid && !getProjectTemplates().isEmpty();
	}

	/**
	 * Null when the label attribute is missing.
	 */
	public String toString() { return getLabel(); }
}
