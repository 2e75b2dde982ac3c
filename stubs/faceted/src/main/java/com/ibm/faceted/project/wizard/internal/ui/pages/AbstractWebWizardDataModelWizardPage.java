/*
 * Stand-in for the outside faceted new-project wizard framework (com.ibm.faceted.project.wizard),
 * written from the project's callers: only the members the project calls or implements.
 */
package com.ibm.faceted.project.wizard.internal.ui.pages;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;

/**
 * A page of the faceted project wizard: a data model page that also knows the working copy of
 * the project being created.
 */
public abstract class AbstractWebWizardDataModelWizardPage extends DataModelWizardPage {

	protected final IFacetedProjectWorkingCopy projectFacetWorkingCopy;

	protected AbstractWebWizardDataModelWizardPage(IDataModel model, String pageName, IFacetedProjectWorkingCopy projectFacetWorkingCopy) {
		super(model, pageName);
		this.projectFacetWorkingCopy = projectFacetWorkingCopy;
	}
}
