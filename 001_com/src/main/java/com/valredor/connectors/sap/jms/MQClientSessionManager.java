package com.valredor.connectors.sap.jms;

import AppSide_Connector.JavaConnectorUtil;

import com.valredor.connectors.sap.visionframework.SapConnectorUtil;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;

/**
 * <code>MQClientSessionManager</code> provides functionalities to communicate with MQSeries queue in order to
 * 1. Filling SAPTID Message Queue with new TID message 
 * 2. Updating TID and delivery status in SAPTID Message Queue 
 * 3.Querying TID and delivery status from SAPTID Message Queue
 */

public class MQClientSessionManager
{

	public static final String copyrights =
	 "Licensed Material - Property of Example Vendor Business Integration "+
	 "Adapters, 5724-D17. "+
	 "(C) Copyright Example Vendor Corp. 1997, 2002 "+
	 "- All Rights Reserved. "+
	 "US Government Users Restricted Rights - Use, duplication or "+
	 "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/**
	 * All queue settings are read once, when the class is loaded, so a change to the connector
	 * properties only takes effect after the class is loaded again.
	 */
	private static final String mq_channel = JavaConnectorUtil.getConfigProp("SAPtid_MQChannel");
	private static final String mq_port = JavaConnectorUtil.getConfigProp("SAPtid_MQPort");
	private static final String queue_manager = JavaConnectorUtil.getConfigProp("SAPtid_QueueManager");

	private static final String queue_manager_host = JavaConnectorUtil.getConfigProp("SAPtid_QueueManagerHost");
	private static final String queue_manager_login = JavaConnectorUtil.getConfigProp("SAPtid_QueueManagerLogin");
	private static final String queue_manager_password = JavaConnectorUtil.getConfigProp("SAPtid_QueueManagerPassword");

	private static final String tid_queue_name = JavaConnectorUtil.getConfigProp("SAPtid_Queue");

	/**
	 * SimpleDateFormat is not thread-safe, and this instance is shared by every instance of the
	 * class. Its "yyyyMMdd" pattern is the third field of every status string.
	 */
	private static SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd");

	private int ackMode = Session.AUTO_ACKNOWLEDGE;
	private int deliveryMode = DeliveryMode.PERSISTENT;

	/**
	 * The TID table is kept as the entries of a single MapMessage on the TID queue: each entry
	 * maps a TID to "transId:status:yyyyMMdd".
	 */
	private Hashtable messageBody = null;
	private QueueConnection queueConnection = null;
	private QueueConnectionFactory queueConnectionFactory = null;
	private QueueSession session;

	private Queue tid_queue;

	/**
	 * Loads the given factory class by reflection and returns the QueueConnectionFactory it builds
	 * @return the QueueConnectionFactory for the QueueManager
	 * @throws Exception on MQSeries related exception
	 */
	public static QueueConnectionFactory getQueueConnectionFactory(
			String classPath,
			String queueManager,
			String qMgrHost,
			String qMgrChannel,
			Integer qMgrPort)
			throws Exception
	{
		// The factory class is loaded by name, so the MQ classes are needed only when this runs,
		// not when this class is compiled or loaded.
		Class cls = Class.forName(classPath);

		Class arglist1[] = new Class[4];
		
		//Arguments for QueueManager name, host, channel and port
		arglist1[0] = Class.forName("java.lang.String");
		arglist1[1] = Class.forName("java.lang.String");
		arglist1[2] = Class.forName("java.lang.String");
		arglist1[3] = Class.forName("java.lang.Integer");

		// The target must have a public static method getQueueConnectionFactory(String, String,
		// String, Integer), or getMethod throws NoSuchMethodException.
		Method method = cls.getMethod("getQueueConnectionFactory", arglist1);

		Object arglist2[] = new Object[4];
		arglist2[0] = ((Object) queueManager);
		arglist2[1] = ((Object) qMgrHost);
		arglist2[2] = ((Object) qMgrChannel);
		arglist2[3] = ((Object) qMgrPort);

		// The first argument is ignored for a static method. A null port is passed through
		// unchanged.
		return (QueueConnectionFactory) method.invoke(cls, arglist2);
	}

	/**
	 * Creates a new TIDMessage in JMS Queue for the polled TID.
	 * @param tid key in the TIDMessage to be created
	 * @param transId Transaction ID for the QueueManager
	 * @param status status stored for the TID
	 * @throws JMSException on MQSeries related exception
	 * @throws Exception general exception
	 */
	public synchronized void createMesage(String tid, String transId, String status)
			throws JMSException, Exception
	{
		SapConnectorUtil.traceMessage(4, 29055, 4, "MQClientSessionManager", "createMesage", null, null);

		QueueSender sender = session.createSender(tid_queue);

		String statusMessage = formatStatusString(transId, status);

		MapMessage receivedMessage = null;
		// Repeats the five-second receive until the table message arrives, so this call blocks for
		// as long as the queue holds no table message.
		do {
			receivedMessage = receiveMessage(); 
		} while (null == receivedMessage) ;

		MapMessage replyMessage = ((Session) session).createMapMessage();
		replyMessage.setJMSDeliveryMode(deliveryMode);
		// Every table message gets the same format property and correlation id, because
		// receiveMessage and browsMessage select on that correlation id.
		replyMessage.setStringProperty("JMS_IBM_Format", "MQSTR   ");
		replyMessage.setJMSCorrelationID("SAPConnectorTIDMessage");
		// All existing entries are copied. Passing an empty exclusion name keeps every entry, and
		// the TID is then added or overwritten on the next line.
		setMapMessageBody(receivedMessage, replyMessage, "");

		replyMessage.setString(tid, statusMessage);
		sender.send(replyMessage);
		sender.close();
		session.commit();

		SapConnectorUtil.traceMessage(4, 29056, 4, "MQClientSessionManager", "createMesage", null, null);
	}

	/**
	 * Creates a session on the TID queue
	 * @throws Exception on MQSeries related exception
	 */
	public void createSession() throws Exception
	{
		SapConnectorUtil.traceMessage(4, 29055, 4, "MQClientSessionManager", "createSession", null, null);

		checkConfigProperties();

		try {
			Integer integerMqPort = null;
			// An empty port leaves integerMqPort null, so the factory keeps its default port.
			if (mq_port != null && !mq_port.equals("")) {
				try {
					integerMqPort = new Integer(mq_port);
				} catch (NumberFormatException e) {
					throw new Exception(
							SapConnectorUtil.generateMessage(
									23049,
									6,
									"MQClientSessionManager.createSession",
									"SAPtid_MQPort",
									e.toString(),
									null));
				}
			}

			queueConnectionFactory =
					getQueueConnectionFactory(
							"com.valredor.connectors.sap.jms.MQConnectionFactory",
							queue_manager,
							queue_manager_host,
							mq_channel,
							integerMqPort);

			// A host means a client connection, and a client connection requires a login. A host
			// with no login fails here, before any connection is opened.
			if(queue_manager_host != null && !queue_manager_host.trim().equals((""))){
				if(queue_manager_login != null && !queue_manager_login.trim().equals((""))){
					SapConnectorUtil.traceMessage(
							2,
							30004,
							5,
							"MQClientSessionManager",
							queue_manager,
							null,
							null);
					queueConnection =
							queueConnectionFactory.createQueueConnection(
									queue_manager_login,
									queue_manager_password);
				}	else throw new Exception(
						SapConnectorUtil.generateMessage(
								30008,
								6,
								"MQClientSessionManager.createSession",
								queue_manager_host,
								null,
								null));
			}

			else {
				SapConnectorUtil.traceMessage(
						2,
						30005,
						5,
						"MQClientSessionManager",
						null,
						null,
						null);
				// With no host, the connection is made without credentials.
				queueConnection = queueConnectionFactory.createQueueConnection();
			}

			// The connection is started before any receive, because consumers get no messages from
			// a stopped connection.
			queueConnection.start();

			// The session is transacted (true), so sends and receives only take effect on commit,
			// and ackMode is not used.
			session = queueConnection.createQueueSession(true, ackMode);
			tid_queue = session.createQueue(tid_queue_name);

			// This must run after tid_queue is set, because it browses and may send on that queue.
			checkTIDStatusMessage();
		} catch (JMSException e) {
			SapConnectorUtil.logMessage(
					30001,
					6,
					"MQClientSessionManager",
					e.toString(),
					null,
					null);
			Exception linkedException = e.getLinkedException();
			String errorCode = e.getErrorCode();

			if (null != linkedException) {
				SapConnectorUtil.logMessage(
						30002,
						6,
						"MQClientSessionManager",
						errorCode,
						linkedException.toString(),
						null);
			}

			// Closing a failed connection leaves queueConnection null, so a later createSession
			// starts from a clean state.
			if (queueConnection != null) {
				try {
					queueConnection.stop();
					queueConnection.close();
					queueConnection = null;
				} catch (JMSException redundantException) {
					SapConnectorUtil.logMessage(
							30003,
							6,
							"MQClientSessionManager",
							redundantException.toString(),
							null,
							null);
				}
			}

			throw new Exception("MQClientSessionManager.createSession() : " + e);

		} catch (Exception e) {
			SapConnectorUtil.logMessage(
					30001,
					6,
					"MQClientSessionManager",
					e.toString(),
					null,
					null);
			if (queueConnection != null) {
				try {
					queueConnection.stop();
					queueConnection.close();
					queueConnection = null;
				} catch (JMSException redundantException) {
					SapConnectorUtil.logMessage(
							30003,
							6,
							"MQClientSessionManager",
							redundantException.toString(),
							null,
							null);
				}
			}

			throw new Exception("MQClientSessionManager.createSession() : " + e.toString());
		}

		SapConnectorUtil.traceMessage(4, 29056, 4, "MQClientSessionManager", "createSession", null, null);

	}

	/**
	 * Formats the transaction ID, the status and the current date as a TID status message
	 * @param transId QueueManager Transaction ID
	 * @param status 
	 * @return formated TID status message.
	 */
	public String formatStatusString(String transId, String status)
	{
		SapConnectorUtil.traceMessage(4, 29055, 4, "MQClientSessionManager", "formatStatusString", null, null);

		Date date = new Date();

		String statusMessage = dateFormatter.format(date);
		statusMessage = transId + ":" + status + ":" + statusMessage;

		SapConnectorUtil.traceMessage(4, 29056, 4, "MQClientSessionManager", "formatStatusString", null, null);

		return statusMessage;
	}

	/**
	 * Get the Status message for the specified key from JMS queue
	 * @param key for the TID status message
	 * @return TID status value for the specified key
	 * @throws JMSException on MQSeries related exception
	 */
	public synchronized String getStatus(String key) throws JMSException
	{
		SapConnectorUtil.traceMessage(4, 29055, 4, "MQClientSessionManager", "getStatus", null, null);

		MapMessage receivedMessage = null;

		// Waits by browsing again until a table message is visible. Browsing does not remove the
		// message from the queue.
		do {
			receivedMessage = browsMessage(); 
		} while (null == receivedMessage) ;

		String statusMessage = receivedMessage.getString(key);
		String status = null;

		// A TID that is missing or empty gives null rather than a parse.
		if (null != statusMessage && !statusMessage.equals("")) {

			status = getTidStatus(statusMessage);

		} else {

			status = null;
		}

		SapConnectorUtil.traceMessage(4, 29056, 4, "MQClientSessionManager", "getStatus", null, null);

		return status;
	}
	
	/**
	 * Get the Status message for the specified key from JMS queue
	 * @param key for the TID status message
	 * @return TID status value for the specified key
	 * @throws JMSException on MQSeries related exception
	 */
	public synchronized String getStatusForTIDConfirm(String key) throws JMSException
	{
		SapConnectorUtil.traceMessage(4, 29055, 4, "MQClientSessionManager", "getStatusForTIDConfirm", null, null);

		MapMessage receivedMessage = null;

		do {
			receivedMessage = browsMessage(); 
		} while (null == receivedMessage) ;

		String statusMessage = receivedMessage.getString(key);
		// Unlike getStatus, an empty entry is passed straight to getTidStatus.
		String status = getTidStatus(statusMessage);

		SapConnectorUtil.traceMessage(4, 29056, 4, "MQClientSessionManager", "getStatusForTIDConfirm", null, null);
		return status;
	}

	/**
	 * Get the TID for the specified key from JMS queue
	 * @param key for the TID status message
	 * @return TID value for the specified key
	 * @throws JMSException on MQSeries related exception
	 */
	public synchronized String getTID(String key) throws JMSException
	{
		SapConnectorUtil.traceMessage(4, 29055, 4, "MQClientSessionManager", "getTID", null, null);

		MapMessage receivedMessage = null;
		do {
			receivedMessage = browsMessage(); 
		} while (null == receivedMessage) ;

		String statusMessage = receivedMessage.getString(key);
		String transId = null;

		if (null != statusMessage && !statusMessage.equals("")) {

			transId = getTransId(statusMessage);
		}

		SapConnectorUtil.traceMessage(4, 29056, 4, "MQClientSessionManager", "getTID", null, null);

		return transId;
	}

	/**
	 * Parse the Status Message and returns the Status member of the message
	 * @param statusMessage status message
	 * @return the status member from message
	 */
	public String getTidStatus(String statusMessage)
	{
		SapConnectorUtil.traceMessage(4, 29055, 4, "MQClientSessionManager", "getTidStatus", null, null);

		String status = statusMessage;

		if (null != status) {

			// Takes the text between the first and the last colon: "T1:OK:D" gives "OK".
			status = status.substring(status.indexOf(":") + 1, status.lastIndexOf(":"));
		}

		SapConnectorUtil.traceMessage(4, 29056, 4, "MQClientSessionManager", "getTidStatus", null, null);

		return status;
	}

	/**
	 * Parse the Status Message and returns the time member of the message
	 * @param statusMessage status message
	 * @return the time member from message
	 */
	public String getTime(String statusMessage)
	{
		SapConnectorUtil.traceMessage(4, 29055, 4, "MQClientSessionManager", "getTime", null, null);

		String status = statusMessage;

		// The result keeps the leading colon: "T1:OK:D" gives ":D".
		status = status.substring(status.lastIndexOf(":"));

		SapConnectorUtil.traceMessage(4, 29056, 4, "MQClientSessionManager", "getTime", null, null);

		return status;
	}

	/**
	 * Parse the Status Message and returns the TID member of the message
	 * @param statusMessage status message
	 * @return the TID member from message
	 */
	public String getTransId(String statusMessage)
	{
		SapConnectorUtil.traceMessage(4, 29055, 4, "MQClientSessionManager", "getTransId", null, null);

		String status = statusMessage;

		// Takes the text before the first colon: "T1:OK:D" gives "T1". The input must contain a
		// colon.
		status = status.substring(0, status.indexOf(":"));

		SapConnectorUtil.traceMessage(4, 29056, 4, "MQClientSessionManager", "getTransId", null, null);

		return status;
	}

	/**
	 * Get a TID status message from TID Queue
	 * @return first message from the queue, or null if none arrives within five seconds
	 * @throws JMSException on MQSeries related exception
	 * @throws Exception if the received message is not a MapMessage
	 */
	public synchronized MapMessage receiveMessage() throws JMSException, Exception
	{
		SapConnectorUtil.traceMessage(4, 29055, 4, "MQClientSessionManager", "receiveMessage", null, null);

		String filter = "JMSCorrelationID = 'SAPConnectorTIDMessage'";
		// Only messages carrying the table correlation id are taken. The receive consumes the
		// message inside the transaction, so it returns to the queue unless the session commits.
		MessageConsumer receiver = session.createReceiver(tid_queue, filter);

		// Waits at most 5000 ms and returns null on timeout.
		Message message = receiver.receive(5000L);

		MapMessage repliedMessage = null;
		if (null != message) {
			if (message instanceof MapMessage) {
				repliedMessage = (MapMessage) message;
			} else {
				throw new Exception(
						SapConnectorUtil.generateMessage(
								30007,
								6,
								"MQClientSessionManager.receiveMessage()",
								"SAPConnectorTIDMessage",
								tid_queue_name,
								null));
			}
		}

		receiver.close();
		SapConnectorUtil.traceMessage(4, 29056, 4, "MQClientSessionManager", "receiveMessage", null, null);
		
		return repliedMessage;
	}

	/** 
	 * Remove the specified TID from MQSeries Queue
	 * @param tid which needs to be removed
	 * @throws JMSException on MQSeries related exception
	 * @throws Exception on any general exception
	 */
	public synchronized void removeTidEntry(String tid, String statusMessage)
			throws JMSException, Exception
	{
		SapConnectorUtil.traceMessage(4, 29055, 4, "MQClientSessionManager", "removeTidEntry", null, null);

		MQRequestArchive archiver = new MQRequestArchive();

		MapMessage replyMessage = ((Session) session).createMapMessage();
		replyMessage.setJMSDeliveryMode(deliveryMode);
		replyMessage.setStringProperty("JMS_IBM_Format", "MQSTR   ");
		replyMessage.setJMSCorrelationID("SAPConnectorTIDMessage");

		MapMessage receivedMessage = receiveMessage();

		if (null != receivedMessage) {

			String curStatusMessage = "";
			try {
				curStatusMessage = receivedMessage.getString(tid);
			} catch (JMSException e) {
				throw new Exception(
						SapConnectorUtil.generateMessage(
								30006,
								6,
								"MQClientSessionManager.removeTidEntry()",
								tid,
								tid_queue_name,
								null));
			}

			if (null == curStatusMessage) {
				session.rollback();
				throw new Exception(
						SapConnectorUtil.generateMessage(
								30006,
								6,
								"MQClientSessionManager.removeTidEntry()",
								tid,
								tid_queue_name,
								null));
			}

			QueueSender sender = session.createSender(tid_queue);

			// The parameter is overwritten with the stored transId, which then becomes part of the
			// archive file name.
			statusMessage = getTransId(curStatusMessage);

			// Copies every entry except the TID. The name match ignores case.
			setMapMessageBody(receivedMessage, replyMessage, tid);

			sender.send(replyMessage);
			sender.close();
			// The archive file is created only after the commit, so a failure here leaves the
			// queue already updated.
			session.commit();

			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

			Date date = new Date();
			String fileName = tid + "_" + statusMessage + "_" + dateFormat.format(date) + ".executed";
			archiver.createRequestFile(fileName);
		} else {
			throw new Exception(
					SapConnectorUtil.generateMessage(
							30006,
							6,
							"MQClientSessionManager.removeTidEntry()",
							"SAPConnectorTIDMessage",
							tid_queue_name,
							null));
		}
		SapConnectorUtil.traceMessage(4, 29056, 4, "MQClientSessionManager", "removeTidEntry", null, null);
	}

	/** 
	 * Copy the content of an java map 
	 * @param sourceMessage containing the data
	 * @param replyMessage where to copy the source
	 * @param exceptionMember name of an object member which should not be used
	 * @throws JMSException on MQSeries related exception
	 * @throws Exception on any general exception
	 */
	public synchronized void setMapMessageBody(
			MapMessage sourceMessage,
			MapMessage replyMessage,
			String exceptionMember)
			throws JMSException, Exception
	{
		SapConnectorUtil.traceMessage(4, 29055, 4, "MQClientSessionManager", "setMapMessageBody", null, null);

		try {

			String tempValue = "";
			Enumeration enMembers = sourceMessage.getMapNames();
			while (enMembers.hasMoreElements()) {
				tempValue = enMembers.nextElement().toString();
				if (!tempValue.equalsIgnoreCase(exceptionMember)) {
					replyMessage.setString(tempValue, sourceMessage.getString(tempValue));
				}
			}
		} catch (JMSException e) {
		}
		SapConnectorUtil.traceMessage(4, 29056, 4, "MQClientSessionManager", "setMapMessageBody", null, null);
	}

	/**
	 * Stops the current connecion to MQSeries Queue Manager.
	 * @throws Exception on any general exception
	 */
	public void stopSession() throws Exception
	{
		SapConnectorUtil.traceMessage(4, 29055, 4, "MQClientSessionManager", "stopSession", null, null);

		try {
			queueConnection.stop();
			queueConnection.close();
			queueConnection = null;
		} catch (Exception e) {
			throw new Exception("MQClientSessionManager.stopSession() :" + e.toString());
		}
		SapConnectorUtil.traceMessage(4, 29056, 4, "MQClientSessionManager", "stopSession", null, null);
	}

	/**
	 * Update the TID status message for the specified TID.
	 * @param tid for which the status message needs to be updated.
	 * @param statusMessage new status message for the TID
	 * @throws JMSException on MQSeries related exception
	 * @throws Exception on General Exception 
	 */
	public synchronized void updateStatus(String tid, String statusMessage)
			throws JMSException, Exception
	{
		SapConnectorUtil.traceMessage(4, 29055, 4, "MQClientSessionManager", "updateStatus", null, null);

		MapMessage replyMessage = ((Session) session).createMapMessage();
		replyMessage.setJMSDeliveryMode(deliveryMode);
		replyMessage.setStringProperty("JMS_IBM_Format", "MQSTR   ");
		replyMessage.setJMSCorrelationID("SAPConnectorTIDMessage");

		MapMessage receivedMessage = receiveMessage();

		if (null != receivedMessage) {

			String curStatusMessage = "";

			try {
				curStatusMessage = receivedMessage.getString(tid);
			} catch (JMSException e) {
				throw new Exception(
						SapConnectorUtil.generateMessage(
								30006,
								6,
								"MQClientSessionManager.updateStatus()",
								tid,
								tid_queue_name,
								null));
			}

			if (null == curStatusMessage) {
				session.rollback();
				throw new Exception(
						SapConnectorUtil.generateMessage(
								30006,
								6,
								"MQClientSessionManager.updateStatus()",
								tid,
								tid_queue_name,
								null));
			}

			QueueSender sender = session.createSender(tid_queue);

			String transId = getTransId(curStatusMessage);
			// Keeps the stored transId, replaces the status, and stamps the current date.
			statusMessage = formatStatusString(transId, statusMessage);

			setMapMessageBody(receivedMessage, replyMessage, "");
			replyMessage.setString(tid, statusMessage);
			sender.send(replyMessage);
			sender.close();
			session.commit();
		} else {
			throw new Exception(
					SapConnectorUtil.generateMessage(
							30006,
							6,
							"MQClientSessionManager.updateStatus()",
							"SAPConnectorTIDMessage",
							tid_queue_name,
							null));
		}

		SapConnectorUtil.traceMessage(4, 29056, 4, "MQClientSessionManager", "updateStatus", null, null);
	}

	/**
	 * Browses the TID queue for messages with the TID correlation id.
	 * @return the last matching MapMessage, or null if there is none.
	 * @throws JMSException on MQSeries related exception
	 */
	private MapMessage browsMessage() throws JMSException
	{
		SapConnectorUtil.traceMessage(4, 29055, 4, "MQClientSessionManager", "browsMessage", null, null);

		String filter = "JMSCorrelationID = 'SAPConnectorTIDMessage'";
		QueueBrowser browser = session.createBrowser(tid_queue, filter);

		Enumeration enumMessage = browser.getEnumeration();

		MapMessage receivedMessage = null;

		// Walks the whole browse enumeration and keeps the last table message. Any message that is
		// not a MapMessage causes a ClassCastException.
		while (enumMessage.hasMoreElements()) {
			receivedMessage = (MapMessage) enumMessage.nextElement();
		}

		browser.close();

		SapConnectorUtil.traceMessage(4, 29056, 4, "MQClientSessionManager", "browsMessage", null, null);

		return receivedMessage;
	}

	/**
	 * Check necessary configuration parameter for the SAPTIDQueue
	 * @throws Exception if the configuration is invalid. 
	 */
	private void checkConfigProperties() throws Exception
	{
		SapConnectorUtil.traceMessage(4, 29055, 4, "MQClientSessionManager", "checkConfigProperties", null, null);

		if (null == queue_manager || queue_manager.equals(""))
			throw new Exception(
					SapConnectorUtil.generateMessage(
							23049,
							6,
							"MQClientSessionManager.checkConfigProperties()",
							"SAPtid_QueueManager",
							queue_manager,
							null));

		if (null == tid_queue_name || tid_queue_name.equals(""))
			throw new Exception(
					SapConnectorUtil.generateMessage(
							23049,
							6,
							"MQClientSessionManager.checkConfigProperties()",
							"SAPtid_Queue",
							tid_queue_name,
							null));
		SapConnectorUtil.traceMessage(4, 29056, 4, "MQClientSessionManager", "checkConfigProperties", null, null);
	}

	/**
	 * If no tid status message then create new one in TIDQueue
	 * @throws JMSException on MQSeries related exception
	 */
	private void checkTIDStatusMessage() throws JMSException
	{

		MapMessage message = browsMessage();

		// Seeds an empty table message once, so the methods that wait for a table message can
		// complete.
		if (null == message) {

			QueueSender sender = session.createSender(tid_queue);
			Message mapMessage = ((Session) session).createMapMessage();
			mapMessage.setJMSDeliveryMode(deliveryMode);
			mapMessage.setStringProperty("JMS_IBM_Format", "MQSTR   ");
			mapMessage.setJMSCorrelationID("SAPConnectorTIDMessage");
			sender.send(mapMessage);
			sender.close();
			// The commit is needed because the session is transacted; without it the seed message
			// would never become visible.
			session.commit();
		}
	}
}
