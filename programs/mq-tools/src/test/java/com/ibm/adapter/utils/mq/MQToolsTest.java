package com.ibm.adapter.utils.mq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.broker.BrokerService;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.mq.jms.MQQueueConnectionFactory;

import standin.mq.LocalQueueManager;

/**
 * Runs MQUtil and the evtmgr console command as a user does, each in its own JVM, against a
 * queue manager (broker) started here with messages put by the test.
 */
public class MQToolsTest {

	static final String QM = "QM1";
	static int port;
	static BrokerService broker;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void startQueueManager() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		broker = LocalQueueManager.start(QM, port);
	}

	@AfterClass
	public static void stopQueueManager() throws Exception {
		broker.stop();
	}

	@Test
	public void dumpWritesEveryMessageToTheFileAndLeavesThem() throws Exception {
		put("DUMP.Q", "one", "two");
		File out = new File(tmp.getRoot(), "dump.txt");
		mqutil("mode=dump", "InputQueue=DUMP.Q", "OutputFile=" + out);
		assertEquals(Arrays.asList("one", "two"), bodies(out));
		assertEquals(Arrays.asList("one", "two"), browse("DUMP.Q"));
	}

	@Test
	public void dumpWritesToAnOutputFileWithABackslashInItsName() throws Exception {
		put("DUMPBS.Q", "one");
		File out = new File(tmp.getRoot(), "dir\\dump.txt");
		mqutil("mode=dump", "InputQueue=DUMPBS.Q", "OutputFile=" + out);
		assertEquals(Arrays.asList("one"), bodies(out));
	}

	@Test
	public void moveMovesAllMessages() throws Exception {
		put("MOVE.FROM", "one", "two", "three");
		mqutil("mode=move", "InputQueue=MOVE.FROM", "OutputQueue=MOVE.TO");
		assertEquals(Arrays.asList(), browse("MOVE.FROM"));
		assertEquals(Arrays.asList("one", "two", "three"), browse("MOVE.TO"));
	}

	@Test
	public void moveWithMessageIdMovesOnlyThatMessage() throws Exception {
		List<String> ids = put("MOVEID.FROM", "one", "two", "three");
		mqutil("mode=move", "InputQueue=MOVEID.FROM", "OutputQueue=MOVEID.TO", "MessageID=" + ids.get(1));
		assertEquals(Arrays.asList("one", "three"), browse("MOVEID.FROM"));
		assertEquals(Arrays.asList("two"), browse("MOVEID.TO"));
	}

	@Test
	public void archiveWritesAndRemovesMessagesPutOnOrBeforeDate() throws Exception {
		putOn("ARCH.Q", "20200101", "first");
		putOn("ARCH.Q", "20200102", "second");
		put("ARCH.Q", "today");
		File out = new File(tmp.getRoot(), "archive.txt");
		mqutil("mode=archive", "InputQueue=ARCH.Q", "OutputFile=" + out, "Date=20200102");
		assertEquals(Arrays.asList("first", "second"), bodies(out));
		assertEquals(Arrays.asList("today"), browse("ARCH.Q"));
	}

	@Test
	public void archiveRefusesAnExistingOutputFile() throws Exception {
		putOn("ARCHX.Q", "20200101", "kept");
		File out = tmp.newFile("exists.txt");
		String output = mqutil("mode=archive", "InputQueue=ARCHX.Q", "OutputFile=" + out, "Date=20200102");
		assertTrue(output, output.contains("error OutputFile " + out + " exists"));
		assertEquals(0, out.length());
		assertEquals(Arrays.asList("kept"), browse("ARCHX.Q"));
	}

	@Test
	public void missingInputQueueGivesTheToolsError() throws Exception {
		String output = mqutil("mode=dump", "OutputFile=" + new File(tmp.getRoot(), "none.txt"));
		assertTrue(output, output.contains("error Inputqueue missing"));
	}

	@Test
	public void evtmgrDumpsThroughTheConsole() throws Exception {
		put("EVD.Q", "one", "two");
		File out = new File(tmp.getRoot(), "evtdump.txt");
		evtmgr("/d", "EVD.Q", out.toString());
		assertEquals(Arrays.asList("one", "two"), bodies(out));
		assertEquals(Arrays.asList("one", "two"), browse("EVD.Q"));
	}

	@Test
	public void evtmgrMovesTheMessageOfTheIdFilterThroughTheConsole() throws Exception {
		List<String> ids = put("EVM.FROM", "one", "two");
		evtmgr("/m", "EVM.FROM", "EVM.TO", "/f", "FMsgHexID:" + ids.get(0));
		assertEquals(Arrays.asList("two"), browse("EVM.FROM"));
		assertEquals(Arrays.asList("one"), browse("EVM.TO"));
	}

	@Test
	public void evtmgrArchivesByTheDateFilterThroughTheConsole() throws Exception {
		putOn("EVA.Q", "20200101", "old");
		put("EVA.Q", "today");
		File out = new File(tmp.getRoot(), "evtarch.txt");
		evtmgr("/a", "EVA.Q", out.toString(), "/f", "FDate:20200101");
		assertEquals(Arrays.asList("old"), bodies(out));
		assertEquals(Arrays.asList("today"), browse("EVA.Q"));
	}

	@Test
	public void evtmgrMovesToAQueueWithAOneCharacterName() throws Exception {
		put("EV1.FROM", "one");
		evtmgr("/m", "EV1.FROM", "Q");
		assertEquals(Arrays.asList(), browse("EV1.FROM"));
		assertEquals(Arrays.asList("one"), browse("Q"));
	}

	// ---- running the tools

	String mqutil(String... args) throws Exception {
		List<String> all = new ArrayList<String>(Arrays.asList("MQQueueManager=" + QM, "MQHost=localhost",
				"MQPort=" + port, "MQChannel=SYSTEM.DEF.SVRCONN"));
		all.addAll(Arrays.asList(args));
		return run(null, "com.ibm.adapter.utils.mq.MQUtil", all);
	}

	String evtmgr(String... options) throws Exception {
		List<String> all = new ArrayList<String>();
		all.add("evtmgr");
		all.addAll(Arrays.asList(options));
		all.addAll(Arrays.asList(QM, "SYSTEM.DEF.SVRCONN", "" + port, "localhost"));
		return run("-Dhome.package=com.ibm.adapter.utils.mq", "com.ibm.adapter.utils.jconsole.Processor", all);
	}

	static String run(String property, String main, List<String> args) throws Exception {
		List<String> cmd = new ArrayList<String>();
		cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
		if (property != null)
			cmd.add(property);
		cmd.addAll(Arrays.asList("-cp", System.getProperty("java.class.path"), main));
		cmd.addAll(args);
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = p.getInputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;)
			out.write(b, 0, n);
		assertEquals(0, p.waitFor());
		return out.toString("UTF-8");
	}

	/** The message texts in a dump or archive file, in order. */
	static List<String> bodies(File f) throws Exception {
		List<String> texts = new ArrayList<String>();
		String[] parts = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).split("<MessageData>\n\t");
		for (int i = 1; i < parts.length; i++)
			texts.add(parts[i].substring(0, parts[i].indexOf("\n</MessageData>")));
		return texts;
	}

	// ---- the queue manager, as the connector puts to it

	QueueConnection connect() throws Exception {
		MQQueueConnectionFactory factory = new MQQueueConnectionFactory();
		factory.setQueueManager(QM);
		factory.setHostName("localhost");
		factory.setTransportType(1);
		factory.setPort(port);
		QueueConnection c = factory.createQueueConnection();
		c.start();
		return c;
	}

	List<String> put(String queue, String... texts) throws Exception {
		return send(queue, null, texts);
	}

	void putOn(String queue, String putDate, String text) throws Exception {
		send(queue, putDate, text);
	}

	List<String> send(String queue, String putDate, String... texts) throws Exception {
		List<String> ids = new ArrayList<String>();
		QueueConnection c = connect();
		try {
			QueueSession s = c.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
			QueueSender sender = s.createSender(s.createQueue(queue));
			for (String text : texts) {
				TextMessage m = s.createTextMessage(text);
				m.setJMSCorrelationID("cid-" + text);
				if (putDate != null)
					m.setStringProperty("JMS_IBM_PutDate", putDate);
				sender.send(m);
				ids.add(m.getJMSMessageID());
			}
		} finally {
			c.close();
		}
		return ids;
	}

	List<String> browse(String queue) throws Exception {
		List<String> texts = new ArrayList<String>();
		QueueConnection c = connect();
		try {
			QueueSession s = c.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
			Queue q = s.createQueue(queue);
			for (Enumeration<?> e = s.createBrowser(q).getEnumeration(); e.hasMoreElements();)
				texts.add(((TextMessage) e.nextElement()).getText());
		} finally {
			c.close();
		}
		return texts;
	}
}
