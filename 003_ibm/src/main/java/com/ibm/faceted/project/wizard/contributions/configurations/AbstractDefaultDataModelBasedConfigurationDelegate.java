package com.ibm.faceted.project.wizard.contributions.configurations;

import com.ibm.etools.slickui.validation.ValidationEvent;
import com.ibm.faceted.project.wizard.core.internal.util.WebProjectFacetUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;

/**
 * Adds support for a Data Model whose properties should be validated as controls are
 * changed on an implementor's configuration page.  Those properties are obtained by calling
 * <code>getValidationPropertyNames()</code>.
 * @see #getValidationPropertyNames()
 */
public abstract class AbstractDefaultDataModelBasedConfigurationDelegate extends AbstractTemplateConfigurationDelegate implements IDataModelListener {
	/**
	 * Filled in init(); this stays null until init() runs, so property events before then would
	 * throw.
	 */
	private String[] validationPropertyNames;
	protected IStatus status = Status.OK_STATUS;
	
	/**
	 * Unhooks the listener before the base dispose marks the delegate disposed, since
	 * checkDisposed() would throw afterward.
	 */
	public void dispose() {
		IDataModel dataModel = getConfigurationDataModel();
		
		if (dataModel != null) {
			dataModel.removeListener(this);
		}

		super.dispose();
	}
	
	/**
	 * @return The IDataModel that will maintain state for this configuration delegate
	 */
	protected abstract IDataModel getConfigurationDataModel();
	
	/**
	 * Returns the property names in the delegate's data model to observe for validation.  When
	 * the data models properties, specified by getValidationPropertyNames are updated, then
	 * <code>updateValidationState()</code> will be called.
	 * @see #updateValidationState()
	 */
	protected String[] getValidationPropertyNames() {
		checkDisposed();
		return new String[0];
	}
	
	
	public IStatus getValidationState() {
		checkDisposed();
		return status;
	}
	
	public void init() {
		checkDisposed();
		super.init();
		
		IDataModel dataModel = this.getConfigurationDataModel();
		
		if (dataModel != null) {
			dataModel.addListener(this);
		}
		
		validationPropertyNames = getValidationPropertyNames();
		
		// Treats a null from subclasses as no properties, so the loops below need no null check.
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
	
	@Override
	public void updateValidationState() {
		checkDisposed();
		IStatus newStatus = Status.OK_STATUS;
		
		IDataModel dataModel = getConfigurationDataModel();
		
		if (dataModel != null) {
			for (String propertyName : validationPropertyNames) {
				IStatus tempStatus = dataModel.validateProperty(propertyName);
				
				// Keeps the most severe status; on equal severity the earlier one wins.
				newStatus = (tempStatus.getSeverity() > newStatus.getSeverity()) ? tempStatus : newStatus;
				
				// An error cannot be worsened, so the remaining properties are skipped.
				if (newStatus.getSeverity() == IStatus.ERROR) {
					break;
				}
			}
		}
		
		// Fires only on a real change, which keeps listeners from redrawing for identical results.
		if (!WebProjectFacetUtil.statusAreEqual(status,newStatus)) {
			status = newStatus;
			fireValidationStateChangedEvent(new ValidationEvent(status));
		}
	}
	
	
}
