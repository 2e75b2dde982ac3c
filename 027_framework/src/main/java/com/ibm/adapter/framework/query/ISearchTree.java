package com.ibm.adapter.framework.query;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.propertygroup.IPropertyGroup;

/**
 * The search tree is the API's main entry point to obtaining a tree structure.
 * This tree structure does not define a root but rather allows the user to
 * obtain directly the first generation of result nodes in the search tree
 * through the method <code>performQuery</code> and then later to obtain
 * sub-nodes in the this structure through the result nodes themselves.
 * 
 * All configurations will be of the Property Group type.
 * 
 */
public interface ISearchTree {
	/**
	 * A selection style for the selection used to indicate that width the
	 * selection style only one object may be selected at a time.
	 */
	public static final int SINGLE_SELECT = 0;
	
	/**
	 * A selection style for the selection used to indicate that with the
	 * selection style, multiple objects may be selected at a point in time.
	 */
	public static final int MULTI_SELECT = 1;
	
	/**
	 * In presenting this search tree to the user, this method may be used to
	 * obtain the properties that define what kind of query will take place if
	 * performQuery is invoked.
	 * 
	 * AdapterUI components will use these properties to help build a UI for the
	 * end user, so it is a good idea for adapter writers to add properties with
	 * names, types, descriptions and presentations which can stand alone to the
	 * end user.
	 * 
	 * @return The properties which may be used to provide a filter of the query
	 *         nodes for the end user in the UI. Returning null is acceptable.
	 */
	public IPropertyGroup getFilterProperties();
	
	/**
	 * Returns one result node response obtained by requesting to see
	 * the adapters search tree specifying filter properties.
	 * 
	 * The iterator of the response can be used like any iterator if type set is
	 * merely a set or in the case of a hierarchy like a tree it can be traversed.
	 * The end user of this API should assume that this method can block for an
	 * arbitrary amount of time.
	 * 
	 * @param presentationParameters
	 *            The filtering properties used to define the root nodes of the
	 *            tree.
	 * @param environment
	 *            The environment that will be used for this query.
	 * @throws BaseException
	 *             <p>
	 *             Signals that the property group passed into this method fails
	 *             to satisfy the filter of this search tree, or that the query
	 *             could not take place.
	 *             </p>
	 */
	public IResultNodeResponse performQuery(IPropertyGroup presentationParameters, 
			IEnvironment environment)
			throws BaseException;
	
	/**
	 * Returns a handle to the result node that represents
	 * this queryNodeLocation.  If the location cannot be
	 * found then this will throw an exception
	 * @param location Identifier obtained from resultNode.getLocation().
	 * @param environment This is the environment that will be used for this call to a
	 * resultNode.
	 * @return result node identifier obtained from result node.
	 * @throws BaseException
	 */
	public IResultNode getResultNode(String location, IEnvironment environment) throws BaseException;
	
	/**
	 * Obtain the selection style (single or multi) of
	 * this search tree.  This is important when making
	 * selections from the search tree via the result nodes.
	 * @return
	 */
	public int getSelectionStyle();
	
	/**
	 * Get the constructed result node selection object
	 * for this search tree.  Selections will be made using
	 * the add/remove methods on the selection directly.
	 * @return A result node selection object.  Used to obtain
	 * the list of results chosen and to provide flexible
	 * representation of that object as well as persistence
	 * if possible. 
	 */
	public IResultNodeSelection createResultNodeSelection();
}
