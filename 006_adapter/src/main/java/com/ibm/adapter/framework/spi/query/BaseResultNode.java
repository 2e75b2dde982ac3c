package com.ibm.adapter.framework.spi.query;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeResponse;
import com.ibm.propertygroup.api.IPropertyGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A result node that holds its name, data, type and children. Its location is the path of names
 * from the root node down to it, separated by "/".
 */
public class BaseResultNode implements IResultNode {

	protected String name;
	protected String description;
	protected boolean selectable;
	protected IResultNodeType type;
	protected Object data;
	protected BaseResultNode parent;
	/**
	 * Children stay in the order they were added.
	 */
	protected List children = new ArrayList();
	protected IPropertyGroup configurationParameters;
	protected IPropertyGroup filteringProperties;
	protected IPropertyGroup appliedFilter;
	protected IPropertyGroup displayProperties;

	public BaseResultNode() {
		super();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isSelectable() {
		return selectable;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public IResultNodeType getType() {
		return type;
	}

	public void setType(IResultNodeType type) {
		this.type = type;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public BaseResultNode getParent() {
		return parent;
	}

	public void setParent(BaseResultNode parent) {
		this.parent = parent;
	}

	/**
	 * Adds the node as the last child of this node and makes this node its parent.
	 */
	public void addChild(BaseResultNode child) {
		// The parent is set after the add, and the location follows from the node the child was
		// last added to.
		children.add(child);
		child.setParent(this);
	}

	public String getLocation() {
		// Built by walking up to the root: names "a", "b", "c" from root down give "a/b/c". A null
		// name below the root shows as "null", while a root with a null name gives null.
		return parent == null ? name : parent.getLocation() + "/" + name; //$NON-NLS-1$
	}

	public String getParentLocation() {
		return parent == null ? null : parent.getLocation();
	}

	/**
	 * Returns the children added to this node; the filter is recorded as the applied filter.
	 */
	public IResultNodeResponse getChildren(IPropertyGroup filterBy, IImportEnvironment environment)
			throws ImportException {
		// The filter is recorded but not applied here. The list is copied, so children added later
		// do not show up in a response already returned.
		this.appliedFilter = filterBy;
		return new BaseResultNodeResponse(new ArrayList(children), ""); //$NON-NLS-1$
	}

	/**
	 * hasChildren and isLeafNode are always opposites, and both count only children added to this
	 * node.
	 */
	public boolean hasChildren() {
		return !children.isEmpty();
	}

	public boolean isLeafNode() {
		return children.isEmpty();
	}

	public IPropertyGroup getConfigurationParameters() throws ImportException {
		return configurationParameters;
	}

	public void setConfigurationParameters(IPropertyGroup configurationParameters) {
		this.configurationParameters = configurationParameters;
	}

	public IPropertyGroup getFilteringProperties() {
		return filteringProperties;
	}

	public void setFilteringProperties(IPropertyGroup filteringProperties) {
		this.filteringProperties = filteringProperties;
	}

	public IPropertyGroup getAppliedFilter() {
		return appliedFilter;
	}

	public IPropertyGroup getDisplayProperties() {
		return displayProperties;
	}

	public void setDisplayProperties(IPropertyGroup displayProperties) {
		this.displayProperties = displayProperties;
	}
}
