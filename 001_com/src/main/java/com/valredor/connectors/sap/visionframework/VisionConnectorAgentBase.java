package com.valredor.connectors.sap.visionframework;

import AppSide_Connector.BOHandlerBase;

import CxCommon.CxVersion;

/**
 * A default base whose methods do nothing or report failure. Subclasses override the methods they
 * need.
 */
public class VisionConnectorAgentBase {

	public static final String  copyrights = "Licensed Material - Property of Example Corp. Example Corp.(R) WebSphere(R) Business Integration Adapters, 5724-D17. (C) Copyright Example Corp. 1997, 2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Initializes the connector; the base implementation does nothing.
	 * @return	0
	 */
	public int init() {
				
		return 0;
	}

	/**
	 * This method returns the BOHandler which handles the business object with the given name.
	 * @param BOName			Name of the business object
	 * 
	 * @return The instance of the BOHandler which can handle incoming requests for this BO type.
	 *         null if the connector is unable to handle the specified requests.
	 */
    public BOHandlerBase getBOHandlerForBO(String BOName) {
    	return null;
    }
	
	/**
	 * Get the version number of the connector.
	 */
	public String getVersion()
	{
		// This fixed version, 2.0.2, does not come from the jar manifest.
		return new CxVersion(2, 0, 2).toString();
	}
	
	/**
	 * Polls for events; the base implementation does not poll.
	 * @return	-1
	 */
	public int pollForEvents() {
		
		// Returns -1 so that a subclass which does not override polling reports an error and not
		// success.
		return -1;
	}
	
	/**
	 * Connector Framework / Connector calls this method during shutdown;
	 * the base implementation does nothing.
	 * @return 0
	 */
	public int terminate() {
		
		return 0;
			
	}

}
