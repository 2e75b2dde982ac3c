// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.api;

/**
 * One cell of a table row; it has the name and type of its column.
 */
public interface ITableCellProperty extends ISingleValuedProperty {
}
