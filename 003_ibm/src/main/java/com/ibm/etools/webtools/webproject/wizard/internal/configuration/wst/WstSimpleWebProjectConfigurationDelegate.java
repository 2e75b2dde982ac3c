/*
 * Restricts validation of the simple web project page to two named data model properties.
 */
package com.ibm.etools.webtools.webproject.wizard.internal.configuration.wst;

import com.ibm.faceted.project.wizard.contributions.configurations.DefaultDataModelBasedWizardPageConfigurationDelegate;

public class WstSimpleWebProjectConfigurationDelegate extends DefaultDataModelBasedWizardPageConfigurationDelegate {

	@Override
	protected String[] getValidationPropertyNames() {
		// A property change re-runs validation only when its name equals one of these strings
		// exactly.
		return new String[]{
				"IStaticWebFacetInstallDataModelProperties.CONTEXT_ROOT", //$NON-NLS-1$
				"IStaticWebFacetInstallDataModelProperties.CONTENT_DIR" //$NON-NLS-1$
		};
	}
	
}
