package com.ibm.adapter.command;

import com.ibm.adapter.command.internal.ICommandContext;
import com.ibm.adapter.command.internal.plugin.CommandLogFacility;
import com.ibm.adapter.command.internal.plugin.CommandMessages;
import com.ibm.adapter.command.properties.ImportProperties;
import com.ibm.adapter.command.properties.SelectionProperties;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.IResultNodeIterator;
import com.ibm.adapter.framework.IResultNodeResponse;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.adapter.framework.ISearchTree;
import com.ibm.adapter.framework.registry.IRegistry;
import com.ibm.adapter.framework.registry.RegistryFactory;
import com.ibm.adapter.framework.util.QNameHelper;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;

/**
 * This command creates and initializes a Discovery Agent associated with the 
 * specified registry id and performs a query and import using the filter and
 * selection properties provided in the ImportProperties object associated with
 * the command context.
 */

public class PerformImportCommand extends Command {

	private IImportResult importResult;
	private ICommandContext commandContext;
	private ImportProperties[] importPropertiesArray;
	private IEnvironment importEnvironment;
	private boolean isJavaFile;

	/**
	 * Creates and initializes a discovery agent and performs the query and import
	 * using the filter and selection properties provided in the ImportProperties
	 * object.
	 * 
	 * @return true if the command was successfully executed
	 */

	public boolean execute (
		IResource resource,
		IResourceDelta delta,
		ICommandContext context)
	throws CoreException {
	
		/**
		 * Initialize a few important parameters needed by this command
		 */		

		// save off a reference to the command context

		commandContext = context;

		// set whether or not DEBUG mode is enabled

		Map map = commandContext.getConfigurationProperties();
		String DEBUG = (String)map.get("debug");
		if (DEBUG != null)
			debug = Boolean.valueOf(DEBUG);
          	
		// Import Properties cannot be null here

		importPropertiesArray = (ImportProperties[])commandContext.getConfigurationProperties().get("com.ibm.adapter.command.ImportProperties");

		// Import Environment cannot be null here

		importEnvironment = (IEnvironment)commandContext.getConfigurationProperties().get("com.ibm.adapter.framework.api.IImportEnvironment");

		// Each entry runs a full query and import in turn; a CoreException from any entry stops
		// the loop, so later entries are never imported and execute never returns false.
		for (int i=0; i<importPropertiesArray.length; i++)
			performImport (importPropertiesArray[i]);

		return true;
	}

	/**
	 * Creates and initializes a discovery agent, performs a query and and imports
	 * a data type.
	 * <br/><br/>
	 * The data type that is imported by this method is defined by the ImportProperties
	 * object obtained from the current command context. Some of the import properties
	 * are modified as a consequence of executing this command.
	 * 
	 * @param importProperties The ImportProperties object used to define the import action.
	 * @throws CoreException Thrown if any checked exception is encountered.
	 */

	private void performImport (ImportProperties importProperties) throws CoreException {

		QName qName = null;

		// Obtain the registry id and create a QName out of it

		String type = importProperties.getType();

		// A type beginning with "{" is taken to be in the "{namespace}localPart" form that
		// QName.valueOf parses; any other string is handed to QNameHelper instead.
		if (type.startsWith("{") == true)
			qName = QName.valueOf (type);
		else
			qName = QNameHelper.createQName (type);

		// Obtain an agent using the registry id; the agents of the resource adapters in the
		// workspace (EMD) are registered by the resource adapter registry's listeners

		com.ibm.adapter.j2ca.RegistryFactory.getFactory().getAPIResourceAdapterRegistry().waitForRegistryProcessing();
		IRegistry registry = RegistryFactory.getFactory().getRegistry();
		IDiscoveryAgent discoveryAgent = null;
		try {
			discoveryAgent = registry.getDiscoveryAgent (qName);
		}
		catch (Exception e1) {
			String cause = NLS.bind (CommandMessages.ERR_RETRIEVING_AGENT, qName.toString());
			cause += ". " + e1.getMessage();
			throwCoreException (cause, e1);
		}

		IPropertyGroup activeInitializeProperties = null;

		try {
			activeInitializeProperties = discoveryAgent.getInitializeProperties();
		}
		catch (Exception e1) {
			String cause = NLS.bind (CommandMessages.ERR_RETRIEVING_INIT_PROPERTIES, qName.toString());
			cause += ". " + e1.getMessage();
			throwCoreException (cause, e1);
		}

		Map map = null;
		IPropertyGroup pgInput = null;

		// synchronize the activeInitializeProperties with the new Import properties

		pgInput = importProperties.getInitializeProperties();
		// With no initialize property group, the import resource map supplies the input. Only the
		// last entry the iterator yields is kept, so with several entries the result depends on
		// the map's iteration order.
		if (pgInput == null) {
			map = importProperties.getImportResource();

			String firstKey, firstValue;
			firstKey = firstValue = null;

			for (Iterator it = map.keySet().iterator(); it.hasNext(); ) {
				firstKey = (String)it.next();
				firstValue = (String)map.get(firstKey);
			}

			// The raw value is kept in file for the .java test and the log message, while the map
			// entry is overwritten with the file string of its URI before the map is synchronized.
			// An empty map leaves both key and value null here.
			file = firstValue;
			map.put(firstKey, getFileURI(firstValue).toFileString());
			synchronizePropertyGroup (map, activeInitializeProperties);
		}
		else {
			file = null;
			synchronizePropertyGroup (pgInput, activeInitializeProperties);
		}

		// The file field holds this entry's import resource value; initialize properties given as
		// a property group leave it null.
		isJavaFile = (file != null) && file.toLowerCase().endsWith(".java");

		// initialize the agent with the synchronized (modified) initialize properties

		try {
			// The previous import result is passed as context to the agent, so importing several
			// properties in a row lets each agent see the result of the one before it. For a .java
			// file the context is set even when that result is null.
			if ((importResult != null) || (isJavaFile == true)) {
				Object[] contextObjects = new Object[1];
				contextObjects[0] = importResult;
				discoveryAgent.initializeContext (contextObjects);
			}

			discoveryAgent.initialize (importEnvironment, activeInitializeProperties);
		}
		catch (Exception e1) {
			String cause = NLS.bind (CommandMessages.ERR_INITIALIZING_AGENT, qName.toString());
			cause += ". " + e1.getMessage();
			throwCoreException (cause, e1);
		}

		// Obtain the search properties from the agent using the search tree interface 

		ISearchTree searchTree = null;
		IPropertyGroup activeSearchProperties = null;

		try {
			searchTree = discoveryAgent.getSearchTree();
			activeSearchProperties = searchTree.getFilterProperties();
		}
		catch (Exception e1) {
			String cause = NLS.bind (CommandMessages.ERR_RETRIEVING_SEARCH_PARAMETERS, qName.toString());
			cause += ". " + e1.getMessage();
			throwCoreException (cause, e1);
		}

		// synchronize the activeSearchProperties with the new Import properties

		pgInput = importProperties.getSearchProperties();
		map = importProperties.getSearchParameters();

		// A search property group takes precedence over the search parameter map; with neither
		// present, the agent's filter properties are queried unchanged.
		if (pgInput != null) {
			pgInput = importProperties.getSearchProperties();
			synchronizePropertyGroup (pgInput, activeSearchProperties);
		}	
		else if (map != null) {
			synchronizePropertyGroup (map, activeSearchProperties);
		}

		// perform a query using the (modified) search properties

		IResultNodeResponse result = null;

		try {
			result = searchTree.performQuery (activeSearchProperties, importEnvironment);
		}
		catch (Exception e1) {
			String cause = NLS.bind (CommandMessages.ERR_PERFORMING_QUERY, qName.toString());
			cause += ". " + e1.getMessage();
			throwCoreException (cause, e1);
		}

		// determine if the Discovery Agent supports iteration by calling getConfiguration()

		Map nodeNamesMap = null;
		SelectionProperties selectionProperties = null;

		// Java file imports skip the selection map entirely, so no iteration check applies to
		// them.
		if (isJavaFile != true) {
			selectionProperties = importProperties.getSelectionProperties();
			nodeNamesMap = selectionProperties.getSelectionMap();
			// Importing more than one named node needs an agent that advertises iteration; a
			// single node needs no such support.
			if (nodeNamesMap != null && nodeNamesMap.size() > 1) {
				if (!supportsIteration(discoveryAgent)) {
					String cause = NLS.bind (CommandMessages.ERR_ITERATION_NOT_SUPPORTED, qName.toString());
					throwCoreException (cause, null);
				}			
			}
		}

		// Obtain a result node selection from the search tree

		try {
			IResultNodeSelection resultNodeSelection = searchTree.createResultNodeSelection();

			// This branch is taken only when a selection map is present, and the loop below
			// iterates that map directly.
			if (nodeNamesMap != null) {

				// create and apply selection properties to the result node selection object

				pgInput = selectionProperties.getPropertyGroup();

				if (pgInput != null) {
					IPropertyGroup activeSelectionProperties = resultNodeSelection.createSelectionProperties();

					if (activeSelectionProperties != null) {

						// synchronize the activeSelectionProperties with the new Import properties

						synchronizePropertyGroup (pgInput, activeSelectionProperties);
						resultNodeSelection.applySelectionProperties (activeSelectionProperties);
					}
				}

				// add result nodes to the selection

				String nodeName = null;

				// Each named node is imported on its own: it is added, imported, then removed, so
				// the selection holds one node per performImport call and importResult keeps only
				// the last result.
				for (Iterator it = nodeNamesMap.keySet().iterator(); it.hasNext(); ) {
					nodeName = (String)it.next();

					// Find the node in the query results

					IResultNode node = findNode (result, nodeName);
				
					// An unknown node name aborts the whole import, including nodes already
					// imported earlier in this loop.
					if (node == null) {
						String cause = NLS.bind (CommandMessages.ERR_NODE_NOT_FOUND, nodeName);
						throwCoreException (cause, null);
					}
					else {
						try {
							pgInput = (IPropertyGroup)nodeNamesMap.get(nodeName);

							if (pgInput != null) {
								IPropertyGroup activeConfigurationParameters = node.createConfigurationParameters();

								if (activeConfigurationParameters != null) {

									// synchronize the activeConfigurationParamers with the new Import properties

									synchronizePropertyGroup (pgInput, activeConfigurationParameters);
									node.applyConfigurationParameters (activeConfigurationParameters);
								}
							}

							resultNodeSelection.add (node);
						}
						catch (BaseException e) {
							String cause = NLS.bind (CommandMessages.ERR_SELECTING_NODE, nodeName);
							cause += ". " + e.getMessage();
							throwCoreException (cause, e);
						}
					}

					// Perform the import using the node currently in the selection

					importResult = discoveryAgent.performImport (importEnvironment, resultNodeSelection);

					// clean up for the next iteration

					resultNodeSelection.remove (node);
				}
			}
			else {
				// add the first or only node to the selection

				resultNodeSelection.add (result.getResultNodeIterator().nextResultNode());

				// Perform the import using the first or a single node in the selection

				importResult = discoveryAgent.performImport (importEnvironment, resultNodeSelection);
			}

			// Save off the reference to the import response

			commandContext.getConfigurationProperties().put("com.ibm.adapter.framework.api.IImportResult", importResult);

			String logMessage = NLS.bind (CommandMessages.MSG_DATA_TYPE_IMPORT, file);
			CommandLogFacility.logMessage (logMessage, debug);
		}
		catch (Exception e1) {
			String cause = NLS.bind (CommandMessages.ERR_PERFORMING_IMPORT, qName.toString());
			cause += ". " + e1.getMessage();
			throwCoreException (cause, e1);
		}
	}

	/**
	 * Depth-first search by location: each node is checked before its children, and the first
	 * match wins. A missing node therefore costs a walk of the whole tree, fetching the children
	 * of every node along the way.
	 */
	private IResultNode findNode (IResultNodeResponse resultNodeResponse, String nodeLocation) throws CoreException {

		IResultNode node = null;
		IResultNodeIterator nodeIterator = resultNodeResponse.getResultNodeIterator();

		while (nodeIterator.hasNext()) {
			node = (IResultNode)nodeIterator.next();

			if (node.getLocation().equals(nodeLocation) == true)
				return node;

			IResultNodeResponse childResultNodeResponse = node.getChildren(null, importEnvironment);

			if ((node = findNode(childResultNodeResponse, nodeLocation)) != null)
				return node;
		}

		return null;
	}

	// The agent advertises iteration support through its configuration entries

	private boolean supportsIteration (IDiscoveryAgent discoveryAgent) {
		// Iteration support is advertised only by an exact, case-sensitive "SUPPORTS_ITERATION"
		// entry; a null configuration counts as unsupported.
		String[] configuration = discoveryAgent.getConfiguration();

		if (configuration != null) {
			for (int i=0; i<configuration.length; i++) {
				if (configuration[i].equals ("SUPPORTS_ITERATION") == true)
					return true;
			}

			return false;
		}

		return false;
	}
}
