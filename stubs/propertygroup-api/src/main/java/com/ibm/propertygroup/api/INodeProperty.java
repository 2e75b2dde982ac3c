// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.api;

/**
 * A node of a tree property: child nodes and a group of configuration properties.
 */
public interface INodeProperty extends IPropertyDescriptor {

	INodeProperty[] getChildren();

	/** A group the caller may edit and then hand back through applyConfigurationProperties. */
	IPropertyGroup createConfigurationProperties();

	void applyConfigurationProperties(IPropertyGroup configurationProperties);

	/** The configuration properties in force, or null. */
	IPropertyGroup getActiveConfigurationProperties();
}
