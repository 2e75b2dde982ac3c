/*
 * Connects a polling connector to SAP through JCo RFC calls and turns SAP event rows into business
 * objects. initVision normalizes the namespace setting, defaults the poll quantity and logs on
 * through rfc_logon. For polling agents it then builds the request and return functions once and
 * keeps them, with their parameter lists and event tables, in static fields. pollforEventsVision
 * depends on those fields: rfc_event_request fills the event table, and each row is retrieved by
 * key, passed to gotApplEvent and answered through rfc_event_return. All state is static, so every
 * instance shares one set of function objects and tables.
 */
package com.valredor.connectors.sap.sapextensionmodule;

import AppSide_Connector.ConnectorBase;
import AppSide_Connector.JavaConnectorUtil;

import CxCommon.BusinessObjectInterface;
import CxCommon.CxObjectAttr;
import CxCommon.Exceptions.BusObjInvalidVerbException;
import CxCommon.Exceptions.CxObjectInvalidAttrException;
import CxCommon.Exceptions.CxObjectNoSuchAttributeException;
import CxCommon.ReturnStatusDescriptor;

import com.valredor.connectors.sap.visionframework.SapConnectorUtil;
import com.valredor.connectors.sap.visionframework.VisionConnectorAgent;
import com.valredor.connectors.sap.visionframework.VisionImplementationBase;
import com.valredor.cwconnectorapi.CWConnectorAgent;
import com.sap.mw.jco.IFunctionTemplate;
import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;

import java.net.InetAddress;

/**
 * Supplies the init, poll and terminate hooks; each returns 0 on success and a negative code on
 * failure.
 */
public class VSapConnectorAgent extends VisionImplementationBase {

	public static final String copyrights = "Licensed Material - Property of Example Corp "
		+ "Example(R) Integration Adapters, 5724-D17. "
		+ "(C) Copyright Example Corp. 1997, 2003 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Holds a single space until rfc_logon stores the local host name here; rfc_event_request
	 * later sends this value as CONNECTORHOST.
	 */
	private static String hostName = " ";
	/**
	 * Shared agent that is cast to CWConnectorAgent for the polling check and to ConnectorBase for
	 * subscription checks and event delivery; it also hands out and takes back JCo clients.
	 */
	public static final VisionConnectorAgent vc = VisionConnectorAgent.getCWSapConnManager();


	private static final String sConnectorName = VisionConnectorAgent
			.getConnectorName();

	private static final String sIxServer = JavaConnectorUtil
			.getConfigProp("InterchangeName");

	/**
	 * Used as a flag: any value other than "true" (ignoring case) is replaced with "false". It
	 * chooses between the "/CWLD/" function names and the "Y_XR_" names.
	 */
	private static String sNamespace = JavaConnectorUtil.getConfigProp("Namespace");

	/**
	 * Sent to SAP as POLL_QUANTITY; initVision sets it to "20" when it is null or empty and the
	 * agent can poll.
	 */
	private static String sPollQuantity = JavaConnectorUtil
			.getConfigProp("PollQuantity");

	/**
	 * Sent at logon only when configured; when it is null, rfc_logon sets it to "Ignore" so the
	 * later comparisons have a value.
	 */
	private static String sInDoubtEvents = JavaConnectorUtil.getConfigProp("InDoubtEvents");

	// Set the sResetFlag based on the refresh logon cycle, whether to refresh logon or not
	private static boolean sResetFlag = VisionConnectorAgent.getRefreshLogonCycle();

	/**
	 * Built once in initVision and reused on every poll; the event table is cleared before each
	 * request, so rows never carry over between polls.
	 */
	private static JCO.Function eventFunction = null;

	private static JCO.ParameterList eventImport = null;

	private static JCO.ParameterList eventExport = null;

	private static JCO.Table eventTable = null;

	/**
	 * Its single table row carries EVT_ID and RETURN_VAL for one event at a time; the poll loop
	 * resets it for each event.
	 */
	private static JCO.Function eventReturnFunction = null;

	private static JCO.ParameterList eventReturnImport = null;

	private static JCO.ParameterList eventReturnExport = null;

	private static JCO.Table eventReturnTable = null;

	/**
	 * True only when the request function has an import list with an ICSERVER field. The request
	 * and return calls fill import values only when it is set.
	 */
	private static boolean setImportParams = false;
	

	/**
	 * Initialize SAP Vision Connector
	 */
	public int initVision() {
		
		// The repository is fetched before logon but is used only when the agent can poll.
		IRepository jcoRepository = VisionConnectorAgent.getJCORepository();
		IFunctionTemplate function;
		
        // Must run before rfc_logon, which calls equalsIgnoreCase on sNamespace and would throw on
        // null.
        if(sNamespace == null || !sNamespace.equalsIgnoreCase("true")) sNamespace = "false";
           
		if (((CWConnectorAgent)vc).isAgentCapableOfPolling()) {
			if ((sPollQuantity == null) || sPollQuantity.equals("")) {
				SapConnectorUtil.traceMessage(1, 23032, 5, null,
					null, null, null);
				sPollQuantity = "20";
			}
		}

		try {

			// A nonzero logon result and any exception thrown during logon both end initialization
			// with -2.
			if (rfc_logon() != 0) {
				return -2;
			}
			SapConnectorUtil.traceMessage(4, 23012,
					5, null, null, null, null);

		} catch (Exception e) {
			SapConnectorUtil.logMessage(e.getMessage());
			return -2;
		}

		// Agents that cannot poll skip the template lookup, so the event fields stay null and
		// initVision returns 0 straight after logon.
		if (((CWConnectorAgent)vc).isAgentCapableOfPolling()) {
			try {

				if (sNamespace.equalsIgnoreCase("true")){ 
					// Get function templates from repository

					function = jcoRepository
						.getFunctionTemplate("/CWLD/RFC_EVENT_REQUEST");
					// Both branches build the same structure and read the same YXR_EVENT_T table;
					// only the function names differ.
					eventFunction = new JCO.Function(function);
					eventExport = eventFunction.getExportParameterList();
					eventTable = ((JCO.Record) eventFunction
						.getTableParameterList()).getTable("YXR_EVENT_T");

					function = jcoRepository
						.getFunctionTemplate("/CWLD/RFC_EVENT_RETURN");
					eventReturnFunction = new JCO.Function(function);
					eventReturnExport = eventReturnFunction
						.getExportParameterList();
					eventReturnTable = ((JCO.Record) eventReturnFunction
						.getTableParameterList()).getTable("YXR_EVENT_T");
					
				} else {
					// Get function templates from repository
					function = jcoRepository
						.getFunctionTemplate("Y_XR_RFC_EVENT_REQUEST");
					eventFunction = new JCO.Function(function);
					eventExport = eventFunction.getExportParameterList();
					eventTable = ((JCO.Record) eventFunction
						.getTableParameterList()).getTable("YXR_EVENT_T");

					function = jcoRepository
						.getFunctionTemplate("Y_XR_RFC_EVENT_RETURN");
					eventReturnFunction = new JCO.Function(function);
					eventReturnExport = eventReturnFunction
						.getExportParameterList();
					eventReturnTable = ((JCO.Record) eventReturnFunction
						.getTableParameterList()).getTable("YXR_EVENT_T");

					// Return code structure definition
					new JCO.MetaData("RFCRC");

				}
			} catch (JCO.Exception e) {
				// A JCo failure while looking up or building either function ends initialization
				// with -2.
				SapConnectorUtil.logMessage(23041, 7, e
					.getKey(), e.toString(), null, null);
				return -2;
			}

			// Check whether the event functions accept import parameters
			try {
				// Probes for the ICSERVER field: a missing field throws a JCo exception, and a
				// null import list surfaces as a NullPointerException on getField. Either case
				// leaves the flag false.
				eventImport = eventFunction.getImportParameterList();
				eventReturnImport = eventReturnFunction.getImportParameterList();
				((JCO.Record) eventImport).getField("ICSERVER");
				
				setImportParams = true;
				
			} catch (JCO.Exception e) {
				setImportParams = false;
				
			} catch (NullPointerException e) {
				setImportParams = false;
			}

		}
		
		return 0;
	}

	/**
	 * Poll for SAP events
	 */
	public int pollforEventsVision() {

		// --------------------------------------------------------------------
		// Declare required local vars
		// --------------------------------------------------------------------
		ReturnStatusDescriptor returnStatus = null;
		
        // Normalized again here because the poll can be called with the field still unset.
        if (sNamespace == null || !sNamespace.equalsIgnoreCase("true"))
            sNamespace = "false";

		// --------------------------------------------------------------------
		// Request Events
		// --------------------------------------------------------------------
		if (rfc_event_request() != 0) {

			// rfc_event_request returns only 0 or -2, so any failure ends the poll with -2 after
			// the table is emptied.
			SapConnectorUtil.logMessage(23014, 6, null, null,
					null, null);
			
			// make sure to clear the event table right away
			eventTable.deleteAllRows();
			return -2;
		}

		// --------------------------------------------------------------------
		// Interrogate Events loop through event table
		// --------------------------------------------------------------------
		for (int eventCount = 0; eventCount < eventTable.getNumRows(); eventCount++) {

			// Each event that reaches a decision is answered with one RETURN_VAL code: 2 not
			// subscribed, 7 key fill failed, 1 retrieve failed, 3 gotApplEvent nonzero, 0
			// delivered.
			String objectName;
			String objectVerb;

			// ----------------------------------------------------------------
			// Initialize variables for event processing
			// ----------------------------------------------------------------
			try {

				// Resets the return table to one row so each return call carries only the current
				// event's EVT_ID and status.
				eventReturnTable
						.deleteAllRows();
				eventReturnTable.appendRow();

				// Positions the table cursor on this row; the later OBJ_KEY read relies on the
				// cursor staying here.
				eventTable.setRow(eventCount);

				objectName = (((JCO.Record) eventTable).getValue(
						"OBJ_NAME").toString().trim());
				objectVerb = (((JCO.Record) eventTable).getValue(
						"OBJ_VERB").toString().trim());

				// set the event id on the return row
				((JCO.Record) eventReturnTable).setValue(
					(((JCO.Record) eventTable).getValue(
						"EVT_ID").toString().trim()),
					"EVT_ID");

			} catch (JCO.Exception e) {

				// A JCo error while reading the row ends the whole poll with -1, and any remaining
				// rows are left unprocessed in this call.
				SapConnectorUtil.logMessage(23041, 6, e
						.getKey(), e.toString(), null, null);
				return -1;
			}
			// ----------------------------------------------------------------
			// Is this business object / verb in the Subscription list?
			// ----------------------------------------------------------------
			if (!((ConnectorBase)vc).isSubscribed(objectName,
					objectVerb)) {

				// ------------------------------------------------------------
				// Not Subscribed Case
				// ------------------------------------------------------------
				// Object not in the subscription list
				SapConnectorUtil.traceMessage(1, 23016,
						4, objectName, objectVerb,
						null, null);

				try {
					((JCO.Record) eventReturnTable).setValue("2",
							"RETURN_VAL");
				} catch (JCO.Exception e) {
					SapConnectorUtil.logMessage(23041, 6,
							e.getKey(), e.toString(), null, null);
					return -1;
				}

				// ------------------------------------------------------------
				// Call Return Events for the current event
				// ------------------------------------------------------------

				if (rfc_event_return() == -2) {
					// Only -2 from rfc_event_return stops the poll; its -1 is ignored and the loop
					// moves on.
					return -2;
				}

			} else {

				// ------------------------------------------------------------
				// Subscribed Case
				// ------------------------------------------------------------
				SapConnectorUtil.traceMessage(4, 23017,
						5, objectName, objectVerb,
						null, null);

				// Holds the doVerbFor result, where 1 counts as success.
				int eStat = 0;
				BusinessObjectInterface sapBusObject = null;

				// ------------------------------------------------------------
				// Create Business Object and Set Verb = Retrieve
				// ------------------------------------------------------------
				try {
					// If creation fails, the error is logged and the poll ends with -1.
					sapBusObject = JavaConnectorUtil
							.createBusinessObject(objectName);
				} catch (Exception e) {
					// Creation failure ends the poll with -1 and sends no return row for this
					// event.
					SapConnectorUtil.logMessage(20060, 6, objectName, null,
							null, null);
					return -1;
				}

				try {
					// An invalid verb is only logged, and the retrieve still goes ahead.
					sapBusObject.setVerb("Retrieve");
				} catch (BusObjInvalidVerbException boivE) {
					SapConnectorUtil.logMessage(boivE.getMessage());
				}

				// ------------------------------------------------------------
				// Fill Keys
				// ------------------------------------------------------------
				int attrCnt = sapBusObject.getAttrCount();
				
				
				
				CxObjectAttr curAttr = null;

				String objectKey;

				try {
					// Unlike the name and verb, the key is not trimmed, so padding is kept in the
					// value set on the object.
					objectKey = ((((JCO.Record) eventTable).getValue("OBJ_KEY")
						.toString()));
				} catch (JCO.Exception e) {
					SapConnectorUtil.logMessage(23041, 6,
							e.getKey(), e.toString(), null, null);
					return -1;
				}
				
				// Example: "1000|Cx|42" gives index 4 and goes to EventUtils.fillKeyFields with
				// the delimiter, while "1000" gives -1 and is set whole on one key attribute.
				int keyDelimN = objectKey.indexOf("|Cx|");

				if (keyDelimN < 0) {

					// Single key: set it on the first key attribute
					for (int j = 0; j < attrCnt; j++) {

						try {
							// Scans attributes in order and stops at the first key attribute,
							// whether or not setting its value succeeded.
							curAttr = sapBusObject.getAttrDesc(j);

						} catch (CxObjectNoSuchAttributeException cxAttrE) {
							SapConnectorUtil.logMessage(cxAttrE.getMessage());
						}

						if (curAttr.isKeyAttr()) {

							try {
								sapBusObject.setAttrValue(j, objectKey);
								break;
							} catch (CxObjectInvalidAttrException cxAttrIAE) {
								SapConnectorUtil.logMessage(cxAttrIAE
									.getMessage());
								break;
							} catch (CxObjectNoSuchAttributeException cxNSAE) {
								SapConnectorUtil.logMessage(cxNSAE.getMessage());
								break;
							}
						}
					}

				} else if(EventUtils.fillKeyFields(sapBusObject, objectKey, "|Cx|") == -1) {
					// A key fill result of -1 sends status 7 and skips the retrieve, continuing
					// with the next event.
					try {
						((JCO.Record) eventReturnTable).setValue("7",
								"RETURN_VAL");
					} catch (JCO.Exception e) {
						SapConnectorUtil.logMessage(
								23041, 6, e.getKey(), e
									.toString(), null, null);
						return -1;
					}

					// ------------------------------------------------------------
					// Call Return Events for the current event
					// ------------------------------------------------------------

					if (rfc_event_return() == -2) {
						return -2;
					}
					
					continue;
				}

				// ------------------------------------------------------------
				// Call Retrieve to return all application data
				// ------------------------------------------------------------
				returnStatus = new ReturnStatusDescriptor();
				// The error string is preset to "pollRetrieve" and is read back for the failure
				// log below.
				returnStatus.setErrorString("pollRetrieve");

				eStat = sapBusObject.doVerbFor(returnStatus);

				if (eStat != 1) 
				{

					// On failure, status 1 is sent; eStat -2 or -1 then ends the poll with that
					// same value, and any other value continues with the next row.
					SapConnectorUtil.logMessage(20058,
							6, objectName, objectVerb, objectKey, returnStatus.getErrorString());

					// --------------------------------------------------------
					// Call Return Events for the current event
					// --------------------------------------------------------
					try {
						((JCO.Record) eventReturnTable).setValue("1",
								"RETURN_VAL");
						} catch (com.sap.mw.jco.JCO.Exception e) {
							SapConnectorUtil.logMessage(
								23041, 6, e.getKey(), e
									.toString(), null, null);
							return -1;
						}


					if (rfc_event_return() == -2) {

						return -2;
					}
					
					if (eStat == -2 ) {
					
						return -2;
					} else if (eStat == -1 ) {
					
						return -1;
					}
										
				}
				// ------------------------------------------------------------
				// Call the ApplEvent Methods
				// ------------------------------------------------------------
				else {

					try {
							// Puts back the verb from the SAP row after the Retrieve, so
							// gotApplEvent receives the event's own verb.
							sapBusObject.setVerb(objectVerb);
					} catch (BusObjInvalidVerbException boivE) {
							SapConnectorUtil.logMessage(boivE.getMessage());
					}
										
					// ---------------------------------------------------------
					// Subscribed Case
					// ---------------------------------------------------------
					if (!((ConnectorBase)vc).isSubscribed(objectName,
							objectVerb)) {

						// Object not in the subscription list
						SapConnectorUtil.traceMessage(1,
								23016, 4,
								objectName, objectVerb, null, null);

						// Repeats the earlier subscription check with the same name and verb; if
						// it fails, status 2 is sent and the loop continues.
						try {
							((JCO.Record) eventReturnTable).setValue("2",
									"RETURN_VAL");

						} catch (JCO.Exception e) {
							SapConnectorUtil.logMessage(
									23041, 6, e.getKey(),
									e.toString(), null, null);

							return -1;
						}

						// ---------------------------------------------------------
						// Call Return Events for the current event
						// ---------------------------------------------------------
						if (rfc_event_return() == -2) {
							return -2;
						}
						continue;
					}

					else if (((ConnectorBase)vc)
								.gotApplEvent(sapBusObject) != 0) {
						// Nonzero from gotApplEvent sends status 3, and zero sends status 0; in
						// both cases a -1 from the return call is ignored.
						try {
							((JCO.Record) eventReturnTable).setValue("3",
									"RETURN_VAL");
						} catch (JCO.Exception e) {
							SapConnectorUtil.logMessage(
									23041, 6, e.getKey(),
									e.toString(), null, null);
							return -1;
						}

						if (rfc_event_return() == -2) {
							return -2;
						}

					} else {

						// ------------------------------------------------------
						// Call Return Events for the current current event
						// ------------------------------------------------------
						try {
							((JCO.Record) eventReturnTable).setValue("0",
									"RETURN_VAL");
						} catch (JCO.Exception e) {
							SapConnectorUtil.logMessage(
									23041, 6, e.getKey(),
									e.toString(), null, null);
							return -1;
						}

						if (rfc_event_return() == -2) {
							return -2;
						}
					}
				}
			}

		}
		
		// Reached after every row has been handled; the poll returns 0 even when some events were
		// answered with status 1, 2, 3 or 7.
		SapConnectorUtil.traceMessage(2, 23047,
                5, null, null, null, null);

		return 0;
	}

	/**
	 * Logon to RFC hook function in SAP
	 * 
	 * @return logonStatus
	 */
	public static int rfc_logon() {

		// Never changed, so a logon that reaches the end returns 0.
		int sResult = 0;

		JCO.Client client = null;

		String logonFunction = null;

		try {
			
			IRepository jcoRepository = VisionConnectorAgent.getJCORepository();
			JCO.Function function = null;
			JCO.Table table = null;

			IFunctionTemplate fTemplate = null;

			// Needs sNamespace to be non-null, which initVision ensures before calling this
			// method.
			if (sNamespace.equalsIgnoreCase("true")){
				logonFunction = "/CWLD/RFC_LOGON";
			} else {
				logonFunction = "Y_XR_RFC_LOGON";
			}
			fTemplate = jcoRepository.getFunctionTemplate(logonFunction);
			
			// A missing template logs the function name and returns -2 before any client is taken.
			if (fTemplate == null) {
				SapConnectorUtil.logMessage(20064, 6, logonFunction, null,
					null, null);
				return -2;
			}

			function = new JCO.Function(fTemplate);

			// RFC_STRUCTURE receives name/value rows; each appendRow moves the cursor to the new
			// row, which the following setValue calls fill.
			table = ((JCO.Record) function.getTableParameterList())
					.getTable("RFC_STRUCTURE");

			// fill value of connector name
			table.appendRow();

			((JCO.Record) table).setValue("ConnectorName", "ATTR_NAME");
			((JCO.Record) table).setValue(sConnectorName, "ATTR_VALUE");

			// fill value of host name
			hostName = InetAddress.getLocalHost().getHostName();
			// Stored in the static field so that later event requests can send the same host name.
			table.appendRow();
			((JCO.Record) table).setValue("ConnectorHost", "ATTR_NAME");
			((JCO.Record) table).setValue(hostName, "ATTR_VALUE");

			// fill value of interchange server
			table.appendRow();

			((JCO.Record) table).setValue("ConnectorIxServer", "ATTR_NAME");
			((JCO.Record) table).setValue(sIxServer, "ATTR_VALUE");

			// fill value of inDoubt Events
			if (sInDoubtEvents != null) {
				// This row is added only when InDoubtEvents is configured; otherwise the setting
				// becomes "Ignore".
				table.appendRow();

				((JCO.Record) table).setValue("InDoubtEvents", "ATTR_NAME");
				((JCO.Record) table).setValue(sInDoubtEvents, "ATTR_VALUE");
			} else
				sInDoubtEvents = "Ignore";

			// Get a connection to SAP
			client = vc.getClient(sResetFlag);
			// sResetFlag decides which client vc hands back for the logon.
			client.execute(function);

			// RETURN_TEXT decides how the InDoubtEvents setting is acted on below.
			String status = ((JCO.Record) function.getExportParameterList())
					.getString("RETURN_TEXT");

			// The client is released before the status is checked, so no connection is held during
			// that handling.
			vc.releaseClient(client);
				
		   	// With "true", FailOnStartUp returns -2, Reprocess and LogError only log, and any
		   	// other setting returns 0. A non-empty other status logs only when the setting is not
		   	// Ignore, and an empty status does nothing.
		   	if (status.equalsIgnoreCase("true")) {
		   	
		   		if (sInDoubtEvents.equalsIgnoreCase("Reprocess")) {
		   		
		   			SapConnectorUtil.logMessage(
								23054, 5, null,
								null, null, null);
			   			
		   		} else if (sInDoubtEvents.equalsIgnoreCase("LogError")) {
		   		
		   			SapConnectorUtil.logMessage(
								23051, 6,
								sInDoubtEvents, null, null, null);
								   		
                } else if (sInDoubtEvents.equalsIgnoreCase("FailOnStartUp")) {
                	
    			   	SapConnectorUtil.logMessage(
								23052, 7,
								sInDoubtEvents, null, null, null);
                	
    			   	return -2;
                }
			} else if (!status.equals("")) {
				
				if (!sInDoubtEvents.equalsIgnoreCase("Ignore")) {
				
					SapConnectorUtil.logMessage(
							23053, 5,
							null, null, null, null);
				}
			}

		} catch (JCO.Exception e) {
			// The JCo error group selects the logged message; for group 126 with key FU_NOT_FOUND,
			// the logon function name is logged.
			switch (e.getGroup()) {

			case 102:
				SapConnectorUtil.logMessage(23010, 7,
					e.getKey(), e.toString(), null, null);
				break;
			case 103:
				SapConnectorUtil.logMessage(23011, 7, e
					.getKey(), e.toString(), null, null);
				break;
			case 126:
				if (e.getKey().equalsIgnoreCase("FU_NOT_FOUND")) {
					SapConnectorUtil.logMessage(20064, 6,
						logonFunction, null, null, null);
				} else {
					SapConnectorUtil.logMessage(
							23045, 7, e
									.getKey(), e.toString(), null, null);
				}
				break;
			default:
				SapConnectorUtil.logMessage(23041, 7, e
					.getKey(), e.toString(), null, null);
			}
			// A dead client adds a connection message. The client is released on every JCo error
			// path before returning -2.
			if (client != null && client.isAlive() == false) {

				SapConnectorUtil.logMessage(20018, 7, sConnectorName,
					null, null, null);
			}
			vc.releaseClient(client);
			return -2;
		} catch (Exception e) {
			// Other exceptions, including UnknownHostException from InetAddress.getLocalHost,
			// release the client and return -2.
			SapConnectorUtil.logMessage(23041, 7, e
					.getMessage(), e.toString(), null, null);
			vc.releaseClient(client);
			return -2;
		}
		return sResult;
	}


	/**
	 * Execute RFC_EVENT_REQUEST in SAP
	 * 
	 * @return 0 on success, -2 if the connection to SAP is lost
	 */
	private int rfc_event_request() {

		SapConnectorUtil.traceMessage(2, 23020,
				5, null, null, null, null);

		JCO.Client client = null;

		try {

			// The values stay in the shared import list, so each poll writes the same four fields
			// again before the call.
			if (setImportParams) {
				((JCO.Record) eventImport).setValue(sPollQuantity,
					"POLL_QUANTITY");
				((JCO.Record) eventImport).setValue(sConnectorName,
					"CONNECTORNAME");
				((JCO.Record) eventImport).setValue(hostName, "CONNECTORHOST");
				((JCO.Record) eventImport).setValue(sIxServer, "ICSERVER");
			}
			
			// Cleared before execute, so after the call the table holds only rows returned by this
			// request.
			eventTable.deleteAllRows();

			client = vc.getPollClient(false);

			client.execute(eventFunction);

			vc.releaseClient(client);

		} catch (JCO.Exception e) {

			SapConnectorUtil.logMessage(23041, 6, e
					.getKey(), e.toString(), null, null);
			// The client is checked before release. A missing client counts as a lost connection.
			// A JCo error on a live client falls through and returns 0.
			boolean lost = client == null || client.isAlive() == false;
			vc.releaseClient(client);
			if (lost) {
				SapConnectorUtil.logMessage(20018, 7,
						sConnectorName, null, null, null);
				// Only the lost-connection case fails the request; the caller treats this -2 as a
				// failed poll.
				return -2;
			}

		} catch (Exception e) {
			// Non-JCo exceptions also release the client and return -2.
			SapConnectorUtil.logMessage(e.getMessage());
			vc.releaseClient(client);
			return -2;
		}

		return 0;
	}

	/**
	 * Execute the RFC_EVENT_RETURN in SAP
	 * 
	 * @return 0 on success, -1 on an SAP error, -2 if the connection to SAP is lost
	 */
	private int rfc_event_return() {
		JCO.Client client = null;

		try {
			// With the namespace on, ICSERVER is written even when the probe failed; when both
			// conditions hold, the same value is written twice.
			if (sNamespace.equalsIgnoreCase("true")){
				((JCO.Record) eventReturnImport).setValue(sIxServer, "ICSERVER");
			}


			if (setImportParams == true) {
				((JCO.Record) eventReturnImport).setValue(sIxServer,
					"ICSERVER");
			}

			// Uses the same poll client call as the request, with false passed.
			client = vc.getPollClient(false);

			client.execute(eventReturnFunction);
			vc.releaseClient(client);

		} catch (JCO.Exception e) {
			SapConnectorUtil.logMessage(23041, 6, e
					.getKey(), e.toString(), null, null);
			// Uses the same liveness rule as the request, but a JCo error on a live client returns
			// -1, which the poll loop ignores.
			boolean lost = client == null || client.isAlive() == false;
			vc.releaseClient(client);
			if (lost) {
				SapConnectorUtil.logMessage(20018, 7,
						sConnectorName, null, null, null);
				return -2;
			} else {
				SapConnectorUtil.logMessage(23018, 6, null, null, null, null);
				return -1;
			}
		}

		// Traced only after a successful call; only JCo exceptions are caught here, and others
		// propagate to the poll.
		SapConnectorUtil.traceMessage(2, 23019,
				5, null, null, null, null);

		return 0;
	}

	/**
	 * Get the SetImportParams flag
	 * 
	 * @return true if import parameters are set, otherwise false
	 */
	public static boolean getImportParamsFlag() {
		// Returns false until initVision's ICSERVER probe succeeds.
		return setImportParams;

	}


/**
 * Only writes a trace line when tracing level 1 is on; no clients or functions are released here,
 * and it always returns 0.
 */
public int terminateVision() {
		
		if (JavaConnectorUtil.isTraceEnabled(1)) {
			JavaConnectorUtil.traceWrite(1, "****Terminating the Connector: "+sConnectorName);
		}
		
		return 0;
	}


}
