/*
 * Stand-in for the facet wizard page API of the faceted project UI plug-in
 * (org.eclipse.wst.common.project.facet.ui), which is not served. Written from the project's
 * callers: only the members the project calls or implements.
 */
package org.eclipse.wst.common.project.facet.ui;

import org.eclipse.jface.wizard.IWizardPage;

/**
 * A wizard page that configures one facet's install action.
 */
public interface IFacetWizardPage extends IWizardPage {

	void setWizardContext(IWizardContext context);

	/** The configuration object of the facet action this page edits. */
	void setConfig(Object config);

	/** Writes what the page shows into its configuration object. */
	void transferStateToConfig();
}
