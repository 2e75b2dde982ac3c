/*
 * Stand-in for the MQ JMS queue connection factory (com.ibm.mq.jms.MQQueueConnectionFactory):
 * a javax.jms.QueueConnectionFactory that opens its connections on the JMS broker standing in
 * for the queue manager set (see MQConnectionFactory for how the broker is found).
 */
package com.ibm.mq.jms;

import javax.jms.Connection;
import javax.jms.JMSContext;
import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;

public class MQQueueConnectionFactory extends MQConnectionFactory implements QueueConnectionFactory {

	public QueueConnection createQueueConnection() throws JMSException {
		return checked(brokerFactory().createQueueConnection());
	}

	public QueueConnection createQueueConnection(String userName, String password) throws JMSException {
		return checked(brokerFactory().createQueueConnection(userName, password));
	}

	public Connection createConnection() throws JMSException {
		return createQueueConnection();
	}

	public Connection createConnection(String userName, String password) throws JMSException {
		return createQueueConnection(userName, password);
	}

	/**
	 * Unlike MQ, the queue manager name is not checked here; any broker reached answers.
	 */
	public JMSContext createContext() {
		return brokerFactory().createContext();
	}

	public JMSContext createContext(String userName, String password) {
		return brokerFactory().createContext(userName, password);
	}

	public JMSContext createContext(String userName, String password, int sessionMode) {
		return brokerFactory().createContext(userName, password, sessionMode);
	}

	public JMSContext createContext(int sessionMode) {
		return brokerFactory().createContext(sessionMode);
	}
}
