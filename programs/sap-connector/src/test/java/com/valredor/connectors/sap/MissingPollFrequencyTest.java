package com.valredor.connectors.sap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AppSide_Connector.ConnectorHost;
import AppSide_Connector.JavaConnectorUtil;

import java.util.Properties;

import org.junit.Test;

public class MissingPollFrequencyTest {

    @Test
    public void initFailsWithAnInternalError() throws Exception {
        Sample.sap();
        Properties config = Sample.config();
        config.remove("PollFrequency");
        ConnectorHost host = Sample.host(config);

        assertEquals(-1, host.start());
        String last = JavaConnectorUtil.loggedMessages().get(JavaConnectorUtil.loggedMessages().size() - 1);
        assertTrue(last, last.startsWith("Fatal 24025:"));
    }
}
