/*
 * Gives a viewer the title and icon for a project template, and the label for a template category.
 * A template's icon comes from the wizard's image manager, keyed by the template's contributing
 * plugin id and small icon path. When the path is null or malformed, the wizard's default icon is
 * used instead. Other elements get no image or text.
 */
package com.ibm.faceted.project.wizard.internal.ui.pages.template;

import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;
import com.ibm.faceted.project.wizard.core.management.extensionpts.ITemplateCategory;
import com.ibm.faceted.project.wizard.core.serviceability.Logger;
import com.ibm.faceted.project.wizard.core.serviceability.ServiceablilityUtil;
import com.ibm.faceted.project.wizard.ui.FacetedProjectWizard;
import com.ibm.faceted.project.wizard.ui.IImageManager;

import java.net.MalformedURLException;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for templates.
 */
public class TemplateLabelProvider extends LabelProvider {
	private final Image defaultIcon;
	private IImageManager imageManager;
	private static Logger logger = ServiceablilityUtil.getServiceabilityManager().getLogger();
	
	public TemplateLabelProvider(FacetedProjectWizard wizard) {
		this.imageManager = wizard.getImageManager();
		this.defaultIcon = wizard.getDefaultProjectTemplateIcon();
	}
	
	@Override
	public Image getImage(Object element) {
		Image result = null;
		
		if (element instanceof IProjectTemplate) {
			result = defaultIcon;
		
			IProjectTemplate projectTemplate = (IProjectTemplate) element;
			String imagePath =  projectTemplate.getSmallIcon();
			String pluginId = projectTemplate.getContributingPluginId();
			// A null path skips the lookup and keeps the default icon set above.
			if (imagePath != null) {
				try {
					result = imageManager.getImage(pluginId, imagePath);
				}
				catch (MalformedURLException e) {
					// The bad path is reported against the template's contributor through the
					// shared static logger, and the row still gets the default icon.
					String message = "Project template icon could not be created because of invalid path";
					logger.logContributorError(projectTemplate, message);
					result = defaultIcon;
				}
			}
		}
		
		return result;
	}
	
	@Override
	public String getText(final Object element) {
		if (element != null) {
			if (element instanceof IProjectTemplate)
				return ((IProjectTemplate)element).getTitle();
			if (element instanceof ITemplateCategory)
				return ((ITemplateCategory)element).getLabel();
		}
		
		// Null, and any element that is neither a template nor a category, gets null text.
		return null;
	}

}
