/*
 * First wizard page: a project name field bound to the data model beside a table of project
 * templates, with a stacked panel on the right showing the selected template's UI. Choosing a row
 * tells the wizard to change template, then has ProjectTemplateUiManager build a new group, which
 * becomes the stack's top control. The page is also the SelectionListener the manager attaches to
 * its core facet set radio buttons. While the page is shown, the faceted project working copy
 * computes available facets lazily.
 */
package com.ibm.faceted.project.wizard.internal.ui.pages.template;

import com.ibm.faceted.project.wizard.core.datamodel.wtpextensions.FacetedProjectWizardWorkingCopy;
import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSet;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;
import com.ibm.faceted.project.wizard.internal.management.ProjectConfigurationManager;
import com.ibm.faceted.project.wizard.internal.nls.Messages;
import com.ibm.faceted.project.wizard.internal.ui.pages.AbstractWebWizardDataModelWizardPage;
import com.ibm.faceted.project.wizard.ui.FacetedProjectWizard;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;

/**
 * First page of wizard that handles selecting a project template and configuring the name of the project.
 */
public class TemplateSelectionPage extends AbstractWebWizardDataModelWizardPage implements
		ISelectionChangedListener, SelectionListener {
	private TemplateContentProvider templateContentProvider;
	private TableViewer templateTableViewer;
	private Text projectNameText;
	private FacetedProjectWizard wizard;
	private ProjectTemplateUiManager uiManager;
	private Composite stackComposite;
	private StackLayout stackLayout;
	private Label nameLabel;
	private ProjectConfigurationManager projectConfigurationManager;
	private static final String TEMPLATE_SELECTION_PAGE_HELP = "com.ibm.adapter.j2c.codegen.templateSelectionPageHelp"; //$NON-NLS-1$
	
	public TemplateSelectionPage(IDataModel model, String pageName, IFacetedProjectWorkingCopy projectFacetWorkingCopy) {
		super(model, pageName, projectFacetWorkingCopy);
	}

	private void createNameControls(Composite baseComposite) {
		// Built here because createTemplateControls, called next, hands it to the table viewer;
		// building it reads every category and template from the wizard.
		templateContentProvider = new TemplateContentProvider(wizard);
		nameLabel = new Label(baseComposite, SWT.NONE);
		nameLabel.setText(Messages.TemplateSelectionPage_ProjectName);
		projectNameText = new Text(baseComposite, SWT.BORDER);
		GridData gData = new GridData(GridData.FILL_HORIZONTAL);
		projectNameText.setLayoutData(gData);
		// The property is named by a literal string, which must match the one
		// getValidationPropertyNames returns for the name to be validated.
		synchHelper.synchText(projectNameText,
				"IFacetDataModelProperties.FACET_PROJECT_NAME", null);
	}

	private void createTemplateControls(Composite baseComposite) {
		Label templateLabel = new Label(baseComposite, SWT.NONE);
		GridData gData = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		gData.horizontalSpan = 2;
		gData.verticalIndent = 10;
		templateLabel.setLayoutData(gData);
		templateLabel.setText(Messages.TemplateSelectionPage_ProjectTemplates);

		SashForm templateComposite = new SashForm(baseComposite, SWT.HORIZONTAL);
		gData = new GridData(GridData.FILL_BOTH);
		gData.horizontalSpan = 2;
		// Indenting by the name label's width plus 5 pixels lines the template table up roughly
		// with the name field in the second column.
		gData.horizontalIndent = nameLabel.computeSize(-1, -1).x + 5;
		gData.widthHint = 550;
		gData.heightHint = 380;
		templateComposite.setLayoutData(gData);

		GridLayout templatesLayout = new GridLayout(2, false);
		templatesLayout.marginHeight = 0;
		templatesLayout.marginWidth = 0;
		templateComposite.setLayout(templatesLayout);

		this.templateTableViewer = new TableViewer(new Table(templateComposite, SWT.FULL_SELECTION | SWT.BORDER));
		TableColumn column = new TableColumn(templateTableViewer.getTable(), SWT.NONE);
		column.setResizable(true);
		gData = new GridData(GridData.FILL_VERTICAL);
		gData.widthHint = 200;
		templateTableViewer.getControl().setLayoutData(gData);
		templateTableViewer.setContentProvider(this.templateContentProvider);
		templateTableViewer.setLabelProvider(new TemplateLabelProvider(wizard));
		templateTableViewer.addSelectionChangedListener(this);
		// The content provider ignores this input and returns its prebuilt array; setting it is
		// what makes the viewer ask for the elements.
		templateTableViewer.setInput(this.projectFacetWorkingCopy);
		templateTableViewer.refresh();
		
		TableLayout tlayout = new TableLayout();
		// A single column with weight 100 stretches the one column across the table's full width.
		tlayout.addColumnData(new ColumnWeightData(100, false));
		templateTableViewer.getTable().setLayout(tlayout);
		
		// Holds one group per template shown so far; StackLayout displays only its topControl,
		// which updateTemplateUI sets.
		stackComposite = new Composite(templateComposite, SWT.NONE);
		this.stackLayout = new StackLayout();
		this.stackLayout.marginHeight = 0;
		this.stackLayout.marginWidth = 0;
		stackComposite.setLayout(stackLayout);
		gData = new GridData(GridData.FILL_BOTH);
		gData.horizontalIndent = 0;
		gData.verticalIndent = 0;
		stackComposite.setLayoutData(gData);

		templateComposite.setWeights(new int[] { 35, 65 });
	}

	@Override
	protected Composite createTopLevelComposite(Composite parent) {
		// Needs the wizard to be a FacetedProjectWizard, otherwise this cast throws; the page
		// passes itself to the UI manager as the radio button listener.
		wizard = (FacetedProjectWizard) getWizard();
		this.uiManager = new ProjectTemplateUiManager(wizard, this);
		
		setTitle(wizard.getTemplateSelectionPageTitle());
		setDescription(wizard.getTemplateSelectionPageDescription());
				
		// Source of the current template and core facet set, which the selection methods below
		// compare against and pass on.
		this.projectConfigurationManager = ProjectConfigurationManager.getInstance(wizard);
		
		Composite baseComposite = new Composite(parent, SWT.NONE);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(baseComposite, TEMPLATE_SELECTION_PAGE_HELP);
		baseComposite.setLayout(new GridLayout(2, false));
		GridData gData = new GridData(GridData.FILL_BOTH);
		baseComposite.setLayoutData(gData);

		createNameControls(baseComposite);
		createTemplateControls(baseComposite);
		
		projectNameText.setFocus();
		
		setImageDescriptor(wizard.getWizardBannerImageDescriptor());
		
		return baseComposite;
	}
	
	@Override
	public void dispose() {
		super.dispose();
		// Releases the content provider's element array after the page's own controls are
		// disposed.
		templateContentProvider.dispose();
	}
	
	@Override
	protected void enter() {
		FacetedProjectWizardWorkingCopy enhancedWorkingCopy = (FacetedProjectWizardWorkingCopy)this.projectFacetWorkingCopy;
		// Turned on at every entry; exit computes the facets once and turns it off again.
		enhancedWorkingCopy.setCalculateAvailableFacetsLazyMode(true);
		
		boolean isFirstEnter = isFirstTimeToPage();
		if (isFirstEnter){
			Shell shell = getShell();
			if (shell != null)
			{
				Composite shellParent = shell.getParent();
				// Only on the first visit the shell is sized to 600x600 and centred over its
				// parent; e.g. a parent at (100, 50) sized 1000x800 puts the shell at (300, 150).
				Point currentWizardSize = new Point(600, 600);
				if(shellParent != null)
				{
					Point parentLocation = shellParent.getLocation();
					Point parentSize = shellParent.getSize();

					if ((parentLocation != null) && (parentSize != null)) {
						Point location = new Point(parentLocation.x
								+ (parentSize.x - currentWizardSize.x) / 2, parentLocation.y
								+ (parentSize.y - currentWizardSize.y) / 2);
						shell.setLocation(location);
					}
				}
			    shell.setSize(currentWizardSize);
			}

			// Also first-visit only, before the superclass's enter handling runs.
			wizard.refreshConfigurationDelegatesValidation();
		}
		
		super.enter();
	}
	
	@Override
	protected void exit() {
		FacetedProjectWizardWorkingCopy enhancedWorkingCopy = (FacetedProjectWizardWorkingCopy)this.projectFacetWorkingCopy;
		
		// calculate the available facets before leaving lazy mode
		enhancedWorkingCopy.getAvailableFacets();
		enhancedWorkingCopy.setCalculateAvailableFacetsLazyMode(false);
		
		super.exit();
	}
	
	@Override
	public String[] getValidationPropertyNames() {
		return new String[] { "IFacetDataModelProperties.FACET_PROJECT_NAME" };
	}

	/**
	 * Reuses the template the configuration manager already holds, or else selects the table's
	 * first row and reads it back. Either way the wizard is told the template and the right panel
	 * is built with the manager's current core facet set.
	 */
	public void initializeFirstSelection() {
		IProjectTemplate projectTemplate = projectConfigurationManager.getProjectTemplate();
		if (projectTemplate != null) {
			templateTableViewer.setSelection(new StructuredSelection(projectTemplate));
		}
		else {
			templateTableViewer.setSelection(new StructuredSelection(templateTableViewer.getElementAt(0)));
			
			IStructuredSelection selection = (IStructuredSelection)templateTableViewer.getSelection();
			if (!selection.isEmpty())
				projectTemplate = (IProjectTemplate)selection.getFirstElement();
		}
		
		wizard.changeProjectTemplate(projectTemplate);
		updateTemplateUI(projectTemplate, projectConfigurationManager.getCoreFacetSet());
	}
	
	public void selectionChanged(SelectionChangedEvent event) {
		IStructuredSelection selection = (IStructuredSelection)templateTableViewer.getSelection();
		if (!selection.isEmpty()) {
			IProjectTemplate newTemplate = (IProjectTemplate)selection.getFirstElement();
			IProjectTemplate oldTemplate = projectConfigurationManager.getProjectTemplate();
			
			// Reselecting the current template does nothing, so its panel and core facet set
			// choice are kept.
			if (!newTemplate.equals(oldTemplate)) {
				wizard.changeProjectTemplate(newTemplate);
				// The core facet set is read after changeProjectTemplate, so it is whatever the
				// manager holds once the wizard has switched templates.
				updateTemplateUI(newTemplate, projectConfigurationManager.getCoreFacetSet());
			}
		}
	}

	private void updateTemplateUI(IProjectTemplate newTemplate, ICoreFacetSet newModel) {
		Composite currentTemplateComposite = uiManager.switchProjectTemplate(stackComposite, newTemplate, newModel);
		stackLayout.topControl = currentTemplateComposite;
		// Laying out the stack's parent with all descendants makes the newly built group get sized
		// and shown.
		stackComposite.getParent().layout(true, true);
	}
	
	public void widgetDefaultSelected(SelectionEvent e) {
		// Treated the same as a normal selection.
		widgetSelected(e);
	}
	
	public void widgetSelected(SelectionEvent e) {
		// Only the manager's core facet set radio buttons carry this listener, so the widget is a
		// Button whose set the manager's map supplies.
		wizard.changeCoreFacetSet(uiManager.getCoreFacetSet((Button)e.widget));
	}
}
