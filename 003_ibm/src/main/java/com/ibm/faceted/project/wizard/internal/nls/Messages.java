package com.ibm.faceted.project.wizard.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Strings of the faceted project wizard, from messages.properties beside this class.
 */
public class Messages extends NLS {
	/**
	 * Each public field below must match a key in messages.properties exactly, because NLS assigns
	 * the values by field name.
	 */
	private static final String BUNDLE_NAME = "com.ibm.faceted.project.wizard.internal.nls.messages"; //$NON-NLS-1$

	public static String FacetedProjectWizard_DefaultCategory;
	public static String ProjectConfigurationManager_CoreFacetRemoved;
	public static String ProjectConfigurationManager_CoreFacetUnlocked;
	public static String ProjectConfigurationManager_FeatureConfictWithRuntimeError;
	public static String ProjectConfigurationManager_InvalidConfig;
	public static String ProjectConfigurationManager_InvalidConfigMessage;
	public static String ProjectConfigurationManager_ProjectTempateFacetUnlocked;
	public static String ProjectConfigurationManager_ProjectTemplateFacetRemoved;
	public static String ProjectConfigurationManager_RuntimeAndFacetsAreNotCompatible;
	public static String ProjectFacetWizard_ErrorDialogTitle;
	public static String ProjectTemplateUiManager_ProgrammingModelLabel;
	public static String TemplateSelectionPage_ProjectName;
	public static String TemplateSelectionPage_ProjectTemplates;

	static {
		// This runs once when the class loads, so the fields are filled before any of them is
		// read.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The class is only a holder for static strings and is never instantiated.
	 */
	private Messages() {
	}
}
