/*
 * Keeps one shared, in-memory directory of discovery agents, workspace resource writers and import
 * configurations. It is filled from three Eclipse extension points when the singleton is first
 * requested, and the register and remove methods can change it later. Agents and writers
 * contributed by extensions are held as lazy proxies: they keep the declared metadata and only
 * instantiate the contributed class when a real operation is called. Each category lives in one
 * synchronized map whose keys are rebuilt from namespace URI and local part, and that map also
 * carries list-valued index entries under kind or owner keys. Agents must be registered before
 * writers, and writers before configurations, because a configuration finds its agent and writer
 * by name; an agent still missing at that point is replaced by a placeholder that a later agent
 * registration swaps out.
 */
package com.ibm.adapter.internal;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IDiscoveryAgentMetaData;
import com.ibm.adapter.framework.api.IImportConfiguration;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.adapter.framework.api.registry.IImportRegistry;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.framework.spi.BaseDiscoveryAgent;
import com.ibm.adapter.framework.spi.BaseDiscoveryAgentMetaData;
import com.ibm.adapter.framework.spi.BaseWorkspaceResourceWriter;
import com.ibm.adapter.framework.spi.ImportConfiguration;
import com.ibm.adapter.plugin.LogFacility;
import com.ibm.adapter.plugin.MessageResource;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.env.uri.URI;
import com.ibm.propertygroup.api.IPropertyGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * Implements both the public and the SPI registry interface with one object. Every by-name and
 * by-kind lookup, and every register and remove method, is synchronized on this instance, while
 * the getAll methods lock the individual maps they walk.
 */
public final class ImportRegistry implements IImportRegistry,
		com.ibm.adapter.framework.spi.registry.IImportRegistry,
		ImportRegistryConstants {

	/**
	 * Metadata subclass built by initialize for each contributed agent from the extension's
	 * attributes, so the registry can answer name and kind queries before the agent class is
	 * loaded.
	 */
	public class DiscoveryAgentMetaDataProxy extends
			com.ibm.adapter.framework.spi.BaseDiscoveryAgentMetaData {
		public DiscoveryAgentMetaDataProxy(com.ibm.etools.j2ee.common.QName agentName,
				String displayName, String description,
				com.ibm.etools.j2ee.common.QName importKind, int importType) {
			super(agentName, displayName, description, importKind, importType);
		}

		// Makes setSupportsIteration accessible to the registry.
		public void setSupportsIteration(boolean supportsIteration) {
			super.setSupportsIteration(supportsIteration);
		}
	}

	/**
	 * Stands in for a contributed discovery agent; the real agent is created
	 * from the configuration element when it is first needed.
	 */
	public class DiscoveryAgentProxy extends BaseDiscoveryAgent {

		/**
		 * Extension element whose class attribute names the real agent. It must be set through
		 * setAgentConfiguartionElement before any delegating method runs; otherwise creation fails
		 * inside getDiscoveryAgent, is logged, and the delegate stays null.
		 */
		private IConfigurationElement _agentConfiguartionElement;

		/**
		 * Like the other delegating methods, this creates the real agent on first use and then
		 * forwards the call to it.
		 */
		public void close() throws ImportException {
			getDiscoveryAgent().close();
		}

		/**
		 * Cached real agent. It stays null until the first successful creation and is then reused
		 * for every later call, so all delegation from one proxy goes to a single instance.
		 */
		private IDiscoveryAgent _discoveryAgent;

		/**
		 * Creates the contributed class from the element's class attribute on the first call only.
		 * A failure is logged rather than thrown and leaves the field null, so the next call tries
		 * to create it again.
		 */
		private IDiscoveryAgent getDiscoveryAgent() {
			try {
				if (_discoveryAgent == null) {
					_discoveryAgent = (IDiscoveryAgent) _agentConfiguartionElement
							.createExecutableExtension("class");
				}
			} catch (Exception e) {
				// A CoreException carries an Eclipse status, which is logged as it is; any other
				// exception is logged with its message and stack.
				if (e instanceof CoreException) {
					LogFacility
							.logErrorMessage(((CoreException) e).getStatus());
				} else {
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				}
			}
			return _discoveryAgent;
		}

		public IPropertyGroup getImportParameters() throws ImportException {
			return getDiscoveryAgent().getImportParameters();
		}

		public IPropertyGroup getInitializeProperties() throws ImportException {
			return getDiscoveryAgent().getInitializeProperties();
		}

		/**
		 * Tests the field directly instead of calling getDiscoveryAgent. Reading metadata, as the
		 * registry does during registration and indexing, therefore never instantiates the
		 * contributed class.
		 */
		public IDiscoveryAgentMetaData getMetaData() {
			if (_discoveryAgent == null) {
				return super.getMetaData();
			}
			// Once the real agent exists, its own metadata is returned instead of the values
			// declared in the extension, and the two may differ.
			return getDiscoveryAgent().getMetaData();
		}

		/**
		 * @see com.ibm.adapter.framework.api.IDiscoveryAgent#initialize(com.ibm.adapter.framework.api.IImportEnvironment,
		 *      com.ibm.propertygroup.api.IPropertyGroup)
		 */
		public void initialize(IImportEnvironment environment,
				IPropertyGroup intializeProperties) throws ImportException {
			getDiscoveryAgent().initialize(environment, intializeProperties);
		}

		/**
		 * @see com.ibm.adapter.framework.api.IDiscoveryAgent#initialize(com.ibm.adapter.framework.api.IImportEnvironment,
		 *      com.ibm.propertygroup.api.IPropertyGroup,
		 *      com.ibm.adapter.framework.api.IImportResult)
		 */
		public void initialize(IImportEnvironment environment,
				IPropertyGroup intializeProperties, IImportResult cachedResult)
				throws ImportException {
			getDiscoveryAgent().initialize(environment, intializeProperties,
					cachedResult);
		}

		/**
		 * Checks for a failed creation and returns null in that case, so getDiscoveryAgentByName
		 * can yield null for a contributed agent whose class could not be created.
		 */
		public IDiscoveryAgent newInstance() throws ImportException {
			IDiscoveryAgent discoveryAgent = getDiscoveryAgent();
			if (discoveryAgent != null) {
				return discoveryAgent.newInstance();
			}
			return null;
		}

		/**
		 * @see com.ibm.adapter.framework.api.IDiscoveryAgent#performImport(com.ibm.adapter.framework.api.IImportEnvironment,
		 *      com.ibm.adapter.framework.api.query.IResultNodeSelection,
		 *      com.ibm.propertygroup.api.IPropertyGroup)
		 */
		public IImportResult performImport(IImportEnvironment environment,
				IResultNodeSelection rootNode, IPropertyGroup importParameters)
				throws ImportException {
			return getDiscoveryAgent().performImport(environment, rootNode,
					importParameters);
		}

		/**
		 * Package-private so that only registry code wires in the element. initialize calls it
		 * right after setMetaData and before the proxy is registered.
		 */
		void setAgentConfiguartionElement(
				IConfigurationElement discoveryAgentConfiguartionElement) {
			_agentConfiguartionElement = discoveryAgentConfiguartionElement;
		}

		/*
		 * @see com.ibm.adapter.framework.api.IDiscoveryAgent#getSearchTree()
		 */
		public ISearchTree getSearchTree() throws ImportException {
			return (getDiscoveryAgent().getSearchTree());
		}
	}

	/**
	 * Placeholder for a discovery agent that an import configuration names but
	 * that is not registered yet.
	 */
	protected class NullDiscoveryAgent extends BaseDiscoveryAgent {

		public void close() throws ImportException {
			// Do nothing - will reload once a new agent is registered.		
		}

		public void initialize(IImportEnvironment environment,
				IPropertyGroup intializeProperties) throws ImportException {
			// Do nothing - will reload once a new agent is registered.
		}

		/**
		 * @see com.ibm.adapter.framework.api.IDiscoveryAgent#initialize(com.ibm.adapter.framework.api.IImportEnvironment,
		 *      com.ibm.propertygroup.api.IPropertyGroup,
		 *      com.ibm.adapter.framework.api.IImportResult)
		 */
		public void initialize(IImportEnvironment environment,
				IPropertyGroup intializeProperties, IImportResult cachedResult)
				throws ImportException {
			// Do nothing - will reload once a new agent is registered.		
		}

		/**
		 * Returns this same placeholder rather than a new object, so any copy a caller obtains
		 * still passes the instanceof NullDiscoveryAgent test in registerDiscoveryAgent.
		 */
		public IDiscoveryAgent newInstance() {
			return this;
		}

		/**
		 * This overload takes a single IResultNode instead of a selection. Like every operation on
		 * the placeholder, it does nothing and returns null until a real agent replaces it.
		 */
		public IImportResult performImport(IImportEnvironment environment,
				IResultNode rootNode, IPropertyGroup importParameters)
				throws ImportException {
			return null;
		}

		/*
		 * @see com.ibm.adapter.framework.api.IDiscoveryAgent#getSearchTree()
		 */
		public ISearchTree getSearchTree() throws ImportException {
			return null;
		}

		/**
		 * @see com.ibm.adapter.framework.api.IDiscoveryAgent#performImport(com.ibm.adapter.framework.api.IImportEnvironment,
		 *      com.ibm.adapter.framework.api.query.IResultNodeSelection,
		 *      com.ibm.propertygroup.api.IPropertyGroup)
		 */
		public IImportResult performImport(IImportEnvironment environment,
				IResultNodeSelection rootNode, IPropertyGroup importParameters)
				throws ImportException {
			return null;
		}
	}

	/**
	 * Marker type that registerImportConfiguration and removeImportConfiguration test for. When it
	 * is present they skip the import-kind and import/output pair indexes, because initialize
	 * builds it with a null import kind.
	 */
	protected class NullDiscoveryAgentMetaData extends
			com.ibm.adapter.framework.spi.BaseDiscoveryAgentMetaData {
		public NullDiscoveryAgentMetaData(com.ibm.etools.j2ee.common.QName agentName,
				String displayName, String description,
				com.ibm.etools.j2ee.common.QName importKind, int importType) {
			super(agentName, displayName, description, importKind, importType);
		}
	}

	/**
	 * Stands in for a contributed workspace resource writer; the real writer is
	 * created from the configuration element when it is first needed.
	 */
	public static class WorkspaceResourceWriterProxy extends
			BaseWorkspaceResourceWriter {
		/**
		 * Owning registry, passed in explicitly because this nested class is static; initialize
		 * supplies this.
		 */
		final ImportRegistry registry;

		/**
		 * Cached real writer. It is null until the first successful creation, stays null after a
		 * failed one, and is reused once it exists.
		 */
		private IWorkspaceResourceWriter _workspaceResourceWriter;

		/**
		 * Extension element whose class attribute names the real writer; initialize sets it before
		 * registering the proxy.
		 */
		private IConfigurationElement _workspaceResourceWriterConfiguartionElement;

		/**
		 * The QName values come from the extension attributes. The getters return them for as long
		 * as no real writer has been created.
		 */
		public WorkspaceResourceWriterProxy(ImportRegistry registry,
				com.ibm.etools.j2ee.common.QName name,
				com.ibm.etools.j2ee.common.QName[] acceptedImportKinds,
				com.ibm.etools.j2ee.common.QName outputKind,
				String displayName, String description) {
			super(name, acceptedImportKinds, outputKind, displayName,
					description);
			this.registry = registry;
		}

		/**
		 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#acceptsImportResult(com.ibm.adapter.framework.api.IImportResult)
		 */
		public boolean acceptsImportResult(IImportResult result) {
			// Unlike the getters below, this forwards unconditionally, so the first call creates
			// the real writer.
			return getWorkspaceResourceWriter().acceptsImportResult(result);
		}

		/*
		 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#getAcceptedImportKinds()
		 */
		public com.ibm.etools.j2ee.common.QName[] getAcceptedImportKinds() {
			// Name, output kind and accepted import kinds are read while the writer is being
			// indexed. These getters therefore answer from the declared values while no real
			// writer exists, and they never create one themselves.
			if (_workspaceResourceWriter == null) {
				return super.getAcceptedImportKinds();
			}
			return getWorkspaceResourceWriter().getAcceptedImportKinds();
		}

		/**
		 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#getName()
		 */
		public com.ibm.etools.j2ee.common.QName getName() {
			if (_workspaceResourceWriter == null) {
				return super.getName();
			}
			return getWorkspaceResourceWriter().getName();
		}

		/**
		 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#getOutputKind()
		 */
		public com.ibm.etools.j2ee.common.QName getOutputKind() {
			if (_workspaceResourceWriter == null) {
				return super.getOutputKind();
			}
			return getWorkspaceResourceWriter().getOutputKind();
		}

		/**
		 * Same lazy creation as the agent proxy: the class is instantiated once from the class
		 * attribute, and any failure is logged and returns null, with another try on the next
		 * call.
		 */
		private IWorkspaceResourceWriter getWorkspaceResourceWriter() {
			try {
				if (_workspaceResourceWriter == null) {
					_workspaceResourceWriter = (IWorkspaceResourceWriter) _workspaceResourceWriterConfiguartionElement
							.createExecutableExtension("class");
				}
			} catch (Exception e) {
				if (e instanceof CoreException) {
					LogFacility
							.logErrorMessage(((CoreException) e).getStatus());
				} else {
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				}
			}
			return _workspaceResourceWriter;
		}

		/**
		 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#initialize(com.ibm.adapter.framework.api.IImportEnvironment,
		 *      com.ibm.adapter.framework.api.IImportResult)
		 */
		public IPropertyGroup initialize(IImportEnvironment environment,
				IImportResult importResult) throws ImportException {
			return getWorkspaceResourceWriter().initialize(environment,
					importResult);
		}

		/**
		 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#newInstance()
		 */
		public IWorkspaceResourceWriter newInstance() {
			// Creates the real writer if needed and returns its newInstance.
			// getWorkspaceResourceWriterByName relies on this, so configurations built in
			// initialize hold writers obtained this way, not the proxy itself.
			return getWorkspaceResourceWriter().newInstance();
		}

		void setWorkspaceResourceWriterConfiguartionElement(
				IConfigurationElement workspaceResourceWriterConfiguartionElement) {
			_workspaceResourceWriterConfiguartionElement = workspaceResourceWriterConfiguartionElement;
		}

		/**
		 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#writeToWorkspace(com.ibm.propertygroup.api.IPropertyGroup,
		 *      com.ibm.adapter.framework.api.IImportEnvironment)
		 */
		public URI writeToWorkspace(IPropertyGroup intializeProperties,
				IImportEnvironment environment) throws ImportException {
			return getWorkspaceResourceWriter().writeToWorkspace(
					intializeProperties, environment);
		}
	}

	/**
	 * Gets a handle to a singleton instance of the import registry for the
	 * application. This allows all components running in the same application
	 * to share the same import registry.
	 */
	public static ImportRegistry getRegistry() {
		// The first caller builds the registry, whose constructor reads every extension point;
		// later callers get the same object.
		LogFacility.TrcEntry();
		if (_instance == null) {
			initializeInstance();
		}
		LogFacility.TrcExit();
		return _instance;
	}

	/**
	 * Synchronized and checks the field again, so two callers that both passed the unsynchronized
	 * null test in getRegistry still build only one registry.
	 */
	private static synchronized void initializeInstance() {
		LogFacility.TrcEntry();

		if (_instance == null) {
			_instance = new ImportRegistry();
		}
		LogFacility.TrcExit();
	}

	/**
	 * The singleton instance of the registry.
	 */
	private static ImportRegistry _instance;

	/**
	 * Discovery agents are keyed by agent name, and under each import kind key sits an ArrayList
	 * of the agents that declare that kind. Both key sets share this map, which is why readers
	 * test each value's type.
	 */
	private Map _discoveryAgentRegistry = Collections
			.synchronizedMap(new HashMap());

	/**
	 * Holds four shapes of entry: each configuration under its own name, an ArrayList of
	 * configurations under each agent name and under each writer name, and an ArrayList under a
	 * two-element ArrayList key of import kind followed by output kind.
	 */
	private Map _importConfigurationRegistry = Collections
			.synchronizedMap(new HashMap());

	/**
	 * Maps an import kind to an ArrayList of configurations whose agent has real metadata;
	 * configurations with a placeholder agent are never entered here.
	 */
	private Map _importConfigurationByImportKindRegistry = Collections
			.synchronizedMap(new HashMap());

	/**
	 * Maps a writer output kind to an ArrayList of the configurations whose writer produces that
	 * kind. Placeholder-agent configurations are included.
	 */
	private Map _importConfigurationByOutputKindRegistry = Collections
			.synchronizedMap(new HashMap());

	/**
	 * Writers are keyed by name, with ArrayLists of writers under each output kind and under each
	 * accepted import kind. Output-kind and import-kind lists share one key space, so a QName used
	 * in both roles gathers writers of both roles in a single list.
	 */
	private Map _workspaceWriterRegistry = Collections
			.synchronizedMap(new HashMap());

	/**
	 * Private constructor because this class implements the singleton pattern.
	 */
	private ImportRegistry() {
		// Field initializers run before the constructor body, so the maps above already exist when
		// initialize registers into them.
		initialize();
	}

	/*
	 * @see com.ibm.adapter.framework.api.registry.IImportRegistry#getAllDiscoveryAgents()
	 */
	public IDiscoveryAgent[] getAllDiscoveryAgents() throws ImportException {
		// Flattens every value of the agent map, single agents and import-kind lists alike, into
		// one array in which each agent appears once. The registered objects are returned as they
		// are, so contributed agents come back as proxies, not new instances.
		LogFacility.TrcEntry();

		try {
			// Walking the values of a synchronizedMap must be done while holding that map's own
			// lock, which this block keeps for the whole walk.
			synchronized (_discoveryAgentRegistry) {
				// Using a convenience array list to filter out duplicates
				Collection discoveryAgents = _discoveryAgentRegistry.values();
				// The list keeps agents in the order they are first seen. Each contains call is a
				// linear scan using equals.
				ArrayList uniqueDiscoveryAgents = new ArrayList();
				Iterator i = discoveryAgents.iterator();
				while (i.hasNext()) {
					Object registryEntryValue = i.next();
					// An agent sits under its name key and appears again in its import-kind list;
					// the contains check keeps it only once.
					if (registryEntryValue instanceof IDiscoveryAgent) {
						if (!uniqueDiscoveryAgents
								.contains(registryEntryValue)) {
							uniqueDiscoveryAgents.add(registryEntryValue);
						}
					} else if (registryEntryValue instanceof ArrayList) {
						Iterator j = ((ArrayList) registryEntryValue)
								.iterator();
						while (j.hasNext()) {
							Object arrayElement = j.next();
							if (!uniqueDiscoveryAgents.contains(arrayElement)) {
								uniqueDiscoveryAgents.add(arrayElement);
							}
						}
					}
				}

				LogFacility.TrcExit();
				// For example, agent A with kind K is stored as A under A and as [A] under K, and
				// it yields one element here, not two. With nothing registered, the result is an
				// empty array, not null.
				return (IDiscoveryAgent[]) uniqueDiscoveryAgents
						.toArray(new IDiscoveryAgent[0]);
			}
		} catch (RuntimeException e) {
			// Unlike the by-name and by-kind lookups, a runtime failure here is logged and returns
			// null rather than raising an ImportException.
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			return null;
		}
	}

	/**
	 * @see com.ibm.adapter.framework.api.registry.IImportRegistry#getAllImportConfigurations()
	 */
	public IImportConfiguration[] getAllImportConfigurations()
			throws ImportException {
		// Gathers configurations from all three configuration maps into one array without
		// duplicates. The main map mixes single configurations with lists, while the two kind maps
		// hold only lists.
		LogFacility.TrcEntry();

		try {
			// Using a convenience array list to filter out duplicates
			ArrayList uniqueImportConfigurations = new ArrayList();
			// Each map is locked only while it is being walked, so the three passes together are
			// not a single atomic snapshot.
			synchronized (_importConfigurationRegistry) {
				Collection importConfigurations = _importConfigurationRegistry
						.values();
				Iterator i = importConfigurations.iterator();
				while (i.hasNext()) {
					Object registryEntryValue = i.next();
					if (registryEntryValue instanceof IImportConfiguration) {
						if (!uniqueImportConfigurations
								.contains(registryEntryValue)) {
							uniqueImportConfigurations.add(registryEntryValue);
						}
					} else if (registryEntryValue instanceof ArrayList) {
						Iterator j = ((ArrayList) registryEntryValue)
								.iterator();
						while (j.hasNext()) {
							Object arrayElement = j.next();
							if (!uniqueImportConfigurations
									.contains(arrayElement)) {
								uniqueImportConfigurations.add(arrayElement);
							}
						}
					}
				}
			}

			synchronized (_importConfigurationByImportKindRegistry) {
				Collection importConfigurations = _importConfigurationByImportKindRegistry
						.values();
				Iterator i = importConfigurations.iterator();
				while (i.hasNext()) {
					// The kind maps only ever receive ArrayList values from
					// registerImportConfiguration, so this cast is made without a type test.
					ArrayList registryEntryValue = (ArrayList) i.next();
					Iterator j = registryEntryValue.iterator();
					while (j.hasNext()) {
						Object arrayElement = j.next();
						if (!uniqueImportConfigurations.contains(arrayElement)) {
							uniqueImportConfigurations.add(arrayElement);
						}
					}
				}
			}
			
			synchronized (_importConfigurationByOutputKindRegistry) {
				Collection importConfigurations = _importConfigurationByOutputKindRegistry
						.values();
				Iterator i = importConfigurations.iterator();
				while (i.hasNext()) {
					ArrayList registryEntryValue = (ArrayList) i.next();
					Iterator j = registryEntryValue.iterator();
					while (j.hasNext()) {
						Object arrayElement = j.next();
						if (!uniqueImportConfigurations.contains(arrayElement)) {
							uniqueImportConfigurations.add(arrayElement);
						}
					}
				}
			}			

			LogFacility.TrcExit();
			return (IImportConfiguration[]) uniqueImportConfigurations
					.toArray(new IImportConfiguration[0]);
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();

			return null;
		}
	}

	/**
	 * @see com.ibm.adapter.framework.api.registry.IImportRegistry#getAllWorkspaceResourceWriters()
	 */
	public IWorkspaceResourceWriter[] getAllWorkspaceResourceWriters()
			throws ImportException {
		LogFacility.TrcEntry();
		try {
			synchronized (_workspaceWriterRegistry) {
				// Using a convenience array list to filter out duplicates
				ArrayList uniqueWorkspaceResourceWriters = new ArrayList();
				Collection workspaceResourceWriters = _workspaceWriterRegistry
						.values();
				Iterator i = workspaceResourceWriters.iterator();
				while (i.hasNext()) {
					Object registryEntryValue = i.next();
					if (registryEntryValue instanceof IWorkspaceResourceWriter) {
						if (!uniqueWorkspaceResourceWriters
								.contains(registryEntryValue)) {
							uniqueWorkspaceResourceWriters
									.add(registryEntryValue);
						}
					} else if (registryEntryValue instanceof ArrayList) {
						Iterator j = ((ArrayList) registryEntryValue)
								.iterator();
						while (j.hasNext()) {
							Object arrayElement = j.next();
							if (!uniqueWorkspaceResourceWriters
									.contains(arrayElement)) {
								uniqueWorkspaceResourceWriters
										.add(arrayElement);
							}
						}
					}
				}

				// The array is sized to the list, so toArray fills it in place instead of
				// allocating a second one.
				IWorkspaceResourceWriter[] writers = new IWorkspaceResourceWriter[uniqueWorkspaceResourceWriters
						.size()];
				LogFacility.TrcExit();
				return (IWorkspaceResourceWriter[]) uniqueWorkspaceResourceWriters
						.toArray(writers);
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			return null;
		}
	}

	/*
	 * @see com.ibm.adapter.framework.api.registry.IImportRegistry#getDiscoveryAgentByImportKind(com.ibm.etools.j2ee.common.QName)
	 */
	public synchronized IDiscoveryAgent[] getDiscoveryAgentByImportKind(
			com.ibm.etools.j2ee.common.QName importKind) throws ImportException {
		// Returns the registered agents for the kind as they are, proxies included, not new
		// instances. An unknown kind yields null, not an empty array.
		LogFacility.TrcEntry();

		try {
			// Rejects a null name, or a namespace URI or local part that is blank, before any key
			// is built.
			validateMethodInput(importKind);

			// Registration stored a different key object, so this lookup finds the entry only
			// through the key class's equality on namespace URI and local part.
			QName importKindKey = new QName();
			importKindKey.setNamespaceURI(importKind.getNamespaceURI());
			importKindKey.setLocalPart(importKind.getLocalPart());

			Object list = _discoveryAgentRegistry.get(importKindKey);
			if (list != null) {
				LogFacility.TrcExit();
				// Copies the list into a new array, so changes to the returned array do not reach
				// the index.
				return (IDiscoveryAgent[]) ((ArrayList) list)
						.toArray(new IDiscoveryAgent[0]);
			}
			LogFacility.TrcExit();
			return null;
		} catch (ImportException e) {
			// A validation failure is logged and rethrown unchanged, and any runtime failure is
			// logged and wrapped. The same pattern in every lookup means callers only ever see
			// ImportException.
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/*
	 * @see com.ibm.adapter.framework.api.registry.IImportRegistry#getDiscoveryAgentByName(com.ibm.etools.j2ee.common.QName)
	 */
	public synchronized IDiscoveryAgent getDiscoveryAgentByName(
			com.ibm.etools.j2ee.common.QName agentName) throws ImportException {
		// Unlike the by-kind lookup, this returns newInstance() of the stored agent, so for a
		// contributed agent the real class is created here.
		LogFacility.TrcEntry();

		try {
			validateMethodInput(agentName);
			QName agentNameKey = new QName();
			agentNameKey.setNamespaceURI(agentName.getNamespaceURI());
			agentNameKey.setLocalPart(agentName.getLocalPart());

			Object agent = _discoveryAgentRegistry.get(agentNameKey);

			if (agent != null) {
				LogFacility.TrcExit();
				// A name that is not registered returns null; initialize relies on that null to
				// decide when a placeholder is needed.
				return ((IDiscoveryAgent) agent).newInstance();
			}
			LogFacility.TrcExit();
			return null;
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * @see com.ibm.adapter.framework.api.registry.IImportRegistry#getImportConfiguration(com.ibm.etools.j2ee.common.QName)
	 */
	public synchronized IImportConfiguration getImportConfiguration(
			com.ibm.etools.j2ee.common.QName configurationName) throws ImportException {
		// Returns the stored configuration object itself; only entries kept under a
		// configuration's own name hold IImportConfiguration values.
		LogFacility.TrcEntry();
		try {
			validateMethodInput(configurationName);
			QName configurationNameKey = new QName();
			configurationNameKey.setNamespaceURI(configurationName
					.getNamespaceURI());
			configurationNameKey.setLocalPart(configurationName.getLocalPart());

			Object configuration = _importConfigurationRegistry
					.get(configurationNameKey);

			if (configuration != null) {
				LogFacility.TrcExit();
				return (IImportConfiguration) configuration;
			}
			LogFacility.TrcExit();
			return null;
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * @see com.ibm.adapter.framework.api.registry.IImportRegistry#getImportConfigurationsByKind(com.ibm.etools.j2ee.common.QName,
	 *      com.ibm.etools.j2ee.common.QName)
	 */
	public synchronized IImportConfiguration[] getImportConfigurationsByKind(
			com.ibm.etools.j2ee.common.QName importKind,
			com.ibm.etools.j2ee.common.QName workspaceOutputKind)
			throws ImportException {
		// Validates both kinds and then combines them into the same two-element key that
		// registerImportConfiguration builds.
		LogFacility.TrcEntry();

		try {
			validateMethodInput(importKind);
			validateMethodInput(workspaceOutputKind);

			QName importKindKey = new QName();
			importKindKey.setNamespaceURI(importKind.getNamespaceURI());
			importKindKey.setLocalPart(importKind.getLocalPart());

			QName workspaceOutputKindKey = new QName();
			workspaceOutputKindKey.setNamespaceURI(workspaceOutputKind
					.getNamespaceURI());
			workspaceOutputKindKey.setLocalPart(workspaceOutputKind
					.getLocalPart());

			// ArrayList equality compares elements in order, so the import kind must come first
			// and the output kind second. For example, a configuration registered with kinds K and
			// O is stored under [K, O], and only a lookup that builds [K, O] finds it; [O, K] does
			// not.
			ArrayList importOutputKinds = new ArrayList();
			importOutputKinds.add(importKindKey);
			importOutputKinds.add(workspaceOutputKindKey);

			// Only configurations whose agent had real metadata were ever stored under a pair key,
			// so configurations with a placeholder agent never appear in this result.
			Object list = _importConfigurationRegistry.get(importOutputKinds);
			if (list != null) {
				LogFacility.TrcExit();
				return (IImportConfiguration[]) ((ArrayList) list)
						.toArray(new IImportConfiguration[0]);
			}
			LogFacility.TrcExit();
			return null;
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * @see com.ibm.adapter.framework.api.registry.IImportRegistry#getImportConfigurationsForDiscoveryAgent(com.ibm.etools.j2ee.common.QName)
	 */
	public synchronized IImportConfiguration[] getImportConfigurationsForDiscoveryAgent(
			com.ibm.etools.j2ee.common.QName agentName) throws ImportException {
		// Reads the list kept under the agent name. Placeholder-agent configurations are included
		// because placeholder metadata carries the requested agent name, and
		// registerDiscoveryAgent uses this to find configurations waiting for their agent.
		LogFacility.TrcEntry();
		try {
			validateMethodInput(agentName);

			QName agentNameKey = new QName();
			agentNameKey.setNamespaceURI(agentName.getNamespaceURI());
			agentNameKey.setLocalPart(agentName.getLocalPart());

			Object list = _importConfigurationRegistry.get(agentNameKey);
			if (list != null) {
				LogFacility.TrcExit();
				return (IImportConfiguration[]) ((ArrayList) list)
						.toArray(new IImportConfiguration[0]);
			}
			LogFacility.TrcExit();
			return null;
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * @see com.ibm.adapter.framework.api.registry.IImportRegistry#getImportConfigurationsForImportKind(com.ibm.etools.j2ee.common.QName)
	 */
	public synchronized IImportConfiguration[] getImportConfigurationsForImportKind(
			com.ibm.etools.j2ee.common.QName importKind) throws ImportException {
		LogFacility.TrcEntry();
		try {
			validateMethodInput(importKind);

			QName importKindKey = new QName();
			importKindKey.setNamespaceURI(importKind.getNamespaceURI());
			importKindKey.setLocalPart(importKind.getLocalPart());

			// Only configurations whose agent had real metadata when they were last registered are
			// listed under an import kind.
			Object list = _importConfigurationByImportKindRegistry
					.get(importKindKey);
			if (list != null) {
				LogFacility.TrcExit();
				return (IImportConfiguration[]) ((ArrayList) list)
						.toArray(new IImportConfiguration[0]);
			}
			LogFacility.TrcExit();
			return null;
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * @see com.ibm.adapter.framework.api.registry.IImportRegistry#getImportConfigurationsForOutputKind(com.ibm.etools.j2ee.common.QName)
	 */
	public synchronized IImportConfiguration[] getImportConfigurationsForOutputKind(
			com.ibm.etools.j2ee.common.QName workspaceOutputKind) throws ImportException {
		LogFacility.TrcEntry();
		try {
			validateMethodInput(workspaceOutputKind);

			QName workspaceOutputKindKey = new QName();
			workspaceOutputKindKey.setNamespaceURI(workspaceOutputKind
					.getNamespaceURI());
			workspaceOutputKindKey.setLocalPart(workspaceOutputKind
					.getLocalPart());

			// The list was filled from the writer's output kind at the time each configuration was
			// registered.
			Object list = _importConfigurationByOutputKindRegistry
					.get(workspaceOutputKindKey);
			if (list != null) {
				LogFacility.TrcExit();
				return (IImportConfiguration[]) ((ArrayList) list)
						.toArray(new IImportConfiguration[0]);
			}
			LogFacility.TrcExit();
			return null;
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * @see com.ibm.adapter.framework.api.registry.IImportRegistry#getImportConfigurationsForWorkspaceWriter(com.ibm.etools.j2ee.common.QName)
	 */
	public synchronized IImportConfiguration[] getImportConfigurationsForWorkspaceWriter(
			com.ibm.etools.j2ee.common.QName workspaceResourceWriterName) throws ImportException {
		LogFacility.TrcEntry();
		try {
			validateMethodInput(workspaceResourceWriterName);

			QName workspaceNameKey = new QName();
			workspaceNameKey.setNamespaceURI(workspaceResourceWriterName
					.getNamespaceURI());
			workspaceNameKey.setLocalPart(workspaceResourceWriterName
					.getLocalPart());

			// Reads the list stored under the writer's name in the main configuration map; each
			// configuration is added to it when it is registered.
			Object list = _importConfigurationRegistry.get(workspaceNameKey);
			if (list != null) {
				LogFacility.TrcExit();
				return (IImportConfiguration[]) ((ArrayList) list)
						.toArray(new IImportConfiguration[0]);
			}
			LogFacility.TrcExit();
			return null;
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * @see com.ibm.adapter.framework.api.registry.IImportRegistry#getWorkspaceResourceWriterByImportKind(com.ibm.etools.j2ee.common.QName)
	 */
	public synchronized IWorkspaceResourceWriter[] getWorkspaceResourceWriterByImportKind(
			com.ibm.etools.j2ee.common.QName importKind) throws ImportException {
		LogFacility.TrcEntry();

		try {
			validateMethodInput(importKind);

			QName workspaceImportKindKey = new QName();
			workspaceImportKindKey.setNamespaceURI(importKind.getNamespaceURI());
			workspaceImportKindKey.setLocalPart(importKind.getLocalPart());

			// Because import-kind and output-kind lists share keys in the writer map, this list
			// can also hold writers whose output kind is the same QName.
			ArrayList list = (ArrayList) _workspaceWriterRegistry
					.get(workspaceImportKindKey);
			if (list != null) {
				IWorkspaceResourceWriter[] writers = new IWorkspaceResourceWriter[list
						.size()];
				LogFacility.TrcExit();
				return (IWorkspaceResourceWriter[]) list.toArray(writers);
			}
			LogFacility.TrcExit();
			return null;
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * @see com.ibm.adapter.framework.api.registry.IImportRegistry#getWorkspaceResourceWriterByName(com.ibm.etools.j2ee.common.QName)
	 */
	public synchronized IWorkspaceResourceWriter getWorkspaceResourceWriterByName(
			com.ibm.etools.j2ee.common.QName workspaceResourceWriterName) throws ImportException {
		LogFacility.TrcEntry();

		try {
			validateMethodInput(workspaceResourceWriterName);
			QName workspaceNameKey = new QName();
			workspaceNameKey.setNamespaceURI(workspaceResourceWriterName
					.getNamespaceURI());
			workspaceNameKey.setLocalPart(workspaceResourceWriterName
					.getLocalPart());

			Object writer = _workspaceWriterRegistry.get(workspaceNameKey);

			if (writer != null) {
				LogFacility.TrcExit();
				// Returns newInstance() of the stored writer; for a proxy, this creates the
				// contributed class first.
				return ((IWorkspaceResourceWriter) writer).newInstance();
			}
			LogFacility.TrcExit();
			return null;
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/*
	 * @see com.ibm.adapter.framework.api.registry.IImportRegistry#getWorkspaceResourceWriterByOutputKind(com.ibm.etools.j2ee.common.QName)
	 */
	public synchronized IWorkspaceResourceWriter[] getWorkspaceResourceWriterByOutputKind(
			com.ibm.etools.j2ee.common.QName outputKind) throws ImportException {
		LogFacility.TrcEntry();

		try {
			validateMethodInput(outputKind);

			QName workspaceOutputKindKey = new QName();
			workspaceOutputKindKey.setNamespaceURI(outputKind.getNamespaceURI());
			workspaceOutputKindKey.setLocalPart(outputKind.getLocalPart());

			// Uses the same map and the same key shape as getWorkspaceResourceWriterByImportKind,
			// so for a given QName both methods return the same writers.
			ArrayList list = (ArrayList) _workspaceWriterRegistry
					.get(workspaceOutputKindKey);
			if (list != null) {
				IWorkspaceResourceWriter[] writers = new IWorkspaceResourceWriter[list
						.size()];
				LogFacility.TrcExit();
				return (IWorkspaceResourceWriter[]) list.toArray(writers);
			}
			LogFacility.TrcExit();
			return null;
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Initialize the registry by looking at registered extension points.
	 */
	private void initialize() {
		// Reads the three extension points in a fixed order: agents, then writers, then
		// configurations, which look up the first two by name. Each element is handled in its own
		// try block, so a contribution that fails is logged and skipped without stopping the
		// others.
		LogFacility.TrcEntry();
		// Find any registered Discovery Agents
		IConfigurationElement[] discoveryAgentExtensionPoints = Platform
				.getExtensionRegistry().getConfigurationElementsFor(
						"com.ibm.adapter.framework.DiscoveryAgent");

		String message;
		for (int i = 0; i < discoveryAgentExtensionPoints.length; i++) {
			try {
				IConfigurationElement agent = discoveryAgentExtensionPoints[i];
				// The QName attribute becomes the agent's registry key; it is also used in the
				// trace messages, which are built only when tracing is on.
				String name = agent.getAttribute("QName");
				if (LogFacility.trace) {
					message = "Found extension point Discovery Agent:"
							+ name;
					LogFacility.Trace(message, (short) 10);
				}
				// Any exception thrown while building the QName is caught for this element alone.
				com.ibm.etools.j2ee.common.QName agentQName = QnameHelper.createQName(name);

				String importType = agent
						.getAttribute("ImportType");
				// Maps the ImportType attribute to the constant given to the metadata: META_DATA
				// gives 4, ENDPOINT 0, OPERATION 2, PORT_TYPE 1 and DATA_TYPE 3. A missing or
				// unrecognised value keeps 0, the same as ENDPOINT.
				int importTypeConstant = 0;
				if ("META_DATA".equals(importType)) {
					importTypeConstant = 4;
				} else if ("ENDPOINT"
						.equals(importType)) {
					importTypeConstant = 0;
				} else if ("OPERATION"
						.equals(importType)) {
					importTypeConstant = 2;
				} else if ("PORT_TYPE"
						.equals(importType)) {
					importTypeConstant = 1;
				} else if ("DATA_TYPE"
						.equals(importType)) {
					importTypeConstant = 3;
				}
				// The ImportKind attribute decides which import-kind list the agent joins when
				// registerDiscoveryAgent runs.
				String importKind = agent
						.getAttribute("ImportKind");
				com.ibm.etools.j2ee.common.QName importKindQName = QnameHelper.createQName(importKind);

				String description = agent
						.getAttribute("Description");
				String displayName = agent
						.getAttribute("DisplayName");

				DiscoveryAgentMetaDataProxy metaDataProxy = new DiscoveryAgentMetaDataProxy(
						agentQName, displayName, description, importKindQName,
						importTypeConstant);

				String supportIterations = agent
						.getAttribute("SupportsIteration");
				// Boolean parsing gives true only for the text true in any letter case; a missing
				// attribute (null) or any other text gives false.
				metaDataProxy
						.setSupportsIteration(new Boolean(supportIterations)
								.booleanValue());

				// Metadata and element are set before registration because registerDiscoveryAgent
				// reads the agent name and import kind from getMetaData straight away.
				DiscoveryAgentProxy discoveryAgentProxy = new DiscoveryAgentProxy();
				// Initialize the object before we pass to the registry
				discoveryAgentProxy.setMetaData(metaDataProxy);
				// Set the configuration element so we can use it when we're
				// making an instance.
				discoveryAgentProxy
						.setAgentConfiguartionElement(agent);
				// Register nonetheless
				registerDiscoveryAgent(discoveryAgentProxy);

				if (LogFacility.trace) {
					message = "Loaded extension point Discovery Agent: " + name;
					LogFacility.Trace(message, (short) 10);
				}
			} catch (Exception ex) {
				// Any failure for this element, including a duplicate agent name reported by
				// registerDiscoveryAgent, is logged, and the loop moves on to the next element.
				LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			}
		}

		// Find any registered Workspace Resource Writers
		IConfigurationElement[] workspaceWriterExtensionPoints = Platform
				.getExtensionRegistry().getConfigurationElementsFor(
						"com.ibm.adapter.framework.WorkspaceResourceWriter");
		for (int i = 0; i < workspaceWriterExtensionPoints.length; i++) {
			try {

				IConfigurationElement workspaceResourceWriter = workspaceWriterExtensionPoints[i];
				String name = workspaceResourceWriter
						.getAttribute("QName");
				if (LogFacility.trace) {
					message = "Found extension point Workspace Resource Writer: "
							+ name;
					LogFacility.Trace(message, (short) 10);
				}
				com.ibm.etools.j2ee.common.QName workspaceResourceWriterQName = QnameHelper
						.createQName(name);

				String outputKind = workspaceResourceWriter
						.getAttribute("outputKind");
				com.ibm.etools.j2ee.common.QName outputKindQName = QnameHelper.createQName(outputKind);

				// Each ImportKind child contributes one accepted kind through its kind attribute.
				// A writer with no such children accepts no import kinds and is indexed only by
				// name and output kind.
				IConfigurationElement[] importKinds = workspaceResourceWriter
						.getChildren("ImportKind");
				ArrayList acceptedImportKinds = new ArrayList(
						importKinds.length);
				for (int j = 0; j < importKinds.length; j++) {
					String qName = importKinds[j]
							.getAttribute("kind");
					com.ibm.etools.j2ee.common.QName importKindQName = QnameHelper.createQName(qName);
					acceptedImportKinds.add(importKindQName);
				}

				String description = workspaceResourceWriter
						.getAttribute("Description");
				String displayName = workspaceResourceWriter
						.getAttribute("DisplayName");

				// The accepted kinds are turned into an array for the constructor, and the
				// registry itself is passed to the static proxy.
				WorkspaceResourceWriterProxy workspaceResourceWriterProxy = new WorkspaceResourceWriterProxy(
						this, workspaceResourceWriterQName,
						(com.ibm.etools.j2ee.common.QName[]) acceptedImportKinds
								.toArray(new com.ibm.etools.j2ee.common.QName[0]),
						outputKindQName, displayName, description);
				// Set the configuration element so we can use it when we're
				// making an instance.
				workspaceResourceWriterProxy
						.setWorkspaceResourceWriterConfiguartionElement(workspaceResourceWriter);
				// Register nonetheless
				registerWorkspaceResourceWriter(workspaceResourceWriterProxy);
				if (LogFacility.trace) {
					message = "Loaded extension point Workspace Resource Writer: "
							+ name;
					LogFacility.Trace(message, (short) 10);
				}

			} catch (Exception ex) {
				LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			}
		}
		// Find any registered Import Configurations
		IConfigurationElement[] importConfigurationExtensionPoints = Platform
				.getExtensionRegistry().getConfigurationElementsFor(
						"com.ibm.adapter.framework.ImportConfiguration");
		// By now every contributed agent and writer that registered without error is in the maps,
		// so the name lookups below can find them.
		for (int i = 0; i < importConfigurationExtensionPoints.length; i++) {
			try {
				IConfigurationElement importConfiguration = importConfigurationExtensionPoints[i];
				String configuration = importConfiguration
						.getAttribute("QName");
				if (LogFacility.trace) {
					message = "Found extension point Import Configuration: "
							+ importConfiguration;
					LogFacility.Trace(message, (short) 10);
				}
				com.ibm.etools.j2ee.common.QName configurationQName = QnameHelper
						.createQName(configuration);

				// The DiscoveryAgent and WorkspaceResourceWriter attributes name entries
				// registered by the two loops above.
				String discoveryAgent = importConfiguration
						.getAttribute("DiscoveryAgent");
				com.ibm.etools.j2ee.common.QName discoveryAgentQName = QnameHelper
						.createQName(discoveryAgent);

				String workspaceResourceWriter = importConfiguration
						.getAttribute("WorkspaceResourceWriter");
				com.ibm.etools.j2ee.common.QName workspaceResourceWriterQName = QnameHelper
						.createQName(workspaceResourceWriter);

				String description = importConfiguration
						.getAttribute("Description");
				String displayName = importConfiguration
						.getAttribute("DisplayName");

				// Look up the agent this configuration refers to.
				BaseDiscoveryAgent agent = (BaseDiscoveryAgent) getDiscoveryAgentByName(discoveryAgentQName);
				// The agent lookup returns newInstance() of the proxy, so a referenced agent is
				// instantiated at this point. An unknown name, or an agent whose class could not
				// be created, gives null here.
				if (agent == null) {
					// If we didn't find it, create a dummy place holder until
					// the Agent is registered.
					agent = new NullDiscoveryAgent();
					// Create an associated MetaData Object.
					IDiscoveryAgentMetaData metadata = new NullDiscoveryAgentMetaData(
							discoveryAgentQName, null, null, null, 0);
					// finish the creation of the place holder for now.
					agent.setMetaData(metadata);
				}
				// Also a new instance obtained through the writer proxy; unlike agents, a missing
				// writer gets no placeholder.
				IWorkspaceResourceWriter writer = getWorkspaceResourceWriterByName(workspaceResourceWriterQName);
				// Now that we have the agent in hand, let's create the import
				// configuration
				ImportConfiguration config = new ImportConfiguration();
				// The configuration is completed before registration, which reads its name, agent
				// and writer at once.
				config.setConfigurationName(configurationQName);
				config.setDiscoveryAgent(agent);
				config.setWorkspaceResourceWriter(writer);
				config.setDescription(description);
				config.setDisplayName(displayName);
				// Register it
				registerImportConfiguration(config);
				if (LogFacility.trace) {
					message = "Loaded extension point Import Configuration: "
							+ importConfiguration;
					LogFacility.Trace(message, (short) 10);
				}
			} catch (Exception ex) {
				LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			}
		}
		LogFacility.TrcExit();
	}

	/**
	 * @see com.ibm.adapter.framework.api.registry.IImportRegistry#registerDiscoveryAgent(com.ibm.adapter.framework.api.IDiscoveryAgent)
	 */
	public synchronized void registerDiscoveryAgent(IDiscoveryAgent newAgent)
			throws ImportException {
		// Stores the agent under its name, adds it to its import-kind list, and then upgrades any
		// configuration that still holds a placeholder for that name. A name already present is an
		// error, whereas an agent already in the kind list is skipped without error.
		LogFacility.TrcEntry();

		try {
			// Metadata is read first because both registry keys, agent name and import kind, come
			// from it.
			IDiscoveryAgentMetaData metaData = newAgent.getMetaData();
			if (LogFacility.trace) {
				LogFacility.Trace("Registering a new Discovery Agent",
						(short) 10);
			}
			com.ibm.etools.j2ee.common.QName agentName = metaData.getAgentName();

			QName agentNameKey = new QName();
			agentNameKey.setNamespaceURI(agentName.getNamespaceURI());
			agentNameKey.setLocalPart(agentName.getLocalPart());

			// Duplicate names are refused with an ImportException, so replacing an agent requires
			// removeDiscoveryAgent first.
			if (_discoveryAgentRegistry.containsKey(agentNameKey)) {
				String message = MessageResource
						.instance()
						.getString(
								"MSG_ERROR__DISCOVERY_AGENT__ALREADY_REGISTERED",
								agentName.getCombinedQName());
				Status envStatus = new SimpleStatus(this.getClass().getName(),
						message, 4);
				ImportException e = new ImportException(envStatus);
				LogFacility.logErrorMessage(e.getEclipseStatus());
				throw e;
			}
			_discoveryAgentRegistry.put(agentNameKey, newAgent);

			com.ibm.etools.j2ee.common.QName importKind = metaData.getImportKind();
			QName importKindKey = new QName();
			importKindKey.setNamespaceURI(importKind.getNamespaceURI());
			importKindKey.setLocalPart(importKind.getLocalPart());

			// If we find a discovery agent for a given import kind that
			// is already registered then add this one to the collection,
			// otherwise add a new discoery agent
			if (_discoveryAgentRegistry.containsKey(importKindKey)) {
				// The value under an import-kind key is the ArrayList created in the else branch
				// the first time that kind was seen.
				ArrayList discoveryAgentsForImportKind = (ArrayList) _discoveryAgentRegistry
						.get(importKindKey);
				if (!discoveryAgentsForImportKind.contains(newAgent)) {
					discoveryAgentsForImportKind.add(newAgent);
				}
			} else {
				// The first agent with this kind starts a new list, stored in the same map as the
				// agent names.
				ArrayList discoveryAgentsForImportKind = new ArrayList();
				discoveryAgentsForImportKind.add(newAgent);
				_discoveryAgentRegistry.put(importKindKey,
						discoveryAgentsForImportKind);
			}

			// now that we've got a real agent, let's go through our list of
			// configurations and fix up those that need a real agent.
			IImportConfiguration[] configurations = getImportConfigurationsForDiscoveryAgent(agentName);
			// For example, configuration C named agent A before A existed, so C holds a
			// placeholder named A and is listed under key A but in no import-kind index.
			// Registering A with kind K finds C here, swaps A in, and re-registering C adds it to
			// the K list and the [K, output kind] list. The array is a copy, so re-registering
			// cannot disturb this loop.
			if (configurations != null) {
				for (int i = 0; i < configurations.length; i++) {
					try {
						ImportConfiguration configuration = (ImportConfiguration) configurations[i];
						IDiscoveryAgent agent = configuration
								.getDiscoveryAgent();
						// Only placeholders are replaced, and the registered agent object itself,
						// not a newInstance of it, is put into the configuration.
						if (agent instanceof NullDiscoveryAgent) {
							configuration.setDiscoveryAgent(newAgent);
							registerImportConfiguration(configuration);
						}
					} catch (RuntimeException e) {
						// A configuration that cannot be upgraded is logged and skipped, and the
						// remaining ones are still processed.
						LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					}
				}
			}
			LogFacility.TrcExit();
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * @see com.ibm.adapter.framework.api.registry.IImportRegistry#registerImportConfiguration(com.ibm.adapter.framework.api.IImportConfiguration)
	 */
	public synchronized void registerImportConfiguration(
			IImportConfiguration config) throws ImportException {
		// Enters the configuration under its name and into each index it qualifies for. It always
		// goes under agent name, writer name and output kind, and into the import-kind and pair
		// indexes only when its agent's metadata is real. Registering the same configuration again
		// adds nothing twice, because every list is checked with contains; registerDiscoveryAgent
		// relies on this to re-index an upgraded configuration.
		LogFacility.TrcEntry();
		try {
			if (LogFacility.trace) {
				LogFacility.Trace("Registering a new ImportConfiguration",
						(short) 10);
			}

			QName configurationNameKey = new QName();
			com.ibm.etools.j2ee.common.QName configurationName = config.getName();
			configurationNameKey.setNamespaceURI(configurationName
					.getNamespaceURI());
			configurationNameKey.setLocalPart(configurationName.getLocalPart());

			// The first configuration stored under a name is kept. A later one with the same name
			// does not replace it here, but it is still added to the index lists below.
			if (!_importConfigurationRegistry
					.containsKey(configurationNameKey)) {
				_importConfigurationRegistry.put(configurationNameKey, config);
			}

			/* index by agent name */
			IDiscoveryAgent discoveryAgent = config.getDiscoveryAgent();

			// Agent and writer are read without a null check, so both must be set on the
			// configuration before it is registered; otherwise the call ends in an
			// ImportException.
			IDiscoveryAgentMetaData metaData = discoveryAgent.getMetaData();

			QName agentNameKey = new QName();
			com.ibm.etools.j2ee.common.QName agentName = metaData.getAgentName();
			agentNameKey.setNamespaceURI(agentName.getNamespaceURI());
			agentNameKey.setLocalPart(agentName.getLocalPart());

			// Placeholder metadata carries the requested agent name, so configurations waiting for
			// an agent are listed under that name as well.
			if (_importConfigurationRegistry.containsKey(agentNameKey)) {
				ArrayList importConfigurationsForDiscoveryAgent = (ArrayList) _importConfigurationRegistry
						.get(agentNameKey);
				if (!importConfigurationsForDiscoveryAgent.contains(config)) {
					importConfigurationsForDiscoveryAgent.add(config);
				}
			} else {
				ArrayList importConfigurationsForDiscoveryAgent = new ArrayList();
				importConfigurationsForDiscoveryAgent.add(config);
				_importConfigurationRegistry.put(agentNameKey,
						importConfigurationsForDiscoveryAgent);
			}

			/* index by workspace resource writer name */
			IWorkspaceResourceWriter workspaceResourceWriter = config
					.getWorkspaceResourceWriter();

			QName workspaceResourceWriterNameKey = new QName();
			com.ibm.etools.j2ee.common.QName workspaceResourceWriterName = workspaceResourceWriter
					.getName();
			workspaceResourceWriterNameKey
					.setNamespaceURI(workspaceResourceWriterName
							.getNamespaceURI());
			workspaceResourceWriterNameKey
					.setLocalPart(workspaceResourceWriterName.getLocalPart());

			if (_importConfigurationRegistry
					.containsKey(workspaceResourceWriterNameKey)) {
				ArrayList importConfigurationsForWorkspaceResourceWriter = (ArrayList) _importConfigurationRegistry
						.get(workspaceResourceWriterNameKey);
				if (!importConfigurationsForWorkspaceResourceWriter
						.contains((config))) {
					importConfigurationsForWorkspaceResourceWriter.add(config);
				}
			} else {
				ArrayList importConfigurationsForWorkspaceResourceWriter = new ArrayList();
				importConfigurationsForWorkspaceResourceWriter.add(config);
				_importConfigurationRegistry.put(workspaceResourceWriterNameKey, importConfigurationsForWorkspaceResourceWriter);
			}

			/* index by import kind */
			QName importKindKey = null;
			// Placeholder metadata has a null import kind, so this index and the pair index below
			// are skipped until a real agent is swapped in.
			if (!(metaData instanceof NullDiscoveryAgentMetaData)) {
				com.ibm.etools.j2ee.common.QName importKind = metaData.getImportKind();
				importKindKey = new QName();
				importKindKey.setNamespaceURI(importKind.getNamespaceURI());
				importKindKey.setLocalPart(importKind.getLocalPart());
				if (_importConfigurationByImportKindRegistry
						.containsKey(importKindKey)) {
					ArrayList importConfigurationsForImportKind = (ArrayList) _importConfigurationByImportKindRegistry
							.get(importKindKey);
					if (!importConfigurationsForImportKind.contains(config)) {
						importConfigurationsForImportKind.add(config);
					}
				} else {
					ArrayList importConfigurationsForImportKind = new ArrayList();
					importConfigurationsForImportKind.add(config);
					_importConfigurationByImportKindRegistry.put(
							importKindKey, importConfigurationsForImportKind);
				}
			}

			/* index by output kind */
			QName outputKindKey = new QName();
			// Unlike the import-kind index, this one is filled for every configuration, whether or
			// not its agent is a placeholder.
			com.ibm.etools.j2ee.common.QName outputKind = workspaceResourceWriter
					.getOutputKind();
			outputKindKey.setNamespaceURI(outputKind.getNamespaceURI());
			outputKindKey.setLocalPart(outputKind.getLocalPart());
			if (_importConfigurationByOutputKindRegistry
					.containsKey(outputKindKey)) {
				ArrayList importConfigurationsForOutputKind = (ArrayList) _importConfigurationByOutputKindRegistry
						.get(outputKindKey);
				if (!importConfigurationsForOutputKind.contains(config)) {
					importConfigurationsForOutputKind.add(config);
				}
			} else {
				ArrayList importConfigurationsForOutputKind = new ArrayList();
				importConfigurationsForOutputKind.add(config);
				_importConfigurationByOutputKindRegistry.put(
						outputKindKey, importConfigurationsForOutputKind);
			}

			/* import kind/output kind pair */
			if (!(metaData instanceof NullDiscoveryAgentMetaData)) {
				// importKindKey is non-null here because this block runs under the same condition
				// that set it above.
				ArrayList importOutputKinds = new ArrayList();
				importOutputKinds.add(importKindKey);
				importOutputKinds.add(outputKindKey);
				if (_importConfigurationRegistry
						.containsKey(importOutputKinds)) {
					ArrayList importConfigurationsForImportKindOutputKind = (ArrayList) _importConfigurationRegistry
							.get(importOutputKinds);
					if (!importConfigurationsForImportKindOutputKind
							.contains(config)) {
						importConfigurationsForImportKindOutputKind.add(config);
					}
				} else {
					ArrayList importConfigurationsForImportKindOutputKind = new ArrayList();
					importConfigurationsForImportKindOutputKind.add(config);
					_importConfigurationRegistry.put(importOutputKinds,
							importConfigurationsForImportKindOutputKind);
				}

			}

			LogFacility.TrcExit();
		} catch (RuntimeException e) {
			// Only runtime failures can occur in this method; they are logged and then wrapped in
			// an ImportException.
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * @see com.ibm.adapter.framework.api.registry.IImportRegistry#registerWorkspaceResourceWriter(com.ibm.adapter.framework.api.IWorkspaceResourceWriter)
	 */
	public synchronized void registerWorkspaceResourceWriter(
			IWorkspaceResourceWriter newWorkspaceResourceWriter)
			throws ImportException {
		// Stores the writer under its name and then appends it to the list under its output kind
		// and under each accepted import kind. A duplicate name throws before any index is
		// touched.
		LogFacility.TrcEntry();

		try {
			if (LogFacility.trace) {
				LogFacility.Trace("Registering a new Workspace Resource Writer",
						(short) 10);
			}

			QName workspaceNameKey = new QName();
			com.ibm.etools.j2ee.common.QName workspaceName = newWorkspaceResourceWriter
					.getName();
			workspaceNameKey.setNamespaceURI(workspaceName.getNamespaceURI());
			workspaceNameKey.setLocalPart(workspaceName.getLocalPart());

			// Every index is updated only inside this branch, so a refused duplicate leaves the
			// map unchanged.
			if (!_workspaceWriterRegistry.containsKey(workspaceNameKey)) {
				_workspaceWriterRegistry.put(workspaceNameKey,
						newWorkspaceResourceWriter);

				QName workspaceOutputKindKey = new QName();
				com.ibm.etools.j2ee.common.QName outputKind = newWorkspaceResourceWriter
						.getOutputKind();
				workspaceOutputKindKey.setNamespaceURI(outputKind
						.getNamespaceURI());
				workspaceOutputKindKey.setLocalPart(outputKind.getLocalPart());

				// Lists are created on first use and reused afterwards; contains stops the same
				// writer object from being listed twice.
				if (_workspaceWriterRegistry
						.containsKey(workspaceOutputKindKey)) {
					ArrayList workspaceWritersForOutputKind = (ArrayList) _workspaceWriterRegistry
							.get(workspaceOutputKindKey);
					if (!workspaceWritersForOutputKind
							.contains(newWorkspaceResourceWriter)) {
						workspaceWritersForOutputKind
								.add(newWorkspaceResourceWriter);
					}
				} else {
					ArrayList workspaceWritersForOutputKind = new ArrayList();
					workspaceWritersForOutputKind
							.add(newWorkspaceResourceWriter);
					_workspaceWriterRegistry.put(workspaceOutputKindKey,
							workspaceWritersForOutputKind);
				}

				com.ibm.etools.j2ee.common.QName[] importKinds = newWorkspaceResourceWriter
						.getAcceptedImportKinds();
				// Each accepted kind has its own try block, so a runtime failure on one kind is
				// logged while the remaining kinds are still indexed; the writer stays registered
				// either way.
				for (int i = 0; i < importKinds.length; i++) {
					try {

						com.ibm.etools.j2ee.common.QName importKindQName = importKinds[i];

						QName workspaceImportKindKey = new QName();
						workspaceImportKindKey.setNamespaceURI(importKindQName
								.getNamespaceURI());
						workspaceImportKindKey.setLocalPart(importKindQName
								.getLocalPart());

						if (_workspaceWriterRegistry
								.containsKey(workspaceImportKindKey)) {
							ArrayList workspaceWritersForImportKind = (ArrayList) _workspaceWriterRegistry
									.get(workspaceImportKindKey);
							if (!workspaceWritersForImportKind
									.contains(newWorkspaceResourceWriter)) {
								workspaceWritersForImportKind
										.add(newWorkspaceResourceWriter);
							}
						} else {
							ArrayList workspaceWritersForImportKind = new ArrayList();
							workspaceWritersForImportKind
									.add(newWorkspaceResourceWriter);
							_workspaceWriterRegistry.put(
									workspaceImportKindKey,
									workspaceWritersForImportKind);
						}
					} catch (RuntimeException e) {
						LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					}
				}
			} else {
				// Duplicate names are refused, so replacing a writer requires
				// removeWorkspaceResourceWriter first.
				String message = MessageResource
						.instance()
						.getString(
								"MSG_ERROR__WORKSPACE_RESOURCE_WRITER__ALREADY_REGISTERED",
								workspaceName.getCombinedQName());
				Status envStatus = new SimpleStatus(this.getClass().getName(),
						message, 4);
				ImportException e = new ImportException(envStatus);
				LogFacility.logErrorMessage(e.getEclipseStatus());
				throw e;

			}
			LogFacility.TrcExit();
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/*
	 * @see com.ibm.adapter.framework.api.registry.IImportRegistry#removeDiscoveryAgent(com.ibm.etools.j2ee.common.QName)
	 */
	public synchronized void removeDiscoveryAgent(com.ibm.etools.j2ee.common.QName agentName)
			throws ImportException {
		// Removes the agent's name entry and drops the agent from its import-kind list, deleting
		// that list once it is empty. Import configurations that refer to the agent are left
		// unchanged.
		LogFacility.TrcEntry();

		try {
			if (LogFacility.trace) {
				String message = "Removing Discovery Agent: " + agentName;
				LogFacility.Trace(message, (short) 10);
			}

			QName agentNameKey = new QName();
			agentNameKey.setNamespaceURI(agentName.getNamespaceURI());
			agentNameKey.setLocalPart(agentName.getLocalPart());

			// An unknown name removes nothing and throws nothing.
			if (_discoveryAgentRegistry.containsKey(agentNameKey)) {
				IDiscoveryAgent agent = (IDiscoveryAgent) _discoveryAgentRegistry
						.get(agentNameKey);

				// The import kind comes from the stored agent's metadata at this moment; for a
				// proxy whose real agent already exists, that is the real agent's metadata.
				com.ibm.etools.j2ee.common.QName importKind = agent.getMetaData().getImportKind();
				QName importKindKey = new QName();
				importKindKey.setNamespaceURI(importKind.getNamespaceURI());
				importKindKey.setLocalPart(importKind.getLocalPart());

				ArrayList discoveryAgentsForImportKind = (ArrayList) _discoveryAgentRegistry
						.get(importKindKey);

				// Entries are matched by namespace URI and local part rather than by object
				// equality. The loop breaks right after list.remove, because advancing the
				// iterator after a direct removal would throw ConcurrentModificationException.
				Iterator it = discoveryAgentsForImportKind.iterator();
				while (it.hasNext()) {
					IDiscoveryAgent registeredAgent = (IDiscoveryAgent) it.next();
					com.ibm.etools.j2ee.common.QName registeredAgentName = registeredAgent.getMetaData().getAgentName();
					if (registeredAgentName.getNamespaceURI().equals(
							agentName.getNamespaceURI())) {
						if (registeredAgentName.getLocalPart().equals(
								agentName.getLocalPart())) {
							discoveryAgentsForImportKind.remove(registeredAgent);
							break;
						}
					}
				}
				// Now that we have possibly remove the agent, let's look at the
				// collection to see if there are any agents left
				// for this kind. If not, remove thhe entry for this kind.
				if (discoveryAgentsForImportKind.size() == 0) {
					// An emptied kind list is dropped, so getDiscoveryAgentByImportKind returns
					// null again rather than an empty array.
					_discoveryAgentRegistry.remove(importKindKey);
				}

				_discoveryAgentRegistry.remove(agentNameKey);

				if (LogFacility.trace) {
					String message = "Removed Discovery Agent: " + agentName;
					LogFacility.Trace(message, (short) 10);
				}
			}
			if (LogFacility.trace) {
				String message = "Could not find Discovery Agent: "
						+ agentName + " to remove it.";
				LogFacility.Trace(message, (short) 10);
			}

			LogFacility.TrcExit();
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * @see com.ibm.adapter.framework.api.registry.IImportRegistry#removeImportConfiguration(com.ibm.etools.j2ee.common.QName)
	 */
	public synchronized void removeImportConfiguration(
			com.ibm.etools.j2ee.common.QName configurationName) throws ImportException {
		// Undoes registerImportConfiguration one index at a time: agent-name list, import-kind
		// list, writer-name list, output-kind list and the pair list, deleting each list once it
		// is empty, and finally the name entry. The keys are rebuilt from the agent and writer the
		// configuration holds now, so these must still report the names and kinds they had at
		// registration.
		LogFacility.TrcEntry();

		try {
			if (LogFacility.trace) {
				String message = "Removing Import Configuration: "
						+ configurationName;
				LogFacility.Trace(message, (short) 10);
			}

			QName configurationNameKey = new QName();
			configurationNameKey.setNamespaceURI(configurationName
					.getNamespaceURI());
			configurationNameKey.setLocalPart(configurationName.getLocalPart());

			if (_importConfigurationRegistry.containsKey(configurationNameKey)) {
				IImportConfiguration configuration = (IImportConfiguration) _importConfigurationRegistry
						.get(configurationNameKey);

				// The agent read here decides both the agent-name key and whether the import-kind
				// and pair indexes are touched.
				IDiscoveryAgent discoveryAgent = configuration
						.getDiscoveryAgent();

				IDiscoveryAgentMetaData metaData = discoveryAgent
						.getMetaData();

				QName agentNameKey = new QName();
				com.ibm.etools.j2ee.common.QName agentName = metaData.getAgentName();
				agentNameKey.setNamespaceURI(agentName.getNamespaceURI());
				agentNameKey.setLocalPart(agentName.getLocalPart());

				/* Now update the discovery agent configurations */
				ArrayList importConfigurationsForDiscoveryAgent = (ArrayList) _importConfigurationRegistry
						.get(agentNameKey);

				// Each entry is matched by name, and the loop breaks right after removal so that
				// an iterator over a directly changed list is never advanced.
				Iterator it = importConfigurationsForDiscoveryAgent.iterator();
				while (it.hasNext()) {
					try {
						IImportConfiguration conf = (IImportConfiguration) it
								.next();
						com.ibm.etools.j2ee.common.QName name = conf.getName();
						if (name.getNamespaceURI().equals(
								configurationName.getNamespaceURI())) {
							if (name.getLocalPart().equals(
									configurationName.getLocalPart())) {
								importConfigurationsForDiscoveryAgent
										.remove(conf);
								break;
							}
						}
					} catch (RuntimeException e) {
						LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					}
				}
				// Now that we have possibly remove the agent, let's look at the
				// collection to see if there are any agents left
				// for this kind. If not, remove thhe entry for this kind.
				if (importConfigurationsForDiscoveryAgent.size() == 0) {
					_importConfigurationRegistry.remove(agentNameKey);
				}

				/* Now update the import kind configurations */
				QName importKindKey = null;
				// Configurations whose agent is still a placeholder were never added to this
				// index, so it is only updated when there is a real import kind.
				if (!(metaData instanceof NullDiscoveryAgentMetaData)) {
					com.ibm.etools.j2ee.common.QName importKind = metaData.getImportKind();
					importKindKey = new QName();
					importKindKey.setNamespaceURI(importKind.getNamespaceURI());
					importKindKey.setLocalPart(importKind.getLocalPart());

					ArrayList importConfigurationsForImportKind = (ArrayList) _importConfigurationByImportKindRegistry
							.get(importKindKey);

					it = importConfigurationsForImportKind.iterator();
					while (it.hasNext()) {
						try {
							IImportConfiguration conf = (IImportConfiguration) it
									.next();
							com.ibm.etools.j2ee.common.QName name = conf.getName();
							if (name.getNamespaceURI().equals(
									configurationName.getNamespaceURI())) {
								if (name.getLocalPart().equals(
										configurationName.getLocalPart())) {
									importConfigurationsForImportKind.remove(conf);
									break;
								}
							}
						} catch (RuntimeException e) {
							LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
						}
					}
					// Now that we have possibly remove the agent, let's look at the
					// collection to see if there are any agents left
					// for this kind. If not, remove thhe entry for this kind.
					if (importConfigurationsForImportKind.size() == 0) {
						_importConfigurationByImportKindRegistry
								.remove(importKindKey);
					}
				}

				/*
				 * Now update the workspace resource writer & output kind
				 * configurations
				 */
				IWorkspaceResourceWriter resourceWriter = configuration
						.getWorkspaceResourceWriter();

				QName workspaceResourceWriterNameKey = new QName();
				com.ibm.etools.j2ee.common.QName workspaceResourceWriterName = resourceWriter.getName();
				workspaceResourceWriterNameKey
						.setNamespaceURI(workspaceResourceWriterName
								.getNamespaceURI());
				workspaceResourceWriterNameKey
						.setLocalPart(workspaceResourceWriterName.getLocalPart());

				ArrayList importConfigurationsForWorkspaceResourceWriter = (ArrayList) _importConfigurationRegistry
						.get(workspaceResourceWriterNameKey);

				it = importConfigurationsForWorkspaceResourceWriter.iterator();
				while (it.hasNext()) {
					try {
						IImportConfiguration conf = (IImportConfiguration) it
								.next();
						com.ibm.etools.j2ee.common.QName name = conf.getName();
						if (name.getNamespaceURI().equals(
								configurationName.getNamespaceURI())) {
							if (name.getLocalPart().equals(
									configurationName.getLocalPart())) {
								importConfigurationsForWorkspaceResourceWriter.remove(conf);
								break;
							}
						}
					} catch (RuntimeException e) {
						LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					}
				}
				// Now that we have possibly remove the agent, let's look at the
				// collection to see if there are any agents left
				// for this kind. If not, remove thhe entry for this kind.
				if (importConfigurationsForWorkspaceResourceWriter.size() == 0) {
					_importConfigurationRegistry.remove(workspaceResourceWriterNameKey);
				}

				/* Now update the output kind configurations */
				QName outputKindKey = new QName();
				// The output kind comes from the writer the configuration holds now, and it
				// matches the stored key only if that writer reports the same kind as at
				// registration.
				com.ibm.etools.j2ee.common.QName outputKind = resourceWriter.getOutputKind();
				outputKindKey.setNamespaceURI(outputKind.getNamespaceURI());
				outputKindKey.setLocalPart(outputKind.getLocalPart());

				ArrayList importConfigurationsForOutputKind = (ArrayList) _importConfigurationByOutputKindRegistry
						.get(outputKindKey);

				it = importConfigurationsForOutputKind.iterator();
				while (it.hasNext()) {
					try {
						IImportConfiguration conf = (IImportConfiguration) it
								.next();
						com.ibm.etools.j2ee.common.QName name = conf.getName();
						if (name.getNamespaceURI().equals(
								configurationName.getNamespaceURI())) {
							if (name.getLocalPart().equals(
									configurationName.getLocalPart())) {
								importConfigurationsForOutputKind
										.remove(conf);
								break;
							}
						}
					} catch (RuntimeException e) {
						LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					}
				}
				// Now that we have possibly remove the agent, let's look at the
				// collection to see if there are any agents left
				// for this kind. If not, remove thhe entry for this kind.
				if (importConfigurationsForOutputKind.size() == 0) {
					_importConfigurationByOutputKindRegistry.remove(outputKindKey);
				}

				/*
				 * Now update the ImportKind/OutputKind combination
				 * configurations
				 */
				if (!(metaData instanceof NullDiscoveryAgentMetaData)) {
					// Rebuilds the same ordered [import kind, output kind] key used at
					// registration; importKindKey was set in the block above under the same
					// condition.
					ArrayList importOutputKinds = new ArrayList();
					importOutputKinds.add(importKindKey);
					importOutputKinds.add(outputKindKey);
					ArrayList importConfigurationsForImportKindOutputKind = (ArrayList) _importConfigurationRegistry
							.get(importOutputKinds);

					it = importConfigurationsForImportKindOutputKind.iterator();
					while (it.hasNext()) {
						try {
							IImportConfiguration conf = (IImportConfiguration) it
									.next();
							com.ibm.etools.j2ee.common.QName name = conf.getName();
							if (name.getNamespaceURI().equals(
									configurationName.getNamespaceURI())) {
								if (name.getLocalPart().equals(
										configurationName.getLocalPart())) {
									importConfigurationsForImportKindOutputKind
											.remove(conf);
									break;
								}
							}
						} catch (RuntimeException e) {
							LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
						}
					}
					// Now that we have possibly remove the agent, let's look at the
					// collection to see if there are any agents left
					// for this kind combination. If not, remove the entry for this
					// kind combination.
					if (importConfigurationsForImportKindOutputKind.size() == 0) {
						_importConfigurationRegistry.remove(importOutputKinds);
					}
				}

				// Now we can remove the configuration from the general list
				// since we've taken care of all of it's references
				_importConfigurationRegistry.remove(configurationNameKey);

				if (LogFacility.trace) {
					String message = "Removed Import Configuration: "
							+ configurationName;
					LogFacility.Trace(message, (short) 10);
				}
			}
			if (LogFacility.trace) {
				String message = "Could not find Import Configuration: "
						+ configurationName + " to remove it.";
				LogFacility.Trace(message, (short) 10);
			}

			LogFacility.TrcExit();
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * @see com.ibm.adapter.framework.api.registry.IImportRegistry#removeWorkspaceResourceWriter(com.ibm.etools.j2ee.common.QName)
	 */
	public synchronized void removeWorkspaceResourceWriter(
			com.ibm.etools.j2ee.common.QName workspaceResourceWriterName) throws ImportException {
		// Drops the writer from each accepted import-kind list and from its output-kind list,
		// deleting any list that becomes empty, and then removes its name entry. Configurations
		// that use the writer keep their reference.
		LogFacility.TrcEntry();

		try {
			if (LogFacility.trace) {
				String message = "Removing Workspace Resource Writer: "
						+ workspaceResourceWriterName;
				LogFacility.Trace(message, (short) 10);
			}

			QName workspaceNameKey = new QName();
			workspaceNameKey.setNamespaceURI(workspaceResourceWriterName
					.getNamespaceURI());
			workspaceNameKey.setLocalPart(workspaceResourceWriterName
					.getLocalPart());

			if (_workspaceWriterRegistry.containsKey(workspaceNameKey)) {
				IWorkspaceResourceWriter workspaceResourceWriter = (IWorkspaceResourceWriter) _workspaceWriterRegistry
						.get(workspaceNameKey);

				// Accepted kinds come from the stored writer. For a proxy with no real writer yet,
				// these are the values declared by the extension.
				com.ibm.etools.j2ee.common.QName[] importKinds = workspaceResourceWriter
						.getAcceptedImportKinds();
				// Remove the registered import kinds that this writer services.
				for (int i = 0; i < importKinds.length; i++) {
					com.ibm.etools.j2ee.common.QName importKindQName = importKinds[i];

					QName workspaceImportKindKey = new QName();
					workspaceImportKindKey.setNamespaceURI(importKindQName
							.getNamespaceURI());
					workspaceImportKindKey.setLocalPart(importKindQName
							.getLocalPart());

					ArrayList workspaceWritersForImportKind = (ArrayList) _workspaceWriterRegistry
							.get(workspaceImportKindKey);

					// Import-kind lists are searched by object equality, whereas the output-kind
					// list below is searched by name.
					if (workspaceWritersForImportKind
							.contains(workspaceResourceWriter)) {
						workspaceWritersForImportKind
								.remove(workspaceResourceWriter);
					}
					// Now that we have possibly remove the not writers for this
					// import kind. let's look at the
					// collection to see if there are any agents left
					// for this kind. If not, remove thhe entry for this kind.
					if (workspaceWritersForImportKind.size() == 0) {
						_workspaceWriterRegistry.remove(workspaceImportKindKey);
					}
				}

				QName workspaceOutputKindKey = new QName();
				workspaceOutputKindKey.setNamespaceURI(workspaceResourceWriter
						.getOutputKind().getNamespaceURI());
				workspaceOutputKindKey.setLocalPart(workspaceResourceWriter
						.getOutputKind().getLocalPart());

				ArrayList workspaceWritersForOutputKind = (ArrayList) _workspaceWriterRegistry
						.get(workspaceOutputKindKey);

				// Breaks right after removing, so the iterator is never advanced over a list that
				// was changed directly.
				Iterator it = workspaceWritersForOutputKind.iterator();
				while (it.hasNext()) {
					IWorkspaceResourceWriter writer = (IWorkspaceResourceWriter) it
							.next();
					com.ibm.etools.j2ee.common.QName writerName = writer.getName();
					if (writerName.getNamespaceURI().equals(
							workspaceResourceWriterName.getNamespaceURI())) {
						if (writerName.getLocalPart().equals(
								workspaceResourceWriterName.getLocalPart())) {
							workspaceWritersForOutputKind.remove(writer);
							break;
						}
					}
				}
				// Now that we have possibly remove the agent, let's look at the
				// collection to see if there are any agents left
				// for this kind. If not, remove thhe entry for this kind.
				if (workspaceWritersForOutputKind.size() == 0) {
					_workspaceWriterRegistry.remove(workspaceOutputKindKey);
				}
				_workspaceWriterRegistry.remove(workspaceNameKey);

				if (LogFacility.trace) {
					String message = "Removed Workspace Resource Writer: "
							+ workspaceResourceWriterName;
					LogFacility.Trace(message, (short) 10);
				}
			}
			if (LogFacility.trace) {
				String message = "Could not find Workspace Resource Writer: "
						+ workspaceResourceWriterName + " to remove it.";
				LogFacility.Trace(message, (short) 10);
			}
			LogFacility.TrcExit();
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Precondition check shared by the by-name and by-kind lookups. A null name, or a namespace
	 * URI or local part that is null or only whitespace, raises an ImportException carrying a
	 * message from MessageResource. The register and remove methods do not call it.
	 */
	private void validateMethodInput(com.ibm.etools.j2ee.common.QName qName) throws ImportException {
		Status envStatus;
		if (qName == null) {
			String message = MessageResource
					.instance()
					.getString(
							"MSG_ERROR__INVALID_INPUT__QNAME__NULL");
			envStatus = new SimpleStatus(this.getClass().getName(), message,
					4, new Exception(message));
			throw new ImportException(envStatus);
		}
		// Because of trim(), a value made only of spaces counts as empty.
		String uri = qName.getNamespaceURI();
		if (uri == null || uri.trim().length() == 0) {
			String message = MessageResource
					.instance()
					.getString(
							"MSG_ERROR__INVALID_INPUT__QNAME_NAMESPACE_URI__EMPTY");
			envStatus = new SimpleStatus(this.getClass().getName(), message,
					4, new Exception(message));
			throw new ImportException(envStatus);
		}
		// The same variable is reused to hold the local part for the second check.
		uri = qName.getLocalPart();
		if (uri == null || uri.trim().length() == 0) {
			String message = MessageResource
					.instance()
					.getString(
							"MSG_ERROR__INVALID_INPUT__QNAME_LOCAL_PART__EMPTY");
			envStatus = new SimpleStatus(this.getClass().getName(), message,
					4, new Exception(message));
			throw new ImportException(envStatus);

		}

	}

}
