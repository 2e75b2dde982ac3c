package com.ibm.faceted.project.wizard.core.management;

import com.ibm.faceted.project.wizard.core.management.extensionpts.IConfigurationDelegate;
import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSet;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;
import com.ibm.faceted.project.wizard.core.management.extensionpts.ITemplateCategory;

import java.util.Set;

/**
 * The extension point contributions (project templates, core facet sets, configuration
 * delegates and template categories) that apply to one wizard.
 */
public interface IExtensionPointManager {

	void dispose();

	Set<IConfigurationDelegate> getConfigurationDelegates();

	ICoreFacetSet getCoreFacetSetById(String coreFacetSetId);

	Set<ICoreFacetSet> getCoreFacetSets();

	Set<ICoreFacetSet> getCoreFacetSetsForTemplate(IProjectTemplate template);

	IProjectTemplate getProjectTemplateById(String templateId);

	Set<IProjectTemplate> getProjectTemplates();

	Set<ITemplateCategory> getTemplateCategories();
}
