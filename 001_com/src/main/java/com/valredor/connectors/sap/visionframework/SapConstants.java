package com.valredor.connectors.sap.visionframework;

/** 
 * Constants used by the Vision framework and the utilities.
 *
 */
public class SapConstants
 {
   public static final String copyrights = "Licensed Material - Property of IBM IBM(R) WebSphere(R) Business Integration Adapters, 5724-D17. (C) Copyright IBM Corp. 1997, 2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// SAP error codes
	public static final String SAP_RET_OKALL		 	= "0";
	/**
	 * Return codes are kept as strings, so compare them with equals() and not with ==.
	 */
	public static final String SAP_RET_ERROR			= "1";
	public static final String SAP_RET_UNSUB			= "2";			// unsubscription 
	public static final String SAP_RET_NODLV			= "3";
	public static final String SAP_RET_BADKEY			= "7";

    /**
     * This is an int, unlike the string return codes above.
     */
    public static final int SAP_NOT_IMPLEMENTED     = -100;
          	                
	/**
	 * The blank value is the empty string, which is a different value from the ignore marker on
	 * the next line.
	 */
	public static final String SAP_BLANK_VALUE			= "";			// blank
	public static final String SAP_IGNORE_VALUE			= "CxIgnore";	// ignore string
    /**
     * The factory class is named only as a string, so a rename of that class is not caught when
     * compiling.
     */
    public static final String  MQ_FACTORY_CLASS      = "com.valredor.connectors.sap.jms.MQConnectionFactory";

	// verb process status
	public static final String STATUS_CREATED 			= "CREATED";	// created
	public static final String STATUS_EXECUTED 			= "EXECUTED";	// successfully executed
	public static final String STATUS_ROLLBACK 			= "ROLLBACK";	// not executed (rollbacked)
	
	//possible value of return status for 
    // retrieve of post status for locked IDoc 	
	public static final String PS_SUCCESS      			= "success";	// successfully posted
	public static final String PS_FAIL         			= "fail";		// failed  to be posted 
	/**
	 * Partial applies when the statuses are mixed, meaning some are success and some are fail or
	 * partial.
	 */
	public static final String PS_PARTIAL      			= "partial";	// partial success: some statuses are success, some are fail or partial

    // for the case of receiving IDoc status which is due to unsubscription  
    public static final String PS_UNSUB 		    = "unsubscribed"; // for unposted IDoc due to unsubscription
	public static final String PS_RECOVERY 		    = "recovery";	// for unposted IDoc due to other case
 

	public final static String  PS_ORIGINAL = "original";             //status named as original list

	// directory names and properties for event handling
	public static final String 	dirName_Event 		= "event";
	public static final String 	dirName_Request 	= "request";
	
	/**
	 * These two names are property keys to look up, not the property values themselves.
	 */
	public static final String 	dirPathProp 		= "AleEventDir";

	public static final String 	propMaxEvent		= "PollQuantity";
	
 }        // end SapConstants
