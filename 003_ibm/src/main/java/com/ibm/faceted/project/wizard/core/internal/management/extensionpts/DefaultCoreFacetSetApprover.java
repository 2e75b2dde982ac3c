package com.ibm.faceted.project.wizard.core.internal.management.extensionpts;

import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSet;
import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSetApprover;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;

/**
 * Approves every core facet set that a template is associated with.
 */
public class DefaultCoreFacetSetApprover implements ICoreFacetSetApprover {

	/**
	 * Never rejects, so a template keeps every core facet set it is associated with.
	 */
	public boolean approveCoreFacetSetForTemplate(IProjectTemplate template, ICoreFacetSet coreFacetSet) {
		return true;
	}
}
