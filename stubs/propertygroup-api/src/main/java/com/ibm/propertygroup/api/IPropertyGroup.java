// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.api;

import java.util.List;

import org.eclipse.core.runtime.IPath;

/**
 * An ordered collection of properties and nested groups.
 */
public interface IPropertyGroup extends IPropertyDescriptor {

	/** The children in the order they were added (a copy; changing it leaves the group as is). */
	List getProperties();

	/** The direct child with this name (a name with '/' is taken as a path), or null. */
	IPropertyDescriptor getProperty(String name);

	/** The descendant reached by the path's segments through nested groups, or null. */
	IPropertyDescriptor getProperty(IPath path);
}
