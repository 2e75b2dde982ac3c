package com.valredor.connectors.sap;

import static org.junit.Assert.assertEquals;

import AppSide_Connector.ConnectorHost;
import AppSide_Connector.JavaConnectorUtil;

import CxCommon.BusinessObjectInterface;
import CxCommon.ReturnStatusDescriptor;

import com.sap.mw.jco.SapSystem;
import com.valredor.connectors.sap.bapimodule.JDBCBusinessObject;

import java.io.File;

import org.junit.Test;

public class DynamicRetrieveTest {

    @Test
    public void retrieveReadsTheRowWithTheKeyFromTheTable() throws Exception {
        SapSystem sap = Sample.sap();
        sap.insert("KNA1", "0000001000", "Acme Industries", "Berlin");
        sap.insert("KNA1", "0000001001", "Bolt & Nut Ltd", "Leeds");
        ConnectorHost host = Sample.host(Sample.config());
        assertEquals(0, host.start());

        BusinessObjectInterface bo = JavaConnectorUtil.createBusinessObject("SAP_CustomerLookup");
        bo.setVerb("Retrieve");
        bo.setAttrValue("CustomerId", "0000001001");
        assertEquals(1, bo.doVerbFor(new ReturnStatusDescriptor()));
        assertEquals("Bolt & Nut Ltd", bo.getAttrValue("Name"));
        assertEquals("Leeds", bo.getAttrValue("City"));
        host.terminate();
    }

    @Test
    public void retrieveRereadsTheChildObjectsTheRequestCarries() throws Exception {
        SapSystem sap = Sample.sap();
        sap.insert("KNA1", "0000001001", "Bolt & Nut Ltd", "Leeds");
        ConnectorHost host = Sample.host(Sample.config(), new File(getClass().getResource("/customer-with-city.xml").toURI()));
        assertEquals(0, host.start());

        BusinessObjectInterface bo = JavaConnectorUtil.createBusinessObject("SAP_CustomerRecord");
        bo.setVerb("Retrieve");
        bo.setAttrValue("CustomerId", "0000001001");
        BusinessObjectInterface stale = JavaConnectorUtil.createBusinessObject("SAP_CustomerCity");
        stale.setAttrValue("City", "Berlin");
        bo.setAttrValue("Location", stale);
        assertEquals(1, bo.doVerbFor(new ReturnStatusDescriptor()));
        assertEquals("Bolt & Nut Ltd", bo.getAttrValue("Name"));
        assertEquals("Leeds", ((BusinessObjectInterface) bo.getAttrValue("Location")).getAttrValue("City"));
        host.terminate();
    }

    @Test
    public void aMissingKeyIsToldApartFromAPresentOne() throws Exception {
        Sample.host(Sample.config());
        BusinessObjectInterface bo = JavaConnectorUtil.createBusinessObject("SAP_CustomerLookup");
        assertEquals(1, JDBCBusinessObject.hasAllPrimaryKeys(bo));
        assertEquals(1, JDBCBusinessObject.hasActivePrimaryOrForeignKeys(bo));
        bo.setAttrValue("CustomerId", "0000001001");
        assertEquals(0, JDBCBusinessObject.hasAllPrimaryKeys(bo));
        assertEquals(0, JDBCBusinessObject.hasActivePrimaryOrForeignKeys(bo));
    }
}
