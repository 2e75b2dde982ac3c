package com.ibm.faceted.project.wizard.ui;

/**
 * Options by which client code customizes a faceted project wizard; the wizard defines none yet.
 */
public class FacetedProjectWizardOptions {
}
