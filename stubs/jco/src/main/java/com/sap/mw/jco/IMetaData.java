/*
 * Stand-in for SAP JCo 2.x com.sap.mw.jco.IMetaData: the description of a structure, table or
 * function interface, with the members the SAP connector agent calls.
 */
package com.sap.mw.jco;

public interface IMetaData {

    String getName();

    int getFieldCount();

    String getName(int index);

    /** The structure name of a structure- or table-typed field, null for a plain field. */
    String getTabName(int index);
}
