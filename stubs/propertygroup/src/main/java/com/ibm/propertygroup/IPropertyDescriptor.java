/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup;

import org.eclipse.core.runtime.CoreException;

/**
 * Common face of every property and property group. The flag returned by
 * {@link #getPropertyFlag()} is a bit set built from the constants below: a single-valued
 * property is PROPERTY | SINGLE_TYPED_PROPERTY | SINGLE_VALUED_PROPERTY (4353), a multi-valued
 * one PROPERTY | SINGLE_TYPED_PROPERTY | MULTI_VALUED_PROPERTY (8449), a table
 * PROPERTY | TABLE_PROPERTY (258), a tree PROPERTY | TREE_PROPERTY (264), a tree node
 * PROPERTY | NODE_PROPERTY (272) and a group PROPERTY_GROUP (16384).
 */
public interface IPropertyDescriptor extends Cloneable {

	int SINGLE_TYPED_PROPERTY = 1;
	int TABLE_PROPERTY = 2;
	int TREE_PROPERTY = 8;
	int NODE_PROPERTY = 16;
	int PROPERTY = 256;
	int SINGLE_VALUED_PROPERTY = 4096;
	int MULTI_VALUED_PROPERTY = 8192;
	int PROPERTY_GROUP = 16384;

	/** ID a descriptor carries until one is assigned. */
	String DEFAULT_PROPERTY_IDENTIFIER = "DEFAULT_PROPERTY_IDENTIFIER";

	String getName();

	String getDisplayName();

	String getDescription();

	String getID();

	void assignID(String id) throws CoreException;

	int getPropertyFlag();

	boolean isEnabled();

	IPropertyDescriptor getParent();

	void setParent(IPropertyDescriptor parent);

	void addPropertyChangeListener(IPropertyChangeListener listener);

	void removePropertyChangeListener(IPropertyChangeListener listener);

	Object clone() throws CloneNotSupportedException;
}
