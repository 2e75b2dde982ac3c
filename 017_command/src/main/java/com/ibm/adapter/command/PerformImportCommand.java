package com.ibm.adapter.command;

import com.ibm.adapter.command.properties.ImportProperties;
import com.ibm.adapter.command.properties.ResourceAdapterProperties;
import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.ImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeResponse;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.adapter.framework.api.registry.IImportRegistry;
import com.ibm.adapter.framework.api.registry.RegistryFactory;
import com.ibm.env.uri.URIException;
import com.ibm.etools.j2ee.common.CommonPackage;
import com.ibm.etools.j2ee.common.QName;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.wtp.emf.common.deploy.ICommand;
import com.ibm.wtp.emf.common.deploy.ICommandContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/**
 * Runs one import as a step in a command sequence: looks up a discovery agent by name, points it
 * at the resource, sets the filter properties, queries, selects nodes and imports. The result goes
 * into the inherited importResult for a later command to consume.
 */
public class PerformImportCommand extends Command implements ICommand {

	private boolean DEBUG = false;
	private String  file;
	
	/**
	 * Constructor for PerformImportCommand.
	 */
	public PerformImportCommand() {
		super();
	}

	public void init(Object[] objs) {
		//We dont need to do anything here...
	}

	public boolean execute(IResource resource, IResourceDelta delta, ICommandContext context) throws CoreException {
		//Create import environment
		environment = new ImportEnvironment();
	
	    //Setup variables based on the configuration properties
		Map map = context.getConfigurationProperties();		
		String debug = (String)map.get("debug");
		if(debug != null){
		    // Any value other than "true" (ignoring case) turns debug output off.
		    DEBUG = Boolean.valueOf(debug).booleanValue(); 
		}
		// Properties already set, for example by an earlier command in the sequence, take
		// precedence over the configuration map, which is read only when the field is still null.
		if(importProperties == null){
		    importProperties = (ImportProperties)map.get("ImportProperties"); 
		}
		if(resourceAdapterProperties == null){
		    resourceAdapterProperties = (ResourceAdapterProperties)map.get("RAProperties"); 
		}
		performImport();
		return true;
	}

	private void performImport() throws CoreException{
		//Create the QName of the import agent
		QName agentName = CommonPackage.eINSTANCE.getCommonFactory().createQName();		
		agentName.setCombinedQName(importProperties.getType());
		//Get the Import Registry
		IImportRegistry registry = RegistryFactory.getFactory().getImportRegistry();
		//Get the agent
		IDiscoveryAgent agent = null;
		try
		{
			// The type from importProperties must be a combined QName that the registry knows. A
			// lookup failure becomes a CoreException carrying the agent name.
			agent = registry.getDiscoveryAgentByName(agentName);
		}
		catch(Exception x)
		{
			String msg = commandMessageResource.getString(commandMessageResource.ERR_RETRIEVING_AGENT,new String[]{agentName.getCombinedQName()})+". "+x.getMessage();
			throwCoreException(msg,x);
		}
		//Get the initialzation property group from the agent.
		IPropertyGroup initProp = null;
		try
		{
			initProp = agent.getInitializeProperties();
		}
		catch(Exception x)
		{
			String msg = commandMessageResource.getString(commandMessageResource.ERR_RETRIEVING_INIT_PROPERTIES,new String[]{agentName.getCombinedQName()})+". "+x.getMessage();
			throwCoreException(msg,x);			
		}
		//Get the resource name and value
		String resourceName  = importProperties.getResourceName();
		String resourceValue = importProperties.getResourceValue();

		// Kept only so the debug message after the import can name the imported file.
		file = resourceValue;
		//Set the resources value in the initialzation properties
		ISingleValuedProperty resource = (ISingleValuedProperty)initProp.getProperty(new Path(resourceName));
		try
		{
			// The init property receives the value converted to a URI string, not the raw value. A
			// URIException is reported as file-not-found before the generic property error.
			resource.setValueAsString(getURI(resourceValue).toString());
		}
		catch(URIException x1)
		{
			String msg = commandMessageResource.getString(commandMessageResource.ERR_FILE_NOT_FOUND,new String[]{resourceValue})+". "+x1.getMessage();
			throwCoreException(msg,x1);
		}
		catch(Exception x)
		{
			String msg = commandMessageResource.getString(commandMessageResource.ERR_SETTING_PROPERTY,new String[]{resourceName,resourceValue})+". "+x.getMessage();
			throwCoreException(msg,x);
		}
		
		//Initialize the agent with the initialization properties.
		try
		{
			// A result left by an earlier import is handed to the agent only when the agent
			// supports iteration. Otherwise the agent starts fresh.
			if(importResult != null && agent.getMetaData().supportsIteration())
			{
				agent.initialize(environment,initProp,importResult);				
			}
			else
			{
				agent.initialize(environment,initProp);
			}
		}
		catch(Exception x)
		{
			String msg = commandMessageResource.getString(commandMessageResource.ERR_INITIALIZING_AGENT,new String[]{agentName.getCombinedQName()})+". "+x.getMessage();
			throwCoreException(msg,x);
		}
		
		//The agent is initialized and ready to be queried		
		//Retrieved the query from the agent
		ISearchTree searchTree = null;
		IPropertyGroup searchProps = null;
		try
		{
			searchTree = agent.getSearchTree();
			searchProps = searchTree.getFilterProperties();
		}
		catch(Exception x)
		{
			String msg = commandMessageResource.getString(commandMessageResource.ERR_RETRIEVING_SEARCH_PARAMETERS,new String[]{agentName.getCombinedQName()})+". "+x.getMessage();
			throwCoreException(msg,x);			
		}
		
		//Convert the property group (filter properties) into a map 
		//The map will be created using the contained properties name as the key
		//and the property object as the value
		HashMap searchPropsMap = convert2HashMap(searchProps,null);
		
		//Get the import parameters for this import
		LinkedHashMap map = importProperties.getImportParameters();
		// Parameters are applied in the LinkedHashMap's insertion order. Every name must match a
		// filter property, because a name with no match makes the map lookup return null and fails
		// on the isEnabled call.
		Iterator iter = map.keySet().iterator();
		while(iter.hasNext()){
			//Get the name of the paremeter to set
			resourceName = (String)iter.next();
			//Get the value of the parameter
			resourceValue = (String) map.get(resourceName);
			//Get the property from the properties
			resource = (ISingleValuedProperty)searchPropsMap.get(resourceName);
			//Make sure the property is enabled
			if(!resource.isEnabled()){
				if(DEBUG)System.out.println(commandMessageResource.getString(commandMessageResource.MSG_PROPERTY_DISABLED, new String[]{resource.getName()}));
				// A disabled property is skipped quietly (a message appears only in debug mode),
				// so its value is never applied.
				continue;
			}
			try
			{
				resource.setValueAsString(resourceValue);
			}
			catch(Exception x)
			{
				String msg = commandMessageResource.getString(commandMessageResource.ERR_SETTING_PROPERTY,new String[]{resourceName,resourceValue})+". "+x.getMessage();
				throwCoreException(msg,x);
			}
		}

		//Perform the query (with the properties) against the resource
		IResultNodeResponse queryResult = null; 
		try
		{
			// The query uses searchProps, the same group whose contained properties were just set
			// through searchPropsMap.
			queryResult = searchTree.performQuery(searchProps,environment);
		}
		catch(Exception x)
		{
			String msg = commandMessageResource.getString(commandMessageResource.ERR_PERFORMING_QUERY,new String[]{agentName.getCombinedQName()})+". "+x.getMessage();
			throwCoreException(msg,x);
		}
		
		//From the query result (i.e. the result nodes) pick the nodes that specify the business objects
		//we want to import...
		IResultNodeSelection nodeSelection = searchTree.createResultNodeSelection();		
	
		//Add the result nodes named in the search parameters.
		ArrayList importParameters = importProperties.getSearchParameters();
		iter = importParameters.iterator();
		while(iter.hasNext()){
			// Each search parameter names nodes to select. A name that matches no node selects
			// nothing and raises no error.
			selectNode(nodeSelection,queryResult,(String)iter.next());
		}				
		
		//Execute the import agent
		try
		{
			// Overwrites importResult, which a following write command reads.
			importResult = agent.performImport(environment,nodeSelection,searchProps);			
			if(DEBUG)System.out.println(commandMessageResource.getString(commandMessageResource.MSG_DATA_TYPE_IMPORT, new String[]{file}));
		}
		catch(Exception x)
		{
			String msg = commandMessageResource.getString(commandMessageResource.ERR_PERFORMING_IMPORT,new String[]{agentName.getCombinedQName()})+". "+x.getMessage();
			throwCoreException(msg,x);
		}		
	}

	
	/**
	 * Adds every top-level result node whose name equals nodeName exactly, so duplicate names are
	 * all added. Nested nodes are not searched.
	 */
	private void selectNode(IResultNodeSelection iResultNodeSelection, IResultNodeResponse queryResult, String nodeName) throws CoreException{
		Iterator i = queryResult.getResultNodeIterator();
		while(i.hasNext()){
			IResultNode n = (IResultNode)i.next();
			if(n.getName().equals(nodeName)){
				try
				{
					iResultNodeSelection.add(n);
				}
				catch(ImportException x)
				{
					String msg = commandMessageResource.getString(commandMessageResource.ERR_SELECTING_NODE,new String[]{nodeName})+". "+x.getMessage();
					throwCoreException(msg,x);
				}
			}
		}
	}	

}
