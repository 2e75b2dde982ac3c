package com.ibm.faceted.project.wizard.core.internal.management.extensionpts;

/**
 * Ids of the extension points the faceted project wizard reads.
 */
public interface IExtensionPointConstants {

	/** Which templates, core facet sets, configurations and categories a wizard shows. */
	String WIZARD_ASSOCIATION_EXTENSION_POINT = "com.ibm.adapter.j2c.codegen.wizardAssociation"; //$NON-NLS-1$

	/** Which core facet sets a project template offers. */
	String TEMPLATE_ASSOCIATION_EXTENSION_POINT = "com.ibm.adapter.j2c.codegen.templateAssociation"; //$NON-NLS-1$

	/**
	 * Id and description of core facet sets and the facets in them.
	 */
	String CORE_FACET_SET_EXTENSION_POINT = "com.ibm.adapter.j2c.codegen.coreFacetSet"; //$NON-NLS-1$

	/**
	 * Custom and wizard page configurations.
	 */
	String CONFIGURATION_DELEGATE_EXTENSION_POINT = "com.ibm.adapter.j2c.codegen.configurationDelegate"; //$NON-NLS-1$

	/**
	 * Project templates and their facets.
	 */
	String PROJECT_TEMPLATE_EXTENSION_POINT = "com.ibm.adapter.j2c.codegen.projectTemplate"; //$NON-NLS-1$
}
