/*
 * Stand-in for the outside faceted new-project wizard framework (com.ibm.faceted.project.wizard),
 * written from the project's callers: only the members the project calls or implements.
 */
package com.ibm.faceted.project.wizard.core.datamodel.wtpextensions;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFrameworkException;
import org.eclipse.wst.common.project.facet.core.IActionConfig;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProject.Action;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectListener;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * The working copy of the project a faceted project wizard creates. It keeps the selected facets,
 * runtimes and name in memory, gives every selected facet version an install action whose
 * configuration object comes from the facet's install action definition, and creates the
 * faceted project through the faceted project framework on {@link #commitChanges}.
 * Facet changes are reported as {@link IFacetedProjectEvent.Type#PROJECT_MODIFIED}.
 */
public class FacetedProjectWizardWorkingCopy implements IFacetedProjectWorkingCopy {

	private static final String PLUGIN_ID = "adapter.stubs.faceted"; //$NON-NLS-1$

	private String projectName;
	private Set<IProjectFacetVersion> projectFacets = Collections.emptySet();
	private Set<IProjectFacet> fixedFacets = Collections.emptySet();
	private Set<IRuntime> targetedRuntimes = Collections.emptySet();
	private IRuntime primaryRuntime;
	/** Install actions kept per facet version, so their configuration objects live on. */
	private final Map<IProjectFacetVersion, Action> actions = new HashMap<IProjectFacetVersion, Action>();
	private final Map<IFacetedProjectListener, Set<IFacetedProjectEvent.Type>> listeners =
			new LinkedHashMap<IFacetedProjectListener, Set<IFacetedProjectEvent.Type>>();
	private boolean lazyAvailableFacets;
	private Map<IProjectFacet, Set<IProjectFacetVersion>> availableFacets;

	public synchronized String getProjectName() {
		return projectName;
	}

	public synchronized void setProjectName(String name) {
		this.projectName = name;
		for (Action action : actions.values()) {
			IActionConfig config = actionConfig(action.getConfig());
			if (config != null) {
				config.setProjectName(name);
			}
		}
	}

	public synchronized Set<IProjectFacetVersion> getProjectFacets() {
		return projectFacets;
	}

	public void setProjectFacets(Set<IProjectFacetVersion> facets) {
		synchronized (this) {
			Set<IProjectFacetVersion> newFacets = Collections.unmodifiableSet(new HashSet<IProjectFacetVersion>(facets));
			if (newFacets.equals(projectFacets)) {
				return;
			}
			projectFacets = newFacets;
			actions.keySet().retainAll(newFacets);
		}
		fire(IFacetedProjectEvent.Type.PROJECT_MODIFIED);
	}

	public synchronized Set<IProjectFacet> getFixedProjectFacets() {
		return fixedFacets;
	}

	public void setFixedProjectFacets(Set<IProjectFacet> facets) {
		synchronized (this) {
			Set<IProjectFacet> newFixed = Collections.unmodifiableSet(new HashSet<IProjectFacet>(facets));
			if (newFixed.equals(fixedFacets)) {
				return;
			}
			fixedFacets = newFixed;
		}
		fire(IFacetedProjectEvent.Type.FIXED_FACETS_CHANGED);
	}

	public synchronized Set<Action> getProjectFacetActions() {
		Set<Action> result = new LinkedHashSet<Action>();
		for (IProjectFacetVersion fv : projectFacets) {
			Action action = actions.get(fv);
			if (action == null) {
				action = new Action(Action.Type.INSTALL, fv, createConfig(fv));
				actions.put(fv, action);
			}
			result.add(action);
		}
		return result;
	}

	public synchronized Action getProjectFacetAction(IProjectFacet facet) {
		for (Action action : getProjectFacetActions()) {
			if (action.getProjectFacetVersion().getProjectFacet().equals(facet)) {
				return action;
			}
		}
		return null;
	}

	public synchronized Set<IRuntime> getTargetedRuntimes() {
		return targetedRuntimes;
	}

	/** The primary runtime stays if it is still targeted, else the first targeted one takes its place. */
	public void setTargetedRuntimes(Set<IRuntime> runtimes) {
		boolean primaryChanged;
		synchronized (this) {
			Set<IRuntime> newRuntimes = Collections.unmodifiableSet(new LinkedHashSet<IRuntime>(runtimes));
			if (newRuntimes.equals(targetedRuntimes)) {
				return;
			}
			targetedRuntimes = newRuntimes;
			IRuntime newPrimary = primaryRuntime;
			if (newPrimary == null || !newRuntimes.contains(newPrimary)) {
				newPrimary = newRuntimes.isEmpty() ? null : newRuntimes.iterator().next();
			}
			primaryChanged = newPrimary != primaryRuntime;
			primaryRuntime = newPrimary;
			availableFacets = lazyAvailableFacets ? null : computeAvailableFacets();
		}
		fire(IFacetedProjectEvent.Type.TARGETED_RUNTIMES_CHANGED);
		if (primaryChanged) {
			fire(IFacetedProjectEvent.Type.PRIMARY_RUNTIME_CHANGED);
		}
	}

	public synchronized IRuntime getPrimaryRuntime() {
		return primaryRuntime;
	}

	/**
	 * While lazy, the available facets are computed only when asked for; otherwise each runtime
	 * change computes them at once.
	 */
	public synchronized void setCalculateAvailableFacetsLazyMode(boolean lazy) {
		this.lazyAvailableFacets = lazy;
	}

	/** Each defined facet with the versions that every targeted runtime supports. */
	public synchronized Map<IProjectFacet, Set<IProjectFacetVersion>> getAvailableFacets() {
		if (availableFacets == null) {
			availableFacets = computeAvailableFacets();
		}
		return availableFacets;
	}

	private Map<IProjectFacet, Set<IProjectFacetVersion>> computeAvailableFacets() {
		Map<IProjectFacet, Set<IProjectFacetVersion>> result = new HashMap<IProjectFacet, Set<IProjectFacetVersion>>();
		for (IProjectFacet facet : ProjectFacetsManager.getProjectFacets()) {
			Set<IProjectFacetVersion> versions = new HashSet<IProjectFacetVersion>();
			for (IProjectFacetVersion fv : facet.getVersions()) {
				if (supportedByRuntimes(fv)) {
					versions.add(fv);
				}
			}
			if (!versions.isEmpty()) {
				result.put(facet, Collections.unmodifiableSet(versions));
			}
		}
		return Collections.unmodifiableMap(result);
	}

	private boolean supportedByRuntimes(IProjectFacetVersion fv) {
		for (IRuntime runtime : targetedRuntimes) {
			if (!runtime.supports(fv)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks the facet set with the faceted project framework (constraints between facets) and
	 * that the targeted runtimes support every selected version.
	 */
	public synchronized IStatus validate() {
		Set<Action> install = new HashSet<Action>();
		for (IProjectFacetVersion fv : projectFacets) {
			install.add(new Action(Action.Type.INSTALL, fv, null));
		}
		IStatus status = ProjectFacetsManager.check(Collections.<IProjectFacetVersion>emptySet(), install);
		if (status.getSeverity() == IStatus.ERROR) {
			return status;
		}
		for (IProjectFacetVersion fv : projectFacets) {
			if (!supportedByRuntimes(fv)) {
				return new Status(IStatus.ERROR, PLUGIN_ID, "A targeted runtime does not support " //$NON-NLS-1$
						+ fv.getProjectFacet().getLabel() + " " + fv.getVersionString()); //$NON-NLS-1$
			}
		}
		return status;
	}

	/**
	 * Creates the project under the workspace root, installs the selected facets with their
	 * configurations, then sets the fixed facets and the runtimes.
	 */
	public void commitChanges(IProgressMonitor monitor) throws CoreException {
		IProgressMonitor pm = monitor != null ? monitor : new NullProgressMonitor();
		String name;
		Set<Action> toInstall;
		synchronized (this) {
			name = projectName;
			IStatus status = validateName(name);
			if (status.isOK()) {
				status = validate();
			}
			if (status.getSeverity() == IStatus.ERROR) {
				FacetedProjectFrameworkException e = new FacetedProjectFrameworkException(PLUGIN_ID, status.getMessage());
				e.setExpected(true);
				throw e;
			}
			toInstall = getProjectFacetActions();
		}
		IFacetedProject project = ProjectFacetsManager.create(name, null, pm);
		project.modify(toInstall, pm);
		if (!fixedFacets.isEmpty()) {
			project.setFixedProjectFacets(fixedFacets);
		}
		if (!targetedRuntimes.isEmpty()) {
			project.setTargetedRuntimes(targetedRuntimes, pm);
			if (primaryRuntime != null) {
				project.setPrimaryRuntime(primaryRuntime, pm);
			}
		}
	}

	private static IStatus validateName(String name) {
		if (name == null || name.length() == 0) {
			return new Status(IStatus.ERROR, PLUGIN_ID, "The project name is empty."); //$NON-NLS-1$
		}
		IStatus status = ResourcesPlugin.getWorkspace().validateName(name, IResource.PROJECT);
		if (status.isOK() && ResourcesPlugin.getWorkspace().getRoot().getProject(name).exists()) {
			return new Status(IStatus.ERROR, PLUGIN_ID, "A project named " + name + " already exists."); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return status;
	}

	public synchronized void addListener(IFacetedProjectListener listener, IFacetedProjectEvent.Type... types) {
		Set<IFacetedProjectEvent.Type> typeSet = new HashSet<IFacetedProjectEvent.Type>();
		Collections.addAll(typeSet, types);
		listeners.put(listener, typeSet);
	}

	public synchronized void removeListener(IFacetedProjectListener listener) {
		listeners.remove(listener);
	}

	/** Listeners registered with no types hear every event. */
	private void fire(final IFacetedProjectEvent.Type type) {
		Map<IFacetedProjectListener, Set<IFacetedProjectEvent.Type>> copy;
		synchronized (this) {
			copy = new LinkedHashMap<IFacetedProjectListener, Set<IFacetedProjectEvent.Type>>(listeners);
		}
		IFacetedProjectEvent event = new IFacetedProjectEvent() {
			public IFacetedProjectEvent.Type getType() {
				return type;
			}
			public IFacetedProject getProject() {
				return null;
			}
		};
		for (Map.Entry<IFacetedProjectListener, Set<IFacetedProjectEvent.Type>> entry : copy.entrySet()) {
			if (entry.getValue().isEmpty() || entry.getValue().contains(type)) {
				entry.getKey().handleEvent(event);
			}
		}
	}

	private Object createConfig(IProjectFacetVersion fv) {
		try {
			return fv.getActionDefinition(Collections.<IProjectFacetVersion>emptySet(), Action.Type.INSTALL)
					.createConfigObject(fv, projectName);
		}
		catch (CoreException e) {
			// A facet version without an install action gets no configuration.
			return null;
		}
	}

	private static IActionConfig actionConfig(Object config) {
		if (config == null) {
			return null;
		}
		if (config instanceof IActionConfig) {
			return (IActionConfig) config;
		}
		return (IActionConfig) Platform.getAdapterManager().loadAdapter(config, IActionConfig.class.getName());
	}
}
