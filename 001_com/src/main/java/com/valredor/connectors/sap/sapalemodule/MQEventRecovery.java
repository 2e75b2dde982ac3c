package com.valredor.connectors.sap.sapalemodule;

import AppSide_Connector.JavaConnectorUtil;

import com.valredor.connectors.sap.visionframework.SapConnectorUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;

public class MQEventRecovery {

  public static final String copyrights =
  "Licensed Material - Property of IBM " +
  "IBM(R) WebSphere(R) Business Integration Adapters, 5724-D17. " +
  "(C) Copyright IBM Corp. 1997, 2003 - All Rights Reserved. " +
  "US Government Users Restricted Rights - Use, duplication or disclosure " +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static String mEventLogValue;
  private static final String delim = " :: ";
  private static final String sep = " , ";
  private final String mDefaultEventLog = "EventState.log";
  private String processStatus;

  public MQEventRecovery()
  {
    StringBuffer buf = new StringBuffer();
    // The log path is static, so every new instance re-points all static and instance methods at
    // the same file under the agent directory's "event" folder.
    mEventLogValue = buf.append(VSapALEConnectorAgent.getDirPath()).append("event").append(File.separator).append(mDefaultEventLog).toString();
  }

  /**
  * updateRecoveryLog() updates the file. It appends the data passed
  * to updateRecoveryLog()
  *
  * @param   the message id, the last event BO applied and the status of the event
  *          that has been applied
  */
  public String updateRecoveryLog(String msgId, int boSeq, int status) throws IOException {
	  SapConnectorUtil.traceMessage(3, 26048, 5, null, null, null, null);
	RandomAccessFile raf = null;
	String rec = null;
	processStatus = "";
	String st = "";
	// Any status other than 1, 2 or 3 leaves no status letter after the sequence number.
	if (status == 1)
		st = "S";
	else if (status == 2)
		st = "F";
	else if (status == 3)
		st = "U";

	try {
		raf = new RandomAccessFile(mEventLogValue, "rw");
		rec = raf.readLine();
		// An empty file starts a new record: "msgId :: seq" plus a one-letter status, for example
		// "ID1 :: 0S".
		if (rec == null) {
			raf.writeBytes(msgId + delim + boSeq + st);
			processStatus = msgId + delim + boSeq + st;
		}
		else if (rec.compareTo("#") == 0)
		{
			raf.seek(0);
			raf.writeBytes(msgId + delim + boSeq + st);
			processStatus = msgId + delim + boSeq + st;
		}
		else
	    {
			// Later BOs are appended to the existing first line, for example "ID1 :: 0S , 1F",
			// which is rewritten in place from offset 0.
			raf.seek(0);
			raf.writeBytes(rec + sep + boSeq + st);
			processStatus = rec + sep + boSeq + st;
	    }
		raf.close();

	}
	catch (IOException e)
	{
		throw new IOException(" In updateRecoveryLog(() :: Unable to update recovery log..,  File operation failed..");
	}
	return processStatus;
  }

  /**
  * ClearRecoveryLog() clears the file
  *
  * @param   none
  * @return  boolean the status of the operation
  */
  public static boolean ClearRecoveryLog() throws IOException{
	int i = 0;
	boolean status = true;
	SapConnectorUtil.traceMessage(3, 26049, 5, null, null, null, null);
	FileWriter fw = null;

	try {
		// Overwrites the whole log with "#", which updateRecoveryLog and getMessageIDToBeRecovered
		// treat as having no message to recover.
		fw = new FileWriter(mEventLogValue);
		fw.write("#");
		fw.flush();
		fw.close();
	}
	catch (IOException ex)
	{
		throw new IOException(" In ClearRecoveryLog():: Unable to clear recoveryLog");
	}

	return status;

  }

  /**
  * getLatestBOSeq() reads the EventState.log  returns the value of
  * last successfully processed BO , i.e. the latest BO that was applied
  * for the message
  *
  * @param   msgId
  * @return  int  the sequence number  of the latest BO applied
  */
  public int getLatestBOSeq(String msgId) throws IOException {
	// -2 means no entry for this message; a FileNotFoundException also leaves it at -2.
	int s = -2;

	try {
		SapConnectorUtil.traceMessage(3, 26050, 5, null, null, null, null);
		RandomAccessFile raf = new RandomAccessFile (mEventLogValue , "rw");
	    String rec = raf.readLine();
		if (rec == null)
		{
			s =  -2;
		}
		else if (rec.indexOf(msgId) == -1)
		{
			s = -2;
		}
		else if (rec.indexOf(sep) > 0)
		{
			// Takes the text after the last " , " separator, trims it and drops a trailing status
			// letter, so "ID1 :: 0S , 1F" yields "1".
			String temp = rec.substring(rec.lastIndexOf(sep) + 2);
			temp = temp.trim();
			if (temp.length() > 0 && !Character.isDigit(temp.charAt(temp.length() - 1)))
				temp = temp.substring(0, temp.length() - 1);
			if (temp != null)
				s = new Integer(temp).intValue();
		}
		else if (rec.indexOf("::") > 0)
		{
			// With only one entry, the same read follows "::", so "ID1 :: 0S" yields
			// "0".
			String temp = rec.substring(rec.lastIndexOf("::") + 2);
			temp = temp.trim();
			if (temp.length() > 0 && !Character.isDigit(temp.charAt(temp.length() - 1)))
				temp = temp.substring(0, temp.length() - 1);
			if (temp != null)
				s = new Integer(temp).intValue();
		}
		raf.close();
	}
	catch (FileNotFoundException ex)
	{
		SapConnectorUtil.logMessage(26020,6,"MQEventRecovery.getLatestBOSeq()", ex.getMessage(), null, null);
	}
	return s;
  }

  /**
  * getMessageIDToBeRecovered() reads the first line of EventState.log and
  * returns the id of the message that has to be recovered, i.e. the part
  * of the line before the delimiter
  *
  * @param   none
  * @return  String  the message id to be recovered, if it exists else returns null
  */
  public String getMessageIDToBeRecovered()
  {
	String rec = null;
    int indx = 0;
	if (JavaConnectorUtil.isTraceEnabled(4))
	{
		SapConnectorUtil.traceMessage(3, 26051, 5, null, null, null, null);
	}
	try
    {
		RandomAccessFile raf = new RandomAccessFile (mEventLogValue , "r");
		rec = raf.readLine();
		if (rec != null)
		{
			// Returns null when the line has no " :: ", which covers the "#" cleared state.
			indx = rec.indexOf(delim);
			if (indx != -1)
				rec = rec.substring(0 , indx).trim();
			else
				rec = null;
		}
		raf.close();
	}
	catch (IOException ex)
	{
		SapConnectorUtil.logMessage(26020,6, "MQEventRecovery.getFileNameToBeRecovered()", ex.getMessage(), null, null);
	}
    return rec;
  }

  public String getFile()
  {
	String rec = null;
	try
	{
		RandomAccessFile raf = new RandomAccessFile (mEventLogValue, "r");
		rec = raf.readLine();
		raf.close();
	}
	catch (IOException ex)
	{
		SapConnectorUtil.logMessage(26020,6, "MQEventRecovery.getFileNameToBeRecovered()", ex.getMessage(), null, null);
	}
    return rec;
  }

  public String getProcessingStatus() {
	  if (processStatus == null)
		  processStatus = "";
	  return processStatus;
  }

  /**
   * Classifies the status letters after the message id. Only S gives "success", S mixed with F or
   * U gives "partial", any F without S gives "fail", and only U gives "unsubscribed". getFile
   * returning null makes this throw.
   */
  public String getEventStatus() {
	  String rec = getFile();
	  String retVal = "";
	  int start;
      start = rec.indexOf(delim);
	  // The +2 is applied before the -1 check, so a missing delimiter gives start 1 rather than 0.
	  start +=2;
	  if (start == -1)
		  start = 0;

	  if (rec.indexOf("S", start) != -1)
	  {
		  if ((rec.indexOf("F", start) == -1) && (rec.indexOf("U", start) == -1))
			  retVal = "success";
		  else if ((rec.indexOf("F", start) != -1) || (rec.indexOf("U", start) != -1))
			  retVal = "partial";
	  }
	  else if (rec.indexOf("F", start) != -1)
	  {
		  if ((rec.indexOf("S", start) == -1) && (rec.indexOf("U", start) == -1))
			  retVal = "fail";
		  else if (rec.indexOf("U", start) != -1)
			  retVal = "fail";
	  }
	  else if ((rec.indexOf("U", start) != -1) &&
			   (rec.indexOf("S", start) == -1) &&
			   (rec.indexOf("F", start) == -1))
		  retVal = "unsubscribed";
	  return retVal;
  }

}
