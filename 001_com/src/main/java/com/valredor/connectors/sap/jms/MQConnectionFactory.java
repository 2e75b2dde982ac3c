package com.valredor.connectors.sap.jms;

import com.ibm.mq.jms.JMSC;
import com.ibm.mq.jms.MQQueueConnectionFactory;

import javax.jms.QueueConnectionFactory;

/**
 * <code>MQConnectionFactory</code> class provides methods to create a connection factory for a MQSeries Queue 
 * Manager with following options
 * 1. Create a factory with only the Queue Manager name
 * 2. Create a factory with Queue Manager name, host, channel and port. 
 *       
 */

public class MQConnectionFactory
{
    public static final String copyrights =
     "Licensed Material - Property of Example Vendor Business Integration "+
     "Adapters, 5724-D17. "+
     "(C) Copyright Example Vendor Corp. 1997, 2002 "+
     "- All Rights Reserved. "+
     "US Government Users Restricted Rights - Use, duplication or "+
     "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * Creates a simple connection factory to a MQSeries queue manager
     * 
     * @param queueManagerName The MQSeries Queue Manager name
     * @return A QueueConnectionFactory
     * @throws Exception
     */
    public static QueueConnectionFactory getQueueConnectionFactory(String queueManagerName) throws Exception
    {

        MQQueueConnectionFactory factory = new MQQueueConnectionFactory();

        factory.setQueueManager(queueManagerName);

        return (QueueConnectionFactory) factory;
    }

    /**
     * Creates a MQSeries QueueConnectionFactory based upon the given parameters.
     * 
     * @param queueManagerName the MQSeries Queue Manager name.
     * @param qMgrHost the MQSeries Queue Manager host name.
     * @param qMgrChannel the MQSeries Queue Manager channel name.
     * @param qMgrPort the MQSeries Queue Manager port.
     * When a host is given, the client TCP/IP transport is used.
     * Empty or null parameters are not set on the factory.
     * @return A QueueConnectionFactory
     * @throws Exception
     */
    public static QueueConnectionFactory getQueueConnectionFactory(String queueManagerName,
                                                                   String qMgrHost,
                                                                   String qMgrChannel,
                                                                   Integer qMgrPort)
            throws Exception
            {

        MQQueueConnectionFactory factory = new MQQueueConnectionFactory();
        factory.setQueueManager(queueManagerName);

        // Setting a host switches the factory to the client TCP/IP transport. Without a host, the
        // transport type is left at the factory default.
        if(qMgrHost != null && !qMgrHost.equals(""))
        {
            factory.setHostName(qMgrHost);
            factory.setTransportType(JMSC.MQJMS_TP_CLIENT_MQ_TCPIP);
        }

        if(qMgrChannel !=null && !qMgrChannel.equals(""))
            factory.setChannel(qMgrChannel);
        // A null port leaves the factory default in place.
        if(qMgrPort != null) {
	        factory.setPort(qMgrPort.intValue());
        }

        // The factory is only configured here. It does not contact the queue manager until a
        // connection is created.
        return factory;
            }
}
