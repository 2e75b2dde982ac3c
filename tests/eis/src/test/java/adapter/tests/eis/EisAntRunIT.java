package adapter.tests.eis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
 * The EIS WSIF agent of a connector project that j2c:importResourceAdapter makes from the archive
 * of the sample adapter with an import service (stubs/eis-adapter), run by AntRunner like README
 * does (eis-ant/eis.xml): the agent imports the order port type of an own catalog with its two
 * operations, the EIS WSIF writer writes it as WSDL and, in a later run on the same workspace, the
 * import service writer as J2C Java.
 */
public class EisAntRunIT {

	private static final File RESOURCES = new File("target/test-classes/eis-ant");

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/** The adapter's archive: its descriptors, import service and classes, and the connector API. */
	private static void adapterArchive(File rar) throws Exception {
		// The entries are copied from the rar folder of the test resources under the same names.
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(rar));
		for (String entry : new String[] { "META-INF/ra.xml", "META-INF/j2c_plugin.xml", "import.wsdl", "catalog-eis.jar" }) {
			out.putNextEntry(new ZipEntry(entry));
			out.write(Files.readAllBytes(new File(RESOURCES, "rar/" + entry).toPath()));
		}
		// The connector API jar is found by name prefix and the first match is taken. If none
		// matches, api[0] throws.
		File[] api = new File(Host.DIR, "plugins").listFiles(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.startsWith("org.apache.geronimo.specs.geronimo-j2ee-connector");
			}
		});
		out.putNextEntry(new ZipEntry("connector.jar"));
		out.write(Files.readAllBytes(api[0].toPath()));
		// Closing writes the zip's central directory, without which the archive could not be read.
		out.close();
	}

	@Test
	public void theAgentOfAnImportedAdapterImportsTheOperationsAndBothWritersWrite() throws Exception {
		File dir = Host.newFolder("eis-ant");
		for (String file : new String[] { "eis.xml", "orders.wsdl" })
			Files.copy(new File(RESOURCES, file).toPath(), new File(dir, file).toPath());
		adapterArchive(new File(dir, "catalog.rar"));
		File ws = new File(dir, "ws");
		// The generated WSDL and Java must both carry the catalog's absolute path.
		String catalog = new File(dir, "orders.wsdl").getAbsolutePath();

		// One run imports the adapter archive given by rar and then writes the WSDL.
		Host.Run run = Host.ant(ws, new File(dir, "eis.xml"), "-Drar=" + new File(dir, "catalog.rar").getAbsolutePath(),
				"adapter", "wsdl");
		assertEquals(run.output, 0, run.exitCode);
		assertFalse(run.output, new File(dir, "error.txt").exists());
		String wsdl = read(new File(ws, "OrderService/wsdl/Orders.wsdl"));
		assertTrue(wsdl, wsdl.contains("<operation name=\"findOrder\">"));
		assertTrue(wsdl, wsdl.contains("<operation name=\"cancelOrder\">"));
		assertTrue(wsdl, wsdl.contains("<ceis:operation functionName=\"ORDCANC\"/>"));
		assertTrue(wsdl, wsdl.contains("<ceis:address catalogFile=\"" + catalog + "\"/>"));

		// The java target runs in a second run on the workspace that the first run left.
		Host.Run later = Host.ant(ws, new File(dir, "eis.xml"), "java");
		assertEquals(later.output, 0, later.exitCode);
		assertFalse(later.output, new File(dir, "error.txt").exists());
		File classes = new File(ws, "OrderJ2C/src");
		String api = read(new File(classes, "sample/orders/Orders.java"));
		// Whitespace is collapsed, so the signature matches however the generator wraps it.
		assertTrue(api, api.replaceAll("\\s+", " ").contains("public com.example.orders.Order findOrder(String number)"));
		assertTrue(api, api.replaceAll("\\s+", " ").contains("public String cancelOrder(String number)"));
		String impl = read(new File(classes, "sample/orders/OrdersImpl.java"));
		assertTrue(impl, impl.contains("@j2c.managedConnectionFactory-property name=\"catalogFile\" value=\"" + catalog + "\""));
		assertTrue(impl, impl.contains("@j2c.interactionSpec-property name=\"functionName\" value=\"ORDFIND\""));
		assertTrue(read(new File(classes, "com/example/orders/Order.java")).contains("public int getQuantity()"));
		assertTrue(read(new File(classes, "com/example/orders/ceis/textfixed/OrderFormatHandler.java")).contains("\"ORDREC\""));
	}
}
