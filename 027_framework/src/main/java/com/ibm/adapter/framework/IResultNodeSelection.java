package com.ibm.adapter.framework;

import com.ibm.propertygroup.IPropertyGroup;

/**
 * The nodes selected for an import.
 */
public interface IResultNodeSelection {

	IPropertyGroup createSelectionProperties();

	void applySelectionProperties(IPropertyGroup properties) throws BaseException;

	/**
	 * @return true when the node may be added to this selection
	 */
	boolean canAdd(IResultNode resultNode);

	/**
	 * canAdd tells beforehand whether a node may be added; add may still throw BaseException.
	 */
	void add(IResultNode resultNode) throws BaseException;

	void remove(IResultNode resultNode);

	IResultNode[] getSelection();
}
