/*
 * Runs a background thread that deletes files from the request subdirectory of
 * VSapALEConnectorAgent.getDirPath() once the yyyyMMdd date in their name is older than today
 * minus ArchiveDays. Constructing an instance starts the thread. run reads ArchiveDays (7 if unset
 * or empty) into a static field, then calls deleteFile and sleeps 1,000,000 ms, about 16.7
 * minutes, in a loop until terminate clears the static flag.
 */
package com.valredor.connectors.sap.sapalemodule;

import AppSide_Connector.JavaConnectorUtil;

import com.valredor.connectors.sap.visionframework.SapConnectorUtil;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * This class provides the deletion of the RequestFile request from the request directory. Delete the files from directory
 * if the difference between file timestamp and System Date is greater than ArchiveDays
 */

public class RequestFileDelete implements Runnable {
	public static final String copyrights = "Licensed Material - Property of Acme Systems Acme Systems(R) WebSphere(R) Business Integration Adapters, 5724-D17. (C) Copyright Acme Systems 1997, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	private Thread m_thrd;
	/**
	 * Static and never set back to true, so after terminate a later instance's run returns at
	 * once.
	 */
	private static boolean m_keepRunning = true;
	/**
	 * Written by run before its loop and parsed as an integer by deleteFile, which needs it set.
	 */
	private static String archiveTime;
	private int fileCnt = 0;


	public RequestFileDelete() {
		m_thrd = new Thread(this, "VSapALEConnectorAgent-RequestFileDelete");
		m_thrd.start();
	}

	/**
	 * Only clears the flag; the thread stops after its current sleep ends.
	 */
	public static void terminate() {
		SapConnectorUtil.traceMessage(4, 29055, 4, "RequestFileDelete", "terminate", null, null);
		SapConnectorUtil.traceMessage(4, 26060, 5, null, null, null, null);
		m_keepRunning = false;
		SapConnectorUtil.traceMessage(4, 29056, 4, "RequestFileDelete", "terminate", null, null);
	}

	public void deleteFile() throws Exception{
		
		SapConnectorUtil.traceMessage(5, 29055, 4, "RequestFileDelete", "deleteFile()", null, null);

		DateFormat df = new SimpleDateFormat("yyyyMMdd");
		String directory = VSapALEConnectorAgent.getDirPath() + "request";
		File dir = new File(directory);
		

		if (dir.exists()) {
			File[] files = dir.listFiles();
			fileCnt = files.length;
			String timeStamp = df.format(new Date());
			// The cutoff is today minus archiveTime days; the lenient Calendar carries a day below
			// 1 back into the previous month, e.g. day 3 minus 7 gives day -4, four days before
			// that month's last day.
			Calendar cal = Calendar.getInstance();
			// Calendar months are zero-based
			cal.set(new Integer(timeStamp.substring(0, 4)).intValue(), new Integer(timeStamp.substring(4, 6)).intValue() - 1, new Integer(timeStamp.substring(6)).intValue() - new Integer(archiveTime).intValue());
			
			
			for (int k = 0; k < fileCnt; k++) { // loop for all the files in
											// request directory
				File file = files[k];
				String tmpStr = file.getName();
				// The file date is the text between the last '_' and the first '.'; a name without
				// them in that order throws, which ends this pass early and is logged by run.
				String fileDate = tmpStr.substring(tmpStr.lastIndexOf("_") + 1, tmpStr.indexOf('.'));
				String yr = new Integer(cal.get(Calendar.YEAR)).toString();
				String month = twoDigits(cal.get(Calendar.MONTH) + 1);
				String date = twoDigits(cal.get(Calendar.DATE));
				// Compares yyyyMMdd strings, so a file dated on the cutoff itself is kept.
				if (((yr + month + date).compareTo(fileDate)) > 0) { // check files for all the files older than archive days
					if(!file.delete()) {
					SapConnectorUtil.logMessage(28074, 1, file.getAbsolutePath(), null, null, null);
					}
				}
			}
		}
		
		
		SapConnectorUtil.traceMessage(5, 29056, 4, "RequestFileDelete", "deleteFile()", null, null);

	}	
	public synchronized void run() {
		
		SapConnectorUtil.traceMessage(5, 29055, 4, "RequestFileDelete", "run()", null, null);

		int FileDeleteTime = 1000000;

		archiveTime = JavaConnectorUtil.getConfigProp("ArchiveDays");
		if(archiveTime == null || archiveTime.equals(""))
			archiveTime = "7";
		SapConnectorUtil.traceMessage(3, 30013, 5, "RequestFileDelete", "run()", null, null);
		
		String directory = VSapALEConnectorAgent.getDirPath() + "request";
		File dir = new File(directory);
		if (!m_keepRunning)
			return;
		while (m_keepRunning) {
			if (dir.exists()) {
				if (dir.listFiles().length >0) {
					try {
						deleteFile();	
					} catch(Exception e)
					{
						SapConnectorUtil.logMessage(29056, 6, "RequestFileDelete:deleteFile()", e.getLocalizedMessage(), null, null);
					}
				}
			}
			try {
				Thread.sleep(FileDeleteTime);
			} catch (Exception ex) {}
		}

		SapConnectorUtil.traceMessage(5, 29056, 4, "RequestFileDelete", "run()", null, null);

} //run

	/**
	 * Pads 1 to 9 with a leading zero, e.g. 7 gives 07; other values are returned as they are.
	 */
	public String twoDigits(int x) {
		String val = "";
		switch (x) {
			case 1: val = "0"; break;
			case 2: val = "0"; break;
			case 3: val = "0"; break;
			case 4: val = "0"; break;
			case 5: val = "0"; break;
			case 6: val = "0"; break;
			case 7: val = "0"; break;
			case 8: val = "0"; break;
			case 9: val = "0"; break;
		}
		val = val.concat((new Integer(x)).toString());
		return val;
	}
}
