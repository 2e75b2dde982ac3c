/*
 * Stand-in for the outside faceted new-project wizard framework (com.ibm.faceted.project.wizard),
 * written from the project's callers: only the members the project calls or implements.
 */
package com.ibm.faceted.project.wizard.contributions.template;

import com.ibm.faceted.project.wizard.core.configuration.IContributionProjectManager;

/**
 * Base of a project template's delegate: told when its template is selected, it may change the
 * facets of the project through the project manager.
 */
public abstract class AbstractProjectTemplateDelegate {

	private IContributionProjectManager projectManager;

	public final void setProjectManager(IContributionProjectManager projectManager) {
		this.projectManager = projectManager;
	}

	protected final IContributionProjectManager getProjectManager() {
		return projectManager;
	}

	/** Called each time the template becomes the selected one. */
	public abstract void projectTemplateSelected();

	/** Called when another template is selected. */
	public void dispose() {
		projectManager = null;
	}
}
