/*
 * Supplies a structured viewer with the wizard's slick control descriptors, asking the wizard
 * afresh on every getElements call and ignoring the viewer's input, so neither an input change nor
 * disposal has anything to update or release.
 */
package com.ibm.faceted.project.wizard.internal.ui.pages.configuration;

import com.ibm.faceted.project.wizard.ui.FacetedProjectWizard;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider for slick configuration page
 */
public class ConfigurationPageProvider implements IStructuredContentProvider {
	private final FacetedProjectWizard wizard;

	public ConfigurationPageProvider(FacetedProjectWizard wizard) {
		this.wizard = wizard;
	}

	public void dispose() {
	}

	public synchronized Object[] getElements(Object inputElement) {
		return wizard.getSlickControlDescriptors();
	}

	public synchronized void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
