/*
 * Connector agent hooks for the SAP BAPI module: initialization does nothing and reports 0, while
 * termination traces the connector name when level-1 tracing is on and removes the JCo client pool
 * registered as "CPool". The connector name is read once from VisionConnectorAgent and also
 * offered through a static getter.
 */
package com.valredor.connectors.sap.bapimodule;

import AppSide_Connector.JavaConnectorUtil;

import com.valredor.connectors.sap.visionframework.VisionConnectorAgent;
import com.valredor.connectors.sap.visionframework.VisionImplementationBase;
import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;

public class VBapiAgent extends VisionImplementationBase {

	public static final String copyrights = "Licensed Material - Property of Example Vendor. Example Integration Adapters. (C) Copyright Example Vendor 1997, 2002 - All Rights Reserved.";
	private static int mStatus = 0;
	
	/**
	 * Read once, when the class loads, so later name changes are not seen here.
	 */
	public static final String sConnectorName = VisionConnectorAgent.getConnectorName();
	private static final boolean sLogonCycle = VisionConnectorAgent.getRefreshLogonCycle(); 

	private static final String Poolname = "CPool";

	public static IRepository theRepository = null;

	public VBapiAgent() {
		super();
	}

	public int initVision() {
		return 0;
	}

	public int terminateVision() {
		if (JavaConnectorUtil.isTraceEnabled(1)) {
			JavaConnectorUtil.traceWrite(1, "****Terminating the Connector:" + sConnectorName);
		}
		// Drops the JCo client pool registered under Poolname.
		JCO.removeClientPool(Poolname);
		return 0;
	}

	// Returns the connector name
	public static String getConnectorName() {
		return sConnectorName;
	}

}
