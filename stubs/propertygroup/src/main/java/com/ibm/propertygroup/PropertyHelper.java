/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup;

/**
 * Tells descriptors apart by their property flag.
 */
public class PropertyHelper {

	private PropertyHelper() {
	}

	public static boolean isSingleTypedProperty(IPropertyDescriptor property) {
		return property != null
				&& (property.getPropertyFlag() & IPropertyDescriptor.SINGLE_TYPED_PROPERTY) != 0;
	}

	public static boolean isPropertyGroup(IPropertyDescriptor property) {
		return property != null
				&& (property.getPropertyFlag() & IPropertyDescriptor.PROPERTY_GROUP) != 0;
	}
}
