package com.valredor.connectors.sap.sapalemodule;

import AppSide_Connector.JavaConnectorUtil;

import com.valredor.connectors.sap.jms.MQServerSessionManager;
import com.valredor.connectors.sap.visionframework.SapConnectorUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.QueueBrowser;
import javax.jms.TextMessage;

public class MQWorkbin {

	private static final String propPollEvent = "PollQuantity";
  	private static final String wip_queue_name = JavaConnectorUtil.getConfigProp("SAPALE_Wip_Queue");
  	private static final String event_queue_name = JavaConnectorUtil.getConfigProp("SAPALE_Event_Queue");
  	private static final String archive_queue_name = JavaConnectorUtil.getConfigProp("SAPALE_Archive_Queue");

	static Hashtable msgRecTable = new Hashtable(); // contains the message records
	private static MQWorkbin workbin;
	public static ArrayList msgList;
	protected static ArrayList workUnitList;

	private static int pollQuantity;
	private static Hashtable boCountList;
	private MQServerSessionManager mqSession = new MQServerSessionManager();

	public MQWorkbin() throws Exception {
		mqSession.createSession();
		// pollQuantity bounds both the buffered work units and the number of message ids fetched
		// per poll.
		pollQuantity = new Integer(VSapALEConnectorAgent.getPollQuantity()).intValue();
	}

	public static MQWorkbin getWorkbin() {
		return workbin;
	}

	public static void createWorkbin() throws Exception {
		if (workbin == null) {
			workbin = new MQWorkbin();
			// Lists are created only once, after the first workbin exists; static methods used
			// before createWorkbin meet null lists.
			workUnitList = new ArrayList(pollQuantity);
			msgList = new ArrayList();
			boCountList = new Hashtable();
		}
	}

	public static void addMessage(String msgId, MQWorkunit wrkUnit) {
		/* Put the entry of message in message record table. Only put the
		 * first BO of the message in the table.
		 */
		MQMessageRecord msgRecord;

		// Only the first work unit of a message is recorded. Waiters on msgRecTable are woken on
		// each new message.
		if (msgRecTable.get(msgId) == null) {
			msgRecord = new MQMessageRecord();
			msgRecord.msgID = msgId;
			msgRecord.workunit = wrkUnit;
			synchronized(msgRecTable) {
				msgRecTable.put(msgId, msgRecord);
				msgRecTable.notify();
			}
		}
	}

	public TextMessage getMessageFromList(int i) throws JMSException, Exception {
		TextMessage msg = null;
		if (msgList.size() > 0) {
			if (i < msgList.size()) {
					msg = mqSession.browsMessageUsingMessageID(mqSession.getEventQueue(), (String) msgList.get(i));
			}
		}
		return msg;

	}

	/*
	 This method is used to check if a given message exists in the
	 workbin
	 */
	public boolean isMsginTable(String s) {
		boolean added = false;
		if (msgRecTable.get(s) != null)
			added = true;
		return added;
	}

	public Object getMessageRecord(String RecordID){
		return msgRecTable.get(RecordID);
	}

	/* updateWorkUnitList: waits while the workUnitList holds more than
	pollQuantity work units, then adds the work unit passed as parameter.
	Waiting threads are notified when the list was empty before
	*/
	public void updateWorkUnitList(MQWorkunit wrkUnit) {
			synchronized(workUnitList)
			{
		  	// Blocks the producer while the list is over pollQuantity; consumers call notifyAll
		  	// after removing a unit.
		  	while (workUnitList.size() > pollQuantity)
			{
				try {
						workUnitList.wait();
					}
				catch(InterruptedException e) { }
			}
				SapConnectorUtil.traceMessage(3, 26062, 5, null, null, null, null);
			workUnitList.add(wrkUnit);
			// Wakes consumers only on the empty-to-one transition.
			if (workUnitList.size() == 1)
				workUnitList.notifyAll();
			}
	}

	/* updateMsgList: browses the event queue and adds the ids of new,
	undamaged messages to msgList until it holds pollQuantity entries
	*/
	public synchronized void updateMsgList() throws JMSException, Exception{
		SapConnectorUtil.traceMessage(3, 26063, 5, null, null, null, null);
 		QueueBrowser eEnum = mqSession.getEventMessageEnum();
		Enumeration eventMsgQueueEnum = eEnum.getEnumeration();
		while (eventMsgQueueEnum.hasMoreElements() && (msgList.size() < pollQuantity)){
			TextMessage aMsg = (TextMessage)eventMsgQueueEnum.nextElement();
			String msgId = aMsg.getJMSMessageID();
			SapConnectorUtil.traceMessage(3, 26064, 5, "Event_Queue", null, null, null);
			// Skips ids already queued or marked damaged, so a damaged message is not parsed
			// again.
			if (!msgList.contains(msgId) && !MQMessageParser.damagedMessageList.contains(msgId))
			{
				SapConnectorUtil.traceMessage(3, 26065, 5, msgId, null, null, null);
				msgList.add(msgId);
			}
		}
		
		eEnum.close();
	}

    /* getFormattedWorkUnit: returns the first work unit of the
	workUnitList without removing it, or null if the list is empty
	*/
	public MQWorkunit getFormattedWorkUnit() {
		MQWorkunit wrkUnit = null;
		synchronized(workUnitList)
		{

		if(workUnitList.size() >  0)
		{
			wrkUnit =  (MQWorkunit)workUnitList.get(0);
			// Peeks only; the caller must call removeWorkUnitfromList afterwards, which throws if
			// the list is empty.
			workUnitList.notifyAll();
		}

		}
		return wrkUnit;
	}

    /* removeWorkUnitfromList: removes the first work unit of the list
	*/
	public static void removeWorkUnitfromList() {
		synchronized(workUnitList)
		{
			SapConnectorUtil.traceMessage(4, 26067, 5, null , null , null , null);
			workUnitList.remove(0);
			workUnitList.notifyAll();
		}
	}

	public static void updateTotalBOCnt(TextMessage currMsg, String boEndSeparator) throws JMSException {
		// Counted once per message id; later calls keep the first count.
		if (!boCountList.containsKey(((Message) currMsg).getJMSMessageID())) {
			Integer totBOs = new Integer(MQMessageParser.getTotalBos(currMsg, boEndSeparator));
			boCountList.put(((Message) currMsg).getJMSMessageID(), totBOs);
		}
	}


	public static int getTotalBoCnt(String msgId) {
		int i = 0;
			if (boCountList.get(msgId) != null)
				i = ((Integer)boCountList.get(msgId)).intValue();
		return i;
	}


    /* removeMessageFromList: clears the message list and the message
	record table when the given message is the last one in the list
	*/
	public synchronized void removeMessageFromList(String currMsgCid) {
			if (msgList.size() > 0)
			{
				// Only the last message in the list clears all state, so the whole batch is
				// released together and parsing restarts at index 0.
				if ((((String)msgList.get(msgList.size() - 1)).compareTo(currMsgCid)) == 0)
				{
					SapConnectorUtil.traceMessage(4, 26066, 5, null , null , null , null);
					msgList.clear();
					msgRecTable.clear();
					MQMessageParser.msgIndex = 0;
				}
			}
	}


	public static void removeBOCount(String currMsgID) {
		boCountList.remove(currMsgID);
	}

}
