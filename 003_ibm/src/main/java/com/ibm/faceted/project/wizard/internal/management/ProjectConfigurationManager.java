/*
 * Keeps the facet, fixed-facet and runtime choices of one faceted project wizard in step with the
 * template and core facet set the user picks. A per-wizard instance is created through getInstance
 * and must be given its data model, working copy and starting choices by init before most calls do
 * anything. Change methods stage new values in a ProjectConfiguration, picking facet versions and
 * a runtime through calculateProjectDefaults. applyFacetChangesToWorkingCopy then pushes those
 * staged values to the faceted project working copy and the wizard data model. Further template,
 * core facet set or runtime changes are refused while staged values remain unapplied.
 */
package com.ibm.faceted.project.wizard.internal.management;

import com.ibm.faceted.project.wizard.contributions.template.AbstractProjectTemplateDelegate;
import com.ibm.faceted.project.wizard.core.management.FacetCompatiblityCalculator;
import com.ibm.faceted.project.wizard.core.management.FacetSetUtil;
import com.ibm.faceted.project.wizard.core.management.IExtensionPointManager;
import com.ibm.faceted.project.wizard.core.management.ProjectConfiguration;
import com.ibm.faceted.project.wizard.core.management.RuntimeComparator;
import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSet;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IFacetRange;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;
import com.ibm.faceted.project.wizard.core.serviceability.Debugger;
import com.ibm.faceted.project.wizard.core.serviceability.Logger;
import com.ibm.faceted.project.wizard.core.serviceability.ServiceabilityManager;
import com.ibm.faceted.project.wizard.core.serviceability.ServiceablilityUtil;
import com.ibm.faceted.project.wizard.core.serviceability.Tracer;
import com.ibm.faceted.project.wizard.internal.management.extensionpts.DelegateUtil;
import com.ibm.faceted.project.wizard.internal.nls.Messages;
import com.ibm.faceted.project.wizard.management.IProjectConfigurationManager;
import com.ibm.faceted.project.wizard.ui.FacetedProjectWizard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

/**
 * A utility class which helps manage a installed/fixed facet set, the
 * selected template and core facet set, and runtimes.
 */
public class ProjectConfigurationManager implements IProjectConfigurationManager {

	/**
	 * Staging area for facet versions, fixed facets, user-added facets and per-core-facet-set
	 * default runtimes; its dirty flags tell applyFacetChangesToWorkingCopy which parts of the
	 * working copy to rewrite.
	 */
	private ProjectConfiguration projectConfiguration;

	/**
	 * Template and core facet set now in force; both are set by init and change only through
	 * changeProjectTemplate and changeCoreFacetSet.
	 */
	private IProjectTemplate currentProjectTemplate;
	private ICoreFacetSet currentProgrammingModel;

	/**
	 * Both are taken from the wizard in init and stay null until then.
	 */
	private IDataModel dataModel;
	private IFacetedProjectWorkingCopy workingCopy;

	/**
	 * Becomes true only at the end of a successful init and false again in dispose; most public
	 * methods do nothing, or return null, false or an error status, while it is false.
	 */
	private volatile boolean initComplete = false;
	/**
	 * One manager per wizard; an entry is added by getInstance and removed by dispose, and the
	 * static map is guarded by the class lock that getInstance holds.
	 */
	private static Map<FacetedProjectWizard,ProjectConfigurationManager> wizardToConfigurationManagerMap =
			new HashMap<FacetedProjectWizard, ProjectConfigurationManager>();

	/**
	 * Supplies the core facet sets known to the wizard and the ones each template allows.
	 */
	private IExtensionPointManager wizardLevelExtPtMgr;
	private FacetedProjectWizard wizard;
	/**
	 * Delegate created for the current template; it is disposed and replaced on each successful
	 * template change and may be null.
	 */
	private AbstractProjectTemplateDelegate currentProjectTemplateDelegate;

	private Tracer tracer;
	private Logger logger;
	private Debugger debugger;

	/**
	 * Private so that instances come only from getInstance, which keeps the one-per-wizard
	 * mapping.
	 */
	private ProjectConfigurationManager(FacetedProjectWizard wizard){
		this.wizard = wizard;
		this.projectConfiguration = new ProjectConfiguration();

		ServiceabilityManager serviceabilityManager = ServiceablilityUtil.getServiceabilityManager();
		this.tracer = serviceabilityManager.getTracer();
		this.logger = serviceabilityManager.getLogger();
		this.debugger = serviceabilityManager.getDebugger();
	}


	/**
	 * Returns the cached manager for this wizard or creates and caches one. The static
	 * synchronized lock guards the shared map; instance methods lock the instance instead.
	 */
	public synchronized static ProjectConfigurationManager getInstance(FacetedProjectWizard wizard){
		ProjectConfigurationManager result = wizardToConfigurationManagerMap.get(wizard);
		if(result == null){
			result = new ProjectConfigurationManager(wizard);
			wizardToConfigurationManagerMap.put(wizard, result);
		}
		return result;
	}

	/**
	 * Before init an error status is returned and nothing changes; afterwards the staged
	 * configuration decides, checked against the current template and core facet set.
	 */
	public synchronized IStatus addFacetVersion(IProjectFacetVersion facetVersion){
		if(!this.initComplete){
			String message = "Attempt to add facet was performed before " + this.getClass().getCanonicalName() + " was fully initialized."; //$NON-NLS-1$ //$NON-NLS-2$
			return new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", message); //$NON-NLS-1$
		}

		IStatus status = projectConfiguration.addFacetVersion(facetVersion, currentProjectTemplate, currentProgrammingModel);
		return status;
	}

	/**
	 * Pushes staged values to the working copy. With nothing dirty only debug output happens; if
	 * dirty but not yet initialized, it returns early and the changes stay staged.
	 */
	public synchronized void applyFacetChangesToWorkingCopy(boolean programmingModelChanged) throws Exception {
		this.debugger.debug(Debugger.DebugType.CONFIGURATION, "Begin applyFacetChangesToWorkingCopy()"); //$NON-NLS-1$
		if(this.projectConfiguration.isDirty()){
			if(!initComplete) return;
			try {

				// Fixed facets and targeted runtimes are emptied first when they will be replaced,
				// so the old ones are not in place while the new facet versions are being set;
				// both are set again further down.
				if(projectConfiguration.isFixedFacetsDirty()){
					workingCopy.setFixedProjectFacets(new HashSet<IProjectFacet>());
				}

				if(projectConfiguration.isRuntimeDirty()){
					workingCopy.setTargetedRuntimes(Collections.<IRuntime>emptySet());
				}

				if(projectConfiguration.isProjectFacetVersionsDirty()){
					workingCopy.setProjectFacets(projectConfiguration.getProjectFacetVersions());

					// On a core facet set change, the per-facet data models are dropped and the
					// data model's required facets become the new core facet set's facets.
					if(programmingModelChanged){
						IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) dataModel.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
						map.clear();

						Set<IProjectFacet> programmingModelFacets =
								buildProjectFacet(currentProgrammingModel.getFacets());
						dataModel.setProperty("FacetProjectCreationDataModelProvider.REQUIRED_FACETS_COLLECTION", //$NON-NLS-1$
								programmingModelFacets);
					}

					// Builds "label version, " for each facet version and trims the last two
					// characters, the trailing separator; for example two facets give "[A 1.0, B
					// 2.0]".
					if(this.tracer.isEnabled()){
						String message = "Project Facet Versions Updated: ["; //$NON-NLS-1$
						for(IProjectFacetVersion projectFacetVersion: projectConfiguration.getProjectFacetVersions()){
							message = message + projectFacetVersion.getProjectFacet().getLabel() + " " + projectFacetVersion.getVersionString() + ", ";  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
						}
						message = message.substring(0,message.length()-2);
						message = message + "]"; //$NON-NLS-1$
						this.tracer.trace(Tracer.TraceType.CONFIGURATION, message);
					}
				}

				if(projectConfiguration.isFixedFacetsDirty()){
					workingCopy.setFixedProjectFacets(projectConfiguration.getFixedProjectFacets());

					if(this.tracer.isEnabled()){
						String message = "Fixed Facets Updated: ["; //$NON-NLS-1$
						for(IProjectFacet fixedFacet: projectConfiguration.getFixedProjectFacets()){
							message = message + fixedFacet.getLabel() + ", ";  //$NON-NLS-1$
						}
						message = message.substring(0,message.length()-2);
						message = message + "]"; //$NON-NLS-1$
						this.tracer.trace(Tracer.TraceType.CONFIGURATION, message);
					}
				}

				// A null runtime clears the data model's runtime and leaves the working copy with
				// no targeted runtime.
				if(projectConfiguration.isRuntimeDirty()){
					IRuntime runtime = projectConfiguration.getRuntime();
					dataModel.setProperty(IFacetProjectCreationDataModelProperties.FACET_RUNTIME, runtime);
					workingCopy.setTargetedRuntimes((runtime != null) ? Collections.singleton(runtime) : Collections.<IRuntime>emptySet());

					this.tracer.trace(Tracer.TraceType.CONFIGURATION, (runtime != null) ? runtime.getLocalizedName() : "<NONE>"); //$NON-NLS-1$
				}
			}
			catch (Exception e){
				// A failure partway is only logged, so some working-copy updates may already be
				// made when this is reached.
				logger.logException(e);
			}

			// Runs even after a failure, so the staged dirty flags are reset either way and the
			// same changes are not pushed again.
			this.projectConfiguration.clean();
		}
		this.debugger.debug(Debugger.DebugType.CONFIGURATION, "End applyFacetChangesToWorkingCopy()"); //$NON-NLS-1$
	}

	/**
	 * Runtime is replaced only when the defaults ask for it; changeRuntime true with a null
	 * newRuntime clears the runtime. Facet versions are always replaced.
	 */
	private void applyProjectDefaultsToConfiguration(ProjectDefaults projectDefaults){
		if(projectDefaults.changeRuntime){
			projectConfiguration.setRuntime(projectDefaults.newRuntime);
		}
		projectConfiguration.setProjectFacetVersions(projectDefaults.newProjectFacetVersions,
		                                             this.currentProjectTemplate,
		                                             this.currentProgrammingModel);
	}

	/**
	 * Collects the distinct facets named by the given range sets, ignoring versions; for example
	 * ranges for web 2.4 and web 2.5 yield one web facet.
	 */
	private Set<IProjectFacet> buildProjectFacet(Set<IFacetRange>... facetSets){
		Set<IProjectFacet> result = new HashSet<IProjectFacet>();

		for(Set<IFacetRange> facetSet: facetSets){
			for(IFacetRange facet: facetSet){
				IProjectFacet projectFacet = facet.getProjectFacet();
				if(!result.contains(projectFacet)){
					result.add(projectFacet);
				}
			}
		}

		return result;
	}


	/**
	 * Calculates the default, valid project facet versions and runtime for a
	 * given template and programming model.  Returns null if no compatible
	 * configuration was found.  This method will not make any changes to the
	 * data model.
	 */
	private ProjectDefaults calculateProjectDefaults(IProjectTemplate projectTemplate,
	                                                 ICoreFacetSet programmingModel,
	                                                 Set<IProjectFacetVersion> oldProjectVersions,
	                                                 IRuntime defaultRuntime) throws CoreException {


		// The runtimes are tried in a fixed order and the first valid calculator wins: the given
		// default runtime, the working copy's primary runtime, the working copy's other targeted
		// runtimes together, each other installed runtime one at a time, and finally no runtime at
		// all.
		this.debugger.debug(Debugger.DebugType.CONFIGURATION, "Begin calculateProjectDefaults()"); //$NON-NLS-1$

		if(projectTemplate == null || programmingModel == null){
			if(this.currentProjectTemplate == null){
				IStatus status = new Status (IStatus.ERROR, "com.ibm.adapter.j2c.codegen", "Cannot calculate project defaults because project template was null."); //$NON-NLS-1$ //$NON-NLS-2$
				throw new CoreException(status);
			}
			if(this.currentProgrammingModel == null){
				IStatus status = new Status (IStatus.ERROR, "com.ibm.adapter.j2c.codegen", "Cannot calculate project defaults because programming model was null."); //$NON-NLS-1$ //$NON-NLS-2$
				throw new CoreException(status);
			}
		}

		IRuntime newRuntime = null;
		boolean changeRuntime = false;
		ProjectDefaults result = null;
		FacetCompatiblityCalculator successCalculator = null;

		// Required facets, preferred versions (seeded from oldProjectVersions, empty if null) and
		// the allowed versions per facet from the template and core facet set feed every
		// calculator below.
		Set<IProjectFacet> requiredFacets =
				FacetSetUtil.buildRequiredFacets(projectTemplate, programmingModel);
		Map<IProjectFacet, IProjectFacetVersion> defaultVersionMap =
				FacetSetUtil.buildDefaultVersionSet(projectTemplate,
				                                    programmingModel,
				                                    (oldProjectVersions == null) ? new HashSet<IProjectFacetVersion>() : oldProjectVersions);
		Map<IProjectFacet, Set<IProjectFacetVersion>> unionOfTemplateAndProgrammingModel =
				FacetSetUtil.mergeOfTemplateAndCoreFacetSet(projectTemplate, programmingModel);


		// First - try the given default runtime
		if(runtimeSupportsRequiredFacets(requiredFacets, defaultRuntime)){
			FacetCompatiblityCalculator calculator = new FacetCompatiblityCalculator(requiredFacets,
			                                                                         unionOfTemplateAndProgrammingModel,
			                                                                         defaultVersionMap,
			                                                                         new IRuntime[]{defaultRuntime});
			if(calculator.isValid()){
				successCalculator = calculator;

				// A fitting default runtime that is already primary keeps changeRuntime false, so
				// the configuration's runtime is left untouched.
				if(!equal(defaultRuntime, workingCopy.getPrimaryRuntime())){
					changeRuntime = true;
					newRuntime = defaultRuntime;
				}
			}
		}


		// Second - try the primary runtime
		IRuntime primaryRuntime = workingCopy.getPrimaryRuntime();
		// Skipped when the primary runtime equals the default, which was already tried. A match
		// here leaves changeRuntime false, keeping the current runtime.
		if(successCalculator == null && !equal(primaryRuntime, defaultRuntime) && runtimeSupportsRequiredFacets(requiredFacets, primaryRuntime)){
			FacetCompatiblityCalculator calculator = new FacetCompatiblityCalculator(requiredFacets,
			                                                                         unionOfTemplateAndProgrammingModel,
			                                                                         defaultVersionMap,
			                                                                         new IRuntime[]{primaryRuntime});
			if(calculator.isValid()){
				successCalculator = calculator;
			}
		}


		// Third - try the targeted runtimes
		if(successCalculator == null){
			// Default and primary runtimes are excluded, as both were tried alone above; the rest
			// are tested together as one set.
			IRuntime[] targetedRuntimes = filterAndSortTargetRuntimes(requiredFacets, workingCopy.getTargetedRuntimes(), defaultRuntime, primaryRuntime);
			if(targetedRuntimes != null && targetedRuntimes.length > 1){
				FacetCompatiblityCalculator calculator = new FacetCompatiblityCalculator(requiredFacets,
				                                                                         unionOfTemplateAndProgrammingModel,
				                                                                         defaultVersionMap,
				                                                                         targetedRuntimes);
				if(calculator.isValid()){
					successCalculator = calculator;
				}
			}
		}


		// The first run did not work, so now just iterate on applicable runtimes
		if(successCalculator == null){
			// Every installed runtime that supports the required facets, minus default and
			// primary, is tried alone in sorted order; the first that works becomes the new
			// runtime.
			IRuntime[] applicableTargetRuntimes = filterAndSortTargetRuntimes(requiredFacets, RuntimeManager.getRuntimes(), defaultRuntime, primaryRuntime);

			if(applicableTargetRuntimes != null){
				for(IRuntime runtime: applicableTargetRuntimes){
					FacetCompatiblityCalculator calculator = new FacetCompatiblityCalculator(requiredFacets,
					                                                                         unionOfTemplateAndProgrammingModel,
					                                                                         defaultVersionMap,
					                                                                         new IRuntime[]{runtime});
					if(calculator.isValid()){
						successCalculator = calculator;
						newRuntime = runtime;
						changeRuntime = true;
						break;
					}
				}
			}
		}


		// This code ignores the runtimes and just assumes they are compatible
		if(successCalculator == null){
			// Passing null runtimes makes the calculator ignore runtime support; if this works,
			// changeRuntime is true with a null runtime, which clears the project's runtime.
			newRuntime = null;
			FacetCompatiblityCalculator calculator = new FacetCompatiblityCalculator(requiredFacets,
			                                                                         unionOfTemplateAndProgrammingModel,
			                                                                         defaultVersionMap,
			                                                                         null);
			if(calculator.isValid()){
				successCalculator = calculator;
				changeRuntime = true;
			}
		}


		// See if something works
		if(successCalculator != null){
			// A null result means no step above found valid versions; callers treat that as no
			// compatible configuration.
			result = new ProjectDefaults();
			result.newProjectFacetVersions = successCalculator.getProjectFacetVersions();
			result.newRuntime = newRuntime;
			result.changeRuntime = changeRuntime;
		}

		this.debugger.debug(Debugger.DebugType.CONFIGURATION, "End calculateProjectDefaults(). Project defaults: " + ((result != null) ? result.getClass().getCanonicalName() : "null")); //$NON-NLS-1$ //$NON-NLS-2$

		return result;
	}



	/**
	 * Stages a new core facet set. The trace reads newModel before the init check, and staged but
	 * unapplied changes cause a RuntimeException.
	 */
	public synchronized void changeCoreFacetSet(ICoreFacetSet newModel) throws CoreException {
		this.tracer.trace(Tracer.TraceType.CONFIGURATION, "Changing the Core Facet to " + newModel.getId() + " " + newModel.getDescription());  //$NON-NLS-1$//$NON-NLS-2$

		if(!this.initComplete) return;
		if(this.projectConfiguration.isDirty()){
			throw new RuntimeException("You must apply the changes of the last call to changeProgrammingModel by calling applyTemplateChangeToWorkingCopy"); //$NON-NLS-1$
		}

		// Current staged versions serve as the preferred versions, and the default runtime stored
		// for the new core facet set is tried first.
		ProjectDefaults calculateProjectDefaults = calculateProjectDefaults(currentProjectTemplate, newModel,
		                                                                    this.projectConfiguration.getProjectFacetVersions(),
		                                                                    projectConfiguration.getDefaultRuntime(newModel));
		// On failure nothing has been changed, so the old core facet set stays in force.
		if(calculateProjectDefaults == null){
			IStatus status = new Status (IStatus.ERROR, "com.ibm.adapter.j2c.codegen", "No compatible configuration was found for the core facet set."); //$NON-NLS-1$ //$NON-NLS-2$
			throw new CoreException(status);
		}

		currentProgrammingModel = newModel;
		applyProjectDefaultsToConfiguration(calculateProjectDefaults);
	}

	/**
	 * Like addFacetVersion, this returns an error before init and otherwise leaves the decision to
	 * the staged configuration.
	 */
	public synchronized IStatus changeFacetVersion(IProjectFacetVersion facetVersion){
		this.tracer.trace(Tracer.TraceType.CONFIGURATION, "Changing the Facet Version to: " + facetVersion.getVersionString());  //$NON-NLS-1$

		if(!this.initComplete){
			String message = "Attempt to change facet was performed before " + this.getClass().getCanonicalName() + " was fully initialized."; //$NON-NLS-1$ //$NON-NLS-2$
			return new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", message); //$NON-NLS-1$
		}

		IStatus status = projectConfiguration.changeFacetVersion(facetVersion, currentProjectTemplate, currentProgrammingModel);
		return status;
	}



	/**
	 * Returns true if the core facet set had to be replaced because the new
	 * template does not support the current one.
	 */
	public synchronized boolean changeProjectTemplate(IProjectTemplate newTemplate, Set<IProjectFacetVersion> oldProjectVersions) throws CoreException {
		// Before init this returns false without changing anything.
		this.tracer.trace(Tracer.TraceType.CONFIGURATION, "Changing the Project Template to " + newTemplate.getId() + " " + newTemplate.getDescription());  //$NON-NLS-1$//$NON-NLS-2$

		if(!this.initComplete) return false;

		boolean programmingModelChanged = false;

		if(this.projectConfiguration.isDirty()){
			throw new RuntimeException("You must apply the changes of the last call to changeProjectTemplate by calling applyTemplateChangeToWorkingCopy"); //$NON-NLS-1$
		}


		{
			IProjectTemplate oldProjectTemplate = currentProjectTemplate;
			ICoreFacetSet oldProgrammingModel = currentProgrammingModel;

			// Set before the check below because the allowed core facet sets are looked up for the
			// new template.
			currentProjectTemplate = newTemplate;

			// If it is not supported by the template
			programmingModelChanged =
					!wizardLevelExtPtMgr.getCoreFacetSetsForTemplate(currentProjectTemplate).contains(currentProgrammingModel);

			// If the new template does not allow the current core facet set, the wizard's default
			// one for that template takes its place; the return value reports this.
			if(programmingModelChanged){
				currentProgrammingModel = wizard.getDefaultCoreFacetSetForProjectTemplate(currentProjectTemplate);
			}


			// When no configuration fits, both template and core facet set are restored before the
			// exception, so a failed change leaves the manager as it was.
			ProjectDefaults calculateProjectDefaults = calculateProjectDefaults(currentProjectTemplate, currentProgrammingModel, oldProjectVersions, projectConfiguration.getDefaultRuntime(currentProgrammingModel));
			if(calculateProjectDefaults == null){
				currentProjectTemplate = oldProjectTemplate;
				currentProgrammingModel = oldProgrammingModel;
				IStatus status = new Status (IStatus.ERROR, "com.ibm.adapter.j2c.codegen", "No compatible configuration was found for the project template."); //$NON-NLS-1$ //$NON-NLS-2$
				throw new CoreException(status);
			}

			// The old delegate is disposed before the new delegate is created. A template without a
			// delegate leaves currentProjectTemplateDelegate null.
			if(currentProjectTemplateDelegate != null){
				currentProjectTemplateDelegate.dispose();
			}

			// May be null, but that's okay
			currentProjectTemplateDelegate = null;

			currentProjectTemplateDelegate =
					DelegateUtil.createProjectTemplateDelegate(currentProjectTemplate); // make be null if there is no delegate

			applyProjectDefaultsToConfiguration(calculateProjectDefaults);

			// The delegate is given the wizard only when one exists.
			if (currentProjectTemplateDelegate != null) {
				currentProjectTemplateDelegate.setProjectManager(this.wizard);

				// Notified after the new defaults were applied, so the delegate sees the updated facet versions.
				currentProjectTemplateDelegate.projectTemplateSelected();
			}
		}


		this.tracer.trace(Tracer.TraceType.CONFIGURATION, "The project template was changed: " + programmingModelChanged);  //$NON-NLS-1$

		return programmingModelChanged;
	}

	/**
	 * Stages a runtime change. Staged but unapplied changes cause a RuntimeException; choosing the
	 * current primary runtime returns OK and changes nothing.
	 */
	public synchronized IStatus changeRuntime(IRuntime runtime, Set<IProjectFacetVersion> oldProjectVersions) throws CoreException {
		IStatus result = Status.OK_STATUS;
		ProjectDefaults newProjectDefaults = null;

		if(projectConfiguration.isDirty()){
			throw new RuntimeException("You must apply the changes of the last call to changeDefaultRuntime by calling applyTemplateChangeToWorkingCopy"); //$NON-NLS-1$
		}

		if(!equal(workingCopy.getPrimaryRuntime(),runtime)){
			result = validateRuntimeChange(runtime, oldProjectVersions);

			// A warning, meaning some user-added facets will be dropped, still lets the change go
			// ahead; only an error stops it, and the status is returned either way.
			if(result.getSeverity() != IStatus.ERROR){
				newProjectDefaults = calculateProjectDefaults(currentProjectTemplate, currentProgrammingModel, oldProjectVersions, runtime);

				if(newProjectDefaults != null){
					// User-added facets that survive the new runtime are kept by adding them to
					// the calculated versions.
					Set<IProjectFacetVersion> userAddedFacets = getUserFacetSet(runtime, newProjectDefaults.newProjectFacetVersions, true);

					// The runtime is forced here even when the calculation chose another one, and
					// it becomes the stored default for the current core facet set so later
					// recalculations start from it.
					newProjectDefaults.changeRuntime = true;
					newProjectDefaults.newRuntime = runtime;
					newProjectDefaults.newProjectFacetVersions.addAll(userAddedFacets);

					projectConfiguration.setDefaultRuntime(currentProgrammingModel, runtime);
					applyProjectDefaultsToConfiguration(newProjectDefaults);
				}
			}
		}

		return result;
	}

	/**
	 * Leaves the instance unusable: the init flag goes false and the wizard's map entry is
	 * removed, so a later getInstance for the same wizard builds a new manager.
	 */
	public synchronized void dispose(){
		this.initComplete = false;
		ProjectConfigurationManager.wizardToConfigurationManagerMap.remove(wizard);
		projectConfiguration = null;
		currentProjectTemplate = null;
		currentProgrammingModel = null;
		dataModel = null;
		workingCopy = null;
		wizardLevelExtPtMgr = null;
	}

	/**
	 * Null-safe equality: two nulls are equal, one null is not equal to anything else.
	 */
	private boolean equal( Object o1, Object o2 ) {
		if( o1 == null && o2 == null ) {
			return true;
		}
		else if( o1 == null || o2 == null ) {
			return false;
		}
		else {
			return o1.equals(o2);
		}
	}

	/**
	 * Copies allRuntimes, drops each non-null runtime to exclude, keeps those that support every
	 * required facet and sorts them with RuntimeComparator. The result is an array, empty when
	 * nothing fits.
	 */
	private IRuntime[] filterAndSortTargetRuntimes(Set<IProjectFacet> requiredFacets, Set<IRuntime> allRuntimes, IRuntime... runtimesToExclude){
		Set<IRuntime> baseRuntimes = new HashSet<IRuntime>(allRuntimes);

		for(IRuntime runtime: runtimesToExclude){
			if(runtime != null){
				baseRuntimes.remove(runtime);
			}
		}

		Set<IRuntime> unsortedResult = new HashSet<IRuntime>();
		for(IRuntime runtime: baseRuntimes){
			if(runtimeSupportsRequiredFacets(requiredFacets, runtime)){
				unsortedResult.add(runtime);
			}
		}

		List<IRuntime> sortedResult = new ArrayList<IRuntime>(unsortedResult);
		Collections.sort(sortedResult, new RuntimeComparator());
		return sortedResult.toArray(new IRuntime[0]);
	}


	/**
	 * Returns null before init.
	 */
	public synchronized ICoreFacetSet getCoreFacetSet(){
		if(!this.initComplete) return null;
		return this.currentProgrammingModel;
	}

	public synchronized Set<IProjectFacet> getFixedProjectFacets() {
		if(!this.initComplete) return null;
		return projectConfiguration.getFixedProjectFacets();
	}

	/**
	 * Returns the user-added facets that would be lost by moving to newRuntime, or an empty set
	 * when no configuration fits or the calculation throws.
	 */
	public synchronized Set<IProjectFacetVersion> getIncompatibleFacets(IRuntime newRuntime, Set<IProjectFacetVersion> oldFacetVersions){
		Set<IProjectFacetVersion> result = new HashSet<IProjectFacetVersion>();
		ProjectDefaults newProjectDefaults = null;

		try {
			newProjectDefaults = calculateProjectDefaults(currentProjectTemplate, currentProgrammingModel, oldFacetVersions, newRuntime);
			// If no compatible defaults exist, newProjectDefaults is null and an empty set is
			// returned.
			if(newProjectDefaults != null){
				result = getUserFacetSet(newRuntime, newProjectDefaults.newProjectFacetVersions, false);
			}
		} catch (CoreException e) {
			logger.logException(e);
		}
		return result;
	}

	public synchronized Set<IProjectFacetVersion> getProjectFacetVersions(){
		if(!this.initComplete) return null;
		return projectConfiguration.getProjectFacetVersions();
	}

	public synchronized IProjectTemplate getProjectTemplate(){
		if(!this.initComplete) return null;
		return this.currentProjectTemplate;
	}

	/**
	 * Splits the user-added facets into those that fit newRuntime and the base facet versions and
	 * those that do not; returnCompatible picks which half is returned.
	 */
	private Set<IProjectFacetVersion> getUserFacetSet(IRuntime newRuntime, Set<IProjectFacetVersion> newBaseFacetVersions, boolean returnCompatible){
		// Works on a new set so the removals below do not touch the configuration's own
		// collection.
		Set<IProjectFacetVersion> userAddedFacets = new HashSet<IProjectFacetVersion>(projectConfiguration.getUserAddedFacets());
		Set<IProjectFacetVersion> facetsToRemove = new HashSet<IProjectFacetVersion>();


		if(!userAddedFacets.isEmpty()){

			// Drop the user-added facets the new runtime does not support
			if(newRuntime != null){
				for(IProjectFacetVersion projectFacetVersion: userAddedFacets){
					if(!newRuntime.supports(projectFacetVersion)){
						facetsToRemove.add(projectFacetVersion);
					}
				}
			}

			userAddedFacets.removeAll(facetsToRemove);


			Set<IFacetedProject.Action> completeActionSet = new HashSet<IFacetedProject.Action>();
			for(IProjectFacetVersion projectFacetVersion: userAddedFacets){
				completeActionSet.add(new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL, projectFacetVersion, null));
			}

			// Check the complete set and see if it works
			if(!completeActionSet.isEmpty() &&
					ProjectFacetsManager.check(newBaseFacetVersions, completeActionSet).getSeverity() == IStatus.ERROR){

				List<IFacetedProject.Action> actionList = new ArrayList<IFacetedProject.Action>(completeActionSet);
				// Sorted so each facet is checked after those it depends on. A facet whose install
				// makes the check fail is marked for removal and taken back out, so later facets
				// are checked without it.
				ProjectFacetsManager.sort(newBaseFacetVersions, actionList);

				Set<IFacetedProject.Action> iterativeActionSet = new HashSet<IFacetedProject.Action>();
				for(IFacetedProject.Action action: actionList){
					iterativeActionSet.add(action);

					if(ProjectFacetsManager.check(newBaseFacetVersions, iterativeActionSet).getSeverity() == IStatus.ERROR){
						facetsToRemove.add(action.getProjectFacetVersion());
						iterativeActionSet.remove(action);
					}
				}

				userAddedFacets.removeAll(facetsToRemove);
			}
		}

		// When the combined check passes, facetsToRemove holds only the facets the runtime does
		// not support.
		return (returnCompatible) ? userAddedFacets : facetsToRemove;
	}

	/**
	 * Unlike most other queries, these two do not check the init flag.
	 */
	public synchronized boolean hasFacet(String facetId) {
		return projectConfiguration.hasFacet(facetId);
	}

	public synchronized boolean hasFacetVersion(IProjectFacetVersion facetVersion) {
		return projectConfiguration.hasFacetVersion(facetVersion);
	}

	/**
	 * Must be called once before the manager does anything useful. The working copy is read from
	 * the data model by a string property key.
	 */
	public synchronized void init(IProjectTemplate initialTemplate, ICoreFacetSet initialProgrammingModel,
	                              Map<ICoreFacetSet, IRuntime> initialRuntimeMap, Set<IProjectFacetVersion> initialProjectFacetVersions) throws CoreException {
		this.dataModel = wizard.getDataModel();
		this.wizardLevelExtPtMgr = wizard.getExtensionPointManager();
		this.workingCopy = (IFacetedProjectWorkingCopy)
				dataModel.getProperty("IFacetProjectCreationDataModelProperties.FACETED_PROJECT_WORKING_COPY");

		// The caller's values are used only when template, core facet set and a non-empty facet
		// version set are all given; otherwise the wizard's default template and its default core
		// facet set are used.
		if(validateInitialValues(initialProjectFacetVersions, initialTemplate, initialProgrammingModel)){
			this.currentProjectTemplate = initialTemplate;
			this.currentProgrammingModel = initialProgrammingModel;
		}
		else {
			currentProjectTemplate = wizard.getDefaultProjectTemplate();

			if(currentProjectTemplate == null){
				IStatus status = new Status (IStatus.ERROR, "com.ibm.adapter.j2c.codegen", "No default template was available."); //$NON-NLS-1$ //$NON-NLS-2$
				throw new CoreException(status);
			}

			currentProgrammingModel = wizard.getDefaultCoreFacetSetForProjectTemplate(currentProjectTemplate);
		}

		// Records a default runtime for every core facet set: the caller's choice from
		// initialRuntimeMap, or else the first sorted installed runtime supporting that set's
		// facets; sets with neither get no entry.
		Set<ICoreFacetSet> programmingModels = wizardLevelExtPtMgr.getCoreFacetSets();
		for(ICoreFacetSet programmingModel: programmingModels){
			IRuntime defaultRuntime = (programmingModel != null) ? initialRuntimeMap.get(programmingModel) : null;

			if(defaultRuntime == null){
				Set<IProjectFacet> requiredFacets =
						FacetSetUtil.buildRequiredFacets(programmingModel.getFacets());
				IRuntime[] applicableRuntimes = filterAndSortTargetRuntimes(requiredFacets, RuntimeManager.getRuntimes());
				defaultRuntime = (applicableRuntimes.length > 0) ? applicableRuntimes[0] : null;
			}

			if(defaultRuntime != null){
				this.projectConfiguration.setDefaultRuntime(programmingModel, defaultRuntime);
			}
		}


		if(currentProjectTemplate != null && currentProgrammingModel != null){
			ProjectDefaults projectDefaults = calculateProjectDefaults(currentProjectTemplate,
			                                                           currentProgrammingModel,
			                                                           initialProjectFacetVersions,
			                                                           this.projectConfiguration.getDefaultRuntime(currentProgrammingModel));
			// The init flag is set only after the defaults are applied, so any failure above
			// leaves the manager uninitialized.
			applyProjectDefaultsToConfiguration(projectDefaults);
			initComplete = true;
		}
		else {
			if(currentProjectTemplate == null){
				IStatus status = new Status (IStatus.ERROR, "com.ibm.adapter.j2c.codegen", "Initial project template was null.  This occurs if there is no default project template was provided by the wizard."); //$NON-NLS-1$ //$NON-NLS-2$
				throw new CoreException(status);
			}

			if(currentProgrammingModel == null){
				IStatus status = new Status (IStatus.ERROR, "com.ibm.adapter.j2c.codegen", "Initial programming model was null.  This occurs if there is no default programming model was provided by the wizard."); //$NON-NLS-1$ //$NON-NLS-2$
				throw new CoreException(status);
			}
		}
	}

	/**
	 * True if the facet is in the configuration and, when a version expression is given, at least
	 * one version matching it is set; a null expression matches any version and a bad expression
	 * gives false.
	 */
	public synchronized boolean isFacetSet(String facetId,  String facetVersionExpress){
		if(!this.initComplete) return false;

		IProjectFacet projectFacet = projectConfiguration.getProjectFacetById(facetId);

		if(projectFacet != null){
			if(facetVersionExpress != null){
				try {
					Set<IProjectFacetVersion> requestedVersions = projectFacet.getVersions(facetVersionExpress);
					Set<IProjectFacetVersion> pfvs = projectConfiguration.getProjectFacetVersions();
					for(IProjectFacetVersion requestVersion: requestedVersions){
						if(pfvs.contains(requestVersion)){
							return true;
						}
					}
				}
				catch (CoreException e) {
					return false;
				}
			}
			else{
				return true;
			}
		}

		return false;
	}

	/**
	 * Before init an error status is returned; otherwise the staged configuration removes the
	 * facet and reports the outcome.
	 */
	public synchronized IStatus removeFacet(String facetId) {
		if(!this.initComplete){
			String message = "Attempt to remove facet was performed before " + this.getClass().getCanonicalName() + " was fully initialized."; //$NON-NLS-1$ //$NON-NLS-2$
			return new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", message); //$NON-NLS-1$
		}

		IStatus status = projectConfiguration.removeFacet(facetId);
		return status;
	}

	/**
	 * A null runtime counts as supporting everything, so runtime checks pass when no runtime is
	 * chosen.
	 */
	private boolean runtimeSupportsRequiredFacets(Set<IProjectFacet> requiredFacets, IRuntime runtime){
		boolean result = true;

		if(runtime == null){
			return true;
		}

		for(IProjectFacet projectFacet: requiredFacets){
			if(!runtime.supports(projectFacet)){
				result = false;
				break;
			}
		}

		return result;
	}

	/**
	 * Compares contents regardless of order; the size check first avoids the two containsAll
	 * passes. Returns false before init.
	 */
	private boolean setsEqual(Set<?> oldSet, Set<?> newSet){
		if(!this.initComplete) return false;

		boolean equal = false;

		if(oldSet.size() == newSet.size()){
			equal =  oldSet.containsAll(newSet) && newSet.containsAll(oldSet);
		}

		return equal;
	}

	/**
	 * Takes facet versions and fixed facets edited elsewhere in the wizard and returns true only
	 * when the facet versions were replaced.
	 */
	public synchronized boolean updateCurrentProjectTemplateFacets(Set<IProjectFacetVersion> newProjectFacetVersions, Set<IProjectFacet> newFixedProjectFacets) throws Exception {
		if(!this.initComplete) return false;

		boolean changed = false;

		final IStatus status = validateUpdateOfCurrentProjectTemplateFacets(newProjectFacetVersions, newFixedProjectFacets);

		if(status.getSeverity() != IStatus.ERROR){
			if(this.currentProjectTemplate != null){

				// Facet versions and fixed facets are each replaced only when their contents
				// differ, so equal sets leave the configuration untouched.
				if(!setsEqual(projectConfiguration.getProjectFacetVersions(), newProjectFacetVersions)){
					changed = true;
					projectConfiguration.setProjectFacetVersions(newProjectFacetVersions,
					                                             currentProjectTemplate,
					                                             currentProgrammingModel);
				}

				if(!setsEqual(projectConfiguration.getFixedProjectFacets(), newFixedProjectFacets)){
					projectConfiguration.setFixedFacets(newFixedProjectFacets);
				}
			}
		}
		else{

			// We need to reject the changeset because it does not work - pop up an error and undo the changes
			Display.getDefault().syncExec(new Runnable(){
				public void run(){
					ErrorDialog.openError(wizard.getShell(), Messages.ProjectConfigurationManager_InvalidConfig, Messages.ProjectConfigurationManager_InvalidConfigMessage, status);
				}
			});

			// Captured before the rejected sets are written so they can be written back after
			// them.
			Set<IProjectFacetVersion> projectFacetVersionsToRevertTo = projectConfiguration.getProjectFacetVersions();
			Set<IProjectFacet> fixedProjectFacetsToRevertTo = projectConfiguration.getFixedProjectFacets();

			projectConfiguration.setProjectFacetVersions(newProjectFacetVersions,
			                                             currentProjectTemplate,
			                                             currentProgrammingModel);
			projectConfiguration.setFixedFacets(newFixedProjectFacets);
			projectConfiguration.setProjectFacetVersions(projectFacetVersionsToRevertTo,
			                                             currentProjectTemplate,
			                                             currentProgrammingModel);
			projectConfiguration.setFixedFacets(fixedProjectFacetsToRevertTo);

		}

		// Called on both paths, so accepted or reverted staged changes reach the working copy
		// before returning.
		applyFacetChangesToWorkingCopy(false);

		return changed;
	}

	/**
	 * Rejects edits that drop or unlock a facet required by the template or core facet set,
	 * returning the first such error; otherwise returns the working copy's own validation status,
	 * or OK when there is no working copy.
	 */
	private IStatus validateUpdateOfCurrentProjectTemplateFacets(Set<IProjectFacetVersion> newProjectFacetVersions, Set<IProjectFacet> newFixedProjectFacets) {
		Set<IProjectFacet> newFacets = new HashSet<IProjectFacet>();

		for(IProjectFacetVersion pfv: newProjectFacetVersions){
			newFacets.add(pfv.getProjectFacet());
		}

		Set<IProjectFacet> newFixedFacets = new HashSet<IProjectFacet>();
		for(IProjectFacet pf: newFixedProjectFacets){
			newFixedFacets.add(pf);
		}


		if(this.currentProjectTemplate != null){
			Map<IProjectFacet,IFacetRange> rangeMap = new HashMap<IProjectFacet,IFacetRange>();
			// Keyed by facet, so several ranges for one facet collapse to a single required facet.
			for(IFacetRange range: this.currentProjectTemplate.getTemplateFacetPresets()){
				rangeMap.put(range.getProjectFacet(), range);
			}

			for(IProjectFacet templateFacet: rangeMap.keySet()){
				if(!newFacets.contains(templateFacet)){
					return new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", Messages.ProjectConfigurationManager_ProjectTemplateFacetRemoved); //$NON-NLS-1$
				}
			}

			// Each template facet must also be in the new fixed set.
			for(IProjectFacet fixedFacet: rangeMap.keySet()){
				if(!newFixedFacets.contains(fixedFacet)){
					return new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", Messages.ProjectConfigurationManager_ProjectTempateFacetUnlocked); //$NON-NLS-1$
				}
			}

		}

		if(this.currentProgrammingModel != null){
			Map<IProjectFacet,IFacetRange> rangeMap = new HashMap<IProjectFacet,IFacetRange>();
			for(IFacetRange range: this.currentProgrammingModel.getFacets()){
				rangeMap.put(range.getProjectFacet(), range);
			}


			for(IProjectFacet templateFacet: rangeMap.keySet()){
				if(!newFacets.contains(templateFacet)){
					return new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", Messages.ProjectConfigurationManager_CoreFacetRemoved); //$NON-NLS-1$
				}
			}


			// Core facet set facets must likewise stay both present and fixed.
			for(IProjectFacet fixedFacet: rangeMap.keySet()){
				if(!newFixedFacets.contains(fixedFacet)){
					return new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", Messages.ProjectConfigurationManager_CoreFacetUnlocked); //$NON-NLS-1$
				}
			}
		}


		// Now, check it against the current working copy
		if(workingCopy != null){
			IStatus status = workingCopy.validate();
			return status;
		}


		return Status.OK_STATUS;
	}

	/**
	 * Before init an error status is returned; otherwise the staged configuration validates the
	 * addition.
	 */
	public synchronized IStatus validateAddFacetVersion(IProjectFacetVersion facetVersion){
		if(!this.initComplete){
			String message = "Attempt to validate add facet was performed before " + this.getClass().getCanonicalName() + " was fully initialized."; //$NON-NLS-1$ //$NON-NLS-2$
			return new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", message); //$NON-NLS-1$
		}
		return projectConfiguration.validateAddFacetVersion(facetVersion);
	}

	/**
	 * Same init guard as validateAddFacetVersion, applied to a version change.
	 */
	public synchronized IStatus validateChangeFacetVersion(IProjectFacetVersion facetVersion){
		if(!this.initComplete){
			String message = "Attempt to validate change facet was performed before " + this.getClass().getCanonicalName() + " was fully initialized."; //$NON-NLS-1$ //$NON-NLS-2$
			return new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", message); //$NON-NLS-1$
		}
		return projectConfiguration.validateChangeFacetVersion(facetVersion);
	}

	/**
	 * True only when template, core facet set and a non-empty facet version set are all given.
	 */
	private boolean validateInitialValues(Set<IProjectFacetVersion> initialProjectFacetVersions, IProjectTemplate initialProjectTemplate, ICoreFacetSet initialprogrammingModel){
		if(initialProjectTemplate == null || initialprogrammingModel == null ||
				initialProjectFacetVersions == null || initialProjectFacetVersions.isEmpty()){
			return false;
		}
		return true;

	}

	/**
	 * Same init guard, applied to removing a facet by id.
	 */
	public synchronized IStatus validateRemoveFacet(String facetId){
		if(!this.initComplete){
			String message = "Attempt to validate remove facet was performed before " + this.getClass().getCanonicalName() + " was fully initialized."; //$NON-NLS-1$ //$NON-NLS-2$
			return new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", message); //$NON-NLS-1$
		}
		return projectConfiguration.validateRemoveFacet(facetId);
	}


	/**
	 * Reports what a runtime change would do without changing anything: OK for the same runtime or
	 * no losses, WARNING listing user-added facets that would be dropped, ERROR when no
	 * configuration fits or the calculation throws.
	 */
	public synchronized IStatus validateRuntimeChange(IRuntime runtime, Set<IProjectFacetVersion> oldProjectVersions) {
		IStatus result = Status.OK_STATUS;
		ProjectDefaults newProjectDefaults = null;

		try {
			if(equal(workingCopy.getPrimaryRuntime(), runtime)){
				return result;
			}

			newProjectDefaults = calculateProjectDefaults(currentProjectTemplate, currentProgrammingModel, oldProjectVersions, runtime);

			if(newProjectDefaults != null){
				Set<IProjectFacetVersion> facetsToRemove = getUserFacetSet(runtime, newProjectDefaults.newProjectFacetVersions, false);

				// Check to see if the set of facets are intended to be removed
				if(!facetsToRemove.isEmpty()){
					// Each dropped facet adds "label version" and a newline; the final newline is
					// cut off, and the set is non-empty here so at least one is present.
					StringBuilder builder = new StringBuilder(Messages.ProjectConfigurationManager_FeatureConfictWithRuntimeError);
					for(IProjectFacetVersion projectFacetVersion: facetsToRemove){
						builder.append(projectFacetVersion.getProjectFacet().getLabel());
						builder.append(" "); //$NON-NLS-1$
						builder.append(projectFacetVersion.getVersionString());
						builder.append("\n"); //$NON-NLS-1$
					}
					String message = builder.toString();
					message = message.substring(0,message.length()-1);

					result = new Status(IStatus.WARNING, "com.ibm.adapter.j2c.codegen", message); //$NON-NLS-1$
				}
			}
			else{
				result = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", Messages.ProjectConfigurationManager_RuntimeAndFacetsAreNotCompatible); //$NON-NLS-1$
			}
		}
		catch (CoreException e) {
			result = e.getStatus();
			logger.logError(result);
		}

		return result;
	}

	/**
	 * Result of calculateProjectDefaults: the facet versions to use plus whether to replace the
	 * runtime and with what; changeRuntime true with a null runtime means clear it.
	 */
	private static class ProjectDefaults {
		public Set<IProjectFacetVersion> newProjectFacetVersions;
		public boolean changeRuntime;
		public IRuntime newRuntime;
	}
}
