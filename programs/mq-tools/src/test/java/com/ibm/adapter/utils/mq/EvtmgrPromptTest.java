package com.ibm.adapter.utils.mq;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Several evtmgr commands typed at one JC> prompt: each runs with its own options, not with the
 * filter of a command before it.
 */
public class EvtmgrPromptTest {

	/** The queue manager and its helpers of MQToolsTest. */
	final MQToolsTest mq = new MQToolsTest();

	/**
	 * The queue manager is started once for the class through MQToolsTest's static methods, on the
	 * port it picks.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void startQueueManager() throws Exception {
		MQToolsTest.startQueueManager();
	}

	@AfterClass
	public static void stopQueueManager() throws Exception {
		MQToolsTest.stopQueueManager();
	}

	@Test
	public void eachCommandAtThePromptRunsWithItsOwnOptions() throws Exception {
		// ids.get(0) is the id of "one", so the first command moves only that message and leaves
		// "two".
		List<String> ids = mq.put("P.Q1", "one", "two");
		mq.put("P.Q3", "three", "four");
		mq.putOn("P.ARCH", "20200101", "old");
		mq.put("P.ARCH", "today");
		File arch = new File(tmp.getRoot(), "arch.txt");
		String target = " " + MQToolsTest.QM + " SYSTEM.DEF.SVRCONN " + MQToolsTest.port + " localhost\n";
		// The second command has no /f. If the first command's id filter carried over, nothing
		// would move from P.Q3. The third command's date filter takes only "old".
		prompt("evtmgr /m P.Q1 P.Q2 /f FMsgHexID:" + ids.get(0) + target
				+ "evtmgr /m P.Q3 P.Q4" + target
				+ "evtmgr /a P.ARCH " + arch + " /f FDate:20200101" + target
				+ "exit\n");
		assertEquals(Arrays.asList("two"), mq.browse("P.Q1"));
		assertEquals(Arrays.asList("one"), mq.browse("P.Q2"));
		assertEquals(Arrays.asList(), mq.browse("P.Q3"));
		assertEquals(Arrays.asList("three", "four"), mq.browse("P.Q4"));
		assertEquals(Arrays.asList("old"), MQToolsTest.bodies(arch));
		assertEquals(Arrays.asList("today"), mq.browse("P.ARCH"));
	}

	/** Starts the console with its prompt and types the given lines. */
	String prompt(String lines) throws Exception {
		Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-Dhome.package=com.ibm.adapter.utils.mq", "-cp", System.getProperty("java.class.path"),
				"com.ibm.adapter.utils.jconsole.Processor", "evtmgr").redirectErrorStream(true).start();
		OutputStream in = p.getOutputStream();
		in.write(lines.getBytes(StandardCharsets.UTF_8));
		// Closing the console's input gives it end of input after "exit".
		in.close();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream from = p.getInputStream();
		byte[] b = new byte[8192];
		// All output is read before waitFor, so the child cannot block on a full pipe.
		for (int n; (n = from.read(b)) > 0;)
			out.write(b, 0, n);
		assertEquals(0, p.waitFor());
		return out.toString("UTF-8");
	}
}
