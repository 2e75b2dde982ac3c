/*
 * Stand-in for the connector framework's AppSide_Connector.ConnectorInterface: the lifecycle the
 * host drives in a connector agent.
 */
package AppSide_Connector;

public interface ConnectorInterface {

    int init();

    int pollForEvents();

    int terminate();

    String getVersion();

    BOHandlerBase getBOHandlerForBO(String businessObjectName);
}
