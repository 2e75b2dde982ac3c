package com.ibm.adapter.framework.persistence.util;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.persistence.IDiscoveryPersistenceAgent;
import com.ibm.adapter.framework.persistence.ISummaryObject;
import com.ibm.adapter.framework.persistence.model.IDiscoveryObject;
import com.ibm.propertygroup.IPropertyGroup;

import org.eclipse.emf.common.util.URI;

/**Composite implementation of a persistence agent - this agent is meant to
 * use all persistence agents in place for load and save purposes.  For query,
 * the summaries of each agent are meant to be appended to the collection.
 * All operations are currently stubs.
 * 
 */
public class CompositeDiscoveryPersistenceAgent {
	
	/**
	 * The location is passed through untouched. As written this always returns null whatever agent
	 * or location is given, so callers must handle a null result.
	 */
	public IDiscoveryObject load(IDiscoveryPersistenceAgent maybeDPA, 
								 URI location) throws BaseException {
		// TODO: Try the given agent first, if that fails then
		// iterate over the DPA in the registry to find one that supports the
		// location.
		return null;
	}
	
	/**
	 * Takes no action as written, so no delegate agent ends up initialized by this call.
	 */
	public void initialize(IDiscoveryAgent associatedDiscoveryAgent, 
			IWorkspaceResourceWriter associatedResourceWriter) throws BaseException {
		// TODO: Delegate to all internal persistence agents to initialize them
	}
	
	/**
	 * Always returns null here; callers building a location form must handle a missing group.
	 */
	public IPropertyGroup getLocationProperties() {
		// TODO: Delegate to all internal persistence agents
		return null;
	}
	
	/**
	 * Always returns null rather than an empty array, so callers that iterate must check for null
	 * first.
	 */
	public ISummaryObject[] query() {
		// TODO: Iterate over all internal persistence agents to get the summary
		// and collect them all for answer.
		return null;
	}
	
	/**
	 * Neither argument is read or stored here.
	 */
	public void save(IPropertyGroup locationProperties, 
					IDiscoveryObject discoveryObject) 
							throws BaseException {
		// TODO: Implementation
	}
	
	/**
	 * The agent is not retained, so a later listDiscoveryPersistenceAgents call does not reflect
	 * it.
	 */
	public void addDiscoveryPersistenceAgent(IDiscoveryPersistenceAgent dpAgent) {
		// TODO: Implementation
	}
	
	public void removeDiscoveryPersistenceAgent(IDiscoveryPersistenceAgent dpAgent) {
		// TODO: Implementation
	}
	
	/**
	 * Returns null, not an empty array, even after agents were added.
	 */
	public IDiscoveryPersistenceAgent[] listDiscoveryPersistenceAgents() {
		// TODO: Implementation
		return null;
	}

}
