package com.ibm.adapter.framework;

import com.ibm.propertygroup.IPropertyGroup;

/**
 * The tree of what a discovery agent can import, queried with filter properties.
 */
public interface ISearchTree {

	/**
	 * getSelectionStyle returns this value or MULTI_SELECT.
	 */
	int SINGLE_SELECT = 0;

	int MULTI_SELECT = 1;

	IPropertyGroup getFilterProperties();

	IResultNodeResponse performQuery(IPropertyGroup filterProperties, IEnvironment environment) throws BaseException;

	/**
	 * Looks up a single node by its location string.
	 */
	IResultNode getResultNode(String location, IEnvironment environment) throws BaseException;

	/**
	 * SINGLE_SELECT (0) or MULTI_SELECT (1).
	 */
	int getSelectionStyle();

	IResultNodeSelection createResultNodeSelection();
}
