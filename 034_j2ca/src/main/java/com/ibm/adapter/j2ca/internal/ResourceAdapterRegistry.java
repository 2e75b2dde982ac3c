/*
 * Keeps a registry of resource adapter descriptors for the workspace's connector projects, grouped
 * in lists under a key made from the connector's display name, version and vendor name.
 * Constructing the singleton (through getRegistry) loads listeners from an extension point, hooks
 * a workspace change listener and team subscriber listeners, then registers every existing
 * connector project. Workspace deltas, handled by visit, add, remove or refresh descriptors.
 * Registration, removal and file changes go through notifyListeners, which starts one thread per
 * listener and records it in the shared threadCount and on the descriptor, so
 * waitForRegistryProcessing can block until all of them finish. Many methods log a
 * RuntimeException and return null or nothing instead of throwing.
 */
package com.ibm.adapter.j2ca.internal;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.internal.build.IBuildAgent;
import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterListener;
import com.ibm.adapter.j2ca.IResourceAdapterRegistry;
import com.ibm.adapter.j2ca.ResourceAdapterEvent;
import com.ibm.adapter.j2ca.spi.util.ConnectorProjectHelper;
import com.ibm.adapter.j2ca.util.InMemoryClassLoader;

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
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.util.emf.workbench.ProjectResourceSet;
import org.eclipse.jst.j2ee.jca.modulecore.util.ConnectorArtifactEdit;
import org.eclipse.team.core.RepositoryProvider;
import org.eclipse.team.core.RepositoryProviderType;
import org.eclipse.team.core.subscribers.ISubscriberChangeEvent;
import org.eclipse.team.core.subscribers.ISubscriberChangeListener;
import org.eclipse.team.core.subscribers.Subscriber;

/**
 * Registry of the resource adapters found in the connector projects of the workspace.
 * It also visits resource deltas to keep the registered adapters up to date and
 * notifies the registered listeners of added, removed and modified adapters.
 */
public class ResourceAdapterRegistry implements IResourceAdapterRegistry, com.ibm.adapter.j2ca.spi.IResourceAdapterRegistry, ResourceAdapterDescriptorConstants, IResourceDeltaVisitor
{

    /**
     * Lazily created singleton using double-checked locking. getRegistry reads the field without a
     * lock and initializeInstance re-checks it under the class lock. Being volatile lets a thread
     * that sees a non-null value also see the fully constructed instance.
     */
    private static volatile ResourceAdapterRegistry _instance;
    
    /**
     * Keeps the names of the listener threads that are currently running.
     * When the notifyListeners method is invoked, a thread is created for every
     * registered listener.  The thread name is added to the list and removed
     * when the thread is finished, and the object monitor is notified.  The
     * waitForRegistryProcessing method waits on the monitor until the list is
     * empty or a timeout has been reached.
     */
    private static final class ThreadCount
    {    	
    	/**
    	 * A list, not a set, so removeThread drops only the first matching name. The methods take
    	 * no lock themselves. Callers hold the ThreadCount monitor around every use, in
    	 * notifyListeners, in the listener threads and in waitForRegistryProcessing.
    	 */
    	private ArrayList<String> threads;
    	
    	public ThreadCount()
    	{
    		threads = new ArrayList<String>();
    	}
    	
    	public void addThread(String threadID)
    	{
    		threads.add(threadID);
    	}
    	
    	public void removeThread(String threadID)
    	{
    		threads.remove(threadID);
    	}
    	
    	public boolean containsThread(String threadID)
    	{
    		return threads.contains(threadID);
    	}
    	
    	public int count()
    	{
    		return threads.size();
    	}    	
    }
    
    /**
     * Static and shared by every listener thread. It is both the record of running listener
     * threads and the monitor that waiters block on.
     */
    private static ThreadCount threadCount = new ThreadCount();
    
    /**
     * Gets the corresponding ResourceAdapterRegistry facade
     * 
     * @return ResourceAdapterRegistry
     */
    public static ResourceAdapterRegistry getRegistry() {
	// Fast path without locking once the instance exists.
	if (_instance == null) {
	    initializeInstance();
	}
	return _instance;
    }

    private static synchronized void initializeInstance() {
	// Re-checked under the lock, so two threads that both saw null still construct only one
	// registry.
	if (_instance == null) {
	    _instance = new ResourceAdapterRegistry();
	}
    }

    /**
     * Several descriptors share a list when their connectors produce the same key. They are then
     * told apart by their connector project.
     */
    private Map<String, List<IResourceAdapterDescriptor>> _resourceAdapterRegistry;
    /**
     * notifyListeners iterates over a clone taken while holding this registry's lock, so listeners
     * can be added or removed during notification.
     */
    private Vector<IResourceAdapterListener> listeners;

    /**
     * Creates an instance of ResourceAdapterRegistry
     */
    private ResourceAdapterRegistry() {
	super();
	// The synchronized map makes each single get, put or remove atomic. Iteration over its views
	// is not covered by that wrapper; it happens inside this registry's synchronized methods.
	_resourceAdapterRegistry = Collections.synchronizedMap(new HashMap<String, List<IResourceAdapterDescriptor>>());
	listeners = new Vector<IResourceAdapterListener>();
	// Runs before the instance is published to _instance. Extension-point listeners are registered
	// before any project, so the first registrations already notify them.
	initialize();
    }

    /**
     * Registers the resource adapter of a project containing a ra.xml file.
     * 
     * @param connectorProject 
     * @throws BaseException
     */
    public synchronized void addResourceAdapter(IProject connectorProject) throws BaseException {
    	LogFacility.TrcEntry();

    	if (LogFacility.trace)
    	{
    		LogFacility.Trace("Adding Resource Adapter: " + connectorProject.getName(), (short) 10);
    	}
    	
	try {
	    // a project is registered once, whichever of the registry's paths finds it first
	    if (getDescriptorFromCache(connectorProject) != null) return;
	    // The descriptor reads the connector project itself. Only the project is passed here.
	    ResourceAdapterDescriptorImpl descriptor = new ResourceAdapterDescriptorImpl(null,
		    connectorProject);
		// A project whose descriptor yields no Connector is skipped without registering it and
		// without an error.
		if(descriptor.getConnector() == null) return;
	    // Adds the descriptor to the map and notifies listeners before the synchronizer extender
	    // below is attached.
	    registerResourceAdapter(descriptor);
	    
	    ConnectorProjectSynchronizerExtender extender = new ConnectorProjectSynchronizerExtender(connectorProject);
	    // The artifact edit is opened here only to reach the resource set that holds the connector
	    // XMI resource.
	    ConnectorArtifactEdit ce = ConnectorArtifactEdit.getConnectorArtifactEditForRead(connectorProject);
	    
	    ResourceSet resSet = ce.getConnectorXmiResource().getResourceSet();
	    // The extender is attached only when that resource set is a ProjectResourceSet. Otherwise
	    // the project is registered without one.
	    if (resSet instanceof ProjectResourceSet)
	    {
	    	((ProjectResourceSet)resSet).getSynchronizer().addExtender(extender);	    	
	    }
	    
	    if (LogFacility.trace)
	    {
	    	LogFacility.Trace("Finished adding Resource Adapter: " + connectorProject.getName(), (short) 10);
	    }
	} catch (RuntimeException e) {
	    // Only runtime failures are caught and logged here. A BaseException, which this method
	    // declares, goes back to the caller.
	    LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
	} 
	finally
    {
    	if (LogFacility.trace)
    	{
    		LogFacility.TrcExit();
    	}
    }
    }

    /**
     * Adds a listener to the resource adapter registry
     */
    public synchronized void addResourceAdapterListener(IResourceAdapterListener listener) {
	try {
	    // No duplicate check: adding the same listener twice makes it receive every event twice,
	    // each time in its own thread.
	    listeners.add(listener);
	} catch (RuntimeException e) {
	    LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
	}
    }

   
    /**
     * Returns all descriptors for resource adapters that support the
     * DiscoveryService
     */
    public IResourceAdapterDescriptor[] getAllImportEnabledAdapters() {
    	if (LogFacility.trace)
        {
        	LogFacility.TrcEntry();
        }
    		
    		try
    		{
    	    		// Filters the flattened snapshot from getAllResourceAdapters, keeping only
    	    		// descriptors that report a discovery agent.
    	    		IResourceAdapterDescriptor[] descriptors = getAllResourceAdapters();
    			List<IResourceAdapterDescriptor> list = new ArrayList<IResourceAdapterDescriptor>();
    			for (int i = 0; i < descriptors.length; i++)
    			{
    				IResourceAdapterDescriptor descriptor = descriptors[i];		
    				if( descriptor.hasDiscoveryAgent())
    					list.add(descriptor);
    			}
    			
    			// An empty result is returned as null, not as an empty array. For example, three
    			// registered adapters with no discovery agent give null.
    			if (list.isEmpty())
    			{
    				return null;
    			}
    			
    			IResourceAdapterDescriptor [] ret = list.toArray(new IResourceAdapterDescriptor[0]) ;
    	    		return ret;
    		}
    		catch (RuntimeException e)
    		{
    			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
    		}
        finally
        {
            if (LogFacility.trace)
            {
                LogFacility.TrcExit();
            }
        }
    		
    	return null;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.adapter.j2ca.spi.IResourceAdapterRegistry#getAllNonImportAdapters()
     */
    public IResourceAdapterDescriptor[] getAllNonImportAdapters()
    {
    	if (LogFacility.trace)
        {
        	LogFacility.TrcEntry();
        }
    		
    		try
    		{
    	    		IResourceAdapterDescriptor[] descriptors = getAllResourceAdapters();
    			List<IResourceAdapterDescriptor> list = new ArrayList<IResourceAdapterDescriptor>();
    			for (int i = 0; i < descriptors.length; i++)
    			{
    				IResourceAdapterDescriptor descriptor = descriptors[i];
    				// The exact complement of getAllImportEnabledAdapters. Together the two split
    				// getAllResourceAdapters, and each returns null instead of an empty array.
    				if( !descriptor.hasDiscoveryAgent())
    					list.add(descriptor);
    			}
    			
    			if (list.isEmpty())
    			{
    				return null;
    			}
    			
    	    		return list.toArray(new IResourceAdapterDescriptor [0]) ;
    		}
    		catch (RuntimeException e)
    		{
    			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
    		}
        finally
        {
            if (LogFacility.trace)
            {
                LogFacility.TrcExit();
            }
        }
    		
    	return null;
    }
    

    /**
     * Returns all descriptors for registered resource adapters
     * 
     * @return an array of IResourceAdapterDescriptor objects
     */
    public synchronized IResourceAdapterDescriptor[] getAllResourceAdapters() {
    	if (LogFacility.trace)
        {
        	LogFacility.TrcEntry();
        }
    	try {
	    // Flattens every key's list into one list. The order follows the HashMap's iteration, not
	    // the order of registration.
	    Iterator<List<IResourceAdapterDescriptor>> iter = _resourceAdapterRegistry.values().iterator();
	    List<IResourceAdapterDescriptor> completeList = new ArrayList<IResourceAdapterDescriptor>();
	    while (iter.hasNext()) {
		List<IResourceAdapterDescriptor> adapters = iter.next();
		completeList.addAll(adapters);
	    }
	    
	    // A new array, so callers can change it without touching the registry's lists.
	    IResourceAdapterDescriptor[] descriptors = completeList.toArray(new IResourceAdapterDescriptor[0]);
	    if (LogFacility.trace)
	    {
	    	LogFacility.TrcExit();
	    }
	    
	    return descriptors;
	} catch (RuntimeException e) {
	    LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
	} finally
    {
    	if (LogFacility.trace)
    	{
    		LogFacility.TrcExit();
    	}
    }
    return null;
    }

    /**
     * Returns the descriptor of the resource adapter in the given connector project
     */
    public synchronized IResourceAdapterDescriptor getResourceAdapterForProject(IProject connectorProject) {
    	if (LogFacility.trace)
        {
        	LogFacility.TrcEntry();
        }

    	try {
	    	if (connectorProject!= null)
	    	{
			    Connector connector = null;
			    // The ra.xml is read fresh from the project, not from the cached descriptor.
			    boolean hasRaXML = ConnectorProjectHelper.projectHasRaXMLFile(connectorProject); 
			    
			    if (hasRaXML)
			    {
			    	connector =  ConnectorProjectHelper.getConnector(connectorProject, false);
			    }
			    
			    // The cache is searched by project alone when the project has no ra.xml, or when
			    // the connector is neither 1.5 nor metadata-complete. In the other cases the
			    // lookup goes by the key built from the freshly read connector.
			    if (!hasRaXML || (!connector.is15Connector() && !connector.isMetaDataComplete()))
			    {
			    	IResourceAdapterDescriptor descriptorFromCache = getDescriptorFromCache(connectorProject);
			    	if (descriptorFromCache != null)
			    	{
			    		return descriptorFromCache;
			    	}
			    } 
			    
			    // Reached when there is no ra.xml and no cached descriptor for the project, so the
			    // project has no adapter.
			    if (connector == null)
			    {
			    	return null;
			    }
			    
			    // Built from the current ra.xml values. A descriptor registered under older values
			    // sits under another key and is missed by the lookup just below.
			    String raID = buildResourceAdapterID(connector.getDisplayName(), connector.getVersion(), connector
				    .getVendorName());
			    
			    List<IResourceAdapterDescriptor> adapters = _resourceAdapterRegistry.get(raID);			
	
			    if (adapters != null) {
				Iterator<IResourceAdapterDescriptor> it = adapters.iterator();
				while (it.hasNext()) {
				    try {
				    IResourceAdapterDescriptor curAdapter = it.next();
				    // Within one key's list, the match is made by project equality.
				    if (connectorProject.equals(curAdapter.getConnectorProject()))					 {
					    return curAdapter;
					}
				    } catch (RuntimeException e) {
					// A failing element is logged and the search moves on to the next one.
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				    }
				}
			    }
	
			    // if we get here that means we couldn't find it in the map using the
			    // display name
			    // Could possibly have a project rename, so we will iterate through the
			    // tree to find it.  This is a bit expensive
			    Iterator<Map.Entry<String, List<IResourceAdapterDescriptor>>> iter = _resourceAdapterRegistry.entrySet().iterator();    
	
			    while (iter.hasNext()) {
				Map.Entry<String, List<IResourceAdapterDescriptor>> entry = iter.next();
				String key = entry.getKey();
				List<IResourceAdapterDescriptor> value = entry.getValue();
				boolean found = false;
				IResourceAdapterDescriptor descriptor = null;
				Iterator<IResourceAdapterDescriptor> listIterator = value.iterator();
				while (listIterator.hasNext()) {
				    descriptor = listIterator.next();
				    // This slow path scans every key for the descriptor of this project, whatever
				    // key it was stored under.
				    if (descriptor.getConnectorProject().equals(connectorProject)) {
					found = true;
					break;
				    }
				}
	
				if (found) {
				    // Re-keys the descriptor. It leaves the old key's list, and the old key is
				    // dropped once its list is empty. For example, a descriptor stored under
				    // "RA1.0Acme" whose ra.xml now says display name "RA2" moves to "RA21.0Acme".
				    value.remove(descriptor);
				    if (value.isEmpty()) {
					_resourceAdapterRegistry.remove(key);
				    }
	
				    if (adapters == null) {
					adapters = new ArrayList<IResourceAdapterDescriptor>();
					_resourceAdapterRegistry.put(raID, adapters);
				    }
				    adapters.add(descriptor);
				    // Returns straight after changing the map, so the entry iterator is not
				    // advanced again after the change.
				    return descriptor;
				}
	
			    }
	    	}
	    // A null project gives null.
	    return null;
	} catch (RuntimeException e) {
	    LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
	    return null;
	} finally
    {
    	if (LogFacility.trace)
    	{
    		LogFacility.TrcExit();
    	}
    }
    }
    
    
    
    /**
     * Called only from synchronized methods, which guards the iteration over the synchronized
     * map's entry set. It ignores the keys and returns the first descriptor whose project equals
     * the argument, or null.
     */
    private IResourceAdapterDescriptor getDescriptorFromCache(IProject connectorProject)
    {
        // look through every registered adapter, whatever its key, for the
	    // one belonging to the given project
	    Iterator<Map.Entry<String, List<IResourceAdapterDescriptor>>> iter = _resourceAdapterRegistry.entrySet().iterator();    

	    while (iter.hasNext()) {
		Map.Entry<String, List<IResourceAdapterDescriptor>> entry = iter.next();
		List<IResourceAdapterDescriptor> value = entry.getValue();
		IResourceAdapterDescriptor descriptor = null;
		Iterator<IResourceAdapterDescriptor> listIterator = value.iterator();
		while (listIterator.hasNext()) {
		    descriptor = listIterator.next();
		    if (descriptor.getConnectorProject().equals(connectorProject)) {
			return descriptor;
		    }
		}
	    }
	    
	    return null;
    }

    /**
     * Determines what resource adapters are being referenced on the project's build path.
     * 
     * If there is no resource adapter referenced, an empty array will be returned.
     * 
     * @param javaProject the java project whose build path is examined
     * @return an array of the referenced resource adapters
     */
    public IResourceAdapterDescriptor[] getResourceAdaptersReferencedByProject(IJavaProject javaProject) {
    	if (LogFacility.trace)
        {
        	LogFacility.TrcEntry();
        }
    	ArrayList<IResourceAdapterDescriptor> resourceAdapterDescriptors = new ArrayList<IResourceAdapterDescriptor>();
	try {
	    // Uses the raw classpath and resolves each entry one by one. Only project entries are
	    // looked at; library, source and container entries fall through the switch.
	    IClasspathEntry[] entries = javaProject.getRawClasspath();
	    for (int i = 0; i < entries.length; i++) { // go through each of
						       // the entries in the build
						       // path

		try {
		    IClasspathEntry entry = JavaCore.getResolvedClasspathEntry(entries[i]);
		    IPath path = entry.getPath();
		    switch (entry.getEntryKind()) {

		    case IClasspathEntry.CPE_PROJECT: {
			// The referenced project is named by the first segment of the entry's path.
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(path.segment(0));
			if (project.exists()) {
			    // A non-null result marks a connector project. Other projects on the build path
			    // are ignored.
			    if (ConnectorProjectHelper.isConnectorProject(project) != null) {
				// May re-key the descriptor in the registry, as getResourceAdapterForProject does
				// when the ra.xml values have changed.
				IResourceAdapterDescriptor descriptor = getResourceAdapterForProject(project);
				if (descriptor != null) {
				    resourceAdapterDescriptors.add(descriptor);

				}
			    }
			}
		    }
		    }
		} catch (RuntimeException e) {
		    // A failing entry is logged and the remaining entries are still examined.
		    LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		} 

	    }
	    // An empty array when no connector project is referenced. Null is returned only after an
	    // exception.
	    return resourceAdapterDescriptors.toArray(new IResourceAdapterDescriptor[0]);
	} catch (JavaModelException e) {
	    LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
	} catch (RuntimeException e) {
	    LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
	} finally
    {
    	if (LogFacility.trace)
    	{
    		LogFacility.TrcExit();
    	}
    }
	return null;
    }

    /**
     * Registers the given resource adapter descriptor and notifies the listeners
     */
    public synchronized void registerResourceAdapter(IResourceAdapterDescriptor resourceAdapterDescriptor) {
    	if (LogFacility.trace)
        {
        	LogFacility.TrcEntry();
        }
    	
	try {
	    // The key comes from the descriptor's connector, so the descriptor is stored beside others
	    // with the same display name, version and vendor.
	    List<IResourceAdapterDescriptor> adapters = _resourceAdapterRegistry.get(getRegistryKey(resourceAdapterDescriptor));
	    if (adapters == null) {
		adapters = new ArrayList<IResourceAdapterDescriptor>();
		_resourceAdapterRegistry.put(getRegistryKey(resourceAdapterDescriptor), adapters);
	    }
	    /*
	     * we only want to add the RA if is not already added
	     */
	    if (!adapters.contains(resourceAdapterDescriptor)) {
		adapters.add(resourceAdapterDescriptor);
		// The system libraries are added to the library path only on the first registration,
		// before listeners are told.
		resourceAdapterDescriptor.getConnectorProjectDescriptor().addSystemLibrariesToLibraryPath();
		// event type 0: resource adapter added
		notifyListeners(new ResourceAdapterEvent(0, resourceAdapterDescriptor));
	    }

	} catch (RuntimeException e) {
	    LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
	} finally
    {
    	if (LogFacility.trace)
    	{
    		LogFacility.TrcExit();
    	}
    }
    }

    /**
     * Removes the given resource adapter descriptor and notifies the listeners
     */
    public synchronized void removeResourceAdapter(IResourceAdapterDescriptor adapter) {
    	if (LogFacility.trace)
        {
        	LogFacility.TrcEntry();
        }
    	try {
	    if (adapter != null) {
		// The key is recomputed from the connector's current values. A descriptor stored under an
		// older key is not found in that list.
		String key = getRegistryKey(adapter);
		List<IResourceAdapterDescriptor> adapters = _resourceAdapterRegistry.get(key);
		if (adapters != null) {
		    adapters.remove(adapter);
		    if (adapters.isEmpty()) {
			// Dropping the empty list means getResourceAdapters returns null for this key instead
			// of an empty array.
			_resourceAdapterRegistry.remove(key);
		    }
		}
		// event type 1: resource adapter removed
		notifyListeners(new ResourceAdapterEvent(1, adapter));
		
	        // Jar handles of an InMemoryClassLoader are closed after the listener threads have
	        // been started. Other class loader types are left as they are.
	        ClassLoader cl = adapter.getClassLoader();
                if (cl instanceof InMemoryClassLoader) {
                    InMemoryClassLoader imCl = (InMemoryClassLoader)cl;
                    imCl.closeOpenJars();
                }

	    }
	} catch (RuntimeException e) {
	    LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
	} finally
    {
    	if (LogFacility.trace)
    	{
    		LogFacility.TrcExit();
    	}
    }
    }

    /**
     * Removes the resource adapter of the specified project from the registry
     * @param project the connector project
     */
    public synchronized void removeResourceAdapter(IProject project)
    {
    	// The lookup may first re-key the descriptor, so the removal below recomputes the key that
    	// the descriptor is actually stored under.
    	IResourceAdapterDescriptor adapter = getResourceAdapterForProject(project);
    	if (adapter != null)
    		{
    			removeResourceAdapter(adapter);
    		}
    }
    
    /**
     * Removes a listener with the resource adapter registry
     */
    public synchronized void removeResourceAdapterListener(IResourceAdapterListener listener) {
	    // Vector.remove drops only the first occurrence of a listener added more than once.
	    listeners.remove(listener);
    }
    

    /**
     * First registers the connector projects of the workspace the registry has not taken in yet
     * (a new project is otherwise taken in at the next build), so that their listeners have run
     * when this returns. Then blocks until every listener thread recorded in threadCount has
     * finished, or until about two minutes have passed, checking every 100 ms. When the caller is
     * itself a listener thread, its own name is removed first, so it does not wait on itself
     * forever. An InterruptedException is logged and the wait goes on.
     */
    public void waitForRegistryProcessing()
    {
    	if (LogFacility.trace)
        {
        	LogFacility.TrcEntry();
        }
    	
    	// Already registered projects make addResourceAdapter return at once. Only new ones are
    	// registered, and they start their own listener threads.
    	IProject[] connectorProjects = ConnectorProjectHelper.getAllConnectorProjects();
    	for (int i = 0; i < connectorProjects.length; i++)
    	{
    		try {
    			addResourceAdapter(connectorProjects[i]);
    		} catch (BaseException e) {
    			// A failure for one project is logged and the remaining projects are still
    			// registered.
    			LogFacility.logErrorMessage(e.getStatus());
    		}
    	}
    	
    	final long timeoutSetting = 120000; // 2 minutes
    	long startTime = System.currentTimeMillis();

    	synchronized (threadCount)
    	{
    		while (threadCount.count() > 0)
    		{    		
    			try
    			{
    				long currentTime = System.currentTimeMillis();
    				// Checked on each wake-up, so the limit holds even when no listener thread
    				// ever calls notifyAll.
    				if (currentTime - startTime > timeoutSetting)
    				{
    					LogFacility.logErrorMessage(MessageResource.MSG_ERROR__REGISTRY_TIMEOUT, null);
    					return;
    				}
    				if (threadCount.containsThread(Thread.currentThread().getName()))
    				{
    					threadCount.removeThread((Thread.currentThread().getName()));
    				}
    				// A timed wait releases the threadCount monitor. Finishing listener threads
    				// can then remove their names and call notifyAll. For example, with three
    				// running threads the count drops 3, 2, 1, 0 as each finishes, and the loop
    				// ends at zero.
    				threadCount.wait(100);
    			}
    			catch (InterruptedException e)
    			{
    				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
    			}
    		}
    	}
    	
    	if (LogFacility.trace)
    	{
    		LogFacility.TrcExit();
    	}    	
    }


    
    /**
     * Builds the resource adapter ID
     */
    private String buildResourceAdapterID(String displayName, String version, String vendorName) {
	try {
	    // StringBuffer appends a null argument as the text "null". There is no separator, so
	    // ("RA","1.0","Acme") gives "RA1.0Acme", while ("RA1","0","Acme") and ("RA","10","Acme")
	    // both give "RA10Acme" and share one list.
	    return new StringBuffer().append(displayName).append(version).append(vendorName).toString();
	} catch (RuntimeException e) {
	    LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
	}
	return null;
    }

    /**
     * Gets the key for the registry
     * 
     * @param connector
     * @return String
     */

    private String getRegistryKey(Connector connector) {
	try {
	    // A null connector raises a NullPointerException here, which is logged and turned into a
	    // null key.
	    return buildResourceAdapterID(connector.getDisplayName(), connector.getVersion(), connector.getVendorName());
	} catch (RuntimeException e) {
	    LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
	}
	return null;
    }

    /**
     * Gets the key for the registry
     * 
     * @param adapter
     * @return String
     */
    private String getRegistryKey(IResourceAdapterDescriptor adapter) {
	try {
	    // Delegates to the connector overload. A runtime failure while getting the connector is
	    // logged and gives null.
	    return getRegistryKey(adapter.getConnector());
	} catch (RuntimeException e) {
	    LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
	}
	return null;
    }

    private void initialize()  {
    	if (LogFacility.trace)
        {
        	LogFacility.TrcEntry();
        }
	try {

	    // Listeners come first, so the project registrations at the end of this method notify
	    // them.
	    processListenerExtensionPoint();
	    
	    ConnectorChangeListener listener = new ConnectorChangeListener();
	    // The ConnectorChangeListener receives only pre-close, pre-delete and pre-build events.
	    ResourcesPlugin.getWorkspace().addResourceChangeListener(listener, IResourceChangeEvent.PRE_CLOSE | IResourceChangeEvent.PRE_DELETE | IResourceChangeEvent.PRE_BUILD);
	    
	    // go through each repository type and add a listener so any time
	    // a projectChange event occurs we would invoke
	    // the subscriberResourceChanged method
	    String[] providerIDs = RepositoryProvider.getAllProviderTypeIds();
	    for (String id : providerIDs)
	    {
       		// Each team provider type that has a subscriber gets its own anonymous listener.
       		RepositoryProviderType rpt = RepositoryProviderType.getProviderType(id);
       		Subscriber sub = rpt.getSubscriber();
       		if (sub != null)
       		{
       			sub.addListener (new ISubscriberChangeListener()
       			{
       				public void subscriberResourceChanged(ISubscriberChangeEvent[] deltas)
       				{
       					for (ISubscriberChangeEvent event : deltas)
       					{       						
       						// Only project-level events that carry the SYNC_CHANGED or ROOT_ADDED
       						// flag are handled; file-level sync events are ignored.
       						if (event.getResource() instanceof IProject &&
       							((event.getFlags() & ISubscriberChangeEvent.SYNC_CHANGED) == ISubscriberChangeEvent.SYNC_CHANGED ||
       							 (event.getFlags() & ISubscriberChangeEvent.ROOT_ADDED) == ISubscriberChangeEvent.ROOT_ADDED) )
       							{
       								IProject project = (IProject)event.getResource();
       								if (ConnectorProjectHelper.isConnectorProject(project) != null)
       								{
       									// Goes through the singleton, and this lookup may re-key
       									// the project's descriptor.
       									IResourceAdapterDescriptor desc = ((ResourceAdapterRegistry)ResourceAdapterRegistry.getRegistry()).getResourceAdapterForProject(project);
       									// Only the open jars are closed. The descriptor stays
       									// registered with the same class loader.
       									if (desc != null && desc.getClassLoader() instanceof InMemoryClassLoader)
       									{
       					        	        ClassLoader cl = desc.getClassLoader();
       					        	        InMemoryClassLoader imCl = (InMemoryClassLoader)cl;
       					        	        imCl.closeOpenJars();
       									}
       								}
       							}       								
       					}
       				}
       			});
       		}
	    }
	    
	    IProject[] connectorProjects = ConnectorProjectHelper.getAllConnectorProjects();
	    // Null or an empty array skips registration.
	    boolean hasConnectorProjects = (connectorProjects != null && connectorProjects.length >= 1);
	    if (hasConnectorProjects) {
		    for (int i=0;i<connectorProjects.length;i++)
		    {
		    	// The loop is inside the try, so a BaseException from one project is logged and
		    	// the remaining projects are not registered here.
		    	addResourceAdapter(connectorProjects[i]);
		    }
	    }

	} catch (BaseException e) {
		LogFacility.logErrorMessage(e.getStatus());
	} catch (RuntimeException e) {
	    LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
	
	if (LogFacility.trace)
	{		
		LogFacility.TrcExit();
		}
    }

    private void notifyListeners(final ResourceAdapterEvent event) {
    	if (LogFacility.trace)
        {
        	LogFacility.TrcEntry();
        }
	try {
	    
	    Vector<IResourceAdapterListener> targets = null;
	    synchronized (this) {
		if (listeners != null) {
		    // The clone is taken under this registry's lock, so adding or removing a listener
		    // concurrently does not disturb the loop below.
		    targets = (Vector<IResourceAdapterListener>) listeners.clone();
		}
	    }
	    if (targets != null) {
		for (int i = 0; i < targets.size(); i++) {
		    if (LogFacility.trace)
		    {
		    LogFacility.Trace("Notifying listener: " + targets.elementAt(i), (short) 10);
		    }
		    final IResourceAdapterListener target = targets.elementAt(i);
		    try {
			    // One new thread per listener and event. The caller does not wait for listeners to
			    // run.
			    Thread listenerThread = new Thread()
			    {
				public void run()
				{	
					if (event.getResourceAdapter() != null) {
					
						ResourceAdapterDescriptorImpl descriptor = (ResourceAdapterDescriptorImpl)event.getResourceAdapter();
						// Threads for the same descriptor hold its monitor while calling their
						// listener, so listeners for one descriptor run one at a time.
						// notify(event) is the listener interface's method, not Object.notify.
						synchronized (descriptor) {
							try {
								target.notify(event);
							} catch (Throwable e) {
								LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
							}
							
							
							// Cleanup order: the thread is removed from the descriptor's waiting
							// list, its name is removed from threadCount with notifyAll to wake
							// waitForRegistryProcessing, and then anyone waiting on the
							// descriptor's monitor is woken.
							descriptor.removeWaitingListener(this);
							synchronized (threadCount)
		            		{
								threadCount.removeThread(getName());
								threadCount.notifyAll();
		            		}
							descriptor.notifyAll();
						}
					}
					
				}
				};				
			
				if (event.getResourceAdapter() != null) {
					synchronized (threadCount)
	    			{
						// The name is recorded before start(), so a waiter can never see a count
						// of zero between the start of a thread and its registration.
						threadCount.addThread(listenerThread.getName());
						// don't bother notifying.  Any thread added here knows to wait for this count
						// to reach zero.
	    			}  
					
					ResourceAdapterDescriptorImpl descriptor = (ResourceAdapterDescriptorImpl)event.getResourceAdapter();
					// The descriptor records the thread before it starts; the thread removes
					// itself when done.
					descriptor.addWaitingListener(listenerThread);
					listenerThread.start();
				}
		    } catch (Throwable e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		    } 
		    
		}

	    }

	} catch (RuntimeException e) {
	    LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
	} finally
    {
    	if (LogFacility.trace)
    	{
    		LogFacility.TrcExit();
    	}
    	// give the listener threads a chance to start
    	Thread.yield();
    }

    }

    /**
     * Process the IResourceAdapterListener extension point
     */
    private void processListenerExtensionPoint() {
    	if (LogFacility.trace)
        {
        	LogFacility.TrcEntry();
        }
	try {

	    // Each configuration element names its listener class in the "class" attribute.
	    IConfigurationElement[] resourceAdapterListeners = Platform.getExtensionRegistry()
		    .getConfigurationElementsFor("com.ibm.adapter.j2ca.ResourceAdapterListener");

	    boolean hasResourceAdapterListeners = (resourceAdapterListeners != null && resourceAdapterListeners.length > 0);
	    if (hasResourceAdapterListeners) {
		for (int i = 0; i < resourceAdapterListeners.length; i++) {
		    try {
			IConfigurationElement listenerElement = resourceAdapterListeners[i];
			if (LogFacility.trace)
			{
			LogFacility.Trace("Registering Listener: " + listenerElement.getAttribute("class"),
				(short) 10); 
			}
			// Each listener is instantiated separately. A failing one is logged and the rest are
			// still registered.
			IResourceAdapterListener listener = (IResourceAdapterListener) listenerElement
				.createExecutableExtension("class");
			addResourceAdapterListener(listener);
			
			if (LogFacility.trace)
			{
			LogFacility.Trace("Finished Registering Listener: " + listenerElement.getAttribute("class"),
					(short) 10); 
			}
		    } catch (CoreException e) {
		    	LogFacility.logErrorMessage(e.getStatus());
		    } catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		    }
		}
	    }
	    
	    if (LogFacility.trace)
	    {
	    LogFacility.TrcExit();
	    }
	    
	
	} catch (RuntimeException e) {
	    LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
	    if (LogFacility.trace)
	    {
	    LogFacility.TrcExit();
	    }
	}
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.adapter.j2ca.IResourceAdapterRegistry#getResourceAdapters(java.lang.String,
     * java.lang.String, java.lang.String)
     */
    public IResourceAdapterDescriptor[] getResourceAdapters(String displayName, String version, String vendorName)
	    throws BaseException {

	// Exact key lookup with no re-keying and no lock on the registry. It gives null when nothing
	// is stored under the key and never an empty array.
	List<IResourceAdapterDescriptor> adapters = _resourceAdapterRegistry.get(buildResourceAdapterID(displayName, version,
		vendorName));
	if (adapters != null) {
	    return adapters.toArray(new IResourceAdapterDescriptor[0]);
	}
	return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.adapter.j2ca.IResourceAdapterRegistry#updateResourceAdapterDiscoveryAgent(com.ibm.adapter.j2ca.IResourceAdapterDescriptor, com.ibm.adapter.framework.IDiscoveryAgent, boolean)
     */
    public void updateResourceAdapterDiscoveryAgent(IResourceAdapterDescriptor descriptor,
			IDiscoveryAgent discoveryAgent, boolean replace) throws BaseException {
		try {			
			// Preconditions: the descriptor must be non-null and a ResourceAdapterDescriptorImpl.
			// An existing discovery agent is replaced only when replace is true. Each violation is
			// logged and thrown as a BaseException.
			if (descriptor == null)
			{
				String message = MessageResource.bind(MessageResource.MSG_ERROR__RA_CANT_BE_FOUND, "");
				LogFacility.logErrorMessage(message, null);
				throw BaseException.createException(message, null);
			}
			if (!(descriptor instanceof ResourceAdapterDescriptorImpl) )
			{
				String message = MessageResource.bind(MessageResource.MSG_ERROR__RA_CANT_BE_MOD, descriptor.getConnectorProject().getName());
				LogFacility.logErrorMessage(message, null);
				throw BaseException.createException(message, null);
			}
			
			ResourceAdapterDescriptorImpl modifyDescriptor = (ResourceAdapterDescriptorImpl)descriptor;
			if (modifyDescriptor.hasDiscoveryAgent() && !replace)
			{
				String message = MessageResource.bind(MessageResource.MSG_ERROR__DA_EXISTS_FOR_RA, descriptor.getConnectorProject().getName());
				LogFacility.logErrorMessage(message, null);
				throw BaseException.createException(message, null);
			}
			
			// No listener event is sent for the agent change.
			modifyDescriptor.setDiscoveryAgent(discoveryAgent);
		}
		catch (BaseException e) {
			LogFacility.logErrorMessage(e.getStatus());
			// A BaseException is logged again here and rethrown unchanged. A runtime failure is
			// wrapped in a new BaseException.
			throw e;
		} 
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} finally
	    {
	    	if (LogFacility.trace)
	    	{
	    		LogFacility.TrcExit();
	    	}
	    }
		
	}
        
            /* (non-Javadoc)
         * @see org.eclipse.core.resources.IResourceDeltaVisitor#visit(org.eclipse.core.resources.IResourceDelta)
         */
    		public boolean visit(IResourceDelta delta) throws CoreException {	    		
    			try {
	    			// Every file branch below sets this before it is read, except the ra.xml
	    			// branch when that branch throws.
	    			boolean eventOccurred = true;
	    			// Returning true means the children of this delta are still visited; false
	    			// skips them.
	    			if (delta.getResource() == null) {
	    				return true;
	    			}
			    	switch (delta.getResource ().getType()) {
			
			    		case IResource.PROJECT:
			    			IProject project = (IProject) delta.getResource ();
	
			    			// Deltas for projects that are not connector projects return false, so
			    			// their whole subtree is skipped.
			    			if (ConnectorProjectHelper.isConnectorProject (project) != null) {
			    				if (delta.getKind() == IResourceDelta.ADDED) {
				    				if (LogFacility.trace)
				    				{
				    				LogFacility.Trace("Adding " + project.getName() + " to the resource adapter registry", (short) 10);
				    				}
				    				try {
				    					// A newly added connector project is registered, and its
				    					// children need no further visit.
				    					getRegistry().addResourceAdapter(project);
				    				} catch (BaseException e) {
				    					LogFacility.logErrorMessage(e.getStatus());
				    				}
				    				return false;
				    			}
			    				else if ((delta.getKind() == IResourceDelta.CHANGED) && ((delta.getFlags() & IResourceDelta.OPEN) == IResourceDelta.OPEN)) {
			    					// The OPEN flag marks both opening and closing, so the
			    					// project's current state decides between adding and removing.
			    					if (project.isOpen()) {
			    						if (LogFacility.trace)
			    						{
				    					LogFacility.Trace("Adding " + project.getName() + " to the registry as the project was opened", (short) 10);
			    						}
				    					try {
				    						getRegistry().addResourceAdapter(project);
				    					} catch (BaseException e) {
				    						LogFacility.logErrorMessage(e.getStatus());
				    					}
			    					} else {
			    				    	if (LogFacility.trace)
			    				    	{
				    					LogFacility.Trace("Removed " + project.getName() + " from the registry as the project was closed", (short) 10);
			    				    	}
				    					getRegistry().removeResourceAdapter(project);
			    					}
			    					return false;
			    				}
			    				else if ((delta.getKind() == IResourceDelta.CHANGED) && ((delta.getFlags() & IResourceDelta.REPLACED) == IResourceDelta.REPLACED)) {
			    					if (LogFacility.trace)
			    					{
			    					LogFacility.Trace("Adding " + project.getName() + " to the registry as the project was replaced", (short) 10);
			    					}
			    					try {									
			    						// A replaced project loses its old descriptor, including
			    						// its listener events and jar closing, before a new one is
			    						// built from the project.
			    						IResourceAdapterDescriptor desc = getRegistry().getResourceAdapterForProject(project);
										if (desc != null)
										{
											getRegistry().removeResourceAdapter(desc);
										}
			    						getRegistry().addResourceAdapter(project);
			    					} catch (BaseException e) {
			    						LogFacility.logErrorMessage(e.getStatus());
			    					}
			    					return false;
			    				}
			    				else if ((delta.getKind() == IResourceDelta.CHANGED) && ((delta.getFlags() & IResourceDelta.DESCRIPTION) == IResourceDelta.DESCRIPTION)) {
			    					// A description change registers the project only when it has
			    					// no descriptor yet. Otherwise control falls to the return
			    					// below and the project's files are visited.
			    					ResourceAdapterDescriptorImpl descriptor = (ResourceAdapterDescriptorImpl)getResourceAdapterForProject(project);
			    					if (descriptor == null) {
			    						if (LogFacility.trace)
			    						{
			    						LogFacility.Trace("Adding " + project.getName() + " to the registry as the project was migrated", (short) 10);
			    						}
			    						try {
			    							getRegistry().addResourceAdapter(project);
			    						} catch (BaseException e) {
			    							LogFacility.logErrorMessage(e.getStatus());
			    						}
			    						return false;
			    					}
			    				} 					
			    				// Children are visited, so that file and folder changes inside a
			    				// connector project reach the cases below.
			    				return true;
			    			} else {
			    				return false;
			    			}
			    		case IResource.FILE:
			    			IFile file = (IFile) delta.getResource ();
			    			// The descriptor is looked up for each changed file. Files of projects
			    			// with no descriptor are ignored.
			    			ResourceAdapterDescriptorImpl descriptor = 
			    				(ResourceAdapterDescriptorImpl)getResourceAdapterForProject (file.getProject());
			
			    			if (descriptor != null) {
    							if ((delta.getKind() == IResourceDelta.CHANGED) && ((delta.getFlags() & IResourceDelta.MARKERS) == IResourceDelta.MARKERS)) {
    								// only the markers changed, no reason to continue to process
    								return false;
    							}
			    				else if (file.getName().equalsIgnoreCase("ra.xml")) {
			    					try {
										// This branch is reached only when the project already has
										// a descriptor, so addResourceAdapter finds it in the
										// cache and returns. The modified event below is still
										// sent.
										if (delta.getKind() == IResourceDelta.ADDED) {
											if (LogFacility.trace)
											{
												LogFacility.Trace("Adding " + file.getProject().getName() + " to the resource adapter registry", (short) 10);
											}
											getRegistry().addResourceAdapter(file.getProject());
										}
										else if (delta.getKind() == IResourceDelta.REMOVED) {
											if (LogFacility.trace)
											{
												LogFacility.Trace("Removed " + file.getProject().getName() + " from the registry as the deployment descriptor was deleted", (short) 10);
											}
											getRegistry().removeResourceAdapter(file.getProject());
										}
										else if (delta.getKind() == IResourceDelta.CHANGED) {
											// A changed ra.xml refreshes the existing descriptor
											// in place, without changing its registry key.
											descriptor.refreshDeploymentDescriptor();
											if (LogFacility.trace)
											{
												LogFacility.Trace("Refreshing " + "ra.xml data  " + descriptor.getConnector().getDisplayName() + " as it was changed", (short) 10);
											}
										} else {
											eventOccurred = false;
										}
									} catch (BaseException e) {
										LogFacility.logErrorMessage(e.getStatus());
									}	
			    				} else if (file.getName().equalsIgnoreCase(".classpath")) {
			    					try {
										descriptor.refreshClassLoader();
										if (LogFacility.trace)
										{
											LogFacility.Trace("Refreshing classloader for  " + descriptor.getConnector().getDisplayName() + " as its classpath was changed", (short) 10);
										}
									} catch (BaseException e) {
										LogFacility.logErrorMessage(e.getStatus());
									}
			    				} else if ("discovery-service.xml".equalsIgnoreCase(file.getName())) {
			    					// A changed discovery-service.xml triggers no refresh, only
			    					// the modified event.
			    					eventOccurred = true;
			    				} else if (isFileClassPathSensitive(file, descriptor.getClassLoader())) {
			    					try {
										descriptor.refreshClassLoader();
										if (LogFacility.trace)
										{
											LogFacility.Trace("Refreshing classloader for  " + descriptor.getConnector().getDisplayName() + " as a resource on its classpath has changed", (short) 10);
										}
									} catch (BaseException e) {
										LogFacility.logErrorMessage(e.getStatus());
									}
			    				}
			    				else {
			    					eventOccurred = false;
			    				}
			    				// if we get here then we have a file resource change event that we should report to the listeners
			    				if (eventOccurred) {
			    					// event type 2: resource adapter modified
			    					notifyListeners(new ResourceAdapterEvent(2, descriptor, file));
			    				}
			    				// Files have no children to visit.
			    				return false;
	
			    			}
	
			    			return false;
					
			    		case IResource.FOLDER:
							// Only folders that JavaCore maps to package fragments are handled;
							// other folders return true, so their files are still visited.
							IJavaElement element = JavaCore.create((IResource)delta.getResource ());
		    				if ((element != null) && (element.getElementType() == IJavaElement.PACKAGE_FRAGMENT)) {
		    					descriptor = (ResourceAdapterDescriptorImpl)getResourceAdapterForProject(element.getJavaProject().getProject());
			        			if (descriptor != null)
			        			{
			        				try
			        				{
			        					// a changed package folder may affect the classes the adapter loads
			        					descriptor.refreshClassLoader();
										if (LogFacility.trace)
										{
											LogFacility.Trace("Refreshing class loader for  " + descriptor.getConnector().getDisplayName() + " as it was changed", (short) 10);
										}
										// The event carries the folder, not a file, as the changed
										// resource.
										notifyListeners(new ResourceAdapterEvent(2, descriptor, (IResource)delta.getResource ()));
			        				}
			        				catch (BaseException e)
			        				{
			        					LogFacility.logErrorMessage(e.getStatus());
			        					return true;
			        				}
			        			}
			        			else return true;
			        			// After a successful refresh, control leaves the switch and
			        			// returns false, so the package's files are not visited one by
			        			// one.
			        			break;

		    				}
	
							return true;
						default:
							// Other resource types, such as the workspace root, are passed through
							// so their children are visited.
							return true;
			    	}
			    	return false;
    			} 
    			catch (RuntimeException e) {
    				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
    					
			}


    			// After a logged runtime failure, the children are still visited.
    			return true;
    		}
            
            private boolean isFileClassPathSensitive(IFile file, ClassLoader loader) {
    			
    			// A name with no dot returns false without asking the class loader.
    			int index = file.getName().lastIndexOf('.');
    			if (index >= 0) {
    				 String fileExtension = file.getName().substring(index + 1);
    				 if (!"class".equalsIgnoreCase(fileExtension) && !"properties".equalsIgnoreCase(fileExtension) &&
    						 !"jar".equalsIgnoreCase(fileExtension))  {
    					 return false;
    				 }
    				 else {
    					
    					// first check if the entire project relative path is a part of the classloader
    					if (loader.getResource(file.getProjectRelativePath().toString()) != null) {
    						return true;
    					}
    					// Dropping the first segment, often an output or source folder, gives
    					// "com/x/A.class" with three segments. The loop then tries "A.class",
    					// "x/A.class" and finally "com/x/A.class".
    					IPath path = file.getProjectRelativePath().removeFirstSegments(1);
    					// The loop starts at i equal to segmentCount - 1 and counts down to 0. At
    					// i = segmentCount - 1, removeFirstSegments returns the last segment, and
    					// each later step adds one more trailing segment.
    					for (int i = path.segmentCount() - 1; i >= 0; i--) {
    			
    						if (loader.getResource(path.removeFirstSegments(i).toString())!= null) {
    			
    							return true;
    						}
    					}
    				 }
    			} 
    			return false;
        }

	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.IResourceAdapterRegistry#updateResourceAdapterBuildAgent(com.ibm.adapter.j2ca.IResourceAdapterDescriptor, com.ibm.adapter.framework.internal.build.IBuildAgent, boolean)
	 */
	public void updateResourceAdapterBuildAgent(IResourceAdapterDescriptor descriptor,
			IBuildAgent buildAgent, boolean replace) throws BaseException {
		try {			
			// Same preconditions as updateResourceAdapterDiscoveryAgent, applied to the build
			// agent: non-null, a ResourceAdapterDescriptorImpl, and replace set to true when an
			// agent already exists.
			if (descriptor == null)
			{
				String message = MessageResource.bind(MessageResource.MSG_ERROR__RA_CANT_BE_FOUND, "");
				LogFacility.logErrorMessage(message, null);
				throw BaseException.createException(message, null);
			}
			if (!(descriptor instanceof ResourceAdapterDescriptorImpl) )
			{
				String message = MessageResource.bind(MessageResource.MSG_ERROR__RA_CANT_BE_MOD, descriptor.getConnectorProject().getName());
				LogFacility.logErrorMessage(message, null);
				throw BaseException.createException(message, null);
			}
			
			ResourceAdapterDescriptorImpl modifyDescriptor = (ResourceAdapterDescriptorImpl)descriptor;
			if (modifyDescriptor.hasBuildAgent() && !replace)
			{
				String message = MessageResource.bind(MessageResource.MSG_ERROR__BA_EXISTS_FOR_RA, descriptor.getConnectorProject().getName());
				LogFacility.logErrorMessage(message, null);
				throw BaseException.createException(message, null);
			}
			
			// The new build agent takes effect without notifying any listener.
			modifyDescriptor.setBuildAgent(buildAgent);
		}
		catch (BaseException e) {
			LogFacility.logErrorMessage(e.getStatus());
			// Logged again and rethrown unchanged. A runtime failure below is wrapped in a new
			// BaseException.
			throw e;
		} 
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} finally
	    {
	    	if (LogFacility.trace)
	    	{
	    		LogFacility.TrcExit();
	    	}
	    }	
	}

}
