/*
 * Abstract base with lifecycle hooks (init, poll, terminate) that each write one fixed trace
 * message at level 1 when tracing is on and then return 0. It also keeps a static table that maps
 * each class name to its own property table.
 */
package com.valredor.connectors.sap.visionframework;

import AppSide_Connector.JavaConnectorUtil;

import java.util.Hashtable;
import java.util.Vector;

public abstract class VisionImplementationBase {
	
	public static final String copyrights = "Licensed Material - Property of Example Corp "
		+ "Example Corp(R) Integration Suite(R) Business Integration Adapters, 5724-D17. "
		+ "(C) Copyright Example Corp. 1997, 2002 - All Rights Reserved. " + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * An empty parameter list shared by all three trace messages.
	 */
	private static Vector msgParams = new Vector();
	
	// per-class property tables, keyed by class name
	public static Hashtable htableforClasses =new Hashtable();

	public VisionImplementationBase(){
		super();
	}
	/**
	 * Always returns 0, whether or not tracing is enabled.
	 */
	public int initVision(){
		if(JavaConnectorUtil.isTraceEnabled(1)){
			JavaConnectorUtil.traceWrite(1, JavaConnectorUtil.generateMsg(1, 24009, 5, JavaConnectorUtil.CONNECTOR_MESSAGE_FILE, 0, msgParams));
		}
		return 0;
	}
	
	public int pollforEventsVision(){
		if(JavaConnectorUtil.isTraceEnabled(1)){
			JavaConnectorUtil.traceWrite(1, JavaConnectorUtil.generateMsg(1, 24010, 5, JavaConnectorUtil.CONNECTOR_MESSAGE_FILE, 0, msgParams));
		}
		return 0;
	}
	
	public int terminateVision(){
		if(JavaConnectorUtil.isTraceEnabled(1)){
			JavaConnectorUtil.traceWrite(1, JavaConnectorUtil.generateMsg(1, 24011, 5, JavaConnectorUtil.CONNECTOR_MESSAGE_FILE, 0, msgParams));
		}
		return 0;
	}

	/**
	 * Because Hashtable rejects null, a null className, p or o throws NullPointerException.
	 */
	public static void setValue(String className, String p, Object o) {
		if (htableforClasses.containsKey(className)) {
			((Hashtable) htableforClasses.get(className)).put(p, o);
		} else {
			// The first value stored for a class creates that class's inner table.
			Hashtable ht = new Hashtable();
			htableforClasses.put(className, ht);
			ht.put(p, o);
		}
	}

	public static Object getValue(String className, String p) {
		// Precondition: setValue must already have been called for className, or this throws
		// NullPointerException.
		return ((Hashtable) htableforClasses.get(className)).get(p);
	}

}
