package com.ibm.adapter.framework.internal;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IDiscoveryAgentMetaData;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportConfiguration;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.classification.Classification;
import com.ibm.adapter.framework.classification.ClassificationHelper;
import com.ibm.adapter.framework.common.QNameHelper;
import com.ibm.adapter.framework.query.IResultNodeSelection;
import com.ibm.adapter.framework.query.ISearchTree;
import com.ibm.adapter.framework.registry.IImportRegistry;
import com.ibm.adapter.framework.spi.BaseDiscoveryAgent;
import com.ibm.adapter.framework.spi.BaseDiscoveryAgentMetaData;
import com.ibm.adapter.framework.spi.BaseWorkspaceResourceWriter;
import com.ibm.adapter.framework.spi.ImportConfiguration;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.equinox.memory.LowMemoryListener;
import org.eclipse.equinox.memory.MemoryManager;

/**
 * Singleton registry filled from three extension points: discovery agents, workspace resource
 * writers and import configurations. Each of its five maps is a synchronized map, but compound
 * steps such as containsKey followed by put are atomic only because the instance methods that do
 * them are themselves synchronized on the registry.
 */
public final class ImportRegistry
implements
IImportRegistry, com.ibm.adapter.framework.spi.registry.IImportRegistry ,
ImportRegistryConstants {
	/**
	 * Metadata built from extension attributes alone. It lets an agent be listed and filtered
	 * without loading the plugin that holds its class. This override makes the protected setter
	 * callable from initialize().
	 */
	public class DiscoveryAgentMetaDataProxy extends BaseDiscoveryAgentMetaData {

		public DiscoveryAgentMetaDataProxy(QName agentName, String displayName, String description, QName importKind,
				int importType) {
			super(agentName, displayName, description, importKind, importType);
		}

		public void setSupportsIteration(boolean supportIterations){
			super.setSupportsIteration(supportIterations);
		}



	}

	public class DiscoveryAgentProxy extends  BaseDiscoveryAgent {
		private IDiscoveryAgent _discoveryAgent;
		private IConfigurationElement _agentConfiguartionElement;


		/* (non-Javadoc)
		 * @see com.ibm.adapter.framework.IDiscoveryAgent#close()
		 */
		public void close() throws BaseException {

			// Entry is traced here, but exit is traced only on the RuntimeException path.
			if (LogFacility.trace) {
				LogFacility.TrcEntry();
			}
			try {
				// This forces the concrete agent to load if it has not been created yet.
				getDiscoveryAgent().close();
			} catch (RuntimeException rex){
				LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);

				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
			}

		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.framework.IDiscoveryAgent#getInitializeProperties()
		 */
		public IPropertyGroup getInitializeProperties() throws BaseException {
			try {
				return getDiscoveryAgent().getInitializeProperties();
			} catch (RuntimeException rex){
				LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);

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
			// While the concrete agent is not loaded, the metadata comes from the extension
			// attributes. Loading it only to read metadata would start the plugin.
			try{
			if(_discoveryAgent==null)
				return super.getMetaData();

			// Once loaded, the concrete agent's own metadata replaces the registration-time proxy
			// metadata.
			return getDiscoveryAgent().getMetaData();
			} catch (RuntimeException rex){
				LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);

				return null;
			}

		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.framework.IDiscoveryAgent#getSearchTree()
		 */
		public ISearchTree getSearchTree()  throws BaseException {
			try{
			return getDiscoveryAgent().getSearchTree();
			} catch (RuntimeException rex){
				LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);

				return null;
			}

		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.framework.IDiscoveryAgent#initialize(com.ibm.adapter.framework.IEnvironment, com.ibm.propertygroup.IPropertyGroup)
		 */
		public void initialize(IEnvironment environment, IPropertyGroup initializeProperties)  throws BaseException{
			try{
				getDiscoveryAgent().initialize(environment, initializeProperties);
				} catch (RuntimeException rex){
					LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);
				}
		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.framework.IDiscoveryAgent#initialize(com.ibm.adapter.framework.IEnvironment, com.ibm.propertygroup.IPropertyGroup, com.ibm.adapter.framework.IImportResult)
		 */
		public void initialize(IEnvironment environment, IPropertyGroup initializeProperties, IImportResult importResult) throws  BaseException{
			try{
			getDiscoveryAgent().initialize(environment, initializeProperties, importResult);
			} catch (RuntimeException rex){
				LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);
			}
		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.framework.IDiscoveryAgent#newInstance()
		 */
		public IDiscoveryAgent newInstance() throws BaseException{
			// The concrete agent is loaded if it was not yet, so each caller of
			// getDiscoveryAgentByName gets a fresh instance from it rather than this shared proxy.
			try {
			IDiscoveryAgent instance =  getDiscoveryAgent();
			// getDiscoveryAgent() returns null when the class could not be created, so a failed
			// load yields null here.
			if (instance==null){
				return null;
			}

			return instance.newInstance();
			} catch (RuntimeException rex){
				LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);
			}

			return null;
		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.framework.IDiscoveryAgent#performImport(com.ibm.adapter.framework.IEnvironment, com.ibm.adapter.framework.query.IResultNodeSelection)
		 */
		public IImportResult performImport(IEnvironment environment, IResultNodeSelection nodeSelection) throws BaseException{
			try{
			return  getDiscoveryAgent().performImport(environment, nodeSelection);
			} catch (RuntimeException rex){
				LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);
			}

			return null;
		}

		/**
		 * Loads the DiscoveryAgent from the configuration element. This includes loading
		 * the plugin where the concrete DiscoveryAgent resides.
		 *
		 * @return concrete IDiscoveryAgent
		 */
		private IDiscoveryAgent getDiscoveryAgent(){
			try {
			if(_discoveryAgent==null){
				_discoveryAgent =  (IDiscoveryAgent)_agentConfiguartionElement.createExecutableExtension("class");
			}
			} catch (Throwable ex) {
				if (ex instanceof CoreException){
					CoreException cE = (CoreException)ex;
					LogFacility.logErrorMessage(cE.getStatus());
				}
				else{
					LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
				}
			}

			// This is null if creation failed. The delegating methods then hit a
			// NullPointerException, which their RuntimeException handlers log before returning
			// null.
			return _discoveryAgent;
		}

		/**
		 * This must be set before any delegating call. Without it, the first load attempt
		 * dereferences null and only logs the error.
		 */
		void setAgentConfiguartionElement(
				IConfigurationElement agentConfiguartionElement) {
			_agentConfiguartionElement = agentConfiguartionElement;
		}


		public Classification[] getClassification() {
			try{
			// As with getMetaData(), the classification set at registration is used while the
			// concrete agent is not loaded.
			if(_discoveryAgent==null)
				return super.getClassification();

			return getDiscoveryAgent().getClassification();
			} catch (RuntimeException rex){
				LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);

				return null;
			}

		}

	}

	public class WorkspaceResourceWriterProxy extends BaseWorkspaceResourceWriter{
		private IWorkspaceResourceWriter _workspaceResourceWriter;

		private IConfigurationElement _workspaceResourceWriterConfiguartionElement;

		/**
		 * @param name
		 * @param acceptedImportKinds
		 * @param outputKind
		 * @param displayName
		 * @param description
		 */
		public WorkspaceResourceWriterProxy(QName name, QName[] acceptedImportKinds, QName outputKind,
				String displayName, String description) {
			super(name, acceptedImportKinds, outputKind,
					displayName, description);

		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.framework.spi.BaseWorkspaceResourceWriter#getClassification()
		 */
		public Classification[] getClassification() {
			// The classification comes from the extension attributes until the writer is loaded,
			// so listing writers does not start their plugins.
			try{
			if(_workspaceResourceWriter==null)
				return super.getClassification();

			return getWorkspaceResourceWriter().getClassification();
			} catch (RuntimeException rex){
				LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);

				return null;
			}

		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.framework.spi.BaseWorkspaceResourceWriter#acceptsImportResult(com.ibm.adapter.framework.IImportResult)
		 */
		public boolean acceptsImportResult(IImportResult importResult)  {
			try{
			// Answering this needs the concrete writer, so the first call here loads the plugin.
			return getWorkspaceResourceWriter().acceptsImportResult(importResult);
			} catch (RuntimeException rex){
				LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);

				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return false;
			}

		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.framework.spi.BaseWorkspaceResourceWriter#getAcceptedImportKinds()
		 */
		public QName[] getAcceptedImportKinds() {

			try{

				// The registry reads this during registration and removal. Keeping it proxy-local
				// before load means that registration does not load the plugin. Once the writer is
				// loaded, the concrete writer's answer is used instead. If it differs from the
				// attributes, the index keys built at registration no longer match it.
				if(_workspaceResourceWriter==null)
					return super.getAcceptedImportKinds();

				return getWorkspaceResourceWriter().getAcceptedImportKinds();
				} catch (RuntimeException rex){
					LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);

					if (LogFacility.trace) {
						LogFacility.TrcExit();
					}
					return null;
				}


		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.framework.spi.BaseWorkspaceResourceWriter#getName()
		 */
		public QName getName() {
			try{

			// The name is the registry key. It comes from the QName attribute until the writer is
			// loaded.
			if(_workspaceResourceWriter==null)
				return super.getName();

			return getWorkspaceResourceWriter().getName();
			} catch (RuntimeException rex){
				LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);

				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}

		}

		public QName getOutputKind() {
			try{

			// The output kind is a key in both the writer map and the output-kind configuration
			// map. Removal reads it again, so it must match what was read at registration.
			if(_workspaceResourceWriter==null)
				return super.getOutputKind();

			return getWorkspaceResourceWriter().getOutputKind();
			} catch (RuntimeException rex){
				LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);

				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}

		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.framework.spi.BaseWorkspaceResourceWriter#initialize(com.ibm.adapter.framework.IEnvironment, com.ibm.adapter.framework.IImportResult)
		 */
		public IPropertyGroup initialize(IEnvironment environment, IImportResult importResult)  throws BaseException  {
			try{
			return (getWorkspaceResourceWriter().initialize(environment, importResult));
			} catch (RuntimeException rex){
				LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);

				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}

		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.framework.spi.BaseWorkspaceResourceWriter#newInstance()
		 */
		public IWorkspaceResourceWriter newInstance() {
			// The concrete writer is loaded if it was not yet, so getWorkspaceResourceWriterByName
			// hands out a fresh writer rather than this shared proxy.
			try {
			return getWorkspaceResourceWriter().newInstance();
			} catch (RuntimeException rex){
				LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);

				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}

		}

		public URI writeToWorkspace(IPropertyGroup writeProperties,
				IEnvironment environment)  throws BaseException{
			try{
			return getWorkspaceResourceWriter().writeToWorkspace(writeProperties, environment);
			} catch (RuntimeException rex){
				LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);

				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}

		}

		/**
		 * Loads the IWorkspaceResourceWriter from the configuration element. This includes loading
		 * the plugin where the concrete IWorkspaceResourceWriter resides.
		 *
		 * @return concrete IWorkspaceResourceWriter
		 */
		private IWorkspaceResourceWriter getWorkspaceResourceWriter(){
			try {
				if(_workspaceResourceWriter==null){
					try {
						_workspaceResourceWriter=  (IWorkspaceResourceWriter)_workspaceResourceWriterConfiguartionElement.createExecutableExtension("class");
					} catch (Throwable ex) {
						if (ex instanceof CoreException){
							CoreException cE = (CoreException)ex;
							LogFacility.logErrorMessage(cE.getStatus());
						}
						else{
							LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
						}
					}
				}
				} catch (RuntimeException rex){
					LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);

					if (LogFacility.trace) {
						LogFacility.TrcExit();
					}
					return null;
				}

			return _workspaceResourceWriter;
		}

		/**
		 * This must be set before any delegating call, or the load attempt fails on a null element
		 * and is only logged.
		 */
		void setWorkspaceResourceWriterConfiguartionElement(
				IConfigurationElement workspaceResourceWriterConfiguartionElement) {
			_workspaceResourceWriterConfiguartionElement = workspaceResourceWriterConfiguartionElement;
		}
	}

	/**
	 * Placeholder for an import configuration whose named agent was not registered when the
	 * configuration was loaded. Every operation does nothing or returns null.
	 * registerDiscoveryAgent later swaps in the real agent and re-registers the configuration.
	 */
	protected class NullDiscoveryAgent extends BaseDiscoveryAgent {

		/* (non-Javadoc)
		 * @see com.ibm.adapter.framework.IDiscoveryAgent#close()
		 */
		public void close()  throws BaseException{

		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.framework.IDiscoveryAgent#getSearchTree()
		 */
		public ISearchTree getSearchTree() throws BaseException{
			return null;
		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.framework.IDiscoveryAgent#initialize(com.ibm.adapter.framework.IEnvironment, com.ibm.propertygroup.IPropertyGroup)
		 */
		public void initialize(IEnvironment environment,
				IPropertyGroup initializeProperties) throws BaseException{

		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.framework.IDiscoveryAgent#initialize(com.ibm.adapter.framework.IEnvironment, com.ibm.propertygroup.IPropertyGroup, com.ibm.adapter.framework.IImportResult)
		 */
		public void initialize(IEnvironment environment,
				IPropertyGroup initializeProperties, IImportResult importResult) throws BaseException {


		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.framework.IDiscoveryAgent#newInstance()
		 */
		public IDiscoveryAgent newInstance() {
			// This returns itself because the placeholder holds no state worth copying.
			return this;
		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.framework.IDiscoveryAgent#performImport(com.ibm.adapter.framework.IEnvironment, com.ibm.adapter.framework.query.IResultNodeSelection)
		 */
		public IImportResult performImport(IEnvironment environment,
				IResultNodeSelection nodeSelection)  throws BaseException{
			return null;
		}

	}

	/**
	 * Marker type. registerImportConfiguration checks for it to keep configurations without a real
	 * agent out of the import-kind indexes, because their import kind is null.
	 */
	protected class NullDiscoveryAgentMetaData extends BaseDiscoveryAgentMetaData {

		/**
		 * @param agentName
		 * @param displayName
		 * @param description
		 * @param importKind
		 * @param importType
		 */
		public NullDiscoveryAgentMetaData(QName agentName,
				String displayName, String description, QName importKind,
				int importType) {
			super(agentName, displayName, description, importKind, importType);
		}

	}

	/**
	 * This is written only inside the synchronized initializeInstance(). It is read without
	 * locking in getRegistry().
	 */
	private static ImportRegistry _instance;

	/**
	 * @return the singleton instance of the ImportRegistry
	 */
	public static ImportRegistry getRegistry()  {
		// The unsynchronized null check keeps the common path free of the class lock.
		// initializeInstance() checks again under the lock, so the constructor runs at most once.
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		// Do the lazy initialization of the registry if necessary
		if(_instance==null){

			initializeInstance();

		}

		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
		return _instance;

	}

	/**
	 * Method to do the initialization of the registry instance in a synchronized fashion.
	 */
	private static synchronized void initializeInstance(){
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		// Just in case this was filled in between the original getRegistry check for null and this call
		if(_instance==null){
			// The constructor reads all extension points and registers everything before _instance
			// is assigned. Registry methods called during that loading go through this instance
			// directly rather than through getRegistry().
			_instance = new ImportRegistry();
		}
		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
	}

	/**
	 * <p>Map where you can put value objects on the QName of a IDiscoveryAgent.</p>
	 */
	private Map _discoveryAgentRegistry = Collections.synchronizedMap(new HashMap());

	/**
	 * <p>Map where you can put value objects on the QName of an IImportConfiguration.</p>
	 */
	private Map _importConfigurationByImportKindRegistry = Collections.synchronizedMap(new HashMap());

	/**
	 * <p>Map where you can put value objects on the QName of an IImportConfiguration.</p>
	 */
	private Map _importConfigurationByOutputKindRegistry = Collections.synchronizedMap(new HashMap());

	/**
	 * <p>Map where you can put value objects on the QName of an IImportConfiguration.</p>
	 */
	private Map _importConfigurationRegistry = Collections.synchronizedMap(new HashMap());

	/**
	 * <p>Map where you can put value objects on the QName of an IWorkspaceResourceWriter.</p>
	 */
	private Map _workspaceWriterRegistry = Collections.synchronizedMap(new HashMap());

	/**
	 * Private constructor to prevent direct instantiation (is a singleton design pattern).
	 * Call the initialize method to trigger the loading of the extension points into the
	 * registry.
	 */
	private ImportRegistry() {
		// Loading happens in the constructor. Any failure for one contribution is logged and
		// skipped, so construction itself does not fail because of bad extension data.
		super();
		initialize();
	}

	/**
	 * Returns all registered IDiscoveryAgents.
	 *
	 * @return array with all registered IDiscoveryAgents
	 * @throws BaseException
	 */
	public IDiscoveryAgent[] getAllDiscoveryAgents() throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try{
		synchronized (_discoveryAgentRegistry){
			Collection discoveryAgents = _discoveryAgentRegistry.values();
			ArrayList uniqueDiscoveryAgents = new ArrayList();
			// Entries are a mix of single agents (keyed by name) and per-import-kind lists. Both
			// are flattened, and contains() removes duplicates. Each agent normally appears at
			// least twice, under its name and in its import-kind list, so it would be listed twice
			// without the check. The cost is quadratic in the number of agents.
			for (Iterator i = discoveryAgents.iterator(); i.hasNext();) {
				Object registryEntryValue = i.next();
				if (registryEntryValue instanceof IDiscoveryAgent){
					if (! uniqueDiscoveryAgents.contains(registryEntryValue)){
						uniqueDiscoveryAgents.add(registryEntryValue);
					}
				}
				else if (registryEntryValue instanceof ArrayList){
					for (Iterator j = ((ArrayList)registryEntryValue).iterator(); j.hasNext();) {
						Object arrayElement = j.next();
						if (! uniqueDiscoveryAgents.contains(arrayElement)){
							uniqueDiscoveryAgents.add(arrayElement);
						}
					}
				}

			}

			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			// The array is never null on success. It is empty when nothing is registered. It is
			// null only when a RuntimeException was caught.
			return (IDiscoveryAgent[]) uniqueDiscoveryAgents.toArray(new IDiscoveryAgent[0]);
		}} catch (RuntimeException rex){
			LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);

			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}

	}

	/**
	 * Returns all registered IImportConfigurations.
	 *
	 * @return array with all registered IImportConfigurations
	 * @throws BaseException
	 */
	public IImportConfiguration[] getAllImportConfigurations() throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try{
			ArrayList uniqueImportConfigurations = new ArrayList();

			synchronized (_importConfigurationRegistry){
				Collection importConfigurations = _importConfigurationRegistry.values();
				for (Iterator i = importConfigurations.iterator(); i.hasNext();) {
					Object registryEntryValue = i.next();
					// A single configuration comes from a name key. Lists come from the agent,
					// writer and import/output-kind keys.
					if (registryEntryValue instanceof IImportConfiguration){
						if (! uniqueImportConfigurations.contains(registryEntryValue)){
							uniqueImportConfigurations.add(registryEntryValue);
						}
					}
					else if (registryEntryValue instanceof ArrayList){
						for (Iterator j = ((ArrayList)registryEntryValue).iterator(); j.hasNext();) {
							Object arrayElement = j.next();
							if (! uniqueImportConfigurations.contains(arrayElement)){
								uniqueImportConfigurations.add(arrayElement);
							}
						}
					}

				}

			}

			synchronized (_importConfigurationByImportKindRegistry){
				Collection importConfigurations = _importConfigurationByImportKindRegistry.values();
				for (Iterator i = importConfigurations.iterator(); i.hasNext();) {
					// Every value in the kind maps is an ArrayList, so the cast is unconditional
					// here.
					ArrayList registryEntryValue = (ArrayList) i.next();
					for (Iterator j = registryEntryValue.iterator(); j.hasNext();) {
						Object arrayElement = j.next();
						if (! uniqueImportConfigurations.contains(arrayElement)){
							uniqueImportConfigurations.add(arrayElement);
						}
					}
				}

			}

			synchronized (_importConfigurationByOutputKindRegistry){
				Collection importConfigurations = _importConfigurationByOutputKindRegistry.values();
				for (Iterator i = importConfigurations.iterator(); i.hasNext();) {
					ArrayList registryEntryValue = (ArrayList) i.next();
					for (Iterator j = registryEntryValue.iterator(); j.hasNext();) {
						Object arrayElement = j.next();
						if (! uniqueImportConfigurations.contains(arrayElement)){
							uniqueImportConfigurations.add(arrayElement);
						}
					}
				}

			}

			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return (IImportConfiguration[]) uniqueImportConfigurations.toArray(new IImportConfiguration[0]);
			} catch (RuntimeException rex){
				LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);

				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}

	}

	/**
	 * Returns all registered IWorkspaceResourceWriters.
	 *
	 * @return array with all registered IWorkspaceResourceWriters
	 * @throws BaseException
	 */
	public IWorkspaceResourceWriter[] getAllWorkspaceResourceWriters() throws BaseException {
		// Only exit is traced here, with no matching entry, so trace entry/exit pairs for this
		// method look unbalanced.
		if (LogFacility.trace) {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
		try{
		synchronized (_workspaceWriterRegistry){
			ArrayList uniqueWorkspaceResourceWriters = new ArrayList();
			// As with agents, each writer appears under its name and in its output-kind and
			// import-kind lists. contains() keeps one copy of each.
			Collection workspaceResourceWriters = _workspaceWriterRegistry.values();
			for (Iterator i = workspaceResourceWriters.iterator(); i.hasNext();) {
				Object registryEntryValue = i.next();
				if (registryEntryValue instanceof IWorkspaceResourceWriter){
					if (! uniqueWorkspaceResourceWriters.contains(registryEntryValue)){
						uniqueWorkspaceResourceWriters.add(registryEntryValue);
					}
				}
				else if (registryEntryValue instanceof ArrayList){
					for (Iterator j = ((ArrayList)registryEntryValue).iterator(); j.hasNext();) {
						Object arrayElement = j.next();
						if (! uniqueWorkspaceResourceWriters.contains(arrayElement)){
							uniqueWorkspaceResourceWriters.add(arrayElement);
						}
					}
				}

			}

			IWorkspaceResourceWriter[] workspaceResourceWriter = new IWorkspaceResourceWriter[uniqueWorkspaceResourceWriters.size()];
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return (IWorkspaceResourceWriter[]) uniqueWorkspaceResourceWriters.toArray(workspaceResourceWriter);
		}} catch (RuntimeException rex){
			LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);

			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}

	}

	/**
	 * Returns all IDiscoveryAgents that produce the same type of IImportResult.
	 *
	 * @param importKind
	 *            <code>QName</code> uniquely defining the output format of the IDiscoveryAgent
	 *
	 * @return all IDiscoveryAgents associated with the specified
	 *         importKind or null if no such agent exists
	 * @throws BaseException
	 *             if invalid parameters were passed in or if some internal error occurs
	 */
	public synchronized IDiscoveryAgent[] getDiscoveryAgentByImportKind(QName importKind) throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		ArrayList list = null;

		try{
		validateMethodInput(importKind);
		// A fresh array is built on every call, so callers cannot change the stored list through
		// it.
		list = (ArrayList) _discoveryAgentRegistry.get(importKind);
		if (list != null) {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return (IDiscoveryAgent[]) list.toArray(new IDiscoveryAgent[0]);
		} else {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}
		} catch (BaseException ie) {
			LogFacility.logErrorMessage(ie.getLocalizedMessage(), ie);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw ie;
		} catch (RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(), re);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(re.getLocalizedMessage(), re);
		}

	}

	/**
	 * Returns the IDiscoveryAgent on the specified QName.
	 *
	 * @param agentName
	 *            <code>QName</code> uniquely identifying the IDiscoveryAgent
	 *
	 * @return null if no IDiscoveryAgent exists with the specified QName
	 * @throws BaseException
	 *             if invalid parameters were passed in or if some internal error occurs
	 */
	public synchronized IDiscoveryAgent getDiscoveryAgentByName(QName agentName) throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		Object discoveryAgent = null;

		try{
		validateMethodInput(agentName);
		 discoveryAgent = _discoveryAgentRegistry.get(agentName);
		if (discoveryAgent != null) {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			// The result is newInstance(), not the registered object. A proxy that has not been
			// loaded loads its concrete agent for it.
			return ((IDiscoveryAgent)discoveryAgent).newInstance();

		} else {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}
		} catch (BaseException ie) {
			LogFacility.logErrorMessage(ie.getLocalizedMessage(), ie);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw ie;
		} catch (RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(), re);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(re.getLocalizedMessage(), re);
		}

	}

	/**
	 * Returns the IImportConfiguration on the specified QName.
	 *
	 * @param configurationName
	 *            <code>QName</code> uniquely identifying the IImportConfiguration
	 *
	 * @return null if no IImportConfiguration exists with the specified QName
	 * @throws BaseException
	 *             if invalid parameters were passed in or if some internal error occurs
	 */
	public synchronized IImportConfiguration getImportConfiguration(QName configurationName) throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		Object config = null;

		try{
		validateMethodInput(configurationName);
		 config =  _importConfigurationRegistry.get(configurationName);
		if (config != null) {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			// Only the first configuration registered under a name is stored under it, so a later
			// duplicate cannot be reached by name.
			return (IImportConfiguration) config;
		} else {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}


		} catch (BaseException ie) {
			LogFacility.logErrorMessage(ie.getLocalizedMessage(), ie);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw ie;
		} catch (RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(), re);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(re.getLocalizedMessage(), re);
		}

	}

	/**
	 * Returns the IImportConfigurations registered for the combination of importKind and
	 * outputKind. The outputKind is the QName representing the type of the metadata the
	 * writer is going to write to the workspace.
	 *
	 * @param importKind
	 *            <code>QName</code> uniquely defining a set of one or more IDiscoveryAgents
	 *            that produce the same import kind
	 * @param outputKind
	 *            <code>QName</code> uniquely defining the metadata type that an import
	 *            configuration uses to write to the workspace
	 *
	 * @return null if no IImportConfiguration was found that produces the specified combination
	 *         of importKind and outputKind
	 * @throws BaseException
	 *             if invalid parameters were passed in or if some internal error occurs
	 */
	public synchronized IImportConfiguration[] getImportConfigurationsByKind(QName importKind, QName outputKind) throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		ArrayList list = null;

		try{
		validateMethodInput(importKind);
		validateMethodInput(outputKind);

		// Build combined key
		ArrayList importOutputKinds = new ArrayList();
		importOutputKinds.add(importKind);
		importOutputKinds.add(outputKind);

		// A configuration whose agent is a NullDiscoveryAgent is never indexed under this combined
		// key.
		list = (ArrayList) _importConfigurationRegistry.get(importOutputKinds);
		if (list != null) {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return (IImportConfiguration[]) list.toArray(new IImportConfiguration[0]);
		} else {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}


		} catch (BaseException ie) {
			LogFacility.logErrorMessage(ie.getLocalizedMessage(), ie);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw ie;
		} catch (RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(), re);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(re.getLocalizedMessage(), re);
		}

	}

	/**
	 * Returns the import configurations registered for the specified agentName.
	 *
	 * @param agentName
	 *            <code>QName</code> uniquely identifying the discovery agent
	 *
	 * @return null if no import configuration exists for the specified agentName
	 * @throws BaseException
	 *         if invalid parameters were passed in or if some internal error occurs
	 */
	public synchronized IImportConfiguration[] getImportConfigurationsForDiscoveryAgent(QName agentName) throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		ArrayList list = null;

		try{
		validateMethodInput(agentName);
		// This shares the name-keyed configuration map. The value is a list only when the QName is
		// an agent name or a writer name. A configuration name here fails the cast.
		list = (ArrayList) _importConfigurationRegistry.get(agentName);
		if (list != null) {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return (IImportConfiguration[]) list.toArray(new IImportConfiguration[0]);
		} else {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}




		} catch (BaseException ie) {
			LogFacility.logErrorMessage(ie.getLocalizedMessage(), ie);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw ie;
		} catch (RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(), re);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(re.getLocalizedMessage(), re);
		}

	}

	/**
	 * Returns the import configurations that produce the same kind of IImportResult.
	 *
	 * @param importKind
	 *            QName uniquely defining the output format of the IImportConfiguration
	 * @return IImportConfiguration[] each element in the array is of type IImportConfiguration
	 *         or null if no such IImportConfiguration exists
	 * @throws BaseException
	 *             if invalid parameters were passed in or if some internal error occurs
	 */
	public synchronized IImportConfiguration[] getImportConfigurationsForImportKind(
			QName importKind) throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		ArrayList list = null;
		try {
			validateMethodInput(importKind);
			list = (ArrayList) _importConfigurationByImportKindRegistry.get(importKind);
			// Absence returns null, not an empty array.
			if (list == null) {
				return null;
			}
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return (IImportConfiguration[]) list
					.toArray(new IImportConfiguration[0]);
		} catch (BaseException ie) {
			LogFacility.logErrorMessage(ie.getLocalizedMessage(), ie);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw ie;
		} catch (RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(), re);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(re.getLocalizedMessage(), re);
		}
	}

	/**
	 * Returns the import configurations that produce the same kind of metadata.
	 *
	 * @param outputKind
	 *            QName uniquely defining the metadata kind that this IImportConfiguration
	 *            produces
	 * @return IImportConfiguration[] list of IImportConfiguration instances that have the
	 *         specified outputKind or null if no such configuration exists.
	 * @throws BaseException
	 *             if invalid parameters were passed in or if some internal error occurs
	 */
	public synchronized IImportConfiguration[] getImportConfigurationsForOutputKind(
			QName outputKind) throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		ArrayList list = null;

		try{
		validateMethodInput(outputKind);
		list = (ArrayList) _importConfigurationByOutputKindRegistry.get(outputKind);
		if (list != null) {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return (IImportConfiguration[]) list.toArray(new IImportConfiguration[0]);
		} else {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}



		} catch (BaseException ie) {
			LogFacility.logErrorMessage(ie.getLocalizedMessage(), ie);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw ie;
		} catch (RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(), re);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(re.getLocalizedMessage(), re);
		}

	}

	/**
	 * Returns the configurations containing a specific WorkspaceResourceWriter.
	 *
	 * @param writerName
	 *            QName uniquely identifying the writer
	 *
	 * @return an array of IImportConfiguration instances corresponding to the input QName or null
	 *         if none is found
	 * @throws BaseException
	 *             if invalid parameters were passed in or if some internal error occurs
	 */
	public synchronized IImportConfiguration[] getImportConfigurationsForWorkspaceWriter(
			QName writerName) throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		ArrayList list = null;


		try{
			validateMethodInput(writerName);
			// Writer names are keys in the same map as configuration and agent names. A writer
			// QName equal to an agent QName would mix both sets of configurations into one list.
			list = (ArrayList) _importConfigurationRegistry.get(writerName);
			if (list != null) {
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return (IImportConfiguration[]) list.toArray(new IImportConfiguration[0]);
			} else {
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}





		} catch (BaseException ie) {
			LogFacility.logErrorMessage(ie.getLocalizedMessage(), ie);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw ie;
		} catch (RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(), re);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(re.getLocalizedMessage(), re);
		}

	}

	/**
	 * Returns the IWorkspaceResourceWriters that can accept import results of the specified
	 * importKind.
	 *
	 * @param importKind
	 *            <code>QName</code> uniquely defining the output format of the IDiscoveryAgent
	 *
	 * @return IWorkspaceResourceWriter[] an array of IWorkspaceResourceWriter instances or
	 *         null if no such instance could be found
	 * @throws BaseException
	 *             if invalid parameters were passed in or if some internal error occurs
	 */
	public synchronized IWorkspaceResourceWriter[] getWorkspaceResourceWriterByImportKind(
			QName importKind) throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		ArrayList list = null;

		try{
		validateMethodInput(importKind);
		// Writers are listed here under each of their accepted import kinds. An import kind that
		// is also some writer's output kind shares the same list.
		list = (ArrayList) _workspaceWriterRegistry.get(importKind);
		if (list != null) {
			IWorkspaceResourceWriter[] writers = new IWorkspaceResourceWriter[list.size()];
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return (IWorkspaceResourceWriter[]) list.toArray(writers);
		} else {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}

		} catch (BaseException ie) {
			LogFacility.logErrorMessage(ie.getLocalizedMessage(), ie);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw ie;
		}catch (RuntimeException re) {
		LogFacility.logErrorMessage(re.getLocalizedMessage(), re);
		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
		throw BaseException.createException(re.getLocalizedMessage(), re);
	}
	}

	/**
	 * Returns the IWorkspaceResourceWriter on the specified QName.
	 *
	 * @param workspaceResourceWriterName
	 *            <code>QName</code> uniquely identifying the IWorkspaceResourceWriter
	 *
	 * @return null if no IWorkspaceResourceWriter exists with the specified QName
	 * @throws BaseException
	 *             if invalid parameters were passed in or if some internal error occurs
	 */
	public synchronized IWorkspaceResourceWriter getWorkspaceResourceWriterByName(
			QName workspaceResourceWriterName) throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		Object writer = null;


		try{

		validateMethodInput(workspaceResourceWriterName);

		writer=  _workspaceWriterRegistry.get(workspaceResourceWriterName);
		if (writer != null) {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			// As with agents, the result is newInstance(), a fresh writer from the concrete one,
			// which the proxy loads if it was not yet loaded.
			return ((IWorkspaceResourceWriter)writer).newInstance();
		} else {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}


		} catch (BaseException ie) {
			LogFacility.logErrorMessage(ie.getLocalizedMessage(), ie);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw ie;
		}catch (RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(), re);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(re.getLocalizedMessage(), re);
		}

	}

	/**
	 * Returns the IWorkspaceResourceWriters that produce metadata of the specified outputKind.
	 *
	 * @param outputKind
	 *            <code>QName</code> uniquely defining the metadata kind written by the writer
	 *
	 * @return IWorkspaceResourceWriter[] an array of IWorkspaceResourceWriter instances or
	 *         null if no such instance could be found
	 * @throws BaseException
	 *             if invalid parameters were passed in or if some internal error occurs
	 */
	public synchronized IWorkspaceResourceWriter[] getWorkspaceResourceWriterByOutputKind(
			QName outputKind) throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		ArrayList list = null;

		try{
		validateMethodInput(outputKind);
		// This reads the same map and lists as getWorkspaceResourceWriterByImportKind, so the two
		// can return the same writers for a QName used as both kinds.
		list = (ArrayList) _workspaceWriterRegistry.get(outputKind);
		if (list != null) {

			IWorkspaceResourceWriter[] writers = new IWorkspaceResourceWriter[list.size()];
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return (IWorkspaceResourceWriter[]) list.toArray(writers);
		} else {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}

		} catch (BaseException ie) {
			LogFacility.logErrorMessage(ie.getLocalizedMessage(), ie);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw ie;
		}catch (RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(), re);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(re.getLocalizedMessage(), re);
		}
	}

	/**
	 * Register a new discovery agent.
	 *
	 * @param newAgent
	 *            IDiscoveryAgent
	 *
	 * @throws BaseException
	 */
	public synchronized void registerDiscoveryAgent(IDiscoveryAgent newAgent) throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			// The metadata is read once at registration. The name and import kind used as keys
			// here must still match at removal time, or removeDiscoveryAgent cannot find the
			// import-kind list.
			IDiscoveryAgentMetaData metaData = newAgent.getMetaData();


			if (LogFacility.trace) {
				LogFacility.Trace("Registering a new Discovery Agent", (short) 10);
			}

			// Update the Map of Discovery Agents
			QName agentName = metaData.getAgentName();
			if(_discoveryAgentRegistry.containsKey(agentName)){
				// Need to log a message
				String message = MessageResource.bind(MessageResource.MSG_ERROR__DISCOVERY_AGENT__ALREADY_REGISTERED, agentName.toString());
				BaseException runtimeException = BaseException.createException(message, null);
				LogFacility.logErrorMessage(runtimeException.getStatus());
				throw runtimeException;
			}
			// Only one agent may be registered per name
			_discoveryAgentRegistry.put(agentName, newAgent);

			// Update the optimization Map of Discovery Agents by Import Kind
			QName importKind = metaData.getImportKind();
			// A null import kind becomes a key of its own. HashMap accepts null, so every agent
			// without a kind shares one list.
			if(_discoveryAgentRegistry.containsKey(importKind)){
				ArrayList discoveryAgentsForImportKind = (ArrayList) _discoveryAgentRegistry.get(importKind);
				if (!discoveryAgentsForImportKind.contains(newAgent)){
					discoveryAgentsForImportKind.add(newAgent);
				}
			}else{
				ArrayList discoveryAgentsForImportKind = new ArrayList();
				discoveryAgentsForImportKind.add(newAgent);
				_discoveryAgentRegistry.put(importKind, discoveryAgentsForImportKind);
			}

			// Check if there are any null agents already registered for which this might apply
			IImportConfiguration[] configurations = getImportConfigurationsForDiscoveryAgent(agentName);
			if (configurations != null){
				for (int i=0; i<configurations.length;i++){
					try{
						// The cast assumes the concrete ImportConfiguration that initialize()
						// creates. Any other implementation throws ClassCastException, which is
						// logged, and the loop goes on with the next configuration.
						ImportConfiguration configuration = (ImportConfiguration) configurations[i];
						IDiscoveryAgent agent = configuration.getDiscoveryAgent();
						// Configurations that already hold a real agent are left alone, so
						// registering a second agent under another name never rebinds them.
						if (agent instanceof NullDiscoveryAgent){
							// Set in the new one
							configuration.setDiscoveryAgent(newAgent);
							// register the 'new' configuration
							registerImportConfiguration(configuration);
						}
					}
					catch(RuntimeException rex){
						LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);


					}

				}

			}

			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		} catch (BaseException ie) {
			LogFacility.logErrorMessage(ie.getLocalizedMessage(), ie);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw ie;
		} catch (RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(), re);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(re.getLocalizedMessage(), re);
		}

	}

	/**
	 * Register a new import configuration.
	 *
	 * @param newConfiguration
	 *            IImportConfiguration
	 *
	 * @throws BaseException
	 */
	public synchronized void registerImportConfiguration(IImportConfiguration newConfiguration) throws BaseException {

		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try{

		// Get the name of the configuration
		QName configurationName = newConfiguration.getName();

		if (LogFacility.trace) {
			LogFacility.Trace("Registering a new ImportConfiguration: " + configurationName, (short) 10);
		}

		// Only the first configuration registered under a name is kept
		if(!_importConfigurationRegistry.containsKey(configurationName)){
			_importConfigurationRegistry.put(configurationName, newConfiguration);
		}

		// Map the ImportConfiguration to its DiscoveryAgent
		IDiscoveryAgent discoveryAgent = newConfiguration.getDiscoveryAgent();
		// A configuration without an agent or writer fails with a NullPointerException, which is
		// reported as a BaseException. The name entry may already have been stored by then.
		IDiscoveryAgentMetaData metaData = discoveryAgent.getMetaData();

		QName agentName = metaData.getAgentName();
		// The agent name shares the configuration map with configuration names. If an agent name
		// equals a configuration name, the value there is a single configuration rather than a
		// list, and the cast fails.
		if(_importConfigurationRegistry.containsKey(agentName)){
			ArrayList importConfigurationsForDiscoveryAgent = (ArrayList) _importConfigurationRegistry.get(agentName);
			if (!importConfigurationsForDiscoveryAgent.contains(newConfiguration)){
				importConfigurationsForDiscoveryAgent.add(newConfiguration);
			}
		}else{
			ArrayList importConfigurationsForDiscoveryAgent = new ArrayList();
			importConfigurationsForDiscoveryAgent.add(newConfiguration);
			_importConfigurationRegistry.put(agentName, importConfigurationsForDiscoveryAgent);

		}

		// Map the ImportConfiguration by its WorkspaceResourceWriters
		IWorkspaceResourceWriter workspaceResourceWriter = newConfiguration.getWorkspaceResourceWriter();
		QName workspaceResourceWriterName = workspaceResourceWriter.getName();

		if(_importConfigurationRegistry.containsKey(workspaceResourceWriterName)){
			ArrayList importConfigurationsForWorkspaceResourceWriter = (ArrayList) _importConfigurationRegistry.get(workspaceResourceWriterName);
			if (!importConfigurationsForWorkspaceResourceWriter.contains(newConfiguration)){
				importConfigurationsForWorkspaceResourceWriter.add(newConfiguration);
			}
		}else{
			ArrayList importConfigurationsForWorkspaceResourceWriter = new ArrayList();
			importConfigurationsForWorkspaceResourceWriter.add(newConfiguration);
			_importConfigurationRegistry.put(workspaceResourceWriterName, importConfigurationsForWorkspaceResourceWriter);
		}

		// Filter out import configurations where the import kind is excluded (e.g. null discovery agents)
		// Update the Import Configuration Registry by Import Kind
		QName importKind = metaData.getImportKind();
		// Placeholder metadata has a null import kind. Indexing it would put unrelated
		// configurations under a null key, so they are skipped until a real agent replaces the
		// placeholder.
		if (!(metaData instanceof NullDiscoveryAgentMetaData)){
			if(_importConfigurationByImportKindRegistry.containsKey(importKind)){
				ArrayList importConfigurationsForImportKind = (ArrayList) _importConfigurationByImportKindRegistry.get(importKind);
				if (!importConfigurationsForImportKind.contains(newConfiguration)){
					importConfigurationsForImportKind.add(newConfiguration);
				}
			}else{
				ArrayList importConfigurationsForImportKind = new ArrayList();
				importConfigurationsForImportKind.add(newConfiguration);
				_importConfigurationByImportKindRegistry.put(importKind, importConfigurationsForImportKind);
			}
		}

		// Update the Import Configuration Registry by Output Kind
		QName outputKind = workspaceResourceWriter.getOutputKind();
		// Output kinds are indexed even for placeholder configurations.
		// getImportConfigurationsForOutputKind can therefore return configurations whose agent
		// does nothing.
		if(_importConfigurationByOutputKindRegistry.containsKey(outputKind)){
			ArrayList importConfigurationsForOutputKind = (ArrayList) _importConfigurationByOutputKindRegistry.get(outputKind);
			if (!importConfigurationsForOutputKind.contains(newConfiguration)){
				importConfigurationsForOutputKind.add(newConfiguration);
			}
		}else{
			ArrayList importConfigurationsForOutputKind = new ArrayList();
			importConfigurationsForOutputKind.add(newConfiguration);
			_importConfigurationByOutputKindRegistry.put(outputKind, importConfigurationsForOutputKind);
		}

		// Update the Import Configuration Registry by Import Kind and Output Kind
		if (!(metaData instanceof NullDiscoveryAgentMetaData)){
			// Build combined key for import/output kind lookup
			ArrayList importOutputKinds = new ArrayList();
			importOutputKinds.add(importKind);
			importOutputKinds.add(outputKind);

			if(_importConfigurationRegistry.containsKey(importOutputKinds)){
				ArrayList importConfigurationsForImportKindOutputKind = (ArrayList) _importConfigurationRegistry.get(importOutputKinds);
				if (!importConfigurationsForImportKindOutputKind.contains(newConfiguration)){
					importConfigurationsForImportKindOutputKind.add(newConfiguration);
				}
			}else{
				ArrayList importConfigurationsForImportKindOutputKind = new ArrayList();
				importConfigurationsForImportKindOutputKind.add(newConfiguration);
				_importConfigurationRegistry.put(importOutputKinds, importConfigurationsForImportKindOutputKind);
			}
		}

		if (LogFacility.trace) {
			LogFacility.Trace("Finished registering ImportConfiguration: " + configurationName, (short) 10);
		}

		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
		} catch (RuntimeException re) {
			if (LogFacility.trace) {
				LogFacility.Trace("Error registering a new ImportConfiguration: ", (short) 10);
			}
			LogFacility.logErrorMessage(re.getLocalizedMessage(), re);

			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(re.getLocalizedMessage(), re);
		}

	}

	/**
	 * Register a new workspace resource writer.
	 *
	 * @param newWorkspaceResourceWriter
	 *            IWorkspaceResourceWriter
	 *
	 * @throws BaseException
	 */
	public synchronized void registerWorkspaceResourceWriter(
			IWorkspaceResourceWriter newWorkspaceResourceWriter) throws BaseException {

		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {

			if (LogFacility.trace) {
				LogFacility.Trace("Registering a new Workspace Resource Writer", (short) 10);
			}

			// A writer name may only be registered once
			QName workspaceName = newWorkspaceResourceWriter.getName();
			if(!_workspaceWriterRegistry.containsKey(workspaceName)){
				_workspaceWriterRegistry.put(workspaceName, newWorkspaceResourceWriter);

				QName outputKind = newWorkspaceResourceWriter.getOutputKind();

				// Optimization 1 - map by output Kind
				if(_workspaceWriterRegistry.containsKey(outputKind)){
					ArrayList workspaceWritersForOutputKind = (ArrayList) _workspaceWriterRegistry.get(outputKind);
					if (!workspaceWritersForOutputKind.contains(newWorkspaceResourceWriter)){
						workspaceWritersForOutputKind.add(newWorkspaceResourceWriter);
					}
				}else{
					ArrayList workspaceWritersForOutputKind = new ArrayList();
					workspaceWritersForOutputKind.add(newWorkspaceResourceWriter);
					_workspaceWriterRegistry.put(outputKind, workspaceWritersForOutputKind);
				}

				// Optimization 2 - map by import Kind
				QName[] importKinds = newWorkspaceResourceWriter.getAcceptedImportKinds();
				// A failure for one accepted import kind is logged and the remaining kinds are
				// still indexed. The writer then stays registered with only part of its
				// import-kind entries.
				for (int i=0; i<importKinds.length;i++){
					try{
						QName importKindQName = importKinds[i];
						// A null entry in the accepted import kinds becomes a shared null key in
						// the writer map.
						if(_workspaceWriterRegistry.containsKey(importKindQName)){
							ArrayList workspaceWritersForImportKind = (ArrayList) _workspaceWriterRegistry.get(importKindQName);
							if (!workspaceWritersForImportKind.contains(newWorkspaceResourceWriter)){
								workspaceWritersForImportKind.add(newWorkspaceResourceWriter);
							}
						}else{
							ArrayList workspaceWritersForImportKind = new ArrayList();
							workspaceWritersForImportKind.add(newWorkspaceResourceWriter);
							_workspaceWriterRegistry.put(importKindQName, workspaceWritersForImportKind);
						}
					}
					catch(RuntimeException rex){
						LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);


					}

				}
			}
			else{
				// Need to log a message
				String message = MessageResource.bind(MessageResource.MSG_ERROR__WORKSPACE_RESOURCE_WRITER__ALREADY_REGISTERED, workspaceName.toString());
				BaseException runtimeException = BaseException.createException(message, null);
				LogFacility.logErrorMessage(runtimeException.getStatus());
				throw runtimeException;
			}

			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		} catch (BaseException ie) {
			LogFacility.logErrorMessage(ie.getLocalizedMessage(), ie);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw ie;
		} catch (RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(), re);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(re.getLocalizedMessage(), re);
		}

	}

	/**
	 * Remove discovery agent from the registry.
	 *
	 * @param agentName
	 *            identifier
	 *
	 * @throws BaseException
	 */
	public synchronized void removeDiscoveryAgent(QName agentName) throws BaseException {

		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		// Remove this discovery agent from all appropriate discovery agent registry collection

		try{
		Iterator i;

		if (LogFacility.trace) {
			LogFacility.Trace("Removing Discovery Agent: " + agentName, (short) 10);
		}

		if(_discoveryAgentRegistry.containsKey(agentName)){
			// Working copy
			IDiscoveryAgent agent = (IDiscoveryAgent)_discoveryAgentRegistry.get(agentName);

			IDiscoveryAgentMetaData metaData = agent.getMetaData();
			// Remove agent from any discovery agents filed under the import kind
			QName importKind = metaData.getImportKind();
			// The import-kind list is looked up with the current metadata. For a proxy whose
			// concrete agent has since loaded, that metadata comes from the concrete agent.
			ArrayList discoveryAgentsForImportKind = (ArrayList) _discoveryAgentRegistry.get(importKind);

			// Search the list for the entry whose QName matches the agent name
			for (i = discoveryAgentsForImportKind.iterator(); i.hasNext();) {
				IDiscoveryAgent anAgent = (IDiscoveryAgent) i.next();

				QName anAgentName = anAgent.getMetaData().getAgentName();
				if ((anAgentName.getNamespaceURI().equals(agentName.getNamespaceURI()))
					&& anAgentName.getLocalPart().equals(agentName.getLocalPart())) {
					// found it
					discoveryAgentsForImportKind.remove(anAgent);
					break;
			        }
		          }
		        // An empty list is dropped so that lookups by this import kind return null rather
		        // than an empty array.
		        if(discoveryAgentsForImportKind.size()==0){
		        	_discoveryAgentRegistry.remove(importKind);
		        }

		        _discoveryAgentRegistry.remove(agentName);

			if (LogFacility.trace) {
				LogFacility.Trace("Removed Discovery Agent: " + agentName, (short) 10);
			}
		    }

			if (LogFacility.trace) {
				LogFacility.Trace("Could not find Discovery Agent: " + agentName + " to remove it.", (short) 10);
			}

			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		} catch (RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(), re);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(re.getLocalizedMessage(), re);
		}

	}

	/**
	 * Remove configuration from the registry.
	 *
	 * @param configurationName
	 *            identifier
	 *
	 * @throws BaseException
	 */
	//Remove all references to the configuration
	//  1. Remove from configurations agent map
	//  2. Remove from configurations import type map
	//  3. Remove from configurations output type map
	//  4. Remove from configurations name

	public synchronized void removeImportConfiguration(QName configurationName) throws BaseException {

		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}


		try{
		Iterator i;

		if (LogFacility.trace) {
			LogFacility.Trace("Removing Import Configuration: " + configurationName, (short) 10);
		}

		if(_importConfigurationRegistry.containsKey(configurationName)){
			// Working copy
			IImportConfiguration configuration = (IImportConfiguration)_importConfigurationRegistry.get(configurationName);
			IDiscoveryAgent discoveryAgent = configuration.getDiscoveryAgent();
			IDiscoveryAgentMetaData metaData = discoveryAgent.getMetaData();
			QName agentName = metaData.getAgentName();

		    	ArrayList importConfigurationsForDiscoveryAgent = (ArrayList) _importConfigurationRegistry.get(agentName);

			// Search each list for the entry whose QName matches the configuration name
			for (i = importConfigurationsForDiscoveryAgent.iterator(); i.hasNext();) {
				try{
				IImportConfiguration theConfiguration = (IImportConfiguration) i.next();
				QName theConfiguraitonName = theConfiguration.getName();

				// Each loop removes at most one entry and then breaks, because changing the list
				// invalidates the iterator. A RuntimeException thrown while reading one entry is
				// logged, and the scan goes on to the next entry.
				if ((theConfiguraitonName.getNamespaceURI().equals(configurationName.getNamespaceURI()))
					&& theConfiguraitonName.getLocalPart().equals(configurationName.getLocalPart())) {
					// Found the one to remove
					importConfigurationsForDiscoveryAgent.remove(theConfiguration);
					break;
				}
				}
				catch(RuntimeException rex){
					LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);


				}
			}
			if(importConfigurationsForDiscoveryAgent.size()==0){
				_importConfigurationRegistry.remove(agentName);
			}

			QName importKind = metaData.getImportKind();
		    	// A configuration with a placeholder agent was never put in the import-kind map, so
		    	// it has no list there to be removed from.
		    	ArrayList importConfigurationsForImportKind = (ArrayList) _importConfigurationByImportKindRegistry.get(importKind);
		    	if (importConfigurationsForImportKind == null) importConfigurationsForImportKind = new ArrayList();
			for (i = importConfigurationsForImportKind.iterator(); i.hasNext();) {
				try{

				IImportConfiguration theConfiguration = (IImportConfiguration) i.next();
				QName theConfiguraitonName = theConfiguration.getName();

				if ((theConfiguraitonName.getNamespaceURI().equals(configurationName.getNamespaceURI()))
					&& theConfiguraitonName.getLocalPart().equals(configurationName.getLocalPart())) {
					// Found the one to remove
					importConfigurationsForImportKind.remove(theConfiguration);
					break;
				}
				}
				catch(RuntimeException rex){
					LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);


				}
			}
			if(importConfigurationsForImportKind.size()==0){
				_importConfigurationByImportKindRegistry.remove(importKind);
			}

			IWorkspaceResourceWriter workspaceResourceWriter = configuration.getWorkspaceResourceWriter();
			QName workspaceResourceWriterName = workspaceResourceWriter.getName();

			ArrayList importConfigurationsForWorkspaceResourceWriter = (ArrayList) _importConfigurationRegistry.get(workspaceResourceWriterName);
			for (i = importConfigurationsForWorkspaceResourceWriter.iterator(); i.hasNext();) {
				try{

				IImportConfiguration theConfiguration = (IImportConfiguration) i.next();
				QName theConfiguraitonName = theConfiguration.getName();

				if ((theConfiguraitonName.getNamespaceURI().equals(configurationName.getNamespaceURI()))
					&& theConfiguraitonName.getLocalPart().equals(configurationName.getLocalPart())) {
					// Found the one to remove
					importConfigurationsForWorkspaceResourceWriter.remove(theConfiguration);
					break;
				}
				}
				catch(RuntimeException rex){
					LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);


				}
			}
			if(importConfigurationsForWorkspaceResourceWriter.size()==0){
				_importConfigurationRegistry.remove(workspaceResourceWriterName);
			}

			QName outputKind = workspaceResourceWriter.getOutputKind();

		    	ArrayList importConfigurationsForOutputKind = (ArrayList) _importConfigurationByOutputKindRegistry.get(outputKind);
			for (i = importConfigurationsForOutputKind.iterator(); i.hasNext();) {
				try{
				IImportConfiguration theConfiguration = (IImportConfiguration) i.next();
				QName theConfiguraitonName = theConfiguration.getName();

				if ((theConfiguraitonName.getNamespaceURI().equals(configurationName.getNamespaceURI()))
					&& theConfiguraitonName.getLocalPart().equals(configurationName.getLocalPart())) {
					// Found the one to remove
					importConfigurationsForOutputKind.remove(theConfiguration);
					break;
				}
				}
				catch(RuntimeException rex){
					LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);


				}
			}
			if(importConfigurationsForOutputKind.size()==0){
				_importConfigurationByOutputKindRegistry.remove(outputKind);
			}

			// The key is rebuilt in the [importKind, outputKind] order that
			// registerImportConfiguration used, so that list equality finds the stored entry.
			ArrayList importOutputKinds = new ArrayList();
			importOutputKinds.add(importKind);
			importOutputKinds.add(outputKind);
			ArrayList importConfigurationsForImportKindOutputKind = (ArrayList) _importConfigurationRegistry.get(importOutputKinds);
			if (importConfigurationsForImportKindOutputKind == null) importConfigurationsForImportKindOutputKind = new ArrayList();
			for (i = importConfigurationsForImportKindOutputKind.iterator(); i.hasNext();) {
				try{

				IImportConfiguration theConfiguration = (IImportConfiguration) i.next();
				QName theConfiguraitonName = theConfiguration.getName();

				if ((theConfiguraitonName.getNamespaceURI().equals(configurationName.getNamespaceURI()))
					&& theConfiguraitonName.getLocalPart().equals(configurationName.getLocalPart())) {
					// Found the one to remove
					importConfigurationsForImportKindOutputKind.remove(theConfiguration);
					break;
				}
				}
				catch(RuntimeException rex){
					LogFacility.logErrorMessage(rex.getLocalizedMessage(), rex);


				}
			}
			if(importConfigurationsForImportKindOutputKind.size()==0){
				_importConfigurationRegistry.remove(importOutputKinds);
			}

			// The name entry is removed last, so every earlier step can still read the
			// configuration through it.
			_importConfigurationRegistry.remove(configurationName);

			if (LogFacility.trace) {
				LogFacility.Trace("Removed Import Configuration: " + configurationName, (short) 10);
			}
		    }

			if (LogFacility.trace) {
				LogFacility.Trace("Could not find Import Configuration: " + configurationName + " to remove it.", (short) 10);
			}

			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		} catch (RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(), re);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(re.getLocalizedMessage(), re);
		}

	}

	/**
	 * Removes workspace resource writer from the registry.
	 *
	 * @param workspaceResourceWriterName
	 *            identifier of the workspace resource writer to remove
	 *
	 * @throws BaseException
	 */
	public synchronized void removeWorkspaceResourceWriter(QName workspaceResourceWriterName) throws BaseException {

		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try{
		Iterator i;
		if (LogFacility.trace) {
			LogFacility.Trace("Removing Workspace Resource Writer: " + workspaceResourceWriterName, (short) 10);
		}

		if(_workspaceWriterRegistry.containsKey(workspaceResourceWriterName)){
			// Working copy
			IWorkspaceResourceWriter workspaceResourceWriter = (IWorkspaceResourceWriter)_workspaceWriterRegistry.get(workspaceResourceWriterName);

			QName[] acceptedImportKinds = workspaceResourceWriter.getAcceptedImportKinds();
			for (int k=0; k<acceptedImportKinds.length;k++){
				QName importKind = acceptedImportKinds[k];

			    ArrayList writersForImportKind = (ArrayList) _workspaceWriterRegistry.get(importKind);
				// Import-kind lists are matched by equals() on the writer object, unlike the
				// output-kind list below, which is matched by name.
				if (writersForImportKind.contains(workspaceResourceWriter)){
				    	writersForImportKind.remove(workspaceResourceWriter);
				}
				// A list that becomes empty is removed so that lookups by the kind return null. An
				// import kind that is also another writer's output kind shares this list. That
				// shared entry is dropped only when no writer is left in it for either role.
				if (writersForImportKind.size()==0){
					_workspaceWriterRegistry.remove(importKind);
				}
			}

			QName outputKind = workspaceResourceWriter.getOutputKind();

		    	ArrayList workspaceWritersForOutputKind = (ArrayList) _workspaceWriterRegistry.get(outputKind);

			// Search the list for the entry whose QName matches the writer name
			for (i = workspaceWritersForOutputKind.iterator(); i.hasNext();) {
				// This is matched by namespace and local part, and the break avoids
				// ConcurrentModificationException after the removal.
				IWorkspaceResourceWriter theWorkspaceResourceWriter = (IWorkspaceResourceWriter) i.next();
				QName theWorkspaceResourceWriterName = theWorkspaceResourceWriter.getName();

				if ((theWorkspaceResourceWriterName.getNamespaceURI().equals(workspaceResourceWriterName.getNamespaceURI()))
					&& theWorkspaceResourceWriterName.getLocalPart().equals(workspaceResourceWriterName.getLocalPart())) {
					workspaceWritersForOutputKind.remove(theWorkspaceResourceWriter);
					break;
				}
			}
			if(workspaceWritersForOutputKind.size()==0){
				_workspaceWriterRegistry.remove(outputKind);
			}



			_workspaceWriterRegistry.remove(workspaceResourceWriterName);

			if (LogFacility.trace) {
				LogFacility.Trace("Removed Workspace Resource Writer: " + workspaceResourceWriterName, (short) 10);
			}
		    }

			if (LogFacility.trace) {
				LogFacility.Trace("Could not find Workspace Resource Writer: " + workspaceResourceWriterName + " to remove it.", (short) 10);
			}

		} catch (RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(), re);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw BaseException.createException(re.getLocalizedMessage(), re);
		}

	}

	/**
	 * Initialize the ImportRegistry by reading through the extension point.
	 */
	private void initialize() {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		//1. Load all the Discovery Agents
		IConfigurationElement[] discoveryAgentExtensionPoints = Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.adapter.framework.DiscoveryAgent");
		for (int i = 0; i < discoveryAgentExtensionPoints.length; i++) {
			// Each contribution is handled inside its own catch of Throwable. A malformed or
			// failing entry is logged and skipped, and loading goes on with the next one.
			try{
			IConfigurationElement agent = discoveryAgentExtensionPoints[i];

			// Name of the agent
			String name = agent.getAttribute("QName");

			if (LogFacility.trace) {
				LogFacility.Trace("Found extension point Discovery Agent:" + name, (short) 10);
			}
			// Build the QName for the name of the Agent
			QName agentQName = QNameHelper.createQName(name);

			// Fill in import type
			String importType = agent.getAttribute("ImportType");
			// Any value other than ENDPOINT or DATA_TYPE, including a missing attribute, keeps the
			// default 0, the same as ENDPOINT.
			int importTypeConstant = 0;
			if ("ENDPOINT".equals(importType)){
				importTypeConstant = 0;
			}
			else if ("DATA_TYPE".equals(importType)){
				importTypeConstant = 3;
			}
			// Build the QName for the import kind
			String importKind = agent.getAttribute("ImportKind");
			QName importKindQName = QNameHelper.createQName(importKind);

			// Retrieve the Description if defined
			String description = agent.getAttribute("Description");
			// Retrieve the DisplayName if defined
			String displayName = agent.getAttribute("DisplayName");

			// Classification.
			IConfigurationElement[] definedClassifications = agent.getChildren("Classification");

			Classification[] classifications = (Classification[]) null;

			// Rewrite into an array of classifications
			if ((definedClassifications != null) && (definedClassifications.length > 0)) {
				// The array keeps one slot per Classification child. A child without a
				// Classification attribute leaves a null slot rather than shrinking the array.
				classifications = new Classification[definedClassifications.length];
				for (int j = 0; j < definedClassifications.length; j++) {
					String path = definedClassifications[j].getAttribute("Classification");
					if (path != null){
						classifications[j] = ClassificationHelper.createClassification(new Path(path));
					}
				}
			}







			// Add it to the registry by importKind
			DiscoveryAgentMetaDataProxy newMetaData = new DiscoveryAgentMetaDataProxy(agentQName, displayName, description, importKindQName, importTypeConstant);
			String supportIterations = agent.getAttribute("SupportsIteration");
			// Boolean(String) is true only for "true" in any letter case. A missing attribute
			// gives false.
			newMetaData.setSupportsIteration(new Boolean(supportIterations).booleanValue());


			// A proxy is registered in place of the concrete agent, so the contributing plugin is
			// not loaded at startup.
			DiscoveryAgentProxy discoveryAgent = new DiscoveryAgentProxy();
			discoveryAgent.setMetaData(newMetaData);
			discoveryAgent.setAgentConfiguartionElement(agent);

			// We try to set classfication
			if ((classifications != null) && (classifications.length > 0)) {
				// An empty or absent classification set is not applied, which leaves the base
				// class default in place.
				discoveryAgent.setClassification(classifications);
			}


			// A duplicate agent name throws here, and only this contribution is skipped.
			registerDiscoveryAgent(discoveryAgent);

			if (LogFacility.trace) {
				LogFacility.Trace("Loaded extension point Discovery Agent: " + name, (short) 10);
			}		}
			catch(Throwable ex){
				LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			}

		}

		//2. Load all the WorkspaceResourceWriters
		IConfigurationElement[] workspaceWriterExtensionPoints = Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.adapter.framework.WorkspaceResourceWriter");
		for (int i = 0; i < workspaceWriterExtensionPoints.length; i++) {
			try{
			IConfigurationElement workspaceResourceWriter = workspaceWriterExtensionPoints[i];

			// Name of the writer
			String name = workspaceResourceWriter.getAttribute("QName");

			if (LogFacility.trace) {
				LogFacility.Trace("Found extension point Workspace Resource Writer: " + name, (short) 10);
			}
			// Build the QName for the name of the writer
			QName workspaceResourceWriterQName = QNameHelper.createQName(name);

			// Fetch the output kind
			String outputKind = workspaceResourceWriter.getAttribute("outputKind");
			// Create the QName
			QName outputKindQName = QNameHelper.createQName(outputKind);

			 // A writer may accept several import kinds
			IConfigurationElement[] importKinds = workspaceResourceWriter.getChildren("ImportKind");
			// Each ImportKind child contributes one accepted import kind. A writer with no
			// children accepts none and is indexed only under its name and output kind.
			ArrayList acceptedImportKinds = new ArrayList(importKinds.length);
			for (int j = 0; j < importKinds.length; j++) {
				String qName = importKinds[j].getAttribute("kind");
				// Build the QName for the import kind
				// Create the QName
				QName importKindQName = QNameHelper.createQName(qName);

				// Add it to the list of acceptedImport Kinds
				acceptedImportKinds.add(importKindQName);
			}

			// Retrieve the Description if defined
			String description = workspaceResourceWriter.getAttribute("Description");
			// Retrieve the DisplayName if defined
			String displayName = workspaceResourceWriter.getAttribute("DisplayName");

			// Classification.
			IConfigurationElement[] definedClassifications = workspaceResourceWriter.getChildren("Classification");

			Classification[] classifications = (Classification[]) null;

			// Rewrite into an array of classifications
			if ((definedClassifications != null) && (definedClassifications.length > 0)) {
				classifications = new Classification[definedClassifications.length];
				for (int j = 0; j < definedClassifications.length; j++) {
					String path = definedClassifications[j].getAttribute("Classification");
					if (path != null){
						classifications[j] = ClassificationHelper.createClassification(new Path(path));
					}
				}
			}

			// Writers are registered as proxies too, so their plugins load only when the writer is
			// first used for real work.
			WorkspaceResourceWriterProxy workspaceResourceWriterProxy = new WorkspaceResourceWriterProxy(workspaceResourceWriterQName, (QName[]) acceptedImportKinds.toArray(new QName[0]),  outputKindQName,  displayName,  description);

			workspaceResourceWriterProxy.setWorkspaceResourceWriterConfiguartionElement(workspaceResourceWriter);
			if ((classifications != null) && (classifications.length > 0)) {
				workspaceResourceWriterProxy.setClassification(classifications);
			}

			registerWorkspaceResourceWriter(workspaceResourceWriterProxy);

			if (LogFacility.trace) {
				LogFacility.Trace("Loaded extension point Workspace Resource Writer: " + name, (short) 10);
			}
			}
			catch(Throwable ex){
				LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			}

		}

		//3. Load all the Import Configurations
		IConfigurationElement[] importConfigurationExtensionPoints = Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.adapter.framework.ImportConfiguration");
		for (int i = 0; i < importConfigurationExtensionPoints.length; i++) {
			try{
			IConfigurationElement importConfiguration = importConfigurationExtensionPoints[i];

			// Name of the configuration
			String configuration = importConfiguration.getAttribute("QName");

			if (LogFacility.trace) {
				LogFacility.Trace("Found extension point Import Configuration: " + configuration, (short) 10);
			}
			// Build the QName for the name of the configuration
			QName configurationQName = QNameHelper.createQName(configuration);

			// Fetch the agent
			String discoveryAgent = importConfiguration.getAttribute("DiscoveryAgent");
			// Create the QName
			QName discoveryAgentQName = QNameHelper.createQName(discoveryAgent);

			//Fetch the workspace resource writer
			String workspaceResourceWriter = importConfiguration.getAttribute("WorkspaceResourceWriter");
			// Create the QName
			QName workspaceResourceWriterQName = QNameHelper.createQName(workspaceResourceWriter);

			// Retrieve the Description if defined
			String description = importConfiguration.getAttribute("Description");
			// Retrieve the DisplayName if defined
			String displayName = importConfiguration.getAttribute("DisplayName");

			// Classification.
			IConfigurationElement[] definedClassifications = importConfiguration.getChildren("Classification");

			Classification[] classifications = (Classification[]) null;

			// Rewrite into an array of classifications
			if ((definedClassifications != null) && (definedClassifications.length > 0)) {
				classifications = new Classification[definedClassifications.length];
				for (int j = 0; j < definedClassifications.length; j++) {
					String path = definedClassifications[j].getAttribute("Classification");
					if (path != null){
						classifications[j] = ClassificationHelper.createClassification(new Path(path));
					}
				}
			}

			// Now create a real configuration
			BaseDiscoveryAgent agent = (BaseDiscoveryAgent)getDiscoveryAgentByName(discoveryAgentQName);
			// A configuration may name an agent that no plugin has contributed yet. A placeholder
			// keeps the configuration registered, and registerDiscoveryAgent swaps in the real
			// agent if one appears later.
			if(agent==null){
				// No agent registered under this name - create a stub
				agent = new NullDiscoveryAgent();
				// The placeholder metadata has a null import kind, which is what keeps this
				// configuration out of the import-kind indexes.
				IDiscoveryAgentMetaData metadata = new NullDiscoveryAgentMetaData(discoveryAgentQName, null, null, null, 0); // no import kind
				agent.setMetaData(metadata);
			}

			// No placeholder is used for writers. An unknown writer name gives null,
			// registerImportConfiguration then fails on it, and the configuration is skipped with
			// only a logged error.
			IWorkspaceResourceWriter writer = getWorkspaceResourceWriterByName(workspaceResourceWriterQName);

			ImportConfiguration config = new ImportConfiguration();
			config.setConfigurationName(configurationQName);
			config.setDiscoveryAgent(agent);
			config.setWorkspaceResourceWriter(writer);
			config.setDescription(description);
			config.setDisplayName(displayName);
			// We try to set classfication
			if ((classifications != null) && (classifications.length > 0)) {
				config.setClassification(classifications);
			}


			// If a configuration name is already taken, the first registration keeps the name
			// entry. This one is still added to the agent, writer and kind lists.
			registerImportConfiguration(config);

			if (LogFacility.trace) {
				LogFacility.Trace("Loaded extension point Import Configuration: " + configuration, (short) 10);
			}



			}
			catch(Throwable ex){
				LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			}

		}
//		4. Register a low memory listener
		LowMemoryListener lowMemoryListener = new LowMemoryListener(){

			/* (non-Javadoc)
			 * @see org.eclipse.equinox.memory.LowMemoryListener#getCount()
			 */
			public int getCount() {
				return 0;
			}

			/* (non-Javadoc)
			 * @see org.eclipse.equinox.memory.LowMemoryListener#getDescription()
			 */
			public String getDescription() {
				return null;
			}

			/* (non-Javadoc)
			 * @see org.eclipse.equinox.memory.LowMemoryListener#getSize()
			 */
			public long getSize() {
				return 0;
			}

			/* (non-Javadoc)
			 * @see org.eclipse.equinox.memory.LowMemoryListener#memoryIsLow(int)
			 */
			public void memoryIsLow(int level) {

			}
		};

		MemoryManager.addLowMemoryListener(lowMemoryListener);

		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
	}


	/**
	 * Helper to validate that QNames are correctly specified
	 *
	 * @param qname
	 * @throws BaseException
	 */
	private void validateMethodInput(QName qname) throws BaseException {
		// Check qname for null
		if (qname == null) {
			String message = MessageResource.MSG_ERROR__INVALID_INPUT__QNAME__NULL;
			BaseException runtimeException = BaseException.createException(message, null);
			throw runtimeException;
		}

		// Check namespaceURI for empty values (null or empty are considered empty)
		String namespaceURI = qname.getNamespaceURI();
		// Whitespace-only values count as empty because of trim().
		if ((namespaceURI == null) || (namespaceURI.trim().length() == 0)) {
			String message = MessageResource.MSG_ERROR__INVALID_INPUT__QNAME_NAMESPACE_URI__EMPTY;
			BaseException runtimeException = BaseException.createException(message, null);
			throw runtimeException;
		}

		// Check localPart for empty values (null or empty are considered empty)
		String localPart = qname.getLocalPart();
		if ((localPart == null) || (localPart.trim().length() == 0)) {
			String message = MessageResource.MSG_ERROR__INVALID_INPUT__QNAME_LOCAL_PART__EMPTY;
			BaseException runtimeException = BaseException.createException(message, null);
			throw runtimeException;
		}
	}
}
