/*
 * Stand-in for the facet install wizard page base of the WTP web UI plug-in (org.eclipse.wst.web.ui),
 * which is not served. Written from the project's callers: only the members the project calls or
 * overrides.
 */
package org.eclipse.wst.web.ui.internal.wizards;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelSynchHelper;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;
import org.eclipse.wst.common.project.facet.ui.IFacetWizardPage;
import org.eclipse.wst.common.project.facet.ui.IWizardContext;

/**
 * A facet wizard page bound to the facet's install configuration data model: the page starts on
 * an empty model and edits the facet's own model once the wizard hands it over.
 */
public abstract class DataModelFacetInstallPage extends DataModelWizardPage implements IFacetWizardPage {

	protected IWizardContext context;

	public DataModelFacetInstallPage(String pageName) {
		super(DataModelFactory.createDataModel(new AbstractDataModelProvider() {
		}), pageName);
	}

	public void setWizardContext(IWizardContext context) {
		this.context = context;
	}

	/** Switches the page onto the facet's configuration data model. */
	public void setConfig(Object config) {
		model.removeListener(this);
		synchHelper.dispose();
		model = (IDataModel) config;
		model.addListener(this);
		synchHelper = new DataModelSynchHelper(model);
	}

	/** The controls write into the model as they change, so nothing is left to transfer. */
	public void transferStateToConfig() {
	}
}
