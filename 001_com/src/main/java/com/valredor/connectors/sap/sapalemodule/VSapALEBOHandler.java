/*
 * Converts a business object that holds control-record and data-record children into SAP IDoc
 * table rows, then sends them to SAP through one JCo function call, under a transaction ID when
 * the object carries one. doVerbForVision walks the top-level attributes and calls doParentObject
 * for each IDoc-shaped object. doParentObject picks the RFC function and its tables from the first
 * control record's version, numbers the IDoc, fills the control row through doBusObjtoIDocControl
 * and fills the segment rows through the recursive doBusObjtoIDocData. These methods share
 * per-call state in instance fields: the function and tables, the IDoc and segment counters, the
 * padded document number, the client, the version and the JCo TID. When a TransactionId is
 * present, checkTID runs before any rows are built and confirmTID runs after execution, keeping a
 * status store in step with SAP.
 */
package com.valredor.connectors.sap.sapalemodule;

import AppSide_Connector.JavaConnectorUtil;

import CxCommon.BusinessObjectInterface;
import CxCommon.CxObjectAttr;
import CxCommon.CxObjectContainerInterface;
import CxCommon.Exceptions.BusObjSpecNameNotFoundException;
import CxCommon.Exceptions.CxObjectNoSuchAttributeException;
import CxCommon.Exceptions.SetDefaultFailedException;
import CxCommon.ReturnStatusDescriptor;

import com.valredor.connectors.sap.jms.MQClientSessionManager;
import com.valredor.connectors.sap.visionframework.SapConnectorUtil;
import com.valredor.connectors.sap.visionframework.VisionBOHandlerInterface;
import com.valredor.connectors.sap.visionframework.VisionConnectorAgent;
import com.sap.mw.jco.IFunctionTemplate;
import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * One instance keeps its per-call state in fields that doVerbForVision resets at its start, so
 * calls on the same instance share those fields.
 */
public class VSapALEBOHandler implements VisionBOHandlerInterface {
	public static final String copyrights = "Licensed Material - Property of IBM IBM(R) WebSphere(R) Business Integration Adapters, 5724-D17. (C) Copyright IBM Corp. 1997, 2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static boolean sResetFlag = VisionConnectorAgent.getRefreshLogonCycle();
	/**
	 * Shared connector agent: it lends and takes back JCo clients (getClient/releaseClient) and
	 * supplies the status-store session used by checkTID and confirmTID.
	 */
	private static VisionConnectorAgent vc = VisionConnectorAgent.getCWSapConnManager();
	/**
	 * Starts at 16, but doParentObject overwrites it with the DOCNUM field length of the chosen
	 * control table; the IDoc number is zero-padded to this width.
	 */
	private int cDocNumLength = 16;      //length for IDOC number
	/**
	 * Width to which segment numbers are zero-padded, e.g. segment 7 becomes "000007".
	 */
	private int cSegmentLength = 6;  
	/**
	 * Value copied into a segment for attributes flagged as ignore; doVerbForVision sets it on
	 * each call from AleNoDataValue.
	 */
	private String gNoDataAttr = new String();
	private String mAttrForTID = "TransactionId";
	private JCO.Client mClient = null;			// SAP JCo connection
	/**
	 * Counts the IDocs built during one doVerbForVision call; reset at its start and incremented
	 * once per doParentObject.
	 */
	private int mIDocNumber = 0;
	/**
	 * Scratch value holding the byte limit of the field currently being filled.
	 */
	private int mLength = 0;
	/**
	 * The two tables belong to mRFCFunction and are reassigned together with it in doParentObject.
	 */
	private JCO.Table mRFCControlTable = null;
	private JCO.Table mRFCDataTable = null;
	private JCO.Function mRFCFunction = null;
	private IRepository mRepository = VisionConnectorAgent.getJCORepository();
	/**
	 * Reset for each IDoc and incremented for each written segment, so segment numbers restart at
	 * 1 in every IDoc.
	 */
	private int mSegmentNumber = 0;
	/**
	 * JCo TID chosen by checkTID; when set, execution is transactional and confirmTID confirms
	 * this value, not the incoming TransactionId.
	 */
	private String mTID = null;
	private IFunctionTemplate mTemplate;
	/**
	 * Second attribute of the first control record, written into MANDT of every data row.
	 */
	private String sClient = null;
	/**
	 * The attribute names Control_record and Data_record mark an object as one IDoc.
	 */
	private String sControlRecord = new String("Control_record");
	private String sDataRecord = new String("Data_record");
	/**
	 * Zero-padded number of the current IDoc, written to DOCNUM in the control row and in every
	 * data row.
	 */
	private String sIDocNo = new String();
	/**
	 * Read from the first control record of a call; it decides which function module and which
	 * tables are used.
	 */
	private String sIDocVersion = null;		// contains EDI_DC or EDI_DC40

	// This method will process the specific Verb in the business object and send
	// IDocs over to SAP. It parses the Business Object in IDoc format.
	public int doVerbForVision(BusinessObjectInterface boi, ReturnStatusDescriptor rsd) {
		// Returns 0 on success, -1 for data or SAP errors and -2 when the SAP connection is lost;
		// nonzero codes from checkTID and confirmTID are passed through unchanged.
		SapConnectorUtil.traceMessage(4, 29055, 4, "VSapALEBOHandler", "doVerbForVision", null, null);

		int rc=0;

		CxObjectAttr boat = null;
		Object attrVal = null; 
		String attrName = null;
		// Clearing these makes doParentObject choose the function and tables again and keeps a
		// previous call's IDoc count and TID from leaking into this one.
		mIDocNumber = 0;			
		sIDocVersion = null;
		sClient = null;
		JCO.Function JCOFunction = null;
		mTID = null;

		
		try
		{
			int attrcnt = boi.getAttrCount();	
			// initialize & validate the parameters
			if ((boi.getVerb().equals("Create") == true) || (boi.getVerb().equals("Update") == true))
			{
				// Defaults are applied only for Create and Update; other verbs go straight on, and
				// either exception ends the call with -1 before any table is touched.
				try {
					JavaConnectorUtil.initAndValidateAttributes(boi);
					SapConnectorUtil.traceMessage(4, 20051, 5, boi.getName(), boi.getVerb(), null, null);
				}
				catch (SetDefaultFailedException sde) {
					SapConnectorUtil.logMessage(20059, 6, boi.getName(), null, null, null);
					rsd.setErrorString("Error executing initAndValidateAttributes().");
					return -1;
				} 
				catch (BusObjSpecNameNotFoundException bosne) {
					SapConnectorUtil.logMessage(20060, 6, boi.getName(), null, null, null);
					rsd.setErrorString("Error executing initAndValidateAttributes().");
					return -1;
				}
			}
			
			// check if TID is present then,check its status 
			String cTID = null;
			try {
				// A missing TransactionId attribute counts as an empty one, so no TID is checked
				// or confirmed; a nonzero checkTID result stops the call before any rows are
				// built.
				cTID = (String)boi.getAttrValue(mAttrForTID);  // for executing confirmTID
				if (cTID != null && !cTID.equals("")) {
					rc = checkTID(cTID, rsd);
					if (rc != 0) {
						return rc;
					}
				}
			}
			catch (CxObjectNoSuchAttributeException cxone)  {
				cTID = null;
			}

			boat = null;

			gNoDataAttr = "";
			// The no-data value applies only when the attribute's app text equals the marker
			// string (case-insensitive); otherwise, or when the value is null or absent, it is
			// empty, so ignored fields add no bytes and keep the segment's blank spaces.
			try {
			//get the "no data" fields
				gNoDataAttr = (String)boi.getAttrValue("AleNoDataValue");
				if (!boi.getAttrDesc("AleNoDataValue").getAppText().equalsIgnoreCase("ValreDor ALE No Data")) {
					gNoDataAttr = "";
				}
				if (gNoDataAttr == null) {
					gNoDataAttr = "";
				}
			}
			catch (CxObjectNoSuchAttributeException onsae) {
				gNoDataAttr = "";
			}

			// If the top-level object itself has a record attribute, it is one IDoc; otherwise
			// every non-null child object, single or in a container, becomes its own IDoc, and all
			// of them are appended to the same tables and sent by one execute.
			for (int j = 0; j < attrcnt; j++) {
				// retrieve the attributes and its names
				try {
					boat = boi.getAttrDesc(j);
					attrVal = boi.getAttrValue(j);
					attrName = boi.getAttrName(j);
				}
				catch(CxObjectNoSuchAttributeException e) {
					SapConnectorUtil.logMessage(23029, 6, null, null, null, null);
					cleanUpTables();
					rsd.setErrorString("Error in evaluating the Top Level Object.");
					return -1;
				}	

				// check for the IDOC type object (Control_record, Data_record)
				if (attrName.equals(sControlRecord) || attrName.equals(sDataRecord)) {
					try {
						rc = doParentObject(boi);
					}
					catch(CxObjectNoSuchAttributeException e) {
						SapConnectorUtil.logMessage(23029, 6, null, null, null, null);
						cleanUpTables();
						rsd.setErrorString("Error executing doParentObject().");
						return -1;
					}
					catch(NullPointerException npe)
					{
						SapConnectorUtil.logMessage(23029, 6, null, null, null, null);
						cleanUpTables();
						rsd.setErrorString("Error executing doParentObject().");
						return -1;
					}
					
					if (rc != 0)
					{
						SapConnectorUtil.logMessage(23029, 6, null, null, null, null);
						cleanUpTables();
						rsd.setErrorString("Error executing doParentObject().");
						return -1;
					}

					// Ends the loop after the first record attribute, because doParentObject
					// already read both records from boi; continuing would build the same IDoc
					// again from the second record attribute.
					j = attrcnt;
				} 
				else 
				{
					if (boat.isObjectType())
					{
						if (attrVal != null)
						{
							// Each contained object must itself carry both record attributes; the
							// IDoc counter keeps rising across them, so three children get DOCNUM
							// values ending in 1, 2 and 3.
							if (boat.isMultipleCard()) 	{     // multiple child objects
							
								CxObjectContainerInterface mulboi = (CxObjectContainerInterface)attrVal;
								for (int k = 0; k < (int)(mulboi.getObjectCount()); k++){

									BusinessObjectInterface cboi = mulboi.getBusinessObject(k);
									try
									{
										rc = doParentObject(cboi);
									}
									catch(CxObjectNoSuchAttributeException e) {
										SapConnectorUtil.logMessage(23029, 6, null, null, null, null);
										cleanUpTables();
										rsd.setErrorString("Error executing doParentObject().");
									   	return -1;
									}
									catch(NullPointerException npe)
									{
										SapConnectorUtil.logMessage(23029, 6, null, null, null, null);
										cleanUpTables();
										rsd.setErrorString("Error executing doParentObject().");
										return -1;
									}
		
									if (rc != 0)
									{
										SapConnectorUtil.logMessage(23029, 6, null, null, null, null);
										cleanUpTables();
										rsd.setErrorString("Error executing doParentObject().");
									   	return -1;
									}
								}
							} 
							else 
							{
								BusinessObjectInterface cboi = (BusinessObjectInterface)attrVal;
								try
								{
									rc = doParentObject(cboi);
								}
								catch(CxObjectNoSuchAttributeException e) {
									SapConnectorUtil.logMessage(23029, 6, null, null, null, null);
									cleanUpTables();
									rsd.setErrorString("Error executing doParentObject().");
								   	return -1;
								}
								catch(NullPointerException npe)
								{
									SapConnectorUtil.logMessage(23029, 6, null, null, null, null);
									cleanUpTables();
									rsd.setErrorString("Error executing doParentObject().");
									return -1;
								}
								if (rc != 0)
								{
									SapConnectorUtil.logMessage(23029, 6, null, null, null, null);
									cleanUpTables();
									rsd.setErrorString("Error executing doParentObject().");
									return -1;
								}        
							}				
						}
					}
				}
			} // end for
		
			if (rc!= 0 )
			{
				cleanUpTables();
				return rc;
			}
			
			SapConnectorUtil.traceMessage(4, 23001, 5, null, null, null, null);

			// execute the IDoc function, transactionally when a TID is present
			JCO.Client client = null;
			// The client is borrowed from the agent and handed back after execute; with a TID the
			// transactional form of execute is used so SAP can tie this call to the TID that
			// confirmTID later confirms.
			try {
				
				client = vc.getClient(VisionConnectorAgent.getRefreshLogonCycle());
				if (mTID != null && !mTID.equalsIgnoreCase("")) {
					client.execute(mRFCFunction, mTID);
				}
				else {
					client.execute(mRFCFunction);
				}
				vc.releaseClient(client);
			}
			catch(JCO.Exception ex) {
				// The client is released first, then isAlive decides the code: no client or a dead
				// one gives -2 with "Connection to SAP lost.", a live one gives -1 with the JCo
				// key and text.
				SapConnectorUtil.logMessage(23033, 6, ex.toString(), null, null, null);
				cleanUpTables();
				if (client != null) vc.releaseClient(client);
				if (client == null || client.isAlive() == false) {
					SapConnectorUtil.logMessage(20018, 7, VisionConnectorAgent.getConnectorName(), null, null, null); 
					rsd.setErrorString("Connection to SAP lost.");
					return -2;
				}
				else {
					SapConnectorUtil.logMessage(23002, 6, null, null, null, null);
					rsd.setErrorString(ex.getKey() + "  " + ex.toString());
					return -1;
				}
			}

			// Cleanup tables after successfully processing the IDoc
			cleanUpTables();
			SapConnectorUtil.traceMessage(1, 26005, 5, boi.getName(), null, null, null);

			// does the confirm TID steps
			if (cTID != null && !cTID.equals("")) {
				// Only callers that supplied a TransactionId get a confirmation; a nonzero result
				// from confirmTID replaces the success code.
				int crc = confirmTID(cTID, rc, rsd);
				if (crc != 0) {
					return crc;
				}
			}
		}
		catch(Throwable ex)
		{
			// Any other failure, such as a ClassCastException from an attribute of an unexpected
			// type, ends with -1 and the exception text; the tables are not cleared on this path.
			SapConnectorUtil.logMessage(23046, 6, "VSapALEBOHandler:doVerbForVision()", ex.getLocalizedMessage(), null, null);
			rsd.setErrorString(ex.toString());
			return -1;
		}

		SapConnectorUtil.traceMessage(4, 29056, 4, "VSapALEBOHandler", "doVerbForVision", null, null);
		return 0;
 	}

	/* Check the status of the TID in the status store and
	   create a JCo TID if none exists.
	   Status
			CREATED -- a valid TID exists, reuse it
			EXECUTED -- already executed, reuse the TID
			ROLLBACK -- reuse the TID and reset the status to CREATED
	 	*/
	private int checkTID(String in_TID, ReturnStatusDescriptor _rsd){
		// Sets mTID from the status store entry for the incoming TID. Returns 0 when processing
		// may go on, -1 after a failure that marked the entry ROLLBACK, and -2 when there is no
		// session, the store reports the specific error code checked below, or marking ROLLBACK
		// itself fails.
		SapConnectorUtil.traceMessage(4, 29055, 4, "VisionBOHandler", "checkTID", null, null);
		int rc = -1;

		JCO.Client _client = null;
		MQClientSessionManager _msc = null;
		String _status = null;
		// Without a status-store session nothing can be recorded, so the call stops with -2 before
		// SAP is contacted.
		_msc= vc.getMQClientSession();
		if (_msc == null) {
			SapConnectorUtil.logMessage(30010, 7, "VisionBOHandler.checkTID()", null, null, null);
			return -2;
		}

		try {
			// A null status means the incoming TID is unknown: a new JCo TID is made on a borrowed
			// client and stored under the incoming TID with status CREATED.
			_status = _msc.getStatus(in_TID);
			if (_status == null) {
				try	{
					_client = vc.getClient(VisionConnectorAgent.getRefreshLogonCycle());
					SapConnectorUtil.traceMessage(4, 26094, 4, null, null, null, null);
					mTID = _client.createTID();
					SapConnectorUtil.traceMessage(4, 26095, 4, mTID, null, null, null);
					vc.releaseClient(_client);
				}
				catch(JCO.Exception ex) {
					SapConnectorUtil.logMessage(23033, 6, ex.toString(), null, null, null);
					if (_client != null) vc.releaseClient(_client);
					if (_client == null || _client.isAlive() == false) {
						SapConnectorUtil.logMessage(20018, 7, VisionConnectorAgent.getConnectorName(), null, null, null); //$NON-NLS-1$
						_rsd.setErrorString("Connection to SAP lost.");
						return -2;
					}
					else {
						SapConnectorUtil.logMessage(23002, 6, null, null, null, null);
						_rsd.setErrorString(ex.getKey() + "  " + ex.toString());
						return -1;
					}
				}
				catch(Exception ex)	{
					SapConnectorUtil.logMessage(24020, 6, ex.getMessage(), null, null, null);
					_rsd.setErrorString(ex.toString());
					return -1;
				}
				// This runs after the client is released; if storing fails, the outer handler
				// marks the entry ROLLBACK and returns -1.
				_msc.createMesage(in_TID, mTID, "CREATED");
				_status = "CREATED";
			}

			else {
				// EXECUTED and CREATED both reuse the stored JCo TID, so a resend executes and
				// confirms under the same TID; any other status leaves mTID null and the call
				// executes without a TID.
				if (_status.equals("EXECUTED")) {
					SapConnectorUtil.logMessage(26089, 1, "VisionBOHandler.checkTID()", in_TID, null, null);
					mTID = _msc.getTID(in_TID);
				}
				else if (_status.equals("CREATED")) {
					mTID = _msc.getTID(in_TID);
				}
				else if (_status.equals("ROLLBACK")) {
					// A rolled-back entry is reset to CREATED so that confirmTID treats the new
					// attempt as in progress.
					SapConnectorUtil.traceMessage(2, 26090, 4, "VisionBOHandler.checkTID()", in_TID, null, null);
					mTID = _msc.getTID(in_TID);
					_msc.updateStatus(in_TID, "CREATED");
					_status = "CREATED";
				}
			}
		}
		catch (Exception ex1) {
			SapConnectorUtil.logMessage(30000, 6, "VisionBOHandler.checkTID()", ex1.toString(), null, null);
			// The error code is the text before the first colon, e.g. "ABC123: text" gives
			// "ABC123"; a message with no colon gives "" and is handled as an ordinary error.
			String overallErrorCode = ex1.getMessage();
			// messages without an error code prefix are treated as ordinary errors
			String iwdErrorCode = (overallErrorCode != null && overallErrorCode.indexOf(":") != -1)
				? overallErrorCode.substring(0, overallErrorCode.indexOf(":")) : "";
			// This one code returns -2 and leaves the stored status alone; every other error marks
			// the entry ROLLBACK and returns -1, or -2 if that update fails too.
			if (iwdErrorCode.equalsIgnoreCase("MQJMS1066")) {
				SapConnectorUtil.logMessage(30013, 6, "VisionBOHandler.checkTID()", null, null, null);
				return -2;
			}
			else {
				_rsd.setErrorString(ex1.getLocalizedMessage());
				try {
					_msc.updateStatus(in_TID, "ROLLBACK");
					return -1;
				}
				catch (Exception e1) {
					SapConnectorUtil.logMessage(30000, 6, "VisionBOHandler.checkTID()", e1.toString(), null, null);
					return -2;
				}
			}
		}
		SapConnectorUtil.traceMessage(4, 29056, 4, "VSapALEBOHandler", "checkTID", null, null);
		return 0;
	}
		
	
	/*
	 cleanUp
 */
	private void cleanUpTables() {
		// Deletes all rows from both tables so this call's rows do not stay in them; the null
		// checks cover calls that end before doParentObject chose any tables.
		SapConnectorUtil.traceMessage(4, 29055, 4, "VSapALEBOHandler", "cleanUpTables", null, null);
		if (mRFCControlTable != null) mRFCControlTable.deleteAllRows();
		if (mRFCDataTable != null) mRFCDataTable.deleteAllRows();
		SapConnectorUtil.traceMessage(4, 29056, 4, "VSapALEBOHandler", "cleanUpTables", null, null);
	}        

	/*
		** Update the TID status and confirm the TID in SAP
		*/
	private int confirmTID(String cTID, int in_rc, ReturnStatusDescriptor _rsd){
		// Records the execution result in the store and confirms mTID in SAP. From CREATED, in_rc
		// 0 or 1 removes the entry as EXECUTED and then confirms, returning 0; any other in_rc
		// marks it ROLLBACK and returns -1. A stored EXECUTED status goes straight to
		// confirmation, and any other status returns in_rc unchanged.
		SapConnectorUtil.traceMessage(4, 29055, 4, "VSapALEBOHandler", "confirmTID", null, null);
		String _status = null;
		MQClientSessionManager _msc = vc.getMQClientSession();
		try {
			// If the status cannot be read, nothing is confirmed and the call returns -1.
			_status = _msc.getStatusForTIDConfirm(cTID);
		} catch(Exception ex) {
			SapConnectorUtil.logMessage(26091, 6, "VSapALEBOHandler.confirmTID()", ex.toString(), null, null);
			_rsd.setErrorString(ex.toString());
			return -1;
		}

		if (_status.equals("CREATED")) {
			if (in_rc != 0 && in_rc != 1) {		// data not processed
				in_rc = -1;
				try {  
					// If marking ROLLBACK fails, it is tried once more: success returns -1 and a
					// second failure returns -2.
					_msc.updateStatus(cTID, "ROLLBACK");
				} catch(Exception ex) {
					SapConnectorUtil.logMessage(30000, 6, "VSapALEBOHandler.confirmTID()", ex.toString(), null, null);
					_rsd.setErrorString(ex.getMessage());
					try {
						_msc.updateStatus(cTID, "ROLLBACK");
						return -1;
					}
					catch (Exception e1) {
						SapConnectorUtil.logMessage(30000, 6, "VSapALEBOHandler.confirmTID()", ex.toString(), null, null);
						return -2;
					}
				}
			}
			else {	// data processed
				_status = "EXECUTED";
				try {
					_msc.removeTidEntry(cTID, "EXECUTED");
				} catch(Exception ex) {
					SapConnectorUtil.logMessage(26091, 6, "VSapALEBOHandler.confirmTID()", ex.toString(), null, null);
					_rsd.setErrorString(ex.getMessage());
					return -1;
				}
			}
		}
		
		// Confirms mTID, the JCo TID from checkTID; failures map to -2 when the client is missing
		// or dead and to -1 otherwise, the same as in doVerbForVision.
		if (_status.equals("EXECUTED")) {
			JCO.Client _Client = null;
			try {
				_Client = vc.getClient(VisionConnectorAgent.getRefreshLogonCycle());
				SapConnectorUtil.traceMessage(4, 26096, 4, mTID, null, null, null);
				_Client.confirmTID(mTID);
				SapConnectorUtil.traceMessage(4, 26097, 4, mTID, null, null, null);
				vc.releaseClient(_Client);
			}
			catch(JCO.Exception ex) {
				SapConnectorUtil.logMessage(23033, 6, ex.toString(), null, null, null);
				if (_Client != null) vc.releaseClient(_Client);
				if (_Client == null || _Client.isAlive() == false) {
					SapConnectorUtil.logMessage(20018, 7, VisionConnectorAgent.getConnectorName(), null, null, null); //$NON-NLS-1$
					_rsd.setErrorString("Connection to SAP lost.");
					return -2;
				}
				else {
					SapConnectorUtil.logMessage(23002, 6, null, null, null, null);
					_rsd.setErrorString(ex.getKey() + "  " + ex.toString());
					return -1;
				}
			}
			catch(Exception ex)	{
				SapConnectorUtil.logMessage(24020, 6, ex.toString(), null, null, null);
				_rsd.setErrorString(ex.getLocalizedMessage());
				return -1;
			}
			in_rc = 0;       
		}
		SapConnectorUtil.traceMessage(4, 29056, 4, "VSapALEBOHandler", "confirmTID()", null, null);
		return in_rc;
	}

	/*	fill control record */
	// Populate the IDOC control structure
	private int doBusObjtoIDocControl(BusinessObjectInterface boi)
		throws CxObjectNoSuchAttributeException 
	{
		// Appends one control row and fills it from the control record's flat attributes; the app
		// text before the first "+" names the JCo field, and whatever DOCNUM attribute is present
		// is later overwritten with sIDocNo. Requires doParentObject to have set the table,
		// sIDocVersion and sIDocNo.
		SapConnectorUtil.traceMessage(4, 29055, 4, "VSapALEBOHandler", "doBusObjtoIDocControl", null, null);
	
		int rc = 0;
		int attrcnt = boi.getAttrCount();	
		String key = null;

		CxObjectAttr boat = null;
		Object attrVal = null;
		String attrName = null;
		String temp = null;
		
		// initialize JCO default structures
		JCO.MetaData metaData = mRFCControlTable;
		mRFCControlTable.appendRow();
		
		for (int i = 0; i < attrcnt - 1; i++) {		// the last attribute of the control record is skipped
			boat = boi.getAttrDesc(i);
			attrVal= boi.getAttrValue(i);
			
			// A control record is flat: object-typed attributes are only logged and skipped.
			if (boat.isObjectType())
			{
				SapConnectorUtil.logMessage(26004, 1, boi.getAttrName(i), boi.getName(), null, null);
			}
			else 
			{ 
				// "DOCNUM+..." gives the key "DOCNUM".
				key = new StringTokenizer(boat.getAppText(), "+").nextToken();

				if (key == null) {
					SapConnectorUtil.logMessage(26000, 6, boi.getAttrName(i), boi.getName(), null, null);
					return -1;
				}

				// For EDI_DC40 the DOCTYP field is not set and keeps the value appendRow gave it.
				if (key.equalsIgnoreCase("DOCTYP") && sIDocVersion.equalsIgnoreCase("EDI_DC40")) {
					// skip...
				}
				else {
					if (boi.isBlank(i) || boi.isIgnore(i)) {
						mRFCControlTable.setValue(metaData.getDefault(key), key);
					}
					else {
						mLength = mRFCControlTable.getField(key).getLength();
							
						try {
							String value = attrVal.toString();
							int l;				
							
							// Keeps the longest prefix whose encoded bytes fit the field, so a
							// multi-byte character is never split; e.g. with a 3-byte field and a
							// single-byte charset, "abcde" is tried at 5, 4 and 3 characters and
							// becomes "abc". If nothing fits, l reaches 0 and an empty string is
							// stored.
							for (l = value.length(); l > 0; l--) {
								String s = value.substring(0, l);
								byte[] ba = s.getBytes(VisionConnectorAgent.getPartnerCharset());
								if (ba.length <= mLength) {
									break;
								}
							}

							// Truncation is logged with both the full value and the stored value.
							if (l < value.length()) {
								SapConnectorUtil.logMessage(26001, 1, 
									boi.getName(), boi.getAttrName(i), value, value.substring(0, l));
							}
							mRFCControlTable.setValue(value.substring(0, l), key);
						}
						catch(UnsupportedEncodingException e) {
							SapConnectorUtil.logMessage(26020, 6, "doBusObjtoIDocData", e.toString(), null, null);
							return -1;
						}
					}
				}
			}
		}

		// Change DocumentNumber to {0,0,..<sNum>..0,0}
		mRFCControlTable.setValue(sIDocNo, "DOCNUM");
		
		SapConnectorUtil.traceMessage(4, 29056, 4, "VSapALEBOHandler", "doBusObjtoIDocControl", null, null);
		return rc;
	}


	/* fill data record recursively */
	// Recursively populate the IDOC data structure
	private int doBusObjtoIDocData(BusinessObjectInterface boi, String parentSegNum, String hierLevel, boolean bHierLevelFromAppText)
		throws CxObjectNoSuchAttributeException 
	{
		
		// Writes one data row for boi unless bHierLevelFromAppText is true, then recurses into
		// every child object, passing its own segment number as the parent. Segments are therefore
		// numbered depth-first in attribute order, and the first nonzero child result stops the
		// walk.
		SapConnectorUtil.traceMessage(4, 29055, 4, "VSapALEBOHandler", "doBusObjtoIDocData", null, null);
		
		int rc = 0;
		int attrcnt = boi.getAttrCount();
		int key = 0;
		int offset = 0;
		Integer offsetInt;
		String value = "";
		String noData = gNoDataAttr;
		String blank = " ";
		CxObjectAttr boat = null;
		Object attrVal = null;
		String element = null;
		
		// The segment is built as a fixed-layout byte image of spaces, so positions no attribute
		// fills stay blank; a field placed beyond 1000 bytes throws, and doVerbForVision's general
		// handler turns that into -1.
		byte[] typedLine = new byte[1000];
		Arrays.fill(typedLine, (byte)' ');
		int maxOffset = 0;
		String segNum = "000000";
		StringBuffer strBuf = new StringBuffer(cSegmentLength);
		StringTokenizer st = null;
		String str = null;

		// populate the typed byte array from the attributes that do not contain Business Objects
		if (!bHierLevelFromAppText) {
			for (int i = 0; i < attrcnt - 1; i++) {	// the last attribute is skipped
				boat = boi.getAttrDesc(i);
				attrVal= boi.getAttrValue(i);
				
				if (boat.isObjectType()) {
					continue;
				}

				//get key value offset
				mLength = boat.getMaxLength();
				str = boat.getAppText();
				if (str == null) {
					SapConnectorUtil.logMessage(26000, 6, boi.getAttrName(i), boi.getName(), null, null);
					return -1;
				}
				// The app text starts with the byte offset, e.g. "30+..." places the value at byte
				// 30; a missing "+" or a non-numeric prefix ends with -1.
				key = str.indexOf("+");
				if (key == -1) {
					SapConnectorUtil.logMessage(26092, 6, boi.getAttrName(i), boi.getName(), null, null);
					return -1;
				}
				try {
					offsetInt = Integer.valueOf(str.substring(0, key));
				} catch(NumberFormatException e) {
					SapConnectorUtil.logMessage(26093, 6, boi.getAttrName(i), boi.getName(), null, null);
					return -1;
				}
				offset = offsetInt.intValue();

				// Blank fields keep spaces. Ignored fields receive the no-data bytes, but neither
				// case extends maxOffset, so SDATA ends at the end of the furthest field filled
				// from a value.
				if (boi.isBlank(i)) {
					//do nothing
				}
				else if (boi.isIgnore(i)) {
					byte[] ba;
					try {
						ba = noData.getBytes(VisionConnectorAgent.getPartnerCharset());
					} catch(UnsupportedEncodingException e) {
						SapConnectorUtil.logMessage(26020, 6, "doBusObjtoIDocData", e.toString(), null, null);
						return -1;
					}
					System.arraycopy(ba, 0, typedLine, offset, ba.length);
				}
				else {
					// avoid data truncation
					byte[] ba = new byte[0];
					try {
						value = attrVal.toString();
						int l;				
						// The same longest-fitting-prefix rule as for the control record, e.g.
						// "123456" in a 4-byte field becomes "1234".
						for (l = value.length(); l > 0; l--) {	// safe value into byte array					
							str = value.substring(0, l);
							ba = str.getBytes(VisionConnectorAgent.getPartnerCharset());
							if (ba.length <= mLength) {
								break;
							}
						}
						if (l < value.length()) {
							SapConnectorUtil.logMessage(26001, 1, 
								boi.getName(), boi.getAttrName(i), value, value.substring(0, l));
						}
					} catch(UnsupportedEncodingException e) {
						SapConnectorUtil.logMessage(26020, 6, "doBusObjtoIDocData", e.toString(), null, null);
						return -1;
					}

					System.arraycopy(ba, 0, typedLine, offset, ba.length);

					// maxOffset is the furthest field end reached so far; fields at 0 with length
					// 10 and at 10 with length 5 give 15, so SDATA holds 15 characters.
					maxOffset = (offset + mLength > maxOffset) ? (offset + mLength) :  maxOffset;				
				}
			} // for i, no more obj attr

			// set segment size, calculate my segment num
			element = null;
			try {
				// Decoding with the same charset turns the byte image back into the segment text;
				// a maxOffset of 0 gives an empty segment.
				element = new String(typedLine, 0, maxOffset, VisionConnectorAgent.getPartnerCharset());
			} catch(UnsupportedEncodingException e) {
				SapConnectorUtil.logMessage(26020, 6, "doBusObjtoIDocData", e.toString(), null, null);
				return -1;
			}

			//append row to table
			mSegmentNumber++;
			str = Integer.toString(mSegmentNumber);
			strBuf.delete(0, cSegmentLength);
			strBuf.append(str);
			for (int k = 0; k < (cSegmentLength - str.length()); k++) {
				strBuf.insert(0,"0");
			}
			segNum = strBuf.toString();

			//append element (segment) to IDOC_DATA
			mRFCDataTable.appendRow();

			// Every row repeats the client and the document number, so rows of different IDocs in
			// one call are told apart by DOCNUM.
			mRFCDataTable.setValue(sClient, "MANDT"); // client number from the control record
			mRFCDataTable.setValue(sIDocNo, "DOCNUM");
			mRFCDataTable.setValue(segNum, "SEGNUM");
			mRFCDataTable.setValue(boi.getAppText(), "SEGNAM");
			mRFCDataTable.setValue(parentSegNum, "PSGNUM"); 	
			mRFCDataTable.setValue(hierLevel, "HLEVEL");		
			mRFCDataTable.setValue(element, "SDATA");
			
			// The EDI_DC layout also carries TABNAM, set to the segment name, and DTINT2.
			if (sIDocVersion.equalsIgnoreCase("EDI_DC")) {
				mRFCDataTable.setValue(boi.getAppText(), "TABNAM");	
				mRFCDataTable.setValue("  ", "DTINT2");	
			}
		}

		// who are my (relative) children? (call me in recursion, do not pre-check if there are children)
		for (int m = 0; m < attrcnt; m++) {
			boat = boi.getAttrDesc(m);
			attrVal= boi.getAttrValue(m);
			
			if (attrVal == null) {
				continue;
			}

			if (boat.isObjectType())
			{
				// When the parent has a level, the child's level is the first comma token of the
				// child attribute's app text, e.g. "02,..." gives "02"; an empty level stays empty
				// for the whole subtree, so levels are only set under a _CWDATA head.
				String childHierLevel = hierLevel;

				if(!hierLevel.equalsIgnoreCase("")) {
					st = new StringTokenizer(boat.getAppText(), ",");
					childHierLevel = st.nextToken();
				}

				if (boat.isMultipleCard()) {	// multiple child objects 
					CxObjectContainerInterface mulboi = (CxObjectContainerInterface)attrVal;
					for (int j = 0; j < (int)(mulboi.getObjectCount()); j++) {
						BusinessObjectInterface cboi = mulboi.getBusinessObject(j);
						try {	
							rc = doBusObjtoIDocData(cboi, segNum, childHierLevel, false);
						}
						catch(CxObjectNoSuchAttributeException e) {
							SapConnectorUtil.logMessage(26002, 6, sDataRecord, null, null, null);
							throw e;
						}
						if (rc != 0) {
							return rc;
						} 
					}
				} else {
					BusinessObjectInterface cboi = (BusinessObjectInterface)attrVal;
					try {
						rc = doBusObjtoIDocData(cboi, segNum, childHierLevel, false);
					}
					catch(CxObjectNoSuchAttributeException e) {
						SapConnectorUtil.logMessage(26002, 6, sDataRecord, null, null, null);
						throw e;
					}
					if (rc != 0) {
						return rc;
					}							
				}				
			}
		}	// for obj cnt, no more objects
		
		SapConnectorUtil.traceMessage(4, 29056, 4, "VSapALEBOHandler", "doBusObjtoIDocData", null, null);
		return rc;
	}		


	/* fill parent record */
	// Parses the Business Object and writes the data into the CONTROL and the DATA structures in RFC
	private int doParentObject(BusinessObjectInterface boi)
		throws CxObjectNoSuchAttributeException, NullPointerException {
		
		// Reads the first Control_record and Data_record of boi. On the first IDoc of a call it
		// chooses the function module and tables from the version; then it assigns the next IDoc
		// number and fills the control row followed by the data rows.
		SapConnectorUtil.traceMessage(4, 29055, 4, "VSapALEBOHandler", "doParentObject", null, null);
	
		int rc=0;

		BusinessObjectInterface cboi1 = null;
		BusinessObjectInterface cboi2 = null;
		StringBuffer strBuf = new StringBuffer(cDocNumLength);

		//get control record (complete)
		try {
			// From a container only element 0 is used; any further records are ignored.
			if ((boi.getAttrDesc(sControlRecord)).isMultipleCard()) {
				CxObjectContainerInterface mulboi = (CxObjectContainerInterface)boi.getAttrValue(sControlRecord);
				cboi1 = mulboi.getBusinessObject(0);
			}
			else {
				cboi1 = (BusinessObjectInterface)boi.getAttrValue(sControlRecord);
			}

			if (cboi1 == null) {
				SapConnectorUtil.logMessage(26003, 6, sControlRecord, null, null, null);
				return -1;
			}
			else {
				//first check for version and connection and stuff, only once per call
				if (sIDocVersion == null) {
					// Version and client are the first two control-record attributes and must be
					// Strings; later IDocs in the same call reuse them even if their own control
					// records differ.
					sIDocVersion = 	(String)cboi1.getAttrValue(0);
					sClient = 		(String)cboi1.getAttrValue(1);
					
					// determine which iDoc version we use. 
					if (sIDocVersion != null) {
						// EDI_DC selects INBOUND_IDOC_PROCESS with IDOC_CONTROL and IDOC_DATA,
						// EDI_DC40 selects IDOC_INBOUND_ASYNCHRONOUS with the _REC_40 tables, and
						// any other or null version returns -1.
						if (sIDocVersion.equalsIgnoreCase("EDI_DC") || sIDocVersion.equalsIgnoreCase("EDI_DC40")) 	{
						
							if (sIDocVersion.equalsIgnoreCase("EDI_DC")) {
								mTemplate = mRepository.getFunctionTemplate("INBOUND_IDOC_PROCESS");
								if (mTemplate == null) {
									SapConnectorUtil.logMessage(20064, 6, "INBOUND_IDOC_PROCESS", null, null, null);
									return -1;
								}							
	
								// A new function object is made on each call, so its tables start
								// without rows.
								mRFCFunction = new JCO.Function(mTemplate);
								mRFCControlTable = mRFCFunction.getTableParameterList().getTable("IDOC_CONTROL");
								mRFCDataTable = mRFCFunction.getTableParameterList().getTable("IDOC_DATA");
							} else {											// 4.0x
								mTemplate = mRepository.getFunctionTemplate("IDOC_INBOUND_ASYNCHRONOUS");
								if (mTemplate == null) {
									SapConnectorUtil.logMessage(20064, 6, "IDOC_INBOUND_ASYNCHRONOUS", null, null, null);
									return -1;
								}							
	
								mRFCFunction = new JCO.Function(mTemplate);
								mRFCControlTable = mRFCFunction.getTableParameterList().getTable("IDOC_CONTROL_REC_40");
								mRFCDataTable = mRFCFunction.getTableParameterList().getTable("IDOC_DATA_REC_40");
							}
						} else {
							SapConnectorUtil.logMessage(26999, 6, null, null, null, null);
							return  -1;
						}
						mTemplate = null;
					} else {
						SapConnectorUtil.logMessage(26999, 6, null, null, null, null);
						return -1;
					}
					// The padding width follows the chosen control table, so DOCNUM always fills
					// that field's full length.
					cDocNumLength = mRFCControlTable.getField("DOCNUM").getLength();	// set "global" docnum-length
				}
			}
		}
		catch(CxObjectNoSuchAttributeException e) {
			SapConnectorUtil.logMessage(26002, 6, sControlRecord, null, null, null);
			throw e;
		} catch(JCO.Exception ex) {
			// Repository or table lookup failures from JCo end with -1.
			SapConnectorUtil.logMessage(23041, 6, "VSapALEBOHandler.doParentObject", ex.getKey(), ex.toString(), null);
			return -1;
		} 

		//get data record (header)
		try {
			if ((boi.getAttrDesc(sDataRecord)).isMultipleCard()) {
				CxObjectContainerInterface mulboi = (CxObjectContainerInterface)boi.getAttrValue(sDataRecord);
				cboi2 = mulboi.getBusinessObject(0);
			} 
			else {
				cboi2 = (BusinessObjectInterface)boi.getAttrValue(sDataRecord);
			}
		}
		catch(CxObjectNoSuchAttributeException e) {
			SapConnectorUtil.logMessage(26002, 6, sDataRecord, null, null, null);
			throw e;
		}
		if (cboi2 == null) {
			SapConnectorUtil.logMessage(26003, 6, sDataRecord, null, null, null);
			return -1;
		}

		// add row to TableParameters
		mIDocNumber++;
		// E.g. the second IDoc with a 16-character DOCNUM becomes "0000000000000002".
		sIDocNo = Integer.toString(mIDocNumber);
		strBuf.delete(0, cDocNumLength);
		strBuf.append(sIDocNo);
		for (int i = 0; i < cDocNumLength - sIDocNo.length(); i++) {
			strBuf.insert(0,"0");
		}
		sIDocNo = strBuf.toString();

		//stuff control and data record into JCO parameters
		try {
			rc = doBusObjtoIDocControl(cboi1);
		}
		catch(CxObjectNoSuchAttributeException e) {
			SapConnectorUtil.logMessage(26002, 6, sControlRecord, null, null, null);
			throw e;
		}
		if (rc != 0) {
			return rc;
		}

		try {
			// The counter is reset here so each IDoc's segments start at "000001".
			mSegmentNumber = 0;
			String startPart = cboi2.getAppText();
			boolean bHierLevelFromAppText = false;
			String initHierLevel = new String();
			// A _CWDATA head writes no row of its own, and the level "00" makes its children take
			// their levels from their app texts.
			if (startPart.endsWith("_CWDATA")) {	// custom data will be processed
				bHierLevelFromAppText = true;
				// start with the second level data, as the first level data defines the business object data itself
				initHierLevel = "00";	
			}
			// Top-level segments get "000000" as their parent segment number.
			rc = doBusObjtoIDocData(cboi2, "000000", initHierLevel, bHierLevelFromAppText);
		}
		catch(CxObjectNoSuchAttributeException e) {
			SapConnectorUtil.logMessage(26002, 6, sDataRecord, null, null, null);
			throw e;
		}
		if (rc != 0) {
			return rc;
		}
	
		SapConnectorUtil.traceMessage(4, 29056, 4, "VSapALEBOHandler", "doParentObject", null, null);
		return rc;
	}


	/* get BoId */
	private String getBusinessObjectID(BusinessObjectInterface boi, String ms) {
		// Builds "name_ms_keys_time" with the time formatted as yyyyMMdd_HHmmssSSS, or
		// "name_ms_time" when no key has a value; key values are joined with no separator, e.g.
		// keys "10" and "A" give "10A".
		SapConnectorUtil.traceMessage(4, 29055, 4, "VisionBOHandler", "getBusinessObjectID", null, null);
		String id = null;
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMdd_HHmmssSSS");
		Date date = new Date();
		String currentTime_l = formatter.format(date);

		String myname = new String();
		String value = new String();
		String sIDKey ="";
		int attrCount = boi.getAttrCount();

		for (int i = 0; i < attrCount; i++) {
			try {
				CxObjectAttr boat = boi.getAttrDesc(i);
				if(boat.isObjectType())
				{
					continue;
				}
				
				// check if it is a key attribute
				if ( boat.isKeyAttr()) {
				 	Object attrObj = boi.getAttrValue(i);
					// A non-String key value throws here; the general handler below logs it and
					// the attribute is left out of the id.
					if (attrObj != null && !((String)attrObj).equals("")) {
						value = (String)attrObj;
						sIDKey = sIDKey + value;
					}
				}
			}
			catch(CxObjectNoSuchAttributeException e) {
				SapConnectorUtil.logMessage(23024, 6, boi.getName(),null,null,null);
			}
			catch(Exception e) {
				SapConnectorUtil.logMessage(23046, 6, "VisionBOHandler.getBusinessObjectID()", e.toString(),null,null);
			}
		}
		
		// build the id from the BO name, the given part, the key values and the time
		if (!(sIDKey == null || sIDKey.equals(""))) {
			id =  boi.getName()+'_'+ms+'_'+sIDKey+'_'+currentTime_l;  
		} else {
			id =  boi.getName()+'_'+ms+'_'+currentTime_l;
		}
		
		SapConnectorUtil.traceMessage(4, 29056, 4, "VisionBOHandler", "getBusinessObjectID", null, null);
		return id;
	}
}
