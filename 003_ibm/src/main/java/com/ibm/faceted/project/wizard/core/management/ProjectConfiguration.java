package com.ibm.faceted.project.wizard.core.management;

import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSet;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * A class which represents the configuration of the Eclipse IProject's faced project
 * of interest to the faceted project wizard.
 * This model contains information like the list of facet and version pairs, default 
 * runtime, etc. for a previously created eclipse project as well as for a new
 * faceted eclipse project.
 */
public class ProjectConfiguration
{

	/**
	 * The set of project facet version info objects which represent the versioned facets
	 * installed on the faceted project
	 */
	private final Set<ProjectFacetVersionInfo> projectFacetVersionInfos;
	
	/**
	 * The set of project facets which are excluded from being modifiable because they are base
	 * facets or because they cannot be modified in the context of the model so ui. 
	 * For an existing or newly created faceted project this typically includes the 
	 * programming model base facets, and probably not much more.
	 */
	private Set<IProjectFacet> fixedProjectFacets;
	
	/**
	 * The map used to get an IProjectFacet for a string ID.
	 */
	private Map<String, IProjectFacet> projectFacetIdMap;
	
	/**
	 * The set of project facet versions in the current model
	 */
	private Set<IProjectFacetVersion> projectFacetVersions;
	
	/**
	 * The map used to get an IProjectFacetInfo for an IProjectFacetVersion
	 */
	private Map<IProjectFacetVersion, ProjectFacetVersionInfo> projectFacetVersionsMap;
	
	/**
	 * The map used to get an IProjectFacetInfo for an IProjectFacet
	 */
	private Map<IProjectFacet,ProjectFacetVersionInfo> projectFacetMap;
	
	/**
	 * The set of facet versions which have been added by the user (not base facets) in the current model
	 */
	private Set<IProjectFacetVersion> userAddedFacets;
	
	/**
	 * Dirty flags for the runtime, the facet versions and the fixed facets.
	 */
	private boolean isRuntimeDirty = false;
	private boolean isProjectFacetVersionsDirty = false;
	private boolean isFixedFacetsDirty = false;
	
	/**
	 * The default runtime
	 */
	private IRuntime runtime;
	
	/**
	 * The map which records the default runtime for the core facet set used
	 */
	private Map<ICoreFacetSet, IRuntime> programmingModelToDefaultRuntimeMap;
	
	public ProjectConfiguration()
	{
		this.projectFacetVersionInfos = new HashSet<ProjectFacetVersionInfo>();
		this.programmingModelToDefaultRuntimeMap = new HashMap<ICoreFacetSet, IRuntime>();
	}
	
	/**
	 * Adds the given facet and version info to the model. If the facet intended to
	 * be added is already in the model, it will not be replaced because add in this case
	 * means install.
	 * @param facetVersion
	 * 		the project facet version to add
	 * @return
	 * 		status indicating success or error
	 */
	public IStatus addFacetVersion(IProjectFacetVersion facetVersion,
			IProjectTemplate projectTemplate, ICoreFacetSet programmingModel)
	{
		IStatus result = Status.OK_STATUS;
		
		if (facetVersion == null) {
			return new Status(IStatus.ERROR,"com.ibm.adapter.j2c.codegen","IProjectFacetVersion was null.  Request ignored.");
		}
		
		// Lookup is by exact version, so adding another version of a facet already in the model
		// creates a second info for the same facet; the per-facet caches then keep only one of
		// them.
		ProjectFacetVersionInfo info = this.getProjectFacetVersionInfo(facetVersion);
		if (info == null) {
			info = new ProjectFacetVersionInfo(facetVersion, projectTemplate, programmingModel);
			this.projectFacetVersionInfos.add(info);
			this.isProjectFacetVersionsDirty = true;
			// Every cache is derived from projectFacetVersionInfos, so any change to that set must
			// drop the caches or later lookups return stale answers.
			this.clearDependentCache();
		}
		
		return result;
	}
	
	/**
	 * Changes the given facet in the model to have the given version.
	 * 
	 * @param facetVersion
	 * 		the new project facet version
	 * @return
	 * 		status indicating success or error
	 */
	public IStatus changeFacetVersion(IProjectFacetVersion facetVersion,
			IProjectTemplate projectTemplate, ICoreFacetSet programmingModel)
	{
		IStatus result = Status.OK_STATUS;
		
		if (facetVersion == null) {
			return new Status(IStatus.ERROR,"com.ibm.adapter.j2c.codegen","IProjectFacetVersion was null.  Request ignored.");
		}
		
		// Lookup is by facet, not by version, so any installed version of the facet is replaced;
		// if the facet is absent nothing happens and OK is still returned.
		ProjectFacetVersionInfo info = this.getProjectFacetVersionInfo(facetVersion.getProjectFacet());
		if (info != null) {
			boolean fixedFacet = info.isFixedFacet();
			// The info is replaced rather than mutated because its version field is final; the
			// fixed flag is carried over so a user-fixed facet stays fixed after a version change.
			if (this.projectFacetVersionInfos.remove(info)) {
				info = new ProjectFacetVersionInfo(facetVersion, projectTemplate, programmingModel);
				// setFixedFacet is ignored for base facets, which the constructor already marked
				// fixed from the new template and programming model.
				info.setFixedFacet(fixedFacet);
				this.projectFacetVersionInfos.add(info);
				this.isProjectFacetVersionsDirty = true;
				this.clearDependentCache();
			}
		}
		
		return result;
	}
	
	/**
	 * Sets all dirty flags to false.
	 */
	public void clean()
	{
		this.isRuntimeDirty = false;
		this.isFixedFacetsDirty = false;
		this.isProjectFacetVersionsDirty = false;
	}
	
	/**
	 * Clears any caches related to the facet versions in the model
	 */
	private void clearDependentCache() 
	{
		// Setting the fields to null makes each getter rebuild on its next call; the fixed set is
		// rebuilt separately by getFixedProjectFacets, the rest together by
		// initProjectFacetVersionCaches.
		this.fixedProjectFacets = null;
		this.projectFacetIdMap = null;
		this.projectFacetVersions = null;
		this.projectFacetVersionsMap = null;
		this.projectFacetMap = null;
		this.userAddedFacets = null;
	}
	
	/**
	 * Returns the default runtime for the given core facet set.
	 * @param programmingModel
	 * 		the programming model
	 * @return
	 * 		the default runtime or null if it has not been set for the given programming model.
	 */
	public IRuntime getDefaultRuntime(ICoreFacetSet programmingModel) 
	{
		return this.programmingModelToDefaultRuntimeMap.get(programmingModel);
	}
	
	/**
	 * Returns an unmodifiable collection of the project facets which are fixed (not modifiable) in the model
	 * @return
	 * 		an unmodifiable collection
	 */
	public Set<IProjectFacet> getFixedProjectFacets() 
	{
		// Rebuilt lazily after clearDependentCache; the returned set is an unmodifiable view, so
		// callers cannot change the cache.
		if (this.fixedProjectFacets == null) {
			this.fixedProjectFacets = new HashSet<IProjectFacet>();
			for (ProjectFacetVersionInfo info : this.projectFacetVersionInfos) {
				if (info.isFixedFacet()) {
					this.fixedProjectFacets.add(info.getProjectFacet());
				}
			}
			// Wrapped only after filling, because the loop above needs the mutable set.
			this.fixedProjectFacets = Collections.unmodifiableSet(this.fixedProjectFacets);
		}
		return this.fixedProjectFacets;
	}
	
	/**
	 * Returns the IProjectFacet with the ID of the input facetId
	 * @param facetId
	 * 		the ID of the facet to return
	 * @return
	 * 		the IProjectFacet or null if not in the model
	 */
	public IProjectFacet getProjectFacetById(String facetId)
	{
		if (this.projectFacetIdMap == null) {
			// One init fills all five facet-version caches at once, so checking any single field
			// is enough.
			this.initProjectFacetVersionCaches();
		}
		return this.projectFacetIdMap.get(facetId);
	}
	
	/**
	 * Returns ProjectFacetVersionInfo, or null, for the given project facet
	 * @param projectFacet
	 * 		the project facet
	 * @return
	 * 		the ProjectFacetVersionInfo, or null, for the given project facet
	 */
	private ProjectFacetVersionInfo getProjectFacetVersionInfo(
			IProjectFacet projectFacet) 
	{
		if (this.projectFacetMap == null) {
			this.initProjectFacetVersionCaches();
		}
		return this.projectFacetMap.get(projectFacet); 
	}
	
	/**
	 * Returns ProjectFacetVersionInfo, or null, for the given facet version
	 * @param facetVersion
	 * 		the facet version
	 * @return
	 * 		the ProjectFacetVersionInfo, or null, for the given facet version
	 */
	private ProjectFacetVersionInfo getProjectFacetVersionInfo(
			IProjectFacetVersion facetVersion) 
	{
		if (this.projectFacetVersionsMap == null) {
			this.initProjectFacetVersionCaches();
		}
		return this.projectFacetVersionsMap.get(facetVersion); 
	}

	/**
	 * Returns an unmodifiable collection of the versioned facets associated with the Eclipse project.
	 * versioned facets change dynamically as the model is modified.
	 * @return
	 * 		the unmodifiable collection of versioned facets.
	 */
	public Set<IProjectFacetVersion> getProjectFacetVersions() 
	{
		if (this.projectFacetVersions == null) {
			this.initProjectFacetVersionCaches();
		}
		return this.projectFacetVersions;
	}
	
	/**
	 * Returns the default runtime
	 * @return
	 * 		the runtime
	 */
	public IRuntime getRuntime()
	{
		return runtime;
	}

	/**
	 * @return the userAddedFacets
	 */
	public Set<IProjectFacetVersion> getUserAddedFacets()
	{
		if (this.userAddedFacets == null) {
			this.initProjectFacetVersionCaches();
		}
		return this.userAddedFacets;
	}

	/**
	 * Returns true if the project has the facet with the ID matching the facetId
	 * @param facetId
	 * 		the facet to search for
	 * @return
	 * 		true if the project has the facet
	 */
	public boolean hasFacet(String facetId)
	{
		boolean result = false;
		
		// Null or empty IDs return false without building the caches.
		if (facetId == null || facetId.isEmpty()) {
			return result;
		}
		
		IProjectFacet projectFacet = this.getProjectFacetById(facetId);
		if (projectFacet != null) {
			result = true;
		}
		return result;
	}
	
	/**
	 * Returns true if the project has the facet
	 * @param facetVersion
	 * 		the facet to search for
	 * @return
	 * 		true if the project has the facet
	 */
	public boolean hasFacetVersion(IProjectFacetVersion facetVersion)
	{
		boolean result = false;
		
		if (facetVersion == null) {
			return result;
		}
		
		ProjectFacetVersionInfo info = this.getProjectFacetVersionInfo(facetVersion);
		if (info != null) {
			result = true;
		}
		return result;
	}
	
	/**
	 * Sets up the initial cache for the ProjectFacetVersionInfo and IProjectFacetVersion objects
	 * in the model.
	 */
	private void initProjectFacetVersionCaches() 
	{
		this.projectFacetVersions = new HashSet<IProjectFacetVersion>();
		this.projectFacetVersionsMap = new HashMap<IProjectFacetVersion, ProjectFacetVersionInfo>();
		this.projectFacetMap = new HashMap<IProjectFacet, ProjectFacetVersionInfo>();
		this.projectFacetIdMap = new HashMap<String, IProjectFacet>();
		this.userAddedFacets = new HashSet<IProjectFacetVersion>();
		
		// projectFacetMap and projectFacetIdMap are keyed by facet, so if two infos share a facet
		// the last one iterated wins; HashSet order makes that choice unpredictable.
		for (ProjectFacetVersionInfo info : this.projectFacetVersionInfos){
			IProjectFacetVersion projectFacetVersion = info.getProjectFacetVersion();
			this.projectFacetVersionsMap.put(projectFacetVersion, info);
			this.projectFacetVersions.add(projectFacetVersion);
			// Only non-base facets count as user added; the base flag can change later through
			// setProjectTemplate or setProgrammingModel, which do not clear this cache.
			if (!info.isBaseFacet()) {
				this.userAddedFacets.add(projectFacetVersion);
			}
			
			//Update the facet and facet ID mappings
			IProjectFacet projectFacet = info.getProjectFacet();
			this.projectFacetMap.put(projectFacet, info);
			this.projectFacetIdMap.put(projectFacet.getId(), projectFacet);
		}
		
		this.projectFacetVersions = Collections.unmodifiableSet(this.projectFacetVersions);
		this.userAddedFacets = Collections.unmodifiableSet(this.userAddedFacets);
	}
	
	/**
	 * Returns the dirty state of the model. The model is dirty if a facet has been added, removed, or changed,
	 * the fixed facets have changed or the runtime has been set.
	 * 
	 * @return
	 * 		true if the model is dirty, else false.
	 */
	public boolean isDirty() 
	{
		if (this.isFixedFacetsDirty || this.isProjectFacetVersionsDirty || this.isRuntimeDirty) {
			return true;
		}
		return false;
	}
	
	public boolean isFixedFacetsDirty()
	{
		return this.isFixedFacetsDirty;
	}
	
	public boolean isProjectFacetVersionsDirty()
	{
		return this.isProjectFacetVersionsDirty;
	}
	
	public boolean isRuntimeDirty()
	{
		return this.isRuntimeDirty;
	}
	
	/**
	 * Removes the project facet denoted by the facetId from the model
	 * @param facetId
	 * 		the ID of the facet to remove
	 * @return
	 * 		Status indicating success (OK) or failure (ERROR).
	 */
	public IStatus removeFacet(String facetId)
	{
		// This default error is returned when the ID or its info is not found; the empty-ID check
		// below returns its own status instead.
		IStatus result = new Status(IStatus.ERROR,"com.ibm.adapter.j2c.codegen",
				"Facet not present on project so it cannot be removed: " + facetId);
		
		if (facetId == null || facetId.isEmpty()) {
			return new Status(IStatus.ERROR,"com.ibm.adapter.j2c.codegen","facetId was null or empty string.  Request ignored.");
		}
		
		//Get the facet from the facet id
		IProjectFacet projectFacet = this.getProjectFacetById(facetId);
		if (projectFacet != null) {
			
			//Get the project facet version info from the project facet
			ProjectFacetVersionInfo info = this.getProjectFacetVersionInfo(projectFacet);
			if (info != null) {
				//Remove the facet version
				IProjectFacetVersion projectFacetVersion = info.getProjectFacetVersion();
				// Removal goes through the version so that the base-facet guard in
				// removeFacetVersion applies.
				result = this.removeFacetVersion(projectFacetVersion);
			}
		}
		return result;
	}

	/**
	 * Removes the specified facet version and its associated facet from the model if the facet can be removed.
	 * Base facets cannot be removed from the model using this method.
	 * 
	 * @param facetVersion
	 * 		the project facet version to remove
	 * @return
	 * 		a status indicating an error or success for this operation.
	 */
	private IStatus removeFacetVersion(IProjectFacetVersion facetVersion)
	{
		IStatus result = Status.OK_STATUS;
		
		if (facetVersion == null) {
			return new Status(IStatus.ERROR,"com.ibm.adapter.j2c.codegen","IProjectFacetVersion was null.  Request ignored.");
		}
		
		ProjectFacetVersionInfo info = this.getProjectFacetVersionInfo(facetVersion.getProjectFacet());
		if (info != null) {
			// Base facets are never removed here; a non-base info is removed even if it is marked
			// fixed, and that marks the fixed set dirty as well.
			if (!info.isBaseFacet()){
				if (projectFacetVersionInfos.remove(info)) {
					this.isProjectFacetVersionsDirty = true;
					if (info.isFixedFacet()) {
						this.isFixedFacetsDirty = true;
					}
					this.clearDependentCache();
				}
			} else {
				result = new Status(IStatus.ERROR,"com.ibm.adapter.j2c.codegen",
						"Base facets cannot be removed from project using this method." + 
						facetVersion.getProjectFacet().getId());
			}
		}
		
		return result;
	}
	
	/**
	 * Sets the default runtime for the given programing model
	 * @param programmingModel
	 * 		the programming model
	 * @param defaultRuntime
	 * 		the runtime or null
	 */
	public void setDefaultRuntime(ICoreFacetSet programmingModel, IRuntime defaultRuntime) 
	{
		// A null programming model is ignored, while a null runtime is stored and then reads back
		// like an unset entry.
		if (programmingModel != null) {
			this.programmingModelToDefaultRuntimeMap.put(programmingModel, defaultRuntime);
		}
	}

	/**
	 * Sets the fixed project facets so they can't be removed or changed, and marks the fixed
	 * facets dirty if the fixed set has changed.
	 * @param newFixedProjectFacets
	 * 		the set of fixed facets; null or an empty set only marks the fixed facets dirty
	 */
	public void setFixedFacets(Set<IProjectFacet> newFixedProjectFacets) 
	{
		// Null or empty input changes no flags on the infos and still reports the fixed facets as
		// dirty.
		if (newFixedProjectFacets == null || newFixedProjectFacets.isEmpty()) {
			this.isFixedFacetsDirty = true;
			return;
		}
		
		// The old set is read before fixedProjectFacets is reassigned below, since the getter
		// returns the cached field.
		Set<IProjectFacet> oldFixedFacets = this.getFixedProjectFacets(); 
		this.fixedProjectFacets = new HashSet<IProjectFacet>();
		for (ProjectFacetVersionInfo info : this.projectFacetVersionInfos) {
			IProjectFacet projectFacet = info.getProjectFacet();
			// Base facets are always added to the fixed set, whether or not they are in the input;
			// facets of the input that are not in the model are ignored.
			if (info.isBaseFacet() || newFixedProjectFacets.contains(projectFacet)) {
				info.setFixedFacet(true);
				this.fixedProjectFacets.add(projectFacet);
			} else {
				info.setFixedFacet(false);
			}
		}
		
		// Dirty if any count differs, including the count of the request itself; for example, old
		// {a,b} and request {a,c} with only a present gives sizes 2, 1 and 2, so the model is
		// dirty.
		if (oldFixedFacets.size() != fixedProjectFacets.size() || 
				oldFixedFacets.size() != newFixedProjectFacets.size()) {
			this.isFixedFacetsDirty = true;
		} else if (!oldFixedFacets.containsAll(this.fixedProjectFacets) ||
				!this.fixedProjectFacets.containsAll(oldFixedFacets)) {
			this.isFixedFacetsDirty = true;
		}
	}
	
	
	/**
	 * Sets the given project facets as the only facets in the model and marks them appropriately.
	 * @param newProjectFacetVersions
	 * 		the new project facet versions.
	 * @param newProjectTemplate
	 * 		updates the project template used by the versioned facets in the model with this
	 * @param newProgrammingModel 
	 * 		updates the programming model used by the facets in the model with this, in case it changed.
	 */
	public void setProjectFacetVersions(Set<IProjectFacetVersion> newProjectFacetVersions, IProjectTemplate newProjectTemplate, ICoreFacetSet newProgrammingModel)
	{
		
		Set<ProjectFacetVersionInfo> toRemove = new HashSet<ProjectFacetVersionInfo>(); 
		Set<ProjectFacetVersionInfo> toAdd = new HashSet<ProjectFacetVersionInfo>();

		//First update the current info objects in the model so if any objects that need to change due
		//to a project template or different programming model change can do that.
		for (ProjectFacetVersionInfo info : this.projectFacetVersionInfos){
			IProjectFacetVersion oldIProjectFacetVersion = info.getProjectFacetVersion();
			// Membership is by exact version, so a facet whose version changed is removed here and
			// added again below as a new info.
			if (!newProjectFacetVersions.contains(oldIProjectFacetVersion)) {
				toRemove.add(info);
			} else {
				// Kept infos are updated in place, so their base flags follow the new template and
				// programming model; a facet that becomes base is fixed, other fixed flags are left
				// unchanged.
				info.setProjectTemplate(newProjectTemplate);
				info.setProgrammingModel(newProgrammingModel);
			} 
		}
		
		for (IProjectFacetVersion projectFacetVersion : newProjectFacetVersions) {
			// hasFacetVersion still sees the old model here, because the caches are cleared only
			// after the removals and additions.
			if (!this.hasFacetVersion(projectFacetVersion)) {
				ProjectFacetVersionInfo info = new ProjectFacetVersionInfo(projectFacetVersion, newProjectTemplate, newProgrammingModel);
				toAdd.add(info);
			}
		}
		
		if (!toRemove.isEmpty() || !toAdd.isEmpty()) {
			this.isProjectFacetVersionsDirty = true;
		}
		
		// The old fixed set must be read before the caches are cleared; otherwise the comparison
		// below would compare the new state with itself.
		Set<IProjectFacet> oldFixedFacets = this.getFixedProjectFacets();
		this.projectFacetVersionInfos.removeAll(toRemove);
		this.projectFacetVersionInfos.addAll(toAdd);
		this.clearDependentCache();
		Set<IProjectFacet> newFixedFacets = this.getFixedProjectFacets();

		if (oldFixedFacets.size() != newFixedFacets.size()) {
			this.isFixedFacetsDirty = true;
		} else if (!oldFixedFacets.containsAll(newFixedFacets) ||
				!newFixedFacets.containsAll(oldFixedFacets)) {
			this.isFixedFacetsDirty = true;
		}
	}

	/**
	 * Sets the runtime and marks the runtime as dirty
	 * @param newRuntime
	 * 		the runtime
	 */
	public void setRuntime(IRuntime newRuntime)
	{
		this.runtime = newRuntime;
		isRuntimeDirty = true;
	}
	
	/**
	 * Tests to make sure the given facet version can be added to the model and reports errors
	 * @param facetVersion
	 * @return
	 * 		the status of the test
	 */
	public IStatus validateAddFacetVersion(IProjectFacetVersion facetVersion)
	{
		IStatus result = Status.OK_STATUS;
		
		if (facetVersion == null) {
			return new Status(IStatus.ERROR,"com.ibm.adapter.j2c.codegen","IProjectFacetVersion was null.  Request ignored.");
		}
		
		ProjectFacetVersionInfo info = this.getProjectFacetVersionInfo(facetVersion);
		if (info == null) {
			Set<IFacetedProject.Action> actionSet = new HashSet<IFacetedProject.Action>();
			actionSet.add(new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL,facetVersion,null));
			// The install is checked against the current versions; a version already in the model
			// is accepted without a check.
			result = ProjectFacetsManager.check(this.getProjectFacetVersions(), actionSet);
		}
		return result;
	}
	
	/**
	 * Tests to make sure the given facet version can be changed for the given facet.
	 * @param facetVersion
	 * 		the new version of the project facet
	 * @return
	 * 		the status of the test
	 */
	public IStatus validateChangeFacetVersion(IProjectFacetVersion facetVersion)
	{
		IStatus result = Status.OK_STATUS;
		
		if (facetVersion == null) {
			return new Status(IStatus.ERROR,"com.ibm.adapter.j2c.codegen","IProjectFacetVersion was null.  Request ignored.");
		}
		
		ProjectFacetVersionInfo info = this.getProjectFacetVersionInfo(facetVersion.getProjectFacet());
		if (info != null) {
			Set<IFacetedProject.Action> actionSet = new HashSet<IFacetedProject.Action>();
			actionSet.add(new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL,facetVersion,null));
			//This only works because the model can't track a single facet with multiple versions.
			Set<IProjectFacetVersion> newVersionSet = new HashSet<IProjectFacetVersion>(getProjectFacetVersions());
			newVersionSet.remove(info.getProjectFacetVersion());
			result = ProjectFacetsManager.check(newVersionSet, actionSet);
		} else {
			result = new Status(IStatus.ERROR,"com.ibm.adapter.j2c.codegen", 
					"Facet not present on project so it cannot be changed: " + facetVersion.getProjectFacet().getId());
		}
		
		return result;
	}
	
	/**
	 * Tests whether a facet with the given ID can be removed from the model
	 * @param facetId
	 * 		the ID of the facet to validate it can be removed
	 * @return
	 * 		the status of the test
	 */
	public IStatus validateRemoveFacet(String facetId)
	{
		IStatus result = new Status(IStatus.ERROR,"com.ibm.adapter.j2c.codegen",
				"Facet not present on project so it cannot be removed: " + facetId);
		
		if (facetId == null || facetId.isEmpty()) {
			return new Status(IStatus.ERROR,"com.ibm.adapter.j2c.codegen","facetId was null or empty string.  Request ignored.");
		}
		
		//Get the facet from the facet id
		IProjectFacet projectFacet = this.getProjectFacetById(facetId);
		if (projectFacet != null) {
			
			//Get the project facet version info from the project facet
			ProjectFacetVersionInfo info = this.getProjectFacetVersionInfo(projectFacet);
			if (info != null) {
				//Validate removal of the facet version
				IProjectFacetVersion projectFacetVersion = info.getProjectFacetVersion();
				result = this.validateRemoveFacetVersion(projectFacetVersion);
			}
		}
		return result;
	}

	/**
	 * Tests whether the specified facet version and its associated facet can be removed from the model.
	 * Base facets cannot be removed from the model using this method.
	 * 
	 * @param projectFacetVersion
	 * 		the project facet version to remove
	 * @return
	 * 		a status indicating an error or success for this operation.
	 */
	private IStatus validateRemoveFacetVersion(IProjectFacetVersion projectFacetVersion)
	{
		IStatus result = Status.OK_STATUS;
		
		if (projectFacetVersion == null) {
			return new Status(IStatus.ERROR,"com.ibm.adapter.j2c.codegen","IProjectFacetVersion was null.  Request ignored.");
		}
		
		ProjectFacetVersionInfo info = this.getProjectFacetVersionInfo(projectFacetVersion.getProjectFacet());
		if (info != null) {
			if (!info.isBaseFacet()){
				Set<IFacetedProject.Action> actionSet = new HashSet<IFacetedProject.Action>();
				// The uninstall uses the stored version for the facet, not the version passed in,
				// because they can differ.
				actionSet.add(new IFacetedProject.Action(IFacetedProject.Action.Type.UNINSTALL,info.getProjectFacetVersion(),null));
				result = ProjectFacetsManager.check(this.getProjectFacetVersions(), actionSet);
			} else {
				result = new Status(IStatus.ERROR,"com.ibm.adapter.j2c.codegen",
						"Base facets cannot be removed from project using this method." + 
						projectFacetVersion.getProjectFacet().getId());
			}
		}
		
		return result;
	}
}
