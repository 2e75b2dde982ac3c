/*
 * Keeps one process-wide registry of discovery agents, build agents, resource writers,
 * configurations, registry listeners and context handlers, each held in its own synchronized map
 * or Vector. The first getRegistry call builds the instance, and its constructor reads the
 * platform extension points in a fixed order. Listeners and context handlers come first, so they
 * hear every later registration. Agents and writers come next, as lazy proxies that create their
 * class only when a call needs it. Configurations come last, because they resolve those agents and
 * writers by QName through the public lookups. Each register or remove call changes one map under
 * that map's lock and reports the change to the listeners through fireEvent.
 */
package com.ibm.adapter.framework.internal.registry;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IDiscoveryAgentMetaData;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.adapter.framework.ISearchTree;
import com.ibm.adapter.framework.internal.LogFacility;
import com.ibm.adapter.framework.internal.MessageResource;
import com.ibm.adapter.framework.internal.build.IBuildAgent;
import com.ibm.adapter.framework.internal.build.IServiceBuilder;
import com.ibm.adapter.framework.internal.build.registry.BuildAgent;
import com.ibm.adapter.framework.internal.build.registry.BuildAgentRegObject;
import com.ibm.adapter.framework.internal.build.registry.BuildConfigurationImpl;
import com.ibm.adapter.framework.internal.build.registry.IBuildConfiguration;
import com.ibm.adapter.framework.internal.build.registry.IBuildRegistry;
import com.ibm.adapter.framework.internal.build.spi.BaseBuildAgent;
import com.ibm.adapter.framework.registry.Configuration;
import com.ibm.adapter.framework.registry.DiscoveryAgent;
import com.ibm.adapter.framework.registry.IConfiguration;
import com.ibm.adapter.framework.registry.IContextHandler;
import com.ibm.adapter.framework.registry.IRegistry;
import com.ibm.adapter.framework.registry.IRegistryObject;
import com.ibm.adapter.framework.registry.ResourceWriter;
import com.ibm.adapter.framework.spi.discovery.BaseDiscoveryAgent;
import com.ibm.adapter.framework.spi.discovery.BaseDiscoveryAgentMetaData;
import com.ibm.adapter.framework.spi.BaseResourceWriter;
import com.ibm.adapter.framework.spi.registry.ConfigurationImpl;
import com.ibm.adapter.framework.spi.registry.IRegistryListener;
import com.ibm.adapter.framework.spi.registry.RegistryEvent;
import com.ibm.adapter.framework.util.QNameHelper;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;

/**
 * 
 * The Framework registry provides centralized maintenance of discovery agents
 * and resource writers within the framework. To retrieve a handle to the
 * registry, use the Registry class method {@link Registry#getRegistry()}. Once
 * you have a registry handle, there are methods to register and remove resource
 * writers and discovery agents and methods to get a resource writer or
 * discovery agent from the registry by name.
 * <p>
 * Valid resource writers extend the <b>BaseResourceWriter </b> class from
 * package <b>com.ibm.adapter.framework.spi </b> and implement the interface
 * <b>IResourceWriter </b> from package <b>com.ibm.adapter.framework </b>.
 * <p>
 * Valid discovery agents extend <b>BaseDiscoveryAgent </b> and implement
 * <b>IDiscoveryAgent </b> interface.
 * 
 */

public final class Registry implements IBuildRegistry, IRegistry, com.ibm.adapter.framework.spi.registry.IRegistry, RegistryConstants {

	// singleton instance.
	private static Registry _instance;

	/**
	 * Returns the singleton instance of the registry.
	 * <p>
	 * If the instance does not exist, it creates a new instance.
	 * <p>
	 * 
	 * @return Registry
	 */
	public static Registry getRegistry() {
		// Tracing is optional throughout this class: entry, exit and message traces run only while
		// LogFacility.trace is set, so none of them affect the result.
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		// The unsynchronized check keeps later calls free of locking. Only callers that still see
		// null enter initializeInstance, which checks again under the class lock.
		if (_instance == null)
			initializeInstance();
		if (LogFacility.trace)
			LogFacility.TrcExit();
		return _instance;
	}

	private static synchronized void initializeInstance() {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		// Checked again under the lock because two threads can both see null in getRegistry before
		// either gets here. The second thread then finds the instance already set and builds
		// nothing, so at most one Registry is constructed.
		if (_instance == null) {
			// The constructor runs initialize, so all extension points are loaded, and their
			// registration events fired, before this field is assigned.
			_instance = new Registry();
		}
		if (LogFacility.trace)
			LogFacility.TrcExit();
	}

	/**
	 * A multiset of thread names counted as processing. Duplicates are kept, and removeThread
	 * drops only the first matching entry, so a name added twice needs two removals. It has no
	 * locking of its own; waitForRegistryProcessing holds the threadCount monitor around each use
	 * it makes.
	 */
	private static final class ThreadCount {
		private ArrayList threads = new ArrayList();

		public void addThread(String threadID) {
			threads.add(threadID);
		}

		public void removeThread(String threadID) {
			threads.remove(threadID);
		}

		public boolean containsThread(String threadID) {
			return threads.contains(threadID);
		}

		public int count() {
			return threads.size();
		}
	}

	/**
	 * Static, so one count is shared by every caller of waitForRegistryProcessing. Its monitor
	 * also serves as the object that method waits on.
	 */
	private static ThreadCount threadCount = new ThreadCount();

	/**
	 * Synchronized map of the registered discovery agents. The key is the
	 * QName of the discovery agent, and the value is the registry object
	 * wrapping the agent.
	 */
	private Map _discoveryAgentRegistry = Collections.synchronizedMap(new HashMap());
	/**
	 * Synchronized map of the registered build agents. The key is the QName
	 * of the build agent, and the value is the registry object wrapping the
	 * agent.
	 */
	private Map _buildAgentRegistry = Collections.synchronizedMap(new HashMap());
	/**
	 * The _configurationRegistry is a synchronized map that holds
	 * configurations. The key for each configuration is the name of the
	 * configuration.
	 */
	private Map _configurationRegistry = Collections.synchronizedMap(new HashMap());
	/**
	 * The _resourceWriterRegistry is a synchronized map that holds resource
	 * writers. The key for each resource writer is the QName of the resource
	 * writer.
	 */
	private Map _resourceWriterRegistry = Collections.synchronizedMap(new HashMap());
	/**
	 * A collection of registry listeners
	 */
	private Vector registryListeners = new Vector();
	/**
	 * A collection of context handlers
	 */
	private Vector contextHandlers = new Vector();

	/**
	 * The private constructor enforces the use of getRegistry() to access the
	 * registry. The constructor calls initialize which populates the
	 * registries from the extension points.
	 */
	private Registry() {
		// Because population happens here, a registry returned by getRegistry already holds every
		// element the extension points declared. The exceptions are elements whose loading failed,
		// which were logged and skipped.
		this.initialize();
	}

	/**
	 * Get all configurations in the Registry, or null if there are none. Note :
	 * All the discovery agents and resource writers need to be registered
	 * before a configuration is set up
	 * 
	 */
	public Configuration[] getAllConfigurations() throws BaseException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			// values() is a live view of the synchronized map. toArray on that view copies under
			// the map's lock, so the returned array is a snapshot that later registrations do not
			// change.
			Collection configurations = _configurationRegistry.values();
			if (LogFacility.trace)
				LogFacility.TrcExit();
			// An empty registry yields null rather than an empty array, so callers must test for
			// null. The filtering overload below returns an empty array instead when nothing
			// matches.
			if (configurations.isEmpty()) {
				return null;
			}
			return (Configuration[]) configurations.toArray(new Configuration[0]);
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace)
				LogFacility.TrcExit();
			return null;
		}

	}

	/**
	 * Get all configurations in the Registry that contain every one of the
	 * given classifiers. Note : All the discovery agents and resource writers
	 * need to be registered before a configuration is set up
	 * 
	 */
	public Configuration[] getAllConfigurations(IPath[] classifiers, boolean exactMatch) throws BaseException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			Collection configurations = _configurationRegistry.values();
			if (LogFacility.trace)
				LogFacility.TrcExit();

			ArrayList filteredObjects = new ArrayList();
			// A null filter is matched as ClassificationHelper.UNCLASSIFIED_PATH, the same value
			// the register methods store when they are given null classifications.
			if (classifiers == null) {
				classifiers = ClassificationHelper.UNCLASSIFIED_PATH;
			}

			// Every path that does not fail returns an array here, empty when no configuration
			// satisfies all classifiers.
			if (configurations != null) {
				Iterator i = configurations.iterator();
				while (i.hasNext()) {
					boolean found = true;
					Configuration c = (Configuration) i.next();
					// Classifiers are checked from last to first, stopping at the first one the
					// configuration lacks, so a configuration is kept only if it contains all of
					// them; exactMatch is passed through to containsClassifier. For example, with
					// classifiers {a, b} and a configuration holding only a, index 1 (b) fails
					// first and the configuration is skipped. With an empty array the loop never
					// runs, so every configuration is kept.
					int filtersIndex = classifiers.length;
					while (--filtersIndex >= 0 && found) {
						if (!c.containsClassifier(classifiers[filtersIndex], exactMatch)) {
							found = false;
							break;
						}
					}
					if (found) {
						filteredObjects.add(c);
					}

				}
				return (Configuration[]) filteredObjects.toArray(new Configuration[0]);
			}
			return null;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace)
				LogFacility.TrcExit();
			return null;
		}
	}

	/**
	 * Copies the Vector into a new array in insertion order: handlers from the extension point
	 * come first, then any added later through addContextHandler. It returns null, never an empty
	 * array, when no handler is registered.
	 */
	public IContextHandler[] getAllContextHandlers() throws BaseException {
		if (!contextHandlers.isEmpty()) {
			IContextHandler[] It = (IContextHandler[]) contextHandlers.toArray(new IContextHandler[0]);
			return It;
		}
		return null;
	}

	/**
	 * Returns the discovery agent in the registry associated with the
	 * agentName.
	 * 
	 * @param agentName
	 *            name associated with the discovery agent in the registry
	 * @return If successful, DiscoveryAgent object associated with
	 *         agentName; otherwise null
	 * @throws BaseException
	 * 
	 */
	public DiscoveryAgent getDiscoveryAgent(QName agentName) throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {
			// validateQName runs before any lookup. A BaseException it throws is logged and
			// rethrown by the catch below, while a runtime failure is logged and wrapped into a
			// BaseException.
			QNameHelper.validateQName(agentName);
			// The values view is iterated inside synchronized on the map, because iterating a
			// synchronized map's view takes no lock by itself. The register and remove methods
			// take the same lock, so the scan sees a stable set.
			Collection agents = _discoveryAgentRegistry.values();
			synchronized (_discoveryAgentRegistry) {
				for (Iterator i = agents.iterator(); i.hasNext();) {
					DiscoveryAgent agent = (DiscoveryAgent) i.next();
					// Matches on the metadata's agent name rather than on the map key;
					// registerDiscoveryAgent took the key from that same metadata.
					if (agentName.equals(agent.getMetaData().getAgentName())) {
						if (LogFacility.trace) {
							LogFacility.TrcExit();
						}
						return agent;
					}
				}
			}
			// An agent of the older generation that a resource adapter listener gives a connector
			// project in code (the EIS WSIF agent) is its adapter's agent in the older resource
			// adapter registry, which tells the listeners of the workspace's connector projects
			// when it starts; getAllImportEnabledAdapters waits for them. The projects are read as
			// built (an import service document is read from the project's output folder), and
			// the builds of what the listeners change (which reload an adapter's classes) are
			// waited for too.
			Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
			com.ibm.adapter.internal.ResourceAdapterRegistry adapterRegistry = com.ibm.adapter.internal.ResourceAdapterRegistry
					.getRegistry();
			Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
			com.ibm.adapter.framework.api.IResourceAdapterDescriptor[] adapters = adapterRegistry.getAllImportEnabledAdapters();
			// The loop guard tolerates a null adapter array. Each older agent's name is converted
			// with ApiBridge.qname before the comparison. A match is wrapped in a new unclassified
			// DiscoveryAgentRegObject that is not put into the map, so no registry event fires and
			// each call returns a fresh wrapper.
			for (int i = 0; adapters != null && i < adapters.length; i++) {
				com.ibm.adapter.framework.api.IDiscoveryAgent agent = adapters[i].getDiscoveryAgent();
				if (agentName.equals(ApiBridge.qname(agent.getMetaData().getAgentName()))) {
					if (LogFacility.trace) {
						LogFacility.TrcExit();
					}
					return new DiscoveryAgentRegObject(ApiBridge.agent(agent), ClassificationHelper.UNCLASSIFIED_PATH);
				}
			}
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			// Null means the name is in neither this registry nor the older one; this is reported
			// as a normal result, not as an error.
			return null;
		} catch (BaseException e) {
			// log it
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw e;
		} catch (RuntimeException e) {
			// log it
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} catch (InterruptedException e) {
			throw BaseException.createException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Uses the same locked linear scan as getDiscoveryAgent but compares each entry's getName().
	 * It has no fallback registry and waits for no build, so an unknown name simply yields null.
	 */
	public BuildAgent getBuildAgent(QName buildAgentName) throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {
			QNameHelper.validateQName(buildAgentName);
			Collection agents = _buildAgentRegistry.values();
			synchronized (_buildAgentRegistry) {
				for (Iterator i = agents.iterator(); i.hasNext();) {
					BuildAgent agent = (BuildAgent) i.next();
					if (buildAgentName.equals(agent.getName())) {
						if (LogFacility.trace) {
							LogFacility.TrcExit();
						}
						return agent;
					}
				}
			}
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		} catch (BaseException e) {
			// log it
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw e;
		} catch (RuntimeException e) {
			// log it
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Get a configuration from the Registry
	 * 
	 * @param configurationName
	 *            The Configuration name to fetch
	 * @return Configuration retrived.
	 */
	public Configuration getConfiguration(QName configurationName) throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {
			// validateQName checks the name before the scan. The object returned is the registry
			// wrapper built in registerConfiguration, a BuildConfigurationRegObject or a
			// ConfigurationRegObject, and not the configuration object that was passed in.
			QNameHelper.validateQName(configurationName);
			Collection ics = _configurationRegistry.values();
			synchronized (_configurationRegistry) {
				for (Iterator i = ics.iterator(); i.hasNext();) {
					Configuration config = (Configuration) i.next();
					if (configurationName.equals(config.getName())) {
						if (LogFacility.trace) {
							LogFacility.TrcExit();
						}
						return config;
					}
				}
			}
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		} catch (BaseException e) {
			// log it
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw e;
		} catch (RuntimeException e) {
			// log it
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Returns the ResourceWriter associated with resourceWriterName in the
	 * registry. If the ResourceWriter is found in the registry, then the
	 * registered ResourceWriter is returned; otherwise null is returned.
	 * <p>
	 * 
	 * @param resourceWriterName
	 *            QName of resource writer
	 * @throws BaseException
	 */
	public ResourceWriter getResourceWriter(QName resourceWriterName) throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			// Returns the registry object stored by registerResourceWriter, found by comparing
			// each entry's getName() while the map lock is held. A name that is not registered
			// yields null, not an exception.
			QNameHelper.validateQName(resourceWriterName);
			Collection writers = _resourceWriterRegistry.values();
			synchronized (_resourceWriterRegistry) {
				for (Iterator i = writers.iterator(); i.hasNext();) {
					ResourceWriter writer = (ResourceWriter) i.next();
					if (resourceWriterName.equals(writer.getName())) {
						if (LogFacility.trace) {
							LogFacility.TrcExit();
						}
						return writer;
					}

				}
			}
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		} catch (BaseException e) {
			// log it
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw e;
		} catch (RuntimeException e) {
			// log it
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Registers the buildAgent in the registry. If the buildAgent's name is
	 * unique in the registry then the buildAgent instance is added to the
	 * registry; otherwise an exception is thrown indicating the buildAgent's
	 * name is not unique. If successful, fires a registry event.
	 * 
	 * @param buildAgent
	 *            build agent to register
	 * @param classifications
	 *            classifications of the build agent, or null if unclassified
	 * @throws BaseException
	 * 
	 */
	public void registerBuildAgent(IBuildAgent buildAgent, IPath[] classifications) throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			QName agentName = buildAgent.getName();
			// The duplicate check, the insert and the event all run under the map's monitor, so
			// two threads registering the same name cannot both succeed. Listeners are therefore
			// notified while this lock is still held.
			synchronized (_buildAgentRegistry) {
				// A duplicate name is an error, not a replacement: the agent registered earlier
				// stays in place and a BaseException is thrown to the caller.
				if (_buildAgentRegistry.containsKey(agentName)) {
					String message = MessageResource.bind(MessageResource.MSG_ERROR__BUILD_AGENT__ALREADY_REGISTERED, agentName.toString());
					BaseException e = BaseException.createException(message, null);
					LogFacility.logErrorMessage(e.getStatus());
					throw e;
				}
				// A null argument is stored as UNCLASSIFIED_PATH, so each registry object built
				// here carries a non-null classification array.
				if (classifications == null) {
					classifications = ClassificationHelper.UNCLASSIFIED_PATH;
				}
				BuildAgentRegObject registryObj = new BuildAgentRegObject(buildAgent, classifications);
				_buildAgentRegistry.put(agentName, registryObj);
				// Build agent events carry 8 as the second argument in both registration and
				// removal. The first argument is 0 for every registration and 1 for every removal
				// in this class.
				this.fireEvent(new RegistryEvent(0, 8, registryObj));
			}
			if (LogFacility.trace) {
				LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_REGISTERED_BUILD_AGENT, agentName.toString()), (short) 10);
			}
		} catch (BaseException e) {
			// log it
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw e;
		} catch (RuntimeException e) {
			if (LogFacility.trace) {
				LogFacility.Trace(MessageResource.Registry__MSG_ERROR_REGISTERING_BUILD_AGENT, (short) 10);
			}
			// log it
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Register a custom implementation of a discovery agent with the Registry.
	 * 
	 * @param newAgent
	 *            The new or custom Discovery Agent to register
	 * @param classifications
	 *            classifications of the agent, or null if unclassified
	 * @throws BaseException
	 */
	public void registerDiscoveryAgent(IDiscoveryAgent newAgent, IPath[] classifications) throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {
			// The key is the agent name from the metadata. For a DiscoveryAgentProxy whose agent
			// has not been created, getMetaData answers from the base class, so registering does
			// not load the agent's class.
			IDiscoveryAgentMetaData metaData = newAgent.getMetaData();
			QName agentName = metaData.getAgentName();
			synchronized (_discoveryAgentRegistry) {
				if (_discoveryAgentRegistry.containsKey(agentName)) {
					String message = MessageResource.bind(MessageResource.MSG_ERROR__DISCOVERY_AGENT__ALREADY_REGISTERED, agentName.toString());
					BaseException e = BaseException.createException(message, null);
					LogFacility.logErrorMessage(e.getStatus());
					throw e;
				}
				if (classifications == null) {
					classifications = ClassificationHelper.UNCLASSIFIED_PATH;
				}
				// The agent, or its proxy, is wrapped together with its classifications. That
				// wrapper is both what the map holds and what the listeners receive.
				DiscoveryAgentRegObject registryObj = new DiscoveryAgentRegObject(newAgent, classifications);
				_discoveryAgentRegistry.put(agentName, registryObj);
				// Discovery agent events carry 1 as the second argument, the same value
				// removeDiscoveryAgent uses.
				this.fireEvent(new RegistryEvent(0, 1, registryObj));
			}
			if (LogFacility.trace) {
				LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_REGISTERED_DISCOVERY_AGENT, agentName.toString()), (short) 10);
			}
		} catch (BaseException e) {
			// log it
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw e;
		} catch (RuntimeException e) {
			if (LogFacility.trace) {
				LogFacility.Trace(MessageResource.Registry__MSG_ERROR_REGISTERING_DISCOVERY_AGENT, (short) 10);
			}
			// log it
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Register a new Configuration in the Registry. If the Configuration's name
	 * is unique in the registry then the Configuration instance is added to the
	 * registry; otherwise an exception is thrown indicating the
	 * Configuration's name is not unique. If successful, fires a registry
	 * event.
	 * 
	 * @param configuration
	 *            Configuration to be registered
	 * @param classifications
	 *            classifications of the configuration, or null if unclassified
	 * @throws BaseException
	 * 
	 */
	public void registerConfiguration(IConfiguration configuration, IPath[] classifications) throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			QName configurationName = configuration.getName();
			synchronized (_configurationRegistry) {
				if (_configurationRegistry.containsKey(configurationName)) {
					String message = MessageResource.bind(MessageResource.MSG_ERROR__IMPORT_CONFIGURATION__ALREADY_REGISTERED, configurationName.toString());
					BaseException e = BaseException.createException(message, null);
					LogFacility.logErrorMessage(e.getStatus());
					throw e;
				}
				if (classifications == null) {
					classifications = ClassificationHelper.UNCLASSIFIED_PATH;
				}
				IRegistryObject registryObj = null;
				// A configuration that implements IBuildConfiguration gets a
				// BuildConfigurationRegObject; any other gets a ConfigurationRegObject. That
				// wrapper, not the argument, is what getConfiguration returns and what the event
				// carries.
				if (configuration instanceof IBuildConfiguration) {
					registryObj = new BuildConfigurationRegObject((IBuildConfiguration) configuration, classifications);
				} else {
					registryObj = new ConfigurationRegObject(configuration, classifications);
				}
				_configurationRegistry.put(configurationName, registryObj);
				// Configuration events carry 4 as the second argument, matching
				// removeConfiguration.
				this.fireEvent(new RegistryEvent(0, 4, registryObj));
			}
			if (LogFacility.trace) {
				LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_REGISTERED_CONFIGURATION, configurationName.toString()), (short) 10);
			}
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		} catch (BaseException e) {
			// log it
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw e;
		} catch (RuntimeException e) {
			if (LogFacility.trace) {
				LogFacility.Trace(MessageResource.Registry__MSG_ERROR_REGISTERING_CONFIGURATION, (short) 10);
			}
			// log it
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Registers the ResourceWriter in the registry. If the ResourceWriter's
	 * name is unique in the registry then the ResourceWriter instance is added
	 * to the registry; otherwise an exception is thrown indicating the
	 * ResourceWriter's name is not unique. If successful, fires a registry
	 * event.
	 * 
	 * @param newResourceWriter
	 *            ResourceWriter to be registered
	 * @param classifications
	 *            classifications of the resource writer, or null if
	 *            unclassified
	 * @throws BaseException
	 * 
	 */
	public void registerResourceWriter(IResourceWriter newResourceWriter, IPath[] classifications) throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {
			// The writer's name is the key. A ResourceWriterProxy whose writer is not yet created
			// answers getName from its base class, so registration does not load the writer's
			// class.
			QName workspaceName = newResourceWriter.getName();
			synchronized (_resourceWriterRegistry) {
				if (_resourceWriterRegistry.containsKey(workspaceName)) {
					String message = MessageResource.bind(MessageResource.MSG_ERROR__WORKSPACE_RESOURCE_WRITER__ALREADY_REGISTERED, workspaceName.toString());
					BaseException e = BaseException.createException(message, null);
					LogFacility.logErrorMessage(e.getStatus());
					throw e;
				}
				if (classifications == null) {
					classifications = ClassificationHelper.UNCLASSIFIED_PATH;
				}
				ResourceWriterRegObject registryObj = new ResourceWriterRegObject(newResourceWriter, classifications);
				_resourceWriterRegistry.put(workspaceName, registryObj);
				// Resource writer events carry 2 as the second argument, matching
				// removeResourceWriter.
				this.fireEvent(new RegistryEvent(0, 2, registryObj));
			}
			if (LogFacility.trace) {
				LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_REGISTERED_RESOURCE_WRITER, workspaceName.toString()), (short) 10);
			}
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		} catch (BaseException e) {
			// log it
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw e;
		} catch (RuntimeException e) {
			// log it
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.Trace(MessageResource.Registry__MSG_ERROR_REGISTERING_RESOURCE_WRITER, (short) 10);
			}
			// log it
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Remove a discovery agent from the Registry. If the agent is registered,
	 * a removal event is fired.
	 * 
	 * @param agentName
	 *            The QName of the Discovery Agent that needs to be removed.
	 * @throws BaseException
	 */
	public void removeDiscoveryAgent(QName agentName) throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {
			if (LogFacility.trace) {
				LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_REMOVING_DISCOVERY_AGENT, agentName.toString()), (short) 10);
			}
			// The existence test, lookup and removal run under one lock, so the event carries
			// exactly the object that was removed. Removal is by map key, which is the name taken
			// at registration. The removed agent is not closed here.
			synchronized (_discoveryAgentRegistry) {
				if (_discoveryAgentRegistry.containsKey(agentName)) {
					IRegistryObject registryObj = (IRegistryObject) _discoveryAgentRegistry.get(agentName);
					_discoveryAgentRegistry.remove(agentName);
					this.fireEvent(new RegistryEvent(1, 1, registryObj));
					if (LogFacility.trace) {
						LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_REMOVED_DISCOVERY_AGENT, agentName.toString()), (short) 10);
					}
				} else {
					if (LogFacility.trace) {
						LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_ERROR_REMOVING_DISCOVERY_AGENT, agentName.toString()), (short) 10);
					}
				}
			}
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		} catch (RuntimeException e) {
			// log it
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Removes the configuration with the associated Configuration name. If the
	 * configuration is registered then the registry object is removed from the
	 * registry and a removal event is fired; otherwise only a trace message is
	 * written.
	 * 
	 * @param configurationName
	 *            Name of the configuration to be removed
	 * @throws BaseException
	 * 
	 */
	public void removeConfiguration(QName configurationName) throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			if (LogFacility.trace) {
				LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_REMOVING_CONFIGURATION, configurationName.toString()), (short) 10);
			}
			synchronized (_configurationRegistry) {
				// The same locked test, lookup and removal as for discovery agents. An unknown
				// name is not an error and leaves the map unchanged.
				if (_configurationRegistry.containsKey(configurationName)) {
					IRegistryObject registryObj = (IRegistryObject) _configurationRegistry.get(configurationName);
					_configurationRegistry.remove(configurationName);
					this.fireEvent(new RegistryEvent(1, 4, registryObj));
					if (LogFacility.trace) {
						LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_REMOVED_CONFIGURATION, configurationName.toString()), (short) 10);
					}
				} else {
					if (LogFacility.trace) {
						LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_ERROR_REMOVING_CONFIGURATION, configurationName.toString()), (short) 10);
					}
				}
			}
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		} catch (RuntimeException e) {
			// log it
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Removes the ResourceWriter with the associated name from the registry.
	 * If the ResourceWriter is registered then the registry object is removed
	 * from the registry and a removal event is fired; otherwise only a trace
	 * message is written.
	 * <p>
	 * 
	 * @param resourceWriterName
	 *            QName of ResourceWriter to remove
	 * @throws BaseException
	 */
	public void removeResourceWriter(QName resourceWriterName) throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			if (LogFacility.trace) {
				LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_REMOVING_RESOURCE_WRITER, resourceWriterName.toString()), (short) 10);
			}
			synchronized (_resourceWriterRegistry) {
				// The same locked test, lookup and removal as the other remove methods. The
				// removed writer is not closed, and a name that is not registered leaves the map
				// untouched.
				if (_resourceWriterRegistry.containsKey(resourceWriterName)) {
					IRegistryObject registryObj = (IRegistryObject) _resourceWriterRegistry.get(resourceWriterName);
					_resourceWriterRegistry.remove(resourceWriterName);
					this.fireEvent(new RegistryEvent(1, 2, registryObj));
					if (LogFacility.trace) {
						LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_REMOVED_RESOURCE_WRITER, resourceWriterName.toString()), (short) 10);
					}
				} else {
					if (LogFacility.trace) {
						LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_ERROR_REMOVING_RESOURCE_WRITER, resourceWriterName.toString()), (short) 10);
					}
				}
			}
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		} catch (RuntimeException e) {
			// log it
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Get the list of discoveryagents, buildagents, resourcewriters, configurations. Store them in the
	 * appropriate registries.
	 */
	private void initialize() {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		/********************************************************************************
		 * RegistryListener
		 ********************************************************************************/
		IConfigurationElement registryListenerExtensionPoints[] = Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.adapter.framework.RegistryListener");
		// Listeners are loaded before anything else so that every agent, writer and configuration
		// registered below is reported to them through fireEvent.
		for (int i = 0; i < registryListenerExtensionPoints.length; i++) {
			// Each element has its own try block. A class that cannot be created (CoreException,
			// logged by its status) or that is not an IRegistryListener (ClassCastException) is
			// skipped without stopping the rest.
			try {
				IConfigurationElement registryListener = registryListenerExtensionPoints[i];
				if (LogFacility.trace)
					LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_REGISTERING_REGISTRY_LISTENER, registryListener.getAttribute("class")), (short) 10);
				// createExecutableExtension loads and instantiates the class named by the
				// element's class attribute, so listener classes are created eagerly, at registry
				// construction.
				IRegistryListener listener = (IRegistryListener) registryListener.createExecutableExtension("class");
				this.addRegistryListener(listener);
				if (LogFacility.trace)
					LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_REGISTERED_REGISTRY_LISTENER, registryListener.getAttribute("class")), (short) 10);
			} catch (CoreException e) {
				LogFacility.logErrorMessage(e.getStatus());
			} catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			}
		}
		/********************************************************************************
		 * ContextHandlers
		 ********************************************************************************/
		IConfigurationElement contextHandlerExtensionPoints[] = Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.adapter.framework.ContextHandler");
		// Context handlers are also instantiated eagerly and appended in extension order; a
		// failing element is logged and skipped.
		for (int i = 0; i < contextHandlerExtensionPoints.length; i++) {
			try {
				IConfigurationElement contextHandlerElement = contextHandlerExtensionPoints[i];
				if (LogFacility.trace)
					LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_REGISTERING_CONTEXT_HANDLER, contextHandlerElement.getAttribute("class")), (short) 10);
				IContextHandler contextHandler = (IContextHandler) contextHandlerElement.createExecutableExtension("class");
				this.addContextHandler(contextHandler);
				if (LogFacility.trace)
					LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_REGISTERED_CONTEXT_HANDLER, contextHandlerElement.getAttribute("class")), (short) 10);
			} catch (CoreException e) {
				LogFacility.logErrorMessage(e.getStatus());
			} catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			}
		}
		/********************************************************************************
		 * DiscoveryAgent
		 ********************************************************************************/
		IConfigurationElement discoveryAgentExtensionPoints[] = Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.adapter.framework.DiscoveryAgent");
		for (int i = 0; i < discoveryAgentExtensionPoints.length; i++) {
			try {
				IConfigurationElement agent = discoveryAgentExtensionPoints[i];
				// createQName parses the QName attribute. Any failure from this point on is caught
				// by the Throwable handler below and skips only this agent.
				String name = agent.getAttribute("QName");
				QName agentQName = QNameHelper.createQName(name);
				// An ImportType of ENDPOINT maps to 0 and DATA_TYPE maps to 3. A missing value, or
				// any other value, keeps the default 0, the same as ENDPOINT.
				int importTypeConstant = 0;
				String importType = agent.getAttribute("ImportType");
				if ("ENDPOINT".equals(importType)){
					importTypeConstant = 0;
				}else if ("DATA_TYPE".equals(importType)){
					importTypeConstant = 3;
				}
				String description = agent.getAttribute("Description");
				String displayName = agent.getAttribute("DisplayName");
				
				BaseDiscoveryAgentMetaData metaData = new BaseDiscoveryAgentMetaData(agentQName, displayName, description, importTypeConstant);
				// A proxy stands in for the agent. It holds the metadata built from the attributes
				// together with the configuration element, and creates the agent's class only when
				// a delegated method first needs it.
				DiscoveryAgentProxy discoveryAgentProxy = new DiscoveryAgentProxy();
				discoveryAgentProxy.setMetaData(metaData);
				discoveryAgentProxy.setConfiguartionElement(agent);
				
				// Defaults to the unclassified path. When Classification children exist, each
				// child's text becomes one Path at the same index; for example, children with text
				// a/b and c give {Path(a/b), Path(c)}.
				IPath[] classifications = ClassificationHelper.UNCLASSIFIED_PATH;
				IConfigurationElement[] classificationElements = agent.getChildren("Classification");
				if (classificationElements != null && classificationElements.length > 0){
					classifications = new IPath[classificationElements.length];
					for(int j=0; j<classificationElements.length; j++){
						String path = classificationElements[j].getValue();
						if (path != null){
							classifications[j] = new Path(path);
						}
					}	
				}
				
				// Registration fires an event to the listeners loaded above. A duplicate QName
				// throws, is logged by the catch, and leaves the agent registered first in place.
				this.registerDiscoveryAgent(discoveryAgentProxy, classifications);
				if (LogFacility.trace)
					LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_LOADED_DISCOVERY_AGENT_EXT_PT, name), (short) 10);
			} catch (Throwable ex) {
				LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			}
		}
		
		/********************************************************************************
		 * BuildAgent
		 ********************************************************************************/
		IConfigurationElement buildAgentExtensionPoints[] = Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.adapter.framework.BuildAgent");
		for (int i = 0; i < buildAgentExtensionPoints.length; i++) {
			try {
				IConfigurationElement agent = buildAgentExtensionPoints[i];
				String name = agent.getAttribute("QName");
				QName agentQName = QNameHelper.createQName(name);
				String description = agent.getAttribute("Description");
				String displayName = agent.getAttribute("DisplayName");
				
				// The proxy keeps the name, description and display name in its base class until
				// the real build agent is created, so registering it loads no class.
				BuildAgentProxy buildAgentProxy = new BuildAgentProxy(agentQName, description, displayName);
				buildAgentProxy.setConfiguartionElement(agent);
				
				// Classifications are built as for discovery agents: one Path per Classification
				// child, or the unclassified path when there are none.
				IPath[] classifications = ClassificationHelper.UNCLASSIFIED_PATH;
				IConfigurationElement[] classificationElements = agent.getChildren("Classification");
				if (classificationElements != null && classificationElements.length > 0){
					classifications = new IPath[classificationElements.length];
					for(int j=0; j<classificationElements.length; j++){
						String path = classificationElements[j].getValue();
						if (path != null){
							classifications[j] = new Path(path);
						}
					}	
				}
				
				// A build agent whose QName is already registered fails the duplicate check; the
				// failure is logged by the catch and the first agent stays.
				this.registerBuildAgent(buildAgentProxy, classifications);
				if (LogFacility.trace)
					LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_LOADED_DISCOVERY_AGENT_EXT_PT, name), (short) 10);
			} catch (Throwable ex) {
				LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			}
		}
		/********************************************************************************
		 * ResourceWriter
		 ********************************************************************************/
		// Workspace resource writers of the older generation are read too; ApiBridge wraps them.
		ArrayList writerElements = new ArrayList(Arrays.asList(Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.adapter.framework.ResourceWriter")));
		// Elements of the ResourceWriter point come first in the list. If both points declare the
		// same QName, the ResourceWriter one is registered and the other fails the duplicate check
		// and is logged.
		writerElements.addAll(Arrays.asList(Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.adapter.framework.WorkspaceResourceWriter")));
		IConfigurationElement writerExtensionPoints[] = (IConfigurationElement[]) writerElements.toArray(new IConfigurationElement[0]);
		for (int i = 0; i < writerExtensionPoints.length; i++) {
			try {
				IConfigurationElement resourceWriter = writerExtensionPoints[i];
				String name = resourceWriter.getAttribute("QName");
				QName resourceWriterQName = QNameHelper.createQName(name);
				String description = resourceWriter.getAttribute("Description");
				String displayName = resourceWriter.getAttribute("DisplayName");
				
				// The argument order here is name, displayName, description, which differs from
				// BuildAgentProxy's order of name, description, displayName.
				ResourceWriterProxy resourceWriterProxy = new ResourceWriterProxy(resourceWriterQName, displayName, description);
				resourceWriterProxy.setConfiguartionElement(resourceWriter);

				IPath[] classifications = ClassificationHelper.UNCLASSIFIED_PATH;
				IConfigurationElement[] classificationElements = resourceWriter.getChildren("Classification");
				if (classificationElements != null && classificationElements.length > 0){
					classifications = new IPath[classificationElements.length];
					for(int j=0; j<classificationElements.length; j++){
						String path = classificationElements[j].getValue();
						if (path != null){
							classifications[j] = new Path(path);
						}
					}	
				}
				
				// Only the proxy is registered; the writer class is created on the first delegated
				// call. A duplicate QName is logged and skipped.
				this.registerResourceWriter(resourceWriterProxy, classifications);
				if (LogFacility.trace)
					LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_LOADED_RESOURCE_WRITER_EXT_PT, name), (short) 10);
			} catch (Throwable ex) {
				LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			}
		}
		/********************************************************************************
		 * Configuration
		 ********************************************************************************/
		IConfigurationElement configurationExtensionPoints[] = Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.adapter.framework.Configuration");
		// Configurations are read last because they resolve agents and writers that must already
		// be in the maps filled above.
		for (int i = 0; i < configurationExtensionPoints.length; i++) {
			try {
				IConfigurationElement configuration = configurationExtensionPoints[i];
				
				String configurationName = configuration.getAttribute("QName");
				QName configurationQName = QNameHelper.createQName(configurationName);
				// Both configuration kinds read the ResourceWriter attribute, since each of them
				// pairs an agent with a writer.
				String resourceWriter = configuration.getAttribute("ResourceWriter");
				QName resourceWriterQName = QNameHelper.createQName(resourceWriter);
				String description = configuration.getAttribute("Description");
				String displayName = configuration.getAttribute("DisplayName");
				
				IPath[] classifications = ClassificationHelper.UNCLASSIFIED_PATH;
				IConfigurationElement[] classificationElements = configuration.getChildren("Classification");
				if (classificationElements != null && classificationElements.length > 0){
					classifications = new IPath[classificationElements.length];
					for(int j=0; j<classificationElements.length; j++){
						String path = classificationElements[j].getValue();
						if (path != null){
							classifications[j] = new Path(path);
						}
					}	
				}
				
				// The element name selects the kind. Configuration pairs a discovery agent with a
				// writer, and BuildConfiguration pairs a build agent with a writer. Elements with
				// any other name are read but never registered.
				if ("Configuration".equals(configuration.getName())){
					String discoveryAgent = configuration.getAttribute("DiscoveryAgent");
					QName discoveryAgentQName = QNameHelper.createQName(discoveryAgent);
					// Resolved through the public lookup, so an agent missing from this registry
					// is also sought in the older adapter registry, which includes joining the
					// auto-build job. A lookup failure throws, and the catch logs it and skips the
					// element.
					IDiscoveryAgent resolvedAgent = this.getDiscoveryAgent(discoveryAgentQName);
					IResourceWriter resolvedWriter = this.getResourceWriter(resourceWriterQName);
					
					ConfigurationImpl config = null;
					// If either the agent or the writer does not resolve, nothing is registered,
					// and only a trace records the unresolved configuration.
					if (resolvedWriter != null && resolvedAgent != null){
						config = new ConfigurationImpl(configurationQName, resolvedAgent, 
									resolvedWriter, displayName, description);
					}
					
					if (config != null){
						//discovery agent configuration property
						IConfigurationElement[] daConfigElements = configuration.getChildren("DiscoveryAgentConfiguration");
						if (daConfigElements != null){
							for(int j=0; j< daConfigElements.length; j++){
								String name = daConfigElements[j].getAttribute("name");
								if (name != null ){
									config.addDiscoveryAgentConfigurationProperty(name);
								}
							}
						}
						
						//resource writer configuration property
						IConfigurationElement[] rwConfigElements = configuration.getChildren("ResourceWriter");
						if (rwConfigElements != null){
							for(int j=0; j< rwConfigElements.length; j++){
								String name = rwConfigElements[j].getAttribute("name");
								if (name != null ){
									config.addResourceWriterConfigurationProperty(name);
								}
							}
						}
						
						// Registered only after all properties have been added, so listeners
						// receive the complete configuration in the event.
						this.registerConfiguration(config, classifications);
						if (LogFacility.trace){
							LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_LOADED_CONFIGURATION_EXT_PT, configuration), (short) 10);
						}
					}else{
						if (LogFacility.trace){
							LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_REMOVED_UNRESOLVED_CONFIGURATION, configuration), (short) 10);
						}
					}		
				}else if ("BuildConfiguration".equals(configuration.getName())){
					String buildAgent = configuration.getAttribute("BuildAgent");
					QName buildAgentQName = QNameHelper.createQName(buildAgent);
					// getBuildAgent has no fallback registry, so an unknown build agent name
					// simply leaves this configuration unresolved.
					IBuildAgent resolvedBuildAgent = this.getBuildAgent(buildAgentQName);
					IResourceWriter resolvedWriter = this.getResourceWriter(resourceWriterQName);
					
					BuildConfigurationImpl config = null;
					if (resolvedWriter != null && resolvedBuildAgent != null){
						config = new BuildConfigurationImpl(configurationQName, resolvedBuildAgent, 
									resolvedWriter, displayName, description);
					}
					
					if (config != null){
						//build agent configuration property
						IConfigurationElement[] baConfigElements = configuration.getChildren("BuildAgentConfiguration");
						if (baConfigElements != null){
							for(int j=0; j< baConfigElements.length; j++){
								String name = baConfigElements[j].getAttribute("name");
								if (name != null ){
									config.addBuildAgentConfigurationProperty(name);
								}
							}
						}
						
						//resource writer configuration property
						IConfigurationElement[] rwConfigElements = configuration.getChildren("ResourceWriter");
						if (rwConfigElements != null){
							for(int j=0; j< rwConfigElements.length; j++){
								String name = rwConfigElements[j].getAttribute("name");
								if (name != null ){
									config.addResourceWriterConfigurationProperty(name);
								}
							}
						}
						
						// As with discovery configurations, registration happens last, and a
						// duplicate QName is logged by the catch below.
						this.registerConfiguration(config, classifications);
						if (LogFacility.trace){
							LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_LOADED_CONFIGURATION_EXT_PT, configuration), (short) 10);
						}
					}else{
						if (LogFacility.trace){
							LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_REMOVED_UNRESOLVED_CONFIGURATION, configuration), (short) 10);
						}
					}	
				}
			} catch (Throwable ex) {
				LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			}
		}
		if (LogFacility.trace)
			LogFacility.TrcExit();
	}

	/**
	 * 
	 * Adds a registry listener to the registry to listen on registry events
	 * 
	 * @param listener
	 *            The listener to be notified about registry events
	 */
	public void addRegistryListener(IRegistryListener listener) {
		// Vector keeps duplicates, so a listener added twice is notified twice for every event.
		// Vector.remove drops one occurrence per call, so it also needs two removals.
		synchronized (registryListeners) {
			registryListeners.add(listener);
		}
	}

	/**
	 * Removes a registry listener from the registry
	 * 
	 * @param listener
	 *            The listener to be removed
	 */
	public void removeRegistryListener(IRegistryListener listener) {
		synchronized (registryListeners) {
			registryListeners.remove(listener);
		}
	}

	/**
	 * Adds a context handler to the registry
	 * @param contextHandler
	 *            The context handler to be added
	 */
	public void addContextHandler(IContextHandler contextHandler) {
		// Duplicates are kept here as well, and each removeContextHandler call drops only the
		// first equal entry.
		synchronized (contextHandlers) {
			contextHandlers.add(contextHandler);
		}
	}

	/**
	 * Removes a context handler from the registry
	 * @param contextHandler
	 *            The context handler to be removed
	 */
	public void removeContextHandler(IContextHandler contextHandler) {
		synchronized (contextHandlers) {
			contextHandlers.remove(contextHandler);
		}
	}

	/**
	 * fire a registry event
	 * 
	 * @param event
	 *            Registry Event to be fired
	 */
	void fireEvent(RegistryEvent event) {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			Vector targets = null;
			// Listeners are copied before notification, so a listener that adds or removes
			// listeners while being called changes only later events.
			synchronized (this) {
				if (registryListeners != null) {
					targets = (Vector) registryListeners.clone();
				}
			}
			
			if (targets != null) {
				for (int i = 0; i < targets.size(); i++) {
					if (LogFacility.trace)
						LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_NOTIFY_LISTENER, targets.elementAt(i)).toString(), (short) 10);
					IRegistryListener target = (IRegistryListener) targets.elementAt(i);
					try {
						// An event without a registry object notifies nobody. The loop still runs,
						// but every listener call is skipped.
						if (event.getRegistryObject() != null) {
							IRegistryObject registryObject = event.getRegistryObject();
							// Each listener runs while holding the registry object's monitor, so
							// notifications about one object are serialized against other code
							// that synchronizes on it. Register and remove also hold their map's
							// lock at this point.
							synchronized (registryObject) {
								// A failing listener is logged and the remaining listeners are
								// still notified. Nothing propagates back to the register or
								// remove call that fired the event.
								try {
									target.registryChanged(event);
								} catch (Throwable e) {
									LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
								}
							}
						}
					} catch (Throwable e) {
						LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					}
				}
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		if (LogFacility.trace)
			LogFacility.TrcExit();
	}
	/**
	 * Remove a build agent from the Registry. If the agent is registered, a
	 * removal event is fired.
	 * 
	 * @param buildAgentName
	 *            The QName of the Build Agent that needs to be removed.
	 * @throws BaseException
	 */
	public void removeBuildAgent(QName buildAgentName) throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {
			if (LogFacility.trace) {
				LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_REMOVING_BUILD_AGENT, buildAgentName.toString()), (short) 10);
			}
			// The same locked test, lookup and removal as the other remove methods. The event
			// carries 8 as its second argument, matching registerBuildAgent.
			synchronized (_buildAgentRegistry) {
				if (_buildAgentRegistry.containsKey(buildAgentName)) {
					IRegistryObject registryObj = (IRegistryObject) _buildAgentRegistry.get(buildAgentName);
					_buildAgentRegistry.remove(buildAgentName);
					this.fireEvent(new RegistryEvent(1, 8, registryObj));
					if (LogFacility.trace) {
						LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_REMOVED_BUILD_AGENT, buildAgentName.toString()), (short) 10);
					}
				} else {
					if (LogFacility.trace) {
						LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_ERROR_REMOVING_BUILD_AGENT, buildAgentName.toString()), (short) 10);
					}
				}
			}
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		} catch (RuntimeException e) {
			// log it
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(e.getLocalizedMessage(), e);
		}
	}
	/**
	 * Waits until no threads are counted as processing, giving up after two
	 * minutes.
	 *
	 */
	public void waitForRegistryProcessing() {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		long startTime = System.currentTimeMillis();
		// Holding the threadCount monitor keeps the count and the thread-name checks consistent
		// with the other users of that monitor.
		synchronized (threadCount) {
			while (threadCount.count() > 0) {
				try {
					long currentTime = System.currentTimeMillis();
					// The limit is 1000 * 60 * 2 = 120000 ms. Once it has elapsed, an error is
					// logged and the method returns with threads still counted.
					if ((currentTime - startTime) > (1000 * 60 * 2)) {
						String message = MessageResource.MSG_ERROR__REGISTRY_TIMEOUT;
						LogFacility.logErrorMessage(message, null);
						return;
					}
					// the waiting thread itself must not be counted as pending
					if (threadCount.containsThread(Thread.currentThread().getName())) {
						threadCount.removeThread(Thread.currentThread().getName());
					}
					// wait releases the threadCount monitor for up to 100 ms so other threads can
					// change the count. The loop rechecks both the count and the elapsed time
					// after each wake-up.
					threadCount.wait(100);
				} catch (InterruptedException e) {
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				}
			}
		}
		if (LogFacility.trace)
			LogFacility.TrcExit();
	}
	/**
	 * Registered in place of each extension-declared discovery agent. Every delegating method goes
	 * through getDiscoveryAgent, which creates the real agent on first use. A runtime failure,
	 * including the NullPointerException that follows a failed creation, is logged and turned into
	 * null or no action, while a BaseException from the agent still propagates.
	 */
	public class DiscoveryAgentProxy extends BaseDiscoveryAgent{
		/**
		 * The extension element whose class attribute names the agent; initialize sets it before
		 * registration.
		 */
		private IConfigurationElement _configuartionElement;
		/**
		 * The created agent; it stays null until creation first succeeds.
		 */
		private IDiscoveryAgent _discoveryAgent;
		
		/* (non-Javadoc)
		 * @see com.ibm.adapter.framework.IDiscoveryAgent#close()
		 */
		public void close() throws BaseException {
			if (LogFacility.trace) {
				LogFacility.TrcEntry();
			}
			try{
				// Closing goes through getDiscoveryAgent, so a proxy whose agent was never used
				// creates it first and then closes it.
				this.getDiscoveryAgent().close();
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
			}
		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.framework.IDiscoveryAgent#getInitializeProperties()
		 */
		public IPropertyGroup getInitializeProperties() throws BaseException {
			try{
				return this.getDiscoveryAgent().getInitializeProperties();
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.framework.IDiscoveryAgent#getMetaData()
		 */
		public IDiscoveryAgentMetaData getMetaData() {
			try{
				// Until the agent exists, the base class answers, so name lookups and registration
				// do not load the agent's class. After creation, the created agent's own metadata
				// is returned.
				if (this._discoveryAgent == null){
					return super.getMetaData();
				}
				return this.getDiscoveryAgent().getMetaData();
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				return null;
			}
		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.framework.IDiscoveryAgent#getSearchTree()
		 */
		public ISearchTree getSearchTree() throws BaseException {
			try{
				return this.getDiscoveryAgent().getSearchTree();
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				return null;
			}
		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.framework.IDiscoveryAgent#initialize(com.ibm.adapter.framework.IEnvironment, com.ibm.propertygroup.IPropertyGroup)
		 */
		public void initialize(IEnvironment environment, IPropertyGroup initializeProperties) throws BaseException {
			try{
				this.getDiscoveryAgent().initialize(environment, initializeProperties);
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			}
		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.framework.IDiscoveryAgent#newInstance()
		 */
		public IDiscoveryAgent newInstance() throws BaseException {
			try{
				return this.getDiscoveryAgent().newInstance();
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				return null;
			}
		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.framework.IDiscoveryAgent#performImport(com.ibm.adapter.framework.IEnvironment, com.ibm.adapter.framework.IResultNodeSelection)
		 */
		public IImportResult performImport(IEnvironment environment, IResultNodeSelection selection) throws BaseException {
			try{
				return this.getDiscoveryAgent().performImport(environment, selection);
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				return null;
			}
		}
		/**
		 * Creates the agent lazily from the element's class attribute, passes it through
		 * ApiBridge.agent, and caches it. A failure is logged (a CoreException by its status) and
		 * null is returned; the field stays null, so the next call tries again.
		 */
		IDiscoveryAgent getDiscoveryAgent(){
			try{
				if (_discoveryAgent == null){
					this._discoveryAgent = ApiBridge.agent(this._configuartionElement.createExecutableExtension("class"));
				}
			}catch (Throwable e) {
				if (e instanceof CoreException){
					LogFacility.logErrorMessage(((CoreException)e).getStatus());	
				}else{
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				}
			}
			return this._discoveryAgent;
		}
		public String[] getSupportedConfiguration() {
			try{
				return this.getDiscoveryAgent().getSupportedConfiguration();
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				return null;
			}
		}
		public String[] getConfiguration() {
			try{
				return this.getDiscoveryAgent().getConfiguration();
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				return null;
			}
		}
		public void setConfiguration(String[] capabilities) throws BaseException{
			try{
				this.getDiscoveryAgent().setConfiguration(capabilities);
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				
			}
		}

		public void initializeContext(Object[] context) throws BaseException{
			try{
				this.getDiscoveryAgent().initializeContext(context);
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				
			}
		}
		void setConfiguartionElement(IConfigurationElement configuartionElement){
			this._configuartionElement = configuartionElement;
		}
	}
	/**
	 * Registered in place of each extension-declared build agent, it delegates to a lazily created
	 * agent. Each delegate logs a runtime failure, including the NullPointerException after a
	 * failed creation, and then returns null or does nothing.
	 */
	public class BuildAgentProxy extends BaseBuildAgent{
		private IConfigurationElement _buildConfiguartionElement;
		private IBuildAgent _buildAgent;
		
		/**
		 * Stores the extension's name, description and display name in the base class, where they
		 * answer the getters until the real agent is created.
		 */
		public BuildAgentProxy(QName name, String description, String displayName){
			super();
			this.setName(name);
			this.setDescription(description);
			this.setDisplayName(displayName);
		}
		
		void setConfiguartionElement(IConfigurationElement configuartionElement){
			this._buildConfiguartionElement = configuartionElement;
		}
		
		/**
		 * The cast to IBuildAgent happens inside the Throwable handler, so a class of the wrong
		 * type is logged like a creation failure and null is returned. The field stays null, so
		 * later calls retry the creation.
		 */
		public IBuildAgent getBuildAgent(){
			try{
				if (_buildAgent == null){
					this._buildAgent = (IBuildAgent)this._buildConfiguartionElement.createExecutableExtension("class");
				}
			}catch (Throwable e) {
				if (e instanceof CoreException){
					LogFacility.logErrorMessage(((CoreException)e).getStatus());	
				}else{
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				}
			}
			return this._buildAgent;
		}
		
		public String getDescription() {
			try{
				// While no agent exists, the value comes from the extension attribute, so reading
				// the description loads no class.
				if (_buildAgent == null){
					return super.getDescription();
				}
				return this.getBuildAgent().getDescription();
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		}
	
		public String getDisplayName() {
			try{
				if (_buildAgent == null){
					return super.getDisplayName();
				}
				return this.getBuildAgent().getDisplayName();
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		}
		/**
		 * Answers from the stored name until the agent is created, which lets registerBuildAgent
		 * and getBuildAgent use it without loading the class. After creation the agent's own name
		 * is returned, and that can differ from the map key it was registered under.
		 */
		public QName getName() {
			try{
				if (_buildAgent == null){
					return super.getName();
				}
				return this.getBuildAgent().getName();
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		}
		public void close() throws BaseException {
			if (LogFacility.trace) {
				LogFacility.TrcEntry();
			}
			try{
				this.getBuildAgent().close();
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
			}
		}
		public String[] getConfiguration() {
			if (LogFacility.trace) {
				LogFacility.TrcEntry();
			}
			try{
				return this.getBuildAgent().getConfiguration();
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		}
		public IPropertyGroup getInitializeProperties() throws BaseException {
			if (LogFacility.trace) {
				LogFacility.TrcEntry();
			}
			try{
				return this.getBuildAgent().getInitializeProperties();
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		}
		/**
		 * Unlike the other delegates here, a BaseException from the agent is also logged and
		 * turned into null, because this method declares no checked exception.
		 */
		public IServiceBuilder getServiceBuilder(IImportResult result) {
			if (LogFacility.trace) {
				LogFacility.TrcEntry();
			}
			try{
				return this.getBuildAgent().getServiceBuilder(result);
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
			catch (BaseException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		}
		public String[] getSupportedConfiguration() {
			if (LogFacility.trace) {
				LogFacility.TrcEntry();
			}
			try{
				return this.getBuildAgent().getSupportedConfiguration();
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		}
		/**
		 * On a runtime failure, callers get null rather than an import result and cannot tell it
		 * from an agent that returned null.
		 */
		public IImportResult initialize(IEnvironment environment, IPropertyGroup initializeProperties) throws BaseException {
			if (LogFacility.trace) {
				LogFacility.TrcEntry();
			}
			try{
				return this.getBuildAgent().initialize(environment, initializeProperties);
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		}
		public void initializeContext(Object[] context) throws BaseException {
			if (LogFacility.trace) {
				LogFacility.TrcEntry();
			}
			try{
				this.getBuildAgent().initializeContext(context);
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
			}
		}
		public IBuildAgent newInstance() throws BaseException {
			if (LogFacility.trace) {
				LogFacility.TrcEntry();
			}
			try{
				return this.getBuildAgent().newInstance();
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		}
		public void setConfiguration(String[] capabilities) throws BaseException {
			if (LogFacility.trace) {
				LogFacility.TrcEntry();
			}
			try{
				this.getBuildAgent().setConfiguration(capabilities);
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
			}
		}
		
		
	}
	/**
	 * Registered in place of each extension-declared resource writer. Name, display name and
	 * description come from the extension until the writer is created, and every other call first
	 * creates the writer through getResourceWriter.
	 */
	public class ResourceWriterProxy extends BaseResourceWriter {
		private IResourceWriter _resourceWriter;
		private IConfigurationElement _configuartionElement;
		
		/**
		 * The base class keeps the three values that the getters return while no writer has been
		 * created.
		 */
		public ResourceWriterProxy(QName name, String displayName, String description) {
			super(name, displayName, description);
		}

		/**
		 * A runtime failure is logged and reported as null rather than thrown, unlike performWrite
		 * below.
		 */
		public IPublishingSet createPublishingSet(IImportResult result) throws BaseException {
			try {
				return this.getResourceWriter().createPublishingSet(result);
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		}

		/**
		 * An unchecked failure while writing, or a writer that could not be created, is logged and
		 * thrown as a BaseException, so callers do not take it for a write that produced no URI.
		 */
		public URI performWrite(IEnvironment environment, IPublishingSet publishingSet) throws BaseException {
			try {
				return this.getResourceWriter().performWrite(environment, publishingSet);
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				throw BaseException.createException(e.getLocalizedMessage(), e);
			}
		}

		public String getDescription() {
			try{
				// Testing the field directly, instead of calling getResourceWriter, keeps this
				// getter from loading the writer's class.
				if (this._resourceWriter == null){
					return super.getDescription();
				}
				return this.getResourceWriter().getDescription();
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		}

		public String getDisplayName() {
			try{
				if (this._resourceWriter == null){
					return super.getDisplayName();
				}
				return this.getResourceWriter().getDisplayName();
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		}

		public IPropertyGroup getInitializeProperties() throws BaseException {
			try{
				return this.getResourceWriter().getInitializeProperties();
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		}

		public QName getName() {
			try{
				// The stored name keeps the registry key lookups and getResourceWriter scans
				// working without creating the writer. After creation the writer's own name is
				// returned.
				if (this._resourceWriter == null){
					return super.getName();
				}
				return this.getResourceWriter().getName();
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		}

		public void initialize(IEnvironment environment, IPropertyGroup propertyGroup) throws BaseException {
			try{
				this.getResourceWriter().initialize(environment, propertyGroup);
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
			}
		}

		public IResourceWriter newInstance() throws BaseException{
			try{
				return this.getResourceWriter().newInstance();
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		}

		public void close() throws BaseException{
			if (LogFacility.trace) {
				LogFacility.TrcEntry();
			}
			try{
				// Closing goes through getResourceWriter, so a writer that was never used is
				// created first.
				this.getResourceWriter().close();
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
			}
		}
		
		/**
		 * Creates the writer lazily from the element's class attribute and passes it through
		 * ApiBridge.writer. Any Throwable from creation is logged inside, leaving the field null,
		 * so null is returned and the next call retries. The outer handler only sees runtime
		 * failures outside that inner block.
		 */
		IResourceWriter getResourceWriter(){
			try{
				if (this._resourceWriter == null){
					try {
						this._resourceWriter = ApiBridge.writer(this._configuartionElement.createExecutableExtension("class"));
					} catch (Throwable e) {
						if (e instanceof CoreException){
							LogFacility.logErrorMessage(((CoreException)e).getStatus());	
						}else{
							LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
						}
					}
				}
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
			return this._resourceWriter;
		}
		void setConfiguartionElement(IConfigurationElement configuartionElement){
			this._configuartionElement = configuartionElement;
		}		
		/**
		 * Like the other delegates, a writer that could not be created causes a logged
		 * NullPointerException and a null result.
		 */
		public String[] getSupportedConfiguration() {
			try{
				return this.getResourceWriter().getSupportedConfiguration();
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				return null;
			}
		}
		public String[] getConfiguration(String name) {
			try{
				return this.getResourceWriter().getConfiguration();
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				return null;
			}
		}
		public String[] getConfiguration() {
			try{
				return this.getResourceWriter().getConfiguration();
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				return null;
			}
		}
		public void setConfiguration(String[] capabilities) throws BaseException{
			try{
				this.getResourceWriter().setConfiguration(capabilities);
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				
			}
		}
		public void initializeContext(Object[] context) throws BaseException{
			try{
				this.getResourceWriter().initializeContext(context);
			}catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				
			}
		}
	}
}
