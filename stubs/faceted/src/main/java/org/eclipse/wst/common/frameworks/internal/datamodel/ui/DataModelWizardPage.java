/*
 * Stand-in for the data model wizard page of the WTP frameworks UI plug-in
 * (org.eclipse.wst.common.frameworks.ui), which is not served. Written from the project's
 * callers: only the members the project calls or overrides.
 */
package org.eclipse.wst.common.frameworks.internal.datamodel.ui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;

/**
 * A wizard page whose controls are bound to a data model: the page is complete when the
 * properties it names validate without error, and it is told when it is entered and left.
 */
public abstract class DataModelWizardPage extends WizardPage implements IDataModelListener {

	protected IDataModel model;
	protected DataModelSynchHelper synchHelper;
	private boolean firstTimeToPage = true;
	private boolean entered;

	protected DataModelWizardPage(IDataModel model, String pageName) {
		super(pageName);
		this.model = model;
		model.addListener(this);
		synchHelper = new DataModelSynchHelper(model);
	}

	protected DataModelWizardPage(IDataModel model, String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
		this.model = model;
		model.addListener(this);
		synchHelper = new DataModelSynchHelper(model);
	}

	/** Builds the page's controls. */
	protected abstract Composite createTopLevelComposite(Composite parent);

	/** The model properties whose validation decides whether the page is complete. */
	protected abstract String[] getValidationPropertyNames();

	public void createControl(Composite parent) {
		setControl(createTopLevelComposite(parent));
		validatePage();
	}

	public void propertyChanged(DataModelEvent event) {
		String[] names = getValidationPropertyNames();
		for (int i = 0; names != null && i < names.length; i++) {
			if (names[i].equals(event.getPropertyName())) {
				validatePage();
				return;
			}
		}
	}

	/** Shows the first error (or warning) of the named properties. */
	protected void validatePage() {
		String[] names = getValidationPropertyNames();
		IStatus worst = null;
		for (int i = 0; names != null && i < names.length; i++) {
			IStatus status = model.validateProperty(names[i]);
			if (status != null && !status.isOK() && (worst == null || status.getSeverity() > worst.getSeverity())) {
				worst = status;
			}
		}
		if (worst != null && worst.getSeverity() == IStatus.ERROR) {
			setErrorMessage(worst.getMessage());
			setPageComplete(false);
		}
		else {
			setErrorMessage(null);
			setMessage(worst != null ? worst.getMessage() : null, worst != null ? WARNING : NONE);
			setPageComplete(true);
		}
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible && !entered) {
			entered = true;
			enter();
			firstTimeToPage = false;
		}
		else if (!visible && entered) {
			entered = false;
			exit();
		}
	}

	/** Called when the page is shown. */
	protected void enter() {
		validatePage();
	}

	/** Called when the page is left. */
	protected void exit() {
	}

	/** True until the page has been shown once. */
	protected boolean isFirstTimeToPage() {
		return firstTimeToPage;
	}

	/** Called on finish so the page can remember its values; none by default. */
	public void storeDefaultSettings() {
	}

	public void dispose() {
		if (synchHelper != null) {
			synchHelper.dispose();
			synchHelper = null;
		}
		if (model != null) {
			model.removeListener(this);
		}
		super.dispose();
	}
}
