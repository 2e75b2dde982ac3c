package com.ibm.faceted.project.wizard.internal.propertytester;

import com.ibm.faceted.project.wizard.internal.management.ProjectConfigurationManager;
import com.ibm.faceted.project.wizard.ui.FacetedProjectWizard;

import org.eclipse.core.expressions.PropertyTester;

/**
 * Answers property tests run against the new project wizard, using the configuration manager
 * instance tied to that wizard.
 */
public class NewProjectPropertyTester extends PropertyTester {

	//Constants
	//
	private static final String SELECTED_PROGRAMMING_MODEL="selectedProgrammingModel"; //$NON-NLS-1$
	private static final String SELECTED_PROJECT_TEMPLATE="selectedProjectTemplate"; //$NON-NLS-1$
	private static final String HAS_FACET="hasFacet"; //$NON-NLS-1$
	
	/**
	 * Test a property of the {@link FacetedProjectWizard New Wizard}.  
	 * 
	 * @param receiver	The {@link FacetedProjectWizard New Wizard} on which the test expression is run.
	 * @param property	The property to test.  Supported properties include:
	 * 					<p>
	 * 					<ul>
	 * 					<li>{@link NewProjectPropertyTester#SELECTED_PROGRAMMING_MODEL selectedProgrammingModel}
	 * 					<li>{@link NewProjectPropertyTester#SELECTED_PROJECT_TEMPLATE selectedProjectTemplate}
	 * 					<li>{@link NewProjectPropertyTester#HAS_FACET hasFacet}
	 * 					</ul>
	 * 					</p>
	 * 					
	 * @param args		The arguments to the property. Has the same meaning as
     *              	the args element of the test expression.
	 * @param expectedValue	The expected value of the property.  Has the same meaning
     *                  	as the value element of the test expression. Can be
     *                  	<code>null</code> if the test expression doesn't have
     *                  	a value element.
	 * 
	 * @return	The result of the test:
	 * 			<p>
	 * 			<ul>
	 * 			<li><code>true</code>
	 * 			<li><code>false</code>
	 * 			</ul>
	 * 			</p>
	 * 			The result is also <code>false</code> for any of the following reasons:
	 * 			<p>
	 * 			<ul>
	 * 			<li>The test expression's value is <code>null</code>
	 * 			<li>The test expression's receiver is not an instance of <code>FacetedProjectWizard</code>
	 * 			<li>The test expression's property is unsupported
	 * 			<li>The test expression's property is supported, but is not valid for any of the following reasons:
	 * 			<p>
	 * 			<ul>
	 * 			<li>The facet ID (if <code>hasFacet</code>) is not specified
	 * 			<li>The selected project template's ID (if <code>selectedProjectTemplate</code>) is not specified
	 * 			<li>The selected programming model's ID (if <code>selectedProgrammingModel</code>) is not specified
	 * 			</ul>
	 * 			</p>
	 * 			</ul>	
	 * 
	 */
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		if(receiver instanceof FacetedProjectWizard) {
			FacetedProjectWizard wizard=(FacetedProjectWizard)receiver;
			
			// A test without a value element never matches, whatever the property.
			if(expectedValue!=null) {
				if(property.equals(HAS_FACET)) {
					// The expected value must be a String; any other type throws
					// ClassCastException.
					String facetId=(String)expectedValue;
					String facetVersionExpress=null;
					
					// "id:versionExpr" is split into facet and version expression, e.g.
					// "jst.web:2.5" gives "jst.web" and "2.5"; with no colon the version stays
					// null.
					String[] pieces=facetId.split(":"); //$NON-NLS-1$
					
					// Any other piece count, such as "a:b:c", leaves the whole string as the facet
					// id with no version.
					if(pieces.length==2) {
						facetId=pieces[0];
						facetVersionExpress=pieces[1];
					}
					
					return ProjectConfigurationManager.getInstance(wizard).isFacetSet(facetId,facetVersionExpress);
				} else if(property.equals(SELECTED_PROJECT_TEMPLATE)) {
					// Compared as expectedValue.equals(id), so a null template id simply fails the
					// match, while a null template throws.
					return expectedValue.equals(ProjectConfigurationManager.getInstance(wizard).getProjectTemplate().getId());
				} else if(property.equals(SELECTED_PROGRAMMING_MODEL)) {
					return expectedValue.equals(ProjectConfigurationManager.getInstance(wizard).getCoreFacetSet().getId());
				}
			}
		}
		
		return false;
	}
}
