/*
 * Keeps one lazily created registry of resource adapter descriptors, keyed by connector display
 * name, version and vendor name joined together. Building it registers listeners from an extension
 * point, adds a workspace change listener for post-build and pre-delete events, and registers a
 * descriptor for each connector project already in the workspace. Registering or removing a
 * descriptor sends an event to every listener, each on its own thread that locks the descriptor,
 * while a shared static counter lets waitForRegistryProcessing block until those threads finish.
 * Lookups by name triple, by project or by a Java project's classpath read the map, and most
 * failures are logged and turned into null.
 */
package com.ibm.adapter.internal;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.registry.IResourceAdapterListener;
import com.ibm.adapter.framework.api.registry.IResourceAdapterRegistry;
import com.ibm.adapter.framework.api.registry.ResourceAdapterEvent;
import com.ibm.adapter.framework.common.ConnectorProjectHelper;
import com.ibm.adapter.internal.j2c.ConnectorChangeListener;
import com.ibm.adapter.internal.j2c.ResourceAdapterDescriptorConstants;
import com.ibm.adapter.internal.j2c.ResourceAdapterDescriptorImpl;
import com.ibm.adapter.plugin.LogFacility;
import com.ibm.adapter.plugin.MessageResource;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.etools.connectorproject.ConnectorNatureRuntime;
import com.ibm.etools.jca.Connector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class ResourceAdapterRegistry implements IResourceAdapterRegistry,
		com.ibm.adapter.framework.spi.registry.IResourceAdapterRegistry,
		ResourceAdapterDescriptorConstants {

	/**
	 * Counter of listener threads started but not yet finished; the object is also the monitor
	 * that waitForRegistryProcessing waits on and that each thread signals after it decrements.
	 */
	static final class ThreadCount {
		public int count = 0;
	}

	/**
	 * Static, so the count covers listener threads from every event, not from one call.
	 */
	static ThreadCount threadCount = new ThreadCount();

	/**
	 * Double-checked lazy creation: the volatile field lets this unsynchronized read skip the lock
	 * once the instance exists, and the first call pays for initialize(), which scans the
	 * workspace.
	 */
	public static ResourceAdapterRegistry getRegistry() {
		if (_instance == null) {
			initializeInstance();
		}
		return _instance;
	}

	/**
	 * The second null check under the class lock stops two threads that both saw null from each
	 * building a registry.
	 */
	private static synchronized void initializeInstance() {
		if (_instance == null) {
			_instance = new ResourceAdapterRegistry();
		}
	}

	private static volatile ResourceAdapterRegistry _instance;
	/**
	 * Maps the string from buildResourceAdapterID to its descriptor; putting a descriptor whose
	 * key is already present replaces the earlier one.
	 */
	private Map _resourceAdapterRegistry = Collections.synchronizedMap(new HashMap());
	
	/**
	 * Vector allows duplicates, so a listener added twice is notified twice per event.
	 */
	private Vector listeners = new Vector();
	
	/**
	 * Returned by getStatus; nothing in this class assigns it again after construction.
	 */
	private Status locStatus = new SimpleStatus(getClass().getName(), "", 0);

	/**
	 * Private so that getRegistry is the only way to obtain an instance.
	 */
	private ResourceAdapterRegistry() {
		initialize();
	}

	/**
	 * Method addResourceAdapter.
	 * 
	 * @param project
	 * @throws ImportException
	 */
	synchronized public void addResourceAdapter(IProject project)
			throws ImportException {
		// Builds a descriptor for the project and registers it, which also fires a registration
		// event. Only runtime exceptions are caught here; they are logged and nothing is
		// registered.
		LogFacility.TrcEntry();
		try {
			ResourceAdapterDescriptorImpl descriptor = new ResourceAdapterDescriptorImpl(
					null, project);
			registerResourceAdapter(descriptor);
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		LogFacility.TrcExit();
	}

	/**
	 * Listeners added here take part in all later events, but not in events already handed out,
	 * since notifyListeners works on a copy.
	 */
	public synchronized void addResourceAdapterListener(IResourceAdapterListener listener) {
		try {
			listeners.add(listener);
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Concatenates with no separator, so ("MyRA", "1.5", "Acme") gives "MyRA1.5Acme". StringBuffer
	 * appends a null argument as "null", so a missing vendor gives "MyRA1.5null".
	 */
	private String buildResourceAdapterID(String displayName, String version,
			String vendorName) {
		try {
			return new StringBuffer().append(displayName).append(version)
					.append(vendorName).toString();
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			return null;
		}
	}

	/**
	 * Keeps descriptors that have a discovery agent. It returns null, not an empty array, when
	 * none match or when anything fails, so callers must check for null.
	 */
	public IResourceAdapterDescriptor[] getAllImportEnabledAdapters() {
		LogFacility.TrcEntry();
		try {
			IResourceAdapterDescriptor[] descriptors = getAllResourceAdapters();
			List list = new ArrayList();
			for (int i = 0; i < descriptors.length; i++) {
				IResourceAdapterDescriptor descriptor = descriptors[i];
				if (descriptor.hasDiscoveryAgent()) {
					list.add(descriptor);
				}
			}
			if (list.isEmpty()) {
				LogFacility.TrcExit();
				return null;
			}
			IResourceAdapterDescriptor[] ret = (IResourceAdapterDescriptor[]) list
					.toArray(new IResourceAdapterDescriptor[0]);
			LogFacility.TrcExit();
			return ret;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			return null;
		}
	}

	/**
	 * Inverse of getAllImportEnabledAdapters: keeps descriptors without a discovery agent, and it
	 * also returns null when there are none.
	 */
	public IResourceAdapterDescriptor[] getAllNonImportAdapters() {
		LogFacility.TrcEntry();
		try {
			IResourceAdapterDescriptor[] descriptors = getAllResourceAdapters();
			List list = new ArrayList();
			for (int i = 0; i < descriptors.length; i++) {
				IResourceAdapterDescriptor descriptor = descriptors[i];
				if (!descriptor.hasDiscoveryAgent()) {
					list.add(descriptor);
				}
			}
			if (list.isEmpty()) {
				LogFacility.TrcExit();
				return null;
			}
			LogFacility.TrcExit();
			return (IResourceAdapterDescriptor[]) list
					.toArray(new IResourceAdapterDescriptor[0]);
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			return null;
		}
	}

	/**
	 * Returns a copy of the map's values, so later registrations do not show in the array. The
	 * order follows HashMap iteration and is not fixed.
	 */
	public IResourceAdapterDescriptor[] getAllResourceAdapters() {
		LogFacility.TrcEntry();
		try {
			Collection values = _resourceAdapterRegistry.values();
			List list = new ArrayList(values);
			IResourceAdapterDescriptor[] descriptors = (IResourceAdapterDescriptor[]) list
					.toArray(new IResourceAdapterDescriptor[0]);
			LogFacility.TrcExit();
			return descriptors;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			return null;
		}
	}

	/**
	 * Must build the key the same way getResourceAdapter does from its arguments, or lookups by
	 * name would miss registered adapters.
	 */
	private String getRegistryKey(Connector connector) {
		try {
			return buildResourceAdapterID(connector.getDisplayName(),
					connector.getVersion(), connector.getVendorName());
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			return null;
		}
	}

	/**
	 * A descriptor whose getConnector call throws a runtime exception yields a null key.
	 */
	private String getRegistryKey(IResourceAdapterDescriptor adapter) {
		try {
			return getRegistryKey(adapter.getConnector());
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			return null;
		}
	}

	/**
	 * Rebuilds the key from the three strings, so the arguments must match the connector's values
	 * exactly, including case.
	 */
	public IResourceAdapterDescriptor getResourceAdapter(String displayName,
			String version, String vendorName) {
		try {
			return (IResourceAdapterDescriptor) _resourceAdapterRegistry
					.get(buildResourceAdapterID(displayName, version, vendorName));
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			return null;
		}
	}

	/**
	 * Method getResourceAdapterForProject.
	 * 
	 * @param connectorProject
	 * @return the descriptor registered for the project, or null
	 */
	synchronized public IResourceAdapterDescriptor getResourceAdapterForProject(
			IProject connectorProject) {
		// Linear scan comparing project names, not project objects; the first descriptor whose
		// project name matches is returned. A null project never matches, so it gets null.
		LogFacility.TrcEntry();
		try {
			Iterator it = _resourceAdapterRegistry.values().iterator();
			while (it.hasNext()) {
				// The inner try lets one descriptor that throws be logged and skipped without
				// ending the scan.
				try {
					IResourceAdapterDescriptor curAdapter = (IResourceAdapterDescriptor) it
							.next();
					// Both the adapter's project and the supplied project may
					// be null, so check both before comparing names.
					if ((curAdapter.getConnectorProject() != null)
							&& (connectorProject != null)
							&& (curAdapter.getConnectorProject().getName()
									.equals(connectorProject.getName()))) {
						LogFacility.TrcExit();
						return curAdapter;
					}

				} catch (RuntimeException e) {
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				}
			}
			LogFacility.TrcExit();
			return null;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			return null;
		}
	}

	/**
	 * Gets all resource adapters in the registry that are actually referenced
	 * by the supplied Java project.
	 * 
	 * @param javaProject -
	 *            the supplied Java project to check for reference from all
	 *            resource adapters in registry.
	 * @return an array of the IResourceAdapterDescriptor objects that are
	 *         actually referenced by the supplied Java project.
	 */
	public IResourceAdapterDescriptor[] getResourceAdaptersReferencedByProject(
			IJavaProject javaProject) {
		// Only project entries on the raw classpath count. Library, source, variable and container
		// entries are skipped even if they hold adapter code.
		LogFacility.TrcEntry();
		ArrayList resourceAdapterDescriptors = new ArrayList();
		try {
			IClasspathEntry[] entries = javaProject.getRawClasspath();
			// check each classpath for a resource adapter descriptor
			for (int i = 0; i < entries.length; i++) {
				try {
					IClasspathEntry entry = JavaCore
							.getResolvedClasspathEntry(entries[i]);
					IPath path = entry.getPath();
					switch (entry.getEntryKind()) {
					case IClasspathEntry.CPE_LIBRARY:
						// do nothing
						break;
					case IClasspathEntry.CPE_PROJECT:
						IWorkspace workspace = ResourcesPlugin.getWorkspace();
						// is there a resource adapter descriptor for this
						// project?
						IWorkspaceRoot root = workspace.getRoot();
						// For a project entry, the first path segment is the project name, e.g.
						// "/MyConnector" gives "MyConnector".
						IProject project = root.getProject(path.segment(0));
						if (project.exists()) {
							// A project qualifies only if it exists and has the connector runtime,
							// and then only if a descriptor is registered for it.
							if (ConnectorNatureRuntime.hasRuntime(project)) {
								IResourceAdapterDescriptor descriptor = getResourceAdapterForProject(project);
								if (descriptor != null)
									resourceAdapterDescriptors
											.add(descriptor);
							}
						}
						break;
					case IClasspathEntry.CPE_SOURCE:
						// do nothing
						break;
					case IClasspathEntry.CPE_VARIABLE:
					case IClasspathEntry.CPE_CONTAINER:
						// do nothing
						break;
					}
				} catch (RuntimeException e) {
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				}
			}
		} catch (JavaModelException e) {
			// If the classpath cannot be read, the method falls through and returns an empty
			// array. Only a runtime exception outside the loop makes it return null.
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			return null;
		}
		LogFacility.TrcExit();
		return (IResourceAdapterDescriptor[]) resourceAdapterDescriptors
				.toArray(new IResourceAdapterDescriptor[0]);
	}

	public Status getStatus(){
		return locStatus;	
	}
	
	

	/**
	 * Extension listeners are loaded first so that they get the registration events fired for the
	 * connector projects added at the end of this method.
	 */
	private void initialize() {
		LogFacility.TrcEntry();
		try {
			// Process the extension for additional listeners
			processListenerExtensionPoint();
			// ResourceAdapterCustomization is a singleton; calling its
			// accessor creates the instance
			ResourceAdapterCustomization
					.getResourceAdapterCustomization();

			ConnectorChangeListener listener = new ConnectorChangeListener();

			ResourcesPlugin.getWorkspace().addResourceChangeListener(listener,
					IResourceChangeEvent.POST_BUILD
							| IResourceChangeEvent.PRE_DELETE);
			// determine the current number of reference connector projects in
			// the workspace
			IProject[] connectorProjects = ConnectorProjectHelper
					.getAllConnectorProjects();
			// A null or empty project array skips registration, leaving the registry empty until
			// the change listener adds adapters.
			boolean hasConnectorProjects = (connectorProjects != null)
					&& (connectorProjects.length >= 1);
			if (hasConnectorProjects) {
				for (int i = 0; i < connectorProjects.length; i++) {
					addResourceAdapter(connectorProjects[i]);
				}
			}
			LogFacility.TrcExit();
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		LogFacility.TrcExit();
	}

	/**
	 * The listener Vector is copied under the registry lock, so listeners added or removed during
	 * delivery do not affect this loop. Each listener is then notified on a new thread, so the
	 * caller does not wait for listeners.
	 */
	private void notifyListeners(final ResourceAdapterEvent event) {
		LogFacility.TrcEntry();
		try {
			Vector targets = null;
			synchronized (this) {
				if (listeners != null) {
					targets = (Vector) listeners.clone();
				}
			}
			if (targets != null) {
				for (int i = 0; i < targets.size(); i++) {
					final IResourceAdapterListener target = (IResourceAdapterListener) targets
							.elementAt(i);
					try {
						Thread temp = new Thread() {
							public void run() {
								if (event.getResourceAdapter() != null) {
									final ResourceAdapterDescriptorImpl descriptor = (ResourceAdapterDescriptorImpl) event
											.getResourceAdapter();
									// Locking the descriptor makes deliveries for the same
									// descriptor run one at a time, across listeners and events.
									synchronized (descriptor) {
										try {
											target.notify(event);
										} catch (Exception e) {
											LogFacility.logErrorMessage(
													e.getLocalizedMessage(), e);
										}
										descriptor
												.removeWaitingListener(this);
										synchronized (threadCount) {
											threadCount.count--;
											// Wakes any thread in waitForRegistryProcessing so it
											// can recheck whether the count has reached zero.
											threadCount.notifyAll();
										}
										descriptor.notifyAll();
									}
								}
							}
						};

						// A thread is started only for an event that carries a descriptor; for any
						// other event the thread is built but never run, so no listener hears of
						// it.
						if (event.getResourceAdapter() != null) {
							ResourceAdapterDescriptorImpl descriptor = (ResourceAdapterDescriptorImpl) event
									.getResourceAdapter();
							// The descriptor records the pending thread before it starts; the
							// thread removes itself after delivery.
							descriptor.addWaitingListener(temp);
							// The counter is raised before start(), so
							// waitForRegistryProcessing also waits for threads that
							// have not yet begun to run.
							synchronized (threadCount) {
								threadCount.count++;
							}
							temp.start();
						}
					} catch (Exception e) {
						LogFacility.logErrorMessage(
								e.getLocalizedMessage(), e);
					}
				}
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		LogFacility.TrcExit();
	}

	/**
	 * Each configuration element's "class" attribute is instantiated and added as a listener. A
	 * failure on one element is logged and the remaining elements are still processed.
	 */
	private void processListenerExtensionPoint() {
		LogFacility.TrcEntry();
		try {
			//	retrieve all config elements registered for the ResourceAdapterListener extension point
			IConfigurationElement resourceAdapterListeners[] = Platform
					.getExtensionRegistry()
					.getConfigurationElementsFor(
							"com.ibm.adapter.framework.ResourceAdapterListener"); //$NON-NLS-1$
			boolean hasResourceAdapterListeners = (resourceAdapterListeners != null)
					&& (resourceAdapterListeners.length > 0);
			if (hasResourceAdapterListeners) {
				for (int i = 0; i < resourceAdapterListeners.length; i++) {
					try {
						IConfigurationElement listenerElement = resourceAdapterListeners[i];
						IResourceAdapterListener listener = (IResourceAdapterListener) listenerElement
								.createExecutableExtension("class"); //$NON-NLS-1$
						addResourceAdapterListener(listener);

					} catch (CoreException ce) {
						//	handle error condition
						LogFacility.logErrorMessage(ce.getStatus());
					} catch (RuntimeException e) {
						LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					}
				}
			}
			LogFacility.TrcExit();
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
		}
	}

	/**
	 * Method registerResourceAdapter.
	 * 
	 * @param resourceAdapterDescriptor
	 */
	public synchronized void registerResourceAdapter(
			IResourceAdapterDescriptor resourceAdapterDescriptor) {
		LogFacility.TrcEntry();
		try {
			// Stores the descriptor before notifying, so a listener that looks up the adapter by
			// name finds it.
			_resourceAdapterRegistry.put(
					getRegistryKey(resourceAdapterDescriptor),
					resourceAdapterDescriptor);
			// event type 0: adapter registered
			notifyListeners(new ResourceAdapterEvent(
					0, resourceAdapterDescriptor));
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		LogFacility.TrcExit();
	}

	/**
	 * If an element is removed from the RA , this method removes it from the
	 * descriptor
	 * 
	 * @param removedResource
	 */
	synchronized public void removeElementFromResourceAdapter(
			IResource removedResource) {
		LogFacility.TrcEntry();
		try {
			// If no descriptor is registered for the resource's project, the cast gives null and
			// the call below throws a runtime exception, which is logged.
			ResourceAdapterDescriptorImpl descriptor = (ResourceAdapterDescriptorImpl) getResourceAdapterForProject(removedResource
					.getProject());
			descriptor.removeJavaElement(removedResource);
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		LogFacility.TrcExit();
	}

	public synchronized void removeResourceAdapter(
			IResourceAdapterDescriptor adapter) {
		LogFacility.TrcEntry();
		try {
			if (adapter != null) {
				// Removal and its event happen only for a non-null adapter, so
				// updateResourceAdapter can pass the null it gets for an unregistered project.
				_resourceAdapterRegistry.remove(getRegistryKey(adapter));
				// event type 1: adapter removed
				notifyListeners(new ResourceAdapterEvent(
						1, adapter));
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		LogFacility.TrcExit();
	}

	public synchronized void removeResourceAdapterListener(IResourceAdapterListener listener) {
		listeners.remove(listener);
	}

	synchronized public void updateResourceAdapter(IProject project,
			boolean reloadDescriptor) {
		LogFacility.TrcEntry();
		try {
			ResourceAdapterDescriptorImpl descriptor = (ResourceAdapterDescriptorImpl) getResourceAdapterForProject(project);
			// A reload, or a project with no descriptor yet, removes the old entry and registers a
			// fresh descriptor, so listeners get a removal event and then a registration event.
			// Otherwise only the class loader is refreshed and no events fire.
			if (reloadDescriptor || descriptor == null) {
				removeResourceAdapter(descriptor);
				descriptor = new ResourceAdapterDescriptorImpl(null, project);
				registerResourceAdapter(descriptor);
			} else {
				try {
					descriptor.refreshClassLoader();
				} catch (ImportException e) {
					LogFacility.logErrorMessage(e.getEclipseStatus());
				}
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		LogFacility.TrcExit();
	}

	/**
	 * Checks, in order, that the adapter exists, that it is a ResourceAdapterDescriptorImpl, and
	 * that it has no agent unless replace is true. Each failed check logs and throws an
	 * ImportException, which the catch below logs again and rethrows. Runtime exceptions are
	 * wrapped in an ImportException. The method is not synchronized on the registry.
	 */
	public void updateResourceAdapterDiscoveryAgent(String displayName, String version, String vendorName, IDiscoveryAgent discoveryAgent, boolean replace) throws ImportException {
		try{
			IResourceAdapterDescriptor descriptor = getResourceAdapter(displayName, version, vendorName);
			if (descriptor == null) {
				String message = MessageResource.instance().getString("MSG_ERROR__RA_CANT_BE_FOUND", displayName, version);
				LogFacility.logErrorMessage(message,null);
				LogFacility.TrcExit();									
				throw new ImportException(message,null);
			}
			if (!(descriptor instanceof ResourceAdapterDescriptorImpl)){ // only ResourceAdapterDescriptorImpl supports setting a discovery agent
				String message = MessageResource.instance().getString("MSG_ERROR__RA_CANT_BE_MOD", displayName, version);
				LogFacility.logErrorMessage(message,null);
				LogFacility.TrcExit();									
				throw new ImportException(message,null);				
			}
			ResourceAdapterDescriptorImpl modifyDescriptor = (ResourceAdapterDescriptorImpl)descriptor;
			if (modifyDescriptor.hasDiscoveryAgent() && (replace == false)){
				String message = MessageResource.instance().getString("MSG_ERROR__DA_EXISTS_FOR_RA", displayName , version);
				LogFacility.logErrorMessage(message,null);
				LogFacility.TrcExit();				
				throw new ImportException(message,null);								
			}		
			modifyDescriptor.setDiscoveryAgent(discoveryAgent);
		} catch (ImportException ie) {
			LogFacility.logErrorMessage(ie.getEclipseStatus());
			LogFacility.TrcExit();
			throw ie;
		} catch (RuntimeException ex) {
			LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			LogFacility.TrcExit();
			throw new ImportException(ex.getLocalizedMessage(),ex);
		}
		LogFacility.TrcExit();
	}
	
	

	/**
	 * blocks running thread until all registry processing threads are completed. 
	 */
	public void waitForRegistryProcessing() {
		LogFacility.TrcEntry();
		synchronized (threadCount) {
			// Loops on the count because waking up alone proves nothing: another event may have
			// started more threads, or the wakeup may be spurious.
			while (threadCount.count > 0) {
				try {
					// wait(0) waits with no timeout and releases the counter's monitor, so
					// listener threads can decrement it and call notifyAll.
					threadCount.wait(0);
				} catch (InterruptedException ie) {
					// An interrupt is logged and waiting goes on, so this call returns only once
					// the count reaches zero.
					LogFacility.logErrorMessage(ie
							.getLocalizedMessage(), ie);
				}
			}
		}
		LogFacility.TrcExit();
	}

}
