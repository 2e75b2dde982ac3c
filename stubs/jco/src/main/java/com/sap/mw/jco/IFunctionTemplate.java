/*
 * Stand-in for SAP JCo 2.x com.sap.mw.jco.IFunctionTemplate: what a JCO.Function is made from.
 * Each call hands out fresh parameter lists; null where the function has no such parameter.
 */
package com.sap.mw.jco;

public interface IFunctionTemplate {

    String getName();

    JCO.ParameterList getImportParameterList();

    JCO.ParameterList getExportParameterList();

    JCO.ParameterList getTableParameterList();
}
