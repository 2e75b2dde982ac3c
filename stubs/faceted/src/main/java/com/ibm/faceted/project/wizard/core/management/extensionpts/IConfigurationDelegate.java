/*
 * Stand-in for the outside faceted new-project wizard framework (com.ibm.faceted.project.wizard),
 * written from the project's callers: only the members the project calls or implements.
 */
package com.ibm.faceted.project.wizard.core.management.extensionpts;

/**
 * The definition of a configuration delegate: a section of the wizard's configuration page,
 * either custom UI or a wrapped facet wizard page.
 */
public interface IConfigurationDelegate extends IExtensionPointObject {

	String getTitle();

	String getDescription();

	/** Bundle-relative path of the 16x16 icon, or null. */
	String getSmallIcon();

	String getDelegateClassName();

	/** False once the definition was found broken. */
	boolean isValid();

	/** Whether the delegate applies to the wizard in its current state. */
	boolean isEnabled(Object wizard);

	/** True when the delegate wraps a facet wizard page. */
	boolean isWizardConfigration();

	/** Class name of the wrapped facet wizard page. */
	String getWizardClassName();

	boolean isHidden();

	boolean hasOverrideWizardClass();

	String getOverrideWizardClassName();
}
