package com.ibm.adapter.framework;

import com.ibm.propertygroup.IPropertyGroup;

/**
 * A node of a search tree. It is the query node of the framework with the responses of this
 * package; node types are those of {@link com.ibm.adapter.framework.query.IResultNode}.
 */
public interface IResultNode extends com.ibm.adapter.framework.query.IResultNode {

	/**
	 * Children are filtered by the given group, and the environment gives progress and logging.
	 */
	IResultNodeResponse getChildren(IPropertyGroup filter, IEnvironment environment) throws BaseException;
}
