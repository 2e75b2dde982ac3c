/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup;

public interface ITableCellProperty extends ISingleValuedProperty {

	int getRow();

	int getColumn();
}
