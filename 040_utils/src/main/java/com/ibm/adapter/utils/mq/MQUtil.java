/*
 * Dumps, moves or archives the messages of an IBM MQ queue through JMS, driven by key=value
 * command-line arguments. main loads the arguments into the shared static Properties, copies the
 * connection and queue settings into static fields, then runs one operation chosen by mode. Each
 * operation builds a fresh MQUtil and calls createSession, which opens a started connection and a
 * transacted session from those static settings. The operation then browses the input queue; the
 * destructive modes receive each chosen message by its ID before sending it on or writing it to a
 * file. Work is committed once at the end and rolled back on an exception, after which the session
 * and connection are closed.
 */
package com.ibm.adapter.utils.mq;

import com.ibm.mq.jms.MQConnectionFactory;
import com.ibm.mq.jms.MQQueueConnectionFactory;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.StringBufferInputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

import javax.jms.Connection;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.QueueConnection;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;

/**
 * Connection settings live in static fields that main fills, while each instance owns its own
 * factory, connection and session, so createSession must run on an instance before its session
 * field is used.
 */
public class MQUtil {

	/**
	 * Queue manager name; main rejects a null or empty value before any session is made.
	 */
	private static String queue_manager = "";

	/**
	 * Login and password are passed to createQueueConnection only when a host is also set and the
	 * login is not blank.
	 */
	private static String queue_manager_login = "";

	private static String queue_manager_password = "";

	/**
	 * A null or blank host selects the factory built from the queue manager name alone; any other
	 * value makes createSession apply host, channel and port as well.
	 */
	private static String queue_manager_host = "";

	/**
	 * Kept as text and parsed in createSession; a value that is not an integer is printed and the
	 * port is then left unset on the factory.
	 */
	private static String mq_port = "";

	private static String mq_channel = "";
	
	
	/**
	 * Source queue for the dump, archive and move modes, and the destination of the message main
	 * sends in its SAPTEST branch; main requires it for every mode.
	 */
	private static String in_queue_name = "";

	private static String out_queue_name = "";

	/**
	 * Mode values, compared case-insensitively against the mode argument in main.
	 */
	public static String DUMP = "DUMP";
	public static String MOVE = "MOVE";
	public static String ARCHIVE = "ARCHIVE";
	public static String MOVE_SINGLE = "MOVE_SINGLE";

	/**
	 * Filled by main from the command-line arguments and shared by all instances because it is
	 * static.
	 */
	public static Properties property = new Properties();

	/**
	 * Property keys looked up in the properties loaded from the arguments.
	 */
	public static String DEBUG = "debug";
	public static String FilterDate = "FilterDate";
	public static String MODE = "mode";
	public static String MQQueueManager = "MQQueueManager";
	public static String MQUser = "MQUser";
	public static String MQPassword = "MQPassword";
	public static String MQHost = "MQHost";
	public static String MQPort = "MQPort";

	public static String MQChannel = "MQChannel";

	public static String InputQueue = "InputQueue";

	public static String OutputQueue = "OutputQueue";

	public static String OutputFile = "OutputFile";

	/**
	 * The archive cut-off is read under the key Date and must be in yyyyMMdd form to parse in
	 * isLaterDate.
	 */
	public static String ExpiryDate = "Date";

	public static String FilterMsgHexID = "FilterMsgHexID";
	public static String FilterDateFormat = "FilterDateFormat";
	public static String DEFAULTDATEFORMAT = "yyyyMMdd";

	

	/**
	 * Per-instance JMS objects set by createSession; they stay null if it fails.
	 */
	private MQQueueConnectionFactory queueConnectionFactory = null;
	private QueueConnection queueConnection = null;
	private QueueSession session = null; // factory for senders, receivers and browsers on a queue

	private Queue current_queue = null;

	/**
	 * Dump target path, set by main for the dump and archive modes before the operation runs.
	 */
	private static String out_file_name = "";

	

	int ackMode;

	{
		// The session is created transacted, and under the JMS rules the acknowledge mode is then
		// ignored, so commit and rollback govern message removal.
		ackMode = javax.jms.Session.AUTO_ACKNOWLEDGE;
	}

	/**
	 * 
	 * establish a connection and a transacted session to the queue manager
	 * 
	 */
	public void createSession() throws Exception {

		// Port stays null when mq_port is empty or not numeric, and getQueueConnectionFactory then
		// leaves the factory port untouched.
		Integer port = null;
		if (mq_port != null && !mq_port.equals("")) {
			try {
				port = new Integer(mq_port);
			} catch (NumberFormatException e1) {
				e1.printStackTrace();
			}

		}
		try {

			if (queue_manager_host == null || queue_manager_host.trim().equals(""))
				queueConnectionFactory = getQueueConnectionFactory(queue_manager);
			else
			queueConnectionFactory = getQueueConnectionFactory(queue_manager, queue_manager_host, mq_channel, port);
			
			// Credentials are sent only for a host connection with a non-blank login; otherwise
			// the no-argument createQueueConnection is used.
			if(queue_manager_host == null || queue_manager_host.trim().equals(""))
				queueConnection = queueConnectionFactory.createQueueConnection();
			else if (queue_manager_login == null || queue_manager_login.trim().equals(""))
				queueConnection = queueConnectionFactory.createQueueConnection();
			else
			queueConnection = queueConnectionFactory.createQueueConnection(queue_manager_login, queue_manager_password);

			// The connection must be started because a JMS connection delivers no messages to its
			// receivers until then.
			queueConnection.start();

			
			// Transacted session: receives and sends stay provisional until commit, and rollback
			// returns received messages to the queue.
			session = queueConnection.createQueueSession(true, ackMode);
		} catch (JMSException jmse) {
			Exception e = jmse.getLinkedException();
			String error_code = jmse.getErrorCode();
			// On failure the connection is stopped, closed and nulled so a half-built connection
			// is not left open; errors while closing are ignored.
			if (queueConnection != null) {
				try {
					queueConnection.stop();
					queueConnection.close();
					queueConnection = null;
				} catch (javax.jms.JMSException jmse1) {
				}
			}
			// JMS failures are rethrown wrapped, so callers reach their own rollback path.
			throw new Exception("MQServerSessionManager.createSession() : "
					+ jmse);
		} catch (Exception be) {
			// Any other failure also releases the connection but is only printed, so the method
			// returns normally with session still null.
			if (queueConnection != null) {
				try {
					queueConnection.stop();
					queueConnection.close();
					queueConnection = null;
				} catch (javax.jms.JMSException jmse1) {
				}
			}
			be.printStackTrace();
		}

	}

	

	/**
	 * Builds a factory that names only the queue manager; createSession uses it when no host is
	 * configured.
	 */
	public static MQQueueConnectionFactory getQueueConnectionFactory(
			String qmgr_name) throws Exception {

		MQQueueConnectionFactory crtFactory = new MQQueueConnectionFactory();

		crtFactory.setQueueManager(qmgr_name);

		return crtFactory;

	}

	/**
	 * Each of host, channel and port is applied only when present, so a null or empty value leaves
	 * that factory setting at its default.
	 */
	public static MQQueueConnectionFactory getQueueConnectionFactory(
			String qmgr_name, String hostname, String channel, Integer port)
			throws Exception {

		MQQueueConnectionFactory crtFactory = new MQQueueConnectionFactory();
		crtFactory.setQueueManager(qmgr_name);

		if (hostname != null && !hostname.equals("")) {
			crtFactory.setHostName(hostname);
			// client transport
			crtFactory.setTransportType(1);
		}

		if (channel != null && !channel.equals(""))
			crtFactory.setChannel(channel);

		if (port != null)
			crtFactory.setPort(port.intValue());

		return crtFactory;

	}

	// queue operations
	/**
	 * get the text of a TextMessage
	 * 
	 */
	String Receive(Message message) throws Exception {

		// Returns the body text of a TextMessage. A null message raises a JMSException that the
		// catch below prints, so the caller gets an empty string; a non-text message throws a
		// plain Exception that escapes to the caller.
		String text = "";

		try {
			if (message != null) {
				if (message instanceof TextMessage) {

					System.out.println("READING TEXT MESSAGE\n");

					text = ((TextMessage) message).getText();

				} else {

					throw new Exception("Message is not a TextMessage!!");
				} // end of if else

			} else {
				System.out
						.println("The attempt to read the message back again failed, apparently because it wasn't there");
				throw new JMSException("Failed to get message back again");
			} // end of if else

		} // end of try

		catch (javax.jms.JMSException je) {

			je.printStackTrace();
			System.err.println("Server caught " + je);

			Exception e = je.getLinkedException();
			if (e != null) {
				System.err.println("linked exception: " + e);
			}

		} // end of catch

		return text;

	} // end of Receive method

	


	/**
	 * Dump mode: browses the whole input queue without removing anything and writes each message
	 * as a block of properties, headers and body to out_file_name.
	 */
	String getMessagesToFile() {

		StringBuffer msgBuffer = new StringBuffer();

		MQUtil mqUtil = new MQUtil();

		try {
			mqUtil.createSession();

			javax.jms.Queue sourceQueue = mqUtil.session
					.createQueue(in_queue_name);

			QueueBrowser browser = (QueueBrowser) mqUtil.session
					.createBrowser(sourceQueue);
			// A browser enumerates messages without consuming them, so the queue is left as it
			// was.
			Enumeration e = browser.getEnumeration();
			int msgCount = 0;
			while (e.hasMoreElements()) {
				msgBuffer
						.append("#########################Message Start###################################\n");

				Message mqMsg = (Message) e.nextElement();

				// A non-text message makes Receive throw, which aborts the whole dump before the
				// file is written.
				String jsmgBodyString = mqUtil.Receive(mqMsg);

				msgBuffer.append(getAllHeaderProps(mqMsg));

				msgBuffer.append("<MessageData>").append("\n").append("\t")
						.append(jsmgBodyString).append("\n").append(
								"</MessageData>").append("");

				msgCount++;
				msgBuffer
						.append("\n#########################Message End#####################################\n\n");
			}

			// The file is written only after every message is collected, so an error mid-browse
			// leaves no file; getBytes uses the platform default charset.
			binaryWrite(msgBuffer.toString().getBytes(), out_file_name);
			System.out.println(msgBuffer.toString());
			System.out.println(msgCount
					+ " messages successfully written to file");
			mqUtil.session.close();
			mqUtil.queueConnection.close();

		}

		catch (Exception e) {
			try {
				System.out.println("errro while reading messsges from queue "
						+ in_queue_name);
				System.out.println(e.getMessage());
				// Browsing consumes nothing, so this rollback has no messages to restore.
				mqUtil.session.rollback();
				// close the connection and stop the transport
				mqUtil.session.close();
				mqUtil.queueConnection.close();
			} catch (Exception e2) {
				e2.printStackTrace();
			}

			e.printStackTrace();
		}

		// The result is always an empty string; progress and errors go to standard output.
		return "";
	}

	/**
	 * Move mode: moves every message currently on the source queue to the target queue in one
	 * transaction.
	 */
	String transferMessagesToQueue(String sourceQueueName, String targetQueueName) {

		MQUtil mqUtil = new MQUtil();

		try {
			mqUtil.createSession();
			javax.jms.Queue sourceQueue = mqUtil.session
					.createQueue(sourceQueueName);

			javax.jms.Queue targetQueue = mqUtil.session
					.createQueue(targetQueueName);

			MessageConsumer qReceiver = mqUtil.session
					.createReceiver(sourceQueue);

			QueueBrowser browser = (QueueBrowser) mqUtil.session
					.createBrowser(sourceQueue);
			Enumeration e = browser.getEnumeration();
			int msgCount = 0;

			// Each pass browses a message and then destructively receives that same message by its
			// ID in the same transaction. The received message is what gets sent.
			while (e.hasMoreElements()) {
				// The cast requires text messages; another type throws ClassCastException, which
				// lands in the catch and rolls back everything moved so far.
				TextMessage mqMsg = (TextMessage) e.nextElement();
				System.out.println(getAllHeaderProps(mqMsg));
				// The receive waits up to 5000 ms and returns null if the message is no longer
				// there; the loop then ends.
				mqMsg = mqUtil.receiveMessage(mqUtil.session, sourceQueue, mqMsg.getJMSMessageID());
				if (mqMsg != null) {
					msgCount++;
					// The send uses the same session as the receive, so both belong to one
					// transaction: a rollback restores the source and drops the sends.
					mqUtil.putMessage(mqUtil.session, mqMsg, targetQueue);
					continue;
				}

				break;
			}
			// One commit covers all moves; until then no removal or delivery is final.
			mqUtil.session.commit();
			// close the connection and stop the transport
			mqUtil.session.close();
			mqUtil.queueConnection.close();
			System.out.println(msgCount
					+ " messages successfully moved from " + sourceQueueName
					+ " to " + targetQueueName);

		}

		catch (Exception e) {

			try {
				System.out.println("error while coping moved from  "
						+ sourceQueueName + " to " + targetQueueName
						+ " rollback called...");

				System.out.println(e.getMessage());
				// Rollback returns every received message to the source queue and discards every
				// pending send.
				mqUtil.session.rollback();

				// close the connection and stop the transport
				mqUtil.session.close();
				mqUtil.queueConnection.close();
			} catch (JMSException e2) {
				e2.printStackTrace();
			}
		}

		return "";
	}
	/**
	 * Archive mode: each message whose JMS_IBM_PutDate is on or before date is received
	 * destructively and written into a dump block. The removals take effect only with the commit
	 * made after the file is checked.
	 */
	String dumpDeleteMessages(String date) {

		StringBuffer msgBuffer = new StringBuffer();

		MQUtil mqUtil = new MQUtil();

		try {
			mqUtil.createSession();

			javax.jms.Queue sourceQueue = mqUtil.session
					.createQueue(in_queue_name);
			MessageConsumer qReceiver = mqUtil.session
					.createReceiver(sourceQueue);

			QueueBrowser browser = (QueueBrowser) mqUtil.session
					.createBrowser(sourceQueue);
			Enumeration e = browser.getEnumeration();
			int msgCount = 0;
			Message mqMsg = null;
			while (e.hasMoreElements()) {
				mqMsg = (Message) e.nextElement();
				// isLaterDate(putDate, date) is true when date is the same day as the put date or
				// later, so a message put on the cut-off day itself is archived and one put the
				// next day stays.
				boolean isLater = isLaterDate((String)mqMsg.getStringProperty("JMS_IBM_PutDate"),date);
				if(isLater){
					msgBuffer
					.append("#########################Message Start###################################\n");
					 
					String id = mqMsg.getJMSMessageID();
					// Receiving by the browsed ID removes that exact message within the
					// transaction, and the header dump comes from the received copy. If it has
					// gone during the 5000 ms wait, the null reaches getAllHeaderProps, whose
					// failure rolls back the whole run.
					TextMessage mqMessage = receiveMessage(mqUtil.session,sourceQueue,id);
					String jsmgBodyString = mqUtil.Receive(mqMessage);

					msgBuffer.append(getAllHeaderProps(mqMessage));

					msgBuffer.append("<MessageData>").append("\n").append("\t")
							.append(jsmgBodyString).append("\n").append(
									"</MessageData>").append("");

					msgCount++;
					msgBuffer
							.append("\n#########################Message End#####################################\n\n");
				}
			}

			// The bytes are kept so the file length can be compared: binaryWrite prints rather
			// than throws on I/O errors, so this check is what turns a failed or short write into
			// a rollback.
			byte[] dumpBytes = msgBuffer.toString().getBytes();
			binaryWrite(dumpBytes, out_file_name);
			if (new File(out_file_name).length() != dumpBytes.length)
				throw new Exception("error writing OutputFile " + out_file_name);
			System.out.println(msgBuffer.toString());
			System.out.println(msgCount
					+ " messages successfully written to file");
			// The commit comes after the file is written and its length checked, so messages are
			// removed only once their dump exists.
			mqUtil.session.commit();
			mqUtil.session.close();
			mqUtil.queueConnection.close();

		}

		catch (Exception e) {
			try {
				System.out.println("errro while reading messsges from queue "
						+ in_queue_name);
				System.out.println(e.getMessage());
				mqUtil.session.rollback();
				// close the connection and stop the transport
				mqUtil.session.close();
				mqUtil.queueConnection.close();
			} catch (Exception e2) {
				e2.printStackTrace();
			}

			e.printStackTrace();
		}

		return "";
	}
	/**
	 * Move mode with a MessageID: moves the one message with that JMS message ID from source to
	 * target and commits.
	 */
	String transferMessagesToQueueForMsgID(String sourceQueueName, String targetQueueName,String id) {

		MQUtil mqUtil = new MQUtil();

		try {
			mqUtil.createSession();
			javax.jms.Queue sourceQueue = mqUtil.session
					.createQueue(sourceQueueName);

			javax.jms.Queue targetQueue = mqUtil.session
					.createQueue(targetQueueName);

			MessageConsumer qReceiver = mqUtil.session
					.createReceiver(sourceQueue);

			// The id must match the JMSMessageID text exactly, since it is placed as is inside the
			// selector.
			TextMessage mqMsg = receiveMessage(mqUtil.session,sourceQueue,id);
			mqUtil.putMessage(mqUtil.session, mqMsg, targetQueue);
			
			// Commit makes the removal from the source and the delivery to the target take effect
			// together.
			mqUtil.session.commit();
			// close the connection and stop the transport
			mqUtil.session.close();
			mqUtil.queueConnection.close();
			System.out.println(" message successfully moved from " + sourceQueueName
					+ " to " + targetQueueName);

		}

		catch (Exception e) {

			try {
				System.out.println("error while coping moved from  "
						+ sourceQueueName + " to " + targetQueueName
						+ " rollback called...");

				e.printStackTrace();
				mqUtil.session.rollback();

				// close the connection and stop the transport
				mqUtil.session.close();
				mqUtil.queueConnection.close();
			} catch (JMSException e2) {
				e2.printStackTrace();
			}
		}

		return "";
	}

	/**
	 * Creates a sender on the caller's session and sends with it, so the message joins that
	 * session's transaction; any failure is rethrown as a plain Exception naming the queue.
	 */
	void putMessage(QueueSession session, TextMessage mqMsg, Queue queue)
			throws Exception {

		// put the retrieved message onto specified queue
		try {
			QueueSender qSender = session.createSender(queue);
		
			qSender.send(mqMsg);
		}

		catch (Exception e) {
			e.printStackTrace();
			throw new Exception(
					" Error while putting message to file " + queue.toString());
		}

	}

	
	
	/**
	 * Receives only the message whose JMSMessageID equals the given ID, using a message selector
	 * so other messages stay on the queue.
	 */
	public TextMessage receiveMessage(QueueSession session, Queue queue,
			String JMSMessageID) throws JMSException, Exception {

		TextMessage mqMessage = null;
		try {
			queue.getQueueName();

			MessageConsumer mqMessageConsumer = session.createReceiver(queue,
					"JMSMessageID = '" + JMSMessageID + "'");
					
			// Waits up to 5000 ms; null means nothing matched in that time and the method returns
			// null.
			Message m = mqMessageConsumer.receive(5000);

			if (m != null) {
				if (m instanceof TextMessage) {

					mqMessage = (TextMessage) m;
					mqMessageConsumer.close();

				} else
					throw new Exception(" MQMessage with JMSMessageID :"
							+ JMSMessageID + " is not a valid TextMessage");
			} else
				return null;
			// end of if else
		} // end of try
		catch (javax.jms.JMSException je) {
			// A JMSException is printed and null is returned, so callers see the same result as
			// when no message matched.
			je.printStackTrace();

		}
		return mqMessage;
	}

	/**
	 * Write bytes to a file.
	 * 
	 * @param b
	 *            The bytes to write.
	 * @param outputDir
	 *            A String representing the path of the output file.
	 */
	public static void binaryWrite(byte[] b, String outputDir) {

		Object sout = null;

		try {
			File f = new File(outputDir);
			// The bytes are staged in a ByteArrayOutputStream and copied to a buffered file
			// stream. FileOutputStream replaces any existing content, and close flushes the
			// buffer, without which the file could stay short.
			FilterOutputStream fos = new BufferedOutputStream(
					new FileOutputStream(outputDir));

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			baos.write(b, 0, b.length);
			sout = "messages written to " + f.getAbsolutePath();
			System.out.println(sout);

			baos.writeTo(fos);
			fos.close();

		} catch (java.io.IOException ioe) {
			// I/O errors are printed and not rethrown, so a caller that needs certainty must check
			// the file itself, as dumpDeleteMessages does.
			ioe.printStackTrace();
		} // end of try

	} // end of binaryWrite method

	/**
	 * Renders a message as a <MessageProperty> block listing every property name returned by
	 * getPropertyNames, followed by a <HeaderProperty> block of JMS header fields, one
	 * tab-indented line per entry.
	 */
	public static String getAllHeaderProps(Message msg) throws Exception {

		StringBuffer buffer = new StringBuffer();

		String propToAdd = null;
		String CRLF = "\n";
		String TAB = "\t";
		try {

			buffer.append("<MessageProperty>").append(CRLF);

			Enumeration<String> messageProperties = (Enumeration<String>) msg
					.getPropertyNames();
			while (messageProperties.hasMoreElements()) {
				String property = messageProperties.nextElement();
				// Each property is read as a string, relying on JMS conversion of non-string
				// property types.
				String value = msg.getStringProperty(property);

				buffer.append(TAB).append(property).append(" -- ").append(
						value).append(CRLF);
			}
			buffer.append("</MessageProperty>").append("\n\n");
			// No line break follows the opening tag, so the first header line starts on the same
			// line as <HeaderProperty>.
			buffer.append("<HeaderProperty>");
			propToAdd = msg.getJMSMessageID();
			if (propToAdd != null) {

				buffer.append(TAB).append(
						"JMSMessageID==" + propToAdd).append(CRLF);
			}

			propToAdd = msg.getJMSCorrelationID();
			if (propToAdd != null) {

				buffer.append(TAB).append(
						"JMSCorrelationID==" + propToAdd).append(CRLF);
			}

			byte[] correlIdBytes = msg.getJMSCorrelationIDAsBytes();
			// The raw correlation ID bytes are decoded with the platform default charset, so
			// binary IDs can print as unreadable characters.
			propToAdd = correlIdBytes == null ? null : new String(correlIdBytes);
			if (propToAdd != null) {
				buffer.append(TAB).append(
						"JMSCorrelationIDAsBytes==" + propToAdd).append(CRLF);
			}

			// Concatenating a primitive with an empty string never yields null, so delivery mode,
			// expiration, priority, redelivered flag and timestamp are always written; only the
			// object-valued fields are skipped when null.
			propToAdd = msg.getJMSDeliveryMode() + "";
			if (propToAdd != null) {

				buffer.append(TAB).append("JMSDeliveryMode==" + propToAdd)
						.append(CRLF);
			}
			Destination dest = msg.getJMSDestination();

			if (dest != null) {
				propToAdd = dest.toString();
				buffer.append(TAB).append("JMSDestination==" + propToAdd)
						.append(CRLF);
			}

			propToAdd = msg.getJMSExpiration() + "";
			if (propToAdd != null) {

				buffer.append(TAB).append("JMSExpiration==" + propToAdd)
						.append(CRLF);
			}

			propToAdd = msg.getJMSPriority() + "";
			if (propToAdd != null) {

				buffer.append(TAB).append("JMSPriority==" + propToAdd).append(
						CRLF);
			}

			propToAdd = msg.getJMSRedelivered() + "";
			if (propToAdd != null) {

				buffer.append(TAB).append("JMSRedelivered==" + propToAdd)
						.append(CRLF);
			}

			Destination dest1 = msg.getJMSReplyTo();

			if (dest1 != null) {
				propToAdd = dest1.toString();
				buffer.append(TAB).append("JMSReplyTo==" + propToAdd).append(
						CRLF);
			}

			propToAdd = msg.getJMSTimestamp() + "";
			if (propToAdd != null) {

				buffer.append(TAB).append("JMSTimestamp==" + propToAdd).append(
						CRLF);
			}

			propToAdd = msg.getJMSType();
			if (propToAdd != null) {

				buffer.append(TAB).append("JMSType==" + propToAdd).append(CRLF);
			}

			buffer.append("</HeaderProperty>").append(CRLF);

		} // end try
		catch (Exception e) {
			e.printStackTrace();
			// Any failure is rethrown with a fixed message, and the original is only printed.
			throw new Exception("error while getting header props");
		}

		return buffer.toString();
	}

	/**
	 * Returns true when b is the same day as a or later, both parsed as yyyyMMdd: with a as the
	 * put date, a b one day later gives true, an equal b gives true and a b one day earlier gives
	 * false.
	 */
	public static boolean isLaterDate(String a, String b) {
		Date date1 = null;
		Date date2 = null;
		DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		try {
			date1 = formatter.parse(a);
			date2 = formatter.parse(b);

		} catch (Exception e) {
			e.printStackTrace();
		}
		boolean later = false;

		if (date2.after(date1))
			later = true;

		else if (date2.equals(date1))
			later = true;

		return later;

	}

	/**
	 * Parses a yyyyMMdd string; on a parse failure the error is printed and null is returned.
	 */
	public static Date getDate(String a) {
		Date date1 = null;

		DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		try {
			date1 = formatter.parse(a);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return date1;

	}
	
	
	
	/**
	 * Builds one persistent text message with a fixed body, sets the correlation ID and two status
	 * string properties, and sends and commits it on qname through a fresh instance's session.
	 */
	public void createMessage(String qname,String cid,String TidStatus,String IdocStatus) 
	throws javax.jms.JMSException,Exception {
	
	MQUtil mqUtil = new MQUtil();
	
	TextMessage outMessage = null;
	javax.jms.Queue tidStatusUpdationQueue = null;

	String messagebody = "<BusinessObject>sap_orders05</BusinessObject> \n<Verb>Create</Verb> \n<ControlRecord> \n"
			
			+ "<CRField>TABNAM=EDI_DC40</CRField> \n"
			+ "<CRField>MANDT=100</CRField>\n"
			+ "<CRField>DOCNUM=0000000000314219</CRField>\n"
			+ "<CRField>DOCREL=46B</CRField>\n" 
			
			+ "<CRField>STATUS=30</CRField>\n"
			+ "<CRField>DIRECT=1</CRField>\n"
			+ "<CRField>OUTMOD=2</CRField> \n" 
			
			+ "<CRField>EXPRSS=X</CRField>\n"
			+ "<CRField>IDOCTYP=ORDERS05</CRField>\n"
			+ "<CRField>MESTYP=ORDERS</CRField>\n"
			+ "<CRField>STDMES=ORDERS</CRField>\n"
			+ "<CRField>SNDPOR=SAPD46</CRField>\n"
			+ "<CRField>SNDPRT=LS</CRField>\n"
			+ "<CRField>SNDPRN=D46CLNT100</CRField>\n"
			
			+ "<CRField>RCVPOR=A000000015</CRField>\n"
			+ "<CRField>RCVPRT=LS</CRField>\n"
			+ "<CRField>RCVPRN=TEST-ALE</CRField>\n"
							
			+ "<CRField>CREDAT=20030627</CRField>\n"
			+ "<CRField>CRETIM=100519</CRField>\n"
			
			+ "</ControlRecord>\n" 
			+ "<DataRecord>\n"
			+ "<StartRecord>sap_orders05_cwdata</StartRecord>\n"
			+ "  <SData></SData>\n" 
			+ " <ParentBO>null</ParentBO>\n" 
			+ "<EndRecord>sap_orders05_cwdata</EndRecord>\n"
			
			+ "</DataRecord>\n" 
			+ "<EndBO>sap_orders05</EndBO>";

	try {
		mqUtil.createSession();
		 tidStatusUpdationQueue = mqUtil.session.createQueue(qname);
		
	
		QueueSender sender = mqUtil.session.createSender(tidStatusUpdationQueue);
		
		 /* Creates an empty message */
		outMessage = mqUtil.session.createTextMessage();
              
		/** sends a persistent message **/  
		outMessage.setJMSDeliveryMode(DeliveryMode.PERSISTENT);
		// MQ format names are eight characters, so the trailing spaces pad MQSTR to that length,
		// marking the body as string data for MQ applications.
		outMessage.setStringProperty("JMS_IBM_Format","MQSTR   ");
				
		/**sets the JMS Correlation Id for this message **/ 
		outMessage.setJMSCorrelationID(cid);
		
		/**sets the TID status and IDoc process status of the message **/ 
		outMessage.setStringProperty("TIDStatus",TidStatus);
		outMessage.setStringProperty("IDocProcessStatus",IdocStatus);

		/**sets a message body **/ 
		outMessage.setText(messagebody);

		/** sends message to the queue destination **/       
		sender.send(outMessage);
		
		// The commit is required because the session is transacted; without it the message would
		// not be delivered to the queue.
		sender.close(); 
		mqUtil.session.commit();
	}

	catch (JMSException jmse) {

			// The wrapped message carries the queue name, correlation ID, JMS error text, error
			// code and linked exception.
			throw new  Exception("MQServerSessionManager.getTIDStatus() :  "
							+

							tidStatusUpdationQueue.getQueueName()
							+ ","
							+ "CorrelationID:"
							+ cid
							+ ","
							+ "Error:"
							+ jmse.toString()
							+ ","
							+ "ErrorCode:"
							+ jmse.getErrorCode()
							+ ","
							+ "LinkedException:"
							+ jmse.getLinkedException());
		}

	}
	

	// Main method
	public static void main(String[] args) {

		try {
			MQUtil mqUtil = new MQUtil();

			StringBuffer okbuf = new StringBuffer();

			// Each argument becomes one line of a properties text, so arguments are expected in
			// key=value form. A later duplicate key overrides an earlier one. Backslashes are doubled so
			// that a value such as a Windows path is kept as given.
			for (int i = 0; i < args.length; i++) {
				okbuf.append(args[i].replace("\\", "\\\\")).append("\n");
			}

			StringBufferInputStream iss = new StringBufferInputStream(okbuf
					.toString());
			// Properties.load parses key=value and key:value lines; a line beginning with # or !
			// is dropped as a comment.
			property.load(iss);

			queue_manager = property.getProperty(MQQueueManager);

			if (queue_manager == null || queue_manager.length() == 0) {
				throw new Exception("error MQQueueManager missing");
			}

			queue_manager_login = property.getProperty(MQUser);

			queue_manager_password = property.getProperty(MQPassword);

			queue_manager_host = property.getProperty(MQHost);

			mq_port = property.getProperty(MQPort);

			mq_channel = property.getProperty(MQChannel);

			// mode is looked up by a literal key equal to the MODE constant.
			String mode = property.getProperty("mode");
			if (mode == null) {
				throw new Exception("error mode missing");
			}

			// Only dump, move and archive pass this check, in any letter case.
			if (!mode.equalsIgnoreCase(DUMP)
					&& !mode.equalsIgnoreCase(MOVE)
					&& !mode.equalsIgnoreCase(ARCHIVE))
				throw new Exception(
						"invalid mode !! valid modes are move|dump|archive");
			
			 
			// The input queue is required before any mode branch, including move, where it is the
			// source.
			in_queue_name = property.getProperty(InputQueue);
			if (in_queue_name == null || in_queue_name.length() == 0) {
					throw new Exception("error Inputqueue missing");
				}
										
			// dump
			if (mode != null && mode.equalsIgnoreCase(DUMP)) {
				
				// Dump mode overwrites an existing output file, while archive mode refuses one.
				out_file_name = property.getProperty(OutputFile);
				if (out_file_name == null || out_file_name.length() == 0) {
					throw new Exception("error OutputFile missing");
				}
				mqUtil.getMessagesToFile();

			}

			// archive: dump and delete messages put up to the given date
			if (mode != null && mode.equalsIgnoreCase(ARCHIVE)) {
				
				// Archive refuses an existing file, so an earlier archive's content is never
				// replaced.
				out_file_name = property.getProperty(OutputFile);
				if (out_file_name == null || out_file_name.length() == 0) {
					throw new Exception("error OutputFile missing");
				}
				else if(new File(out_file_name).exists())
				{
					throw new Exception("error OutputFile "+out_file_name+" exists");
				}
				
				String date = property.getProperty(ExpiryDate);
				if (date== null || date.length() == 0) {
					throw new Exception("error ExpiryDate missing [date format yyyyMMdd]");
				}
				mqUtil.dumpDeleteMessages(date);

			}

			// move
			if (mode != null && mode.equalsIgnoreCase(MOVE)) {
				out_queue_name = property.getProperty(OutputQueue);
				if (out_queue_name == null || out_queue_name.length() == 0) {
					throw new Exception("error OutputQueue missing");
				}
				
				// A non-empty MessageID selects the single-message move; without it every message
				// on the input queue is moved.
				String messageId = property.getProperty("MessageID");
				if (messageId == null || messageId.length() == 0)
				mqUtil.transferMessagesToQueue(in_queue_name, out_queue_name);
				else
				mqUtil.transferMessagesToQueueForMsgID(in_queue_name, out_queue_name,messageId);	
			}
			
			
			if (mode != null && mode.equalsIgnoreCase("SAPTEST")) {
				
				
				// CID, TID and STATUS must all be non-empty; TID becomes the TIDStatus property
				// and STATUS the IDocProcessStatus property of the message sent to the input
				// queue.
				String cid = property.getProperty("CID");
				String tid = property.getProperty("TID");
				String status = property.getProperty("STATUS");
				if(cid == null || cid.length() == 0 || tid == null || tid.length() == 0 || status == null || status.length() ==0)
					throw new Exception("error property CID or TID or STATUS  missing");
				mqUtil.createMessage(in_queue_name,cid,tid,status);
				
			}
			

		}

		catch (Exception e) {
			// Validation failures and operation errors are only printed here; main returns
			// normally after printing them.
			e.printStackTrace();
		}

	}
}
