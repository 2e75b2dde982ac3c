package com.valredor.connectors.sap;

import static org.junit.Assert.assertEquals;

import AppSide_Connector.ConnectorHost;

import com.sap.mw.jco.SapSystem;

import org.junit.Test;

public class AgentInitTest {

    @Test
    public void initLogsTheConnectorOnToSap() throws Exception {
        SapSystem sap = Sample.sap();
        ConnectorHost host = Sample.host(Sample.config());

        assertEquals(0, host.start());
        // Start must log on to SAP exactly once, and that logon carries the connector name and
        // server checked below.
        assertEquals(1, sap.logons().size());
        assertEquals("SAPConnector", sap.logons().get(0).get("ConnectorName"));
        assertEquals("ICS", sap.logons().get(0).get("ConnectorIxServer"));
        assertEquals(0, host.terminate());
    }
}
