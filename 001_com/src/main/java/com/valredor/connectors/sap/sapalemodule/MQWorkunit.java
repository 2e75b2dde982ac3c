/*
 * Holds one unit of work in public fields with no methods: a business object, strings such as
 * boString, boName and msgId, an int status, counters and a lastWorkUnit flag.
 */
package com.valredor.connectors.sap.sapalemodule;

import CxCommon.BusinessObjectInterface;

public class MQWorkunit {    
    public static final int STATUS_RAW = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAIL_FORMATTER = 2;
    public static final int STATUS_FAIL_SUBSCRIPTION = 3;
    public static final int STATUS_FORMATTED_SUCCESS = 4;

    public BusinessObjectInterface bo;
    public String boString;
    public String boName;
    public String tidStatus;
    public String cid;
    public String msgId;
    public String comment;
    /**
     * Starts at -1, which matches none of the STATUS_ constants 0 to 4.
     */
    public int status = -1;
    public int totalBOs = 0;
    public int seq;
    public String endBO;
    public boolean lastWorkUnit = false;

}
