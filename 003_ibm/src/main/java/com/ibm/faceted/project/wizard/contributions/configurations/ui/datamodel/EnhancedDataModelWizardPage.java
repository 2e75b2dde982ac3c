package com.ibm.faceted.project.wizard.contributions.configurations.ui.datamodel;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

/**
 * Data model wizard page that validates no properties by default.
 * Subclasses may override <code>getValidationPropertyNames()</code>
 * to name the properties to validate.
 */
@SuppressWarnings({"unused", "restriction"})
public abstract class EnhancedDataModelWizardPage extends DataModelWizardPage {
	
	/**
	 * @param model
	 * @param pageName
	 */
	protected EnhancedDataModelWizardPage (final IDataModel model, final String pageName) {
		super(model, pageName);
	}
    
	/**
	 * @param model
	 * @param pageName
	 * @param title
	 * @param titleImage
	 */
	protected EnhancedDataModelWizardPage (final IDataModel model, final String pageName, final String title, final ImageDescriptor titleImage) {
		super(model, pageName, title, titleImage);
	}
	

	// No properties are validated unless a subclass overrides this. The returned array is new on
	// every call, so callers may change it.
	public String[] getValidationPropertyNames () {
		return new String[0];
	}

}
