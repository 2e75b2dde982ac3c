package com.ibm.adapter.framework.api;

import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.propertygroup.api.IPropertyGroup;

/**
 * Name: DiscoveryAgent
 * Description: This interface provides the abstraction which performs the retrieval of the requested service data
 * and meta data. A basic implementation is typically a single plugin (also known as a "plug-in", or "tool plugin") 
 * dedicated to "talking to" a single Enterprise System (ES). It may answer requests directly, or send the 
 * requests to an Enterprise System for processing. It takes as input parameters under which Enterprise System 
 * and with which credentials to log on and which objects to search for. It returns something driven by the output 
 * of the "TargetEnvironment" that wants it; in enterprise analysis this is the Discovered & Characterized Service 
 * Catalog.
 * 
 */
public interface IDiscoveryAgent extends Cloneable 
{
	/**
	 * @param environment
	 * @param initProperties
	 * @throws ImportException 
	 */
	public void initialize(IImportEnvironment environment, IPropertyGroup initProperties)	throws ImportException;
	/**
	 * @param environment
	 * @param initProperties
	 * @param parent
	 * @throws ImportException 
	 */
	public void initialize(IImportEnvironment environment, IPropertyGroup initProperties, IImportResult parent)	throws ImportException ;
	/**
	 * @return Returns a property group which contains information (name,id,label,editor) for all initialization properties
	 * @throws ImportException 
	 */
	public IPropertyGroup getInitializeProperties() throws ImportException;
	/**
	 * @return Returns a propertygroup which contains information (name,id,label,editor) for all import parameters
	 * @throws ImportException 
	 */
	public IPropertyGroup getImportParameters() throws ImportException;
	/**
	 * @return Returns a new instance of this DiscoveryAgent 
	 * @throws ImportException 
	 */
	public IDiscoveryAgent newInstance() throws ImportException;
	/**
	 * @return Returns a  IDiscoveryAgentMetaData for this discovery agent
	 */
	public IDiscoveryAgentMetaData getMetaData();
	/**
	 * @return Returns an search tree/object (ISearchTree) which represents the Discovery Agent's query iterator. 
	 * @throws ImportException 
	 */
	public ISearchTree getSearchTree() throws ImportException;
	/**
	 * @param environment
	 * @param resultNodeSelection
	 * @param importParameters
	 * @throws ImportException 
	 */
	public IImportResult performImport(IImportEnvironment environment, IResultNodeSelection resultNodeSelection,
			IPropertyGroup importParameters) throws ImportException;
	/**
	 * Closes the discovery agent import session.
	 * @throws ImportException
	 */
	public void close() throws ImportException;
}
