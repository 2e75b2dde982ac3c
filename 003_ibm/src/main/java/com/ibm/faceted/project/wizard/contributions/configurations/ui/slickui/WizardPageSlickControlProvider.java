/*
 * Supplies a configuration delegate's UI composite to the slick UI, creating it on the first
 * getContents call and caching it. A missing delegate, or a failure in the delegate's getContent,
 * is recorded as a fatal error, and a failure is also logged; either one makes shouldShow return
 * false. WizardPageSlickControlDescriptor creates and disposes the delegate, so dispose here frees
 * only the composite.
 */
package com.ibm.faceted.project.wizard.contributions.configurations.ui.slickui;

import com.ibm.etools.slickui.SlickControlProvider;
import com.ibm.faceted.project.wizard.contributions.configurations.AbstractTemplateConfigurationDelegate;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IConfigurationDelegate;
import com.ibm.faceted.project.wizard.core.serviceability.Logger;
import com.ibm.faceted.project.wizard.core.serviceability.ServiceablilityUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Composite;

/**
 * This class provides the UI <code>Composite</code> of a configuration delegate.
 */
public class WizardPageSlickControlProvider extends SlickControlProvider {
	
	/**
	 * Null when the descriptor could not create the delegate, and set to null again by dispose.
	 */
	private AbstractTemplateConfigurationDelegate configurationDelegate;
	private Composite contents;
	
	/**
	 * Set in <code>getContents(Composite parent)</code> when the
	 * delegate's content could not be created.
	 */
	private boolean fatalError = false;
	
	/**
	 * Held per instance, so dispose can clear it.
	 */
	private Logger logger = ServiceablilityUtil.getServiceabilityManager().getLogger();
	private final IConfigurationDelegate configurationDelegateDefinition;
	
	
	public WizardPageSlickControlProvider (IConfigurationDelegate configurationDelegateDefinition, AbstractTemplateConfigurationDelegate configurationDelegate) {
		this.configurationDelegateDefinition = configurationDelegateDefinition;
		this.configurationDelegate = configurationDelegate;
	}
	
	
	@Override
	public void dispose () {
		if (contents != null) {
			contents.dispose();
			contents = null;
		}
		configurationDelegate = null;
		logger = null;
		super.dispose();
	}
	
	
	@Override
	public Composite getContents (Composite parent) {
		// Built once, after which calls return the cached composite. After a failure contents
		// stays null, so the next call repeats the attempt.
		if (contents == null) {
			if (configurationDelegate != null) {
				try {
					// A delegate such as DefaultWizardPageConfigurationDelegate throws a
					// RuntimeException here after removing its facet, and that exception lands in
					// the catch below.
					contents = configurationDelegate.getContent(parent);
				}
				catch (Exception e) {
					String message = "Failed to create configuration delegate\n\n";  //$NON-NLS-1$
					// The message names the contributing plug-in, taken from the configuration
					// element's namespace, and the delegate's class.
					message += "Responsible plug-in:  " + configurationDelegate.getConfigurationElement().getNamespaceIdentifier() + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
					message += "Responsible class:  " + configurationDelegate.getClass().getCanonicalName() + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
					logger.logContributorError(configurationDelegate.getExtensionPointId(), configurationDelegate.getConfigurationElement(), message, e);
					fatalError = true;
				}
			}
			else {
				// Having no delegate to build from also counts as fatal, and getContents then
				// returns null.
				fatalError = true;
			}
		}
		return contents;
	}
	
	
	@Override
	public IStatus getValidationState () {
		return configurationDelegate.getValidationState();
	}
	
	
	public boolean hasFatalError () {
		return fatalError;
	}
	
	
	@Override
	public boolean shouldShow (Object model) {
		// All four checks must pass: the definition is not hidden, the delegate exists, the
		// delegate agrees to show, and no earlier creation failed.
		if (!configurationDelegateDefinition.isHidden()
				&& configurationDelegate != null
				&& configurationDelegate.shouldShow(model)
				&& !fatalError) {
			return true;
		}
		return false;
	}

}
