/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup;

/**
 * A property whose values all share one {@link IPropertyType}.
 */
public interface ISingleTypedProperty extends IProperty {

	IPropertyType getPropertyType();
}
