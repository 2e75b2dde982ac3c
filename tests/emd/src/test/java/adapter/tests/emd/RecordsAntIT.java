package adapter.tests.emd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

import adapter.tests.Host;

/**
 * The sample build file of the sample resource adapter (stubs/sample-adapter/src/main/sample) run
 * by AntRunner as README does: the adapter imported as the connector project ShopRA, its EMD agent
 * importing a record of the sample catalog and the EIS import/export writer writing the import,
 * its WSDL and the record's schema into the module ShopModule.
 */
public class RecordsAntIT {

	/**
	 * This path is relative to the test module's working directory.
	 */
	private static final File SAMPLE = new File("../../stubs/sample-adapter/src/main/sample");

	/** A folder holding the sample build file, its catalog and a .rar of the sample adapter. */
	private static File folder(String name) throws Exception {
		File dir = Host.newFolder(name);
		// Unlike the inbound tests, the catalog here is the sample's own.
		for (String file : new String[] { "records.xml", "catalog.xml" })
			Files.copy(new File(SAMPLE, file).toPath(), new File(dir, file).toPath());
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(dir, "records.rar")));
		for (String entry : new String[] { "META-INF/ra.xml", "META-INF/discovery-service.xml", "records.jar" }) {
			out.putNextEntry(new ZipEntry(entry));
			// The entries are copied byte for byte from the built record-ra resources.
			out.write(Files.readAllBytes(new File("target/test-classes/emd/record-ra", entry).toPath()));
		}
		out.close();
		return dir;
	}

	private static Host.Run ant(File dir, String... args) throws Exception {
		String[] all = new String[args.length + 1];
		all[0] = "-Drar=" + new File(dir, "records.rar").getAbsolutePath();
		System.arraycopy(args, 0, all, 1, args.length);
		Host.Run run = Host.ant(new File(dir, "ws"), new File(dir, "records.xml"), all);
		assertEquals(run.output, 0, run.exitCode);
		assertTrue(run.output, run.output.contains("BUILD SUCCESSFUL"));
		return run;
	}

	private static String read(File dir, String file) throws Exception {
		return new String(Files.readAllBytes(new File(dir, "ws/ShopModule/" + file).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void theAgentOfTheAdapterImportedInTheRunImportsARecordThatTheWriterWrites() throws Exception {
		File dir = folder("records");
		// With no targets, the build file's default target runs: it imports the adapter, creates
		// the module and discovers Product.
		ant(dir);
		String anImport = read(dir, "ProductService.import");
		assertTrue(anImport, anImport.contains("portType=\"ProductService\""));
		assertTrue(anImport, anImport.contains("<connection type=\"adapter.sample.records.RecordFileManagedConnectionFactory\">"));
		assertTrue(anImport, anImport.contains("<property name=\"catalogFile\" value=\"" + new File(dir, "catalog.xml").getAbsolutePath() + "\"/>"));
		assertTrue(anImport, anImport.contains("method=\"retrieveProduct\""));
		String wsdl = read(dir, "ProductService.wsdl");
		assertTrue(wsdl, wsdl.contains("<wsdl:operation name=\"retrieveProduct\">"));
		assertTrue(wsdl, wsdl.contains("schemaLocation=\"Product.xsd\""));
		String schema = read(dir, "Product.xsd");
		assertTrue(schema, schema.contains("<xsd:element name=\"price\" type=\"xsd:decimal\"/>"));
	}

	@Test
	public void aLaterRunOnTheWorkspaceFindsTheAgent() throws Exception {
		File dir = folder("records-later");
		// The first run only imports the adapter and creates the module. The second run must find
		// the agent registered from the workspace the first run left.
		ant(dir, "adapter", "module");
		ant(dir, "discover", "-Drecord=Shipment", "-Doperation=create");
		String anImport = read(dir, "ShipmentService.import");
		assertTrue(anImport, anImport.contains("method=\"createShipment\""));
		// The chosen operation is also kept as a property of the import.
		assertTrue(anImport, anImport.contains("<property name=\"operation\" value=\"create\"/>"));
		assertTrue(read(dir, "Shipment.xsd").contains("<xsd:element name=\"shipped\" type=\"xsd:date\"/>"));
	}
}
