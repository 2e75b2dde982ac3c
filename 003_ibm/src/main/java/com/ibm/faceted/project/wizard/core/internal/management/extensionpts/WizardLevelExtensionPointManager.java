/*
 * Narrows the global extension point registry down to the contributions that belong to one wizard
 * id. Each getter builds its set on first call from the ids the GlobalExtensionPointManager maps
 * to this wizard, stores it in a field and returns that cached value afterwards. Lookups by id
 * build maps over those cached sets. Per-template core facet sets and default configuration
 * delegates are cached in maps keyed by template. Core facet sets for a template are computed only
 * after setCoreFacetSetApprover has been called; until then that lookup yields null, and
 * getProjectTemplateById yields null for every id.
 */
package com.ibm.faceted.project.wizard.core.internal.management.extensionpts;

import com.ibm.adapter.j2c.internal.CodegenPlugin;
import com.ibm.faceted.project.wizard.core.management.IExtensionPointManager;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IConfigurationDelegate;
import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSet;
import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSetApprover;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;
import com.ibm.faceted.project.wizard.core.management.extensionpts.ITemplateCategory;
import com.ibm.faceted.project.wizard.core.serviceability.Tracer;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The WizardLevelExtensionPointManager is a facade on top of the
 * global extension point manager that returns the extension point
 * contributions (project templates, core facet sets, configuration
 * delegates and template categories) that apply to a single wizard.
 */
public class WizardLevelExtensionPointManager implements IExtensionPointConstants, IExtensionPointManager {
	
	private String wizardId;

	/**
	 * Filled lazily by getCoreFacetSets; when the wizard names no core facet sets it holds just
	 * the empty core facet set, if that one is registered globally.
	 */
	private Set<ICoreFacetSet> coreFacetSets;

	/**
	 * Cache of the approved core facet sets per template, written only once an approver is
	 * present; an empty set is cached as well.
	 */
	private Map<IProjectTemplate, Set<ICoreFacetSet>> templateToCoreFacetSetMap;

	/**
	 * Two-level cache from template to core facet set to resolved default delegate; only delegates
	 * that are also in this wizard's configuration delegates are ever stored here.
	 */
	private Map<IProjectTemplate, Map<ICoreFacetSet, IConfigurationDelegate>> templateToCoreFacetSetToDefaultConfigurationMap;

	private Set<IConfigurationDelegate> configurationDelegates;

	private Set<IProjectTemplate> projectTemplates;

	/**
	 * Index over getProjectTemplates keyed by template id, built on the first lookup by id.
	 */
	private Map<String, IProjectTemplate> projectTemplateIdMap;

	private Map<String, ICoreFacetSet> coreFacetSetIdMap;

	private Set<ITemplateCategory> templateCategories;
		
	/**
	 * Stays null until setCoreFacetSetApprover is called; while it is null,
	 * getCoreFacetSetsForTemplate computes and caches nothing.
	 */
	private ICoreFacetSetApprover coreFacetSetApprover;

	private GlobalExtensionPointManager globalExtensionPointMgr = GlobalExtensionPointManager.getInstance();

    private Tracer tracer = CodegenPlugin.getDefault().getServiceabilityManager().getTracer();

	/**
	 * Only the two per-template caches are created here; every other set and map stays null until
	 * its getter first runs.
	 */
	public WizardLevelExtensionPointManager(String wizardId) {
		this.wizardId = wizardId;
		this.templateToCoreFacetSetMap = new HashMap<IProjectTemplate, Set<ICoreFacetSet>>();
		this.templateToCoreFacetSetToDefaultConfigurationMap = new HashMap<IProjectTemplate, Map<ICoreFacetSet, IConfigurationDelegate>>();
	}

	/* (non-Javadoc)
	 * @see com.ibm.faceted.project.wizard.core.management.IExtensionPointManager#dispose()
	 */
	public void dispose() {
		// Releases the wizard id and the sets and maps the getters have cached.
		wizardId = null;
		coreFacetSetIdMap = null;
		coreFacetSets = null;
		projectTemplateIdMap = null;
		projectTemplates = null;
		templateCategories = null;
		configurationDelegates = null;
		templateToCoreFacetSetMap = null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.faceted.project.wizard.core.management.IExtensionPointManager#getConfigurationDelegates()
	 */
	public Set<IConfigurationDelegate> getConfigurationDelegates() {
		
        tracer.trace(Tracer.TraceType.WIZARD_EXTENSION_POINT,"Getting configuration delegates.");

		// Built once; a configuration id is kept only if the global manager resolves it and the
		// delegate reports isValid. When the wizard has no configuration ids the set stays empty
		// and is not wrapped as unmodifiable.
		if (configurationDelegates == null)	{
			configurationDelegates = new HashSet<IConfigurationDelegate>();
			Set<String> configurationIdsForWizard = globalExtensionPointMgr.getConfigurationIdsForWizard(wizardId);
			if (configurationIdsForWizard != null) 	{
				for (String configurationId : configurationIdsForWizard) {
					IConfigurationDelegate configurationDefinition = globalExtensionPointMgr.getConfigurationById(configurationId);
					if (configurationDefinition != null	&& configurationDefinition.isValid()) {
						configurationDelegates.add(configurationDefinition);
					}
				}
				configurationDelegates = Collections.unmodifiableSet(configurationDelegates);
			}
		}
		// The trace listing runs on every call, not only on the call that builds the set.
		Iterator<IConfigurationDelegate> it = configurationDelegates.iterator(); 
        tracer.trace(Tracer.TraceType.WIZARD_EXTENSION_POINT,"The configuration delegates are: ");

		while (it.hasNext())
		{
	        tracer.trace(Tracer.TraceType.WIZARD_EXTENSION_POINT,it.next().getId() + " configuration delegate.");
		}

		return configurationDelegates;
	}

	/* (non-Javadoc)
	 * @see com.ibm.faceted.project.wizard.core.management.IExtensionPointManager#getCoreFacetSetById(java.lang.String)
	 */
	public ICoreFacetSet getCoreFacetSetById(String programmingModelId) {
		tracer.trace(Tracer.TraceType.WIZARD_EXTENSION_POINT,"Getting Core Facet Set for the programming model: "+programmingModelId);

		// Built from getCoreFacetSets, so only core facet sets available to this wizard can be
		// found; if two share an id, the one iterated last wins.
		if (coreFacetSetIdMap == null) {
			Set<ICoreFacetSet> programmingModelsForWizard = getCoreFacetSets();
			coreFacetSetIdMap = new HashMap<String, ICoreFacetSet>();
			for (ICoreFacetSet programmingModel : programmingModelsForWizard) {
				coreFacetSetIdMap.put(programmingModel.getId(),programmingModel);
			}
		}
		return coreFacetSetIdMap.get(programmingModelId);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.faceted.project.wizard.core.management.IExtensionPointManager#getCoreFacetSets()
	 */
	public Set<ICoreFacetSet> getCoreFacetSets() {
		if (coreFacetSets == null) {
			coreFacetSets = new HashSet<ICoreFacetSet>();
			Set<String> programmingModelIdsForWizard = globalExtensionPointMgr.getCoreFacetSetIdsForWizard(wizardId);
			// A null or empty id set falls through to the else branch, which gives the wizard the
			// empty core facet set so templates that set no limits can still resolve.
			if (programmingModelIdsForWizard != null && !programmingModelIdsForWizard.isEmpty()) {
				for (String pmId : programmingModelIdsForWizard) {
					ICoreFacetSet programmingModel = globalExtensionPointMgr.getCoreFacetSetById(pmId);
					if (programmingModel != null) {
						coreFacetSets.add(programmingModel);
					}
				}
			} else {
				// Corefacets not provided, so 'empty' must be implied
				ICoreFacetSet programmingModel = globalExtensionPointMgr.getCoreFacetSetById(ICoreFacetSet.EMPTY_CORE_FACETS_ID); 
				if (programmingModel != null) {
					coreFacetSets.add(programmingModel);
				}
			}
			coreFacetSets = Collections.unmodifiableSet(coreFacetSets);
		}
		return coreFacetSets;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.faceted.project.wizard.core.management.IExtensionPointManager#getCoreFacetSetsForTemplate(com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate)
	 */
	public Set<ICoreFacetSet> getCoreFacetSetsForTemplate(IProjectTemplate template) {
		tracer.trace(Tracer.TraceType.WIZARD_EXTENSION_POINT,"Getting Core Facet Sets for "+template.getId()+" template");

		// A cached entry, including an empty set, is returned without consulting the approver
		// again.
		Set<ICoreFacetSet> result = templateToCoreFacetSetMap.get(template);
		if (result == null) {
			// Returning before caching means a call made after setCoreFacetSetApprover still gets
			// a computed result.
			if(coreFacetSetApprover == null)
			{
				return result;
			}
			
			result = new HashSet<ICoreFacetSet>();
			boolean wizardSupportsNullPM = false;
			Set<ICoreFacetSet> programmingModelsForWizard = getCoreFacetSets();
			// True when the wizard's sets include the empty core facet set, for example a wizard
			// that named no core facet sets at all.
			wizardSupportsNullPM = programmingModelsForWizard.contains(globalExtensionPointMgr.getCoreFacetSetById(ICoreFacetSet.EMPTY_CORE_FACETS_ID));
			Set<String> programmingModelIdsForProjectTemplateId = globalExtensionPointMgr.getCoreFacetSetIdsForProjectTemplateId(template.getId()); 
			// Example: the template lists no core facet sets and the wizard supports the empty
			// one, so the ids become just EMPTY_CORE_FACETS_ID; if the wizard does not support it,
			// the ids stay null or empty and the result is an empty set.
			if (programmingModelIdsForProjectTemplateId == null || programmingModelIdsForProjectTemplateId.isEmpty()) {
				if (wizardSupportsNullPM) {// template didn't limit pms/corefacet sets, so corefacets must be implied as 'empty'
					programmingModelIdsForProjectTemplateId = new HashSet<String>();
					programmingModelIdsForProjectTemplateId.add(ICoreFacetSet.EMPTY_CORE_FACETS_ID);
				}
			}
			if (programmingModelIdsForProjectTemplateId != null) {
				for (String programmingModelId : programmingModelIdsForProjectTemplateId) 
				{
					ICoreFacetSet programmingModel = globalExtensionPointMgr.getCoreFacetSetById(programmingModelId);
					// A core facet set is kept only when all three hold: it is registered
					// globally, this wizard offers it, and the approver accepts it for the
					// template.
					if (programmingModel != null && programmingModelsForWizard.contains(programmingModel) &&
						coreFacetSetApprover.approveCoreFacetSetForTemplate(template, programmingModel)) {
						result.add(programmingModel);
					}
				}
			}
			result = Collections.unmodifiableSet(result);
			templateToCoreFacetSetMap.put(template, result);
		}
		Iterator<ICoreFacetSet> coreFacetSetIter = result.iterator();

		// Each id is followed by a comma, so the message ends with one.
		String message = "The core facet sets for "+template.getId()+" are: ";
		while (coreFacetSetIter.hasNext())
		{
			message = message +coreFacetSetIter.next().getId()+",";
		}
		tracer.trace(Tracer.TraceType.WIZARD_EXTENSION_POINT,message);

		return result;
	}

	/**
	 * Gets the default configuration delegate for the given project template
	 * and core facet set, provided the delegate is also available to this wizard.
	 */
	public IConfigurationDelegate getDefaultConfiguration(IProjectTemplate projectTemplate, ICoreFacetSet coreFacets) {
		IConfigurationDelegate result = null;
		tracer.trace(Tracer.TraceType.WIZARD_EXTENSION_POINT,"Getting default configuration for: "+projectTemplate.getId()+" template.");

		Map<ICoreFacetSet, IConfigurationDelegate> templateSpecificMap = templateToCoreFacetSetToDefaultConfigurationMap.get(projectTemplate);
		if (templateSpecificMap != null) {
			result = templateSpecificMap.get(coreFacets);
		}
		// Resolution runs again on each call that has no cached delegate, because failed lookups
		// are not cached.
		if (result == null) {
			boolean usingTemplateValue = false;
			// Resolution order: the default registered for the template and core facet set,
			// then the template's own default configuration id
			String configurationId = globalExtensionPointMgr.getDefaultConfiguration(projectTemplate.getId(), coreFacets.getId());
			// No default is registered for the template and core facet set pair, so the template's
			// own default id is used directly.
			if (configurationId == null) { 
				configurationId = projectTemplate.getDefaultConfigurationId();
				usingTemplateValue = true;
			}
			if (configurationId != null) {
				IConfigurationDelegate configurationDelegate = globalExtensionPointMgr.getConfigurationById(configurationId);
				
				// Fall back to the template's default if the registered delegate was not found
				if(configurationDelegate == null && !usingTemplateValue) {
					configurationId = projectTemplate.getDefaultConfigurationId();
					configurationDelegate = globalExtensionPointMgr.getConfigurationById(configurationId);				
					usingTemplateValue = true;
				}
							
				if (configurationDelegate != null) {
					Set<IConfigurationDelegate> configurationDefinitionsForWizard = getConfigurationDelegates();
					boolean wizardAlsoContainsDelegate = configurationDefinitionsForWizard.contains(configurationDelegate);
					// Example: the registered default is delegate A, but the wizard only offers B
					// and the template's default is B; the retry picks B, which is then cached
					// under this template and core facet set. If the template's default is also
					// missing from the wizard, result stays null.
					if (!wizardAlsoContainsDelegate && !usingTemplateValue) {
						configurationId = projectTemplate.getDefaultConfigurationId();
						configurationDelegate = globalExtensionPointMgr.getConfigurationById(configurationId);
						usingTemplateValue = true;
						wizardAlsoContainsDelegate = configurationDefinitionsForWizard.contains(configurationDelegate);
					}
					if (wizardAlsoContainsDelegate) {
						if (templateSpecificMap == null) {
							templateSpecificMap = new HashMap<ICoreFacetSet, IConfigurationDelegate>();
							templateToCoreFacetSetToDefaultConfigurationMap.put(projectTemplate, templateSpecificMap);
						}
						templateSpecificMap.put(coreFacets, configurationDelegate);
						result = configurationDelegate;
					}
				}
			}
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.faceted.project.wizard.core.management.IExtensionPointManager#getProjectTemplateById(java.lang.String)
	 */
	public IProjectTemplate getProjectTemplateById(String templateId) {
		tracer.trace(Tracer.TraceType.WIZARD_EXTENSION_POINT,"Getting project templates for the template: "+templateId);

		// Built from getProjectTemplates, so only templates mapped to this wizard can be found.
		if (projectTemplateIdMap == null) {
			projectTemplateIdMap = new HashMap<String, IProjectTemplate>();
			Set<IProjectTemplate> projectTemplatesForWizard = getProjectTemplates();
			for (IProjectTemplate projectTemplate : projectTemplatesForWizard) 	{
				projectTemplateIdMap.put(projectTemplate.getId(),projectTemplate);
			}
		}
		IProjectTemplate result = projectTemplateIdMap.get(templateId);
		// A template counts as available only if it has at least one approved core facet set; with
		// no approver set, getCoreFacetSetsForTemplate returns null and the template is dropped
		// here.
		if (result != null) {
			Set<ICoreFacetSet> programmingModelsForTemplate = getCoreFacetSetsForTemplate(result);
			if (programmingModelsForTemplate == null || programmingModelsForTemplate.isEmpty()) {
				result = null;
			}
		}
		tracer.trace(Tracer.TraceType.WIZARD_EXTENSION_POINT,"The project template for the template id "+templateId+" is: " + (result == null ? null : result.getTitle()));
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.faceted.project.wizard.core.management.IExtensionPointManager#getProjectTemplates()
	 */
	public Set<IProjectTemplate> getProjectTemplates() {
		tracer.trace(Tracer.TraceType.WIZARD_EXTENSION_POINT,"Getting project templates.");

		// Built once; ids that the global manager cannot resolve are skipped, and the finished set
		// is wrapped as unmodifiable.
		if (projectTemplates == null) {
			projectTemplates = new HashSet<IProjectTemplate>();
			Set<String> projectTemplateIdsForWizard = globalExtensionPointMgr.getProjectTemplateIdsForWizard(wizardId);
			if (projectTemplateIdsForWizard != null) 	{
				for (String projectTemplateId : projectTemplateIdsForWizard) {
					IProjectTemplate projectTemplate = globalExtensionPointMgr.getProjectTemplateById(projectTemplateId);
					if (projectTemplate != null) {
						tracer.trace(Tracer.TraceType.WIZARD_EXTENSION_POINT,"Getting project templates.");
						projectTemplates.add(projectTemplate);
					}
				}
			}
			projectTemplates = Collections.unmodifiableSet(projectTemplates);
		}
		return projectTemplates;
	}

	/* (non-Javadoc)
	 * @see com.ibm.faceted.project.wizard.core.management.IExtensionPointManager#getTemplateCategories()
	 */
	public Set<ITemplateCategory> getTemplateCategories() {
		if (templateCategories == null) {
			templateCategories = new HashSet<ITemplateCategory>();
			// A null or empty map leaves the cached set empty. This set is not wrapped as
			// unmodifiable, so callers receive the cached instance itself.
			Map<String, ITemplateCategory> categoryMap = globalExtensionPointMgr.getTemplateCategoryIdMapForWizard(wizardId);
			if(categoryMap == null || categoryMap.isEmpty())
			{
				categoryMap = new HashMap<String, ITemplateCategory>();
			}
			
			templateCategories.addAll(categoryMap.values());
		}
		return templateCategories;
	}
	
	/**
	 * Performs wizard-level validation of the extension points.
	 * 
	 * @return A status indicating whether or not the wizard is
	 * properly defined to function with this extension point
	 * implementation.
	 */
	public IStatus validateWizardExtensionPoints()
	{
		// Checks the templates mapped to the wizard before any core facet set approval, so a
		// template may pass here and still be hidden by getProjectTemplateById.
		Set<IProjectTemplate> projectTemplates = getProjectTemplates();
		if(projectTemplates == null || projectTemplates.isEmpty()) {
			String message = "Invalid wizard definition.  No templates are defined.";
			IStatus status = buildErrorStatus(message);
			return status;
		}
		
		return Status.OK_STATUS;
	}
	
	private IStatus buildErrorStatus(String message) {
		// Appends this class's canonical name and the wizard id on separate lines so the error
		// identifies which wizard definition failed.
		message += "\nInvalid wizard class: " + this.getClass().getCanonicalName();
		message += "\nInvalid wizard id:" + wizardId;
		IStatus status = new Status(IStatus.ERROR,"com.ibm.adapter.j2c.codegen", message);
		return status;
	}

	/**
	 * Set the core facet set approver to be used for approving core facet sets
	 * This applies to all extension point sets for this wizard
	 * 
	 * @param coreFacetSetApprover - The programming model approver.
	 */
	public void setCoreFacetSetApprover(
			ICoreFacetSetApprover coreFacetSetApprover) {
		// Entries already cached in templateToCoreFacetSetMap are not recomputed when the approver
		// is replaced; only templates not yet looked up use the new approver.
		this.coreFacetSetApprover = coreFacetSetApprover;
	}

}
