package com.ibm.faceted.project.wizard.internal.ui.pages.template;

import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSet;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;
import com.ibm.faceted.project.wizard.ui.IProjectTemplateUIProvider;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Shows the template's description.
 */
public class DefaultProjectTemplateUIProvider implements IProjectTemplateUIProvider {

	public void getContent(Composite parent, IProjectTemplate projectTemplate, ICoreFacetSet coreFacetSet) {
		Label description = new Label(parent, SWT.WRAP);
		String text = projectTemplate.getDescription();
		// SWT's setText rejects null, so a template without a description shows an empty label.
		description.setText(text != null ? text : ""); //$NON-NLS-1$
		GridData gData = new GridData(GridData.FILL_HORIZONTAL);
		// The hint makes the wrapping label break at 300 pixels instead of widening to the full
		// length of the text.
		gData.widthHint = 300;
		description.setLayoutData(gData);
	}
}
