/*
 * Stand-in for the connector API's com.valredor.cwconnectorapi.CWConnectorAgent: the base of a
 * connector agent, with the lifecycle defaults (init 0, no handler, version 2.0.2, polling -1,
 * terminate 0). Whether the agent polls is the host's setting, the same for every instance.
 */
package com.valredor.cwconnectorapi;

import AppSide_Connector.BOHandlerBase;
import AppSide_Connector.ConnectorBase;
import AppSide_Connector.ConnectorHost;
import AppSide_Connector.ConnectorInterface;

import CxCommon.CxVersion;

public class CWConnectorAgent extends ConnectorBase implements ConnectorInterface {

    public boolean isAgentCapableOfPolling() {
        return ConnectorHost.isPolling();
    }

    public int init() {
        return 0;
    }

    public BOHandlerBase getBOHandlerForBO(String businessObjectName) {
        return null;
    }

    public String getVersion() {
        return new CxVersion(2, 0, 2).toString();
    }

    public int pollForEvents() {
        return -1;
    }

    public int terminate() {
        return 0;
    }
}
