package com.ibm.faceted.project.wizard.internal.management.extensionpts;

import com.ibm.faceted.project.wizard.contributions.configurations.AbstractTemplateConfigurationDelegate;
import com.ibm.faceted.project.wizard.contributions.configurations.DefaultDataModelBasedWizardPageConfigurationDelegate;
import com.ibm.faceted.project.wizard.contributions.template.AbstractProjectTemplateDelegate;
import com.ibm.faceted.project.wizard.core.internal.management.extensionpts.ConfigurationDelegateDefinition;
import com.ibm.faceted.project.wizard.core.internal.management.extensionpts.ProjectTemplateDefinition;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IConfigurationDelegate;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;
import com.ibm.faceted.project.wizard.core.serviceability.Logger;
import com.ibm.faceted.project.wizard.core.serviceability.ServiceablilityUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.wst.common.project.facet.ui.IFacetWizardPage;

/**
 * Static helpers that build contributor delegates from extension definitions; every creation
 * failure is logged against the contributor, invalidates its definition and yields null rather
 * than throwing.
 */
public class DelegateUtil {

	//Description: Prepare a logger
	//
	private static Logger logger = ServiceablilityUtil.getServiceabilityManager().getLogger();
	
	/**
	 * Creates the configuration delegate extension point for the specified configuration delegate definition.  
	 * 
	 * @param configurationDelegate Reference to configuration delegate definition
	 * 
	 * @return Configuration delegate extension point for the specified configuration delegate definition
	 * 
	 */
	public static AbstractTemplateConfigurationDelegate createConfigurationDelegateClass(IConfigurationDelegate configurationDelegate) {
		// The cast assumes every IConfigurationDelegate passed in is a
		// ConfigurationDelegateDefinition; any other implementation throws ClassCastException
		// here.
		ConfigurationDelegateDefinition configurationExtension=(ConfigurationDelegateDefinition)configurationDelegate;
		AbstractTemplateConfigurationDelegate delegate=null;
		
		// A wizard configuration that names no delegate class gets the default data-model page
		// delegate, so no extension is ever instantiated for it.
		if(configurationExtension.isWizardConfigration()&&configurationExtension.getDelegateClassName()==null) {
			return new DefaultDataModelBasedWizardPageConfigurationDelegate();
		}
		
		IConfigurationElement delegateElement=configurationExtension.getDelegateElement();
		
		// With no delegate element the method returns null without logging or invalidating.
		if(delegateElement!=null) {
			try {
				delegate=(AbstractTemplateConfigurationDelegate)delegateElement.createExecutableExtension("class"); //$NON-NLS-1$
				
				// The configuration element is set only after creation succeeds, so a returned
				// delegate always carries it.
				delegate.setConfigurationElement(configurationExtension.getConfigurationElement());
			} catch (CoreException e) {
				String message="Failed to create configuration delegate\n\n"; //$NON-NLS-1$
				
				message+="Responsible plug-in:  "+configurationExtension.getConfigurationElement().getNamespaceIdentifier()+"\n"; //$NON-NLS-1$ //$NON-NLS-2$
				message+="Responsible class:  "+configurationExtension.getDelegateClassName()+"\n"; //$NON-NLS-1$ //$NON-NLS-2$
				
				// Logged before invalidation so the contributor is still reported while the
				// definition is valid.
				logger.logContributorError(configurationDelegate, message, e);
				
				//Invalidate the extension
				configurationExtension.invalidate();
			}
		}
		
		// Null here means either no delegate element or a failed creation; callers cannot tell the
		// two apart.
		return delegate;
	}
	
	/**
	 * Creates the configuration delegate override wizard extension point for the specified configuration delegate definition.
	 * 
	 * @param configurationDelegate Reference to configuration delegate definition
	 * 
	 * @return Configuration delegate override wizard extension point for the specified configuration definition;
	 * 			<code>null</code>, if the specified configuration definition does not declare a override wizard class.
	 * 
	 */
	public static IFacetWizardPage createConfigurationDelegateOverrideClass(IConfigurationDelegate configurationDelegate) {
		ConfigurationDelegateDefinition configurationExtension=(ConfigurationDelegateDefinition)configurationDelegate;
		IFacetWizardPage overridePage=null;
		
		// Only definitions that declare an override class reach the creation step; all others
		// return null with nothing logged.
		if(configurationExtension.hasOverrideWizardClass()) {
			IConfigurationElement delegateElement=configurationExtension.getDelegateElement();
			
			if(delegateElement!=null) {
				try {
					// Reads the "wizardOverrideClass" attribute of the same delegate element used
					// for "class", so both classes come from one element.
					overridePage=(IFacetWizardPage)delegateElement.createExecutableExtension("wizardOverrideClass"); //$NON-NLS-1$
				} catch (CoreException e) {
					String message="Failed to create configuration delegate override wizard class\n\n"; //$NON-NLS-1$
					
					message+="Responsible plug-in:  "+configurationExtension.getConfigurationElement().getNamespaceIdentifier()+"\n"; //$NON-NLS-1$ //$NON-NLS-2$
					message+="Responsible class:  "+configurationExtension.getOverrideWizardClassName()+"\n"; //$NON-NLS-1$ //$NON-NLS-2$
					
					logger.logContributorError(configurationDelegate, message, e);
					
					//Invalidate the extension
					configurationExtension.invalidate();
				}
			}
		}
		
		return overridePage;
	}
	
	/**
	 * Creates the project template delegate extension point for the specified project template definition.  
	 * 
	 * @param projectTemplate Reference to project template definition.
	 * 
	 * @return Project template delegate extension point for the specified project template definition.
	 * 
	 */
	public static AbstractProjectTemplateDelegate createProjectTemplateDelegate(IProjectTemplate projectTemplate) {
		// Same cast assumption as above: only ProjectTemplateDefinition instances are accepted.
		ProjectTemplateDefinition projectTemplateDefinition=(ProjectTemplateDefinition)projectTemplate;
		
		AbstractProjectTemplateDelegate delegate=null;
		
		IConfigurationElement delegateElement=projectTemplateDefinition.getDelegateElement();
		
		if(delegateElement!=null) {
			try {
				delegate=(AbstractProjectTemplateDelegate)delegateElement.createExecutableExtension("class"); //$NON-NLS-1$
			} catch (CoreException e) {
				String message="Failed to create project template delegate class\n\n"; //$NON-NLS-1$
				
				message+="Responsible plug-in:  "+projectTemplateDefinition.getConfigurationElement().getNamespaceIdentifier()+"\n"; //$NON-NLS-1$ //$NON-NLS-2$
				message+="Responsible class:  "+projectTemplateDefinition.getDelegateClassName()+"\n"; //$NON-NLS-1$ //$NON-NLS-2$
				
				logger.logContributorError(projectTemplate, message, e);
				
				//Invalidate the definition
				projectTemplateDefinition.invalidate("Delegate defined by class cannot be created."); //$NON-NLS-1$
			}
		}
		
		return delegate;
	}
}
