package com.valredor.connectors.sap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import AppSide_Connector.ConnectorHost;
import AppSide_Connector.JavaConnectorUtil;

import java.util.Properties;

import org.junit.Test;

public class MissingPollFrequencyTest {

    @Test
    public void initSucceedsWithoutPolling() throws Exception {
        Sample.sap();
        Properties config = Sample.config();
        // Without PollFrequency, start must still return 0 and must log no message starting with
        // "Fatal 24025:".
        config.remove("PollFrequency");
        ConnectorHost host = Sample.host(config);

        assertEquals(0, host.start());
        for (String logged : JavaConnectorUtil.loggedMessages())
            assertFalse(logged, logged.startsWith("Fatal 24025:"));
        assertEquals(0, host.terminate());
    }
}
