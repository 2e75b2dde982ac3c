/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public interface IPropertyGroup extends IPropertyDescriptor {

	IPropertyDescriptor[] getProperties();

	/** The direct child with this name, or null. */
	IPropertyDescriptor getProperty(String name);

	/** Follows the path's segments through nested groups, starting below this group. */
	IPropertyDescriptor getProperty(IPath path);

	/** Objects the creator of the group attached for its properties to consult, or null. */
	Object[] getPropertyGroupContext();

	String convertToString();

	void populateFromString(String content) throws CoreException;
}
