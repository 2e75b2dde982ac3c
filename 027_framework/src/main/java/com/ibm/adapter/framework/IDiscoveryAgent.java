package com.ibm.adapter.framework;

import com.ibm.propertygroup.IPropertyGroup;

/**
 * A discovery agent: initialized with its initialize properties, it offers a search tree whose
 * selected nodes it imports.
 */
public interface IDiscoveryAgent {

	IDiscoveryAgent newInstance() throws BaseException;

	IDiscoveryAgentMetaData getMetaData();

	IPropertyGroup getInitializeProperties() throws BaseException;

	/**
	 * The environment gives the progress monitor and logger; failures are reported as
	 * BaseException.
	 */
	void initialize(IEnvironment environment, IPropertyGroup initializeProperties) throws BaseException;

	/**
	 * @param context objects the caller passes on, e.g. the result of a previous import
	 */
	void initializeContext(Object[] context) throws BaseException;

	ISearchTree getSearchTree() throws BaseException;

	/**
	 * The selection holds result nodes of type IResultNode from this package.
	 */
	IImportResult performImport(IEnvironment environment, IResultNodeSelection selection) throws BaseException;

	void close() throws BaseException;

	/**
	 * @return the configuration entries the agent can be given, or null
	 */
	String[] getSupportedConfiguration();

	/**
	 * @return the agent's configuration entries, e.g. "SUPPORTS_ITERATION", or null
	 */
	String[] getConfiguration();

	/**
	 * Entries are strings of the same form getConfiguration returns.
	 */
	void setConfiguration(String[] configuration) throws BaseException;
}
