/*
 * Stand-in for the outside faceted new-project wizard framework (com.ibm.faceted.project.wizard),
 * written from the project's callers: only the members the project calls or implements.
 */
package com.ibm.faceted.project.wizard.core.management.extensionpts;

/**
 * Lets a wizard accept or refuse a core facet set for a project template.
 */
public interface ICoreFacetSetApprover {

	boolean approveCoreFacetSetForTemplate(IProjectTemplate template, ICoreFacetSet coreFacetSet);
}
