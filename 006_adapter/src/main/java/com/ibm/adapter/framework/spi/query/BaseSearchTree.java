package com.ibm.adapter.framework.spi.query;

import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.propertygroup.api.IPropertyGroup;

/**
 * A search tree that holds its filter properties and selection style.
 */
public abstract class BaseSearchTree implements ISearchTree {

	protected IPropertyGroup filterProperties;
	/**
	 * Starts as single selection; the setter takes any value without checking it against the
	 * styles.
	 */
	protected int selectionStyle = SINGLE_SELECT;

	public IPropertyGroup getFilterProperties() {
		return filterProperties;
	}

	public void setFilterProperties(IPropertyGroup filterProperties) {
		this.filterProperties = filterProperties;
	}

	public int getSelectionStyle() {
		return selectionStyle;
	}

	public void setSelectionStyle(int selectionStyle) {
		this.selectionStyle = selectionStyle;
	}
}
