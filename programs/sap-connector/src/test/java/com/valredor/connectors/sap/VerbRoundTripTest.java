package com.valredor.connectors.sap;

import static org.junit.Assert.assertEquals;

import AppSide_Connector.ConnectorHost;
import AppSide_Connector.JavaConnectorUtil;

import CxCommon.BusinessObjectInterface;
import CxCommon.ReturnStatusDescriptor;

import com.sap.mw.jco.SapSystem;

import org.junit.Test;

public class VerbRoundTripTest {

    @Test
    public void createdCustomerIsRetrievedFromSap() throws Exception {
        SapSystem sap = Sample.sap();
        // With 0000001000 taken, Create must assign the next id, 0000001001.
        sap.insert("KNA1", "0000001000", "Acme Industries", "Berlin");
        ConnectorHost host = Sample.host(Sample.config());
        assertEquals(0, host.start());

        BusinessObjectInterface create = JavaConnectorUtil.createBusinessObject("SAP_Customer");
        create.setVerb("Create");
        create.setAttrValue("Name", "Cogs GmbH");
        assertEquals(1, create.doVerbFor(new ReturnStatusDescriptor()));
        assertEquals("0000001001", create.getAttrValue("CustomerId"));
        // City was not set, so the created row gets "Unknown".
        assertEquals("Unknown", create.getAttrValue("City"));

        BusinessObjectInterface retrieve = JavaConnectorUtil.createBusinessObject("SAP_Customer");
        retrieve.setVerb("Retrieve");
        retrieve.setAttrValue("CustomerId", "0000001001");
        assertEquals(1, retrieve.doVerbFor(new ReturnStatusDescriptor()));
        assertEquals("Cogs GmbH", retrieve.getAttrValue("Name"));
        assertEquals("Unknown", retrieve.getAttrValue("City"));
        // The existing row plus the created one; Retrieve must not add a row.
        assertEquals(2, sap.rows("KNA1").size());
        host.terminate();
    }
}
