package com.ibm.adapter.framework.persistence;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.classification.IClassifiedObject;
import com.ibm.adapter.framework.persistence.model.IDiscoveryObject;
import com.ibm.propertygroup.IPropertyGroup;

import org.eclipse.emf.common.util.URI;

/**
 * Interface specification for a discovery agent persistence store. Here
 * explicit associations of the discovery AND the resource writer agents is
 * maintained.
 *  
 */
public interface IDiscoveryPersistenceAgent extends IClassifiedObject {

	/**
	 * Obtain the IPersistenceMetaData for the target persistence types
	 * supported by this IDiscoveryPersistenceAgent.
	 * @return
	 */
	public IPersistenceAgentMetaData getMetaData();

	/**
	 * Verify if the location has an HREF and if all additional properties can
	 * be satisfied based on the target persistence names supported by the
	 * <code>IPersistenceAgentMetaData</code> and returned by the
	 * getLocationProperties() operation.
	 * 
	 * @param location
	 * @return
	 */

	public boolean canLoad(URI location) throws BaseException;

	/**
	 * Configure this discovery persistence agent for a specific target
	 * persistence. It you are just going to load then there is no reason to set
	 * the discoveryAgent at this time. This can be set when the load is done.
	 * 
	 * @param discoveryAgent
	 * @param resourceWriter
	 * @throws BaseException
	 */
	public void initialize(IDiscoveryAgent discoveryAgent,
						   IWorkspaceResourceWriter resourceWriter)
			throws BaseException;

	/**
	 * Do the loading into a IProperty group for additional configuration
	 * settings. It determines the target persistence store to load for based on
	 * the agentName and agentVersion. If the target persistence is unknown,
	 * this will thrown an IllegalArgumentException. Note: This operation can
	 * only be performed if initialize has been called. Otherwise an
	 * IllegalStateException is thrown.
	 * 
	 * @param location
	 * @return
	 */
	public IDiscoveryObject load(URI location) throws BaseException;

	/**
	 * Create property group with the properties required for loading an imported
	 * discovery agent. Note: The properties will be with respect to the target
	 * persistence type
	 * 
	 * @return
	 */
	public IPropertyGroup getLocationProperties();

	/**
	 * Save the discovery persistable with respect to the target persistence type
	 * to save based on the agentName and agentVersion.
	 * 
	 * @param locationProperties
	 * @param object
	 */
	public void save(IPropertyGroup locationProperties,
					 IDiscoveryObject object)
			throws BaseException;

	/**
	 * Implementors need to define valid implementation of ISummaryObject that
	 * provide namespace qualified name, tooltip/description and URI to the
	 * stored discovery persistence assets.
	 * 
	 * @return
	 */
	public ISummaryObject[] query();
}
