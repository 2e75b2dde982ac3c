// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.api;

/**
 * Tests on property descriptors.
 */
public class PropertyHelper {

	private PropertyHelper() {
	}

	public static boolean isSingleTypedProperty(IPropertyDescriptor descriptor) {
		return descriptor instanceof ISingleTypedProperty;
	}
}
