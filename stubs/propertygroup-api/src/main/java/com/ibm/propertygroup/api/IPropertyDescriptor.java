// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.api;

/**
 * Anything held in a property group: a property or a nested group. The flag tells the kinds apart
 * (callers compare it with 0x400 for a group and 273 for a single-valued property).
 */
public interface IPropertyDescriptor extends Cloneable {

	String getName();

	String getDisplayName();

	String getDescription();

	String getID();

	int getPropertyFlag();

	boolean isEnabled();

	Object clone() throws CloneNotSupportedException;
}
