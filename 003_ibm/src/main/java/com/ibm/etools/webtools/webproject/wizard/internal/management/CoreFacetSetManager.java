package com.ibm.etools.webtools.webproject.wizard.internal.management;

import com.ibm.faceted.project.wizard.core.management.IExtensionPointManager;
import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSet;
import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSetApprover;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Approves programming models for use with the Web Project wizard, and sorts
 * the approved programming models.
 */
public class CoreFacetSetManager implements Comparator<ICoreFacetSet>, ICoreFacetSetApprover {
	// The sort order of each approved programming model
	private HashMap<ICoreFacetSet, Integer> validProgrammingModels;
	
	
	// Well known programming models and their ids
	private ICoreFacetSet javaeeProgrammingModel, clientProgrammingModel,osgiJavaEEProgrammingModel;
	private static final String CLIENT_PROGRAMMING_MODEL_ID = "com.ibm.etools.webtools.webproject.wizard.programmingModel.client"; //$NON-NLS-1$
	private static final String JAVAEE_PROGRAMMING_MODEL_ID = "com.ibm.etools.j2ee.ui.webproject.programmingModel.javaee"; //$NON-NLS-1$
	private static final String OSGI_JAVAEE_PROGRAMMING_MODEL_ID = "com.ibm.etools.aries.ui.webproject.programmingModel.osgi-javaee"; //$NON-NLS-1$
	
	private final IExtensionPointManager wizardLevelExtPtMgr;
	
	/**
	 * Lookups are deferred until the first approval call, so the extension point manager must be
	 * ready by then.
	 */
	public CoreFacetSetManager(IExtensionPointManager wizardLevelExtPtMgr) {
		this.wizardLevelExtPtMgr = wizardLevelExtPtMgr;
	}	
	
	public boolean approveCoreFacetSetForTemplate(IProjectTemplate template, ICoreFacetSet programmingModel) {
		// Looks up the Client, JavaEE and OSGi JavaEE programming models once and records their sort order
		if (validProgrammingModels == null) {
			validProgrammingModels = new HashMap<ICoreFacetSet, Integer>();
			
			// Add the Client programming model, if it exists.
			clientProgrammingModel = wizardLevelExtPtMgr.getCoreFacetSetById(CLIENT_PROGRAMMING_MODEL_ID);
			if (clientProgrammingModel != null) {
				validProgrammingModels.put(clientProgrammingModel, 1);
			}
			
			javaeeProgrammingModel = wizardLevelExtPtMgr.getCoreFacetSetById(JAVAEE_PROGRAMMING_MODEL_ID);
			if (javaeeProgrammingModel != null) {
				validProgrammingModels.put(javaeeProgrammingModel, 2);
			}
			
			osgiJavaEEProgrammingModel = wizardLevelExtPtMgr.getCoreFacetSetById(OSGI_JAVAEE_PROGRAMMING_MODEL_ID);
			if (osgiJavaEEProgrammingModel != null) {
				validProgrammingModels.put(osgiJavaEEProgrammingModel, 3);
			}
		}
	
		// A template plays no part in approval: a model is approved for every template or for
		// none.
		return validProgrammingModels.containsKey(programmingModel);
	}
	/**
	 * Sorts the known programming models as Client, then JavaEE, then OSGi JavaEE;
	 * unknown programming models come before all of them.
	 */
	public int compare(ICoreFacetSet pm1, ICoreFacetSet pm2) {
		Integer pm1Value = validProgrammingModels.get(pm1);
		Integer pm2Value = validProgrammingModels.get(pm2);
		
		if (pm1Value == null) {
			// An unknown model sorts as -1, before Client (1), JavaEE (2) and OSGi JavaEE (3); two
			// unknown models compare as equal.
			pm1Value = -1;
		}
		
		if (pm2Value == null) {
			pm2Value = -1;
		}
		
		return pm1Value.compareTo(pm2Value);
	}
	public ICoreFacetSet getClientProgrammingModel() {
		return clientProgrammingModel;
	}
	public ICoreFacetSet getJavaeeProgrammingModel() {
		return javaeeProgrammingModel;
	}
	public ICoreFacetSet getOsgiJavaEEProgrammingModel(){
		return osgiJavaEEProgrammingModel;
	}
	/**
	 * Returns false until the first approval call has looked up the model.
	 */
	public boolean hasClientProgrammingModel(){
		if(clientProgrammingModel!=null){
			return true;
		}
		return false;
	}
	public boolean hasJavaeeProgrammingModel(){
		if(javaeeProgrammingModel!=null){
			return true;
		}
		return false;
	}
	public boolean hasOsgiJavaEEProgrammingModel(){
		if(osgiJavaEEProgrammingModel != null){
			return true;
		}
		return false;
	}
}
