package adapter.tests.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import adapter.tests.Host;

/**
 * The command plug-in's Ant tasks run by AntRunner in the host, from build files like README's,
 * each in a folder of its own (the build file's basedir) with a new workspace beside it.
 */
public class CommandsIT {

	/** A new folder holding copies of the named test files (src/test/resources/commands). */
	private static File folder(String name, String... files) throws Exception {
		File dir = Host.newFolder(name);
		for (String file : files)
			Files.copy(new File("target/test-classes/commands", file).toPath(), new File(dir, file).toPath());
		return dir;
	}

	private static Host.Run ant(File dir, String buildFile, String... args) throws Exception {
		return Host.ant(new File(dir, "ws"), new File(dir, buildFile), args);
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void displayPropertiesListsTheRegisteredAgentsWritersAndConfigurations() throws Exception {
		Host.Run run = ant(folder("display", "display.xml"), "display.xml");
		assertEquals(run.output, 0, run.exitCode);
		assertTrue(run.output, run.output.contains("Discovery Agent:"));
		assertTrue(run.output, run.output.contains("name         : {com/ibm/adapter}CobolDiscoveryAgent"));
		assertTrue(run.output, run.output.contains("display name : COBOL importer"));
		assertTrue(run.output, run.output.contains("Resource Writer:"));
		assertTrue(run.output, run.output.contains("name         : {com/ibm/adapter/cobol/writer}XMI_WRITER"));
		assertTrue(run.output, run.output.contains("Import Configuration:"));
		assertTrue(run.output, run.output.contains("discovery agent : {com/ibm/adapter/wbiadapter}WBIAdapterArtifactImporter"));
		assertTrue(run.output, run.output.contains("BUILD SUCCESSFUL"));
	}

	@Test
	public void createProjectMakesJavaEjbAndWebProjects() throws Exception {
		File dir = folder("project", "project.xml");
		Host.Run run = ant(dir, "project.xml");
		assertEquals(run.output, 0, run.exitCode);
		assertTrue(run.output, run.output.contains("BUILD SUCCESSFUL"));
		File ws = new File(dir, "ws");
		assertTrue(read(new File(ws, "Plain/.project")).contains("<nature>org.eclipse.jdt.core.javanature</nature>"));
		assertTrue(read(new File(ws, "Plain/.classpath")).contains("<classpathentry kind=\"src\" path=\"src\"/>"));
		assertTrue(read(new File(ws, "Beans/.settings/org.eclipse.wst.common.project.facet.core.xml")).contains("<installed facet=\"jst.ejb\""));
		assertTrue(read(new File(ws, "Beans/ejbModule/META-INF/ejb-jar.xml")).contains("<display-name>Beans</display-name>"));
		assertTrue(read(new File(ws, "Site/.settings/org.eclipse.wst.common.project.facet.core.xml")).contains("<installed facet=\"jst.web\""));
		assertTrue(read(new File(ws, "Site/WebContent/WEB-INF/web.xml")).contains("<display-name>Site</display-name>"));
	}

	@Test
	public void theOlderCreateJavaProjectPutsTheMarshallingRuntimeOnTheClasspath() throws Exception {
		File dir = folder("old", "old.xml");
		Host.Run run = ant(dir, "old.xml");
		assertEquals(run.output, 0, run.exitCode);
		String classpath = read(new File(dir, "ws/Old/.classpath"));
		assertTrue(classpath, classpath.contains("<classpathentry kind=\"src\" path=\"\"/>"));
		assertTrue(classpath, classpath.contains("runtime/marshall.jar\"/>"));
	}

	@Test
	public void discoverImportsACopybookAndWritesItsDataBinding() throws Exception {
		File dir = folder("discover", "discover.xml", "customer.cpy");
		Host.Run run = ant(dir, "discover.xml", "-Dcopybook=customer.cpy");
		assertEquals(run.output, 0, run.exitCode);
		assertTrue(run.output, run.output.contains("BUILD SUCCESSFUL"));
		String binding = read(new File(dir, "ws/Customer/src/sample/customer/CustomerRecord.java"));
		assertTrue(binding, binding.contains("package sample.customer;"));
		assertTrue(binding, binding.contains("public class CustomerRecord implements javax.resource.cci.Record"));
		assertTrue(binding, binding.contains("public String getCUSTNAME()"));
		assertFalse(new File(dir, "error.txt").exists());
	}

	@Test
	public void discoverTakesTheCopybookFromAnInitializePropertyGroup() throws Exception {
		File dir = folder("discover-group", "discover.xml", "customer.cpy");
		Host.Run run = ant(dir, "discover.xml", "group", "-Dcopybook=customer.cpy");
		assertEquals(run.output, 0, run.exitCode);
		assertTrue(run.output, run.output.contains("BUILD SUCCESSFUL"));
		String binding = read(new File(dir, "ws/Customer/src/sample/customer/CustomerRecord.java"));
		assertTrue(binding, binding.contains("public String getCUSTNAME()"));
		assertFalse(new File(dir, "error.txt").exists());
	}

	@Test
	public void aFailedDiscoverGoesToTheErrorFileAndTheBuildGoesOn() throws Exception {
		File dir = folder("discover-missing", "discover.xml");
		Host.Run run = ant(dir, "discover.xml", "-Dcopybook=missing.cpy");
		assertEquals(run.output, 0, run.exitCode);
		assertTrue(run.output, run.output.contains("[echo] after discover"));
		assertTrue(run.output, run.output.contains("BUILD SUCCESSFUL"));
		String errors = read(new File(dir, "error.txt"));
		assertTrue(errors, errors.startsWith("discover\nData type generation failed\n"));
		assertTrue(errors, errors.contains("missing.cpy"));
		assertFalse(new File(dir, "ws/Customer/src/sample").exists());
	}

	@Test
	public void asShippedTheRefusedLicenceStopsTheDiscoverTask() throws Exception {
		File dir = folder("licence", "discover.xml", "customer.cpy");
		Host.Run run = Host.start(new File(dir, "ws"), false, false, "-application", "org.eclipse.ant.core.antRunner",
				"-buildfile", new File(dir, "discover.xml").getAbsolutePath(), "-Dcopybook=customer.cpy");
		assertEquals(run.output, 13, run.exitCode);
		assertTrue(run.output, run.output.contains("Exception in com.ibm.adapter.command.internal.plugin.CommandPlugin.start()"));
		assertTrue(run.output, run.output.contains("No licence is available for feature com.ibm.adapter.core 1.0.0"));
		assertTrue(run.output, run.output.contains("BUILD FAILED"));
		assertFalse(new File(dir, "ws/Customer/src/sample").exists());
	}
}
