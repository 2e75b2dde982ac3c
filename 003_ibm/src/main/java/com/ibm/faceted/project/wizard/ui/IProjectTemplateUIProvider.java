package com.ibm.faceted.project.wizard.ui;

import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSet;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;

import org.eclipse.swt.widgets.Composite;

/**
 * Fills the area that shows the selected project template on the template selection page.
 */
public interface IProjectTemplateUIProvider {

	/**
	 * Creates the controls for the template inside the parent.
	 */
	void getContent(Composite parent, IProjectTemplate projectTemplate, ICoreFacetSet coreFacetSet);
}
