/*
 * Keeps one shared archiver whose session moves the event message of a fully processed IDoc from
 * the event queue to the archive queue. createArchiver must run before getArchiver returns
 * anything. archiveWorkUnit is then called once per processed work unit. Each call flags the
 * message record held by the workbin, refreshes the recovery log status and counts the units seen
 * for that message id in a static table. When that count equals the workbin's business object
 * total, CheckArchive rewrites and forwards the event message, and all bookkeeping for the id is
 * cleared.
 */
package com.valredor.connectors.sap.sapalemodule;

import AppSide_Connector.JavaConnectorUtil;

import com.valredor.connectors.sap.jms.MQServerSessionManager;
import com.valredor.connectors.sap.visionframework.SapConnectorUtil;
import com.valredor.connectors.utils.ConnectorUtil;

import java.io.IOException;
import java.util.Hashtable;

import javax.jms.JMSException;
import javax.jms.QueueSession;
import javax.jms.TextMessage;

/**
 * This class archives the processed work units to the
 * archive queue.
 *
 */

public class MQArchiver {
		public static final String copyrights = 
        "Licensed Material - Property of Acme "
			+"Acme(R) WebSphere(R) Business Integration Adapters, 5724-D17. "
			+"(C) Copyright Acme 1997, 2003 - All Rights Reserved. "
			+"US Government Users Restricted Rights - "
			+"Use, duplication or disclosure restricted by GSA "
			+"ADP Schedule Contract with Acme.";

			/**
			 * These are read once from the connector configuration when the class loads, so later
			 * property changes are not seen here.
			 */
			private final static String wip_queue_name   = JavaConnectorUtil.getConfigProp("SAPALE_Wip_Queue");
			private final static String event_queue_name = JavaConnectorUtil.getConfigProp("SAPALE_Event_Queue");
			private final static String archive_queue_name = JavaConnectorUtil.getConfigProp("SAPALE_Archive_Queue");
			/**
			 * This is set only by the first successful createArchiver call and stays null until
			 * then.
			 */
			private static MQArchiver archiver;
			private MQServerSessionManager mqSession = null;
			private QueueSession session = null;
			private static boolean mArchiveEnabled;
			/**
			 * Maps an event message id to the number of its work units counted so far. It is
			 * shared by all callers and emptied per id in CheckArchive.
			 */
			private static Hashtable archivedRec;
			/**
			 * Holds the recovery log status from the latest work unit. It is copied onto the
			 * archived event message and reset to empty afterwards.
			 */
			private static String boProcessingStatus;
			private boolean hasFailMsg = false;

    /**
     * Creates the archiver and opens its queue session.
     * @throws Exception 
     */
    public MQArchiver() throws Exception {
        mqSession = new MQServerSessionManager();
        mqSession.createSession(); }
        
    /**
     * Later calls do nothing, so an archiveEnabled value passed after the first creation is
     * ignored. If the constructor throws, archiver stays null and a later call tries again.
     */
    public static void createArchiver(boolean archiveEnabled) throws Exception {
        if (archiver == null) {
            archiver = new MQArchiver();
            mArchiveEnabled = archiveEnabled;
            archivedRec = new Hashtable();
            boProcessingStatus = new String();
        }        
    }

    public static MQArchiver getArchiver() {
        return archiver;
    }  

 /**
 *  This method records the processing status of the work unit and archives
 *  the event once all of its business objects have been processed.
 *  
 *  @param wu the processed work unit
 *  @return always true
 */
     public boolean archiveWorkUnit(MQWorkunit wu) throws JMSException, IOException, Exception
    {
        SapConnectorUtil.traceMessage(4, 26045, 5, null, null, null, null);
        String BoCompStatus = "unknown";
        boolean PartialComp = false;
        
        MQWorkbin workbin = MQWorkbin.getWorkbin();
        // This is for the Event Recovery information
        boProcessingStatus = new MQEventRecovery().updateRecoveryLog(wu.msgId,wu.seq,wu.status);  
        
        Object obj = workbin.getMessageRecord(wu.msgId);
        if (obj == null) {
            throw new Exception(SapConnectorUtil.generateMessage(26088, 6,
                "MQArchiver.archiveWorkUnit()", wu.msgId, null, null));
        }
        
        //Put the data into the record 
        MQMessageRecord rec = (MQMessageRecord) obj;
        // Case 1 sets SUCCESS and breaks only when the record has no earlier failure or
        // unsubscribe. Otherwise it sets PARTIAL and runs on into case 2, which also sets FAILURE.
        // For example, statuses 2 then 1 leave SUCCESS, FAILURE and PARTIAL all true.
        switch(wu.status){
            case 1: {
            rec.SUCCESS = true;
                //IDoc has already failed, so update partial.
            if (rec.FAILURE || rec.UNSUB) {
                rec.PARTIAL = true;
                    PartialComp = true;
            } 
                else {
                    BoCompStatus = "success"; 
                    break;
                }
                
            }
            case 2: {
            rec.FAILURE = true;
                BoCompStatus = "fail";
                PartialComp = true;
                break;
        }
            case 3: {
                rec.UNSUB = true;
                BoCompStatus = "unsubscribed"; 
                PartialComp = true;
                mqSession.unSubscribeMessage(wu);
                break;
        }
            // Other status values set no flag but are still counted below.
            default:
                break;
        }

        //update the record count      
        updateRecCount(wu); 
        // The first unit for a message id stores seq + 1, and each later unit adds 1. For example,
        // with seq 0, 1, 2 arriving in order and a total of 3, the counts are 1, 2, 3, and only
        // the third call archives. If seq 2 arrives first, the count starts at 3 and archives at
        // once.
        if(getLatestArchiveCnt(wu.msgId)==workbin.getTotalBoCnt(wu.msgId)){
            CheckArchive(rec, wu.cid, wu.msgId);   
            // Commit happens only on the call that archives.
            mqSession.commit();
        }
        
        SapConnectorUtil.traceMessage(4, 26047, 5, null, null, null, null);
        return true;
    }
    
    public void writeRecordsToWip(MQWorkunit wu, String status) throws JMSException, IOException, Exception {
        String SessionId = null;
        int Count = 0;
        TextMessage txtMessage = null;
        
        // For a success status, an existing message for this correlation id marked partial is
        // reused before one marked success.
        if ("success".equals(status)) {
            txtMessage = mqSession.getMessageForProcessingStatus(wu.cid, "partial");
        
            if (txtMessage == null) {
                txtMessage = mqSession.getMessageForProcessingStatus(wu.cid, status);
            }
        } else {
            txtMessage = mqSession.getMessageForProcessingStatus(wu.cid, status);
        } 
           
        // When no message exists, a new one carries the cid as correlation id and the TID and
        // process statuses as properties.
        if (txtMessage == null) {
            txtMessage = mqSession.getNewMessage();
            txtMessage.setJMSCorrelationID(wu.cid);
            txtMessage.setStringProperty("TIDStatus", wu.tidStatus);
            txtMessage.setStringProperty("IDocProcessStatus", status);
            
            Count += 1;            
        }
        
        // For EOF or EOL the marker itself is not appended. The text is only made to end with a
        // newline, and wu.boString is changed in place.
        if (wu.endBO.compareToIgnoreCase("EOF") == 0 || wu.endBO.compareToIgnoreCase("EOL") == 0) {
            if (!wu.boString.endsWith(ConnectorUtil.NEWLINE)) {
                wu.boString = wu.boString + ConnectorUtil.NEWLINE;
            }
            updateArchiveMessage(txtMessage, wu.boString);
        } else {
            updateArchiveMessage(txtMessage, wu.boString + wu.endBO);
        } 
        SapConnectorUtil.traceMessage(3, 26041, 5, null, null, null, null);
    }   
    
    /**
     * A received JMS message's body is read-only until clearBody, so the body is cleared and then
     * set to the old text plus NewText.
     */
    private void updateArchiveMessage(TextMessage tm, String NewText)
        throws JMSException
    {
        String oldText = tm.getText();
        
        if (oldText != null)
        {
            tm.clearBody();
            tm.setText(oldText + NewText);
        }
        else
        {
            tm.setText(NewText);
        }
    }
	
/**
 *  This method moves the event message of a fully processed IDoc from the
 *  event queue to the archive queue and clears its bookkeeping data.
 *  
 *  param 1: MQMessageRecord. Its the local copy of the wu
 *  param 2: cid of the work unit.
 *  param 3: message id of the event message.
 *  
 *  throws Exception if the event message is not found
 */
    public void CheckArchive(MQMessageRecord rec, String cid, String msgid) throws JMSException, IOException, Exception  {
        
        MQEventRecovery evtRecovery = new MQEventRecovery();
        String newEventStatus = "";
        int selector = 0;
        TextMessage evtMessage = null;
        String msgText;
        
        SapConnectorUtil.traceMessage(4, 26042, 5, null, null, null, null);
        String WriteStatus =" , ";
        // This status becomes the archived message's IDocProcessStatus.
        String eventStatus =  evtRecovery.getEventStatus();
        
            evtMessage = mqSession.receiveMessageUsingMessageID(mqSession.getEventQueue(), msgid);
        
            if (evtMessage != null) {
                
            // Save the message text. 
            msgText = evtMessage.getText();
            // Save this message's property values :
            String TIDStatus = evtMessage.getStringProperty("TIDStatus");
            // update the message with the new information
                evtMessage.clearProperties();
            // TIDStatus was saved first because clearProperties drops every property. Clearing
            // also makes a received message's properties writable again. Only these three
            // properties remain on the archived copy.
            evtMessage.setStringProperty("BOProcessingStatus",boProcessingStatus);
                evtMessage.setStringProperty("IDocProcessStatus",eventStatus);
                evtMessage.setStringProperty("TIDStatus",TIDStatus);
                // The body is cleared and set to the same text so that it is writable before
                // sending.
                evtMessage.clearBody();
            evtMessage.setText(msgText);  
                mqSession.sendMessage(mqSession.getArchiveQueue(), evtMessage);
     
            // clear the data from the event recovery log 
            // and from the workbin and from the latestBO table 
            MQEventRecovery.ClearRecoveryLog();
            // The workbin entry, archive count and business object total for this id are all
            // dropped, so counting for the id starts from zero again.
            MQWorkbin.getWorkbin().removeMessageFromList(msgid);
            archivedRec.remove(msgid);
                boProcessingStatus = "";
            MQWorkbin.removeBOCount(msgid);
            }
            else {
                // A missing event message becomes an error naming the message id and the
                // configured event queue.
                throw new Exception(SapConnectorUtil.generateMessage(30006, 6,
                    "MQArchiver.CheckArchive()", msgid, event_queue_name, null));
            }
    }

    private void updateRecCount(MQWorkunit wu) {
        
        if(! archivedRec.containsKey(wu.msgId)){
            archivedRec.put(wu.msgId,new Integer(wu.seq + 1));
        }
        else{
            int reccount = ((Integer)archivedRec.get(wu.msgId)).intValue();
            reccount++;
            Integer value = new Integer(reccount);
        
            archivedRec.put(wu.msgId,value);
        }   
    }
    /**
     * Returns 0 for an id not yet counted.
     */
    private int getLatestArchiveCnt(String msgId) {
        if(!archivedRec.containsKey(msgId))
            return 0;
        else
            return ((Integer)archivedRec.get(msgId)).intValue();
    }
    
    /**
     * Looks for the letters S, F and U anywhere in buff, case-sensitively. S with no F or U gives
     * success, and S with F or U gives partial. F without S gives fail, U alone gives
     * unsubscribed, and none of these letters gives an empty string. For example, "SU" gives
     * partial and "FU" gives fail.
     */
    public String getEventStatus(String buff) {
        String status = "";

        if (buff.indexOf("S") != -1)
        { // we have success

            if (buff.indexOf("F") == -1 && (buff.indexOf("U") == -1))
            {

                // only success

                status = "success";
            }

            else if (buff.indexOf("F") != -1 || (buff.indexOf("U") != -1))
            {

                // Success and Failed

                status = "partial";
            }

        }

        else if (buff.indexOf("F") != -1)
        { // we have failed

            // S is already known to be absent here, so both branches yield fail.
            if (buff.indexOf("S") == -1 && (buff.indexOf("U") == -1) )
            {

                // only failed

                status = "fail";
            }

            else if (buff.indexOf("U") != -1)
            {

                // Failed and Unsubscribed

                status = "fail";
            }
        }

        else if (buff.indexOf("U") != -1)
        { // we have unsubscribed

            // S and F are already known to be absent here, so this test always passes.
            if (buff.indexOf("S") == -1 && (buff.indexOf("F") == -1) )
            {

                // only unsubscribed

                status = "unsubscribed";
            }

        } 
      
            return status;
    }

	
}
