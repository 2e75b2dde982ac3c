/*
 * Builds, once per process, an in-memory index of wizard content contributed through extension
 * points: configuration delegates, core facet sets, project templates, template categories and
 * project name validators. The constructor runs init, which loads objects by id, links them to
 * wizards and templates, and prunes invalid objects together with their links. It then wraps every
 * map in an unmodifiable view. Package-level getters answer lookups by id, by wizard id or by
 * template id from those frozen maps, returning null when there is no entry. The order of the init
 * steps matters, because each association step drops ids whose objects were not loaded before it.
 */
package com.ibm.faceted.project.wizard.core.internal.management.extensionpts;

import com.ibm.faceted.project.wizard.core.management.extensionpts.IConfigurationDelegate;
import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSet;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IFacetRange;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;
import com.ibm.faceted.project.wizard.core.management.extensionpts.ITemplateCategory;
import com.ibm.faceted.project.wizard.core.serviceability.ServiceabilityManager;
import com.ibm.faceted.project.wizard.core.serviceability.Tracer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;

/**
 * This class is responsible for aggregating and organizing all extension points
 *  in a common place
 * 
 *
 */
public class GlobalExtensionPointManager implements IExtensionPointConstants {

	/**
	 * Key looked up in the wizard-to-category map when the requested wizard has no entry of its
	 * own; the class-name prefix keeps it apart from contributed wizard ids.
	 */
	private static final String NULL_CATEGORY_WIZARD_ID = GlobalExtensionPointManager.class.getCanonicalName() + "NULL_CATEGORY_WIZARD_ID";
	/**
	 * Created lazily by getInstance, so the loaded extension data lives for the rest of the
	 * process.
	 */
	private static GlobalExtensionPointManager instance;
//	Global Maps
	private Map<String, IConfigurationDelegate> idToConfigurationDelegateMap;

	/**
	 * Core facet set id to definition; after init it holds the built-in empty core facet set as
	 * well as the contributed sets that passed validation.
	 */
	private Map<String, ICoreFacetSet> idToCoreFacetSetMap;
	/**
	 * Project template id to definition; templates failing isValid are removed before freezing.
	 */
	private Map<String, IProjectTemplate> idToProjectTemplateMap;
	/**
	 * Wizard id to the ids of its configuration delegates; custom and wizard page configurations
	 * share this map, and a wizard has no key when its set would be empty.
	 */
	private Map<String, Set<String>> wizardIdToConfigurationDelegateIdsMap;
	/**
	 * Wizard id to the ids of its core facet sets, filled from coreFacetSet children and
	 * optionally merged from other wizards.
	 */
	private Map<String, Set<String>> wizardIdToCoreFacetSetIdsMap;
	/**
	 * Wizard id to the ids of its project templates; template categories later link only to ids
	 * listed here.
	 */
	private Map<String, Set<String>> wizardIdToProjectTemplateIdsMap;
	/**
	 * String(wizard id) to Map<String(category id), ITemplateCategory>
	 */
	private Map<String, Map<String, ITemplateCategory>> wizardIdToTemplateCategoryMap;
	/**
	 * The project template id stored in the map has at least one valid core facet set
	 */
	// Template to core facet set association
	private Map<String, Set<String>> projectTemplateIdToCoreFacetSetIdsMap;
	/**
	 * Template to core facet set specific default configuration delegate
	 */
	private Map<String, Map<String, String>> projectTemplateToCoreFacetSetSpecificDefaultConfigurationDelegate;
	/**
	 * Project name validators from every wizardAssociation element; each descriptor is built with
	 * the id of the wizard that declared it, and validators of all wizards share this list.
	 */
	private List<PropertyValidatorDescriptor> projectNameValidators;
	/**
	 * Set in the constructor before init runs, since every init step writes trace output through
	 * it.
	 */
	private Tracer tracer;

	private GlobalExtensionPointManager() {
		ServiceabilityManager sm = ExtensionPointUtil.getServiceabilityManager();
		tracer = sm.getTracer();
		// All extension loading happens here, so the first getInstance call pays for reading every
		// contribution.
		init();
	}

	// Singleton
	public static synchronized GlobalExtensionPointManager getInstance() {
		// The method is synchronized so concurrent first callers cannot each build an instance and
		// run the extension loading twice.
		if (instance == null) {
			instance = new GlobalExtensionPointManager();
		}
		return instance;
	}

	/**
	 * Get the property validators for project name
	 * 
	 * @return the property validators for project name
	 */
	public List<PropertyValidatorDescriptor> getPropertyValidators() {
		// The list mixes validators of all wizards; callers must use the wizard id each descriptor
		// was built with to tell them apart.
		return projectNameValidators;
	}

	/**
	 * Copies the other wizard's ids of the given type into this wizard's entry. Example: this
	 * wizard has templates {a} and the other has {b, c}; afterwards this wizard maps to {a, b, c}
	 * and the other is unchanged. Nothing happens when the other wizard has no entry.
	 */
	private void borrowWizardAssociations(String wizardId,
			String otherWizardId, IConfigurationElement wizardAssociationElement,
			ExtensionPointObjectType type) {
		// Acts only when the association element has otherWizardContent children, which the caller
		// has already checked for this element.
		IConfigurationElement[] childElements = wizardAssociationElement.getChildren("otherWizardContent");
		if (childElements != null && childElements.length > 0) {
			Map<String, Set<String>> wizardObjectMap = getWizardToObjectsMap(type);
			Set<String> existingWizardObjectSet = wizardObjectMap.get(wizardId);
			Set<String> otherWizardObjects = wizardObjectMap.get(otherWizardId);
			// A fresh set is stored rather than adding into the existing one, so the other
			// wizard's set is never shared or altered by the merge.
			Set<String> mergedWizardObjects = new HashSet<String>();
			if (otherWizardObjects != null && !otherWizardObjects.isEmpty()) {
				mergedWizardObjects.addAll(otherWizardObjects);
				if (existingWizardObjectSet != null && !existingWizardObjectSet.isEmpty()) {
					mergedWizardObjects.addAll(existingWizardObjectSet);
				}
				if (!mergedWizardObjects.isEmpty()) {
					wizardObjectMap.put(wizardId, mergedWizardObjects);
				}
			}
		}
	}

	/**
	 * Create a {@link IExtensionPointObjectDefinition}
	 * @param type - Enum type of the object in the project extension point
	 * @param element - Configuration element that the new object definition is being generated from
	 * @return - {@link IExtensionPointObjectDefinition} object
	 */
	private Object createNewExtensionPointObject(ExtensionPointObjectType type,
			IConfigurationElement element) {
		tracer.trace(Tracer.TraceType.GLOBAL_EXTENSION_POINT,
				"Creating new extension point object. Type: " + type.toString() + " to element " + element.getName());
		Object result = null;
		// Both configuration types build the same definition class and differ only in the element
		// name they were read from. Project templates receive this manager as well as their
		// element.
		switch (type) {
		case CORE_FACET_SET:
			result = new CoreFacetSetDefinition(element);
			break;
		case CUSTOM_CONFIGURATION:
		case WIZARD_PAGE_CONFIGURATION:
			result = new ConfigurationDelegateDefinition(element);
			break;
		case PROJECT_TEMPLATE:
			result = new ProjectTemplateDefinition(this,element);

			break;
		}
		return result;
	}


	/**
	 * Wraps every index in an unmodifiable view at the end of init. Inner sets and maps are
	 * wrapped before their outer map, because a put on an already wrapped outer map would throw
	 * UnsupportedOperationException. Replacing the value of an existing key leaves the key set
	 * unchanged, which lets the loops put while iterating keySet.
	 */
	private void freezeDataStructures() {
		// These id maps hold plain objects, not nested collections, so a single wrap is enough.
		idToConfigurationDelegateMap = Collections.unmodifiableMap(idToConfigurationDelegateMap);
		idToCoreFacetSetMap = Collections.unmodifiableMap(idToCoreFacetSetMap);
		idToProjectTemplateMap = Collections.unmodifiableMap(idToProjectTemplateMap);
		for (String wizardId : wizardIdToConfigurationDelegateIdsMap.keySet()) {
			wizardIdToConfigurationDelegateIdsMap.put(wizardId,
					Collections.unmodifiableSet(wizardIdToConfigurationDelegateIdsMap.get(wizardId)));
		}
		for (String wizardId : wizardIdToCoreFacetSetIdsMap.keySet()) {
			wizardIdToCoreFacetSetIdsMap.put(wizardId,
					Collections.unmodifiableSet(wizardIdToCoreFacetSetIdsMap.get(wizardId)));
		}
		for (String wizardId : wizardIdToProjectTemplateIdsMap.keySet()) {
			wizardIdToProjectTemplateIdsMap.put(wizardId,
					Collections.unmodifiableSet(wizardIdToProjectTemplateIdsMap.get(wizardId)));
		}
		for (String wizardId : wizardIdToTemplateCategoryMap.keySet()) {
			wizardIdToTemplateCategoryMap.put(wizardId,
					Collections.unmodifiableMap(wizardIdToTemplateCategoryMap.get(wizardId)));
		}
		for (String templateId : projectTemplateIdToCoreFacetSetIdsMap.keySet()) {
			projectTemplateIdToCoreFacetSetIdsMap.put(templateId,
					Collections.unmodifiableSet(projectTemplateIdToCoreFacetSetIdsMap.get(templateId)));
		}
		wizardIdToConfigurationDelegateIdsMap = Collections.unmodifiableMap(wizardIdToConfigurationDelegateIdsMap);
		wizardIdToCoreFacetSetIdsMap = Collections.unmodifiableMap(wizardIdToCoreFacetSetIdsMap);
		wizardIdToProjectTemplateIdsMap = Collections.unmodifiableMap(wizardIdToProjectTemplateIdsMap);
		wizardIdToTemplateCategoryMap = Collections.unmodifiableMap(wizardIdToTemplateCategoryMap);
		projectTemplateIdToCoreFacetSetIdsMap = Collections.unmodifiableMap(projectTemplateIdToCoreFacetSetIdsMap);
		// Same inner-first order for the per-template default configuration maps.
		for(String projectTemplateId : projectTemplateToCoreFacetSetSpecificDefaultConfigurationDelegate.keySet()) {
			projectTemplateToCoreFacetSetSpecificDefaultConfigurationDelegate.put(projectTemplateId, 
					Collections.unmodifiableMap(projectTemplateToCoreFacetSetSpecificDefaultConfigurationDelegate.get(projectTemplateId)));
		}
		projectTemplateToCoreFacetSetSpecificDefaultConfigurationDelegate = Collections.unmodifiableMap(projectTemplateToCoreFacetSetSpecificDefaultConfigurationDelegate);
	}

	/**
	 * Only a case-insensitive "true" yields true; null, empty text or any other text such as "yes"
	 * gives false.
	 */
	private boolean getBoolean(String value) {
		if (value == null || value.isEmpty()) {
			return false;
		}
		try {
			return Boolean.parseBoolean(value);
		} catch (Throwable t) {
		}
		return false;
	}

	/**
	 * Returns custom and wizard page configurations alike, since both share one map; returns null
	 * for unknown or pruned ids.
	 */
	IConfigurationDelegate getConfigurationById(String id) {
		return idToConfigurationDelegateMap.get(id);
	}

	/**
	 * Returns null, not an empty set, when the wizard has no valid configuration delegates.
	 */
	Set<String> getConfigurationIdsForWizard(String wizardId) {
		return wizardIdToConfigurationDelegateIdsMap.get(wizardId);
	}

	ICoreFacetSet getCoreFacetSetById(String id) {
		return idToCoreFacetSetMap.get(id);
	}

	/**
	 * After init, each loaded template maps to its declared core facet sets, or to the empty core
	 * facet set when it declared none. The exception is a template whose sets were all pruned as
	 * invalid: its entry is removed, and the lookup returns null.
	 */
	Set<String> getCoreFacetSetIdsForProjectTemplateId(String projectTemplateId) {
		return projectTemplateIdToCoreFacetSetIdsMap.get(projectTemplateId);
	}

	Set<String> getCoreFacetSetIdsForWizard(String wizardId) {
		return wizardIdToCoreFacetSetIdsMap.get(wizardId);
	}

	/**
	 * Reads the defaultConfiguration attribute recorded for this template and core facet set pair.
	 * Example: a templateAssociation for t1 listing coreFacetSet cfs1 with defaultConfiguration
	 * cfgA gives cfgA for (t1, cfs1), and null for (t1, cfs2) or for any unknown template. The
	 * returned id is not checked against the configuration delegate map.
	 */
	String getDefaultConfiguration(String projectTemplateId, String coreFacetSetId) {
		Map<String, String> templateSpecificMap = projectTemplateToCoreFacetSetSpecificDefaultConfigurationDelegate.get(projectTemplateId);
		if (templateSpecificMap != null) {
			return templateSpecificMap.get(coreFacetSetId);
		}
		return null;
	}

	/**
	 * Child element name used both when loading objects and when reading a wizardAssociation's
	 * references; it is the only thing that tells the two configuration types apart.
	 */
	private String getElementName(ExtensionPointObjectType type) {
		String result = null;
		switch (type) {
		case CORE_FACET_SET:
			result = "coreFacetSet";
			break;
		case CUSTOM_CONFIGURATION:
			result = "customConfiguration";
			break;
		case PROJECT_TEMPLATE:
			result = "projectTemplate";
			break;
		case WIZARD_PAGE_CONFIGURATION:
			result = "wizardPageConfiguration";
			break;
		}
		return result;
	}

	/**
	 * Both configuration types read the same extension point, so init scans it twice and keeps
	 * only the elements whose name matches on each pass.
	 */
	private String getExtensionPointId(ExtensionPointObjectType type) {
		String result = null;
		switch (type) {
		case CORE_FACET_SET:
			result = "com.ibm.adapter.j2c.codegen.coreFacetSet";
			break;
		case CUSTOM_CONFIGURATION:
		case WIZARD_PAGE_CONFIGURATION:
			result = "com.ibm.adapter.j2c.codegen.configurationDelegate";
			break;
		case PROJECT_TEMPLATE:
			result = "com.ibm.adapter.j2c.codegen.projectTemplate";
			break;
		}
		return result;
	}

	/**
	 * Raw Map because the value type differs per object type, and callers put and read plain
	 * Objects. The two configuration types share one map, so their ids share one namespace.
	 */
	private Map getObjectIdToObjectMap(ExtensionPointObjectType type) {
		Map result = null;
		switch (type) {
		case CORE_FACET_SET:
			result = idToCoreFacetSetMap;
			break;
		case CUSTOM_CONFIGURATION:
		case WIZARD_PAGE_CONFIGURATION:
			result = idToConfigurationDelegateMap;
			break;
		case PROJECT_TEMPLATE:
			result = idToProjectTemplateMap;
			break;
		}
		return result;
	}

	IProjectTemplate getProjectTemplateById(String id) {
		return idToProjectTemplateMap.get(id);
	}

	Set<String> getProjectTemplateIdsForWizard(String wizardId) {
		return wizardIdToProjectTemplateIdsMap.get(wizardId);
	}

	/**
	 * Falls back to the entry stored under NULL_CATEGORY_WIZARD_ID when the wizard has no
	 * categories of its own; returns null if neither key is present.
	 */
	Map<String, ITemplateCategory> getTemplateCategoryIdMapForWizard(String wizardId) {
		return (wizardIdToTemplateCategoryMap.containsKey(wizardId)) ?
				wizardIdToTemplateCategoryMap.get(wizardId): wizardIdToTemplateCategoryMap.get(NULL_CATEGORY_WIZARD_ID);
	}

	/**
	 * Lets the association and borrowing code work on whichever wizard index matches the type;
	 * both configuration types land in the same map.
	 */
	private Map<String, Set<String>> getWizardToObjectsMap(
			ExtensionPointObjectType type) {
		Map<String, Set<String>> result = null;
		switch (type) {
		case CORE_FACET_SET:
			result = wizardIdToCoreFacetSetIdsMap;
			break;
		case CUSTOM_CONFIGURATION:
		case WIZARD_PAGE_CONFIGURATION:
			result = wizardIdToConfigurationDelegateIdsMap;
			break;
		case PROJECT_TEMPLATE:
			result = wizardIdToProjectTemplateIdsMap;
			break;
		}
		return result;
	}

	private void init() {
		tracer.trace(Tracer.TraceType.GLOBAL_EXTENSION_POINT,
				"Initializing Global Extension Point Manager");
		
		// The id maps are created first because the initWizardExtension calls below fill them.
		idToConfigurationDelegateMap =  new HashMap<String, IConfigurationDelegate>();
		idToCoreFacetSetMap = new HashMap<String, ICoreFacetSet>();
		idToProjectTemplateMap = new HashMap<String, IProjectTemplate>();
		projectNameValidators = new ArrayList<PropertyValidatorDescriptor>();

		// Retrieve objects from extension point
		initWizardExtension(ExtensionPointObjectType.CUSTOM_CONFIGURATION);
		// Custom configurations load before wizard page configurations, so when the two share an
		// id, the custom one is kept.
		initWizardExtension(ExtensionPointObjectType.WIZARD_PAGE_CONFIGURATION);
		// Import core facet sets
		initWizardExtension(ExtensionPointObjectType.CORE_FACET_SET);
		// Import project templates
		initWizardExtension(ExtensionPointObjectType.PROJECT_TEMPLATE);
		// Registered after contributed sets load, so it replaces any contributed set with the same
		// id; templates without declared core facet sets fall back to this set later in init.
		idToCoreFacetSetMap.put(ICoreFacetSet.EMPTY_CORE_FACETS_ID, new ICoreFacetSet() {
			
			@Override
			public String getContributingPluginId() {
				return "com.ibm.adapter.j2c.codegen";
			}
			@Override
			public String getDescription() {
				return ICoreFacetSet.EMPTY_CORE_FACETS_ID;
			}
			@Override
			public String getExtensionPointId() {
				return "com.ibm.adapter.j2c.codegen.coreFacetSet";
			}
			@Override
			public Set<IFacetRange> getFacets() {
				// Returns a new empty set on each call.
				return new HashSet<IFacetRange>();
			}
			@Override
			public String getId() {
				return ICoreFacetSet.EMPTY_CORE_FACETS_ID;
			}
			@Override
			public String toString() {
				return getDescription();
			}
		});
		// Wizard associations are read only after all objects load, because they drop any id
		// missing from the id maps.
		IExtension[] wizardAssociationExtensions 
		= ExtensionPointUtil.getExtensions("com.ibm.adapter.j2c.codegen.wizardAssociation");
		wizardIdToConfigurationDelegateIdsMap = new HashMap<String, Set<String>>();
		wizardIdToCoreFacetSetIdsMap = new HashMap<String, Set<String>>();
		wizardIdToProjectTemplateIdsMap = new HashMap<String, Set<String>>();
		initializeWizardAssociations(wizardAssociationExtensions);
		// Template to Project Core Facet Set association
		// Pre-requisite: The core facet sets need to be present
		projectTemplateIdToCoreFacetSetIdsMap = new HashMap<String, Set<String>>();
		projectTemplateToCoreFacetSetSpecificDefaultConfigurationDelegate = new HashMap<String, Map<String, String>>();
		// Needs both templates and core facet sets loaded, including the empty set it assigns to
		// templates with none.
		initializeTemplateToCoreFacetSetAssociation();
		// Discard invalid templates, core facet sets and configurations
		pruneInvalidProjectTemplates();
		pruneInvalidCoreFacetSets();
		pruneInvalidConfigurations();
		// Template categories initialization
		wizardIdToTemplateCategoryMap = new HashMap<String, Map<String, ITemplateCategory>>();
		// Runs after pruning so categories link only to templates still listed for the wizard.
		initializeTemplateCategories();
		// Must come last, because every earlier step mutates the maps, which would throw once they
		// are unmodifiable.
		freezeDataStructures();
	}

	/**
	 * Works in three passes over the wizardAssociation extensions. The first collects each
	 * wizard's templateCategory definitions, the second links templates to categories, and the
	 * third drops invalid categories and freezes the valid ones. Keeping the passes separate lets
	 * an association name a category declared in another element for the same wizard.
	 */
	private void initializeTemplateCategories() {
		IExtension[] wizardAssociationExtensions = ExtensionPointUtil.getExtensions("com.ibm.adapter.j2c.codegen.wizardAssociation");
		if (wizardAssociationExtensions != null) {
			for (IExtension wizardAssociationExtension : wizardAssociationExtensions) {
				tracer.trace(Tracer.TraceType.GLOBAL_EXTENSION_POINT,
						"Initializing template categories. Extension: " + wizardAssociationExtension.getSimpleIdentifier());
				IConfigurationElement[] wizardAssociationElements 
				= wizardAssociationExtension.getConfigurationElements();
				for (IConfigurationElement wizardAssociationElement : wizardAssociationElements) {
					// Elements with other names in the same extension are ignored.
					if ("wizardAssociation".equals(wizardAssociationElement.getName())) {
						String wizardId = wizardAssociationElement.getAttribute("wizardId");
						if (wizardId == null || wizardId.isEmpty()) {
							continue;
						}
						IConfigurationElement[] templateCategoryElements = wizardAssociationElement.getChildren("templateCategory");
						if (templateCategoryElements != null && templateCategoryElements.length > 0) {
							Map<String, ITemplateCategory> wizardTemplateCategoriesIdToObjectMap 
							= wizardIdToTemplateCategoryMap.get(wizardId);
							if (wizardTemplateCategoriesIdToObjectMap == null) {
								wizardTemplateCategoriesIdToObjectMap = new HashMap<String, ITemplateCategory>();
								wizardIdToTemplateCategoryMap.put(wizardId, wizardTemplateCategoriesIdToObjectMap);
							}
							for (IConfigurationElement templateCategoryElement : templateCategoryElements) {
								TemplateCategoryDefinition templateCategory = new TemplateCategoryDefinition(templateCategoryElement);
								wizardTemplateCategoriesIdToObjectMap.put(templateCategory.getId(), templateCategory);
							}
							// Clean up if there were no categories to insert on the map
							if (wizardTemplateCategoriesIdToObjectMap.isEmpty()) {
								wizardIdToTemplateCategoryMap.remove(wizardId);
							}
						}
					}
				}
			}
			// Second pass: templates are linked to categories only after every category of every
			// wizard is known.
			for (IExtension wizardAssociationExtension : wizardAssociationExtensions) {
				IConfigurationElement[] wizardAssociationElements 
				= wizardAssociationExtension.getConfigurationElements();
				for (IConfigurationElement wizardAssociationElement : wizardAssociationElements) {
					if ("wizardAssociation".equals(wizardAssociationElement.getName())) {
						String wizardId = wizardAssociationElement.getAttribute("wizardId");
						if (wizardId == null || wizardId.isEmpty()) {
							continue;
						}
						Map<String, ITemplateCategory> wizardTemplateCategoriesIdToObjectMap 
						= wizardIdToTemplateCategoryMap.get(wizardId);
						if (wizardTemplateCategoriesIdToObjectMap == null 
								|| wizardTemplateCategoriesIdToObjectMap.isEmpty()) {
							continue;
						}
						// Template ids come from the pruned wizard index, so an association to a
						// template not listed for this wizard, or removed as invalid, is skipped.
						Set<String> wizardProjectTemplateIds = wizardIdToProjectTemplateIdsMap.get(wizardId);
						if (wizardProjectTemplateIds == null || wizardProjectTemplateIds.isEmpty()) {
							continue;
						}
						IConfigurationElement[] templateCategoryAssociationElements 
						= wizardAssociationElement.getChildren("templateCategoryAssociation");
						if (templateCategoryAssociationElements != null) {
							for (IConfigurationElement templateCategoryAssociationElement : templateCategoryAssociationElements) {
								String categoryId = templateCategoryAssociationElement.getAttribute("templateCategoryId");
								if (categoryId == null || categoryId.isEmpty() 
										|| !wizardTemplateCategoriesIdToObjectMap.containsKey(categoryId))
								{
									continue;
								}
								String templateId = templateCategoryAssociationElement.getAttribute("projectTemplateId");
								if (templateId == null || templateId.isEmpty() || !wizardProjectTemplateIds.contains(templateId)) {
									continue;
								}
								// Adds the template id into the set the category returns, so the
								// category itself records the link.
								ITemplateCategory templateCategory = wizardTemplateCategoriesIdToObjectMap.get(categoryId);
								Set<String> existingTemplates = templateCategory.getProjectTemplates();
								if (!existingTemplates.contains(templateId)) {
									existingTemplates.add(templateId);
								}
							}
						}
					}
				}
			}
			// Remove empty category id sets
			Set<String> wizardIdOfEmptyCategorySets = new HashSet<String>();
			// Remove invalid objects
			for (Map.Entry<String, Map<String, ITemplateCategory>> wizardIdCategoryEntry 
					: wizardIdToTemplateCategoryMap.entrySet()) {
				// Third pass: invalid categories are collected first and removed afterwards, since
				// removing entries while iterating the entry set would throw
				// ConcurrentModificationException.
				Map<String, ITemplateCategory> categoryIdSet = wizardIdCategoryEntry.getValue();
				Set<String> invalidIds = new HashSet<String>();
				for (Map.Entry<String, ITemplateCategory> categoryEntry : categoryIdSet.entrySet()) {
					TemplateCategoryDefinition templateCategoryDefinition
					= (TemplateCategoryDefinition) categoryEntry.getValue();
					if (!templateCategoryDefinition.isValid()) {
						invalidIds.add(categoryEntry.getKey());
					} else {
						// Valid categories are frozen here, after the second pass has added all
						// their templates.
						templateCategoryDefinition.freezeDataStructures();
					}
				}
				for (String id : invalidIds) {
					categoryIdSet.remove(id);
					// Wizards left with no categories are removed after the outer loop, for the
					// same iteration reason.
					if (categoryIdSet.isEmpty()) {
						wizardIdOfEmptyCategorySets.add(wizardIdCategoryEntry.getKey());
					}
				}
			}
			for (String wizardId : wizardIdOfEmptyCategorySets) {
				wizardIdToTemplateCategoryMap.remove(wizardId);
			}
		}
	}

	/**
	 * Builds the template-to-core-facet-set links and the per-pair default configurations from
	 * templateAssociation extensions. It then gives each template without a core facet set the
	 * empty set, and lets each template initialize its facet presets.
	 */
	private void initializeTemplateToCoreFacetSetAssociation() {
		IExtension[] templateAssociationExtensions 
		= ExtensionPointUtil.getExtensions("com.ibm.adapter.j2c.codegen.templateAssociation");
		if (templateAssociationExtensions != null) {
			for (IExtension templateAssociationExtension : templateAssociationExtensions) {
				tracer.trace(Tracer.TraceType.GLOBAL_EXTENSION_POINT,
						"Initialize template to Core Facet Set Association. Extension: " 
						+ templateAssociationExtension.getSimpleIdentifier());
				IConfigurationElement[] templateAssociationElements 
				= templateAssociationExtension.getConfigurationElements();
				if (templateAssociationElements != null) {
					for (IConfigurationElement templateAssociationElement : templateAssociationElements) {
						if ("templateAssociation".equals(templateAssociationElement.getName())) {
							// Associations naming a template that did not load are skipped
							// entirely.
							String templateId = templateAssociationElement.getAttribute("projectTemplateId");
							if (templateId == null || templateId.isEmpty() 
									|| !this.idToProjectTemplateMap.containsKey(templateId)) {
								continue;
							}
							IConfigurationElement[] templateProgrammingModelElements 
							= templateAssociationElement.getChildren("coreFacetSet");
							if (templateProgrammingModelElements != null) {
								Set<String> templateProgrammingModelIds = projectTemplateIdToCoreFacetSetIdsMap.get(templateId);
								if (templateProgrammingModelIds == null) {
									templateProgrammingModelIds = new HashSet<String>();
									projectTemplateIdToCoreFacetSetIdsMap.put(templateId, templateProgrammingModelIds);
								}
								for (IConfigurationElement templateProgrammingModelElement : templateProgrammingModelElements) {
									String programmingModelId = templateProgrammingModelElement.getAttribute("id");
									String programmingModelLevelDefaultConfiguration 
									= templateProgrammingModelElement.getAttribute("defaultConfiguration");
									// An empty defaultConfiguration attribute counts as absent.
									// The attribute is read from each coreFacetSet element,
									// so every core facet set listed gets its own
									// default.
									programmingModelLevelDefaultConfiguration = 
											(programmingModelLevelDefaultConfiguration != null 
											 && programmingModelLevelDefaultConfiguration.isEmpty()) 
											? null : programmingModelLevelDefaultConfiguration;
									// A default is recorded only for a core facet set that loaded;
									// an unknown id is dropped together with its default.
									if (programmingModelId == null || programmingModelId.isEmpty() 
											|| !this.idToCoreFacetSetMap.containsKey(programmingModelId)) {
										continue;
									}
									// Sets accumulate across several templateAssociation elements
									// for the same template.
									templateProgrammingModelIds.add(programmingModelId);
									if(programmingModelLevelDefaultConfiguration != null) {
										Map<String, String> coreFacetToConfigurationMap 
										= projectTemplateToCoreFacetSetSpecificDefaultConfigurationDelegate.get(templateId);
										if(coreFacetToConfigurationMap == null) {
											coreFacetToConfigurationMap = new HashMap<String, String>();
											projectTemplateToCoreFacetSetSpecificDefaultConfigurationDelegate.put(
													templateId, coreFacetToConfigurationMap);
										}
										coreFacetToConfigurationMap.put(programmingModelId, programmingModelLevelDefaultConfiguration);
									}
								}
								// Removes a set created here that received no valid ids; the loop
								// below then assigns the empty core facet set.
								if (templateProgrammingModelIds.isEmpty()) {
									projectTemplateIdToCoreFacetSetIdsMap.remove(templateId);
								}
							}
						}
					}
				}
			}
		}
		// Runs even when no templateAssociation extensions exist, so each loaded template leaves
		// this method with at least one core facet set id. Example: a template with no
		// associations maps to {EMPTY_CORE_FACETS_ID}.
		for(IProjectTemplate ipt : this.idToProjectTemplateMap.values()) {
			ProjectTemplateDefinition pt = (ProjectTemplateDefinition)ipt;
			Set<String> projectTemplateProgrammingModels = this.projectTemplateIdToCoreFacetSetIdsMap.get(ipt.getId());
			if(projectTemplateProgrammingModels == null || projectTemplateProgrammingModels.isEmpty()) {
				projectTemplateProgrammingModels = new HashSet<String>();
				projectTemplateProgrammingModels.add(ICoreFacetSet.EMPTY_CORE_FACETS_ID);
				this.projectTemplateIdToCoreFacetSetIdsMap.put(ipt.getId(), projectTemplateProgrammingModels);
			}
			// This should be initialized at this point, since the programming models in the ref
			// list are available
			pt.initializeFacetPresets();
		}
	}


	/**
	 * Works in two passes. The first records each wizard's own ids for all four object types and
	 * collects project name validators. The second merges in content from other wizards named in
	 * otherWizardContent children.
	 */
	private void initializeWizardAssociations(IExtension[] wizardAssociationExtensions) {
		for (IExtension wizardAssociationExtension : wizardAssociationExtensions) {
			tracer.trace(Tracer.TraceType.GLOBAL_EXTENSION_POINT,
					"Initializing Wizard Associations. Extension: " + wizardAssociationExtension.getSimpleIdentifier());
			IConfigurationElement[] wizardAssociationElements 
			= wizardAssociationExtension.getConfigurationElements();
			for (IConfigurationElement wizardAssociationElement : wizardAssociationElements) {
				if ("wizardAssociation".equals(wizardAssociationElement.getName())) {
					// Assign to the appropriate data structure
					String wizardId = wizardAssociationElement.getAttribute("wizardId");
					if (wizardId == null || wizardId.isEmpty()) {
						continue;
					}
					// Both configuration types fill the same wizard map, so their ids end up in
					// one set.
					initWizardAssociations(wizardId, wizardAssociationElement
							, ExtensionPointObjectType.CUSTOM_CONFIGURATION);
					initWizardAssociations(wizardId, wizardAssociationElement
							, ExtensionPointObjectType.WIZARD_PAGE_CONFIGURATION);
					initWizardAssociations(wizardId, wizardAssociationElement
							, ExtensionPointObjectType.PROJECT_TEMPLATE);
					initWizardAssociations(wizardId, wizardAssociationElement
							, ExtensionPointObjectType.CORE_FACET_SET);
					IConfigurationElement[] nameValidators = wizardAssociationElement.getChildren("projectNameValidator");
					// getChildren on an Eclipse configuration element returns an empty array, not
					// null, when nothing matches, so this loop simply does nothing.
					for (IConfigurationElement currentElement : nameValidators) {
						projectNameValidators.add(new PropertyValidatorDescriptor(currentElement, wizardId));
					}
				}
			}
		}
		// Handles other wizard content
		for (IExtension wizardAssociationExtension : wizardAssociationExtensions) {
			// Borrowing runs in this second pass, so the other wizard's own declared ids are
			// present whatever the extension order. Ids the other wizard borrows itself are
			// included only if its element was handled earlier in this pass.
			IConfigurationElement[] wizardAssociationElements 
			= wizardAssociationExtension.getConfigurationElements();
			for (IConfigurationElement wizardAssociationElement : wizardAssociationElements) {
				if ("wizardAssociation".equals(wizardAssociationElement.getName())) {
					String wizardId = wizardAssociationElement.getAttribute("wizardId");
					if (wizardId == null || wizardId.isEmpty()) {
						continue;
					}
					IConfigurationElement[] otherWizardContentElements 
					= wizardAssociationElement.getChildren("otherWizardContent");
					if (otherWizardContentElements != null 
							&& otherWizardContentElements.length > 0) {
						for (IConfigurationElement otherWizardContentElement : otherWizardContentElements) {
							String otherWizardId = otherWizardContentElement.getAttribute("otherWizardId");
							if(otherWizardId == null || otherWizardId.isEmpty()) {
								continue;
							}
							// Each reuse flag is read separately, so a wizard can borrow core
							// facet sets without borrowing templates or configurations.
							if (getBoolean(otherWizardContentElement.getAttribute("reuseCoreFacetSets"))) {
								borrowWizardAssociations(wizardId, otherWizardId, wizardAssociationElement, ExtensionPointObjectType.CORE_FACET_SET);
							}
							if (getBoolean(otherWizardContentElement.getAttribute("reuseProjectTemplates"))) {
								borrowWizardAssociations(wizardId, otherWizardId, wizardAssociationElement, ExtensionPointObjectType.PROJECT_TEMPLATE);
							}
							// Borrowing CUSTOM_CONFIGURATION copies the whole shared configuration
							// set, wizard page configurations included.
							if (getBoolean(otherWizardContentElement.getAttribute("reuseConfigurationDelegates"))) {
								borrowWizardAssociations(wizardId, otherWizardId, wizardAssociationElement, ExtensionPointObjectType.CUSTOM_CONFIGURATION);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 
	 * @param wizardId
	 * @param wizardAssociationElement
	 * @param type
	 */
	private void initWizardAssociations(String wizardId,
			IConfigurationElement wizardAssociationElement,
			ExtensionPointObjectType type) {
		tracer.trace(Tracer.TraceType.GLOBAL_EXTENSION_POINT, 
				"Associating the element " + wizardAssociationElement.getName() 
				+ " to the wizard: " + wizardId + ". Extension type: " + type.toString());
		// Reads the children named for the type, such as coreFacetSet, and keeps only ids already
		// loaded into the matching id map.
		IConfigurationElement[] childElements 
		= wizardAssociationElement.getChildren(getElementName(type));
		if (childElements != null && childElements.length > 0) {
			Map<String, Set<String>> wizardObjectMap = getWizardToObjectsMap(type);
			// Reuses the set when an earlier wizardAssociation element for the same wizard already
			// created it.
			Set<String> wizardObjectSet = wizardObjectMap.get(wizardId);
			if (wizardObjectSet == null) {
				wizardObjectSet = new HashSet<String>();
				wizardObjectMap.put(wizardId, wizardObjectSet);
			}
			for (IConfigurationElement childElement : childElements) {
				String id = childElement.getAttribute("id");
				if (id == null || id.isEmpty() || !getObjectIdToObjectMap(type).containsKey(id)) {
					// This will prune invalid ids
					continue;
				}
				wizardObjectSet.add(id);
			}
			// Drops a wizard entry that ended up with no valid ids, so lookups return null rather
			// than an empty set. A set that already held ids from an earlier element is never
			// empty here.
			if (wizardObjectSet.isEmpty()) {
				wizardObjectMap.remove(wizardId);
				return;
			}
		}
	}

	/**
	 * Loads each element carrying the type's element name from the type's extension point into its
	 * id map, keyed by the id attribute. Elements without an id are skipped, and for a repeated id
	 * the first contribution seen is kept.
	 */
	private void initWizardExtension(ExtensionPointObjectType type) {
		tracer.trace(Tracer.TraceType.GLOBAL_EXTENSION_POINT, 
				"Initializing wizard extensions for the Extension Point Object Type: " + type.toString());
		IExtension[] extensions 
		= ExtensionPointUtil.getExtensions(getExtensionPointId(type));
		// Fetched once per call; for the two configuration types this is the same map, so the
		// second call adds to what the first stored.
		Map idToObjectMap = getObjectIdToObjectMap(type);
		if (extensions != null && extensions.length > 0) {
			for (IExtension extension : extensions) {
				tracer.trace(Tracer.TraceType.GLOBAL_EXTENSION_POINT,
						"Initializing Wizard Extensions. Extension: " + extension.getSimpleIdentifier());
				// Dive into the extension and import the objects of the given type
				IConfigurationElement[] configElements = extension.getConfigurationElements();
				if (configElements != null && configElements.length > 0) {
					for (IConfigurationElement element : configElements) {
						String elementName = getElementName(type);
						if (elementName != null && elementName.equals(element.getName())) {
							String id = element.getAttribute("id");
							if (id != null && !id.isEmpty()) {
								Object object = idToObjectMap.get(id);
								if (object == null) {
									object = createNewExtensionPointObject(type, element);
									idToObjectMap.put(id, object);
								}
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Reports whether any core facet set of the template holds a facet with the same getId value;
	 * nothing else about the facet is compared. The null check makes it answer false if called
	 * before init creates the template map. Example: t1 maps to {cfs1} and cfs1 holds a facet with
	 * id f; a facet with id f gives true, any other id gives false.
	 */
	boolean isFacetInProjectTemplateCoreFacetSet(String templateId, FacetRangeDefinition facet) {
		if (this.projectTemplateIdToCoreFacetSetIdsMap != null) {
			Set<String> allTemplateModelIds = this.projectTemplateIdToCoreFacetSetIdsMap.get(templateId);
			if (allTemplateModelIds != null) {
				for (String programmingModelId : allTemplateModelIds) {
					ICoreFacetSet programmingModel = this.idToCoreFacetSetMap.get(programmingModelId);
					if (programmingModel != null) {
						Set<IFacetRange> modelFacets = programmingModel.getFacets();
						for (IFacetRange modelFacet : modelFacets) {
							if (modelFacet.getId().equals(facet.getId())) {
								tracer.trace(Tracer.TraceType.GLOBAL_EXTENSION_POINT, facet.getId() + " facet is in " +
										templateId + " project template");
								return true;
							}
						}
					}
				}
			}
		}
		tracer.trace(Tracer.TraceType.GLOBAL_EXTENSION_POINT, facet.getId() + " facet is not in " +
				templateId + " project template");
		return false;
	}
	/**
	 * Removes invalid configurations and their wizard associations
	 */
	private void pruneInvalidConfigurations() {
		// Invalid ids are gathered first and removed afterwards, because removing from the map
		// while iterating its values would throw ConcurrentModificationException.
		HashSet<String> invalidIds = new HashSet<String>();
		for (IConfigurationDelegate cdi : idToConfigurationDelegateMap.values()) {
			ConfigurationDelegateDefinition cd = (ConfigurationDelegateDefinition) cdi;
			if (!cd.isValid()) {
				invalidIds.add(cd.getId());
			}
		}
		// Each invalid id is removed from every wizard set; wizards whose sets become empty are
		// removed after the inner loop, for the same iteration reason.
		for (String id : invalidIds) {
			this.idToConfigurationDelegateMap.remove(id);
			Set<String> emptyWizardSets = new HashSet<String>();
			for (String wizardId : this.wizardIdToConfigurationDelegateIdsMap.keySet()) {
				Set<String> ids = this.wizardIdToConfigurationDelegateIdsMap.get(wizardId);
				ids.remove(id);
				if (ids.isEmpty()) {
					emptyWizardSets.add(wizardId);
				}
			}
			for (String wizardId : emptyWizardSets) {
				this.wizardIdToConfigurationDelegateIdsMap.remove(wizardId);
			}
		}
	}
	/**
	 * Removes invalid core facet sets and their wizard and template associations
	 */
	private void pruneInvalidCoreFacetSets() {
		// Same collect-then-remove order as for configurations, applied to wizard links and
		// template links alike.
		HashSet<String> invalidIds = new HashSet<String>();
		for (ICoreFacetSet pmi : idToCoreFacetSetMap.values()) {
			// The built-in empty set is an anonymous class, not a CoreFacetSetDefinition, so it is
			// skipped before the cast and is never pruned.
			if(ICoreFacetSet.EMPTY_CORE_FACETS_ID.equals(pmi.getId())) {
				continue;
			}
			CoreFacetSetDefinition pm = (CoreFacetSetDefinition) pmi;
			// A core facet set is also dropped when areAllFacetsDefined returns false, even if
			// isValid passes.
			if (!pm.isValid() || !pm.areAllFacetsDefined()) {
				invalidIds.add(pm.getId());
			}
		}
		for (String id : invalidIds) {
			this.idToCoreFacetSetMap.remove(id);
			Set<String> emptyWizardSets = new HashSet<String>();
			for (String wizardId : this.wizardIdToCoreFacetSetIdsMap.keySet()) {
				Set<String> ids = this.wizardIdToCoreFacetSetIdsMap.get(wizardId);
				ids.remove(id);
				if (ids.isEmpty()) {
					emptyWizardSets.add(wizardId);
				}
			}
			for (String wizardId : emptyWizardSets) {
				this.wizardIdToCoreFacetSetIdsMap.remove(wizardId);
			}
			emptyWizardSets = new HashSet<String>();
			// Template links are cleaned too; a template whose sets all become invalid loses its
			// entry, so getCoreFacetSetIdsForProjectTemplateId returns null for it.
			for (String templateId : this.projectTemplateIdToCoreFacetSetIdsMap.keySet()) {
				Set<String> ids = this.projectTemplateIdToCoreFacetSetIdsMap.get(templateId);
				ids.remove(id);
				if (ids.isEmpty()) {
					emptyWizardSets.add(templateId);
				}
			}
			for (String templateId : emptyWizardSets) {
				this.projectTemplateIdToCoreFacetSetIdsMap.remove(templateId);
			}
		}
	}
	/**
	 * Removes invalid project templates and their wizard and core facet set associations
	 */
	private void pruneInvalidProjectTemplates() {
		// Runs before core facet set pruning; a pruned template is removed from the id map, from
		// every wizard's template set and from the template-to-core-facet-set map.
		Set<String> invalidIds = new HashSet<String>();
		for (IProjectTemplate pti : idToProjectTemplateMap.values()) {
			ProjectTemplateDefinition pt = (ProjectTemplateDefinition) pti;
			if (!pt.isValid()) {
				invalidIds.add(pt.getId());
			}
		}
		for (String id : invalidIds) {
			this.idToProjectTemplateMap.remove(id);
			Set<String> emptyWizardSets = new HashSet<String>();
			for (String wizardId : this.wizardIdToProjectTemplateIdsMap.keySet()) {
				Set<String> ids = this.wizardIdToProjectTemplateIdsMap.get(wizardId);
				ids.remove(id);
				if (ids.isEmpty()) {
					emptyWizardSets.add(wizardId);
				}
			}
			for (String wizardId : emptyWizardSets) {
				this.wizardIdToProjectTemplateIdsMap.remove(wizardId);
			}
			projectTemplateIdToCoreFacetSetIdsMap.remove(id);
		}
	}
	/**
	 * Kinds of contributed objects; the two configuration kinds differ only in element name and
	 * share their extension point and every map.
	 */
	private enum ExtensionPointObjectType {
		CORE_FACET_SET, CUSTOM_CONFIGURATION,
		PROJECT_TEMPLATE, WIZARD_PAGE_CONFIGURATION;
	}
}
