package com.valredor.connectors.sap.sapalemodule;

import AppSide_Connector.ConnectorBase;
import AppSide_Connector.JavaConnectorUtil;

import CxCommon.BusinessObjectInterface;

import com.valredor.connectors.sap.sapalemodule.exception.CW_ArchivalFailureException;
import com.valredor.connectors.sap.visionframework.SapConnectorUtil;
import com.valredor.connectors.sap.visionframework.VisionConnectorAgent;
import com.valredor.connectors.sap.visionframework.VisionImplementationBase;
import com.valredor.cwconnectorapi.CWConnectorAgent;

import java.io.File;

public class VSapALEConnectorAgent extends VisionImplementationBase
{
	public static final String copyrights =
	"Licensed Material - Property of IBM "+
	"IBM(R) WebSphere(R) Business Integration Adapters, 5724-D17. "+
	"(C) Copyright IBM Corp. 1997, 2003 - All Rights Reserved. "+
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted "+
	"by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Shared singleton; initVision and postToICS cast it to CWConnectorAgent and ConnectorBase, so
	 * it must implement both or those casts throw ClassCastException.
	 */
	public static final VisionConnectorAgent vc = VisionConnectorAgent.getCWSapConnManager();
	
	/**
	 * Static and only set in initVision, so every instance shares one base directory; it ends with
	 * the file separator once init has run.
	 */
	private static String dirPath = null;
	/**
	 * Not read or written anywhere in this class.
	 */
	private static int mStatus = 0; 
	/**
	 * Kept as text; sendWorkUnittoICS parses it, so a value that is not an integer makes every
	 * poll fail with NumberFormatException.
	 */
	private static String sPollQuantity = null;

	/**
	 * Only set when the agent can poll; if polling is off, pollforEventsVision would throw
	 * NullPointerException here, caught as -2.
	 */
	private MQWorkbin WBin;
	/**
	 * @return Returns the dirPath.
	 */
	public static String getDirPath() {
		return dirPath;
	}

	/**Returns the pollQuantity.
	 * 
	 */
	public static String getPollQuantity() {
		return sPollQuantity;
	}

	/**
	 * init the tasks specific with the ALE connector
	 * 1) Get the poll quantity from the connector config.
	 * 2) Create directories which will be used by the connector.
	 * 3) Create archiver, workbin and message parser objects.
	 * 4) Start the request file deletion.
	 */	
	public int initVision()
	{
		SapConnectorUtil.traceMessage(4,29055,4,
		"VSapALEConnectorAgent","initVision", null, null); 
		
		if (! VisionConnectorAgent.aleServerFuncExists()) { 
			/*
			 *No ALE server function: report success without doing anything.
			 */
			return 0; 
		}

		/*
		 * Start the message polling function only in case the connector is a polling enable connector
		 */
		if( ((CWConnectorAgent)vc).isAgentCapableOfPolling())
		{
			try
			{
				//get the poll quantity for the connector.
				sPollQuantity = JavaConnectorUtil.getConfigProp("PollQuantity");
				// Missing or blank PollQuantity falls back to 20 work units per poll.
				if(sPollQuantity == null || sPollQuantity.equals("")){
					SapConnectorUtil.traceMessage(1,23032,
					5, null, null,null, null);
					sPollQuantity = "20";
				}
					
				if(dirPath == null || dirPath.equals("") ){
					// Relative to the working directory, e.g. "/opt/conn" gives "/opt/conn/ale".
					dirPath = new File("ale").getAbsolutePath();
				}
				
				try {
					//Make sure the dirPath does end with a file separator
					if (! dirPath.endsWith(System.getProperty("file.separator")))
						dirPath = dirPath + System.getProperty("file.separator");
					// event and request must exist before the archiver and parser are created, so
					// a directory failure returns -2 before either starts.
					checkAndCreateDirectory(dirPath + "event");
					checkAndCreateDirectory(dirPath + "request");
				}catch(Exception e) {
					String error = e.getMessage();
					SapConnectorUtil.logMessage(26020,
					6, "initVision", error, null, null);
					return -2;
				}
			
				//create a request archiver
			 	MQArchiver.createArchiver(true);

			 	//create a workbin
			 	MQWorkbin.createWorkbin();
			 	// Taken after createWorkbin so this instance keeps the workbin just created.
			 	WBin = MQWorkbin.getWorkbin();
				
				//create a message parser
			 	try{
			 		MQMessageParser.createMessageParser();
			 	}catch(CW_ArchivalFailureException cwaf){
			 		// Parser creation failure aborts init with -2, but the archiver and workbin
			 		// created above are left in place.
			 		return -2;
			 	}
			}
			catch(Exception e)
			{
				String error = e.getMessage();
				SapConnectorUtil.logMessage(26020,
				6, "VSapALEConnectorAgent.initVision", error, null, null);
				return -2;			
			}
		}
		
		// Runs even when polling is disabled, so request file deletion starts in both modes.
		new RequestFileDelete();
		SapConnectorUtil.traceMessage(4,29056,4,
		"VSapALEConnectorAgent","initVision", null, null); 
		return 0;
		
	}
	

	/**
	 * Updates the workbin message list and delivers work units to ICS,
	 * up to the poll quantity.
	 */
	public int pollforEventsVision()
	{
		SapConnectorUtil.traceMessage(4,29055,4,
		"VSapALEConnectorAgent","pollforEventsVision", null, null); 

		if (! VisionConnectorAgent.aleServerFuncExists()) {
			/*
			 *No ALE server function: report success without doing anything.
			 */
			return 0; 
		}

		SapConnectorUtil.traceMessage(4,26068,5,
		null, null,null, null); 
		
		int retVal = 0;
		// Any exception from either step is logged and turned into -2; work units already
		// delivered in this poll stay delivered.
		try {
			//refresh the list of messages to consume.
			WBin.updateMsgList();
			//now consume the messages till it reaches the poll quantity.
			sendWorkUnittoICS();
		}
		catch(Exception e) {
			String error = e.toString();
			SapConnectorUtil.logMessage(26020,6,
			"VSapALEConnectorAgent.pollForEventsVision", error, null,null); 
			retVal = -2;
		}
		
		if(retVal == 0){
			SapConnectorUtil.traceMessage(4,26069,5,
			null, null,null, null); 
		}
		
		SapConnectorUtil.traceMessage(4,29056,4,
		"VSapALEConnectorAgent","pollforEventsVision", null, null); 
		
		return retVal;
	}

	/**
	 * Delivers the work unit to ICS if its sequence is newer than latestSeq, then archives it.
	 */
	 
    public int postToICS(MQWorkunit workunit, int latestSeq) throws Exception
	{
		SapConnectorUtil.traceMessage(4,29055,4,
		"VSapALEConnectorAgent","postToICS", null, null); 
		int eventStatus = 0;
		
		MQArchiver archiver = MQArchiver.getArchiver();

		SapConnectorUtil.traceMessage(4,26072,
		5, null, null, null, null);  
		
    	// Sequences at or below latestSeq are taken as already delivered, so they are neither
    	// resent nor archived and 0 is returned.
    	if(workunit.seq > latestSeq) {
    		// A missing bo or status other than 4 is skipped without archiving.
    		if(workunit.bo == null || workunit.status != 4) {
				//The message has some problem; it is skipped.
    		}
    		else {
    			//there is a valid bo to be processed. Subscription check for this business object.
    			BusinessObjectInterface bo = workunit.bo;
    			if(JavaConnectorUtil.isTraceEnabled(5)) {
    				SapConnectorUtil.traceMessage(5,
					26073,5,bo.dump(), null, null, null);
    			}
    			//get status of subscription to this business object.
    			if( ((ConnectorBase)vc).isSubscribed(bo.getName(),bo.getVerb()) ){
					//now adding it to the ICS event queue
					eventStatus = ((ConnectorBase)vc).gotApplEvent(bo);
    				SapConnectorUtil.traceMessage(1,26074,
    				5,bo.getName(),String.valueOf(workunit.seq),
					(eventStatus != 0)?"FAILED":"SUCCESS",workunit.cid);
    				// Only -1 marks failure (status 2); any other return, including other nonzero
    				// values traced as FAILED, sets status 1.
    				if(eventStatus == -1) {
    					//if the event could not be delivered, status is set to failed.
    					workunit.status = 2;
    				}
    				else {
    					workunit.status = 1;
    				}
    			}
    			else {
    				//if there is no subscription for this BO, log it and mark the work unit as damaged.
    				SapConnectorUtil.logMessage(26029,6,
    				bo.getName(), bo.getVerb(),null,null);
					// An unsubscribed BO is still archived, with status 3.
					workunit.status = 3;
    			}
    			//archive the work unit.
    			if(!archiver.archiveWorkUnit(workunit)) {
    				// -1 reports the archive failure; the ICS delivery result is then not
    				// returned.
    				return -1;
    			}
    		}
    	}

		SapConnectorUtil.traceMessage(4,26075,5,
		null, null,null, null);  
		
		SapConnectorUtil.traceMessage(4,29056,4,
		"VSapALEConnectorAgent","postToICS", null, null); 
		return eventStatus;
    }
    
    /**
     * cleanup the tasks specific with connector
     * 1) Terminate the MessageParser for the connector.
     * 2) Terminate the request file deletion.
     */
	public int terminateVision()
	{
		SapConnectorUtil.traceMessage(4,29055,4,
		"VSapALEConnectorAgent","terminateVision", null, null); 
		
		//terminate message parser's background process
		MQMessageParser.terminate();
		RequestFileDelete.terminate();
		SapConnectorUtil.traceMessage(4,29056,4,
		"VSapALEConnectorAgent","terminateVision", null, null); 
		return 0;
	}
	
	/*
	 * Method to check for the specified directory and also to create it if not found.
	 */
	private static void checkAndCreateDirectory(String dname) throws Exception
	{
		SapConnectorUtil.traceMessage(4,29055,4,
		"VSapALEConnectorAgent","checkAndCreateDirectory", null, null); 
		
		// Null or empty names are rejected so new File never resolves to the working directory.
		if(dname != null && dname.compareTo("") != 0)
		{
			File dir = new File(dname);
			if(!dir.exists())
			{
				// mkdirs also creates missing parents; false means the tree could not be made.
				if(! dir.mkdirs()) {
					String errorMessage = SapConnectorUtil.logMessage(26027,
					6, dname, null, null,null);
					throw new Exception(errorMessage);
				}
				else {
					SapConnectorUtil.traceMessage(1,26078,
					5,dname, null, null,null);
				}
			}
			SapConnectorUtil.traceMessage(4,29056,4,
			"VSapALEConnectorAgent","checkAndCreateDirectory", null, null); 
			return;
		}
		else {
			throw new Exception("Invalid directory name:"+dname+"'. Specify valid name");
		}
	}
	
	/*
	 * Method to send the Work units one by one to the connector framework for processing
	 * appl events.
	 */
	private void sendWorkUnittoICS() throws Exception {
		SapConnectorUtil.traceMessage(4,29055,4,
		"VSapALEConnectorAgent","sendWorkUnittoICS", null, null);
		int i = 0;
		int pollQuantity = Integer.valueOf(sPollQuantity).intValue();
		
		SapConnectorUtil.traceMessage(4,26070,
		5, null, null,null, null);
		// Decrementing s after remove keeps the next element, which has shifted down, from being
		// skipped.
		for(int s = 0; s< MQWorkbin.msgList.size(); s++){
			if(MQMessageParser.damagedMessageList.contains(MQWorkbin.msgList.get(s))){
				//remove the entry of the message from the message list.
				MQWorkbin.msgList.remove(s);
				s--;
			}
		}
		
		// At most pollQuantity work units per poll; a quantity of 0 or less delivers none.
		while ((MQWorkbin.msgList.size() > 0) && (i < pollQuantity))
		{
			MQEventRecovery recovery = new MQEventRecovery();
			MQWorkunit workunit = WBin.getFormattedWorkUnit();
			int latestSeq = 0;
			// A null work unit does not count toward the quota and is not removed, so the loop can
			// repeat until the workbin yields one or the list empties.
			if(workunit != null){
				//publishing bo of this message	
				if(workunit.msgId != null){
					// Work units without msgId are removed from the list without being posted.
					latestSeq = recovery.getLatestBOSeq(workunit.msgId);
					postToICS(workunit,latestSeq);
				}
				/*
				 * Now delete the message from the messagelist
				 */
				MQWorkbin.removeWorkUnitfromList();
				i++;
			}
		}
		SapConnectorUtil.traceMessage(4,26071,5,
		null, null,null, null); 
		SapConnectorUtil.traceMessage(4,29056,4,
		"VSapALEConnectorAgent","sendWorkUnittoICS", null, null); 
		return;		
	}//end of method sendWorkUnittoICS
}//end of class VSapALEConnectorAgent
