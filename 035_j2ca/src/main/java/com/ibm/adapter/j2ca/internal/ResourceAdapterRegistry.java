/*
 * Keeps one workspace-wide index of resource adapter descriptors, keyed by the display name,
 * version and vendor of each project's connector, with a list per key because several projects can
 * share a key. getRegistry builds the single instance lazily; construction loads listeners from an
 * extension point, registers a workspace change listener and adds every existing connector
 * project. Adds, removals and resource changes reach listeners through notifyListeners, which
 * starts one NotifyListenerThread per listener; those threads record their names in the static
 * threadCount, which waitForRegistryProcessing polls until it is empty. visit turns workspace
 * deltas into adds, removals, rekeys and class loader refreshes.
 */
package com.ibm.adapter.j2ca.internal;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.j2ca.LogFacility;
import com.ibm.adapter.j2ca.MessageResource;
import com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.api.IResourceAdapterListener;
import com.ibm.adapter.j2ca.api.IResourceAdapterRegistry;
import com.ibm.adapter.j2ca.api.ResourceAdapterEvent;
import com.ibm.adapter.j2ca.util.ConnectorProjectHelper;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.etools.connectorproject.ConnectorNatureRuntime;
import com.ibm.etools.jca.Connector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class ResourceAdapterRegistry implements IResourceAdapterRegistry, com.ibm.adapter.j2ca.spi.IResourceAdapterRegistry, ResourceAdapterDescriptorConstants, IResourceDeltaVisitor {
	
	/**
	 * Set once by initializeInstance; volatile, so a thread that sees it non-null in getRegistry
	 * also sees the fully built registry.
	 */
	private static volatile ResourceAdapterRegistry _instance;

	/**
	 * Names of the threads currently notifying resource adapter listeners.
	 */
	static final class ThreadCount {
		/**
		 * Not synchronized itself; NotifyListenerThread and waitForRegistryProcessing lock this
		 * instance around every use.
		 */
		private ArrayList threads;

		public ThreadCount() {
			this.threads = new java.util.ArrayList();
		}

		public void addThread(String threadID) {
			threads.add(threadID);
		}

		/**
		 * ArrayList.remove drops only the first equal name, so a name added twice needs two
		 * removals before count falls by two.
		 */
		public void removeThread(String threadID) {
			threads.remove(threadID);
		}

		public boolean containsThread(String threadID) {
			return this.threads.contains(threadID);
		}

		public int count() {
			return this.threads.size();
		}

	}

	/**
	 * Shared by the registry and all notification threads; its monitor is also the wait/notify
	 * channel between NotifyListenerThread and waitForRegistryProcessing.
	 */
	static ThreadCount threadCount = new ThreadCount();

	/**
	 * Double-checked: the unlocked test skips locking once the instance exists, and
	 * initializeInstance tests again under the class lock so two racing first callers build only
	 * one registry.
	 */
	public static ResourceAdapterRegistry getRegistry() {
		if (_instance == null)
			initializeInstance();
		return _instance;
	}

	private synchronized static void initializeInstance() {
		if (_instance == null)
			_instance = new ResourceAdapterRegistry();
	}

	/**
	 * Maps a key from buildResourceAdapterID to a plain List of descriptors; the lists are changed
	 * in register, remove and rekey, all of which hold this registry's lock, and removal drops a
	 * key once its list empties.
	 */
	private Map _resourceAdapterRegistry = Collections.synchronizedMap(new HashMap());

	/**
	 * Registration order is the order in which notification threads are started; notifyListeners
	 * iterates over a clone.
	 */
	private Vector listeners = new java.util.Vector();

	private Status locStatus;

	/**
	 * Only initializeInstance builds the registry; initialize runs here, so listeners from the
	 * extension point already get events for the connector projects present at startup.
	 */
	private ResourceAdapterRegistry() {
		super();
		locStatus = new SimpleStatus(this.getClass().getName(), "", 0);
		this.initialize();
	}

	/**
	 * Builds a fresh descriptor for the project and passes it to registerResourceAdapter, which
	 * keeps it only if no equal descriptor is already listed; runtime failures are logged, not
	 * thrown.
	 */
	public synchronized void addResourceAdapter(IProject project) throws ImportException {
		LogFacility.TrcEntry();
		if (LogFacility.trace)
			LogFacility.Trace("Adding Resource Adapter: " + project.getName(), (short) 10);
		try {
			IResourceAdapterDescriptor descriptor = new ResourceAdapterDescriptorImpl(null, project);
			registerResourceAdapter(descriptor);
			if (LogFacility.trace)
				LogFacility.Trace("Finished adding Resource Adapter: " + project.getName(), (short) 10);
		}
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
	}

	public synchronized void addResourceAdapterListener(IResourceAdapterListener listener) {
		try {
			listeners.add(listener);
		}
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Filters getAllResourceAdapters to adapters that report a discovery agent; returns null, not
	 * an empty array, when none match or a runtime failure is logged.
	 */
	public IResourceAdapterDescriptor[] getAllImportEnabledAdapters() {
		IResourceAdapterDescriptor[] retval = null;
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			IResourceAdapterDescriptor[] allAdapters = this.getAllResourceAdapters();
			List allImportAdapters = new ArrayList();
			for (int i = 0; i < allAdapters.length; i++) {
				IResourceAdapterDescriptor adapter = allAdapters[i];
				if (adapter.hasDiscoveryAgent()) {
					allImportAdapters.add(adapter);
				}
			}
			if (!allImportAdapters.isEmpty()) {
				retval = (IResourceAdapterDescriptor[]) allImportAdapters.toArray(new IResourceAdapterDescriptor[0]);
			}
			return retval;

		}
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
		return retval;
	}

	/**
	 * allImportAdapters here collects the adapters without a discovery agent; as with the
	 * import-enabled variant, the result is null when there are none.
	 */
	public IResourceAdapterDescriptor [] getAllNonImportAdapters()
	{
		IResourceAdapterDescriptor [] retval = null;
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			IResourceAdapterDescriptor [] allAdapters = this.getAllResourceAdapters();
			List allImportAdapters = new ArrayList();
			for (int i=0;i<allAdapters.length;i++) {
				IResourceAdapterDescriptor adapter = allAdapters[i];
				if (!adapter.hasDiscoveryAgent()) {
					allImportAdapters.add(adapter);	
				}
			}
			if (!allImportAdapters.isEmpty()) {
				retval = (IResourceAdapterDescriptor []) allImportAdapters.toArray(new IResourceAdapterDescriptor[0]);
			}
			return retval;

		}
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
		return retval;	
	}
	/**
	 * Flattens every per-key list into a new array; an empty registry gives an empty array, and
	 * null comes back only after a logged runtime failure.
	 */
	public IResourceAdapterDescriptor[] getAllResourceAdapters() {
		IResourceAdapterDescriptor[] retval = null;
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			Iterator iter = _resourceAdapterRegistry.values().iterator();
			List completeList = new ArrayList();
			while (iter.hasNext()) {
				List adapters = (List) iter.next();
				completeList.addAll(adapters);
			}
			retval = (IResourceAdapterDescriptor[]) completeList.toArray(new IResourceAdapterDescriptor[0]);
		}
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
		return retval;
	}

	/**
	 * Looks up the key built from the three strings and returns the head of its list, so when
	 * several projects share a display name, version and vendor only that first entry is returned;
	 * null when the key is absent.
	 */
	public IResourceAdapterDescriptor getResourceAdapter(String displayName, String version, String vendorName) {
		IResourceAdapterDescriptor retval = null;
		try {
			List adapters = (List) _resourceAdapterRegistry.get(buildResourceAdapterID(displayName, version, vendorName));
			if (adapters != null && adapters.size() > 0) {
				retval = (IResourceAdapterDescriptor) adapters.get(0);
			}
		}
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		return retval;
	}

	/**
	 * Reads the project's connector to rebuild its key, then scans that key's list for the
	 * descriptor whose connector project equals the argument. Returns null when the project or its
	 * connector is null, the key is absent or nothing matches; a failure on one entry is logged
	 * and the scan moves on.
	 */
	public synchronized IResourceAdapterDescriptor getResourceAdapterForProject(IProject connectorProject) {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			if (connectorProject != null) {
				Connector connector = ConnectorProjectHelper.getConnector(connectorProject);
				if (connector != null) {
					List adapters = (List) _resourceAdapterRegistry.get(buildResourceAdapterID(connector.getDisplayName(), connector.getVersion(), connector.getVendorName()));
					if (adapters != null) {
						for (Iterator it = adapters.iterator(); it.hasNext();) {
							try {
								IResourceAdapterDescriptor curAdapter = (IResourceAdapterDescriptor) it.next();
								if (connectorProject.equals(curAdapter.getConnectorProject())) {
									return curAdapter;
								}
							}
							catch (RuntimeException e) {
								LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
							}
						}
					}
				}

			}
		}
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
		return null;
	}

	/**
	 * Resolves each raw classpath entry and collects the registered descriptor of every project
	 * entry that names an existing connector-runtime project; other entry kinds are skipped. The
	 * result is an empty array when nothing matches and null if the raw classpath cannot be read.
	 */
	public IResourceAdapterDescriptor[] getResourceAdaptersReferencedByProject(IJavaProject javaProject) {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		IResourceAdapterDescriptor descriptor = null;
		ArrayList resourceAdapterDescriptors = new ArrayList();
		try {
			IClasspathEntry[] entries = javaProject.getRawClasspath();
			for (int i = 0; i < entries.length; i++) {
				try {
					IClasspathEntry entry = JavaCore.getResolvedClasspathEntry(entries[i]);
					IPath path = entry.getPath();
					switch (entry.getEntryKind()) {
						case IClasspathEntry.CPE_PROJECT :
							// A project entry's path is the project's workspace path, so its first
							// segment is the project name, e.g. /MyRA gives MyRA.
							IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(path.segment(0));
							if (project.exists() && ConnectorNatureRuntime.hasRuntime(project)) {
								descriptor = getResourceAdapterForProject(project);
								if (descriptor != null) {
									resourceAdapterDescriptors.add(descriptor);
								}
							}
							break;
					}
				}
				catch (RuntimeException e) {
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				}
			}
			return (IResourceAdapterDescriptor[]) resourceAdapterDescriptors.toArray(new IResourceAdapterDescriptor[0]);
		}
		catch (JavaModelException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
		return null;
	}

	/**
	 * Returns the status built in the constructor; nothing in this class reassigns it.
	 */
	public Status getStatus() {
		return this.locStatus;
	}

	/**
	 * Files the descriptor under its connector's key and creates the list on first use. Listeners
	 * are notified only when the descriptor is newly added, and a descriptor equal to one already
	 * listed is ignored without an event. Notification threads are started while this method still
	 * holds the registry lock.
	 */
	public synchronized void registerResourceAdapter(IResourceAdapterDescriptor resourceAdapterDescriptor) {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			List adapters = (List) _resourceAdapterRegistry.get(getRegistryKey(resourceAdapterDescriptor));
			if (adapters == null) {
				adapters = new ArrayList();
				_resourceAdapterRegistry.put(getRegistryKey(resourceAdapterDescriptor), adapters);
			}
			if (!adapters.contains(resourceAdapterDescriptor)) {
				adapters.add(resourceAdapterDescriptor);
				notifyListeners(new ResourceAdapterEvent(0, resourceAdapterDescriptor));
			}
		}
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
	}

	/**
	 * Drops the descriptor from its key's list and removes the key once the list is empty.
	 * Listeners are told about any non-null descriptor, even one that was not listed.
	 */
	public synchronized void removeResourceAdapter(IResourceAdapterDescriptor adapter) {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			if (adapter != null) {
				String key = getRegistryKey(adapter);
				List adapters = (List) _resourceAdapterRegistry.get(key);
				if (adapters != null) {
					adapters.remove(adapter);
					if (adapters.isEmpty()) {
						_resourceAdapterRegistry.remove(key);
					}
				}
				notifyListeners(new ResourceAdapterEvent(1, adapter));
			}
		}
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
	}

	/**
	 * Resolves the project to its descriptor first, so a project with no registered descriptor
	 * causes no removal and no event; the nested call re-enters the monitor this thread already
	 * holds.
	 */
	public synchronized void removeResourceAdapter(IProject project) {
		IResourceAdapterDescriptor adapter = getResourceAdapterForProject(project);
		if (adapter != null) {
			removeResourceAdapter(adapter);
		}
	}

	/**
	 * Affects only later notifications, because threads already started keep their own reference
	 * to the listener.
	 */
	public synchronized void removeResourceAdapterListener(IResourceAdapterListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Blocks until threadCount records no notification thread, waking at least every 100 ms and
	 * logging an error and returning once more than 120000 ms have passed. wait releases the
	 * threadCount monitor, so a finishing NotifyListenerThread can remove its name and call
	 * notifyAll, which ends the current 100 ms wait early.
	 */
	public void waitForRegistryProcessing() {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		long startTime = System.currentTimeMillis();
		synchronized (threadCount) {
			while (this.threadCount.count() > 0) {
				try {
					long currentTime = System.currentTimeMillis();
					// Give up after two minutes instead of waiting forever.
					if (currentTime - startTime > 120000) {
						LogFacility.logErrorMessage(MessageResource.instance().getString("MSG_ERROR__REGISTRY_TIMEOUT"), null);
						return;
					}
					// A listener that calls this from its own notification thread would otherwise
					// wait on its own entry until the timeout; removing the caller's name means
					// only the other threads are counted.
					if (threadCount.containsThread(Thread.currentThread().getName())) {
						threadCount.removeThread(Thread.currentThread().getName());
					}
					threadCount.wait(100);
				}
				catch (InterruptedException e) {
					// An interrupt is logged and the loop keeps waiting.
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				}

			}
		}
		if (LogFacility.trace)
			LogFacility.TrcExit();
	}

	/**
	 * Joins the three parts with no separator, e.g. MyRA, 1.0 and Acme give MyRA1.0Acme;
	 * StringBuffer writes a null part as the text null.
	 */
	private String buildResourceAdapterID(String displayName, String version, String vendorName) {
		try {
			StringBuffer tempBuffer = new StringBuffer();
			tempBuffer.append(displayName);
			tempBuffer.append(version);
			tempBuffer.append(vendorName);
			return tempBuffer.toString();
		}
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			return null;
		}
	}
	/**
	 * Returns null, with the error logged, when connector is null or one of its getters throws.
	 */
	private String getRegistryKey(Connector connector) {
		try {
			return buildResourceAdapterID(connector.getDisplayName(), connector.getVersion(), connector.getVendorName());
		}
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			return null;
		}
	}

	/**
	 * Keys the descriptor by its current connector, so when its ra.xml values change it must be
	 * moved with rekeyResourceAdapter to stay findable under the new key.
	 */
	private String getRegistryKey(IResourceAdapterDescriptor adapter) {
		try {
			return getRegistryKey(adapter.getConnector());
		}
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			return null;
		}
	}

	/**
	 * Extension listeners are loaded before the existing connector projects are added, so they
	 * receive those registration events. An ImportException from one project ends the loop, and
	 * later projects are not added.
	 */
	private void initialize() {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			processListenerExtensionPoint();
			ConnectorChangeListener listener = new ConnectorChangeListener();
			ResourcesPlugin.getWorkspace().addResourceChangeListener(listener, IResourceChangeEvent.PRE_CLOSE | IResourceChangeEvent.PRE_DELETE | IResourceChangeEvent.PRE_BUILD);
			boolean hasConnectorProjects = false;
			IProject[] connectorProjects = ConnectorProjectHelper.getAllConnectorProjects();
			if (connectorProjects != null && connectorProjects.length >= 1) {
				hasConnectorProjects = true;
			}
			if (hasConnectorProjects) {
				for (int i = 0; i < connectorProjects.length; i++) {
					addResourceAdapter(connectorProjects[i]);
				}
			}
		}
		catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
		}
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		if (LogFacility.trace)
			LogFacility.TrcExit();
	}

	/**
	 * Copies the listener list under the registry lock, then starts one NotifyListenerThread per
	 * listener. Each thread is added as a waiting listener on the descriptor before it starts,
	 * because the thread removes itself when it finishes. An event with a null resource adapter
	 * starts no threads. A failure for one listener, including a descriptor that is not a
	 * ResourceAdapterDescriptorImpl, is logged and the loop goes on.
	 */
	private void notifyListeners(ResourceAdapterEvent event) {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			Vector targets = null;
			synchronized (this) {
				// The clone lets listeners be added or removed during dispatch without disturbing
				// this loop.
				if (listeners != null)
					targets = (Vector) listeners.clone();
			}

			if (targets != null) {
				for (int i = 0; i < targets.size(); i++) {
					if (LogFacility.trace)
						LogFacility.Trace("Notifying listener: " + targets.elementAt(i), (short) 10);
					IResourceAdapterListener target = (IResourceAdapterListener) targets.elementAt(i);
					try {
						final ResourceAdapterEvent finalEvent = event;
						final IResourceAdapterListener finaltarget = target;
						final ResourceAdapterRegistry finalRegistry = this;
						Thread listenerThread = new NotifyListenerThread(finalRegistry, finalEvent, finaltarget);
						if (finalEvent.getResourceAdapter() != null) {
							ResourceAdapterDescriptorImpl descriptor = (ResourceAdapterDescriptorImpl) finalEvent.getResourceAdapter();
							descriptor.addWaitingListener(listenerThread);
							listenerThread.start();
						}
					}
					catch (Throwable e) {
						LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					}

				}
			}
		}
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		if (LogFacility.trace)
			LogFacility.TrcExit();
	}

	/**
	 * Creates an instance from the class attribute of each configuration element on the listener
	 * extension point and registers it. Each element has its own handler, so a contribution that
	 * cannot be created or is not an IResourceAdapterListener is logged and the remaining ones are
	 * still registered.
	 */
	private void processListenerExtensionPoint() {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			boolean hasResourceAdapterListeners = false;
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			IConfigurationElement[] resourceAdapterListeners = registry.getConfigurationElementsFor("com.ibm.adapter.j2ca.ResourceAdapterListener");
			if (resourceAdapterListeners != null && resourceAdapterListeners.length > 0) {
				hasResourceAdapterListeners = true;
			}
			if (hasResourceAdapterListeners) {
				for (int i = 0; i < resourceAdapterListeners.length; i++) {
					try {
						IConfigurationElement listenerElement = resourceAdapterListeners[i];
						if (LogFacility.trace)
							LogFacility.Trace("Registering Listener: " + listenerElement.getAttribute("class"), (short) 10);
						//This cast should work but if it doesn't the exception
						// handler will catch it.
						IResourceAdapterListener listener = (IResourceAdapterListener) listenerElement.createExecutableExtension("class");
						addResourceAdapterListener(listener);
						if (LogFacility.trace)
							LogFacility.Trace("Finished Registering Listener: " + listenerElement.getAttribute("class"), (short) 10);
					}
					catch (CoreException e) {
						LogFacility.logErrorMessage(e.getStatus());
					}
					catch (RuntimeException e) {
						LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					}
				}
			}
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
	}

	/**
	 * @see com.ibm.adapter.j2ca.spi.IResourceAdapterRegistry#getResourceAdapters(java.lang.String,
	 *      java.lang.String, java.lang.String)
	 */
	public IResourceAdapterDescriptor[] getResourceAdapters(String displayName, String version, String vendorName) throws ImportException {
		// Returns a copy of every descriptor under the key, or null when the key is absent; unlike
		// getResourceAdapter, runtime errors here propagate.
		IResourceAdapterDescriptor[] adapters = null;
		List adapterList = (List) _resourceAdapterRegistry.get(buildResourceAdapterID(displayName, version, vendorName));
		if (adapterList != null) {
			adapters = (IResourceAdapterDescriptor[]) adapterList.toArray(new IResourceAdapterDescriptor[0]);
		}
		return adapters;
	}

	/**
	 * @see com.ibm.adapter.j2ca.spi.IResourceAdapterRegistry#updateResourceAdapterDiscoveryAgent(org.eclipse.core.resources.IProject,
	 *      com.ibm.adapter.framework.api.IDiscoveryAgent, boolean)
	 */
	public void updateResourceAdapterDiscoveryAgent(IProject connectorProject, IDiscoveryAgent discoveryAgent, boolean replace) throws ImportException {
		// Throws an ImportException when the project has no registered descriptor, when the
		// descriptor is not a ResourceAdapterDescriptorImpl, or when it already has a discovery
		// agent and replace is false; otherwise it sets the agent. Runtime failures, such as a
		// null project reaching getName, are rethrown wrapped in an ImportException.
		try {
			IResourceAdapterDescriptor descriptor = getResourceAdapterForProject(connectorProject);
			if (descriptor == null) {
				String message = MessageResource.instance().getString("MSG_ERROR__RA_CANT_BE_FOUND", connectorProject.getName());
				LogFacility.logErrorMessage(message, null);
				throw new ImportException(message, null);
			}
			if (!(descriptor instanceof ResourceAdapterDescriptorImpl)) {
				String message = MessageResource.instance().getString("MSG_ERROR__RA_CANT_BE_MOD", connectorProject.getName());
				LogFacility.logErrorMessage(message, null);
				throw new ImportException(message, null);
			}
			ResourceAdapterDescriptorImpl modifyDescriptor = (ResourceAdapterDescriptorImpl) descriptor;
			if (modifyDescriptor.hasDiscoveryAgent()) {
				if (!replace) {
					String message = MessageResource.instance().getString("MSG_ERROR__DA_EXISTS_FOR_RA", connectorProject.getName());
					LogFacility.logErrorMessage(message, null);
					throw new ImportException(message, null);
				}
			}
			modifyDescriptor.setDiscoveryAgent(discoveryAgent);
		}
		catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
			throw e;
		}
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw new ImportException(e.getLocalizedMessage(), e);
		}
		finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
	}

	/**
	 * @see org.eclipse.core.resources.IResourceDeltaVisitor#visit(org.eclipse.core.resources.IResourceDelta)
	 */
	public boolean visit(IResourceDelta delta) throws CoreException {
		// Returning false stops the visitor from descending into the resource's children, and true
		// lets it continue. A runtime failure is logged and descent continues.
		try {
			if (delta.getResource() != null) {
				switch (delta.getResource().getType()) {
					case IResource.PROJECT : {
						IProject project = (IProject) delta.getResource();
						//If this is a connector project
						if (ConnectorNatureRuntime.hasRuntime(project)) {
							// A connector project that was added, opened or replaced is
							// registered, and one that was closed is removed. Other changes return
							// true so its files and folders are visited; a project without the
							// connector runtime returns false, so nothing inside it is examined.
							if (delta.getKind() == IResourceDelta.ADDED) {
								if (LogFacility.trace)
									LogFacility.Trace("Adding " + project.getName() + " to the resource adapter registry", (short) 10);
								try {
									getRegistry().addResourceAdapter(project);
								}
								catch (ImportException e) {
									LogFacility.logErrorMessage(e.getEclipseStatus());
								}
								return false;
							}
							else if (delta.getKind() == IResourceDelta.CHANGED) {
								// The OPEN flag marks a change in open state, so isOpen tells
								// whether the project was opened or closed.
								if ((delta.getFlags() & IResourceDelta.OPEN) == IResourceDelta.OPEN) {
									if (project.isOpen()) {
										if (LogFacility.trace)
											LogFacility.Trace("Adding " + project.getName() + " to the registry as the project was opened", (short) 10);
										try {
											getRegistry().addResourceAdapter(project);
										}
										catch (ImportException e) {
											LogFacility.logErrorMessage(e.getEclipseStatus());
										}
										return false;
									}
									else {
										if (LogFacility.trace)
											LogFacility.Trace("Removed " + project.getName() + " from the registry as the project was closed", (short) 10);
										getRegistry().removeResourceAdapter(project);
										return false;
									}
								}
								else if ((delta.getFlags() & IResourceDelta.REPLACED) == IResourceDelta.REPLACED) {
									if (LogFacility.trace)
										LogFacility.Trace("Adding " + project.getName() + " to the registry as the project was replaced", (short) 10);
									try {
										getRegistry().addResourceAdapter(project);
									}
									catch (ImportException e) {
										LogFacility.logErrorMessage(e.getEclipseStatus());
									}
									return false;
								}
							}
							return true;
						}
						return false;
					}
					case IResource.FILE : {
						IFile file = (IFile) delta.getResource();
						ResourceAdapterDescriptorImpl descriptor = (ResourceAdapterDescriptorImpl) getResourceAdapterForProject(file.getProject());
						// An ra.xml added to an unregistered project registers that project;
						// descriptor is still null afterwards, so no change event is sent for this
						// file.
						if (descriptor == null && file.getName().equalsIgnoreCase("ra.xml") && delta.getKind() == IResourceDelta.ADDED) {
							try {
								if (LogFacility.trace)
									LogFacility.Trace("Adding " + file.getProject().getName() + " to the resource adapter registry", (short) 10);
								getRegistry().addResourceAdapter(file.getProject());
							}
							catch (ImportException e) {
								LogFacility.logErrorMessage(e.getEclipseStatus());
							}
						}
						if (descriptor != null) {
							//if this is the ra.xml file
							if (file.getName().equalsIgnoreCase("ra.xml")) {
								try {
									// The old descriptor is removed, which sends an event, and
									// addResourceAdapter then builds and registers a fresh one
									// from the new ra.xml.
									if (delta.getKind() == IResourceDelta.ADDED) {
										if (LogFacility.trace)
											LogFacility.Trace("Adding " + file.getProject().getName() + " to the resource adapter registry", (short) 10);
										getRegistry().removeResourceAdapter(descriptor);
										getRegistry().addResourceAdapter(file.getProject());
									}
									else if (delta.getKind() == IResourceDelta.REMOVED) {
										if (LogFacility.trace)
											LogFacility.Trace("Removed " + file.getProject().getName() + " from the registry as the deployment descriptor was deleted", (short) 10);
										getRegistry().removeResourceAdapter(file.getProject());
									}
									else if (delta.getKind() == IResourceDelta.CHANGED) {
										// The key is read before the refresh so
										// rekeyResourceAdapter can compare it with the key from
										// the refreshed data.
										String oldKey = getRegistryKey(descriptor);
										descriptor.refreshDeploymentDescriptor();
										rekeyResourceAdapter(descriptor, oldKey);
										if (LogFacility.trace)
											LogFacility.Trace("Refreshing ra.xml data  " + descriptor.getConnector().getDisplayName() + " as it was changed",
													(short) 10);
									}
								}
								catch (ImportException e) {
									LogFacility.logErrorMessage(e.getEclipseStatus());
								}
							}
							//if this is a .classpath change, refresh the class
							// loader
							else if (file.getName().equalsIgnoreCase(".classpath")) {
								try {
									descriptor.refreshClassLoader();
									if (LogFacility.trace)
										LogFacility.Trace("Refreshing classloader for  " + descriptor.getConnector().getDisplayName() + " as its classpath was changed", (short) 10);
								}
								catch (ImportException e) {
									LogFacility.logErrorMessage(e.getEclipseStatus());
								}
							}
							//if there was a resource change on the classpath,
							// refresh
							else if (isFileClassPathSensitive(file, descriptor.getClassLoader())) {
								try {
									descriptor.refreshClassLoader();
									if (LogFacility.trace)
										LogFacility.Trace(
											"Refreshing classloader for  " + descriptor.getConnector().getDisplayName() + " as a resource on its classpath has changed",
											(short) 10);
								}
								catch (ImportException e) {
									LogFacility.logErrorMessage(e.getEclipseStatus());
								}
							}
							// Every file change inside a registered project is reported. The event
							// carries the descriptor found at the start, even when the ra.xml
							// branch has removed or replaced it.
							notifyListeners(new ResourceAdapterEvent(2, descriptor, file));
						}
						return false;
					}
					case IResource.FOLDER : {
						// Only a folder that JavaCore maps to a package fragment in a registered
						// project refreshes the class loader and ends descent. Other folders, and
						// a refresh that throws ImportException, return true so the visitor goes
						// deeper.
						IJavaElement element = JavaCore.create(delta.getResource());
						if (element != null && element.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
							ResourceAdapterDescriptorImpl descriptor = (ResourceAdapterDescriptorImpl) getResourceAdapterForProject(element.getJavaProject().getProject());
							if (descriptor != null) {
								try {
									descriptor.refreshClassLoader();
									if (LogFacility.trace)
										LogFacility.Trace("Refreshing class loader for  " + descriptor.getConnector().getDisplayName() + " as it was changed", (short) 10);
									notifyListeners(new ResourceAdapterEvent(2, descriptor, delta.getResource()));
									return false;
								}
								catch (ImportException e) {
									LogFacility.logErrorMessage(e.getEclipseStatus());
								}
							}
						}
						return true;
					}
				}
			}
		}
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		return true;
	}

	/**
	 * Moves the descriptor from the list under oldKey to the list under its current key and drops
	 * an emptied old list. For example, an ra.xml version change from 1.0 to 1.1 moves it from
	 * MyRA1.0Acme to MyRA1.1Acme. Does nothing when either key is null or the keys match, and
	 * sends no event.
	 */
	private synchronized void rekeyResourceAdapter(IResourceAdapterDescriptor adapter, String oldKey) {
		String newKey = getRegistryKey(adapter);
		if (oldKey == null || newKey == null || oldKey.equals(newKey))
			return;
		List oldAdapters = (List) _resourceAdapterRegistry.get(oldKey);
		if (oldAdapters != null) {
			oldAdapters.remove(adapter);
			if (oldAdapters.isEmpty())
				_resourceAdapterRegistry.remove(oldKey);
		}
		List newAdapters = (List) _resourceAdapterRegistry.get(newKey);
		if (newAdapters == null) {
			newAdapters = new ArrayList();
			_resourceAdapterRegistry.put(newKey, newAdapters);
		}
		if (!newAdapters.contains(adapter))
			newAdapters.add(adapter);
	}

	/**
	 * Asks the loader for the project-relative path, then drops its first segment and tries ever
	 * longer suffixes. For example, if src/com/x/A.class misses, the loader is asked for A.class,
	 * x/A.class and com/x/A.class in that order, and the first hit returns true. Names without a
	 * dot, or with any other extension, return false.
	 */
	private boolean isFileClassPathSensitive(IFile file, ClassLoader loader) {
		int index = file.getName().lastIndexOf('.');
		if (index >= 0) {
			String fileExtension = file.getName().substring(index + 1);
			if ("class".equalsIgnoreCase(fileExtension) || "properties".equalsIgnoreCase(fileExtension) || "jar".equalsIgnoreCase(fileExtension)) {
				if (loader.getResource(file.getProjectRelativePath().toString()) != null) {
					return true;
				}
				else {
					IPath path = file.getProjectRelativePath().removeFirstSegments(1);
					for (int i = path.segmentCount() - 1; i >= 0; i--) {
						if (loader.getResource(path.removeFirstSegments(i).toString()) != null) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

}
