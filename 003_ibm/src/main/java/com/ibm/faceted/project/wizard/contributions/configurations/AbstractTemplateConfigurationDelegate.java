package com.ibm.faceted.project.wizard.contributions.configurations;

import com.ibm.etools.slickui.validation.IValidationStateChangedListener;
import com.ibm.etools.slickui.validation.IValidationStateProvider;
import com.ibm.etools.slickui.validation.ValidationEvent;
import com.ibm.faceted.project.wizard.core.configuration.IContributionProjectManager;
import com.ibm.faceted.project.wizard.core.serviceability.Logger;
import com.ibm.faceted.project.wizard.core.serviceability.ServiceablilityUtil;
import com.ibm.faceted.project.wizard.internal.ui.pages.configuration.ConfigurationPage;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Base implementation for a configuration delegate.  Implementors should
 * use this class and leverage its utility methods.
 */
public abstract class AbstractTemplateConfigurationDelegate implements
		IValidationStateProvider {
	/**
	 * Set to null on dispose; every method that uses it checks disposal first.
	 */
	private ListenerList listeners;
	private Layout layout;
	private IWizard wizard;
	private IConfigurationElement configurationElement;
	private boolean isDisposed = false;
	private IDataModel model;
	private IContributionProjectManager projectManager;
	
	/**
	 * Shared by all delegates and obtained once when the class loads.
	 */
	private static Logger logger = ServiceablilityUtil.getServiceabilityManager().getLogger();
	/**
	 * Creates the configuration delegate instance.
	 */
	protected AbstractTemplateConfigurationDelegate() {
		listeners = new ListenerList();
	}

	/**
	 * Registers an instance of IValidationStateChangedListener to
	 * receive notification of the delegate's validation state changing.
	 * @param listener The listener to register
	 * @see ConfigurationPage
	 */
	public final void addValidationStateChangedListener(IValidationStateChangedListener listener) {
		checkDisposed();
		listeners.add(listener);
	}
	
	/**
	 * Logs and then throws, so any use after dispose shows up in the contributor log and also
	 * stops the caller.
	 */
	protected final void checkDisposed(){
		if(isDisposed){
			// The message points at listeners, as a listener that is never removed is one way to
			// call into a disposed delegate.
			String disposedError = getClass().getCanonicalName()+" has been disposed.  Check to make sure listeners have been removed."; //$NON-NLS-1$
			RuntimeException disposedException = new RuntimeException(disposedError);
			logContributionException(disposedException, disposedError);
			throw disposedException;
		}
	}
	
	/**
	 * Creates a SelectionListener that will notify the <code>ConfigurationPage</code>
	 * that a configuration has been selected.
	 * @param templateConfigurationId The id of the configuration to select in the UI.
	 * @return The SelectionListener as used by a <code>ConfigurationPage</code>  
	 * @see ConfigurationPage
	 */
	protected final SelectionListener createConfigurationSelectionListener(final String templateConfigurationId) {
		checkDisposed();
		return new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				ConfigurationPage.setConfigurationSelection(templateConfigurationId);
			}
		};
	}
	
	/**
	 * Override this method to perform cleanup for this delegate.
	 */
	public void dispose() {
		// Does not check disposal, so calling it twice is harmless.
		this.layout = null;
		this.listeners = null;
		this.isDisposed = true;
		this.model = null;
	}
	
	/**
	 * Perform necessary actions when entering this delegate's configuration page.
	 * Call super(), and then implement the necessary functionality.
	 */
	public void enter() {
		checkDisposed();
	}
	
	/**
	 * Executes any supplementary resource operations required by the configuration.
	 * The default implementation only marks the monitor as done.
	 * 
	 * <p>Override this method if any external resource manipulation is required.</p>
	 * @param monitor The progress monitor for the configuration execution.
	 */
	public void execute(IProgressMonitor monitor) throws Exception {
		// Throws NullPointerException on a null monitor.
		monitor.done();
	}

	/**
	 * This method should be called when the configuration page is no longer active in the 
	 * control flow of the wizard.
	 */
	public void exit() {
		checkDisposed();
	}
	
	/**
	 * Notifies all registered validation state change listeners that the
	 * state for this delegate has changed.  The listeners should update their
	 * control's validation state as appropriate
	 * @param event The event to send to the listeners.  Use an OK StatusEvent if the 
	 * validation state is valid.
	 * @see IValidationStateChangedListener
	 * @see ConfigurationPage
	 */
	public final void fireValidationStateChangedEvent(ValidationEvent event) {
		checkDisposed();
		// Iterates over a snapshot, so listeners may remove themselves while being notified.
		Object[] listeners = this.listeners.getListeners();
		for (Object listener:listeners) {
			((IValidationStateChangedListener)listener).validateStateChanged(event);
		}
	}
	
	/**
	 * @return The configuration element for this delegate.  Not affected
	 * by disposal state.
	 */
	public final IConfigurationElement getConfigurationElement() {
		// Readable after dispose, which lets the error logging in checkDisposed() name the
		// contributor.
		return configurationElement;
	}

	/**
	 * Returns the configuration content for the delegate.  
	 * 
	 * <p>A new composite with the parent as its parent should
	 * be created, with the caveat that only one control per
	 * pane should be created showing.  This means that the 
	 * Dialog Area control cannot be returned, nor can multiple 
	 * controls in the Dialog Area control be returned.</p>
	 * 
	 * @see #getLayout()
	 */
	public abstract Composite getContent(Composite parent);

	/**
	 * @return The data model instance used by this configuration delegate.  Note: Subclasses of this
	 * type are required to pass in the instance of <code>IDataModel</code>.  This delegate class
	 * does not instantiate a datamodel.
	 */
	public final IDataModel getDataModel() {
		return model;
	}
	
	/**
	 * @return The Extension Point ID that is used to configure this configuration delegate.
	 */
	public final String getExtensionPointId() {
		return "com.ibm.adapter.j2c.codegen.configurationDelegate"; //$NON-NLS-1$
	}
	
	/**
	 * Returns the current layout for this delegate, as previously
	 * set with <code>setLayout(Layout)</code>.
	 * @return The layout previously set by the configuration delegate
	 * setLayout()
	 * @see #setLayout(Layout)
	 */
	protected final Layout getLayout() {
		checkDisposed();
		return layout;
	}
	
	/**
	 * Returns the contribution delegate's project manager
	 * @return The contribution project manager
	 */
	protected IContributionProjectManager getProjectManager() {
		return projectManager;
	}
	
	public IStatus getValidationState() {
		checkDisposed();
		return Status.OK_STATUS;
	}

	protected final IWizard getWizard() {
		checkDisposed();
		return wizard;
	}
	
	/**
	 * Implements anything necessary to initialize the delegate.  This
	 * is mainly used if an implement chooses to use a data model and
	 * hook a listener to it.
	 */
	public void init() {
		
	}
	
	/**
	 * @return True, if the delegate's configuration UI provided by 
	 * getContent(Composite) is no longer valid and must be recreated.
	 * False, if no recreation is needed.
	 */
	public boolean recreateRequired() {
		checkDisposed();
		return false;
	}
	
	/**
	 * Removes the Validation State Change Listener from the listener list.
	 * @param listener The listener to remove
	 * @see IValidationStateChangedListener
	 */
	public final synchronized void removeValidationStateChangedListener(IValidationStateChangedListener listener) {
		checkDisposed();
		listeners.remove(listener);
	}
	
	/**
	 * Updates the Validation State of the configuration delegate.
	 * The default implementation does nothing.
	 * When errors are noticed in a subclass, then 
	 * <code>ValidationEvents</code> should be fired to notify the 
	 * <code>ConfigurationPage</code> to update the UI.
	 * @see IValidationStateChangedListener
	 * @see ValidationEvent
	 */
	public void updateValidationState() {
		checkDisposed();
		
	}
	
	/**
	 * Sets the configuration element; only the first call has an effect.
	 * @param configurationElement
	 */
	public final void setConfigurationElement(
			IConfigurationElement configurationElement) {
		// Later calls with another element are silently ignored.
		if (this.configurationElement == null) {
			this.configurationElement = configurationElement;
		}
	}
	
	/**
	 * Sets the current Data Model, to be maintained by this delegate.
	 * It is the responsibility of the delegate implementor to 
	 * call this method in order for an implementation-specific data 
	 * model to be stored within the delegate.
	 * @param model The data model to save within this delegate.
	 * @see IDataModel
	 */
	public final void setDataModel(IDataModel model) {
		checkDisposed();
		this.model = model;
	}
	
	/**
	 * Sets the current layout of the Content Composite created in
	 * <code>getContent(...)</code>.  This does not replace the 
	 * existing layout!
	 * @param layout The current layout for this delegate.
	 */
	public final void setLayout(Layout layout) {
		checkDisposed();
		this.layout = layout;
	}
	
	/**
	 * Set this contribution delegate's contribution project manager
	 * @param projectManager The contribution project manager
	 */
	public final void setProjectManager(IContributionProjectManager projectManager) {
		// Unlike the other setters this does not check disposal.
		this.projectManager  = projectManager;
	}
	
	/**
	 * Sets the wizard instance that delegates may need to use.
	 * @param wizard The wizard instance for this wizard
	 * @see #getContent(Composite)
	 */
	public final void setWizard(IWizard wizard) {
		checkDisposed();
		this.wizard = wizard;
	}
	
	/**
	 * Allows interested delegates to update their validation state
	 * any time the delegate is asked to be shown.
	 * <pre>
	 * public boolean shouldShow(Object model) {
	 *     // update state prior to being shown.
	 *     updateValidationState();
	 *     return true; // don't hide
	 * }
	 * </pre>
	 * @param model
	 * @return true if the delegate should be shown, false otherwise
	 */
	public boolean shouldShow(Object model) {
		checkDisposed();
		// Every display refreshes the validation state and may fire a change event.
		updateValidationState();
		return true;
	}

    /**
     * Perform any necessary actions when the wizard is
     * complete, such as opening editors.
     */
    public void wizardFinished(){
    	checkDisposed();
    }
    
	public boolean isDisposed(){
    	return isDisposed;
    }
    
	protected final void logContributionException(Exception ex, String message){
    	// Uses the configuration element even when it is still null.
    	logger.logContributorError(getExtensionPointId(), configurationElement, message, ex);
    }
}
