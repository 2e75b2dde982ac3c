/*
 * Stand-in for the connector framework's AppSide_Connector.BOHandlerBase: what the agent hands the
 * host for a business object; the host calls doVerbFor for each request on that object.
 */
package AppSide_Connector;

import CxCommon.BusinessObjectInterface;
import CxCommon.ReturnStatusDescriptor;

public abstract class BOHandlerBase {
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    /** 1 for success; other values as the connector defines them. */
    public abstract int doVerbFor(BusinessObjectInterface bo, ReturnStatusDescriptor status);
}
