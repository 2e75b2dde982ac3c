package com.valredor.connectors.sap;

import static org.junit.Assert.assertEquals;

import AppSide_Connector.ConnectorHost;

import CxCommon.BusinessObjectInterface;

import com.sap.mw.jco.SapSystem;

import java.util.List;

import org.junit.Test;

public class EventPollTest {

    @Test
    public void pollDeliversTheRetrievedObjectOfEachWaitingEvent() throws Exception {
        SapSystem sap = Sample.sap();
        sap.insert("KNA1", "0000001000", "Acme Industries", "Berlin");
        sap.insert("KNA1", "0000001001", "Bolt & Nut Ltd", "Leeds");
        // Two waiting events in this order. The delivered objects keep that order, and each
        // carries its own verb.
        sap.addEvent("SAP_Customer", "Create", "0000001000");
        sap.addEvent("SAP_Customer", "Update", "0000001001");
        ConnectorHost host = Sample.host(Sample.config());
        assertEquals(0, host.start());

        assertEquals(0, host.poll());

        List<BusinessObjectInterface> events = ConnectorHost.deliveredEvents();
        assertEquals(2, events.size());
        assertEquals("Create", events.get(0).getVerb());
        assertEquals("Acme Industries", events.get(0).getAttrValue("Name"));
        assertEquals("Berlin", events.get(0).getAttrValue("City"));
        assertEquals("Update", events.get(1).getVerb());
        assertEquals("0000001001", events.get(1).getAttrValue("CustomerId"));
        assertEquals("Leeds", events.get(1).getAttrValue("City"));
        // After the poll, every SAP event must have its return value set to "0".
        for (SapSystem.Event e : sap.events())
            assertEquals("0", e.returnValue);
        host.terminate();
    }
}
