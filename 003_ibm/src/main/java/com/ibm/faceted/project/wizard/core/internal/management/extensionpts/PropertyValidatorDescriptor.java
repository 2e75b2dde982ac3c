package com.ibm.faceted.project.wizard.core.internal.management.extensionpts;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * A <code>projectNameValidator</code> element of a wizard association, kept with the id of the
 * wizard it belongs to.
 */
public final class PropertyValidatorDescriptor {

	private final IConfigurationElement configurationElement;
	/**
	 * Id of the wizard whose association declared this element.
	 */
	private final String wizardId;

	PropertyValidatorDescriptor(IConfigurationElement configurationElement, String wizardId) {
		this.configurationElement = configurationElement;
		this.wizardId = wizardId;
	}

	public IConfigurationElement getConfigurationElement() {
		return configurationElement;
	}

	public String getWizardId() {
		return wizardId;
	}
}
