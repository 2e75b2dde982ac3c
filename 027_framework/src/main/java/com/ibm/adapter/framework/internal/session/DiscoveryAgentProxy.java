/*
 * Wraps a discovery agent so that what a caller does with it is written into an
 * IDiscoveryAgentSession while the agent does the work. The constructor finds the agent in the
 * registry by the session's agent name, and each method then delegates to it. The initialize
 * methods record the initialize properties, the search tree's performQuery records the search
 * parameters, and performImport records the selected nodes. The three-argument initialize first
 * moves the proxy onto the session's next iteration, so later records go to that iteration.
 */
package com.ibm.adapter.framework.internal.session;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IDiscoveryAgentMetaData;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.classification.Classification;
import com.ibm.adapter.framework.common.RegistryFactory;
import com.ibm.adapter.framework.internal.MessageResource;
import com.ibm.adapter.framework.query.IResultNode;
import com.ibm.adapter.framework.query.IResultNodeResponse;
import com.ibm.adapter.framework.query.IResultNodeSelection;
import com.ibm.adapter.framework.query.ISearchTree;
import com.ibm.propertygroup.IPropertyGroup;

public class DiscoveryAgentProxy implements IDiscoveryAgent{
	protected IDiscoveryAgent discoveryAgent;
	protected IDiscoveryAgentSession session;

	public DiscoveryAgentProxy(IDiscoveryAgentSession session,
			IDiscoveryAgent passedDAInstance) throws BaseException{
		if (session != null){
			this.session = session;
	 		// The agent is looked up by the name stored in the session, not taken from the passed
	 		// instance, so that name must be set before construction; ImportConfigurationProxy
	 		// sets it.
	 		this.discoveryAgent =RegistryFactory.getFactory().getRegistry().getDiscoveryAgentByName(session.getDiscoveryAgentName());
	 		if (this.discoveryAgent == null){
	 			throw BaseException.createException(MessageResource.MSG_ERROR__COULD_NOT_LOCATE_MATCHING_DA, null);
	 		}
	 		// The passed instance is only checked: it must equal the agent from the registry, and
	 		// null skips the check.
	 		if ((passedDAInstance != null) && !(this.discoveryAgent.equals(passedDAInstance))){
	 			throw BaseException.createException(MessageResource.MSG_ERROR__DA_NOT_IN_REG, null);
	 		}
		}
		else{
			throw BaseException.createException(MessageResource.MSG_ERROR__SESSION_NULL, null);
		}
	}

	public void close() throws BaseException {
		discoveryAgent.close();
	}

	public IPropertyGroup getInitializeProperties() throws BaseException {
		return discoveryAgent.getInitializeProperties();
	}

	public IDiscoveryAgentMetaData getMetaData() {
		return discoveryAgent.getMetaData();
	}

	public ISearchTree getSearchTree() throws BaseException{
		final ISearchTree searchTree= discoveryAgent.getSearchTree(); 
		return new ISearchTree(){

			public IResultNodeSelection createResultNodeSelection() {
				return searchTree.createResultNodeSelection();
			}

			public IPropertyGroup getFilterProperties() {
				return searchTree.getFilterProperties();
			}

			public IResultNode getResultNode(String location,
					IEnvironment environment) throws BaseException {
				return searchTree.getResultNode(location, environment);
			}

			public int getSelectionStyle() {
				return searchTree.getSelectionStyle();
			}

			//Record the search settings in the session before performing the query.
			public IResultNodeResponse performQuery(
					IPropertyGroup searchParameters, IEnvironment environment)
					throws BaseException {
				session.setSearchSettings(searchParameters);
				return searchTree.performQuery(searchParameters, environment);
			}

		};
	}

	public void initialize(IEnvironment environment, IPropertyGroup initializeProperties)
			throws BaseException {
		// The agent is initialized before the settings are stored, so if initialize throws, the
		// session keeps its earlier initialize settings.
		discoveryAgent.initialize(environment, initializeProperties);
		session.setInitializeSettings(initializeProperties);
	}

	public void initialize(IEnvironment environment, IPropertyGroup initializeProperties, IImportResult importResult)
			throws BaseException {
		// The session field is replaced by the next iteration before the null test, so the
		// settings stored below go into the new iteration, not the first session.
		session  = session.getNextIteration();
		if (session == null){
			throw BaseException.createException(MessageResource.MSG_ERROR__SESSION_ITER_NOT_SUPPORTED, null);
		}
		discoveryAgent.initialize(environment, initializeProperties, importResult);
		session.setInitializeSettings(initializeProperties);
	}

	/**
	 * The new instance is returned as is, not wrapped in a proxy, so calls on it are not recorded
	 * in any session.
	 */
	public IDiscoveryAgent newInstance() throws BaseException {
		return discoveryAgent.newInstance();
	}

	public IImportResult performImport(IEnvironment environment,
			IResultNodeSelection resultNodeSelection) throws BaseException {
		// Each selected node becomes a QueryResultSelection holding its location and the
		// configuration parameters it creates. Two selected nodes give a two-element array in the
		// same order. A null selection leaves the session's query selections unchanged, and an
		// empty array stores an empty array.
		IResultNode[] resultNodes = resultNodeSelection.getSelection();
		QueryResultSelection[] selectedNodes = null;
		
		if(resultNodes != null ){
			selectedNodes = new QueryResultSelection[resultNodes.length];
			
			for(int i=0;i<resultNodes.length;i++){
				QueryResultSelection qSelection = new QueryResultSelection();
				qSelection.setLocation(resultNodes[i].getLocation());
				qSelection.setNodeSettings(resultNodes[i].createConfigurationParameters());
				selectedNodes[i] = qSelection;
			}
			
			// Selections are stored before the import runs, so they are kept even when
			// performImport throws.
			session.setQuerySelections(selectedNodes);
			
		}
		
		return discoveryAgent.performImport(environment, resultNodeSelection);
	}

	public Classification[] getClassification() {
		return discoveryAgent.getClassification();
	}

	public void setClassification(Classification[] classification) {
		discoveryAgent.setClassification(classification);
	}

}
