/*
 * Stand-in for the connector framework's AppSide_Connector.ConnectorBase: the agent's way back to the
 * host. Subscriptions and delivered events are the host's, shared by every agent instance.
 */
package AppSide_Connector;

import CxCommon.BusinessObjectInterface;

public abstract class ConnectorBase {

    /** True when the host handles the business object and its definition has the verb. */
    public boolean isSubscribed(String businessObjectName, String verb) {
        return ConnectorHost.isSubscribed(businessObjectName, verb);
    }

    /** Delivers an event to the host: 0 when it was taken. */
    public int gotApplEvent(BusinessObjectInterface bo) {
        return ConnectorHost.gotApplEvent(bo);
    }
}
