/*
 * Describes one contributed configuration delegate as a slick UI entry. The constructor
 * instantiates the delegate from its extension definition and, only if that succeeds, pairs it
 * with a WizardPageSlickControlProvider that builds its UI. Title, description, id and icon all
 * come from the definition, with the wizard's default icon as a fallback. dispose releases the
 * provider first, then the delegate, and then drops the remaining references.
 */
package com.ibm.faceted.project.wizard.contributions.configurations.ui.slickui;

import com.ibm.etools.slickui.SlickControlDescriptor;
import com.ibm.faceted.project.wizard.contributions.configurations.AbstractTemplateConfigurationDelegate;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IConfigurationDelegate;
import com.ibm.faceted.project.wizard.core.serviceability.Logger;
import com.ibm.faceted.project.wizard.core.serviceability.ServiceablilityUtil;
import com.ibm.faceted.project.wizard.internal.management.extensionpts.DelegateUtil;
import com.ibm.faceted.project.wizard.ui.FacetedProjectWizard;
import com.ibm.faceted.project.wizard.ui.IImageManager;

import java.net.MalformedURLException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.graphics.Image;

/**
 * Slick UI descriptor for a contributed configuration delegate.
 */
public class WizardPageSlickControlDescriptor extends SlickControlDescriptor {
	
	/**
	 * Extension definition the delegate was created from. It supplies the title, description, id,
	 * icon path and validity.
	 */
	private IConfigurationDelegate configurationDelegateDefinition;
	private WizardPageSlickControlProvider controlProvider;
	/**
	 * Null when DelegateUtil could not create the delegate class. In that case controlProvider
	 * also stays null and isEnabled returns false.
	 */
	private AbstractTemplateConfigurationDelegate configurationDelegate;
	private Image defaultIcon;
	private IImageManager imageManager;
	private static Logger logger = ServiceablilityUtil.getServiceabilityManager().getLogger();
	private boolean disposed = false;

	public WizardPageSlickControlDescriptor (final FacetedProjectWizard wizard, final IConfigurationDelegate configurationDelegateDefinition) {
		this.configurationDelegateDefinition = configurationDelegateDefinition;
		configurationDelegate = null;
		configurationDelegate = DelegateUtil.createConfigurationDelegateClass(configurationDelegateDefinition);
		if (configurationDelegate != null) {
			// The provider shares this same delegate instance. The delegate is disposed by this
			// descriptor, not by the provider, whose dispose only drops its reference.
			controlProvider = new WizardPageSlickControlProvider(configurationDelegateDefinition, configurationDelegate);
		}
		defaultIcon = wizard.getDefaultConfigurationDelegateIcon();
		imageManager = wizard.getImageManager();
	}
	

	@Override
	public void dispose () {
		disposed = true;
		// The provider goes first because its composite is the one the delegate's getContent
		// filled with the page's controls; the delegate then disposes the page itself.
		if (controlProvider != null) {
			controlProvider.dispose();
			controlProvider = null;
		}
		if (configurationDelegate != null) {
			configurationDelegate.dispose();
			configurationDelegate = null;
		}
		configurationDelegateDefinition = null;
		defaultIcon = null;
		imageManager = null;
		super.dispose();
	}
	
	
	public AbstractTemplateConfigurationDelegate getConfigurationDelegate () {
		return configurationDelegate;
	}
	
	
	@Override
	public WizardPageSlickControlProvider getControlProvider () {
		return controlProvider;
	}
	
	
	@Override
	public String getDescription () {
		return configurationDelegateDefinition.getDescription();
	}
	
	
	public String getId () {
		return configurationDelegateDefinition.getId();
	}
	
	
	@Override
	public Image getImage (IStatus status) {
		// A non-OK status skips the contributed icon and goes straight to the superclass image.
		if (status.isOK()) {
			final String imagePath = configurationDelegateDefinition.getSmallIcon();
			final String pluginId = configurationDelegateDefinition.getContributingPluginId();
			Image smallIcon = null;
			try {
				// Looked up by contributing plug-in id plus icon path. A malformed path is logged
				// and then treated like a missing icon.
				smallIcon = imageManager.getImage(pluginId, imagePath);
			}
			catch (MalformedURLException e) {
				final String message = "Configuration Delegate icon could not be created because of invalid path"; //$NON-NLS-1$
				logger.logContributorError(configurationDelegateDefinition, message);
			}
			// Fallback order: the contributed icon, then the wizard's default icon, then
			// super.getImage if both are null.
			if (smallIcon == null) {
				smallIcon = defaultIcon;
			}
			if (smallIcon != null) {
				return smallIcon;
			}
		}
		return super.getImage(status);
	}
	
	
	@Override
	public String getTitle () {
		return configurationDelegateDefinition.getTitle();
	}
	
	
	public boolean isDisposed () {
		return disposed;
	}
	

	@Override
	public boolean isEnabled (Object model) {
		// Enabled only when the delegate was instantiated and its definition reports itself valid.
		if (configurationDelegate != null
				&& configurationDelegateDefinition.isValid()) {
			return true;
		}
		return false;
	}
	
}
