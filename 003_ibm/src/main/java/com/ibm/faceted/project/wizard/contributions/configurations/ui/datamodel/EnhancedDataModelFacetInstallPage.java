/*
 * Abstract facet install page whose getValidationPropertyNames returns an empty array, so it names
 * no properties for validation unless a subclass overrides it.
 */
package com.ibm.faceted.project.wizard.contributions.configurations.ui.datamodel;

import org.eclipse.wst.web.ui.internal.wizards.DataModelFacetInstallPage;

public abstract class EnhancedDataModelFacetInstallPage
	extends DataModelFacetInstallPage {
	
	public EnhancedDataModelFacetInstallPage (final String pageName) {
		super(pageName);
	}
	
	public String[] getValidationPropertyNames () {
		return new String[0];
	}
	
}
