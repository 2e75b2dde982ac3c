package com.ibm.faceted.project.wizard.ui;

import com.ibm.adapter.j2c.internal.CodegenPlugin;
import com.ibm.faceted.project.wizard.contributions.configurations.AbstractTemplateConfigurationDelegate;
import com.ibm.faceted.project.wizard.contributions.configurations.DefaultDataModelBasedWizardPageConfigurationDelegate;
import com.ibm.faceted.project.wizard.contributions.configurations.DefaultWizardPageConfigurationDelegate;
import com.ibm.faceted.project.wizard.contributions.configurations.ui.slickui.DefaultSlickUiDescriptorComparator;
import com.ibm.faceted.project.wizard.contributions.configurations.ui.slickui.WizardPageSlickControlDescriptor;
import com.ibm.faceted.project.wizard.core.configuration.IContributionProjectManager;
import com.ibm.faceted.project.wizard.core.datamodel.wtpextensions.FacetedProjectWizardDataModelProvider;
import com.ibm.faceted.project.wizard.core.internal.management.extensionpts.DefaultCoreFacetSetApprover;
import com.ibm.faceted.project.wizard.core.internal.management.extensionpts.WizardLevelExtensionPointManager;
import com.ibm.faceted.project.wizard.core.internal.util.WebProjectFacetUtil;
import com.ibm.faceted.project.wizard.core.management.FacetSetUtil;
import com.ibm.faceted.project.wizard.core.management.IExtensionPointManager;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IConfigurationDelegate;
import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSet;
import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSetApprover;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IFacetRange;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;
import com.ibm.faceted.project.wizard.core.management.extensionpts.ITemplateCategory;
import com.ibm.faceted.project.wizard.core.serviceability.Debugger;
import com.ibm.faceted.project.wizard.core.serviceability.Logger;
import com.ibm.faceted.project.wizard.core.serviceability.ServiceabilityManager;
import com.ibm.faceted.project.wizard.core.serviceability.ServiceablilityUtil;
import com.ibm.faceted.project.wizard.core.serviceability.Tracer;
import com.ibm.faceted.project.wizard.core.serviceability.Tracer.TraceType;
import com.ibm.faceted.project.wizard.internal.management.ProjectConfigurationManager;
import com.ibm.faceted.project.wizard.internal.management.WizardImageManager;
import com.ibm.faceted.project.wizard.internal.management.extensionpts.DelegateUtil;
import com.ibm.faceted.project.wizard.internal.management.extensionpts.comparator.DefaultCoreFacetSetComparator;
import com.ibm.faceted.project.wizard.internal.management.extensionpts.comparator.DefaultProjectTemplateComparator;
import com.ibm.faceted.project.wizard.internal.management.extensionpts.comparator.DefaultTemplateCategoryComparator;
import com.ibm.faceted.project.wizard.internal.nls.Messages;
import com.ibm.faceted.project.wizard.internal.ui.pages.configuration.ConfigurationPage;
import com.ibm.faceted.project.wizard.internal.ui.pages.template.DefaultProjectTemplateUIProvider;
import com.ibm.faceted.project.wizard.internal.ui.pages.template.TemplateSelectionPage;
import com.ibm.faceted.project.wizard.management.IProjectConfigurationManager;

import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFrameworkException;
import org.eclipse.wst.common.project.facet.core.IActionDefinition;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProject.Action;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent.Type;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectListener;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.common.project.facet.ui.IFacetWizardPage;
import org.eclipse.wst.common.project.facet.ui.IWizardContext;
import org.eclipse.wst.common.project.facet.ui.ProjectFacetsUiManager;
import org.eclipse.wst.common.project.facet.ui.internal.FacetsSelectionDialog;
import org.eclipse.wst.web.internal.DelegateConfigurationElement;
import org.eclipse.wst.web.ui.internal.WSTWebUIPlugin;

/**
 * <p/><b>EXPERIMENTAL</b>: This class or interface has been added as part of a work in progress.  There is no guarantee that this
 * API will work or that it will remain the same.  Please do not use this API without consulting with the team.</p>
 */
public abstract class FacetedProjectWizard extends Wizard implements INewWizard,
                                                          IFacetProjectCreationDataModelProperties,
                                                          IFacetedProjectListener,
                                                          IContributionProjectManager,
                                                          ControlListener {

	/**
	 * enum used to make code easier to read
	 */
    private enum UiChange {
    	 /** The wizard pages changed, so just the pages in the UI need to change **/
         WIZARD_PAGE,
         /** Some of the wizard descriptors changed, so just the descriptor UI needs to change **/
         DESCRIPTOR,
         /**
          * Both the descriptors and the pages changed, so the entire UI needs to change.  Only changing pages is
          * not enough because we need to refresh the configuration page.
          */
         BOTH,
         /** Nothing changed **/
         NONE;
    }

	/**
	 * separate items in a list (e.g value0,value1,value2)
	 */
	private static String LIST_SEPERATOR = ",";

	/**
	 * separate keys and it's values in a map
	 */
	private static String KEY_VALUE_DELIMITOR = ":";

    /**
     * Name of the template selection page
     */
    private static String TEMPLATE_SELECTION_PAGE="template.selection.page"; //$NON-NLS-1$

    /**
     * Name of the wizard configuration page
     */
    private static String TEMPLETE_CONFIGURATION_PAGE="configuration.page"; //$NON-NLS-1$

	/** Key used to get the cached Core Facet Set value from the dialog settings */
	private static String DIALOG_SETTING_KEY_CORE_FACET_SET = "coreFacetSet";

	/** Key used to get the cached Project Template value from the dialog settings */
	private static String DIALOG_SETTING_KEY_PROJECT_TEMPLATE = "projectTemplate";

	/** Key used to get the cached Runtime value from the dialog settings */
	private static String DIALOG_SETTING_KEY_RUNTIME = "primaryRuntime";

    /** Key used to get the cached project facet versions from the dialog settings */
    private static String DIALOG_SETTING_KEY_PROJECT_FACETS = "projectFacets";

    private static String EMPTY = "";

    /**
     * Prefix of the dialog settings section of this wizard.  This is paired with the wizard id when used.
     *
     *  e.g.,  FACETED_PROJECT_WIZARD_SETTINGS + "." + id
     */
    private static String FACETED_PROJECT_WIZARD_SETTINGS = "com.ibm.adapter.j2c.codegenFacetedProjectWizard";

	/** Data model used by this wizard */
	private IDataModel model = null;

    /**
     * Working copy of the faceted project held by the wizard data model
     */
     private IFacetedProjectWorkingCopy fpjwc;

    /**
     * The current Wizard size.  Used for re-sizings issues.
     */
    private Point currentWizardSize = new Point(575, 575);
    /**
     * The second wizard page for choosing configurations.  (The first one is the TemplateSelectionPage)
     */
    private ConfigurationPage configurationPage;

	/**
	 * Wizard page used for selecting a project template, core facet set, and runtime.
	 */
	private TemplateSelectionPage templateSelectionPage;

	/** Layout of the parent SWT composite */
	private Layout layout;

	/**
	 * The Serviceability Manager.  Used when logging errors, tracing, and debugging.
	 */
	private ServiceabilityManager serviceabilityManger;

	/**
	 * Used to trace the activity of the wizard
	 */
	private Tracer tracer;

	/**
	 * Used to log error and warning messages
	 */
	private Logger logger;

	/**
	 * Used to log debug messages
	 */
	private Debugger debugger;

	/**
	 * Contains all of the configuration delegates for this wizard. Not all of them
	 * will be enabled.  This set will contain the enabled and disabled one.
	 */
	private Set<IConfigurationDelegate> allTemplateConfigurations;

    /**
     * Contains a sorted array of the descriptors.
     */
    private WizardPageSlickControlDescriptor[] cachedDescriptors;

	/**
	 * Map used to cache the wizard page descriptor for
	 * IConfigurationDelegate objects.   This map ONLY contains enabled wizard descriptors.
	 */
	private Map<IConfigurationDelegate, WizardPageSlickControlDescriptor> cachedDescriptorsMap;

	/**
	 * Map of wizard page class names to the created wizard pages.  Used for wrapped and legacy wizard pages.
	 */
	private Map<String, IFacetWizardPage> cachedWizardPages;

	/**
	 * Map used to associate the facet version with its wizard pages.  Multiple pages can map
	 * to one facet.
	 */
	private Map<IProjectFacetVersion, List<IFacetWizardPage>> facetToPagesMap;

	/**
	 * Map used to associate the IFacetWizardPage with its config object.
	 */
	private Map<IFacetWizardPage, Object> facetPageToConfigMap;

	/**
	 * Map used to associate the IFacetWizardPage with its facet id from the underlying model.
	 * This is necessary because we do not get the facet id from the model for wizard pages in this class.
	 */
	private Map<IFacetWizardPage, String> facetPageToFacetIdMap;

    /**
     * Map used to associate the wizard page class name with its IConfigurationDelegate.  This map only contains entries
     * for wizard pages that are wrapped by a configuration delegate.
     */
    private Map<String, IConfigurationDelegate> wizardPageToConfiguration;

    /**
     * List which contains all wizard pages.  This includes the descriptors.  There can be some UI which is not backed
     * by a wizard page.   This list is what we use to get the next and previous button to work properly.  This is
     * used because we cannot just use the list of IWizardPage objects since we have some wizard descriptors which
     * do not have actual wizard pages (but instead they have a corresponding composite).  The parent container
     * is the container for every one of these pages and composites.  Therefore, we should have one comprehensive list
     * to be used when the next button is pressed.
     *
     */
    private List<IWizardPage> wizardPagesForNextButton;

    /**
     * The parent SWT container.  All wizard pages use this as
     * it's parent.
     */
    private Composite pageContainer;

    /**
     * Allows page instances to access this wizard
     */
    private SlickUIWizardContext wizardContext;

	/** Used to disable event handling so that we do not do unnecessary work after change events have occurred */
	private volatile boolean silenceEvents = false;

	/** Set while the UI is being refreshed so that the refresh is not re-entered */
	private volatile boolean refreshingUI = false;

	/**
	 * Manages project template selection, Technology Stack selection,
	 * Facet selection, and holds the Default Core Facet Set map.
	 */
	private ProjectConfigurationManager projectConfigurationManager;

	/**
	 * Class which manages the extension points for this wizard.  Not that this class allows us
	 * to quickly load all the extension points for this wizard.  However, they are not loaded until
	 * they are accessed.
	 */
	private WizardLevelExtensionPointManager wizardLevelExtPtMgr;

	/** flag used to indicate whether the wizard pages have been created */
	private boolean initComplete = false;

	/**
	 * Sorts the core facet set for the UI
	 */
	private Comparator<ICoreFacetSet> defaultCoreFacetSetComparator;
	/**
	 * Sorts the project template for the ui.
	 */
	private Comparator<IProjectTemplate> defaultProjectTemplateComparator;

    /**
     *  Sorts Template Categories for the UI.
     */
    private Comparator<ITemplateCategory> defaultTemplateCategoryComparator;

    /**
     * Approves the core facet sets of the project templates.
     */
    private ICoreFacetSetApprover defaultCoreFacetSetApprover;

    /**
     * Sorts the configurations for the ui.
     */
    private Comparator<WizardPageSlickControlDescriptor> defaultSlickUiDescriptorComparator;

    /**
     * When set, the navigation buttons skip the configuration page because it has no configurations.
     */
    private boolean skipConfigurationPage;

    private IProjectTemplateUIProvider defaultProjectTemplateUIProvider;
    /**
     * Options which allow client code to customize the wizard.
     */
    private FacetedProjectWizardOptions wizardOptions;

    private WizardImageManager imageManager;
	/**
	 * Constructor for FacetedProjectWizard object.
	 */
	public FacetedProjectWizard() {
		super();
		model = createDataModel();
		wizardOptions = new FacetedProjectWizardOptions();
		defaultCoreFacetSetComparator = new DefaultCoreFacetSetComparator();
		defaultProjectTemplateComparator=  new DefaultProjectTemplateComparator();
        defaultTemplateCategoryComparator = new DefaultTemplateCategoryComparator();
		defaultSlickUiDescriptorComparator = new DefaultSlickUiDescriptorComparator();
		defaultCoreFacetSetApprover = new DefaultCoreFacetSetApprover();
		defaultProjectTemplateUIProvider = new DefaultProjectTemplateUIProvider();

		setNeedsProgressMonitor(true);

      setForcePreviousAndNextButtons(true);

      // The working copy comes from the data model created on the line above, so createDataModel
      // has to supply it.
      fpjwc = (IFacetedProjectWorkingCopy) model.getProperty("IFacetProjectCreationDataModelProperties.FACETED_PROJECT_WORKING_COPY");

      // getId is abstract and is called here from the constructor, before the subclass's fields
      // are initialized, so it must not depend on them.
      wizardLevelExtPtMgr = new WizardLevelExtensionPointManager(getId());
      this.projectConfigurationManager = ProjectConfigurationManager.getInstance(this);

        /*
         * The dialog settings are kept in a section per wizard id, so that different
         * wizards do not share their settings.
         */
        IDialogSettings workbenchSettings = CodegenPlugin.getDefault().getDialogSettings();
        // Settings are kept per wizard id, so different subclasses do not share their cached
        // selections.
        String wizardKey = FACETED_PROJECT_WIZARD_SETTINGS + "." + getId(); //$NON-NLS-1$
        IDialogSettings wizardSettings = workbenchSettings.getSection(wizardKey);
        if (wizardSettings == null) {
            wizardSettings = workbenchSettings.addNewSection(wizardKey);
        }
        setDialogSettings(wizardSettings);
	}

	/************************************************************************************************
	 * Begin: IContributionProjectManager
	 ***********************************************************************************************/

    /**
     * Adds the given facet version and applies the change to the models.
     */
    @Override
    public IStatus addFacetVersion( final IProjectFacetVersion facetVersion) {
        final IStatus status = this.projectConfigurationManager.addFacetVersion( facetVersion );
        if( status.getSeverity() != IStatus.ERROR ) {
            applyFacetChangesToModels(false, false);
        }
        return status;

    }

    /**
     * @see org.eclipse.jface.wizard.Wizard#addPages()
     */
    @Override
    public synchronized void addPages() {
        try {
            // Initialize fields used to manage extension points, datamodels, and wizard pages.
            init();
            this.tracer.trace(TraceType.WIZARD, "Loading faceted project wizard"); //$NON-NLS-1$
            // Create the base pages which shows:  The project template, core facet set, and runtime
            this.templateSelectionPage = new TemplateSelectionPage(getDataModel(), TEMPLATE_SELECTION_PAGE, fpjwc );
            // Create the configuration page.
            this.configurationPage = new ConfigurationPage(getDataModel(), TEMPLETE_CONFIGURATION_PAGE, fpjwc);
            // Only facet and runtime events are listened to; handleEvent reacts to
            // PROJECT_MODIFIED and PRIMARY_RUNTIME_CHANGED.
            fpjwc.addListener(this, Type.PROJECT_MODIFIED, Type.PRIMARY_RUNTIME_CHANGED, Type.TARGETED_RUNTIMES_CHANGED );
            // Add the base pages.
            addPage(this.templateSelectionPage);
            addPage(this.configurationPage);

            // Register the base pages for the navigation buttons.  The remaining pages are added after the UI is created.
            this.wizardPagesForNextButton.add(this.templateSelectionPage);
            this.wizardPagesForNextButton.add(this.configurationPage);

            // Do not skip the configuration page initially.
            skipConfigurationPage = false;
        } catch (CoreException e) {
			String message = "Failed to load wizard due to configuration errors: " + this.getClass().getCanonicalName();
	        this.logger.logError(message, e);
			// A configuration error is logged and then rethrown unchecked, because addPages cannot
			// throw a checked exception.
			throw new RuntimeException(message, e);
        }
    }

    /**
     * Adds a listener to the faceted project working copy.
     */
    @Override
    public void addWorkingCopyListener(final IFacetedProjectListener listener, final IFacetedProjectEvent.Type ... types) {
        this.fpjwc.addListener(listener, types);
    }

	/**
	 * Applies the facet changes of the project configuration manager to the working copy and updates the validation
	 * state of the configuration page.  This method does not create/remove any UI elements like wizard pages.  Those
	 * are all created or removed in {@link #refreshUI}.
	 *
	 * @param fireChangeEvents If <b>true</b>, then the {@link #updateDataModelActionConfigObjects} method will be called,
	 *        which causes change events to be fired.
	 * @param coreFacetSetChanged whether the core facet set changed
	 */
	private void applyFacetChangesToModels(boolean fireChangeEvents, boolean coreFacetSetChanged) {
		// Events stay silenced while the working copy is rewritten, so handleEvent does not react
		// to changes this method makes itself. The flag is cleared after the catch rather than in
		// a finally block; only an Error escaping the catch would leave it set.
		this.silenceEvents = true;
		try {
			this.projectConfigurationManager.applyFacetChangesToWorkingCopy( coreFacetSetChanged );
			if( this.configurationPage != null ) {
				// Validation touches widgets, so it runs on the display thread. From any other
				// thread it is posted asynchronously and may run after this method returns.
				if (Thread.currentThread() == Display.getDefault().getThread()) {
					this.configurationPage.updateValidationState();
				}
				else {
					Display.getDefault().asyncExec(new Runnable(){
						@Override
						public void run(){
							configurationPage.updateValidationState();
						}
					});
				}
			}
			if( fireChangeEvents ) {
				updateDataModelActionConfigObjects();
			}
		} catch (Exception e) {
			logger.logException(e);
		}

		this.silenceEvents = false;
	}


	/**
     * Collects the current facet versions that are kept for a runtime change.
     *
     * @param updateCoreFacetVersions If <b>true</b>, then the core facets are left out so that their versions can be recalculated.
     * @return the facet versions to keep
     */
	private Set<IProjectFacetVersion> calculateDefaultFacetVersionsForRuntimeChange(boolean updateCoreFacetVersions) {
	    Set<IProjectFacetVersion> defaultFacetValues = new HashSet<IProjectFacetVersion>();
	    Set<IProjectFacetVersion> currentFacetVersions = projectConfigurationManager.getProjectFacetVersions();
	    Set<IFacetRange> coreFacetSet = projectConfigurationManager.getCoreFacetSet().getFacets();
	    Set<IProjectFacet> coreFacets = new HashSet<IProjectFacet>();
	    for (IFacetRange facetRange : coreFacetSet ) {
	        coreFacets.add(facetRange.getProjectFacet());
	    }
        for (IProjectFacetVersion projectFacetVersion : currentFacetVersions) {
            // With updateCoreFacetVersions set, core facets are left out so the manager can pick
            // their versions again; all other selected versions are kept.
            if( updateCoreFacetVersions && coreFacets.contains(projectFacetVersion.getProjectFacet())) {
                // skip core facet
                continue;
            }
            defaultFacetValues.add(projectFacetVersion);
        }

        return defaultFacetValues;
    }

    /**
     * The wizard can finish when all pages are complete.  The configuration page is ignored while it is skipped.
     *
     * @see org.eclipse.jface.wizard.Wizard#canFinish()
     */
    public boolean canFinish() {
        IWizardPage[] pages = getPages();
        for (int i = 0; i < pages.length; i++) {
            // A skipped configuration page does not block Finish, even when it reports itself
            // incomplete.
            if ((this.skipConfigurationPage && pages[i].equals(this.configurationPage))
                    || pages[i].isPageComplete()) {
                continue;
            }
            return false;
        }
        return true;
    }

    /**
     * Called to change the selected core facet set.  This is called when clicks occur in the Technology Stack (programming model)
     * section of the UI.  This method uses the passed in tech stack to update the UI.
     *
     * @param newCoreFacetSet the newly selected core facet set
     */
    public void changeCoreFacetSet( final ICoreFacetSet newCoreFacetSet )
    {
        if (onUiThread()) {
            doChangeCoreFacetSet( newCoreFacetSet );
        }
        else {
            // Posted asynchronously, so the core facet set has not yet changed when this method
            // returns to a caller that is not on the UI thread.
            Display.getDefault().asyncExec( new Runnable()
            {
                @Override
                public void run()
                {
                    doChangeCoreFacetSet( newCoreFacetSet );
                }
            } );
        }

   }

    /**
     * Change a facet version.
     * @param facetVersion new facet version.
     */
    @Override
    public IStatus changeFacetVersion( final IProjectFacetVersion facetVersion ) {
        return changeFacetVersion( facetVersion, false );
    }

    /**
     * Change a facet version on the UI thread.
     *
     * @param facetVersion new facet version.
     * @param refreshUI if <b>true</b>, the wizard pages and descriptors are refreshed
     */
    @Override
    public IStatus changeFacetVersion(final IProjectFacetVersion facetVersion, final boolean refreshUI ) {

        if (onUiThread()) {
            return doChangeFacetVersion(facetVersion, refreshUI );
        }
        else {
            final IStatus[] result = new IStatus[1];
            // syncExec blocks the caller until the UI thread has applied the change, so the status
            // can be returned; the one-element array carries it out of the Runnable.
            Display.getDefault().syncExec( new Runnable() {
                @Override
                public void run() {
                    result[0] = doChangeFacetVersion(facetVersion, refreshUI );
                }
            });
            return result[0];
        }
    }


   /**
    * Called to change the selected project template.
    *
    * @param newTemplate the newly selected project template
    */
   public void changeProjectTemplate( IProjectTemplate newTemplate ) {
        changeProjectTemplate(newTemplate, false);
    }

   /**
   * Called to change the selected project template.
   *
   * @param newTemplate the newly selected project template
   * @param force if <b>true</b>, the template is applied even when it is already selected or the wizard is not yet initialized
   */
   public void changeProjectTemplate( final IProjectTemplate newTemplate, final boolean force) {
       if (onUiThread()) {
           doChangeProjectTemplate(newTemplate, force);
       }
       else {
           Display.getDefault().asyncExec( new Runnable()
           {
               @Override
               public void run()
               {
                   doChangeProjectTemplate(newTemplate, force);
               }
           } );
       }
       // Do not call "refreshUI" since it will be called in the asynch call above
   }

	/**
	 * This method should be called when we change runtimes.  The runtime change is applied to the project
	 * configuration manager and the UI is refreshed.
	 *
	 * @param newRuntime New runtime value.
	 * @param updateCoreFacetVersions If <b>true</b>, then the core facets will have their versions updated.
	 *
	 * @return The status of the runtime change.  A status with <b>ERROR</b> severity means that the change was vetoed.
	 *         The facet versions that must be updated can be retrieved by calling {@link #getIncompatibleFacets}
	 *         before the runtime change is made.
	 */
    @Override
    public IStatus changeRuntime(final IRuntime newRuntime, final boolean updateCoreFacetVersions) {
        if (onUiThread()) {
            return doChangeRuntime(newRuntime, updateCoreFacetVersions);
        } else {
            final IStatus[] result = new IStatus[1];

            // Blocks until the UI thread finishes, so a veto status reaches callers on any thread.
            Display.getDefault().syncExec(new Runnable() {
                @Override
                public void run() {
                    result[0] = doChangeRuntime(newRuntime, updateCoreFacetVersions);
                }
            });
            return result[0];
        }

    }

	@Override
	public void controlMoved(ControlEvent e) {
	}

    @Override
    public void controlResized(ControlEvent e) {
        // The remembered size follows every user resize, so resize() grows from the size the user
        // chose.
        Point size = getShell().getSize();
        this.currentWizardSize.x = size.x;
        this.currentWizardSize.y = size.y;
    }

    /**
	 * <p>
	 * Create a data model for this wizard.  Subclasses should override this method as necessary.
	 * </p>
	 *
	 * @return data model for this wizard
	 */
	protected IDataModel createDataModel() {
		IDataModel wizardDataModel = DataModelFactory.createDataModel(
				new FacetedProjectWizardDataModelProvider(this));
		wizardDataModel.setProperty("IEnhancedFacetDataModelProperties.PROJECT_CONFIGURATION_MANAGER", this);
		wizardDataModel.setProperty("IEnhancedFacetDataModelProperties.WIZARD_ID", getId());
		return wizardDataModel;
	}

    /**
     * Create the base pages controls based on the context of the model.  Subclasses may override this method as necessary.
     * However, if they do, care should be taken as they will void the implementation here.
     * 
     * Any changes to the top level controls should be done here.
     * 
     * @param container - parent control
     */
    public void createPageControls(Composite container) {
        this.pageContainer = container;

        // Get layout to associate with items on the configuration page
        this.layout = pageContainer.getLayout();

        // Now add the base pages so that we have UI that the user sees
        this.templateSelectionPage.createControl(pageContainer);
        this.configurationPage.createControl(pageContainer);
        // The first selection has to be set before the forced template change below, which builds
        // the dynamic pages and descriptors.
        this.templateSelectionPage.initializeFirstSelection();

        // Update the UI.  This will trigger the layout and selection of the first element
        changeProjectTemplate(this.projectConfigurationManager.getProjectTemplate(), true);

        // add the control listener
        getShell().addControlListener( this );

        // Set last, so template and core facet set changes made during setup are still ignored
        // unless they are forced.
        this.initComplete = true;
    }

    /**
     * Create a WizardPageSlickControlDescriptor based on the content of the given template configuration and
     * cache it, unless its delegate should not be shown.
     *
     * @param templateConfiguration
     * @param facetPage wrapped wizard page or <b>null</b>
     */
    private void createWizardDescriptor(IConfigurationDelegate templateConfiguration, IFacetWizardPage facetPage) {
    	WizardPageSlickControlDescriptor cachedDescriptor = null;
		try {
            cachedDescriptor = new WizardPageSlickControlDescriptor(this, templateConfiguration);
            // The descriptor is registered before init runs so that the delegate can find itself
            // through the wizard while initializing. It is removed again if shouldShow is false;
            // if init throws, the entry stays in the map.
            this.cachedDescriptorsMap.put( templateConfiguration, cachedDescriptor );
            AbstractTemplateConfigurationDelegate delegate = cachedDescriptor.getConfigurationDelegate();
            delegate.setWizard(this);
            delegate.setDataModel( getDataModel() );
            delegate.setProjectManager( this );
            delegate.setLayout( this.layout );
            // Only wrapping delegates get the facet page, its facet id and its config. The config
            // data model is passed on only when it is an IDataModel and the delegate is data-model
            // based.
            if (templateConfiguration.isWizardConfigration() && facetPage != null) {
                DefaultWizardPageConfigurationDelegate wizardPageDelegate = (DefaultWizardPageConfigurationDelegate)delegate;
                wizardPageDelegate.setWizardPage(facetPage);
                wizardPageDelegate.setFacetId(this.facetPageToFacetIdMap.get(facetPage));
                Object config = this.facetPageToConfigMap.get(facetPage);
                if (config instanceof IDataModel && delegate instanceof DefaultDataModelBasedWizardPageConfigurationDelegate) {
                    DefaultDataModelBasedWizardPageConfigurationDelegate dataModelPageDelegate = (DefaultDataModelBasedWizardPageConfigurationDelegate)delegate;
                    dataModelPageDelegate.setFacetDataModel((IDataModel)config);

                }
            }
            delegate.init();

            /*
             * If the delegate should not be shown, then its descriptor is removed again.
             */
            if( !delegate.shouldShow( delegate.getDataModel() ) ) {
                this.cachedDescriptorsMap.remove( templateConfiguration );
                if (this.tracer.isEnabled()) {
                    String message =
                        "Created descriptor for template configuration (but shouldShow was false so removed it again): " //$NON-NLS-1$
                                        + templateConfiguration.getId();
                    if (templateConfiguration.isWizardConfigration()) {
                        message += ": wraps wizard page (" + templateConfiguration.getWizardClassName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    this.tracer.trace(TraceType.WIZARD,  message );
                }
            }
            else {
                delegate.addValidationStateChangedListener( this.configurationPage );
                // Since we want to be aware of any changes, we have to update the valid state since we registered late in the process.
                delegate.updateValidationState();

                if (this.tracer.isEnabled()) {
                    String message =
                        "Created descriptor for template configuration: " + templateConfiguration.getId(); //$NON-NLS-1$
                    if (templateConfiguration.isWizardConfigration()) {
                        message += ": wraps wizard page (" + templateConfiguration.getWizardClassName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    this.tracer.trace(TraceType.WIZARD,  message );
                }
            }

        }
        catch (Exception e) {
            this.logger.logContributorError(templateConfiguration,
            		"Could not create instanceof " + templateConfiguration.getDelegateClassName(), e);
        }
    }

    /**
	 * Create necessary wizard descriptors that do not yet exist.  The set of enabled configuration delegates will be compared against the existing descriptor cache.
	 * Missing descriptors will be created.
	 *
	 * @return The kind of UI change caused by creating the descriptors.
	 */
	private UiChange createWizardDescriptors() {
		UiChange changed = UiChange.NONE;

    	for (IConfigurationDelegate templateConfiguration : this.allTemplateConfigurations) {
			// If it is enabled and does not exist, then create it.
    		if (templateConfiguration.isEnabled( this ) && !this.cachedDescriptorsMap.containsKey(templateConfiguration)) {
    			boolean success = false;
    			// flag used to indicate that we should not log error for this particular descriptor
                boolean shouldNotShow = false;
    			if (templateConfiguration.isWizardConfigration()  ) {
    			    if( !templateConfiguration.isHidden() ) {
                        String wizardClassName = null;
                        if(templateConfiguration.hasOverrideWizardClass()){
                           wizardClassName = templateConfiguration.getOverrideWizardClassName();
                        }
                        else {
                            wizardClassName = templateConfiguration.getWizardClassName();
                        }
                        // A wrapping delegate whose page class was never built gets no descriptor,
                        // and it is logged as a contributor error.
                        if (wizardClassName != null && !wizardClassName.isEmpty()) {
                            IFacetWizardPage facetPage = this.cachedWizardPages.get( wizardClassName );
                            if (facetPage != null) {
                                createWizardDescriptor(templateConfiguration, facetPage);
                                // createWizardDescriptor removes the entry again when shouldShow
                                // is false, so the map tells whether the descriptor survived.
                                success = this.cachedDescriptorsMap.containsKey(templateConfiguration);
                                if( !success ) {
                                    shouldNotShow = true;
                                    removeWizardPage(facetPage, "Removing wizard page because descriptor was not created (because its shouldShow returned false): "+facetPage.getClass().getCanonicalName());
                                }
                            }
                        }
    			    }
    			    else {
    			        // Hidden configuration so just create descriptor
    			        createWizardDescriptor(templateConfiguration, null);
    			        success = true;
    			    }

    			}
    			else {
    				createWizardDescriptor(templateConfiguration, null);
    				success = true;
    			}

    			// If we are able to create this descriptor, then set the change flag to true so that we know we need to update the UI.
    			if (success) {
    				changed = UiChange.DESCRIPTOR;
    			}
                if( !success  ) {
                    if( shouldNotShow ) {
                        // When configuration returned false on shouldShow, then set change so we can remove it from list
                        changed = changed == UiChange.NONE ? UiChange.WIZARD_PAGE : UiChange.BOTH;
                    }
                    else {
                        String message = NLS.bind("Could not create configuration with id {0}", templateConfiguration.getId());
                        this.logger.logContributorError(templateConfiguration,
                            "Could not create Slick UI wizard descriptor.  Configuration was invalid.  "+message);
                    }
                }
    		}
    	}

    	// If we changed, then re-load our cached descriptor array.
    	if (changed == UiChange.DESCRIPTOR || changed == UiChange.BOTH) {
			refreshSlickUIDescriptorCache();
    	}

    	return changed;
    }

    /**
     * Called to create any wizard pages for the facets of the working copy.
     *
     * @return The kind of UI change caused by creating the pages.
     */
    private synchronized UiChange createWizardPages() {
        Set<IFacetedProject.Action> actions = this.fpjwc.getProjectFacetActions();
        // first we sort the actions so facet and facet pages can be processed in proper order
        List<IFacetedProject.Action> sortedActions = new ArrayList<IFacetedProject.Action>(actions);
        // An empty base set is used both to order the actions and to resolve action definitions,
        // so definitions are looked up as for a new project.
        HashSet<IProjectFacetVersion> base = new HashSet<IProjectFacetVersion>();
        ProjectFacetsManager.sort(base, sortedActions);

        UiChange changed = UiChange.NONE;

        for (Action action : sortedActions) {
            IProjectFacetVersion fv = action.getProjectFacetVersion();
            // if we have already processed this facet version, do not do it again
            List<IFacetWizardPage> existingPageList = this.facetToPagesMap.get(fv);
            // A facet version that already has pages is never rebuilt here; it has to be removed
            // by removeWizardPages first.
            if (existingPageList != null) {
                continue;
            }
            IActionDefinition actiondef;
            try {
                actiondef = fv.getActionDefinition(base, action.getType());
            }
            catch (CoreException e) {
                this.logger.logException(e);
                continue;
            }

            List<IFacetWizardPage> pages = ProjectFacetsUiManager.getWizardPages(actiondef.getId());
            if (!pages.isEmpty()) {
                // Put a placeholder list to prevent infinite loop, while we are creating the wizard pages for this facet.
                this.facetToPagesMap.put(fv, new ArrayList<IFacetWizardPage>(pages));

                boolean facetPagesAllSucceeded = true;
                for (IFacetWizardPage page : pages) {

                    this.tracer.trace(TraceType.WIZARD, "Creating wizard page class: " + page.getClass().getCanonicalName()); //$NON-NLS-1$
                    // Store in map keyed by wrapper page class name
                    this.cachedWizardPages.put( page.getClass().getCanonicalName(), page );
                    page.setWizard( this );

                    IWizardContext context = this.wizardContext;
                    page.setWizardContext( context );

                    Object config = action.getConfig();
                    page.setConfig(config);
                    if (config != null) {
                        this.facetPageToConfigMap.put(page, config);
                    }

                    this.facetPageToFacetIdMap.put(page, fv.getProjectFacet().getId());

                    // check to see if this wizard page has already been wrapped by a configuration delegate
                    IConfigurationDelegate templateConfiguration = this.wizardPageToConfiguration.get( page.getClass().getCanonicalName() );
                    // Pages that already have a control are left as they are. Pages wrapped by a
                    // delegate get no control here; their UI comes from the descriptor.
                    if( page.getControl() == null ) {
                        if( templateConfiguration == null ) {
                            // legacy case still using wizard pages
                            this.tracer.trace(TraceType.WIZARD, "Initializing wizard page controls (not wrapped in slickui): " + page.getClass().getCanonicalName()); //$NON-NLS-1$
                            try {
                                page.createControl( this.pageContainer );
                                // Legacy pages are built hidden inside the shared container and
                                // are only shown once the user navigates to them.
                                page.getControl().setVisible( false );
                            }
                            catch( Exception e ) {
                            	 this.logger.logError(NLS.bind("Wizard page creation failed:  {0} \nFacet cannot be installed: {1}", new String [] {page.getClass().getCanonicalName(), fv.getProjectFacet().getId()}), e);
                                facetPagesAllSucceeded = false;
                            }
                            // Add to the list of pages that are used with the next and previous buttons
                            this.wizardPagesForNextButton.add(page);
                            // Set changed to true so ui gets updated if there is a new wizard page.
                            changed = UiChange.WIZARD_PAGE;
                        }
                        else if( templateConfiguration.isHidden() || // Configuration Delegate is hidden
                            templateConfiguration.hasOverrideWizardClass() ){  // configuration delegate has a wizard page override

                            // Removed legacy wizard page that is hidden or has a wizard override page
                            // If hidden, we need to remove this legacy wizard page.  If not hidden, removing this
                            // page is ok because the delegate overrides its behavior.
                            removeWizardPage(fv, page, "Configuration Delegate is hidden or has wizard override class");
                            // Check if we should do anything further with this wizard page.  If it is hidden, then no
                            // further UI should be created for this page.
                            if(templateConfiguration.hasOverrideWizardClass()){
                                IFacetWizardPage overridePage = DelegateUtil.createConfigurationDelegateOverrideClass(templateConfiguration);
                                if(overridePage != null) {
                                    // Store in map keyed by wrapper page class name
                                    this.cachedWizardPages.put( overridePage.getClass().getCanonicalName(), overridePage );
                                    overridePage.setWizard( this );

                                    context = this.wizardContext;
                                    overridePage.setWizardContext( context );

                                    overridePage.setConfig(config);
                                    if (config != null) {
                                        this.facetPageToConfigMap.put(overridePage, config);
                                    }

                                    this.facetPageToFacetIdMap.put(overridePage, fv.getProjectFacet().getId());
                                    List<IFacetWizardPage> facetPages = this.facetToPagesMap.get(fv);
                                    if (facetPages == null) {
                                        facetPages = new ArrayList<IFacetWizardPage>();
                                        this.facetToPagesMap.put(fv, facetPages);
                                    }
                                    facetPages.add(overridePage);
                                }
                            }
                        }
                    }
                }

                // If not all pages of the facet could be created, then remove its pages and the facet itself.
                if (!facetPagesAllSucceeded) {
                    List<IFacetWizardPage> facetPages = this.facetToPagesMap.get(fv);
                    if (facetPages != null) {
                        // removeWizardPage changes the facet's list, so the loop walks over a
                        // copy.
                        List<IFacetWizardPage> copyOfFacetPagesList = new ArrayList<IFacetWizardPage>(facetPages);
                        for (IFacetWizardPage facetPage : copyOfFacetPagesList) {
                            removeWizardPage(fv, facetPage, "All facet wizard pages could not be created so removing facet.");
                        }
                    }
                    // One failed page takes the whole facet out of the project, not just that
                    // page.
                    removeFacet(fv.getProjectFacet().getId());
                }
            }
        }
        return changed;
    }

	/**
     * Dispose method, overridden to remove all controls.  All wizard pages, the
     * configuration page, and the template selection page are removed and disposed.
     * Additionally, all instantiated configuration delegates are also disposed.
     */
	@Override
	public synchronized void dispose() {
		// Remove the resize listener.
		getShell().removeControlListener( this );
		// The configuration page is disposed because there are static references to it that break code if this page is disposed and the wizard object is not.
        this.configurationPage.dispose();
        this.templateSelectionPage.dispose();

        this.configurationPage = null;
        this.templateSelectionPage = null;
        this.layout = null;
        this.allTemplateConfigurations = null;
        this.cachedDescriptors = null;
        this.cachedDescriptorsMap = null;
        this.cachedWizardPages = null;
        this.facetToPagesMap = null;
        this.wizardPageToConfiguration = null;
        this.wizardContext = null;
        this.wizardPagesForNextButton = null;
        this.facetPageToConfigMap = null;
        this.facetPageToFacetIdMap = null;

        // The managers are disposed after the caches are cleared; super.dispose must stay last.
        this.projectConfigurationManager.dispose();
        this.wizardLevelExtPtMgr.dispose();
        this.imageManager.dispose();
		// MUST be done last
		super.dispose();

	}

	/**
	 * Called when changing the core facet set.  This changes the base selected facets, which may add or
	 * remove facets, and refreshes the wizard pages and descriptors.
	 *
	 * @param newCoreFacetSet core facet set
	 */
	private void doChangeCoreFacetSet(ICoreFacetSet newCoreFacetSet) {
	    if( !this.initComplete ) {
	        // Bypass the method because the template and core facet do not have UI until the wizard is initialized
	        return;
	    }
		try {
			this.tracer.trace(TraceType.WIZARD,  "Setting new core facet. Facet ID: " + newCoreFacetSet.getId() + newCoreFacetSet.getDescription()); //$NON-NLS-1$
			final ICoreFacetSet oldCoreFacetSet = this.projectConfigurationManager.getCoreFacetSet();
			// Core facet sets are compared with equals; selecting the current set again is a
			// no-op.
			if (!newCoreFacetSet.equals(oldCoreFacetSet)) {
				// Events are silenced so that the working copy's facet-change events, raised by
				// the manager, do not re-enter handleEvent and run a second, nested UI update.
				this.silenceEvents = true;
				this.projectConfigurationManager.changeCoreFacetSet(newCoreFacetSet);
				// The flag is cleared without a finally block; an exception from
				// changeCoreFacetSet leaves every later working-copy event ignored.
				this.silenceEvents = false;
				// Remove the wizard pages that no longer apply
				UiChange change = removeWizardPages();
				// remove any existing configurations that may no longer apply
				change = mergeChange(change, removeWizardDescriptors());
				// refresh UI
				refreshUI(change, true);

				// Apply changes to project configuration manager and working copy
				change = UiChange.NONE;
				// The change events must fire before the pages are created, because
				// createWizardPages reads the working copy's actions and configs.
				applyFacetChangesToModels(true, true);
				// create new UI
				// This will trigger the creation of the custom stuff for the new facet.  ALSO, this should be AFTER the configuration models were created above.
				change = mergeChange(change, createWizardPages());
				change = mergeChange(change, createWizardDescriptors()); // Composite configuration descriptors
				// now refresh UI again.
				refreshUI(change, true);
				// Remove any UI that failed to create
                change = removeUiWhichFailedToCreateContent();
                // refresh UI again to show stuff is removed
                refreshUI(change, true);
			}

		} catch (Exception e) {
			this.logger.logException(e);
		}
	}

    /**
     * Changes the facet version and, if requested, refreshes the wizard pages and descriptors.
     */
    private IStatus doChangeFacetVersion(final IProjectFacetVersion facetVersion, boolean refreshUI) {
        final IStatus status = this.projectConfigurationManager.changeFacetVersion(facetVersion);
        if (status.getSeverity() != IStatus.ERROR ) {
            if( refreshUI ) {
                // The facet version changed, now refresh the UI.
                UiChange change = removeWizardPages();
                // remove any existing configurations that may no longer apply
                change = mergeChange(change, removeWizardDescriptors());
                // refresh first time
                refreshUI(change, false);

                // Apply changes to project configuration manager and working copy
                change = UiChange.NONE;
                applyFacetChangesToModels(false, false);
                // This will trigger the creation of the custom stuff for the changed facet.  ALSO, this should be AFTER the configuration models were created above.
                change = mergeChange(change, createWizardPages());
                change = mergeChange(change, createWizardDescriptors()); // Composite configuration descriptors
                // now refresh UI again.
                refreshUI(change, false);
                // This will remove any UI whose content failed to create.  This should cause a re-layout to occur on the UI.
                change = removeUiWhichFailedToCreateContent();
                refreshUI(change, true);
            }
            else {
                applyFacetChangesToModels(false, false);
            }

        }
        return status;

    }

	/**
     * Selection in the template selection page changed.  This will update the UI.
     * Note that method will regenerate all UI controls that are dynamic.  The configurations may not
     * need regenerated if no facet changes occurred.
     *
	 * @param newTemplate new template
	 * @param force if <b>true</b>, the template is applied even when it is already selected or the wizard is not yet initialized
	 */
	private void doChangeProjectTemplate( IProjectTemplate newTemplate, boolean force) {
        // Before the controls exist, only a forced call goes through; createPageControls makes the
        // first such call.
        if( !this.initComplete && !force) { // bypass the method because the template and core facet do not have UI until the wizard is initialized
            return;
        }
        try {
            this.debugger.debug(Debugger.DebugType.WIZARD, "Being projectTemplateSelectionChange(). Changing the Project Template. Template ID: "
                    + newTemplate.getId() + newTemplate.getDescription()); //$NON-NLS-1$

            final IProjectTemplate oldTemplate = this.projectConfigurationManager.getProjectTemplate();
            // Template objects are compared with equals, so re-selecting the same template does
            // nothing unless forced.
            if (!newTemplate.equals(oldTemplate) || force) {
                // Events are silenced during the change for the same reason as in
                // doChangeCoreFacetSet, and the flag is likewise not restored if the change
                // throws.
                this.silenceEvents = true;

                // When forced, the current facet versions are passed so they are kept; otherwise
                // null is passed.
                boolean coreFacetSetChanged = this.projectConfigurationManager.changeProjectTemplate(newTemplate,
                        force ? this.projectConfigurationManager.getProjectFacetVersions() : null);

                this.silenceEvents = false;

                // The order here matters. Stale pages and descriptors are removed and drawn first.
                // Then the models are updated so that new facet actions and configs exist. Only
                // after that are pages and descriptors created from them. The last pass drops
                // descriptors whose content failed to build.
                UiChange change = removeWizardPages();
                // remove any existing configurations that may no longer apply
                change = mergeChange(change, removeWizardDescriptors());
                // refresh UI
                refreshUI(change, true);

                // Apply changes to project configuration manager and working copy
                change = UiChange.NONE;
                applyFacetChangesToModels(true, coreFacetSetChanged);
                // This will trigger the creation of the custom stuff for the new facet.  ALSO, this should be AFTER the configuration models were created above.
                change = mergeChange(change, createWizardPages());
                change = mergeChange(change, createWizardDescriptors()); // Composite configuration descriptors
                // now refresh UI again.
                refreshUI(change, true);

                // Remove any UI that failed to create
                change = removeUiWhichFailedToCreateContent();
                // refresh UI again to show stuff is removed
                refreshUI(change, true);


            }

            this.debugger.debug( Debugger.DebugType.WIZARD, "End projectTemplateSelectionChange(). "); //$NON-NLS-1$
        }
        catch( Exception e ) {
            this.logger.logException( e );
        }
   }

    private IStatus doChangeRuntime(final IRuntime newRuntime, boolean updateCoreFacetVersions) {

        IStatus result = Status.OK_STATUS;
        try {
            // Get facets that need to be updated

            result = this.projectConfigurationManager.changeRuntime(newRuntime,
                    calculateDefaultFacetVersionsForRuntimeChange(updateCoreFacetVersions));

            // Update the UI unless the runtime change was vetoed
            if (result.getSeverity() != IStatus.ERROR) {
                UiChange change = removeWizardPages();
                // remove any existing configurations that may no longer apply
                change = mergeChange(change, removeWizardDescriptors());
                // refresh UI
                refreshUI(change, false);

                // Apply changes to project configuration manager and working copy
                change = UiChange.NONE;
                applyFacetChangesToModels(false, false);
                // This will trigger the creation of the custom stuff for the new facet.  ALSO, this should be AFTER the configuration models were created above.
                change = mergeChange(change, createWizardPages());
                change = mergeChange(change, createWizardDescriptors()); // Composite configuration descriptors
                // now refresh UI again.
                refreshUI(change, false);

                // Remove any UI that failed to create
                change = removeUiWhichFailedToCreateContent();
                // refresh UI again to show stuff is removed
                refreshUI(change, true);
            }
        } catch (Exception e) {
            this.logger.logException(e);
        }
        return result;
    }

    /**
     * Update the data model with changes to the selected project template and notify listeners so a UI update will be scheduled.
     *
     * @param newProjectFacetVersions the new project facet versions that were selected as a result of changing the core facet set or project template
     * @param fixedProjectFacets the fixed project facets that were not set to the default facet version
     */
    private void doUpdateSelectedProjectTemplate(final Set<IProjectFacetVersion>newProjectFacetVersions,
            final Set<IProjectFacet> fixedProjectFacets) {
        try {
            this.tracer.trace(TraceType.WIZARD, "Updating project template"); //$NON-NLS-1$

            // Update the working copy and model
            final boolean changed = this.projectConfigurationManager.updateCurrentProjectTemplateFacets(newProjectFacetVersions, fixedProjectFacets);

            // Update the action config for data model and then notify listeners.
            updateDataModelActionConfigObjects();
            this.configurationPage.updateValidationState();

            if (changed) {
                UiChange change = removeWizardPages();
                // remove any existing configurations that may no longer apply
                change = mergeChange(change, removeWizardDescriptors());
                change = mergeChange(change, createWizardPages());
                change = mergeChange(change, createWizardDescriptors());
                // Refresh the UI for the changed facets
                refreshUI(change, false);
                // Remove any UI that failed to create
                change = removeUiWhichFailedToCreateContent();
                // refresh UI again to show stuff is removed
                refreshUI(change, true);
            }

        } catch (Exception e) {
            this.logger.logException(e);
        }

    }

    /**
     * If both runtimes are equal or both are <b>null</b>, then <b>true</b> is return.
     * If either value is <b>null</b> (but not both), then false is returned.
     */
    private boolean equal(IRuntime runtime1, IRuntime runtime2) {
        if (runtime1 == null && runtime2 == null) {
            return true;
        }
        // Both directions of equals are checked, so a match is found if either runtime's equals
        // accepts the other.
        if (runtime1 != null && runtime1.equals(runtime2)) {
            return true;
        }
        if (runtime2 != null && runtime2.equals(runtime1)) {
            return true;
        }
        return false;
    }


    /*************************************************************************************************************
     * Begin:  API used internally within the contribution framework
     *************************************************************************************************************/

    /**
     * @return the core facet set of the current configuration
     */
    @Override
    public ICoreFacetSet getCoreFacetSet() {
        return this.projectConfigurationManager.getCoreFacetSet();
    }

    /**
     * Default implementation returns an instance of {@link DefaultCoreFacetSetApprover}.  Subclasses can override
     * this if they have special handling for approving/disapproving core facet set selections in project template.
     *
     * @return Instance of {@link ICoreFacetSetApprover}, never null
     */
    public ICoreFacetSetApprover getCoreFacetSetApprover() {
        return this.defaultCoreFacetSetApprover;
    }

    /**
     * Subclasses can override to provide a custom comparator for the core facet set comparator.
     *
     * @return a core facet set compatitor
     */
    public Comparator<ICoreFacetSet> getCoreFacetSetComparator() {
        return defaultCoreFacetSetComparator;
    }

    /**
     * Core facet set section title in the UI.
     *
     * @return string
     */
    public String getCoreFacetSetHeadingLabel() {
        return Messages.ProjectTemplateUiManager_ProgrammingModelLabel;
    }

    /**
     * @return the data model used by this wizard
     */
    public IDataModel getDataModel() {
        return model;
    }

    public String getDefaultCategoryLabel() {
        return Messages.FacetedProjectWizard_DefaultCategory;
    }

    /**
     * The 16x16 pixel icon associated with this model
     * @return Image
     */
    public Image getDefaultConfigurationDelegateIcon(){
        try {
            return imageManager.getImage("com.ibm.adapter.j2c.codegen", "icons/size16/default_option.gif");
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * Returns the first core facet set set that is shared by the passed in project template.
     *
     * @param projectTemplate ProjectTemplate.  Must not be null.
     * @return Null if the project template does not share any core facet sets.  Otherwise,
     *         the first sorted ICoreFacetset is returned.
     */
    public ICoreFacetSet getDefaultCoreFacetSetForProjectTemplate( IProjectTemplate projectTemplate ) {
        Set<ICoreFacetSet> unsortedPMSet = wizardLevelExtPtMgr.getCoreFacetSetsForTemplate(projectTemplate);
        List<ICoreFacetSet> sortedCoreFacetSetListForTemplate = new ArrayList<ICoreFacetSet>(unsortedPMSet);
        // The default is the first set after sorting with the overridable comparator; null is
        // returned when the template has no core facet sets.
        Collections.sort(sortedCoreFacetSetListForTemplate, getCoreFacetSetComparator() );
        if( !sortedCoreFacetSetListForTemplate.isEmpty() ) {
            return sortedCoreFacetSetListForTemplate.get(0);
        }
        return null;
    }

    /**
     * Returns the cached core facet set.  The cached core facet set id is looked up in the dialog settings
     * file and is converted back to an ICoreFacetSet.
     *
     * @param initialTemplate
     * @return The cached core facet set if it belongs to the given template, otherwise null.
     */
    protected ICoreFacetSet getDefaultCoreFacetSetFromSettings(IProjectTemplate initialTemplate) {
        IDialogSettings dialogSettings = getDialogSettings();
        if(initialTemplate!=null){
            String value = dialogSettings.get(DIALOG_SETTING_KEY_CORE_FACET_SET);
            if (value != null && !value.isEmpty()) {
                ICoreFacetSet coreFacetSet = wizardLevelExtPtMgr.getCoreFacetSetById(value);
                if ( coreFacetSet != null ) {
                    Set<ICoreFacetSet> unsortedPMSet = wizardLevelExtPtMgr.getCoreFacetSetsForTemplate(initialTemplate);
                    if (unsortedPMSet.contains(coreFacetSet)) {
                        return coreFacetSet;
                    }
                }
            }
        }
        // Clear out old default tech stack since it is no longer valid
        dialogSettings.put(DIALOG_SETTING_KEY_CORE_FACET_SET, EMPTY);
        return null;
    }

    /**
     * Reads the cached runtime for each core facet set from the dialog settings.
     *
     * @return map of core facet sets to runtimes, never null.  Empty if the cached value is invalid.
     */
    protected Map<ICoreFacetSet, IRuntime> getDefaultCoreFacetSetToRuntimeMapFromSettings() {
        IDialogSettings dialogSettings = getDialogSettings();
        String value = dialogSettings.get(DIALOG_SETTING_KEY_RUNTIME);
        Map<ICoreFacetSet, IRuntime> result = new HashMap<ICoreFacetSet, IRuntime>();
        // The result is never null.
        if( value != null ) {
            boolean errorState = false;
            // Split the value into core facet set id/runtime name pairs.
            String[] coreFacetSetRuntimePairs = value.split(LIST_SEPERATOR);
            for (String pair : coreFacetSetRuntimePairs) {
                if( errorState ) { // Force quick exit
                    // If one entry is bad, the whole setting is thrown away, not just that entry.
                    break;
                }
                String[] pieces = pair.split(KEY_VALUE_DELIMITOR);
                if( pieces.length == 2 ) {
                    // Check if the core facet set is valid
                    ICoreFacetSet coreFacetSet = wizardLevelExtPtMgr.getCoreFacetSetById(pieces[0]);
                    if( coreFacetSet != null ) {
                        // Check that the runtime is valid
                        String runtimeName = pieces[1];
                        if (runtimeName != null && !runtimeName.isEmpty() && RuntimeManager.isRuntimeDefined(runtimeName)) {
                                IRuntime runtime = RuntimeManager.getRuntime( runtimeName );
                            if( runtime != null ) {
                                result.put( coreFacetSet, runtime );
                            }
                            else {
                                //  One of the runtimes was not valid.  Do not use any of the runtimes.
                                errorState = true;
                            }
                        }
                        else {
                         //  One of the runtimes was not valid.  Do not use any of the runtimes.
                            errorState = true;
                        }
                    }
                    else {
                        //  One of the core facet set was not valid.  Do not use any of the runtimes.
                        errorState = true;
                    }
                }
                else {
                    //  the id/value pair is invalid.
                    errorState = true;
                }
            }
            // One of the pieces was invalid.  Reset the value and return an empty map.
            if( errorState ) {
                dialogSettings.put(DIALOG_SETTING_KEY_RUNTIME, EMPTY);
                result = new HashMap<ICoreFacetSet, IRuntime>();
            }
        }

        return result;
    }

    /**
     * Get the project facet versions that should be initially selected for the wizard.
     *
     * @param projectTemplate non-null project template
     * @param coreFacetSet non-null core facet set
     * @param runtime Nullable runtime.  If null, ignore it, else verify the version will be supported.
     * @return The facet versions cached in the dialog settings if they are still valid.  Otherwise null is returned and
     *         the dialog setting is changed to be empty since it cannot be trusted.
     */
    protected Set<IProjectFacetVersion> getDefaultProjectFacetVersionsFromSettings(IProjectTemplate projectTemplate,
            ICoreFacetSet coreFacetSet, IRuntime runtime) {

        IDialogSettings dialogSettings = getDialogSettings();
        if (projectTemplate != null && coreFacetSet != null ) {
            String value = dialogSettings.get(DIALOG_SETTING_KEY_PROJECT_FACETS);
            if( value != null && !value.isEmpty() ) {
                // The format is "facetId:version" pairs joined by commas. Any pair that does not
                // parse, or names an unknown version, makes the whole value invalid.
                String[] facetValuePairs = value.split(LIST_SEPERATOR);
                if (facetValuePairs != null) {
                    Set<IProjectFacetVersion> result = new HashSet<IProjectFacetVersion>();

                    boolean isValid = true;
                    for (String facetValuePair : facetValuePairs) {
                        String[] pieces = facetValuePair.split(KEY_VALUE_DELIMITOR);
                        // If two parts do not exist, then stop
                        if (pieces == null || pieces.length != 2) {
                            isValid = false;
                            break;
                        }

                        // Check if the facet id is valid
                        String facetId = pieces[0];
                        String facetVersion = pieces[1];
                        IProjectFacetVersion projectFacetVersion = WebProjectFacetUtil.getProjectFacetVersion(facetId, facetVersion);
                        if (projectFacetVersion != null) {
                            result.add(projectFacetVersion);
                        }
                        else {
                            // If the version did not match, then stop
                            isValid = false;
                            break;
                        }
                    }

                    if (isValid) {
                        // Basically, forcing these facets to be selected should be the union of the template and core facet set
                        Map<IProjectFacet, Set<IProjectFacetVersion>> unionOfTemplateAndCoreFacetSet =
                                FacetSetUtil.mergeOfTemplateAndCoreFacetSet(projectTemplate, coreFacetSet);

                        // Check if all facet versions in map are valid
                        if (result.size() == unionOfTemplateAndCoreFacetSet.size()) {
                            for (IProjectFacetVersion projectFacetVersion : result) {

                                Set<IProjectFacetVersion> versionSet = unionOfTemplateAndCoreFacetSet
                                        .get(projectFacetVersion.getProjectFacet());
                                if (versionSet != null && versionSet.contains(projectFacetVersion)
                                        && (runtime == null ? true : runtime.supports(projectFacetVersion))) {
                                    // Valid entry is if the version matches AND our runtime supports it
                                    continue;
                                } else {
                                    // If the version did not match, then stop
                                    isValid = false;
                                    break;
                                }
                            }
                        }
                    }
                    else {
                        // An invalid id or value pair was found.  Do not continue
                        isValid = false;
                    }

                    if( isValid ) {
                        // All entries were valid, so use them
                        return result;
                    }
                    else {
                        // One or more values or did not match.  These values should not be trusted since they may be out of date.
                        result = null;
                    }
                }

            }// Field was empty (null) so pass through so we make sure string is empty in the setting
        }

        // Clear out old default stack since it is no longer valid
        dialogSettings.put(DIALOG_SETTING_KEY_PROJECT_FACETS, EMPTY);
        return null;
    }

    /**
     * If there is at least one project template, then return the first element.  The value returned
     * is the one which appears first when the project template list is sorted.
     *
     * @return Null if there are no project templates, otherwise the first project template is returned.
     */
    public IProjectTemplate getDefaultProjectTemplate() {
        IProjectTemplate result = null;

        Set<IProjectTemplate> projectTemplates = wizardLevelExtPtMgr.getProjectTemplates();
        if (projectTemplates != null && !projectTemplates.isEmpty()) {
            List<IProjectTemplate> sortedTemplates = new ArrayList<IProjectTemplate>(projectTemplates);
            Collections.sort(sortedTemplates, getProjectTemplateComparator());
            result = sortedTemplates.get(0);
        }
        return result;
    }

    /**
     * Returns the cached project template.  The cached project template
     * id is looked up in the dialog settings file and is converted back to an IProjectTemplate.
     *
     * @return The cached project template, or null if there is no valid cached value.
     */
    protected IProjectTemplate getDefaultProjectTemplateFromSettings() {
        IDialogSettings dialogSettings = getDialogSettings();
        String value = dialogSettings.get(DIALOG_SETTING_KEY_PROJECT_TEMPLATE);
        if( value != null && !value.isEmpty() ) {
            IProjectTemplate projectTemplate = wizardLevelExtPtMgr.getProjectTemplateById( value );
            if ( projectTemplate != null ) {
                return projectTemplate;
            }
        }
        // Clear out old default project template since it is no longer valid
        dialogSettings.put(DIALOG_SETTING_KEY_PROJECT_TEMPLATE, EMPTY);
        return null;
    }

    /**
     * The 16x16 pixel icon associated with this model
     * @return Image
     */
    public Image getDefaultProjectTemplateIcon(){
        try {
            return imageManager.getImage("com.ibm.adapter.j2c.codegen", "icons/size16/default_option.gif");
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * Get the wizard page descriptor for the given template configuration.  If the id is null or if
     * there is no matching template configuration id, then <b>null</b> is returned.
     *
     * @param tcId Id which maps to a template configuration
     * @return Null if the template id is null, if it does not map to a known template configuration id,
     *         or if its wizard page descriptor is not cached (due to a failure to create the wizard page descriptor).
     *         Otherwise, the wizard page descriptor is returned.
     */
    public WizardPageSlickControlDescriptor getDescriptorForTemplateConfiguration(String tcId) {
        WizardPageSlickControlDescriptor result = null;

        if (tcId != null) {
            // See if a template configuration has a matching id.
            for (IConfigurationDelegate templateConfiguration : this.cachedDescriptorsMap.keySet()) {
                if (templateConfiguration.getId().equals(tcId)) {
                    result = this.cachedDescriptorsMap.get(templateConfiguration);
                    break;
                }
            }
        }

        return result;
    }


    /*************************************************************************************************************
     * End:  API used internally within the contribution framework
     *************************************************************************************************************/

    /*************************************************************************************************************
     * Begin:  API used internally within the contribution framework
     *************************************************************************************************************/

    /**
     * Extension point manager instance for this instance of the wizard
     */
    public final IExtensionPointManager getExtensionPointManager() {
        return this.wizardLevelExtPtMgr;
    }

    /**
     * Returns the config object of the working copy action for the given facet.
     * @param facetId
     * @return the config object or <b>null</b> if the facet has no action
     */
    @Override
    public Object getFacetConfig(String facetId) {
        IProjectFacet pf = WebProjectFacetUtil.getProjectFacet(facetId);
        Action action = this.fpjwc.getProjectFacetAction(pf);
        if( action != null ) {
            return action.getConfig();
        }
        return null;
    }

    /**
     * Returns the config object of the given facet as a data model.
     */
    @Override
    public IDataModel getFacetDataModel(String facetId) {
        Object config = getFacetConfig(facetId);

        // Use the adapter manager for config objects that are not data models.
        if( !(config instanceof IDataModel) && config != null ) {
            config = Platform.getAdapterManager().loadAdapter(config, IDataModel.class.getName());
        }

        return (IDataModel) config;
    }

    IFacetedProjectWorkingCopy getFacetedProjectWorkingCopy() {
        return this.fpjwc;
    }

    /**
     * Returns the id of the perspective to switch to after the wizard finishes, or <b>null</b> to keep
     * the current perspective.
     */
    protected String getFinalPerspectiveID() {
        return null;
    }

    /**
     * Fixed project facets of the current configuration.
     */
    @Override
    public Set<IProjectFacet> getFixedProjectFacets() {
       return this.projectConfigurationManager.getFixedProjectFacets();
    }

    /**
     * Must be called to get the id of this wizard.
     *
     * @return id
     */
    public abstract String getId();

	/**
	 * @return the imageManager
	 */
	public IImageManager getImageManager() {
		return imageManager;
	}


    /**
     * Returns the facet versions that are not compatible with the given runtime.
     *
     * @param newRuntime
     * @param updateCoreFacetVersions
     * @return the incompatible facet versions
     */
    @Override
    public Set<IProjectFacetVersion> getIncompatibleFacets(final IRuntime newRuntime, boolean updateCoreFacetVersions) {
        Set<IProjectFacetVersion> facets = this.projectConfigurationManager
                .getIncompatibleFacets(newRuntime, calculateDefaultFacetVersionsForRuntimeChange(updateCoreFacetVersions));
        return facets;
    }

    /**
     * @return the next page in the wizard
     * @see org.eclipse.jface.wizard.Wizard#getNextPage(org.eclipse.jface.wizard.IWizardPage)
     */
    public synchronized IWizardPage getNextPage(IWizardPage page) {
        // Get the current set of wizard pages
        IWizardPage[] pages = getPages();
        // A page not in the list leaves pos at -1. Next then returns the first page (or the third
        // when skipping), and Previous indexes pages[-2] and throws.
        int pos = -1;
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] == page) {
                pos = i;
            }
        }

        /*
         * If it should skip the configuration page, and if it's the first page, then drop a + 1 because the
         * configuration page should be skipped
         */
        int padding = (this.skipConfigurationPage && page.equals(this.templateSelectionPage)) ? 1 : 0;

        // When the configuration page is skipped from the template page, the step is two instead
        // of one. Example: with pages [template, config, A] and the skip flag set, Next from the
        // template page returns A (index 0 + 2). If the only pages are [template, config], the
        // bound is 2 - 2 = 0, so the template page returns null.
        if (pos == pages.length - (1 + padding)) {
            return null;
        }
        return pages[pos + (1 + padding)];
    }

    /**
     * @return the options which allow client code to customize the wizard
     */
    public FacetedProjectWizardOptions getOptions() {
        return this.wizardOptions;
    }

    /**
     * @see org.eclipse.jface.wizard.IWizard#getPage(java.lang.String)
     */
    public IWizardPage getPage(String pageName) {
        IWizardPage[] pages = getPages();
        for (int i = 0; i < pages.length; i++) {
            IWizardPage page = pages[i];
            if (page.getName().equals(pageName))
                return page;
        }
        return null;
    }

    /**
     * @see org.eclipse.jface.wizard.IWizard#getPageCount()
     */
    public int getPageCount() {
        return getPages().length;
    }

    /**
     * Return all the wizard pages.  This includes all the base, configuration, and dynamic pages.
     *
     * @return
     */
    public synchronized IWizardPage[] getPages() {
        // A new array is returned on every call, so callers can iterate it while the pages change.
        return this.wizardPagesForNextButton.toArray(new IWizardPage[0]);
    }


    /**
     * @see org.eclipse.jface.wizard.Wizard#getPreviousPage(org.eclipse.jface.wizard.IWizardPage)
     */
    public synchronized IWizardPage getPreviousPage(IWizardPage page) {
        // Get the current set of wizard pages
        IWizardPage[] pages = getPages();
        int pos = -1;
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] == page) {
                pos = i;
            }
        }
        if (pos == 0) {
            return null;
        }
        // Previous never returns the configuration page while it is skipped; it jumps back to the
        // template page instead.
        IWizardPage previousPage = pages[pos-1];
        // Skip the configuration page when it has no configurations
        if( previousPage.equals(this.configurationPage) && this.skipConfigurationPage ) {
            return this.templateSelectionPage;
        }
        return previousPage;
    }

    /**
     * <p/>Gets the project configuration manager for this wizard.</p>
     * 
     *  <p/><b>EXPERIMENTAL</b>: This method has been added as part of a work in progress.  There is no guarantee that this
     * API will work or that it will remain the same.  Please do not use this API without consulting with the team.</p>
     * 
     */
    public final IProjectConfigurationManager getProjectConfigurationManager() {
        return this.projectConfigurationManager;
    }

    /**
     * @return the selected project facet versions
     */
    @Override
    public Set<IProjectFacetVersion> getProjectFacetVersions() {
        return this.projectConfigurationManager.getProjectFacetVersions();
    }

    /**
     * @return the project name, or <b>null</b> if the wizard is not yet initialized
     */
    @Override
    public String getProjectName() {
        if( this.initComplete && this.fpjwc != null ) {
            return this.fpjwc.getProjectName();
        }
        return null;
    }

    /**
     * @return the selected project template
     */
    @Override
    public IProjectTemplate getProjectTemplate() {
        return this.projectConfigurationManager.getProjectTemplate();
    }

    /**
     * Subclasses can override to provide a custom project template comparator.
     *
     * @return IProjectTemplates
     */
    public Comparator<IProjectTemplate> getProjectTemplateComparator() {
        return this.defaultProjectTemplateComparator;
    }

    public IProjectTemplateUIProvider getProjectTemplateUIProvider() {
        return this.defaultProjectTemplateUIProvider;
    }

    /**
     * @see com.ibm.faceted.project.wizard.core.configuration.IContributionProjectManager#getRuntime()
     */
    @Override
    public IRuntime getRuntime() {
        return this.fpjwc.getPrimaryRuntime();
    }

    /**
     * Return a comparator used to sort the list of descriptors.
     *
     * @return default implementation of {@link DefaultSlickUiDescriptorComparator}
     */
    private Comparator<WizardPageSlickControlDescriptor> getSlickControlDescriptorComparator() {
        return this.defaultSlickUiDescriptorComparator;
    }


    /**
     * @return Return the cached descriptors.  This will be null if addPages()
     *         has not been called or if the wizard has been disposed.
     */
    public synchronized WizardPageSlickControlDescriptor[] getSlickControlDescriptors() {
        return this.cachedDescriptors;
    }

    /**
     * Subclasses can override to provide a custom template category comparator.
     *
     * @return ITemplateCategorys
     */
    public Comparator<ITemplateCategory> getTemplateCategoryComparator() {
        return defaultTemplateCategoryComparator;
    }

    /**
     * @return the description of the template selection page
     */
    public abstract String getTemplateSelectionPageDescription();

    /**
     * @return the title of the template selection page
     */
    public abstract String getTemplateSelectionPageTitle();

    /**
     * Return an ImageDescriptor which will be shown in the wizard banner.
     *
     * @see org.eclipse.jface.wizard.WizardDialog#updateTitleImage()
     * @return Null
     */
    public ImageDescriptor getWizardBannerImageDescriptor() {
        return null;
    }

    /************************************************************************************************
	 * Begin: IFacetedProjectListener
	 ***********************************************************************************************/

    /**
     * @see org.eclipse.wst.common.project.facet.core.events.IFacetedProjectListener#handleEvent(org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent)
     */
    @Override
    public void handleEvent(final IFacetedProjectEvent event) {
        // While silenced, facet and runtime changes from the working copy are ignored completely,
        // not deferred.
        if( !this.silenceEvents ) {
            final IFacetedProjectWorkingCopy workingCopy = this.fpjwc;
            if (event.getType() == IFacetedProjectEvent.Type.PROJECT_MODIFIED ) {
                // A working copy that fails validation with ERROR does not update the template,
                // which avoids rebuilding the UI on an invalid facet set.
                if( fpjwc.validate().getSeverity() != IStatus.ERROR ) {
                    updateSelectedProjectTemplate(workingCopy .getProjectFacets(), workingCopy.getFixedProjectFacets());
                    updateDataModelActionConfigObjects();
                }
            }
            else if( event.getType() == IFacetedProjectEvent.Type.PRIMARY_RUNTIME_CHANGED ) {
                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {
                      // A primary runtime change made in the working copy is pushed back through
                      // changeRuntime, with the core facet versions left as they are.
                      changeRuntime( workingCopy.getPrimaryRuntime(), false );
                    }
                };
                if (Display.getDefault().getThread() == Thread.currentThread()) {
                    runnable.run();
                }
                else {
                    Display.getDefault().asyncExec(runnable);
                }
            }
        }
    }

    /************************************************************************************************
     * End: IFacetedProjectListener
     ***********************************************************************************************/

    /**
     * @return whether a facet with the given id is selected
     */
    @Override
    public boolean hasFacet(final String facetId) {
        return this.projectConfigurationManager.hasFacet(facetId);
    }

    /**
     * @return whether the given facet version is selected
     */
    @Override
    public boolean hasFacetVersion(IProjectFacetVersion facetVersion) {
        return this.projectConfigurationManager.hasFacetVersion(facetVersion);
    }



	/*************************************************************************************************************
	 * End:  API used internally within the contribution framework
	 *************************************************************************************************************/

	/**
	 * Initializes the serviceability objects, the initial project configuration and the caches used
	 * to manage the wizard pages and descriptors.
	 *
	 * @throws CoreException if an error occurs loading data
	 */
	protected synchronized void init() throws CoreException {

        this.serviceabilityManger = ServiceablilityUtil.getServiceabilityManager();
        this.tracer = this.serviceabilityManger.getTracer();
        this.logger = this.serviceabilityManger.getLogger();
        this.debugger = this.serviceabilityManger.getDebugger();

		// Update the callback
		this.wizardLevelExtPtMgr.setCoreFacetSetApprover( getCoreFacetSetApprover() );

		// check that the wizard configuration extensions are valid
		validateWizardConfiguration();

        this.imageManager = new WizardImageManager();

		// Create the default selected project template and core facet set
		IProjectTemplate initialTemplate = getDefaultProjectTemplateFromSettings();
		ICoreFacetSet initialCoreFacetSet = getDefaultCoreFacetSetFromSettings(initialTemplate);
		// Can be empty
		Map<ICoreFacetSet, IRuntime> initialRuntimeMap = getDefaultCoreFacetSetToRuntimeMapFromSettings();
		// The above call should never return null, so we can use the core facet set to trust our map lookup
		IRuntime initialRuntime = initialCoreFacetSet != null ? initialRuntimeMap.get(initialCoreFacetSet) : null;
		Set<IProjectFacetVersion> initialProjectFacetVersions = getDefaultProjectFacetVersionsFromSettings(initialTemplate, initialCoreFacetSet, initialRuntime);

		// Method below can allow for null values
		this.projectConfigurationManager.init(initialTemplate, initialCoreFacetSet, initialRuntimeMap, initialProjectFacetVersions);
		// The models are synced before the caches below exist. Every step here has to stay clear
		// of the page and descriptor maps, which are still null.
		applyFacetChangesToModels(true, true);

       	// create the empty caches
        this.cachedDescriptors = new WizardPageSlickControlDescriptor[] {};
    	this.cachedDescriptorsMap = new HashMap<IConfigurationDelegate, WizardPageSlickControlDescriptor>();
    	this.cachedWizardPages = new HashMap<String, IFacetWizardPage>();
    	this.facetToPagesMap = new HashMap<IProjectFacetVersion, List<IFacetWizardPage>>();
    	this.facetPageToConfigMap = new HashMap<IFacetWizardPage, Object>();
    	this.facetPageToFacetIdMap = new HashMap<IFacetWizardPage, String>();

        this.allTemplateConfigurations = wizardLevelExtPtMgr.getConfigurationDelegates();
        this.wizardPageToConfiguration = new HashMap<String, IConfigurationDelegate>();
        for (IConfigurationDelegate tc : this.allTemplateConfigurations) {
			if (tc.isWizardConfigration()) {
				String wizardClassName = tc.getWizardClassName();
				if (wizardClassName != null && !wizardClassName.isEmpty()) {
					// Only the first delegate for a page class is kept; later ones are logged and
					// never wrap the page.
					if (!this.wizardPageToConfiguration.containsKey(wizardClassName)) {
						this.wizardPageToConfiguration.put(wizardClassName, tc);
					}
					else {
						this.logger.logContributorError(tc,
								"Multiple configurations map to "+wizardClassName+". Dropping configuration: "+tc.getId());
					}
				}
			}
        }
        this.wizardPagesForNextButton = new ArrayList<IWizardPage>();
        this.wizardContext = new SlickUIWizardContext();
	}

    /**
     *
     * @see org.eclipse.jface.wizard.IWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
     */
    public void init(final IWorkbench workbench, final IStructuredSelection selection) {
    }

	/**
	 * @return the initComplete
	 */
	public boolean isInitComplete() {
		return initComplete;
	}

    /**
     * Launch facet selection dialog.  The silenceEvents flag will be on while the dialog is open.
     */
    public void launchFacetSelectionDialog() {
        this.tracer.trace(TraceType.WIZARD, "Launching facet selection Dialog");
        // Events are silenced while the dialog is open; the selection is applied once, afterwards,
        // through updateSelectedProjectTemplate.
        this.silenceEvents = true;
        final IFacetedProjectWorkingCopy workingCopy = this.fpjwc;
        FacetsSelectionDialog.openDialog( getShell(), this.fpjwc );
        updateSelectedProjectTemplate(workingCopy.getProjectFacets(), workingCopy.getFixedProjectFacets());
        this.silenceEvents = false;
        this.tracer.trace(TraceType.WIZARD, "Closing facet selection Dialog");
    }

    /**
     * Merge two UiChanges into one so we get an appropriate change when refreshing the ui.  For example, if
     * there is a wizard page UiChange and a descriptor change, then the "real" UiChange is a combination of
     * the two UiChanges.  The change returned by this method could be one of the two UiCHanges passed into
     * this method or a BOTH UiChange.
     *
     * @param change Starting point of the merge.
     * @param newChange Another change
     * @return Result of the merge of the two UiChanges.
     */
    private UiChange mergeChange(UiChange change, UiChange newChange) {
        UiChange result = change;
        // The merge is a small lattice: NONE is the identity, BOTH absorbs everything, and
        // WIZARD_PAGE combined with DESCRIPTOR gives BOTH. The order of the arguments does not
        // change the result.
        if( change == UiChange.BOTH) {
            result = change;
        }
        else if ( newChange == UiChange.BOTH ){
            result = newChange;
        }
        // If both changes are the same, then just return one of them.
        else if( change == newChange ) {
            result = change;
        }  // Resulting UiChange.  Depends on the incoming change.
        else if ( change == UiChange.NONE ){  // Nothing before, so just pick off of change.
            result = newChange;
        }
        else { // The merged one was a wizard page and the change was a descriptor change.
            // This branch is reached only when the two changes are different and neither is NONE
            // nor BOTH, which leaves only WIZARD_PAGE plus DESCRIPTOR.
            result = UiChange.BOTH;
        }

        return result;
    }

    /**
     * Check if we are currently on the UI thread.
     */
    private boolean onUiThread() {
        if (Display.getDefault().getThread() == Thread.currentThread()) {
            return true;
        }
        return false;
    }

    /**
     * @see org.eclipse.jface.wizard.IWizard#performFinish()
     */
    public boolean performFinish() {
        // The listener is removed first, so the facet changes made by commitChanges cannot rebuild
        // the UI while the wizard is finishing.
        this.fpjwc.removeListener(this);

        /*
         * need to update values for all facets contributing data model properties
         * Here's where we should loop through all the IDataModels in the model
         * and perform a storeDefaultSettings() for each one. That will cause all the
         * wizard pages to update their values in the data models.
         */
        IWizardPage[] pages = getPages();
        for (IWizardPage page : pages) {
            if (page instanceof IFacetWizardPage) {
                IFacetWizardPage fp = (IFacetWizardPage) page;
                fp.transferStateToConfig();

            } else if (page instanceof DataModelWizardPage) {
                DataModelWizardPage dmpage = (DataModelWizardPage) page;
                dmpage.storeDefaultSettings();
            }
        }

        IWorkspaceRunnable projectCreationWorkspaceRunnable = new IWorkspaceRunnable() {
            public void run(IProgressMonitor monitor) throws CoreException {
                int facetActionCount = fpjwc.getProjectFacetActions().size();
                // The progress total is one unit per facet action plus one per descriptor.
                // Example: 4 actions and 3 descriptors give 7 units, 4 for the commit and 1 for
                // each execute.
                int actionCount = (cachedDescriptorsMap != null) ? facetActionCount + cachedDescriptorsMap.size() : facetActionCount;
                SubMonitor subMonitor = SubMonitor.convert(monitor, actionCount);
                try {
                    // The facets are committed before any delegate runs, so delegates find the
                    // project already created.
                    fpjwc.commitChanges(subMonitor.newChild(facetActionCount));
                    if (cachedDescriptorsMap != null) {
                        for (Map.Entry<IConfigurationDelegate, WizardPageSlickControlDescriptor> entry : cachedDescriptorsMap.entrySet()) {
                            try {
                                AbstractTemplateConfigurationDelegate delegate = (AbstractTemplateConfigurationDelegate) entry
                                        .getValue().getConfigurationDelegate();
                                if(delegate!=null){
                                	if(!delegate.isDisposed()){
                                		delegate.execute(subMonitor.newChild(1));
                                	}
                                }
                            }
                            catch (Exception e) {
                                // A failing delegate is logged and the rest still execute.
                                logger.logContributorError(entry.getKey(), "Failure while running 'execute' method.");
                            }
                        }
                    }
                }
                finally {
                    monitor.done();
                }
            }
        };

        IRunnableWithProgress projectCreationRunnableWithProgress = new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                try {
                    IWorkspace ws = ResourcesPlugin.getWorkspace();
                    // All project changes run as one workspace operation, with resource updates
                    // deferred until it ends.
                    ws.run(projectCreationWorkspaceRunnable, ws.getRoot(), IWorkspace.AVOID_UPDATE, monitor);
                }
                catch (CoreException e) {
                    throw new InvocationTargetException(e);
                }
            }
        };

        try {
            // Runs forked and not cancellable. An interrupt returns false and keeps the wizard
            // open; any other failure falls through, so settings are still saved and finish still
            // returns true.
            getContainer().run(true, false, projectCreationRunnableWithProgress);
        }
        catch (InterruptedException e) {
            return false;
        }
        catch (InvocationTargetException e) {
            Throwable te = e.getTargetException();
            // Exceptions that are not CoreException are rethrown unchecked, so their stack trace
            // is kept.
            if (!(te instanceof CoreException)) {
                throw new RuntimeException(e.getTargetException()); // This is allows us to get line numbers from an
                                                                    // exception from wtp.  WTP will not return a
                                                                    // CoreException if a code bug
                                                                    // in another plugin is found and we want to
                                                                    // see that exception.
            }
            IStatus st = ((CoreException) te).getStatus();
            String msg = st.getMessage();

            // Failures that the framework marks as expected are shown to the user but not logged.
            if (!(te instanceof FacetedProjectFrameworkException)
                    || !((FacetedProjectFrameworkException) te).isExpected()) {
                CodegenPlugin.getDefault().getLog().log(st);
            }

            Throwable cause = st.getException();
            // When the status wraps a nested CoreException, the dialog shows the inner status as
            // its details.
            if (cause instanceof CoreException) {
                st = ((CoreException) cause).getStatus();
            }

            ErrorDialog.openError(getShell(), Messages.ProjectFacetWizard_ErrorDialogTitle, msg, st);
        }

        saveDialogSettings();

        // A perspective switch happens only for a non-empty id; the delegate element returns that
        // id for every attribute asked of it.
        if (getFinalPerspectiveID() != null && getFinalPerspectiveID().length() > 0) {
            IConfigurationElement element = new DelegateConfigurationElement(null) {
                @Override
                public String getAttribute(String aName) {
                    return getFinalPerspectiveID();
                }
            };
            BasicNewProjectResourceWizard.updatePerspective(element);
        }

		/*
		 * Select the new project and call callbacks to signal wizard finished.
		 */
		String projName = this.model.getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME");
		// The project is found by the name in the data model, even if creation failed.
		IProject newProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projName);

		IWorkbench workbench = WSTWebUIPlugin.getDefault().getWorkbench();
		BasicNewResourceWizard.selectAndReveal(newProject, workbench.getActiveWorkbenchWindow());
        if (cachedDescriptorsMap != null) {
            for (WizardPageSlickControlDescriptor wd : cachedDescriptorsMap.values()) {
                AbstractTemplateConfigurationDelegate delegate = (AbstractTemplateConfigurationDelegate) wd
                        .getConfigurationDelegate();
                // The delegates are told the wizard has finished, and only after that are the
                // pages and descriptors disposed.
                if (delegate != null && !delegate.isDisposed()) {
                    delegate.wizardFinished();
                }
            }
		    //dispose old wizard pages
		    for(IFacetWizardPage fwp : cachedWizardPages.values()) {
		      fwp.dispose();
		    }
		    //clean up dynmaic pages and composites
		    for (WizardPageSlickControlDescriptor wd : cachedDescriptorsMap.values()) {
                wd.dispose();
            }
		}

		return true;
    }

    /**
     * Convenience method to refresh the validation state of the configuration page.
     */
    public void refreshConfigurationDelegatesValidation() {
        this.configurationPage.updateValidationState();
    }

    private synchronized void refreshSlickUIDescriptorCache() {
        // Reset the array of descriptors.
        List<WizardPageSlickControlDescriptor> configurationPageDescriptors = new ArrayList<WizardPageSlickControlDescriptor>();
        for (WizardPageSlickControlDescriptor wizardPageSlickControlDescriptor : this.cachedDescriptorsMap.values()) {
            configurationPageDescriptors.add(wizardPageSlickControlDescriptor);
        }
        Collections.sort(configurationPageDescriptors, getSlickControlDescriptorComparator() );
        this.cachedDescriptors = configurationPageDescriptors.toArray( new WizardPageSlickControlDescriptor[configurationPageDescriptors.size()] );
    }

    /**
     * Refresh the parent SWT composite so that it can learn about the new wizard pages en
     * masse rather than individually.  After all the pages have been added, this method
     * should be called.  Selection of the configuration page will be made on adding the first configuration.
     *
     * @param change
     * @param selectedConfiguration
     */
    private synchronized void refreshUI(UiChange change, boolean selectedConfiguration) {
       // Only want to update UI for this instance once and we should never update the UI when we get events caused by
       // the UI.
       if( !this.refreshingUI ) {
           // The flag keeps nested refreshes out: a refresh triggered while one is running is
           // dropped, not queued, and its change is lost. The flag is not reset in a finally
           // block, so an exception here leaves every later refresh disabled.
           this.refreshingUI = true;

           // Each call to this method may pick up the last change.  Merge any pending issues together.
           UiChange realChange = mergeChange( change, updateBaseWizardPages() );

           //  Update the buttons if the change include the wizard nav buttons
           if (realChange == UiChange.BOTH || realChange == UiChange.WIZARD_PAGE) {
               // Update the 'layout' for the pageContainer
               this.pageContainer.layout( true, true );

               // Refresh the nav buttons (Next, back, etc) of the wizard
               IWizardContainer wizardContainer = getContainer();
               if (wizardContainer.getCurrentPage() != null) {
                   wizardContainer.updateButtons();
               }
           }

           // Now refresh the configuration page with all the dynamically created descriptors (which may not have UI created yet).
           if (realChange == UiChange.BOTH || realChange == UiChange.DESCRIPTOR) {
               IConfigurationDelegate defaultConfiguration = this.wizardLevelExtPtMgr.getDefaultConfiguration( getProjectTemplate(), getCoreFacetSet() );
               // Select the default configuration.
               if( selectedConfiguration && defaultConfiguration != null ) {
                   // The default configuration is selected only on refreshes that ask for it; the
                   // runtime and facet version paths pass false on their first two refreshes.
                   ConfigurationPage.setConfigurationSelection( defaultConfiguration.getId() );
               }
               this.configurationPage.refreshConfigurations( );
           }



           // If the changes made affect the layout and we are showing the ConfigurationPage, then resize.
           if( realChange != UiChange.NONE && this.configurationPage.equals( getContainer().getCurrentPage() ) ) {
               // The wizard only grows here, never shrinks, and only while the configuration page
               // is showing.
               resize(true); // resize without moving the location
           }

           // refresh is complete.
           this.refreshingUI = false;
       }
    }

    /**
     * Removes the facet with the given id and applies the change to the models.
     */
    @Override
    public IStatus removeFacet( final String facetId ) {
        final IStatus status = this.projectConfigurationManager.removeFacet( facetId ) ;
        if( status.getSeverity() != IStatus.ERROR ) {
            applyFacetChangesToModels(false, false);
        }
        return status;
    }


    /**
     * This method disposes of items that could not be created and refreshes the UI.
     *
     */
    private UiChange removeUiWhichFailedToCreateContent() {
        UiChange result = UiChange.NONE;
        // First remove any descriptors that failed to have their contents created.
        Set<IConfigurationDelegate> invalidDelegates = new HashSet<IConfigurationDelegate>();
        for (Map.Entry<IConfigurationDelegate, WizardPageSlickControlDescriptor> entry : this.cachedDescriptorsMap.entrySet()) {
            WizardPageSlickControlDescriptor descriptor = entry.getValue();
            // Descriptors whose content provider reports a fatal error are removed. A wrapped page
            // goes with its descriptor, which makes the change BOTH.
            if( descriptor.getControlProvider().hasFatalError() ){
                invalidDelegates.add( entry.getKey() );
            }
        }

        if( !invalidDelegates.isEmpty() ) {
            result = UiChange.DESCRIPTOR;
            // If the contents of any of the descriptors could not be installed, then we log an error and remove them (the descriptors) from the UI.
            for (IConfigurationDelegate invalidDelegate : invalidDelegates) {
                // Remove milti-delegate wizard descriptor
                removeWizardDescriptor(invalidDelegate);

                if (invalidDelegate.isWizardConfigration() ) {
                    String wizardClassName = invalidDelegate.getWizardClassName();
                    if (wizardClassName != null && !wizardClassName.isEmpty()) {
                        IFacetWizardPage facetPage = this.cachedWizardPages.get( wizardClassName );
                        if(facetPage!=null) {
                            result = UiChange.BOTH;
                            removeWizardPage(facetPage, "Creating the actual composite (UI content) failed." );
                        }
                    }
                }
            }

            // Now refresh the list sorted list of the configurations.
            refreshSlickUIDescriptorCache();
        }

        return result;
    }

    /**
     * Remove the wizard descriptor of the given configuration and dispose it.
     *
     */
    private void removeWizardDescriptor(IConfigurationDelegate templateConfiguration) {
        WizardPageSlickControlDescriptor cachedDescriptor = this.cachedDescriptorsMap.get( templateConfiguration );

        if (cachedDescriptor != null) {

            if (this.tracer.isEnabled()  ) {
                String message ="Removed descriptor for template configuration: " //$NON-NLS-1$
                                + templateConfiguration.getId();

                if (templateConfiguration.isWizardConfigration()) {
                    message += ": wraps wizard page (" + templateConfiguration.getWizardClassName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
                }
                this.tracer.trace(TraceType.WIZARD,  message );
            }
            AbstractTemplateConfigurationDelegate delegate = (AbstractTemplateConfigurationDelegate) cachedDescriptor.getConfigurationDelegate();
            delegate.removeValidationStateChangedListener( this.configurationPage );
            cachedDescriptor.dispose();
            this.cachedDescriptorsMap.remove( templateConfiguration );
        }
    }

	/**
	 * Remove existing descriptors that have become invalid and flag the UI for a refresh.
	 *
	 * @return {@link UiChange#DESCRIPTOR} if an existing wizard descriptor was removed, otherwise {@link UiChange#NONE}.
	 */
    private UiChange removeWizardDescriptors() {
		UiChange changed = UiChange.NONE;

		Set<IConfigurationDelegate> tcsToRemove = new HashSet<IConfigurationDelegate>();
    	for (IConfigurationDelegate templateConfiguration : this.cachedDescriptorsMap.keySet()) {
			// Next, if we have a descriptor, but the configuration is not enabled, then remove the descriptor.
    		// ALSO, if the delegate has been marked as dirty (it requires re-created because the template changed) and it has not been marked as disabled
    	    // (it must be enabled, caught in the above 'if'), then re-create the descriptor
    		if (!templateConfiguration.isEnabled( this ) || this.cachedDescriptorsMap.get(templateConfiguration).getConfigurationDelegate().recreateRequired()) {
				tcsToRemove.add(templateConfiguration);
				changed = UiChange.DESCRIPTOR;
    		}
    	}

    	// Now remove the descriptors that are no longer valid.
    	for (IConfigurationDelegate templateConfiguration : tcsToRemove) {
    	    removeWizardDescriptor(templateConfiguration);
    	}

    	// If we changed, then re-load our cached descriptor array.
    	if (changed == UiChange.DESCRIPTOR) {
			refreshSlickUIDescriptorCache();
    	}

    	return changed;
	}

    /**
     * Remove a wizard page from the wizard's internal structures.
     *
     * @param page
     */
    private synchronized void removeWizardPage(IFacetWizardPage page, String errorMessage) {
       if( page == null ) {
            return;
        }

        // Get the facet id for this page.  We need this to be paired with the underlying model.
        String facetId = this.facetPageToFacetIdMap.get(page);
        IProjectFacetVersion fvForPage = null;
        // The facet version is found by facet id among the selected versions. A page whose facet
        // is no longer selected is left in the caches untouched.
        for (IProjectFacetVersion fv : getProjectFacetVersions() ) {
            if( fv.getProjectFacet().getId().equals(facetId) ) {
                fvForPage = fv;
                break;
            }
        }
        if (fvForPage != null) {
            // Reuse logic below in order to remove the page
            removeWizardPage(fvForPage, page, errorMessage);
        }
    }

    /**
     * Remove a wizard page from the wizard's internal structures.
     *
     * @param fv
     * @param page
     */
    private synchronized void removeWizardPage(IProjectFacetVersion fv, IFacetWizardPage page, String errorMessage) {
        if (this.tracer.isEnabled()) {
            String message = "Removing wizard page: " + page.getClass().getCanonicalName() + " for facet "  + fv.toString() + //$NON-NLS-1$//$NON-NLS-2$
                " because of following error:\n" + (errorMessage != null ? errorMessage : "");
            this.tracer.trace(TraceType.WIZARD, message);
        }
        this.cachedWizardPages.remove(page.getClass().getCanonicalName());
        this.facetPageToConfigMap.remove(page);
        this.facetPageToFacetIdMap.remove(page);
        this.wizardPagesForNextButton.remove(page);

        List<IFacetWizardPage> facetPages = this.facetToPagesMap.get(fv);
        // This assumes the facet version has a page list. An empty list is dropped so the version
        // can be processed again by createWizardPages.
        facetPages.remove(page);
        page.dispose();
        if (facetPages.isEmpty()) {
            this.facetToPagesMap.remove(fv);
        }
    }

    /**
     * Remove wizard pages from the wizard's internal structures.
     *
     */
    private synchronized UiChange removeWizardPages() {
        UiChange changed = UiChange.NONE;

        // Get the current set of facet versions.
        Set<IProjectFacetVersion> newFacetVersions = this.projectConfigurationManager.getProjectFacetVersions();

        Set<IFacetWizardPage> pagesToRemove = new HashSet<IFacetWizardPage>();
        Set<IProjectFacetVersion> projectVersionsToRemove = new HashSet<IProjectFacetVersion>();
        for (IProjectFacetVersion projectFacetVersion : this.facetToPagesMap.keySet()) {
            List<IFacetWizardPage> facetPages = this.facetToPagesMap.get(projectFacetVersion);
            if (facetPages != null) {
                // Remove wizard pages if we do not re-create the Slick UI
                boolean removePagesForFacet = false;
                // If the new facet version is equal to the existing facet version, then see if the delegate has been flagged
                // as needing to be re-created OR if it should no longer be shown. In either case, we need to remove it. Note that any
                // time we remove wizard page for a Slick UI wizard, we remove the descriptor.
                if( newFacetVersions.contains(projectFacetVersion) ) {
                    for (IFacetWizardPage facetWizardPage : facetPages) {
                        String wizardPageName = facetWizardPage.getClass().getCanonicalName();
                        IConfigurationDelegate templateConfiguration = this.wizardPageToConfiguration.get( wizardPageName );
                        // If we have a configuration delegate (we know we have a Slick UI), then check if we need to re-create
                        if( this.cachedDescriptorsMap.containsKey(templateConfiguration) ) {
                            AbstractTemplateConfigurationDelegate configurationDelegate = this.cachedDescriptorsMap.get( templateConfiguration ).getConfigurationDelegate();
                            // If we are still shown AND we do not need to re-create, then don't remove it.
                            if( !configurationDelegate.recreateRequired() && configurationDelegate.shouldShow( configurationDelegate.getDataModel() ) ) {
                                continue;
                            }
                            removePagesForFacet = true;
                            break;
                        }
                    }
                }
                else {
                    removePagesForFacet = true;
                }

                if( removePagesForFacet ) {
                    // If we want to remove this page, then do so on the next loop since we wise to avoid concurrent modification exception.
                    for (IFacetWizardPage facetPage : facetPages) {
                        pagesToRemove.add( facetPage );
                    }
                    projectVersionsToRemove.add( projectFacetVersion );
                }
            }
        }

        // Now remove the facet versions from the map since we do not need them anymore.
        for (IProjectFacetVersion projectFacetVersion : projectVersionsToRemove) {
            // Entries are removed in a second pass so that the key set is not changed while it is
            // being iterated.
            List<IFacetWizardPage> removedPages = this.facetToPagesMap.remove(projectFacetVersion);
            for( IFacetWizardPage removedPage : removedPages ) {
                this.facetPageToConfigMap.remove(removedPage);
                this.facetPageToFacetIdMap.remove(removedPage);
            }
        }

        // Now finish removing the stale wizard pages.
        for (IFacetWizardPage facetPage : pagesToRemove) {
            IConfigurationDelegate templateConfiguration = this.wizardPageToConfiguration.get(facetPage.getClass().getCanonicalName());
            if( templateConfiguration != null ) {
                // We have a configuration delegate (SlickUI) so remove the descriptor.
                removeWizardDescriptor( templateConfiguration );
                // Removing a wrapped page also removes its descriptor, so the change covers both
                // pages and descriptors.
                changed = UiChange.BOTH;
            } else {
            // Remove the page from the list of wizard pages that are used when the next and previous buttons are hit
            this.wizardPagesForNextButton.remove(facetPage);
            }
            this.tracer.trace(TraceType.WIZARD, "Removing stale wizard page: " + facetPage.getClass().getCanonicalName());
            this.cachedWizardPages.remove(facetPage.getClass().getCanonicalName());
            facetPage.setWizard(null);
            Control control = facetPage.getControl();
            if (control != null) {
                control.dispose();
            }
            facetPage.dispose();
            changed = changed == UiChange.NONE ? UiChange.WIZARD_PAGE : changed;
        }

		if (changed == UiChange.BOTH) {
			refreshSlickUIDescriptorCache();
		}

		return changed;
    }

    /**
     *
     * @param <code>listener</code>
     * @see {@link #addWorkingCopyListener(IFacetedProjectListener, org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent.Type...)}
     */
    @Override
    public void removeWorkingCopyListener(final IFacetedProjectListener listener) {
        this.fpjwc.removeListener(listener);
    }

	/**
	 * Resize the wizard.  The maximum of the current or new page is selected.  The X,Y of the wizard
	 * is already set and the size of the wizard does not need to be changed.
	 *
	 * @param useConfigurationPage If <b>true</b>, then the configuration page will be queried for the size needed to show its UI.  Otherwise, nothing is resized.
	 */
	public void resize(boolean useConfigurationPage) {
		Shell shell = getShell();
		if (useConfigurationPage) {
			// The difference between the shell and the page size is kept as a buffer
		    Point oldPageSize =  this.configurationPage.getControl().getSize();
	        Point oldShellSize =  shell.getSize() ;
                Point buffer = new Point(oldShellSize.x - oldPageSize.x, oldShellSize.y - oldPageSize.y );
                Point newConfigPageSize = this.configurationPage.computeSize();
                newConfigPageSize.x += buffer.x;
                newConfigPageSize.y += buffer.y;
                // Each dimension is taken as the maximum of the current size and the needed size,
                // independently.
                Point wizardSize = new Point(this.currentWizardSize.x > newConfigPageSize.x ? this.currentWizardSize.x : newConfigPageSize.x, this.currentWizardSize.y > newConfigPageSize.y ? this.currentWizardSize.y : newConfigPageSize.y );
                this.currentWizardSize.x = wizardSize.x;
                this.currentWizardSize.y = wizardSize.y;
                shell.setSize(this.currentWizardSize);
		}

	}

	/**
	 * Save important selections.  This is called when the user clicks the FINISH button.
	 */
	private void saveDialogSettings() {
		// Save project template and core facet set selections in the dialog settings for this wizard.
        IDialogSettings dialogSettings = getDialogSettings();

        // Save the currently selected project template
        IProjectTemplate projectTemplate = this.projectConfigurationManager.getProjectTemplate();
        dialogSettings.put(DIALOG_SETTING_KEY_PROJECT_TEMPLATE, projectTemplate != null ? projectTemplate.getId() : EMPTY);

        // Save the currently selected core facet set
        ICoreFacetSet coreFacetSet = this.projectConfigurationManager.getCoreFacetSet();
        dialogSettings.put(DIALOG_SETTING_KEY_CORE_FACET_SET, coreFacetSet != null ? coreFacetSet.getId() : EMPTY);

		// Get the cached runtime and current runtime for the selected core facet set
		IRuntime primaryRuntime = this.fpjwc.getPrimaryRuntime();
		Map<ICoreFacetSet, IRuntime> coreFacetSetToRuntimeMap = getDefaultCoreFacetSetToRuntimeMapFromSettings();
		IRuntime cachedRuntime = coreFacetSetToRuntimeMap.get(coreFacetSet);
		// If the runtime changed, then save the runtime for the selected tech stack and runtime in the dialog settings.
		if ( !equal(primaryRuntime, cachedRuntime) ) {
		    if( primaryRuntime != null ) {
		        // Override the value for the current core facet set
		        coreFacetSetToRuntimeMap.put( coreFacetSet, primaryRuntime );
		    }
		    else {
		        // Remove the entry
		        coreFacetSetToRuntimeMap.remove( coreFacetSet );
		    }

            // Using the map, create the ':' and ',' delimited runtime map
            StringBuilder builder = new StringBuilder();
            for ( Map.Entry<ICoreFacetSet, IRuntime> entry : coreFacetSetToRuntimeMap.entrySet() ) {
                String coreFacetSetId = entry.getKey().getId();
                // Entries with an empty id or runtime name are skipped, so the written value
                // always parses back as pairs.
                String runtimeName = entry.getValue().getName();
                if( coreFacetSetId != null && !coreFacetSetId.isEmpty() &&
                        runtimeName != null && !runtimeName.isEmpty() ) {
                    builder.append(coreFacetSetId);
                    builder.append( KEY_VALUE_DELIMITOR );
                    builder.append(runtimeName);
                    builder.append( LIST_SEPERATOR );
                }
            }
            String serializedCoreFacetSetToRuntime = builder.toString();
            // The trailing comma is dropped. Example: "a:rt1,b:rt2," becomes "a:rt1,b:rt2".
            if( serializedCoreFacetSetToRuntime.endsWith( LIST_SEPERATOR ) ) {
                serializedCoreFacetSetToRuntime = serializedCoreFacetSetToRuntime.substring( 0, serializedCoreFacetSetToRuntime.length() - 1 );
            }
            if ( !serializedCoreFacetSetToRuntime.isEmpty() ) {
                dialogSettings.put(DIALOG_SETTING_KEY_RUNTIME, serializedCoreFacetSetToRuntime);
			} else {
                dialogSettings.put(DIALOG_SETTING_KEY_RUNTIME, EMPTY);
			}
		}

        // Save the current facet versions so we can show last selected
        String projectFacetVersionsString = EMPTY;  // A project should always have facets
        Set<IProjectFacetVersion> projectFacetVersions = this.projectConfigurationManager.getProjectFacetVersions();
        if( projectFacetVersions != null ) {
            StringBuilder builder = new StringBuilder();

            for( IProjectFacetVersion projectFacetVersion : projectFacetVersions ) {
                String facetId = projectFacetVersion.getProjectFacet().getId();
                String facetVersion = projectFacetVersion.getVersionString();
                builder.append(facetId);
                builder.append(KEY_VALUE_DELIMITOR);
                builder.append(facetVersion);
                builder.append(LIST_SEPERATOR);
            }
            projectFacetVersionsString = builder.toString();
            if( projectFacetVersionsString.endsWith( LIST_SEPERATOR ) ) {
                projectFacetVersionsString = projectFacetVersionsString.substring( 0, projectFacetVersionsString.length() -1 );
            }
        }

        dialogSettings.put(DIALOG_SETTING_KEY_PROJECT_FACETS, projectFacetVersionsString);
	}

    /**
     * Determine whether the configuration page should be skipped because no descriptors
     * have been added to it.
     *
     */
    private synchronized UiChange updateBaseWizardPages() {
        UiChange result = UiChange.NONE;

        // The configuration page is skipped exactly when no descriptors are cached, so a null or
        // empty descriptor array hides it. This method always reports NONE because it changes no
        // pages itself.
        this.skipConfigurationPage = this.cachedDescriptors == null || this.cachedDescriptors.length == 0;

        return result;
    }

    /**
     * Marks the facet data models of the active facets for execution and rebuilds the facet action map.
     */
    void updateDataModelActionConfigObjects() {
        final Set<Action> actions = this.fpjwc.getProjectFacetActions();

        // reset active facet members of facet dm map, clear out facet action map
        final Set<String> activeIds = new HashSet<String>();
        for( Action action : actions ) {
            String id = action.getProjectFacetVersion().getProjectFacet().getId();
            activeIds.add( id );
        }

        final FacetDataModelMap dataModelMap = (FacetDataModelMap) this.model.getProperty( FACET_DM_MAP );
        final Set<String> idSet = dataModelMap.keySet();
        // Every facet data model gets SHOULD_EXECUTE set to whether its facet has an action. Ids
        // that are matched are removed from activeIds, so only actions without a data model are
        // put in the action map below.
        for( String id : idSet )
        {
            final IDataModel configDM = (IDataModel) dataModelMap.get( id );
            final boolean active = activeIds.contains( id );
            configDM.setBooleanProperty( "IFacetDataModelProperties.SHOULD_EXECUTE", active );
            activeIds.remove( id );

            // There is a point where we may have an action config and not
            // DMs
            // in the facet map. so we have to check reverse as well
        }
        // if we get a hangover here, its probably an action config as
        // opposed
        // to a data model
        final FacetActionMap actionMap = (FacetActionMap) this.model.getProperty( FACET_ACTION_MAP );
        // The action map is rebuilt from nothing each time, so actions that were removed do not
        // stay in it.
        actionMap.clear();
        for( Action action : actions )
        {
            String id = action.getProjectFacetVersion().getProjectFacet().getId();
            if( activeIds.contains( id ) )
            {
                actionMap.add( action );
            }
        }
        this.model.notifyPropertyChange( FACET_RUNTIME, 4 );
    }

    /**
     * Update the data model with changes to the selected project template and notify listeners so a UI update will be scheduled.
     *
     * @param newProjectFacetVersions the new project facet versions that were selected as a result of changing the core facet set or project template
     * @param fixedProjectFacets the fixed project facets that were not set to the default facet version
     */
    private void updateSelectedProjectTemplate(final Set<IProjectFacetVersion>newProjectFacetVersions,
            final Set<IProjectFacet> fixedProjectFacets) {
        if (onUiThread()) {
            doUpdateSelectedProjectTemplate(newProjectFacetVersions, fixedProjectFacets);
        }
        else {
            // Posted asynchronously from other threads, so the caller returns before the template
            // is updated.
            Display.getDefault().asyncExec( new Runnable() { public void run() {
                doUpdateSelectedProjectTemplate(newProjectFacetVersions, fixedProjectFacets);
            }});
        }
    }

    /**
     * @see org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy#addProjectFacet(IProjectFacetVersion)
     */
    @Override
    public IStatus validateAddFacetVersion( final IProjectFacetVersion facetVersion )
    {
        return this.projectConfigurationManager.validateAddFacetVersion( facetVersion );
    }

    /**
     * @see org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy#changeProjectFacetVersion(org.eclipse.wst.common.project.facet.core.IProjectFacetVersion)
     */
    @Override
    public IStatus validateChangeFacetVersion( final IProjectFacetVersion facetVersion ) {
        return this.projectConfigurationManager.validateChangeFacetVersion( facetVersion );
    }

    /**
     * @see org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy#removeProjectFacet(org.eclipse.wst.common.project.facet.core.IProjectFacet)
     */
    @Override
    public IStatus validateRemoveFacet( final String facetId ) {
        return this.projectConfigurationManager.validateRemoveFacet( facetId );
    }

    /**
     * A failure allows us to log errors back to the contribution and terminate any further
     * processing in the wizard.
     *
     */
    private void validateWizardConfiguration() throws CoreException {
        IStatus status = this.wizardLevelExtPtMgr.validateWizardExtensionPoints();
        if( status.getSeverity() == IStatus.ERROR ) {
            throw new CoreException( status );
        }
    }

    /**
     *
     * @see org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy#changeRuntime(org.eclipse.wst.common.project.facet.core.runtime.IRuntime)
     */
    @Override
    public IStatus validateRuntimeChange( final IRuntime newRuntime , boolean updateCoreFacetVersions) {
        final IStatus status = this.projectConfigurationManager
              .validateRuntimeChange(newRuntime, calculateDefaultFacetVersionsForRuntimeChange(updateCoreFacetVersions));

        return status;
    }


    /*************************************************************************************************************
     *                                         Begin Private Classes
     *************************************************************************************************************/


    /**
     * Class that allows methods within the wizard class to access instances of the wizard page
     */
	private class SlickUIWizardContext implements IWizardContext {
        /**
         * @see org.eclipse.wst.common.project.facet.ui.IWizardContext#getAction(org.eclipse.wst.common.project.facet.core.IFacetedProject.Action.Type, org.eclipse.wst.common.project.facet.core.IProjectFacetVersion)
         */
        public Action getAction(final Action.Type type, final IProjectFacetVersion f) {
            // the action must ALWAYS match the FACET passed in
            if (!isProjectFacetSelected(f)) {
                return null;
            }

                for (Action action : fpjwc.getProjectFacetActions()) {
                // Facet versions are compared by identity here, not with equals.
                if (action.getType() == type && action.getProjectFacetVersion() == f) {
                    return action;
                }
            }

        return null;

        }
        /**
         * @see org.eclipse.wst.common.project.facet.ui.IWizardContext#getActions()
         */
        public Set<Action> getActions() {
            final Set<IProjectFacetVersion> projectFacetVersions = getSelectedProjectFacets();
            final Set<Action> result = new HashSet<Action>();
            for (IProjectFacetVersion projectFacetVersion : projectFacetVersions) {
                Action action = getAction(IFacetedProject.Action.Type.INSTALL, projectFacetVersion);
                if( action != null ) {
                    result.add(action);
                }
            }

            return result;
        }

        /**
         * @see org.eclipse.wst.common.project.facet.ui.IWizardContext#getConfig(org.eclipse.wst.common.project.facet.core.IProjectFacetVersion, org.eclipse.wst.common.project.facet.core.IFacetedProject.Action.Type, java.lang.String)
         */
        public Object getConfig(final IProjectFacetVersion fv, final Action.Type type, final String pjname) {
            return getFacetConfig(fv.getProjectFacet().getId());
        }

        /**
         * @see org.eclipse.wst.common.project.facet.ui.IWizardContext#getProjectName()
         */
        public String getProjectName() {
            return fpjwc.getProjectName();
        }

        public Set<IProjectFacetVersion> getSelectedProjectFacets() {
            return FacetedProjectWizard.this.projectConfigurationManager.getProjectFacetVersions();
        }


        public boolean isProjectFacetSelected(IProjectFacetVersion fv) {
            return FacetedProjectWizard.this.projectConfigurationManager.hasFacetVersion( fv );
        }
	}
}
