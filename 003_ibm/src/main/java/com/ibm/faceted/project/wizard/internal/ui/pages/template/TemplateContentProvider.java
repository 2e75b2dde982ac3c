/*
 * Builds, once at construction, a flat array of project templates for a structured viewer, grouped
 * by category and sorted within each group. Template ids named by each registered category are
 * resolved through the extension point manager and sorted with the wizard's template comparator.
 * Any registered template whose id no category lists goes into a default category made here. All
 * categories are then sorted with the wizard's category comparator and their template lists
 * concatenated. The viewer input is ignored, and dispose clears the array, so a later getElements
 * returns null.
 */
package com.ibm.faceted.project.wizard.internal.ui.pages.template;

import com.ibm.faceted.project.wizard.core.management.IExtensionPointManager;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;
import com.ibm.faceted.project.wizard.core.management.extensionpts.ITemplateCategory;
import com.ibm.faceted.project.wizard.ui.FacetedProjectWizard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider to manage the list of templates and the categories to which they contribute.
 */
public class TemplateContentProvider implements IStructuredContentProvider {
	private Object[] listElements;
	
	public TemplateContentProvider(final FacetedProjectWizard wizard) {
		IExtensionPointManager manager = wizard.getExtensionPointManager();
		Set<ITemplateCategory> categorySet = manager.getTemplateCategories();
		List<ITemplateCategory> categories = new ArrayList<ITemplateCategory>(categorySet);
		Map<ITemplateCategory, List<IProjectTemplate>> categoryToTemplateMap = new HashMap<ITemplateCategory, List<IProjectTemplate>>();
		// Keyed by template id so the orphan check below is a lookup by id; it records every
		// template placed in some category.
		Map<String, IProjectTemplate> templatesInCategories = new HashMap<String, IProjectTemplate>();
		
		// create list of categories and child templates for each and keep track of all templates in a category to easily find orphans
		for (ITemplateCategory templateCategory : categorySet) {
			Set<String> projectTemplateSet = templateCategory.getProjectTemplates();
			List<IProjectTemplate> sortedTemplates = new ArrayList<IProjectTemplate>();
			// Ids that resolve to null are dropped. A template id listed by two categories is
			// added to both lists, so that template appears twice in the final array.
			for (String ptId : projectTemplateSet) {
				IProjectTemplate pt = manager.getProjectTemplateById(ptId);
				if (pt != null) {
					sortedTemplates.add(pt);
					templatesInCategories.put(ptId, pt);
				}
			}
			Collections.sort(sortedTemplates, wizard.getProjectTemplateComparator());
			categoryToTemplateMap.put(templateCategory, sortedTemplates);
		}

		// all templates not appearing in a category are orphans that need to go in the default category
		Set<IProjectTemplate> allWizardProjectTemplates = manager.getProjectTemplates();
		// Orphans are collected as ids, since the default category below reports its templates as
		// an id set like any other category.
		Set<String> mutableDefaultCategoryTemplateIds = new HashSet<String>();
		for (IProjectTemplate projectTemplate : allWizardProjectTemplates) {
			if ( ! templatesInCategories.containsKey(projectTemplate.getId())) {
				mutableDefaultCategoryTemplateIds.add(projectTemplate.getId());
			}
		}
		
		// create the default category and add the orphan templates
		if ( ! mutableDefaultCategoryTemplateIds.isEmpty()) {
			final Set<String> defaultCategoryTemplateIds = Collections.unmodifiableSet(mutableDefaultCategoryTemplateIds);
			// The label is fetched from the wizard on each call; the id is the shared default
			// category constant, so the category comparator can place it.
			ITemplateCategory defaultCategory = new ITemplateCategory() {
				public String getContributingPluginId() {
					return "com.ibm.adapter.j2c.codegen";
				}
				public String getExtensionPointId() {
					return "com.ibm.adapter.j2c.codegen.wizardAssociation";
				}
				public String getId() {
					return ITemplateCategory.DEFAULT_CATEGORY_ID;
				}
				public String getLabel() {
					return wizard.getDefaultCategoryLabel();
				}
				public Set<String> getProjectTemplates() {
					return defaultCategoryTemplateIds;
				}
			};
			Set<String> projectTemplateSet = defaultCategory.getProjectTemplates();
			List<IProjectTemplate> sortedTemplates = new ArrayList<IProjectTemplate>();
			for (String ptId : projectTemplateSet) {
				IProjectTemplate pt = manager.getProjectTemplateById(ptId);
				if (pt != null) {
					sortedTemplates.add(pt);
					templatesInCategories.put(ptId, pt);
				}
			}
			Collections.sort(sortedTemplates, wizard.getProjectTemplateComparator());
			categoryToTemplateMap.put(defaultCategory, sortedTemplates);
			// Added after the per-category loop, so it is sorted together with the registered
			// categories rather than always placed last.
			categories.add(defaultCategory);
		}
		
		// sort the categories
		Collections.sort(categories, wizard.getTemplateCategoryComparator());
		List<Object> objectList = new ArrayList<Object>();
		for (ITemplateCategory templateCategoryDefinition : categories) {
			// Never null here, because every category in the list was also put into this map
			// above.
			List<IProjectTemplate> templates = categoryToTemplateMap.get(templateCategoryDefinition);
			for (IProjectTemplate projectTemplate : templates) {
				objectList.add(projectTemplate);
			}
		}
		
		// Example: category A lists t2 and t1, and t3 is in no category; if the comparators order
		// A first and templates by id, the array is [t1, t2, t3].
		listElements = objectList.toArray();
	}
	
	public void dispose() {
		listElements = null;
	}
	
	public Object[] getElements(Object inputElement) {
		return listElements;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
