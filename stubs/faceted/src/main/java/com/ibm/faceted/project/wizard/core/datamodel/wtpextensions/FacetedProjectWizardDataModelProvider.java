/*
 * Stand-in for the outside faceted new-project wizard framework (com.ibm.faceted.project.wizard),
 * written from the project's callers: only the members the project calls or implements.
 */
package com.ibm.faceted.project.wizard.core.datamodel.wtpextensions;

import com.ibm.faceted.project.wizard.core.configuration.IContributionProjectManager;

import java.util.Set;

import org.eclipse.wst.common.componentcore.datamodel.FacetProjectCreationDataModelProvider;

/**
 * The data model of a faceted project wizard: the served facet project creation model plus the
 * working copy of the project, the wizard's project manager and the wizard id. The project name
 * set on the model is passed on to the working copy.
 */
public class FacetedProjectWizardDataModelProvider extends FacetProjectCreationDataModelProvider {

	public static final String FACETED_PROJECT_WORKING_COPY = "IFacetProjectCreationDataModelProperties.FACETED_PROJECT_WORKING_COPY"; //$NON-NLS-1$
	public static final String PROJECT_CONFIGURATION_MANAGER = "IEnhancedFacetDataModelProperties.PROJECT_CONFIGURATION_MANAGER"; //$NON-NLS-1$
	public static final String WIZARD_ID = "IEnhancedFacetDataModelProperties.WIZARD_ID"; //$NON-NLS-1$

	private final IContributionProjectManager projectManager;
	private final FacetedProjectWizardWorkingCopy workingCopy = new FacetedProjectWizardWorkingCopy();

	public FacetedProjectWizardDataModelProvider(IContributionProjectManager projectManager) {
		this.projectManager = projectManager;
	}

	@SuppressWarnings("unchecked")
	public Set getPropertyNames() {
		Set names = super.getPropertyNames();
		names.add(FACETED_PROJECT_WORKING_COPY);
		names.add(PROJECT_CONFIGURATION_MANAGER);
		names.add(WIZARD_ID);
		return names;
	}

	public Object getDefaultProperty(String propertyName) {
		if (FACETED_PROJECT_WORKING_COPY.equals(propertyName)) {
			return workingCopy;
		}
		if (PROJECT_CONFIGURATION_MANAGER.equals(propertyName)) {
			return projectManager;
		}
		return super.getDefaultProperty(propertyName);
	}

	public boolean propertySet(String propertyName, Object propertyValue) {
		if (FACET_PROJECT_NAME.equals(propertyName)) {
			workingCopy.setProjectName((String) propertyValue);
		}
		return super.propertySet(propertyName, propertyValue);
	}
}
