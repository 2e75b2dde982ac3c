package adapter.tests;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.jar.Manifest;

/**
 * Starts the headless host built in runtime/target/eclipse the way README does
 * (java -jar headless-launcher.jar -configuration … -data … -application …), each run with its
 * own configuration area, and returns its exit code and console output. Like README's tries, the
 * runs begin behind the licence check: the activators still ask for a licence and are refused
 * (logged), and osgi.compatibility.errorOnFailedStart=false lets the classes behind the refused
 * start load.
 */
public final class Host {

	public static final File DIR = new File(System.getProperty("host.dir", "../runtime/target/eclipse"));

	private static final File WORK = new File(System.getProperty("work.dir", "target/host-runs"));

	private static int runs;

	/** Exit code, console output (stdout and stderr) and workspace of one run. */
	public static final class Run {
		public final int exitCode;
		public final String output;
		public final File workspace;

		Run(int exitCode, String output, File workspace) {
			this.exitCode = exitCode;
			this.output = output;
			this.workspace = workspace;
		}

		public String toString() {
			return "exit " + exitCode + "\n" + output;
		}
	}

	private Host() {
	}

	/** A new, empty folder under target/host-runs. */
	public static synchronized File newFolder(String name) {
		File dir = new File(WORK, name + "-" + (++runs) + "-" + System.nanoTime());
		dir.mkdirs();
		return dir;
	}

	/** Runs an Ant build file through org.eclipse.ant.core.antRunner on the given workspace. */
	public static Run ant(File workspace, File buildFile, String... antArgs) throws IOException, InterruptedException {
		List<String> args = new ArrayList<String>(Arrays.asList("-application", "org.eclipse.ant.core.antRunner",
				"-buildfile", buildFile.getAbsolutePath()));
		args.addAll(Arrays.asList(antArgs));
		return start(workspace, false, args.toArray(new String[0]));
	}

	/**
	 * Runs JUnit classes of this module's test bundle inside the host (the harness bundle
	 * adapter.tests and the test bundle join the host).
	 */
	public static Run inHost(File workspace, String testClasses) throws IOException, InterruptedException {
		Manifest manifest = new Manifest(new FileInputStream("target/test-classes/META-INF/MANIFEST.MF"));
		String bundle = manifest.getMainAttributes().getValue("Bundle-SymbolicName").split(";")[0].trim();
		return start(workspace, true, "-application", "adapter.tests.junit", "-bundle", bundle, "-test", testClasses);
	}

	private static String reference(String property) {
		return "reference:file:" + new File(System.getProperty(property)).getAbsolutePath().replace("\\", "/");
	}

	/** Starts the host with the given -application and arguments, behind the licence check. */
	public static Run start(File workspace, boolean withTestBundle, String... args) throws IOException, InterruptedException {
		return start(workspace, withTestBundle, true, args);
	}

	/**
	 * Starts the host; behindLicence=false starts it exactly as shipped, where a refused licence
	 * leaves the refused plug-ins' classes unloadable.
	 */
	public static Run start(File workspace, boolean withTestBundle, boolean behindLicence, String... args)
			throws IOException, InterruptedException {
		File configuration = newFolder("configuration");
		String ini = new String(Files.readAllBytes(new File(DIR, "configuration/config.ini").toPath()), StandardCharsets.ISO_8859_1);
		if (withTestBundle)
			ini = ini.replaceFirst("(?m)^osgi\\.bundles=", "osgi.bundles=" + reference("harness.bundle") + ", "
					+ reference("test.bundle") + ", ");
		Files.write(new File(configuration, "config.ini").toPath(), ini.getBytes(StandardCharsets.ISO_8859_1));
		List<String> command = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Dosgi.compatibility.errorOnFailedStart=" + !behindLicence, "-jar",
				new File(DIR, "headless-launcher.jar").getAbsolutePath(),
				"-configuration", configuration.getAbsolutePath(), "-data", workspace.getAbsolutePath(), "-consoleLog"));
		command.addAll(Arrays.asList(args));
		Process process = new ProcessBuilder(command).directory(workspace.getParentFile()).redirectErrorStream(true).start();
		process.getOutputStream().close();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = process.getInputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		if (!process.waitFor(10, TimeUnit.MINUTES))
			process.destroyForcibly();
		String output = new String(out.toByteArray(), StandardCharsets.UTF_8);
		System.out.println(output);
		return new Run(process.exitValue(), output, workspace);
	}
}
