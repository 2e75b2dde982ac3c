/*
 * Stand-in for the MQ JMS connection factory base class (com.ibm.mq.jms.MQConnectionFactory):
 * it keeps the queue manager settings the callers set and hands on to a served JMS broker
 * (ActiveMQ 5) that stands in for the queue manager.
 *
 * One broker stands for one queue manager: the broker's name is the queue manager name, and a
 * queue of that queue manager is the broker queue of the same name. The broker is reached at
 * tcp://host:port. With the client transport the host and port are the ones set; with the
 * default (bindings) transport no host is set and the local queue manager is the broker on this
 * machine (localhost) at the port set, else at 1414, the default listener port. A queue manager
 * name that is set must be the name of the broker reached, else the connection is refused.
 *
 * Gets are synchronous as on a queue manager (no messages are prefetched to a consumer), so a
 * receiveNoWait sees what is on the queue and a consumer holds no messages it has not received.
 */
package com.ibm.mq.jms;

import javax.jms.Connection;
import javax.jms.JMSException;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.ActiveMQConnectionFactory;

public class MQConnectionFactory {

	static final int DEFAULT_PORT = 1414;

	String queueManager = "";
	String hostName = null;
	String channel = null;
	int port = DEFAULT_PORT;
	int transportType = 0;

	public void setQueueManager(String queueManager) {
		this.queueManager = queueManager == null ? "" : queueManager;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	/** The channel names the server connection on a queue manager; a broker has one listener. */
	public void setChannel(String channel) {
		// Stored only and never used to reach the broker; on MQ a client connection goes through
		// this server-connection channel.
		this.channel = channel;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setTransportType(int transportType) {
		this.transportType = transportType;
	}

	String brokerURL() {
		String host = transportType == JMSC.MQJMS_TP_CLIENT_MQ_TCPIP && hostName != null
				&& hostName.trim().length() > 0 ? hostName.trim() : "localhost";
		return "tcp://" + host + ":" + port;
	}

	ActiveMQConnectionFactory brokerFactory() {
		ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory(brokerURL());
		factory.getPrefetchPolicy().setQueuePrefetch(0);
		return factory;
	}

	/** Refuses a connection to a broker that is not the queue manager named. */
	<C extends Connection> C checked(C connection) throws JMSException {
		String broker = ((ActiveMQConnection) connection).getBrokerName();
		if (queueManager.trim().length() > 0 && !queueManager.trim().equals(broker)) {
			connection.close();
			throw new JMSException("queue manager " + queueManager + " not found at " + brokerURL()
					+ " (the queue manager there is " + broker + ")");
		}
		return connection;
	}
}
