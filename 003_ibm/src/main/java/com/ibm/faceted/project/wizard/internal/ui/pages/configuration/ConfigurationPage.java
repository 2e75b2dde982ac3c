package com.ibm.faceted.project.wizard.internal.ui.pages.configuration;

import com.ibm.etools.slickui.internal.SingleTableColumnMaximizer;
import com.ibm.etools.slickui.internal.SlickControlLabelProvider;
import com.ibm.etools.slickui.validation.DefaultValidationDecorationProvider;
import com.ibm.etools.slickui.validation.IValidationStateChangedListener;
import com.ibm.etools.slickui.validation.ValidationEvent;
import com.ibm.faceted.project.wizard.contributions.configurations.AbstractTemplateConfigurationDelegate;
import com.ibm.faceted.project.wizard.contributions.configurations.ui.slickui.WizardPageSlickControlDescriptor;
import com.ibm.faceted.project.wizard.contributions.configurations.ui.slickui.WizardPageSlickControlProvider;
import com.ibm.faceted.project.wizard.internal.ui.pages.AbstractWebWizardDataModelWizardPage;
import com.ibm.faceted.project.wizard.ui.FacetedProjectWizard;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;

/**
 * Second page of the wizard: the list of the configurations (slick UI descriptors) that apply
 * to the selected template and programming model, with the controls of the selected one beside
 * it. The page is complete while no configuration reports an error.
 */
public class ConfigurationPage extends AbstractWebWizardDataModelWizardPage implements IValidationStateChangedListener {

	/**
	 * Id of the configuration to show; set by the wizard and by the delegates' selection
	 * listeners, and kept while the list is rebuilt.
	 */
	private static String configurationSelection;

	/** The page the static selection goes to. */
	private static ConfigurationPage currentPage;

	private FacetedProjectWizard wizard;
	private TableViewer viewer;
	private Label descriptionLabel;
	private Composite stackComposite;
	private StackLayout stackLayout;
	private WizardPageSlickControlDescriptor selectedDescriptor;
	private final Set<WizardPageSlickControlProvider> initializedProviders = new HashSet<WizardPageSlickControlProvider>();
	private final IPropertyChangeListener providerValidationListener = new IPropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent event) {
			updateValidationState();
		}
	};

	public ConfigurationPage(IDataModel model, String pageName, IFacetedProjectWorkingCopy projectFacetWorkingCopy) {
		super(model, pageName, projectFacetWorkingCopy);
		// The page built last takes the static slot, and setConfigurationSelection reaches only
		// that page.
		currentPage = this;
	}

	/**
	 * Selects the configuration with the given id, now if the page shows it, else when the page
	 * next refreshes its configurations.
	 */
	public static void setConfigurationSelection(String configurationId) {
		// The id is stored first so that a page not yet built, or one refreshed later, still picks
		// it up in refreshConfigurations.
		configurationSelection = configurationId;
		ConfigurationPage page = currentPage;
		// The viewer exists only after createTopLevelComposite has run, and its control may
		// already be disposed along with the dialog.
		if (page != null && page.viewer != null && !page.viewer.getControl().isDisposed()) {
			WizardPageSlickControlDescriptor descriptor = page.wizard.getDescriptorForTemplateConfiguration(configurationId);
			if (descriptor != null) {
				// This fires the selection listener, which calls show. An unknown id gives a null
				// descriptor and leaves the view as it is, but the id stays stored.
				page.viewer.setSelection(new StructuredSelection(descriptor), true);
			}
		}
	}

	@Override
	protected Composite createTopLevelComposite(Composite parent) {
		wizard = (FacetedProjectWizard) getWizard();
		setTitle(wizard.getWindowTitle());
		setImageDescriptor(wizard.getWizardBannerImageDescriptor());

		SashForm sash = new SashForm(parent, SWT.HORIZONTAL);
		sash.setLayoutData(new GridData(GridData.FILL_BOTH));

		viewer = new TableViewer(sash, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER);
		// The table has a single column, stretched to the table's width, so each label fills its
		// row.
		new TableColumn(viewer.getTable(), SWT.NONE);
		new SingleTableColumnMaximizer(viewer.getTable());
		viewer.setContentProvider(new ConfigurationPageProvider(wizard));
		viewer.setLabelProvider(new SlickControlLabelProvider(new DefaultValidationDecorationProvider()));
		viewer.addFilter(new ViewerFilter() {
			public boolean select(Viewer v, Object parentElement, Object element) {
				// Descriptors that are disabled for the current model are hidden, and every
				// refresh applies the filter again.
				return ((WizardPageSlickControlDescriptor) element).isEnabled(model);
			}
		});
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				Object element = ((IStructuredSelection) event.getSelection()).getFirstElement();
				// An empty selection leaves the controls that are shown now in place.
				if (element != null) {
					show((WizardPageSlickControlDescriptor) element);
				}
			}
		});

		Composite detail = new Composite(sash, SWT.NONE);
		detail.setLayout(new GridLayout(1, false));
		descriptionLabel = new Label(detail, SWT.WRAP);
		descriptionLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		stackComposite = new Composite(detail, SWT.NONE);
		stackLayout = new StackLayout();
		stackComposite.setLayout(stackLayout);
		stackComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// The list takes 30 parts of the width and the controls take 70.
		sash.setWeights(new int[] { 30, 70 });
		// The input is set last, so the provider runs with the filter and the listener already
		// attached.
		viewer.setInput(wizard);
		return sash;
	}

	/**
	 * Shows the controls of the descriptor; the delegate shown before is told it was left.
	 */
	private void show(WizardPageSlickControlDescriptor descriptor) {
		// Selecting the same descriptor again does not exit and re-enter its delegate.
		if (descriptor == selectedDescriptor) {
			return;
		}
		// The delegate that was shown is exited before the next one is entered, so two delegates
		// are never active at once.
		if (selectedDescriptor != null && !selectedDescriptor.isDisposed() && selectedDescriptor.getConfigurationDelegate() != null) {
			selectedDescriptor.getConfigurationDelegate().exit();
		}
		selectedDescriptor = descriptor;
		configurationSelection = descriptor.getId();
		WizardPageSlickControlProvider provider = descriptor.getControlProvider();
		// add returns false for a provider that was seen before, so each provider's controls are
		// created once and it gets only one listener.
		if (initializedProviders.add(provider)) {
			provider.initialize(stackComposite, model);
			provider.addValidationListener(providerValidationListener);
		}
		stackLayout.topControl = provider.getContents(stackComposite);
		String description = descriptor.getDescription();
		descriptionLabel.setText(description != null ? description : ""); //$NON-NLS-1$
		AbstractTemplateConfigurationDelegate delegate = descriptor.getConfigurationDelegate();
		if (delegate != null) {
			delegate.enter();
		}
		// Both flags are true so that the new top control and the wrapped description are measured
		// again.
		stackComposite.getParent().layout(true, true);
	}

	/**
	 * Rebuilds the list from the wizard's current descriptors and shows the selected
	 * configuration, or the first one if it is gone.
	 */
	public void refreshConfigurations() {
		if (viewer == null || viewer.getControl().isDisposed()) {
			return;
		}
		// A disposed descriptor is dropped without calling exit, and its controls are taken off
		// the stack.
		if (selectedDescriptor != null && selectedDescriptor.isDisposed()) {
			selectedDescriptor = null;
			stackLayout.topControl = null;
		}
		// Providers that no longer belong to the wizard's descriptors are forgotten, so if one
		// returns it is initialized again.
		initializedProviders.retainAll(currentProviders());
		viewer.refresh();
		WizardPageSlickControlDescriptor target = wizard.getDescriptorForTemplateConfiguration(configurationSelection);
		// The page falls back to the first visible row when the stored id has no descriptor or
		// that descriptor is disabled. The row is null when the table is empty.
		if (target == null || !target.isEnabled(model)) {
			Object first = viewer.getElementAt(0);
			target = (WizardPageSlickControlDescriptor) first;
		}
		if (target != null) {
			viewer.setSelection(new StructuredSelection(target), true);
			// If the selection listener has already shown the target, show returns at once.
			show(target);
		}
		else {
			stackLayout.topControl = null;
			descriptionLabel.setText(""); //$NON-NLS-1$
			stackComposite.layout();
		}
		updateValidationState();
	}

	private Set<WizardPageSlickControlProvider> currentProviders() {
		Set<WizardPageSlickControlProvider> providers = new HashSet<WizardPageSlickControlProvider>();
		WizardPageSlickControlDescriptor[] descriptors = wizard.getSlickControlDescriptors();
		for (int i = 0; descriptors != null && i < descriptors.length; i++) {
			providers.add(descriptors[i].getControlProvider());
		}
		return providers;
	}

	/**
	 * Shows the most severe state of the enabled configurations; an error keeps the page
	 * incomplete.
	 */
	public void updateValidationState() {
		// worst stays null while every enabled configuration is OK.
		IStatus worst = null;
		String title = null;
		WizardPageSlickControlDescriptor[] descriptors = wizard != null ? wizard.getSlickControlDescriptors() : null;
		for (int i = 0; descriptors != null && i < descriptors.length; i++) {
			WizardPageSlickControlDescriptor descriptor = descriptors[i];
			if (descriptor.isDisposed() || !descriptor.isEnabled(model)) {
				continue;
			}
			IStatus status = descriptor.getControlProvider().getValidationState();
			// The comparison is strictly greater, so among equal severities the first descriptor
			// in order supplies the message. For example, WARNING (2) followed by ERROR (4) ends
			// with ERROR.
			if (!status.isOK() && (worst == null || status.getSeverity() > worst.getSeverity())) {
				worst = status;
				title = descriptor.getTitle();
			}
		}
		// Only an error makes the page incomplete. Any other non-OK state, INFO included, is shown
		// as a warning.
		if (worst != null && worst.getSeverity() == IStatus.ERROR) {
			setErrorMessage(title + ": " + worst.getMessage()); //$NON-NLS-1$
			setPageComplete(false);
		}
		else {
			setErrorMessage(null);
			setMessage(worst != null ? title + ": " + worst.getMessage() : null, worst != null ? WARNING : NONE); //$NON-NLS-1$
			setPageComplete(true);
		}
		if (viewer != null && !viewer.getControl().isDisposed()) {
			// The labels are refreshed too, so the decorations show the new states.
			viewer.refresh(true);
		}
	}

	@Override
	protected void validatePage() {
		updateValidationState();
	}

	public void validateStateChanged(ValidationEvent event) {
		updateValidationState();
	}

	/**
	 * @return the size the page needs to show its list and the selected controls
	 */
	public Point computeSize() {
		Control control = getControl();
		// Passing true discards cached sizes, so the size reflects the controls shown now.
		return control.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
	}

	@Override
	protected void enter() {
		super.enter();
		// Coming back to the page re-enters the delegate that was selected when the page was left.
		if (selectedDescriptor != null && !selectedDescriptor.isDisposed() && selectedDescriptor.getConfigurationDelegate() != null) {
			selectedDescriptor.getConfigurationDelegate().enter();
		}
	}

	@Override
	protected void exit() {
		// The delegate exits before the page does, which is the reverse of enter.
		if (selectedDescriptor != null && !selectedDescriptor.isDisposed() && selectedDescriptor.getConfigurationDelegate() != null) {
			selectedDescriptor.getConfigurationDelegate().exit();
		}
		super.exit();
	}

	@Override
	public String[] getValidationPropertyNames() {
		// Validation comes from the providers' listeners and not from data model properties.
		return new String[0];
	}

	@Override
	public void dispose() {
		// The static slot is cleared only if no newer page has taken it.
		if (currentPage == this) {
			currentPage = null;
		}
		// The listener is detached from every provider this page registered it on.
		for (WizardPageSlickControlProvider provider : initializedProviders) {
			provider.removeValidationListener(providerValidationListener);
		}
		initializedProviders.clear();
		selectedDescriptor = null;
		super.dispose();
	}
}
