/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup;

/**
 * A multi-valued property with a fixed number of slots.
 */
public interface IBoundedMultiValuedProperty extends IMultiValuedProperty {

	int getBoundedSize();

	boolean isAllRequired();
}
