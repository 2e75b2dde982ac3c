/*
 * Parses messages from the JMS event queue into business-object work units for the workbin.
 * createMessageParser runs first: if MQEventRecovery's log names a message whose last applied BO
 * index reaches that message's final BO, the message is marked damaged, updated with its recovery
 * status, committed, and the log is cleared. Only after that is the single parser built; its
 * constructor opens a session and starts the background thread. run then takes message ids from
 * MQWorkbin.msgList by msgIndex, splits each text into BO strings and passes each one to
 * createAndFormatWorkUnit, which converts it or archives it. The static keepRunning, msgIndex,
 * totalBOs and damagedMessageList are shared with MQWorkbin and with terminate.
 */
package com.valredor.connectors.sap.sapalemodule;

import AppSide_Connector.JavaConnectorUtil;

import com.valredor.DataHandlers.DataHandler;
import com.valredor.connectors.sap.jms.MQServerSessionManager;
import com.valredor.connectors.sap.sapalemodule.exception.CW_ArchivalFailureException;
import com.valredor.connectors.sap.sapalemodule.exception.CW_BOFormatException;
import com.valredor.connectors.sap.sapalemodule.exception.CW_EndOfBOException;
import com.valredor.connectors.sap.sapalemodule.exception.CW_SubscriptionException;
import com.valredor.connectors.sap.visionframework.SapConnectorUtil;
import com.valredor.connectors.utils.ConnectorUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.TextMessage;

public class MQMessageParser implements Runnable {

    public static final String copyrights =
    "Licensed Material - Property of IBM " +
    "IBM(R) WebSphere(R) Business Integration Adapters, 5724-D17. " + 
    "(C) Copyright IBM Corp. 1997, 2003 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    
	  /**
	   * In run, the text after each BO token is read up to the end tag and wrapped again in both
	   * tags to form the work unit's endBO.
	   */
	  protected static final String BOStartSeparator = "<EndBO>";
	  protected static final String BOEndSeparator = "</EndBO>";
	  
	private static final String wip_queue_name = JavaConnectorUtil.getConfigProp("SAPALE_Wip_Queue");
  	private static final String event_queue_name = JavaConnectorUtil.getConfigProp("SAPALE_Event_Queue");
  	private static final String archive_queue_name = JavaConnectorUtil.getConfigProp("SAPALE_Archive_Queue");
	
private Thread thread;
  /**
   * run checks this in every loop, so terminate, or a failed session in the constructor, stops the
   * thread at its next check.
   */
  private static boolean keepRunning = true;

  /**
   * These per-message fields are set in run and copied into every work unit that
   * createAndFormatWorkUnit builds.
   */
  private TextMessage currentMsg = null;
  private String currentMsgCid = null;
  private String currentMsgID = null;
  private String currentMsgTidStatus = null;
  	/**
  	 * Numbers the work units of one message from 0 and is reset for each message.
  	 */
  	private int boSeqNo = 0;
  private String eveDir;
  private String eveExt;
  
  private static MQMessageParser msgParser;

  private static String PropPollEvent = "PollQuantity";
/**
 * Position in MQWorkbin.msgList of the next message to parse; it is advanced after a message is
 * parsed, reset to 0 by MQWorkbin.removeMessageFromList and stepped back after a failure.
 */
public static int msgIndex = 0;
  
  StringReader reader;
	  BufferedReader fReader;
	  private int boCount = 0;
	  
	  /**
	   * MQWorkbin.updateMsgList skips ids in this list, so createMessageParser must have created
	   * it before that method runs.
	   */
	  public static Vector damagedMessageList;
	  /**
	   * Stays 0 until run reaches the last BO of a message, then holds that message's BO count.
	   */
	  public static int totalBOs = 0;
	  
	private MQServerSessionManager mqSession = new MQServerSessionManager();

  /**
   * Session creation comes before the thread starts, so a failure clears keepRunning and no thread
   * is started.
   */
  private MQMessageParser () throws Exception {
      try {
          mqSession.createSession();
      } catch(Exception e) {
          keepRunning = false;
          throw new Exception(e.toString());
      }
      thread = new Thread(this, "VSapALEConnectorAgent-MQFileParser");
      thread.start();
  }

  public static void createMessageParser() throws CW_ArchivalFailureException, IOException, JMSException, Exception  {
  		if(msgParser == null) {
  			damagedMessageList = new Vector();
  			MQEventRecovery mqRecovery = new MQEventRecovery();
  			String messageIDToBeRecovered = mqRecovery.getMessageIDToBeRecovered();
  			if (messageIDToBeRecovered != null)
  			{	
  				MQServerSessionManager sessionManager = new MQServerSessionManager();
  				sessionManager.createSession();
  				TextMessage msgToBeRecovered = sessionManager.browsMessageUsingMessageID(sessionManager.getEventQueue(), messageIDToBeRecovered);
  				int indx = mqRecovery.getLatestBOSeq(messageIDToBeRecovered);
  				int msgBOCnt = getTotalBos(msgToBeRecovered, MQMessageParser.BOEndSeparator);
  				String recoveryStatus = mqRecovery.getEventStatus();
  				
  				// Example: a message with 3 BOs gives msgBOCnt 3, and a log of "ID :: 0S , 1S ,
  				// 2S" gives indx 2; since 2 >= 2, the message is treated as fully applied.
  				if (indx >= msgBOCnt - 1)
  				{
  					SapConnectorUtil.logMessage(26077, 6, messageIDToBeRecovered, null, null, null);
  					damagedMessageList.add(messageIDToBeRecovered);
  					try
  					{
  					sessionManager.updateRecoveryMessage(messageIDToBeRecovered, recoveryStatus);
  					sessionManager.commit();
  					// The log is cleared only after the commit succeeds, so a JMSException leaves
  					// it in place for the next call.
  					MQEventRecovery.ClearRecoveryLog();
  					}
  					catch (JMSException ex)
  					{
  						String s = SapConnectorUtil.logMessage(26076, 6, messageIDToBeRecovered, null, null, null);
  						throw new CW_ArchivalFailureException(s);
  					}
  				}
  				sessionManager.stopSession();
  				sessionManager = null;
  			}
  			// The parser is built last, so recovery is finished before the parsing thread starts.
  			msgParser = new MQMessageParser();
  		}
  }
  
  public static MQMessageParser getMessageParser() {
      return msgParser;
  }

  public synchronized void run()
  {
	  MQWorkbin mqworkBin = MQWorkbin.getWorkbin();
	  MQArchiver.getArchiver();
	  SapConnectorUtil.traceMessage(3, 26052, 5, null, null, null, null);
	String s;
	  
      while (keepRunning) try
      {
	  	while (keepRunning)
	  	{
		  // Polls every 5 seconds until the workbin returns a message for msgIndex.
		  while (keepRunning) { 
   					currentMsg = mqworkBin.getMessageFromList(msgIndex);
   		    	if (currentMsg != null)
		    	    		break;
   		    	else
	   		{
	   			try
	   			{
	   				Thread.sleep(5000);
	   			}
	   			catch (Exception ex) {}
	   		}
     		  }
     		  if (!keepRunning)
     		  	return;
     	
     	// msgIndex + 1 gives a 1-based message number for the trace.
     	SapConnectorUtil.traceMessage(5, 26053, 5, String.valueOf(msgIndex + 1), null, null, null);
     	String boString = "";
     	String tempString2 = "";
     	String boPlusEndTag = null;
     	boolean lastWorkUnit = false;
     	// boSep is set to the start tag, so each token is read up to "<EndBO>" and the end-tag
     	// read in the loop applies.
     	String boSep = BOStartSeparator;
     	
     	currentMsgCid = (String)((Message) currentMsg).getJMSCorrelationID();
     	currentMsgID = (String)((Message) currentMsg).getJMSMessageID();
     	currentMsgTidStatus = (String)((Message) currentMsg).getStringProperty("TIDStatus");
		String MsgText = currentMsg.getText();		
		if (MsgText != null)
		{
			reader = new StringReader(MsgText);
			fReader = new BufferedReader(reader);
			lastWorkUnit = false;
			boSeqNo = 0;
			boCount = 0;
			totalBOs = 0;
			// The BO count is cached once per message id.
			MQWorkbin.updateTotalBOCnt(currentMsg, boSep);
			if (boSep.compareToIgnoreCase("EOL") == 0)
				boString = ConnectorUtil.readNextToken(fReader, ConnectorUtil.NEWLINE, false);
						else if (boSep.compareToIgnoreCase("EOF") == 0)
			{
				String tokenString = ConnectorUtil.readNextToken(fReader);
				boString = tokenString + ConnectorUtil.NEWLINE;
			}
			else
				boString = ConnectorUtil.readNextToken(fReader, boSep, false);
			boCount += 1;
			
		    SapConnectorUtil.traceMessage(3, 26054, 5, currentMsgCid, null, null, null);
			// Example: a message with 3 BOs is read as A, B, C, then null, so boCount reaches 4
			// and totalBOs becomes 3. Each BO is held back while the next one is read, so a null
			// read marks that held BO as the last work unit.
			while (keepRunning && (boString != null))
			{
				boPlusEndTag = "";
				if (boSep.compareTo(BOStartSeparator) == 0)
				{
					boPlusEndTag = ConnectorUtil.readNextToken(fReader, BOEndSeparator, false);
					boPlusEndTag = BOStartSeparator + boPlusEndTag + BOEndSeparator;
				}
				tempString2 = boString;
				if (boSep.compareToIgnoreCase("EOL") == 0)
					boString = ConnectorUtil.readNextToken(fReader, ConnectorUtil.NEWLINE, true);
				else
					boString = ConnectorUtil.readNextToken(fReader, boSep, false);
				boCount += 1;
				if (boString == null)
				{
					lastWorkUnit = true;
					totalBOs = boCount -1;
				}
				 MQWorkunit wrkUnit = createAndFormatWorkUnit(tempString2,boPlusEndTag,lastWorkUnit);
				if (wrkUnit != null)
				{
					// This call may block while the workbin list is above its poll quantity.
					mqworkBin.updateWorkUnitList(wrkUnit);
					wrkUnit = null;
				}
	
			}
			if (!keepRunning)
				return;
			reader.close();
			fReader.close();
			boSeqNo = 0;
			boCount = 0;
			totalBOs = 0;
			// The index is advanced only while it is still inside the list.
			if (msgIndex < (MQWorkbin.msgList.size()))
				msgIndex += 1;
		}
		else
		{
			// A message with no text is moved to the error queue and committed, then removed from
			// the workbin list.
			if (!damagedMessageList.contains(currentMsg))
			{
				damagedMessageList.add(currentMsg);
			}
			s = SapConnectorUtil.logMessage(26100, 6, currentMsgCid,
                    null,
                    null,
                    null);
			Queue eventQueue = mqSession.getEventQueue();
			mqSession.moveMessageToErrorUsingMessageID(currentMsgID, s, eventQueue);
			mqSession.commit();
			mqworkBin.removeMessageFromList(currentMsgID);
			currentMsg = null;
		}
	  }// while (keepRunning) 
   }
   catch (Exception ex)
   {
	   SapConnectorUtil.logMessage(26037, 6, currentMsgCid,
                                ex.getMessage(),
                                null,
                                null);
	   try {
	   		reader.close();
		   	fReader.close();
	   		}
	   	catch (Exception e)
	   	{
		   	SapConnectorUtil.logMessage(26038, 6,
		 					ex.getMessage(),
		 					null,
		 					null,
		 					null);
		}
		// On any failure the entry is removed and the index stepped back so the same position is
		// read again; the outer loop then resumes parsing after the same 5 second pause as the
		// polling above, so a lasting failure does not repeat without a break.
		MQWorkbin.msgList.remove(currentMsgCid);
		msgIndex = msgIndex - 1;
		if (msgIndex < 0)
			msgIndex = 0;
		try
		{
			Thread.sleep(5000);
		}
		catch (Exception e) {}
   }
 }


  /**
   * boSeqNo is incremented before conversion, so a failed BO still uses up a sequence number. A BO
   * that converts gets status 4 and is returned; a null BO or any other error gives status 2, a
   * subscription failure gives status 3, and in these failure cases the unit is archived and null
   * is returned. Only the first unit of each message is recorded by MQWorkbin.addMessage.
   */
  public MQWorkunit createAndFormatWorkUnit(String boString, String endBO, boolean lastWorkunit) throws Exception
  {
	  SapConnectorUtil.traceMessage(4, 26055, 5, "createAndFormatWorkUnit", null, null, null);
	  MQWorkbin.getWorkbin();
	  DataHandler dataHdlr = null;
	  MQWorkunit workUnit;
	  workUnit  = new MQWorkunit();
	  workUnit.boString = boString;

	  SapConnectorUtil.traceMessage(5, 26057, 5, boString, null, null, null);

	  workUnit.endBO = endBO;
	  workUnit.seq = boSeqNo;
	  workUnit.cid = currentMsgCid;
	  workUnit.msgId = currentMsgID; 
	  workUnit.tidStatus = currentMsgTidStatus;
	  workUnit.status = 0;
	  workUnit.lastWorkUnit = lastWorkunit;
	  workUnit.totalBOs = totalBOs;
	  MQWorkbin.addMessage(workUnit.msgId, workUnit);
	  boSeqNo += 1;

	  MQArchiver mqArchive = MQArchiver.getArchiver();
	  try {
	  	try {
	  		dataHdlr = DataHandler.createHandler("com.valredor.connectors.sap.sapalemodule.SapALEDataHandler",null,null);
    	  	SapConnectorUtil.traceMessage(5, 26058, 5, String.valueOf(workUnit.seq), currentMsgCid, null, null);
    	  	
    	  	workUnit.bo = dataHdlr.getBO(boString, null);
    	  	
    	  		if (workUnit.bo != null)
      	  		{
      	  			workUnit.status = 4;
      	  		}
      	  		else
      	  		{
      	  			workUnit.status = 2;
      	  			mqArchive.archiveWorkUnit(workUnit);
      	  			workUnit = null;
      	  		}
    	  	
    	} // end try
    	catch (CW_EndOfBOException eof){
    		// End-of-BO and format errors are wrapped as plain Exceptions so they reach the status
    		// 2 handler; subscription errors are rethrown so they reach their own handler.
    		throw new Exception(eof.getMessage());
    	}
    	catch (CW_SubscriptionException se){
    		throw se;
    	}
    	catch (CW_BOFormatException fe){
    		throw new Exception(fe.getMessage());
    	}
    } // end try
    catch (CW_SubscriptionException se) // BO creation failed because of subscription failure
  	{
  		workUnit.status = 3;
	  	workUnit.comment = se.getMessage();
  		SapConnectorUtil.logMessage(26039, 6,
  			workUnit.boName,
  			workUnit.comment,
  			null,
  			null);
  		// The readers are closed only when the failed unit is the message's last one.
  		if (workUnit.lastWorkUnit)
		{
			reader.close();
			fReader.close();
		}
  		mqArchive.archiveWorkUnit(workUnit);
  		workUnit = null;
  	}
  	catch (Exception e) // Other exceptions 
  	{
  		workUnit.status = 2;
  		workUnit.comment = e.getMessage();
  		SapConnectorUtil.logMessage(26040, 6,
  			workUnit.comment,
  			null,
  			null,
  			null);

  		if (workUnit.lastWorkUnit)
		{
			reader.close();
			fReader.close();
		}
  		mqArchive.archiveWorkUnit(workUnit);
  		workUnit = null;
  	}

	SapConnectorUtil.traceMessage(4, 26056, 5, "createAndFormatWorkUnit", null, null, null);
	return workUnit;
  }
  

  public static void terminate() {
  		SapConnectorUtil.traceMessage(4, 26060, 5, null, null, null, null);
      	keepRunning = false;
  }
  
  /**
   * Returns 1 for "EOF" and 0 on any exception. Otherwise cnt also counts the final null read, so
   * cnt - 1 is the number of tokens that were read.
   */
  public static int getTotalBos(TextMessage msg, String seperator) {
		try {
			int cnt = 0;
			if (seperator.compareTo("EOF") == 0)
				return 1;
			StringReader sReader = new StringReader(msg.getText());
			BufferedReader bReader = new BufferedReader(sReader);
			String tempString = new String("");
			while(tempString != null) {
				
				if (seperator.compareToIgnoreCase("EOL") == 0)
					tempString = ConnectorUtil.readNextToken(bReader, ConnectorUtil.NEWLINE, true);
				else
					tempString = ConnectorUtil.readNextToken(bReader, seperator, false);
					cnt += 1;
			}
			sReader.close();
			bReader.close();
			return cnt-1;
		} catch (Exception e) {
			return 0;
		}
	}
}
