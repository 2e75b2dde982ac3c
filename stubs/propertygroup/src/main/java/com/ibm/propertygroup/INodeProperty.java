/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup;

/**
 * A node of a tree property. Each node may carry a group of configuration properties.
 */
public interface INodeProperty extends IProperty {

	INodeProperty[] getChildren();

	boolean isSelected();

	void setSelected(boolean selected);

	boolean isHighLighted();

	void setHighLighted(boolean highlight);

	IPropertyGroup createConfigurationProperties();

	void applyConfigurationProperties(IPropertyGroup properties);

	IPropertyGroup getActiveConfigurationProperties();
}
