package com.ibm.faceted.project.wizard.contributions.configurations;

import com.ibm.etools.slickui.validation.ValidationEvent;
import com.ibm.faceted.project.wizard.contributions.configurations.ui.datamodel.EnhancedDataModelFacetInstallPage;
import com.ibm.faceted.project.wizard.contributions.configurations.ui.datamodel.EnhancedDataModelWizardPage;
import com.ibm.faceted.project.wizard.core.internal.util.WebProjectFacetUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.project.facet.ui.IFacetWizardPage;

/**
 * Configuration delegate for contributors that own wizard pages.  This
 * delegate is in contrast to others that contribute UI elements not represented
 * by a discrete wizard page (e.g. an area within a wizard page).  This
 * delegate supports data model based validation pages based on instances of <code>
 * IFacetWizardPage</code>.
 */
public class DefaultDataModelBasedWizardPageConfigurationDelegate extends DefaultWizardPageConfigurationDelegate implements IDataModelListener {
	/**
	 * Filled in init(); property events that arrive first would throw NullPointerException.
	 */
	private String[] validationPropertyNames;
	protected IStatus status = Status.OK_STATUS;
	private IDataModel facetDataModel;
	
	/**
	 * Creates the configuration delegate for wizard page based delegates.  This class
	 * observes the facet data model and updates the validation state of the page only
	 * when the properties are changed that are listed in validation property names.
	 * @see #getValidationPropertyNames()
	 * @see #getFacetDataModel()
	 */
	public DefaultDataModelBasedWizardPageConfigurationDelegate() {
		super();
	}

	/**
	 * This delegate owns the facet data model: it both unhooks itself and disposes the model, so
	 * callers must not reuse the model afterward.
	 */
	public void dispose() {
		if (facetDataModel != null) {
			facetDataModel.removeListener(this);
			facetDataModel.dispose();
			facetDataModel = null;
		}
		
		super.dispose();
	}
	
	/**
	 * @return The IDataModel that will maintain state for this configuration 
	 * delegate's data. May return null when no data model exists.
	 * @see #setFacetDataModel(IDataModel)
	 */
	protected final IDataModel getFacetDataModel() {
		checkDisposed();
		return facetDataModel;
	}
	
	/**
	 * Returns the property names in the delegate's data model to observe for validation.  When
	 * the data models properties, specified by getValidationPropertyNames are updated, then
	 * <code>updateValidationState()</code> will be called.  By default this will
	 * return the property names returned by the EnhancedDataModelWizardPage's or
	 * EnhancedDataModelFacetInstallPage's <code>getValidationPropertyNames()</code> method.
	 * @see #updateValidationState()
	 */
	protected String[] getValidationPropertyNames() {
		// When the page is of neither enhanced type, or the page reports null, no properties are
		// validated.
		checkDisposed();
		String[] result = null;
		IFacetWizardPage facetWizardPage = getWizardPage();
		
		if (facetWizardPage instanceof EnhancedDataModelWizardPage) {
			EnhancedDataModelWizardPage enhancedPage = (EnhancedDataModelWizardPage)facetWizardPage;
			result = enhancedPage.getValidationPropertyNames();
		}
		// Checked after the wizard page type, so a page of both types uses this result.
		if(facetWizardPage instanceof EnhancedDataModelFacetInstallPage){
			EnhancedDataModelFacetInstallPage enhancedPage = (EnhancedDataModelFacetInstallPage)facetWizardPage;
			result = enhancedPage.getValidationPropertyNames();
		}
		if (result == null) {
			result = new String[0];
		}
		
		return result;
	}
	
	
	public IStatus getValidationState() {
		checkDisposed();
		return status;
	}
	
	public void init() {
		checkDisposed();
		super.init();
		validationPropertyNames = getValidationPropertyNames();
		
		if (validationPropertyNames == null) {
			validationPropertyNames = new String[0];
		}
	}

	public void propertyChanged(DataModelEvent event) {
		checkDisposed();
		String propertyName = event.getPropertyName();
		
		// Only value changes (1) and valid-value changes (4) affect validation
		if (event.getFlag() == 1 || event.getFlag() == 4) {
			
			for (String pagePropertyName : validationPropertyNames) {
				if (pagePropertyName.equals(propertyName)) {
					updateValidationState();
					break;
				}
			}
		}
	}
	
	public boolean recreateRequired() {
		checkDisposed();
		return false;
	}

	/**
	 * Sets the current facet Data Model, to be maintained by this delegate, and
	 * registers this delegate as a listener on it.
	 * @param facetDataModel The facet data model to save off for item recreation, install and
	 * validation state tracking.
	 */
	public final void setFacetDataModel(IDataModel facetDataModel) {
		// A null model throws NullPointerException when the listener is added; a previously set
		// model keeps this listener, since it is not removed here.
		checkDisposed();
		this.facetDataModel = facetDataModel;
		facetDataModel.addListener(this);
	}
	
	@Override
	public void updateValidationState() {
		checkDisposed();
		IStatus newStatus = Status.OK_STATUS;
		
		IDataModel dataModel = getFacetDataModel();
		
		if (dataModel != null) {
			for (String propertyName : validationPropertyNames) {
				try {
					// A property the model does not know may throw, which is handled by the catch
					// below.
					IStatus tempStatus = dataModel.validateProperty(propertyName);
					
					newStatus = (tempStatus.getSeverity() > newStatus.getSeverity()) ? tempStatus : newStatus;
					
					if (newStatus.getSeverity() == IStatus.ERROR) {
						break;
					}
				} catch (Exception ex) {
					// The plug-in of the contributing extension is named as the source of the
					// error status.
					String offendingPlugin = getConfigurationElement().getNamespaceIdentifier();
					newStatus = new Status(IStatus.ERROR,offendingPlugin, ex.getLocalizedMessage(), ex);
				}
			}
		}
		
		// Fires only on a real change, so listeners do not redraw for identical results.
		if (!WebProjectFacetUtil.statusAreEqual(status,newStatus)) {
			status = newStatus;
			fireValidationStateChangedEvent(new ValidationEvent(status));
		}
	}
}
