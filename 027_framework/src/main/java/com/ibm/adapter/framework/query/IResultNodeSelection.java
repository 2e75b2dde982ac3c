package com.ibm.adapter.framework.query;

import com.ibm.adapter.framework.BaseException;
import com.ibm.propertygroup.IPropertyGroup;

/**A result node selection is a collection of selected results obtain for 
 * this query node.  This object must exchange behavior with it's associated
 * data model.  This is to keep the user from selecting result nodes from
 * different query nodes (maybe different type branches or combinations) at
 * the same time.  The multiselection capability of the dialog can be
 * eliminated depending on the state.  The data model is implemented by the 
 * query node.
 * 
 */
public interface IResultNodeSelection {

	/**
	 * Return a property group which contains the properties that need to be
	 * displayed to the enduser when this selection is being made.
	 * 
	 * @return
	 */
	public IPropertyGroup createSelectionProperties();

	/**
	 * Set the properties that will make up this result node selection.
	 * 
	 * @param properties
	 * @throws BaseException
	 */
	public void applySelectionProperties(IPropertyGroup properties)
			throws BaseException;

	/**
	 * Validate that this resultNode can be added to this selection group given
	 * the data model of this group. This is also useful when displaying the
	 * items in the UI. When the user can no longer make a selection, this
	 * should enable the add buttons to be disabled.
	 * 
	 * @param resultNode
	 * @return A property group that describes why a result node cannot be
	 *         added, or null if it can be added.
	 */
	public IPropertyGroup canAdd(IResultNode resultNode)
			throws IllegalArgumentException;

	/**
	 * Add this result node to the selection.
	 * 
	 * @param resultNode
	 */
	public void add(IResultNode resultNode) throws BaseException;

	/**
	 * Removes this result node from the current selection. Does nothing if the
	 * result node isn't selected.
	 * 
	 * @param resultNode
	 */
	public void remove(IResultNode resultNode);

	/**
	 * Obtain the list of current result nodes in the selection.
	 * 
	 * @return
	 */
	public IResultNode[] getSelection();
}
