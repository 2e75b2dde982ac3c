/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup;

public interface ITreeProperty extends IPropertyDescriptor {

	INodeProperty getRoot();

	boolean showRoot();

	boolean isSelectableTree();
}
