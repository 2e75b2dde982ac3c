package com.ibm.adapter.framework.persistence.util;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IDiscoveryAgentMetaData;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.classification.Classification;
import com.ibm.adapter.framework.persistence.IDiscoveryPersistableClient;
import com.ibm.adapter.framework.persistence.model.IDiscoveryObject;
import com.ibm.adapter.framework.query.IResultNodeSelection;
import com.ibm.adapter.framework.query.ISearchTree;
import com.ibm.propertygroup.IPropertyGroup;

/**A proxy discovery agent meant to keep a reference back to the constructed
 * discovery object that this discovery agent might add a child discovery
 * agent object to, and to delegate the IDiscoveryAgent answers to an actual
 * discovery agent.  All operations are currently stubs.
 * 
 */
public class DiscoveryAgentProxy implements IDiscoveryAgent, 
											IDiscoveryPersistableClient {
	
	/**
	 * The given agent is not stored, so none of the methods below reach it.
	 */
	public DiscoveryAgentProxy(IDiscoveryAgent real) {
		// TODO: Implementation
	}
	
	/**
	 * Always null here, even after setDiscoveryObject was called, because nothing is kept.
	 */
	public IDiscoveryObject getDiscoveryObject() {
		// TODO: Implementation
		return null;
	}
	
	/**
	 * The object is dropped; a following getDiscoveryObject still returns null.
	 */
	public void setDiscoveryObject(IDiscoveryObject object) {
		// TODO: Implementation

	}
	
	/**
	 * Returns null rather than a new proxy, so callers that chain on the result must check for
	 * null.
	 */
	public IDiscoveryAgent newInstance() throws BaseException {
		// TODO: Implementation
		return null;
	}
	
	public void close() throws BaseException {
		// TODO: Implementation

	}
	
	/**
	 * Null means no initialize properties are offered to the caller.
	 */
	public IPropertyGroup getInitializeProperties() throws BaseException {
		// TODO: Implementation
		return null;
	}
	
	/**
	 * A null answer here leaves callers without a name or version for this agent.
	 */
	public IDiscoveryAgentMetaData getMetaData() {
		// TODO: Implementation
		return null;
	}
	
	/**
	 * Returns null, so the caller has no search tree and no performQuery to run.
	 */
	public ISearchTree getSearchTree() throws BaseException {
		// TODO: Implementation
		return null;
	}
	
	/**
	 * Neither the environment nor the properties are kept or forwarded.
	 */
	public void initialize(IEnvironment environment, 
			IPropertyGroup initProperties) throws BaseException {
		// TODO: Implementation

	}
	
	/**
	 * Same as the two-argument form; the imports are ignored as well.
	 */
	public void initialize(IEnvironment environment, 
			IPropertyGroup initProperties, 
			IImportResult initImports) throws BaseException {
		// TODO: Implementation

	}
	
	/**
	 * A null import result means the selection produced nothing to hand to a writer.
	 */
	public IImportResult performImport(IEnvironment environment, 
			IResultNodeSelection selection) throws BaseException {
		// TODO: Implementation
		return null;
	}
	
	public Classification[] getClassification() {
		// TODO: Implementation
		return null;
	}
	
	/**
	 * The classification is not stored, so getClassification still returns null.
	 */
	public void setClassification(Classification[] classification) {
		// TODO: Implementation

	}

}
