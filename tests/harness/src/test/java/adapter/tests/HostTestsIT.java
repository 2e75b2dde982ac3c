package adapter.tests;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/** Runs each *HostTest class inside its own start of the host, on a new workspace. */
@RunWith(Parameterized.class)
public class HostTestsIT {

	@Parameters(name = "{0}")
	public static Collection<Object[]> classes() {
		List<Object[]> classes = new ArrayList<Object[]>();
		collect(new File("target/test-classes"), "", classes);
		return classes;
	}

	private static void collect(File dir, String pkg, List<Object[]> classes) {
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (File f : files)
			if (f.isDirectory())
				collect(f, pkg + f.getName() + ".", classes);
			else if (f.getName().endsWith("HostTest.class"))
				classes.add(new Object[] { pkg + f.getName().substring(0, f.getName().length() - 6) });
	}

	private final String testClass;

	public HostTestsIT(String testClass) {
		this.testClass = testClass;
	}

	@Test
	public void passesInTheHost() throws Exception {
		Host.Run run = Host.inHost(Host.newFolder(testClass.substring(testClass.lastIndexOf('.') + 1)), testClass);
		assertEquals(run.output, 0, run.exitCode);
	}
}
