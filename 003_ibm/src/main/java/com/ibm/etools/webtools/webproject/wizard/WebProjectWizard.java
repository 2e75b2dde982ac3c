/*
 * Supplies a web project wizard on top of the generic faceted project wizard by choosing its
 * default template, default programming model, icon, banner, title and final perspective. One
 * CoreFacetSetManager, built in the constructor, serves as both the approver and the comparator
 * for programming models. Its approve call fills the lookup that compare and the has/get accessors
 * read, so those give results only after approval has run at least once.
 */
package com.ibm.etools.webtools.webproject.wizard;

import com.ibm.etools.webtools.webproject.wizard.internal.management.CoreFacetSetManager;
import com.ibm.etools.webtools.webproject.wizard.internal.nls.Messages;
import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSet;
import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSetApprover;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;
import com.ibm.faceted.project.wizard.ui.FacetedProjectWizard;

import java.net.MalformedURLException;
import java.util.Comparator;
import java.util.Set;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class WebProjectWizard extends FacetedProjectWizard {
	
	private final CoreFacetSetManager coreFacetSetManager;
	protected IProjectTemplate defaultTemplate;
	
	protected static final String WEB_DEV_PERSPECTIVE = "org.eclipse.wst.web.ui.webDevPerspective";   //$NON-NLS-1$
	protected static final String WEB_WIZARD_ID = "com.ibm.etools.webtools.webproject.wizard"; //$NON-NLS-1$
	protected static final String ORG_ECLIPSE_WST_WEB_UI = "org.eclipse.wst.web.ui";   //$NON-NLS-1$
	protected static final String ICONS_WEB_APPLICATION_16 = "icons/full/obj16/web_application.gif";   //$NON-NLS-1$
	protected static final String ICONS_NEW_WEB_PROJ_BANNER = "icons/newWebProj_banner.png";   //$NON-NLS-1$
	protected static final String SIMPLE_TEMPLATE = "com.ibm.etools.webtools.basicTemplate";		//$NON-NLS-1$
	
	public WebProjectWizard() {
		super();
		this.setWindowTitle(Messages.WebProjectWizard_Title);
		// This needs the extension point manager from the superclass, so it must come after
		// super(); the field is final and set only here.
		coreFacetSetManager = new CoreFacetSetManager(getExtensionPointManager());
		
	}

	public ICoreFacetSetApprover getCoreFacetSetApprover() {
		return coreFacetSetManager;
	}
	
	public Comparator<ICoreFacetSet> getCoreFacetSetComparator() {
		return coreFacetSetManager;
	}


	/**
	 * Only the first well-known model the manager has found is tried, in the order JavaEE, Client,
	 * OSGi JavaEE. If the template does not list that one, or none was found, the superclass
	 * picks. For example, with JavaEE found but absent from the template, Client is not tried.
	 */
	public ICoreFacetSet getDefaultCoreFacetSetForProjectTemplate(IProjectTemplate projectTemplate) {
		Set<ICoreFacetSet> programmingModelsForTemplate = getExtensionPointManager().getCoreFacetSetsForTemplate(projectTemplate);
		if(coreFacetSetManager.hasJavaeeProgrammingModel()){
			ICoreFacetSet javaeePM = coreFacetSetManager.getJavaeeProgrammingModel();
			if(programmingModelsForTemplate.contains(javaeePM)){
				return javaeePM;
			}
		}else if(coreFacetSetManager.hasClientProgrammingModel()){
			ICoreFacetSet clientPM = coreFacetSetManager.getClientProgrammingModel();
			if(programmingModelsForTemplate.contains(clientPM)){
				return clientPM;
			}
		}else if(coreFacetSetManager.hasOsgiJavaEEProgrammingModel()){
			ICoreFacetSet osgiJavaEEPM = coreFacetSetManager.getOsgiJavaEEProgrammingModel();
			if(programmingModelsForTemplate.contains(osgiJavaEEPM)){
				return osgiJavaEEPM;
			}
		}
					
		return super.getDefaultCoreFacetSetForProjectTemplate(projectTemplate);
	}
	
	
	public IProjectTemplate getDefaultProjectTemplate() {
		// The result is cached after the first lookup: the basic template by id, else the
		// superclass default. A null result is looked up again on the next call.
		if(defaultTemplate==null){
			defaultTemplate = getExtensionPointManager().getProjectTemplateById(SIMPLE_TEMPLATE);
			if(defaultTemplate==null){
				defaultTemplate = super.getDefaultProjectTemplate();
			}
		}
		
		return defaultTemplate;
	}

	
	public Image getDefaultProjectTemplateIcon() {
		// Returns null when the image manager cannot form a URL for the icon path.
		try {
			return getImageManager().getImage(ORG_ECLIPSE_WST_WEB_UI, ICONS_WEB_APPLICATION_16);
		} catch (MalformedURLException e) {
			return null;
		}
	}

	@Override
	protected String getFinalPerspectiveID(){
		return WEB_DEV_PERSPECTIVE;
	}
	
	public String getId() {
		return WEB_WIZARD_ID;
	}

	
	public String getTemplateSelectionPageDescription() {
		return Messages.TemplateSelectionPage_Description;
	}

	
	public String getTemplateSelectionPageTitle() {
		return Messages.TemplateSelectionPage_Title;
	}

	
	public ImageDescriptor getWizardBannerImageDescriptor() {
		// imageDescriptorFromPlugin returns null when the bundle or file cannot be found, so
		// callers may get no banner.
		return AbstractUIPlugin.imageDescriptorFromPlugin("com.ibm.adapter.j2c.codegen", ICONS_NEW_WEB_PROJ_BANNER);
	}

}
