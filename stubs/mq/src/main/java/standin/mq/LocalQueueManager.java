/*
 * Stand-in for a queue manager on this machine: an ActiveMQ 5 broker named after the queue
 * manager, listening on localhost at the given port (1414 when none is given), keeping its
 * messages in memory. Like a queue manager it stamps each message put with its put date
 * (property JMS_IBM_PutDate, yyyyMMdd in GMT) unless the sender gave one, and gives it the
 * correlation id "none" (24 zero bytes) when the sender set none.
 *
 * Start: java -cp "<stubs-mq jar>:<its dependencies>" standin.mq.LocalQueueManager QM1 1414
 * In a test: BrokerService qm = LocalQueueManager.start("QM1", port); ... qm.stop();
 */
package standin.mq;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.activemq.broker.BrokerPlugin;
import org.apache.activemq.broker.BrokerPluginSupport;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.broker.ProducerBrokerExchange;
import org.apache.activemq.command.Message;

public class LocalQueueManager extends BrokerPluginSupport {

	public static final String PUT_DATE = "JMS_IBM_PutDate";

	public void send(ProducerBrokerExchange exchange, Message message) throws Exception {
		if (message.getProperty(PUT_DATE) == null) {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
			format.setTimeZone(TimeZone.getTimeZone("GMT"));
			message.setProperty(PUT_DATE, format.format(new Date()));
		}
		if (message.getCorrelationId() == null)
			message.setCorrelationId(new String(new char[24]));
		super.send(exchange, message);
	}

	public static BrokerService start(String queueManager, int port) throws Exception {
		BrokerService broker = new BrokerService();
		broker.setBrokerName(queueManager);
		// Persistent messages are lost when this broker stops, which a queue manager would keep.
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.setPlugins(new BrokerPlugin[] { new LocalQueueManager() });
		broker.addConnector("tcp://localhost:" + port);
		broker.start();
		broker.waitUntilStarted();
		return broker;
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.out.println("Usage: LocalQueueManager QueueManagerName [Port]");
			System.exit(1);
		}
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 1414;
		BrokerService broker = start(args[0], port);
		System.out.println("queue manager " + args[0] + " listening on tcp://localhost:" + port);
		broker.waitUntilStopped();
	}
}
