/*
 * Tracks the status of transaction IDs by moving correlation-keyed JMS text messages between five
 * configured queues over one transacted session. createSession must run first. It validates the
 * configuration, builds a connection factory, opens the connection and session, and resolves the
 * work-in-progress, event, archive, error and unsubscribed queues that the other instance methods
 * use. Status lives in the string properties TIDStatus and IDocProcessStatus: a transition
 * receives or browses a message by selector, rewrites its properties and sends it on, and nothing
 * takes effect until the shared session commits. Some methods commit themselves, while
 * updateTIDStatus, updateWipMessage, moveMessageToError and updateRecoveryMessage leave the commit
 * or rollback to the caller.
 */
package com.valredor.connectors.sap.jms;

import AppSide_Connector.JavaConnectorUtil;

import com.valredor.connectors.sap.sapalemodule.MQWorkunit;
import com.valredor.connectors.sap.visionframework.SapConnectorUtil;

import java.lang.reflect.Method;
import java.util.Enumeration;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;

/**
 * An instance holds one connection and one session, so every method called on the same instance
 * takes part in the same transaction.
 */
public class MQServerSessionManager
{

	public static final String copyrights = "Licensed Material - Property of IBM IBM(R) WebSphere(R) Business Integration Adapters, 5724-D17. (C) Copyright IBM Corp. 1997, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * These settings are read once, when the class is initialized, and every instance shares them,
	 * so a setting changed later is not seen by this class.
	 */
	private static final String queue_manager = JavaConnectorUtil.getConfigProp("SAPtid_QueueManager");
	private static final String queue_manager_login = JavaConnectorUtil.getConfigProp("SAPtid_QueueManagerLogin");
	private static final String queue_manager_password = JavaConnectorUtil.getConfigProp("SAPtid_QueueManagerPassword");
	private static final String queue_manager_host = JavaConnectorUtil.getConfigProp("SAPtid_QueueManagerHost");

	/**
	 * createSession parses this into an Integer; when it is absent or empty the port stays null
	 * and is passed to the factory as null.
	 */
	private static final String mq_port = JavaConnectorUtil.getConfigProp("SAPtid_MQPort");
	private static final String mq_channel = JavaConnectorUtil.getConfigProp("SAPtid_MQChannel");

	/**
	 * createSession resolves these names into Queue objects. checkConfigProperties requires the
	 * wip and event names, only logs a missing archive name, and does not check the error or
	 * unsubscribed names.
	 */
	private static final String wip_queue_name = JavaConnectorUtil.getConfigProp("SAPALE_Wip_Queue");
	private static final String event_queue_name = JavaConnectorUtil.getConfigProp("SAPALE_Event_Queue");
	private static final String archive_queue_name = JavaConnectorUtil.getConfigProp("SAPALE_Archive_Queue");
	private static final String error_queue_name = JavaConnectorUtil.getConfigProp("SAPALE_Error_Queue");
	private static final String unsub_queue_name = JavaConnectorUtil.getConfigProp("SAPALE_UnSubscribed_Queue");

	/**
	 * unSubscribeMessage appends these around the business object's name, after its serialized
	 * string; for boString "A" and name "Order" the body becomes "A<EndBO>Order</EndBO>".
	 */
	protected static final String BOStartSeparator = "<EndBO>";
	protected static final String BOEndSeparator = "</EndBO>";

	/**
	 * createSession sets these fields. stopSession clears queueConnection, and so does a failed
	 * createSession. session is the single transacted session behind every send, receive and
	 * browse.
	 */
	private QueueConnectionFactory queueConnectionFactory = null;
	private QueueConnection queueConnection = null;
	private QueueSession session = null;

	/**
	 * These stay null until createSession resolves them, so every queue-based method depends on
	 * createSession having succeeded first.
	 */
	private Queue wip_queue = null;
	private Queue event_queue = null;
	private Queue archive_queue = null;
	private Queue error_queue = null;
	private Queue unsub_queue = null;

	/**
	 * createMessage and unSubscribeMessage stamp this delivery mode on the messages they build.
	 */
	int deliveryMode = DeliveryMode.PERSISTENT;

	/**
	 * This is passed to createQueueSession with transacted set to true; JMS ignores the
	 * acknowledge mode of a transacted session, where commit and rollback settle the receipts.
	 */
	int ackMode = Session.AUTO_ACKNOWLEDGE;

	//************************************************************************
	// MQ Transaction frame work handling methods
	//************************************************************************
	public String mqOnCheckTID(String correlationId) throws JMSException, Exception
	{
		String TIDStatus = null;
		java.lang.Exception objE = null;

		// The wip queue is checked before the event queue. A new status message is added only when
		// neither queue holds a message with this correlation ID.
		try
		{
			//check if the CorrelationID exist on the wip queue
			TIDStatus = getTIDStatus(this.wip_queue, correlationId);

			if (TIDStatus == null)
			{
				//if the CorrelationID does not exist on the wip queue
				//check the CorrelationID exist on the event queue
				TIDStatus = getTIDStatus(this.event_queue, correlationId);
			}

			// A matching message whose TIDStatus property is unset also gives null here, so it is
			// handled like no message at all and a CREATED message is added.
			if (TIDStatus == null)
			{
				//if the CorrelationID does not exist on any queue
				//set the tid status to CREATED
				createMessage(this.wip_queue, correlationId, "CREATED", "unknown");
				// The session is transacted, so without this commit the new message would stay
				// invisible to other sessions and would be lost on rollback or close; the commit
				// also covers any earlier uncommitted work in this session.
				session.commit();
				TIDStatus = "CREATED";
			}
			return TIDStatus;
		}
		catch (JMSException jmse)
		{
			throw new Exception("MQServerSessionManager.mqOnCheckTID() : ,Error:" + jmse.toString() + ",ErrorCode:" + jmse.getErrorCode() + ",LinkedException:" + jmse.getLinkedException());
		}
	}

	public void unSubscribeMessage(MQWorkunit workunit) throws JMSException, Exception
	{
		// Builds a new persistent message carrying the work unit's correlation ID and TID status,
		// marks it un-subscribed, and commits it onto the unsubscribed queue. Nothing is received,
		// so no other queue changes.
		try
		{
			TextMessage Message = getNewMessage();
			Message.setJMSDeliveryMode(deliveryMode);
			// Sets the MQ format property to the string format, which is space-padded to eight
			// characters, so the body is handled as text.
			Message.setStringProperty("JMS_IBM_Format", "MQSTR   ");
			Message.setJMSCorrelationID(workunit.cid);

			Message.setStringProperty("TIDStatus", workunit.tidStatus);
			Message.setStringProperty("IDocProcessStatus", "un-subscribed");

			Message.setText(workunit.boString + BOStartSeparator + workunit.bo.getName() + BOEndSeparator);

			sendMessage(this.unsub_queue, Message);
			session.commit();
		}
		catch (JMSException jmse)
		{
			throw new Exception("MQServerSessionManager.getTIDStatus() :  " + this.unsub_queue.getQueueName() + ",MessageID:" + workunit.msgId + ",Error:" + jmse.toString() + ",ErrorCode:" + jmse.getErrorCode() + ",LinkedException:" + jmse.getLinkedException());
		}
	}

	public void mqOnCommit(String correlationId) throws JMSException, Exception
	{
		// Consumes the wip message for this ID and sends a copy back to the same queue with
		// TIDStatus EXECUTED, whatever status it had before. A message with null text goes to the
		// error queue instead. The single commit at the end makes the receive and the send one
		// unit.
		try
		{
			//receive the original message from the processing queue.
			TextMessage receivedMessage = receiveMessage(this.wip_queue, correlationId);
			// receiveMessage waits up to five seconds and returns null on timeout; that case
			// throws before any send, and the commit does not run.
			if (receivedMessage == null)
			{
				throw new Exception(SapConnectorUtil.generateMessage(30006, 6, "MQServerSessionManager.mqOnCommit()", correlationId, wip_queue_name, null));
			}
			else {
				String data = receivedMessage.getText();
				if (data != null)
				{
					// Under JMS a received message's properties and body are read-only until
					// clearProperties and clearBody make them writable, which is why the text is
					// saved in data first and then set again.
					receivedMessage.clearProperties();
					receivedMessage.setStringProperty("TIDStatus", "EXECUTED");
					receivedMessage.setStringProperty("IDocProcessStatus", "unknown");

					receivedMessage.clearBody();
					receivedMessage.setText(data);
					sendMessage(this.wip_queue, receivedMessage);
				}
				else {
					// The text is null, for example when the message was created by createMessage
					// and updateWipMessage never gave it a body.
					SapConnectorUtil.logMessage(26099, 6, null, null, null, null);
					//move message to error queue
					receivedMessage.clearProperties();
					receivedMessage.setStringProperty("TIDStatus", "NO DATA");
					receivedMessage.setStringProperty("IDocProcessStatus", "unknown");
					receivedMessage.setStringProperty("ErrorMessage", "The message does not contain data.");
					sendMessage(this.error_queue, receivedMessage);
				}
				session.commit();
			}
		}
		catch (JMSException jmse)
		{
			throw new Exception("MQServerSessionManager.mqOnCommit() : ,Error:" + jmse.toString() + ",ErrorCode:" + jmse.getErrorCode() + ",LinkedException:" + jmse.getLinkedException());
		}
	}

	public void mqOnConfirm(String correlationId) throws JMSException, Exception
	{
		// Only a wip message whose TIDStatus equals EXECUTED, ignoring case, moves to the event
		// queue, with its properties unchanged. Any other status rolls the session back, which
		// returns the consumed message to the wip queue.
		try
		{
			//receive the original message from the processing queue.
			TextMessage receivedMessage = receiveMessage(this.wip_queue, correlationId);
			if (receivedMessage == null)
			{
				throw new Exception(SapConnectorUtil.generateMessage(30006, 6, "MQServerSessionManager.mqOnConfirm()", correlationId, wip_queue_name, null));
			}
			else if (receivedMessage.getStringProperty("TIDStatus").equalsIgnoreCase("EXECUTED"))
			{
				String data = receivedMessage.getText();
				if (data != null)
				{
					// If the send or the commit fails, the same consumed message is sent to the
					// error queue with the failure text and committed, and then an Exception is
					// thrown with the original error.
					try
					{
						sendMessage(this.event_queue, receivedMessage);
						session.commit();
					}
					catch (Exception jmse)
					{
						//move message to error queue					
						receivedMessage.clearProperties();
						// The copy on the error queue loses its EXECUTED status and carries only
						// NO DATA, unknown and the failure text.
						receivedMessage.setStringProperty("TIDStatus", "NO DATA");
						receivedMessage.setStringProperty("IDocProcessStatus", "unknown");
						receivedMessage.setStringProperty("ErrorMessage", jmse.getMessage());
						sendMessage(this.error_queue, receivedMessage);
						session.commit();

						throw new Exception("MQServerSessionManager.mqOnConfirm() : ,Error:" + jmse.toString());
					}
				}
				else {
					SapConnectorUtil.logMessage(26099, 6, null, null, null, null);
					//move message to error queue
					receivedMessage.clearProperties();
					receivedMessage.setStringProperty("TIDStatus", "NO DATA");
					receivedMessage.setStringProperty("IDocProcessStatus", "unknown");
					receivedMessage.setStringProperty("ErrorMessage", "The message does not contain data.");
					sendMessage(this.error_queue, receivedMessage);
					session.commit();
				}
			}
			else {
				// Rolling back undoes the receive above, so the message goes back to the wip queue
				// unchanged and can later be marked as redelivered.
				session.rollback();
			}
		}
		catch (JMSException jmse)
		{
			throw new Exception("MQServerSessionManager.mqOnConfirm() : ,Error:" + jmse.toString() + ",ErrorCode:" + jmse.getErrorCode() + ",LinkedException:" + jmse.getLinkedException());
		}

	}

	public void mqOnRollback(String correlationId) throws JMSException, Exception
	{
		// Marks the wip message ROLLBACK but does not commit; the caller must call commit, and
		// until then this session holds the message.
		try
		{
			updateTIDStatus(correlationId, "ROLLBACK");
		}
		catch (JMSException jmse)
		{
			throw new Exception("MQServerSessionManager.mqOnRollback() : ,Error:" + jmse.toString() + ",ErrorCode:" + jmse.getErrorCode() + ",LinkedException:" + jmse.getLinkedException());
		}

	}

	//***********************************************************************	
	//JMS helper methods
	//***********************************************************************

	private String getTIDStatus(Queue targetQueue, String correlationId) throws JMSException, Exception
	{
		String selector = null;
		QueueBrowser browser;
		Enumeration messages;
		String TIDStatus = new String();

		// Browsing leaves the queue unchanged. Only the first match in browse order is read, so
		// when several messages share one ID the later ones are ignored. Returns null when nothing
		// matches.
		try
		{
			// For the ID T1 the selector is JMSCorrelationID = 'T1'.
			selector = "JMSCorrelationID = '" + correlationId + "'";

			browser = session.createBrowser(targetQueue, selector);
			messages = browser.getEnumeration();
			if (messages.hasMoreElements())
			{
				Message message = (Message) messages.nextElement();

				TIDStatus = message.getStringProperty("TIDStatus");
			}
			else {
				TIDStatus = null;
			}
			browser.close();
			return (TIDStatus);
		}
		catch (JMSException jmse)
		{
			throw new Exception("MQServerSessionManager.getTIDStatus() :  " + targetQueue.getQueueName() + ",CorrelationID:" + correlationId + ",Error:" + jmse.toString() + ",ErrorCode:" + jmse.getErrorCode() + ",LinkedException:" + jmse.getLinkedException());
		}
	}

	public void createMessage(Queue targetQueue, String correlationId, String tidStatus, String idocProcessStatus) throws JMSException, Exception
	{
		QueueSender queueSender = null;

		// Sends a persistent message that carries only status properties and does not commit;
		// mqOnCheckTID commits it. Its text stays null, so mqOnCommit routes it to the error queue
		// unless updateWipMessage has set a body first.
		try
		{
			queueSender = session.createSender(targetQueue);
			TextMessage Message = ((Session) session).createTextMessage();

			Message.setJMSDeliveryMode(deliveryMode);
			Message.setStringProperty("JMS_IBM_Format", "MQSTR   ");
			Message.setJMSCorrelationID(correlationId);

			Message.setStringProperty("TIDStatus", tidStatus);
			Message.setStringProperty("IDocProcessStatus", idocProcessStatus);

			queueSender.send(Message);
			queueSender.close();
		}
		catch (JMSException jmse)
		{
			throw new Exception("MQServerSessionManager.getTIDStatus() :  " + targetQueue.getQueueName() + ",CorrelationID:" + correlationId + ",Error:" + jmse.toString() + ",ErrorCode:" + jmse.getErrorCode() + ",LinkedException:" + jmse.getLinkedException());
		}
	}

	public TextMessage getNewMessage() throws JMSException, Exception
	{
		TextMessage Message;

		// Hands callers an empty text message from the shared session, as unSubscribeMessage does;
		// before createSession the session is null and this call throws NullPointerException.
		try
		{
			Message = ((Session) session).createTextMessage();
			return Message;
		}
		catch (JMSException jmse)
		{
			throw new Exception("MQServerSessionManager.getNewMessage() : ERROR : " + jmse.toString() + ",ErrorCode:" + jmse.getErrorCode() + ",LinkedException:" + jmse.getLinkedException());
		}
	}

	public void updateWipMessage(String correlationId, String data) throws JMSException, Exception
	{
		// Replaces the body of the wip message for this ID and keeps its properties; when data is
		// null the message is resent unchanged. The receive and the send both wait for the
		// caller's commit.
		try
		{
			//receive the message from the wip queue
			TextMessage receivedMessage = receiveMessage(this.wip_queue, correlationId);
			if (receivedMessage == null)
			{
				throw new Exception(SapConnectorUtil.generateMessage(30006, 6, "MQServerSessionManager.updateWipMessage()", correlationId, wip_queue_name, null));
			}
			if (data != null)
			{
				receivedMessage.clearBody();
				receivedMessage.setText(data);
			}
			//put the message back on the wip queue
			sendMessage(this.wip_queue, receivedMessage);
		}
		catch (JMSException jmse)
		{
			throw new Exception("MQServerSessionManager.updateWipMessage() :  " + wip_queue_name + ",CorrelationID:" + correlationId + ",Error:" + jmse.toString() + ",ErrorCode:" + jmse.getErrorCode() + ",LinkedException:" + jmse.getLinkedException());
		}
	}

	private String checkTIDStatus(Message receivedMessage) throws JMSException, Exception
	{
		java.lang.Exception objE = null;
		String correlationId = null;

		// Changes a ROLLBACK status to CREATED on the given message object only. Nothing is sent
		// or committed, so the copy on the queue keeps ROLLBACK unless the caller sends this
		// object. Other statuses pass through unchanged; a message without TIDStatus makes equals
		// throw NullPointerException.
		try
		{
			correlationId = receivedMessage.getJMSCorrelationID();
			String TIDStatus = receivedMessage.getStringProperty("TIDStatus");

			if (TIDStatus.equals("ROLLBACK"))
			{
				//reset tidStatus to CREATED
				updateTIDStatus(receivedMessage, "CREATED");
				TIDStatus = "CREATED";
			}
			return TIDStatus;
		}
		catch (JMSException jmse)
		{
			throw new Exception("MQServerSessionManager.checkTIDStatus() : MQMessage CorrelationID : " + correlationId + ",Error:" + jmse.toString() + ",ErrorCode:" + jmse.getErrorCode() + ",LinkedException:" + jmse.getLinkedException());
		}
	}

	void updateTIDStatus(Message receivedMessage, String TIDStatus) throws JMSException, Exception
	{
		String correlationId = null;

		// Replaces all properties with the given TIDStatus and IDocProcessStatus unknown, so any
		// other property, including ErrorMessage and the MQ format property, is dropped. The
		// message changes only in memory.
		try
		{
			correlationId = receivedMessage.getJMSCorrelationID();

			receivedMessage.clearProperties();
			receivedMessage.setStringProperty("TIDStatus", TIDStatus);
			receivedMessage.setStringProperty("IDocProcessStatus", "unknown");
		}
		catch (JMSException jmse)
		{
			throw new Exception("MQServerSessionManager.updateTIDStatus() :  " + wip_queue_name + ",CorrelationID:" + correlationId + ",Error:" + jmse.toString() + ",ErrorCode:" + jmse.getErrorCode() + ",LinkedException:" + jmse.getLinkedException());
		}
	}

	void updateTIDStatus(String correlationId, String TIDStatus) throws JMSException, Exception
	{
		// Consumes the wip message, rewrites its status through the overload above, and puts it
		// back on the wip queue; both steps wait for the caller's commit. When no message arrives,
		// the generated exception is thrown before any send.
		try
		{
			//receive the message from the wip queue
			TextMessage receivedMessage = receiveMessage(this.wip_queue, correlationId);
			if (receivedMessage == null)
			{
				throw new Exception(SapConnectorUtil.generateMessage(30006, 6, "MQServerSessionManager.updateTIDStatus()", correlationId, wip_queue_name, null));
			}
			updateTIDStatus(receivedMessage, TIDStatus);

			//put the message back on the wip queue
			sendMessage(this.wip_queue, receivedMessage);
		}
		catch (JMSException jmse)
		{
			throw new Exception("MQServerSessionManager.updateTIDStatus() :  " + wip_queue_name + ",CorrelationID:" + correlationId + ",Error:" + jmse.toString() + ",ErrorCode:" + jmse.getErrorCode() + ",LinkedException:" + jmse.getLinkedException());
		}
	}

	public void sendMessage(Queue targetQueue, TextMessage Message) throws JMSException, Exception
	{

		QueueSender queueSender = null;

		String correlationId = null;
		String queueName = null;

		// Opens and closes a sender on each call, and the send joins the session's transaction.
		// The queue name and correlation ID are read first so that a failed send can be logged
		// with them; the thrown Exception carries only a generated generic message, so the details
		// appear only in the log.
		try
		{
			queueName = targetQueue.getQueueName();
			correlationId = Message.getJMSCorrelationID();

			queueSender = session.createSender(targetQueue);
			queueSender.send(Message);
			queueSender.close();
		}
		catch (JMSException jmse)
		{
			SapConnectorUtil.logMessage(30011, 7, "MQServerSessionManager.sendMessage()", queueName + ",CorrelationID:" + correlationId + ",Error:" + jmse.toString() + ",ErrorCode:" + jmse.getErrorCode() + ",LinkedException:" + jmse.getLinkedException(), null, null);
			String errorMessage = SapConnectorUtil.generateMessage(30012, 7, "MQServerSessionManager.sendMessage()", null, null, null);
			throw new Exception(errorMessage);
		}
	}

	public TextMessage receiveMessage(Queue targetQueue, String correlationId) throws JMSException, Exception
	{
		MessageConsumer queueReceiver = null;
		TextMessage receivedMessage = null;
		String selector = null;
		String queueName = null;
		TextMessage mqRecMessage = null;

		// Consumes rather than browses: the first message matching the correlation ID within 5000
		// ms is removed when the session commits and goes back to the queue on rollback. Returns
		// null on timeout; a match that is not a text message throws.
		try
		{
			queueName = targetQueue.getQueueName();
			selector = "JMSCorrelationID = '" + correlationId + "'";
			queueReceiver = session.createReceiver(targetQueue, selector);
			Message msg = queueReceiver.receive(5000L);
			if (msg == null)
			{
				return null;
			}
			if (!(msg instanceof TextMessage))
			{
				throw new Exception(SapConnectorUtil.generateMessage(30007, 6, "MQServerSessionManager.receiveMessage()", correlationId, targetQueue.getQueueName(), null));
			}
			receivedMessage = (TextMessage) msg;
			queueReceiver.close();
			return receivedMessage;
		}
		catch (JMSException jmse)
		{
			SapConnectorUtil.logMessage(30011, 7, "MQServerSessionManager.receiveMessage()", queueName + ",CorrelationID:" + correlationId + ",Error:" + jmse.toString() + ",ErrorCode:" + jmse.getErrorCode() + ",LinkedException:" + jmse.getLinkedException(), null, null);
			String errorMessage = SapConnectorUtil.generateMessage(30012, 7, "MQServerSessionManager.receiveMessage()", null, null, null);
			throw new Exception(errorMessage);
		}
	}
	public TextMessage receiveMessageUsingMessageID(Queue targetQueue, String messageID) throws JMSException, Exception
	{
		MessageConsumer queueReceiver = null;
		TextMessage receivedMessage = null;
		String selector = null;
		String queueName = null;
		TextMessage mqRecMessage = null;

		// Works like receiveMessage but selects on the provider-assigned JMSMessageID, so
		// updateProcessingStatusToPartial can consume exactly the message it browsed.
		try
		{
			queueName = targetQueue.getQueueName();
			selector = "JMSMessageID = '" + messageID + "'";
			queueReceiver = session.createReceiver(targetQueue, selector);
			Message msg = queueReceiver.receive(5000L);
			if (msg == null)
			{
				return null;
			}
			if (!(msg instanceof TextMessage))
			{
				throw new Exception(SapConnectorUtil.generateMessage(30007, 6, "MQServerSessionManager.receiveMessage()", messageID, targetQueue.getQueueName(), null));
			}
			receivedMessage = (TextMessage) msg;
			queueReceiver.close();
			return receivedMessage;
		}
		catch (JMSException jmse)
		{
			SapConnectorUtil.logMessage(30011, 7, "MQServerSessionManager.receiveMessage()", queueName + ",CorrelationID:" + messageID + ",Error:" + jmse.toString() + ",ErrorCode:" + jmse.getErrorCode() + ",LinkedException:" + jmse.getLinkedException(), null, null);
			String errorMessage = SapConnectorUtil.generateMessage(30012, 7, "MQServerSessionManager.receiveMessage()", null, null, null);
			throw new Exception(errorMessage);
		}
	}

	/**
	 * Each matching browsed message is received from the event queue and sent back with the new
	 * status, committed one at a time. The browser is closed once the enumeration is read.
	 */
	public void updateProcessingStatusToPartial(String correlationId) throws JMSException, Exception
	{
		try
		{
			String selector = null;
			String processingStatus = new String();

			selector = "JMSCorrelationID = '" + correlationId + "'";

			QueueBrowser browser = session.createBrowser(this.event_queue, selector);
			Enumeration messages = browser.getEnumeration();

			TextMessage message = null;
			while (messages.hasMoreElements())
			{
				message = (TextMessage) messages.nextElement();
				// Only messages marked success change. The status and text are read before
				// clearProperties and clearBody discard them, and those calls are needed because a
				// browsed message's properties and body are read-only.
				if ("success".equals(message.getStringProperty("IDocProcessStatus")))
				{
					String tidStatus = message.getStringProperty("TIDStatus");
					String data = message.getText();
					message.clearProperties();
					message.clearBody();
					message.setStringProperty("TIDStatus", tidStatus);
					message.setStringProperty("IDocProcessStatus", "partial");
					message.setText(data);
					// The browsed message is only a snapshot, so receiving by its message ID
					// removes the original from the queue, and the edited copy is sent only if
					// that original is still there. Each match gets its own commit, which runs
					// even when nothing was received. Sending assigns a new JMSMessageID, so the
					// browsed ID no longer identifies the resent message.
					if (receiveMessageUsingMessageID(this.event_queue, message.getJMSMessageID()) != null)
					{
						sendMessage(this.event_queue, message);
					}
					session.commit();
				}
			}
			browser.close();
		}
		catch (JMSException jmse)
		{
			throw new Exception("MQServerSessionManager.updateProcessingStatusToPartial() :  " + wip_queue_name + ",CorrelationID:" + correlationId + ",Error:" + jmse.toString() + ",ErrorCode:" + jmse.getErrorCode() + ",LinkedException:" + jmse.getLinkedException());
		}
	}

	public boolean checkProcessingStatus(String correlationId, String processingStatus) throws JMSException, Exception
	{
		// Browses every event-queue message with this correlation ID and reports whether any has
		// the requested IDocProcessStatus; nothing is consumed.
		try
		{
			String selector = null;
			QueueBrowser browser;
			Enumeration messages;

			selector = "JMSCorrelationID = '" + correlationId + "'";

			browser = session.createBrowser(this.event_queue, selector);
			messages = browser.getEnumeration();

			while (messages.hasMoreElements())
			{
				TextMessage message = (TextMessage) messages.nextElement();
				String status = message.getStringProperty("IDocProcessStatus");
				// A null target matches messages with no process status; otherwise the match is
				// exact and case-sensitive. An early return closes the browser first.
				if (status == null ? processingStatus == null : status.equals(processingStatus))
				{
					browser.close();
					return true;
				}
			}
			browser.close();
			return false;
		}
		catch (JMSException jmse)
		{
			throw new Exception("MQServerSessionManager.checkProcessingStatus() :  " + wip_queue_name + ",CorrelationID:" + correlationId + ",Error:" + jmse.toString() + ",ErrorCode:" + jmse.getErrorCode() + ",LinkedException:" + jmse.getLinkedException());
		}
	}

	public TextMessage getMessageForProcessingStatus(String correlationId, String processingStatus) throws JMSException, Exception
	{
		TextMessage message = null;
		// Returns the first browsed message whose status matches. When none matches, it returns
		// the last message browsed, so null comes back only when no message has this correlation
		// ID; a non-null result is therefore not proof of a match.
		try
		{
			String selector = null;
			QueueBrowser browser;
			Enumeration messages;
			String currentTIDStatus = new String();

			selector = "JMSCorrelationID = '" + correlationId + "'";

			browser = session.createBrowser(this.event_queue, selector);
			messages = browser.getEnumeration();

			while (messages.hasMoreElements())
			{
				message = (TextMessage) messages.nextElement();
				String status = message.getStringProperty("IDocProcessStatus");
				if (status == null ? processingStatus == null : status.equals(processingStatus))
				{
					browser.close();
					return message;
				}
			}
			browser.close();
			return message;
		}
		catch (JMSException jmse)
		{
			throw new Exception("MQServerSessionManager.getMessageForProcessingStatus() :  " + wip_queue_name + ",CorrelationID:" + correlationId + ",Error:" + jmse.toString() + ",ErrorCode:" + jmse.getErrorCode() + ",LinkedException:" + jmse.getLinkedException());
		}
	}

	public TextMessage browsMessage(Queue targetQueue, String correlationId) throws JMSException, Exception
	{
		String selector = null;
		QueueBrowser browser;
		Enumeration messages;
		String queueName = null;
		TextMessage mqRecMessage = null;

		// Walks the whole enumeration and keeps the last message, so when several messages share
		// one ID the last one in browse order wins. Returns null when none match, and the queue
		// does not change.
		try
		{
			queueName = targetQueue.getQueueName();
			selector = "JMSCorrelationID = '" + correlationId + "'";

			browser = session.createBrowser(targetQueue, selector);
			messages = browser.getEnumeration();

			while (messages.hasMoreElements())
			{
				mqRecMessage = (TextMessage) messages.nextElement();
			}

			browser.close();
			return mqRecMessage;
		}
		catch (JMSException jmse)
		{
			throw new Exception("MQServerSessionManager.browsMessage() :  " + queueName + ",CorrelationID:" + correlationId + ",Error:" + jmse.toString() + ",ErrorCode:" + jmse.getErrorCode() + ",LinkedException:" + jmse.getLinkedException());
		}
	}
public TextMessage browsMessageUsingMessageID(Queue targetQueue, String messageId) throws JMSException, Exception
	{
		String selector = null;
		QueueBrowser browser;
		Enumeration messages;
		String queueName = null;
		TextMessage mqRecMessage = null;

		// Uses the same browse-and-keep-last logic as browsMessage but selects on JMSMessageID;
		// updateRecoveryMessage uses it to find a single event message.
		try
		{
			queueName = targetQueue.getQueueName();
			selector = "JMSMessageID = '" + messageId + "'";

			browser = session.createBrowser(targetQueue, selector);
			messages = browser.getEnumeration();

			while (messages.hasMoreElements())
			{
				mqRecMessage = (TextMessage) messages.nextElement();
			}

			browser.close();
			return mqRecMessage;
		}
		catch (JMSException jmse)
		{
			throw new Exception("MQServerSessionManager.browsMessage() :  " + queueName + ",CorrelationID:" + messageId + ",Error:" + jmse.toString() + ",ErrorCode:" + jmse.getErrorCode() + ",LinkedException:" + jmse.getLinkedException());
		}
	}
	 public void moveMessageToError(String correlationId,
			String errorText,
			Queue fromQueue)
			throws JMSException, Exception {
		 	// Consumes the message from fromQueue and sends it to the error queue. It keeps the
		 	// body and TIDStatus, adds the error text and IDocProcessStatus NO DATA, and drops
		 	// every other property. Neither step is committed here.
		 	try {
				TextMessage message = receiveMessage(fromQueue, correlationId);
				if (message == null) {
					throw new Exception(
						SapConnectorUtil.generateMessage(
							30006,
							6,
							"MQServerSessionManager.moveMessageToError()",
							correlationId,
							fromQueue.toString(), 
							null));

				} else {
					// This is read before clearProperties, which would discard it.
					String tidStatus = message.getStringProperty("TIDStatus");
										
					message.clearProperties();
					message.setStringProperty("ErrorMessage", errorText);
					message.setStringProperty("TIDStatus", tidStatus);
					message.setStringProperty("IDocProcessStatus", "NO DATA");
					sendMessage(this.error_queue, message);
				}
			} catch (JMSException jmse) {
				throw new Exception(
					"MQServerSessionManager.moveMessageToError() :  "
						+ wip_queue_name
						+ '/'
						+ archive_queue_name
						+ ",CorrelationID:"
						+ correlationId 
						+ ",Error:"
						+ jmse.toString()
						+ ",ErrorCode:"
						+ jmse.getErrorCode()
						+ ",LinkedException:"
						+ jmse.getLinkedException());
			}
		}
	  public void moveMessageToErrorUsingMessageID(String msgid,
				String errorText,
				Queue fromQueue)
				throws JMSException, Exception {
			 	// Performs the same move as moveMessageToError, but finds the message by
			 	// JMSMessageID, so the exact message picked from a browse can be moved even when
			 	// several messages share a correlation ID.
			 	try {
					TextMessage message = receiveMessageUsingMessageID(fromQueue, msgid);
					if (message == null) {
						throw new Exception(
							SapConnectorUtil.generateMessage(
								30006,
								6,
								"MQServerSessionManager.moveMessageToError()",
								msgid,
								fromQueue.toString(), 
								null));

					} else {
						String tidStatus = message.getStringProperty("TIDStatus");
											
						message.clearProperties();
						message.setStringProperty("ErrorMessage", errorText);
						message.setStringProperty("TIDStatus", tidStatus);
						message.setStringProperty("IDocProcessStatus", "NO DATA");
						sendMessage(this.error_queue, message);
					}
				} catch (JMSException jmse) {
					throw new Exception(
						"MQServerSessionManager.moveMessageToError() :  "
							+ wip_queue_name
							+ '/'
							+ archive_queue_name
							+ ",CorrelationID:"
							+ msgid
							+ ",Error:"
							+ jmse.toString()
							+ ",ErrorCode:"
							+ jmse.getErrorCode()
							+ ",LinkedException:"
							+ jmse.getLinkedException());
				}
			}
	
	public void updateRecoveryMessage(String msgId, String finalTIDStatus) throws JMSException, Exception
	{
		// Browses rather than consumes, so the event-queue message stays where it is and a copy is
		// sent to the archive queue with finalTIDStatus as its IDocProcessStatus. The send waits
		// for the caller's commit.
		try
		{
			TextMessage message = browsMessageUsingMessageID(this.event_queue, msgId);
			if (message == null)
			{
				throw new Exception(SapConnectorUtil.generateMessage(30006, 6, "MQServerSessionManager.moveOriginalMessageToArchive()", msgId, wip_queue_name, null));
			}
			else {
				String tidStatus = message.getStringProperty("TIDStatus");
				String data = message.getText();
				// The TIDStatus and text are saved first because a browsed message's properties
				// and body are read-only until these clear calls, which also discard them.
				message.clearProperties();
				message.clearBody();
				message.setStringProperty("TIDStatus", tidStatus);
				message.setStringProperty("IDocProcessStatus", finalTIDStatus);
				message.setText(data);

				sendMessage(this.archive_queue, message);
			}//end if null
		}//end try
		catch (JMSException jmse)
		{
			throw new Exception("MQServerSessionManager.moveOriginalMessageToArchive() :  " + wip_queue_name + '/' + archive_queue_name + ",CorrelationID:" + msgId + ",Error:" + jmse.toString() + ",ErrorCode:" + jmse.getErrorCode() + ",LinkedException:" + jmse.getLinkedException());
		}
	}

	public QueueBrowser getEventMessageEnum() throws JMSException, Exception
	{
		QueueBrowser browser = null;
		Enumeration messages = null;

		// Returns an open browser over the whole event queue with no selector; the caller owns it
		// and must close it.
		try
		{
			browser = session.createBrowser(this.event_queue);
			return browser;

		}
		catch (JMSException jmse)
		{
			throw new Exception("MQServerSessionManager.getEventMessageEnum() : " + event_queue_name + ",Error:" + jmse.toString() + ",ErrorCode:" + jmse.getErrorCode() + ",LinkedException:" + jmse.getLinkedException());
		}
	}

	//************************************************************************
	// JMS transaction handling methods
	//************************************************************************

	public void createSession() throws Exception
	{

		Integer port = null;

		// Fails before any connection is tried if the queue manager, wip queue or event queue name
		// is missing.
		checkConfigProperties();
		// An absent or empty port leaves port null for the factory; a value that is not a number,
		// such as "14x4", throws an error naming SAPtid_MQPort.
		if (mq_port != null && (!mq_port.equals("")))
		{
			try
			{
				port = new Integer(mq_port);
			}
			catch (NumberFormatException nfe)
			{
				throw new Exception(SapConnectorUtil.generateMessage(23049, 6, "MQServerSessionManager.createSession", "SAPtid_MQPort", nfe.toString(), null));
			}
		}

		try
		{
			queueConnectionFactory = getQueueConnectionFactory(queue_manager, queue_manager_host, mq_channel, port);

			// With no host, the connection is opened without credentials. With a host and a login,
			// the login and password are used. A host without a login is rejected; that rejection
			// is thrown inside this try, so the Exception handler below logs it and wraps it
			// again.
			if ((queue_manager_host == null) || (queue_manager_host.trim().equals("")))
			{
				SapConnectorUtil.traceMessage(2, 30005, 5, "MQServerSessionManager", null, null, null);
				queueConnection = queueConnectionFactory.createQueueConnection();
			}
			else if ((queue_manager_login != null) && (!(queue_manager_login.trim().equals(""))))
			{
				SapConnectorUtil.traceMessage(2, 30004, 5, "MQServerSessionManager", queue_manager, null, null);
				queueConnection = queueConnectionFactory.createQueueConnection(queue_manager_login, queue_manager_password);
			}
			else {
				throw new Exception(SapConnectorUtil.generateMessage(30008, 6, "MQServerSessionManager.createSession", queue_manager_host, null, null));
			}

			// The connection must be started before receive calls on its consumers can return
			// messages.
			queueConnection.start();

			// Passing true makes the session transacted, so every send and receive in this class
			// waits for a commit or a rollback.
			session = queueConnection.createQueueSession(true, ackMode);

			// createQueue looks up the provider's queue by name; it does not create a new physical
			// queue.
			wip_queue = session.createQueue(wip_queue_name);
			event_queue = session.createQueue(event_queue_name);
			archive_queue = session.createQueue(archive_queue_name);
			error_queue = session.createQueue(error_queue_name);
			unsub_queue = session.createQueue(unsub_queue_name);
		}
		catch (JMSException jmse)
		{
			// The JMS error is logged with its error code and any linked exception, and then the
			// connection is stopped and closed, so a failed setup leaves no open connection in
			// this field.
			SapConnectorUtil.logMessage(30001, 6, "MQServerSessionManager", jmse.toString(), null, null);
			Exception linkedException = jmse.getLinkedException();
			String errorCode = jmse.getErrorCode();
			//Notify if there is a linked exception
			if (linkedException != null)
			{
				SapConnectorUtil.logMessage(30002, 6, "MQServerSessionManager", errorCode, linkedException.toString(), null);
			}

			//make sure the queueConnection is closed
			if (queueConnection != null)
			{
				try
				{
					queueConnection.stop();
					queueConnection.close();
					queueConnection = null;
				}
				catch (JMSException se)
				{
					SapConnectorUtil.logMessage(30003, 6, "MQServerSessionManager", se.toString(), null, null);
				}
			}
			throw new Exception("MQServerSessionManager.createSession() : " + jmse);
		}
		catch (Exception e)
		{
			// Handles failures that are not JMS errors, such as the missing-login rejection or a
			// failure building the factory, with the same cleanup.
			SapConnectorUtil.logMessage(30001, 6, "MQServerSessionManager", e.toString(), null, null);

			//make sure the queueConnection is closed
			if (queueConnection != null)
			{
				try
				{
					queueConnection.stop();
					queueConnection.close();
					queueConnection = null;
				}
				catch (JMSException se)
				{
					SapConnectorUtil.logMessage(30003, 6, "MQServerSessionManager", se.toString(), null, null);
				}
			}
			throw new Exception("MQServerSessionManager.createSession() : " + e.toString());
		}
	}

	private void checkConfigProperties() throws Exception
	{

		if ((queue_manager == null) || (queue_manager.equals("")))
		{
			throw new Exception(SapConnectorUtil.generateMessage(23049, 6, "MQServerSessionManager.checkConfigProperties()", "SAPtid_QueueManager", queue_manager, null));
		}

		if ((wip_queue_name == null) || (wip_queue_name.equals("")))
		{
			throw new Exception(SapConnectorUtil.generateMessage(23049, 6, "MQServerSessionManager.checkConfigProperties()", "SAPALE_Wip_Queue", wip_queue_name, null));
		}

		if ((event_queue_name == null) || (event_queue_name.equals("")))
		{
			throw new Exception(SapConnectorUtil.generateMessage(23049, 6, "MQServerSessionManager.checkConfigProperties()", "SAPALE_Event_Queue", event_queue_name, null));
		}

		if ((archive_queue_name == null) || (archive_queue_name.equals("")))
		{
			// A missing archive name is only logged, so setup goes on with that name unset.
			SapConnectorUtil.logMessage(23049, 6, "MQServerSessionManager.checkConfigProperties()", "SAPALE_Archive_Queue", archive_queue_name, null);
		}
	}

	public Queue getWipQueue()
	{
		return wip_queue;
	}

	public Queue getEventQueue()
	{
		return event_queue;
	}

	public Queue getArchiveQueue()
	{
		return archive_queue;
	}

	public Queue getErrorQueue()
	{
		return error_queue;
	}

	public void commit() throws JMSException, Exception
	{
		try
		{
			// Commits every pending send and receive on the shared session, including those left
			// open by updateTIDStatus, updateWipMessage, moveMessageToError and
			// updateRecoveryMessage.
			session.commit();
		}
		catch (JMSException jmse)
		{
			throw new Exception("MQServerSessionManager.commit() : ,Error:" + jmse.toString() + ",ErrorCode:" + jmse.getErrorCode() + ",LinkedException:" + jmse.getLinkedException());
		}

	}

	boolean checkRedelivered(Message receivedMessage) throws JMSException, Exception
	{
		java.lang.Exception objE = null;
		String correlationId = null;

		try
		{
			// The correlation ID is read only for the error text; the result is the JMSRedelivered
			// flag, which the provider sets when a message is delivered again, for example after a
			// rollback.
			correlationId = receivedMessage.getJMSCorrelationID();
			return receivedMessage.getJMSRedelivered();
		}
		catch (JMSException jmse)
		{
			throw new Exception("MQServerSessionManager.checkRedelivered() :" + ",CorrelationID:" + correlationId + ",Error:" + jmse.toString() + ",ErrorCode:" + jmse.getErrorCode() + ",LinkedException:" + jmse.getLinkedException());
		}
	}

	public void stopSession() throws Exception
	{
		try
		{
			// Closing the connection also closes its session, but the session and queue fields
			// keep their old values. A second call finds queueConnection null, and the
			// NullPointerException that follows is wrapped in the thrown Exception.
			queueConnection.stop();
			queueConnection.close();
			queueConnection = null;
		}
		catch (Exception e)
		{
			throw new Exception("MQServerSessionManager.stopSession() : " + e.toString());
		}
	}

	/**
	 * Returns the QueueConnectionFactory built by MQConnectionFactory for the given settings.
	 */
	public static QueueConnectionFactory getQueueConnectionFactory(String queueManager, String host, String channelName, Integer port) throws Exception
	{
		// createSession uses this overload.
		MQConnectionFactory conn = new MQConnectionFactory();

		return conn.getQueueConnectionFactory(queueManager, host, channelName, port);
	}

	/**
	 * Uses reflection to call the static getQueueConnectionFactory method of the named class.
	 */
	public static QueueConnectionFactory getQueueConnectionFactory(String ConnectionFactoryClassName, String queueManager, String host, String channelName, Integer port) throws Exception
	{

		// The target must be a public method whose parameters are exactly String, String, String
		// and Integer, in that order, or getMethod throws NoSuchMethodException.
		Class[] ParameterTypes =
			{ Class.forName("java.lang.String"), Class.forName("java.lang.String"), Class.forName("java.lang.String"), Class.forName("java.lang.Integer") };

		// 1) Load the class
		Class ConnectionFactoryClass = Class.forName(ConnectionFactoryClassName);

		// 2) get the method based on it's signature
		Method getConnectionFactory = ConnectionFactoryClass.getMethod("getQueueConnectionFactory", ParameterTypes);

		Object[] Arguments = { queueManager, host, channelName, port };

		// 3) Invoke the method and return the QueueConnectionFactory
		QueueConnectionFactory qcf = null;
		// The Class object is passed as the receiver, which Method.invoke ignores for a static
		// method, so an instance method here would fail with IllegalArgumentException; an
		// exception thrown by the target arrives wrapped in InvocationTargetException.
		qcf = (QueueConnectionFactory) getConnectionFactory.invoke(ConnectionFactoryClass, Arguments);

		return qcf;
	}

}//end
