package adapter.tests.j2ccommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

import adapter.tests.Host;

/**
 * The J2C command plug-in's Ant tasks run by AntRunner and its batch-import application, started
 * like README does, each in a folder of its own (the build file's basedir) with a new workspace
 * beside it.
 */
public class J2CCommandsIT {

	/**
	 * Relative to the module folder, where the build runs the tests.
	 */
	private static final File RESOURCES = new File("target/test-classes/j2ccommands");

	/** The sample container, platform and driver files the plug-in ships, with their copybook. */
	private static final File SAMPLE = new File("../../plugins/com.ibm.adapter.j2c.command/src/main/resources/sample/batch_import/customer");

	/** A new folder holding copies of the named test files. */
	private static File folder(String name, String... files) throws Exception {
		File dir = Host.newFolder(name);
		for (String file : files)
			Files.copy(new File(RESOURCES, file).toPath(), new File(dir, file).toPath());
		return dir;
	}

	private static Host.Run ant(File dir, String buildFile, String... args) throws Exception {
		// Each folder gets its own workspace, ws, beside the build file.
		return Host.ant(new File(dir, "ws"), new File(dir, buildFile), args);
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * A resource adapter archive of EIS type CICS: its ra.xml, the stand-in adapter classes
	 * (com.ibm.connector2.cics) and the connector API its project builds against.
	 */
	static void eciAdapter(File rar) throws Exception {
		eciAdapter(rar, true);
	}

	/** The archive, with or without the connector API (a real one leaves it to the server runtime). */
	static void eciAdapter(File rar, boolean connectorApi) throws Exception {
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(rar));
		out.putNextEntry(new ZipEntry("META-INF/ra.xml"));
		out.write(Files.readAllBytes(new File(RESOURCES, "eci-ra/META-INF/ra.xml").toPath()));
		ByteArrayOutputStream jar = new ByteArrayOutputStream();
		ZipOutputStream jarOut = new ZipOutputStream(jar);
		// Every compiled type of the package goes into the jar under its package path.
		for (File type : new File("target/test-classes/com/ibm/connector2/cics").listFiles()) {
			jarOut.putNextEntry(new ZipEntry("com/ibm/connector2/cics/" + type.getName()));
			jarOut.write(Files.readAllBytes(type.toPath()));
		}
		jarOut.close();
		// The jar's entry name is what importResourceAdapterMakesAConnectorProjectFromARar looks
		// for in the project.
		out.putNextEntry(new ZipEntry("cics-eci.jar"));
		out.write(jar.toByteArray());
		if (connectorApi) {
			// The connector API is taken from the first plug-in whose name starts with the prefix;
			// at least one must be installed.
			File[] api = new File(Host.DIR, "plugins").listFiles(new FilenameFilter() {
				public boolean accept(File dir, String name) {
					return name.startsWith("org.apache.geronimo.specs.geronimo-j2ee-connector");
				}
			});
			out.putNextEntry(new ZipEntry("connector.jar"));
			out.write(Files.readAllBytes(api[0].toPath()));
		}
		out.close();
	}

	@Test
	public void scriptMigrationRewritesAnOlderScriptAndKeepsTheOriginal() throws Exception {
		File dir = folder("migrate", "migrate.xml", "old.xml");
		// Read before the run, to compare with the .bak the migration leaves.
		String original = read(new File(dir, "old.xml"));
		Host.Run run = ant(dir, "migrate.xml");
		assertEquals(run.output, 0, run.exitCode);
		assertTrue(run.output, run.output.contains("BUILD SUCCESSFUL"));
		assertEquals(original, read(new File(dir, "old.xml.bak")));
		String migrated = read(new File(dir, "old.xml"));
		assertTrue(migrated, migrated.contains("xmlns:adapter=\"urn:com.ibm.adapter.command\""));
		assertTrue(migrated, migrated.contains("xmlns:j2c=\"urn:com.ibm.adapter.j2c.command\""));
		// Whitespace is collapsed so the nesting matches across line breaks.
		assertTrue(migrated, migrated.replaceAll("\\s+", " ").contains(
				"<adapter:discover> <adapter:performImport agent=\"com/ibm/adapter:CobolDiscoveryAgent\">"));
		assertTrue(migrated, migrated.contains("<adapter:writeToWorkspace writer=\"com/ibm/adapter/cobol/writer:JAVA_WRITER\">"));
		assertTrue(migrated, migrated.contains("<adapter:queryResult>"));
		assertTrue(migrated, migrated.replaceAll("\\s+", " ").contains(
				"<j2c:generateService> <j2c:buildService class=\"CustomerService\" package=\"sample.customer\">"));
		assertTrue(migrated, migrated.contains("<j2c:methodName value=\"inquire\"/>"));
		assertTrue(migrated, migrated.contains("<j2c:interactionSpec class="));
		assertTrue(migrated, migrated.contains("<j2c:managedConnectionFactory class="));
		assertTrue(migrated, migrated.contains("<j2c:batchImport container=\"container.xml\"/>"));
		// No commandID attribute may survive anywhere in the script.
		assertFalse(migrated, migrated.contains("commandID"));
	}

	@Test
	public void scriptMigrationRewritesAScriptThatBeginsWithAComment() throws Exception {
		File dir = folder("migrate-comment", "migrate.xml");
		// The comment goes before the root element of the usual old script.
		Files.write(new File(dir, "old.xml").toPath(),
				("<!-- an older script -->\n" + read(new File(RESOURCES, "old.xml"))).getBytes(StandardCharsets.UTF_8));
		Host.Run run = ant(dir, "migrate.xml");
		assertEquals(run.output, 0, run.exitCode);
		assertTrue(run.output, run.output.contains("BUILD SUCCESSFUL"));
		String migrated = read(new File(dir, "old.xml"));
		assertTrue(migrated, migrated.contains("<!-- an older script -->"));
		assertTrue(migrated, migrated.contains("<adapter:writeToWorkspace writer=\"com/ibm/adapter/cobol/writer:JAVA_WRITER\">"));
	}

	@Test
	public void importResourceAdapterMakesAConnectorProjectFromARar() throws Exception {
		File dir = folder("adapter", "adapter.xml");
		eciAdapter(new File(dir, "eci.rar"));
		// The relative rar path resolves against the build file's folder.
		Host.Run run = ant(dir, "adapter.xml", "-Drar=eci.rar");
		assertEquals(run.output, 0, run.exitCode);
		assertTrue(run.output, run.output.contains("BUILD SUCCESSFUL"));
		File project = new File(dir, "ws/ECIAdapter");
		assertTrue(read(new File(project, "connectorModule/META-INF/ra.xml")).contains("<eis-type>CICS</eis-type>"));
		assertTrue(new File(project, "connectorModule/cics-eci.jar").isFile());
		assertTrue(read(new File(project, ".settings/org.eclipse.wst.common.project.facet.core.xml")).contains("<installed facet=\"jst.connector\""));
	}

	@Test
	public void aRarThatDoesNotExistFailsTheBuild() throws Exception {
		File dir = folder("adapter-missing", "adapter.xml");
		Host.Run run = ant(dir, "adapter.xml", "-Drar=missing.rar");
		assertTrue(run.output, run.output.contains("BUILD FAILED"));
		// The absolute path is reported, and no project is created.
		assertTrue(run.output, run.output.contains("File not found: " + new File(dir, "missing.rar").getAbsolutePath()));
		assertFalse(new File(dir, "ws/ECIAdapter").exists());
	}

	@Test
	public void generateServiceWritesTheJ2CInterfaceAndItsImplementation() throws Exception {
		File dir = Host.newFolder("generate");
		// generate.xml sits two folders above the sample files.
		Files.copy(new File(SAMPLE, "../../generate.xml").toPath(), new File(dir, "generate.xml").toPath());
		eciAdapter(new File(dir, "eci.rar"));
		// Absolute paths, since the build runs in dir and not beside the sample.
		Host.Run run = ant(dir, "generate.xml", "-Drar=" + new File(dir, "eci.rar").getAbsolutePath(),
				"-Dcopybook=" + new File(SAMPLE, "customer.cpy").getAbsolutePath());
		assertEquals(run.output, 0, run.exitCode);
		assertTrue(run.output, run.output.contains("BUILD SUCCESSFUL"));
		File classes = new File(dir, "ws/Customer/src/sample/customer");
		String service = read(new File(classes, "CustomerService.java"));
		assertTrue(service, service.contains("public interface CustomerService"));
		assertTrue(service, service.replaceAll("\\s+", " ").contains("public sample.customer.CustomerRecord inquire( sample.customer.CustomerRecord arg)"));
		String binding = read(new File(classes, "CustomerServiceImpl.java"));
		assertTrue(binding, binding.contains("public class CustomerServiceImpl implements sample.customer.CustomerService"));
		assertTrue(binding, binding.contains("@j2c.connectionFactory jndi-name=\"eis/ECIAdapter\""));
		assertTrue(binding, binding.contains("@j2c.interactionSpec-property name=\"functionName\" value=\"CUSTINQ\""));
	}

	@Test
	public void batchImportRecreatesTempRunsTheAntFileAndGeneratesTheDriversProject() throws Exception {
		File dir = folder("batch", "batch-setup.xml");
		eciAdapter(new File(dir, "eci.rar"));
		Host.Run setup = ant(dir, "batch-setup.xml");
		assertEquals(setup.output, 0, setup.exitCode);
		File ws = new File(dir, "ws");
		File stale = new File(ws, "Temp/stale.txt");
		// Planted after setup: the batch import must recreate Temp, so this file is gone
		// afterwards.
		Files.write(stale.toPath(), "left by an earlier run".getBytes(StandardCharsets.UTF_8));
		File input = new File(dir, "input");
		input.mkdirs();
		for (File file : SAMPLE.listFiles())
			Files.copy(file.toPath(), new File(input, file.getName()).toPath());

		Host.Run run = Host.start(ws, false, "-application", "com.ibm.adapter.j2c.command.batchImport",
				"-file=" + new File(input, "container.xml").getAbsolutePath(), "-style=2");
		assertEquals(run.output, 0, run.exitCode);
		assertTrue(run.output, run.output.contains("Processing customer-driver.xml (1 of 1)"));
		assertTrue(run.output, run.output.contains("Done processing customer-driver.xml"));
		assertTrue(run.output, run.output.contains("BUILD SUCCESSFUL"));

		// Temp holds a fresh copy of the inputs and the edited Ant file
		assertFalse(stale.exists());
		// Temp holds an exact copy of the driver.
		assertEquals(read(new File(input, "customer-driver.xml")), read(new File(ws, "Temp/customer-driver.xml")));
		String antFile = read(new File(ws, "Temp/batchImport.xml"));
		assertTrue(antFile, antFile.contains("<j2c:batchImport container=\"container.xml\"/>"));
		assertTrue(antFile, antFile.contains("<property name=\"style\" value=\"2\"/>"));

		// the data binding, imported for the container's platform with the driver's code page
		String binding = read(new File(ws, "CustomerJ2C/sample/customer/CustomerRecord.java"));
		// The driver's code page and the big-endian setting of the container's platform.
		assertTrue(binding, binding.contains("defaultBigEndian=\"true\" defaultCodepage=\"IBM-1140\""));
		assertTrue(binding, binding.contains("public class CustomerRecord implements javax.resource.cci.Record"));
		// the J2C beans of the service
		String service = read(new File(ws, "CustomerJ2C/sample/customer/CustomerInterface.java"));
		assertTrue(service, service.replaceAll("\\s+", " ").contains("public sample.customer.CustomerRecord inquire( sample.customer.CustomerRecord arg)"));
		String bean = read(new File(ws, "CustomerJ2C/sample/customer/CustomerBinding.java"));
		assertTrue(bean, bean.contains("public class CustomerBinding implements sample.customer.CustomerInterface"));
		assertTrue(bean, bean.contains("@j2c.interactionSpec-property name=\"functionName\" value=\"CUSTINQ\""));
	}

	@Test
	public void batchImportTakesAContainerNamedWithoutItsFolder() throws Exception {
		File dir = Host.newFolder("batch-bare-name");
		Files.copy(new File(SAMPLE, "platform.xml").toPath(), new File(dir, "platform.xml").toPath());
		// A container with no drivers, named below without its folder.
		Files.write(new File(dir, "container.xml").toPath(),
				"<BatchImport platform=\"MVS\" platformProperties=\"platform.xml\"/>".getBytes(StandardCharsets.UTF_8));
		// the host runs in dir, the folder of the container
		Host.Run run = Host.start(new File(dir, "ws"), false, "-application", "com.ibm.adapter.j2c.command.batchImport",
				"-file=container.xml");
		assertEquals(run.output, 0, run.exitCode);
		assertTrue(run.output, run.output.contains("BUILD SUCCESSFUL"));
		// The platform file the container names is copied into Temp too.
		assertTrue(new File(dir, "ws/Temp/platform.xml").isFile());
	}

	@Test
	public void batchImportReadsAContainerThatBeginsWithAComment() throws Exception {
		File dir = Host.newFolder("batch-comment");
		File input = new File(dir, "input");
		input.mkdirs();
		Files.copy(new File(SAMPLE, "platform.xml").toPath(), new File(input, "platform.xml").toPath());
		// The comment comes before the root element.
		Files.write(new File(input, "container.xml").toPath(),
				"<!-- no drivers -->\n<BatchImport platform=\"MVS\" platformProperties=\"platform.xml\"/>".getBytes(StandardCharsets.UTF_8));
		Host.Run run = Host.start(new File(dir, "ws"), false, "-application", "com.ibm.adapter.j2c.command.batchImport",
				"-file=" + new File(input, "container.xml").getAbsolutePath());
		assertEquals(run.output, 0, run.exitCode);
		assertTrue(run.output, run.output.contains("BUILD SUCCESSFUL"));
		assertFalse(run.output, run.output.contains("File not found"));
	}

	@Test
	public void aContainerThatDoesNotExistStopsTheBatchImport() throws Exception {
		File dir = Host.newFolder("batch-missing");
		// The folder is missing as well as the file.
		File container = new File(dir, "missing/container.xml");
		Host.Run run = Host.start(new File(dir, "ws"), false, "-application", "com.ibm.adapter.j2c.command.batchImport",
				"-file=" + container.getAbsolutePath());
		assertTrue(run.output, run.output.contains("File not found: " + container.getAbsolutePath()));
		// Nothing is set up in the workspace when the container is missing.
		assertFalse(new File(dir, "ws/Temp").exists());
	}

	@Test
	public void asShippedTheRefusedLicenceStopsTheBatchImport() throws Exception {
		File dir = Host.newFolder("batch-licence");
		File input = new File(dir, "input");
		input.mkdirs();
		for (File file : SAMPLE.listFiles())
			Files.copy(file.toPath(), new File(input, file.getName()).toPath());
		Host.Run run = Host.start(new File(dir, "ws"), false, false, "-application", "com.ibm.adapter.j2c.command.batchImport",
				"-file=" + new File(input, "container.xml").getAbsolutePath());
		// The application class fails to load, and the run ends with exit code 13.
		assertEquals(run.output, 13, run.exitCode);
		assertTrue(run.output, run.output.contains("unable to load class com.ibm.adapter.j2c.command.internal.batchimport.BatchImportApplication"));
		assertTrue(run.output, run.output.contains("No licence is available for feature"));
		// The workspace is left without Temp.
		assertFalse(new File(dir, "ws/Temp").exists());
	}
}
