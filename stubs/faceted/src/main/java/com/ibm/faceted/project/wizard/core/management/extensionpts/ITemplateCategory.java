/*
 * Stand-in for the outside faceted new-project wizard framework (com.ibm.faceted.project.wizard),
 * written from the project's callers: only the members the project calls or implements.
 */
package com.ibm.faceted.project.wizard.core.management.extensionpts;

import java.util.Set;

/**
 * A category that groups project templates in the template list.
 */
public interface ITemplateCategory extends IExtensionPointObject {

	/** Id of the category that takes the templates no contributed category lists. */
	String DEFAULT_CATEGORY_ID = "com.ibm.faceted.project.wizard.defaultCategory"; //$NON-NLS-1$

	String getLabel();

	/** Ids of the project templates in this category. */
	Set<String> getProjectTemplates();
}
