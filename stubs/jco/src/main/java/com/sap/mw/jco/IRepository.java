/*
 * Stand-in for SAP JCo 2.x com.sap.mw.jco.IRepository: function and structure metadata, looked up
 * in SAP (the in-memory SapSystem) or held in the repository's cache.
 */
package com.sap.mw.jco;

public interface IRepository {

    /** Null when SAP has no function of that name. */
    IFunctionTemplate getFunctionTemplate(String functionName);

    /** Throws JCO.Exception FU_NOT_FOUND when SAP has no function of that name. */
    IMetaData getFunctionInterface(String functionName);

    IMetaData getStructureDefinition(String structureName);

    void addFunctionInterfaceToCache(IMetaData functionInterface);

    void addStructureDefinitionToCache(IMetaData structure);
}
