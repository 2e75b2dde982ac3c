/*
 * Stand-in for the MQ JMS constants class (com.ibm.mq.jms.JMSC): only the constant the
 * callers use. The client transport means "reach the queue manager at a host and port";
 * here that is the JMS broker standing in for the queue manager (see MQConnectionFactory).
 */
package com.ibm.mq.jms;

public class JMSC {

	/** Client transport over TCP/IP (the value 040 also passes as the literal 1). */
	public static final int MQJMS_TP_CLIENT_MQ_TCPIP = 1;
}
