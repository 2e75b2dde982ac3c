package adapter.tests.emd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * The inbound side of the sample resource adapter run by AntRunner as README does (records.xml,
 * targets adapter, ejb and inbound): the adapter's EMD agent discovers two records of a catalog as
 * the events of an inbound service, the J2C inbound writer writes the local interface, the session
 * bean and the message-driven bean into an EJB project, and the build's annotation processing
 * writes the message-driven bean's helper.
 */
public class InboundAntIT {

	/** A folder holding the sample build file, the tests' catalog and an inbound .rar of the sample adapter. */
	private static File folder(String name, String eisType) throws Exception {
		File dir = Host.newFolder(name);
		// The build file comes from the sample adapter's sources and the catalog from the tests'
		// resources.
		Files.copy(new File("../../stubs/sample-adapter/src/main/sample/records.xml").toPath(), new File(dir, "records.xml").toPath());
		Files.copy(new File("src/test/resources/emd/catalog.xml").toPath(), new File(dir, "catalog.xml").toPath());
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(dir, "events.rar")));
		for (String entry : new String[] { "META-INF/ra.xml", "META-INF/discovery-service.xml", "records.jar" }) {
			out.putNextEntry(new ZipEntry(entry));
			// records.jar comes from record-ra. ra.xml and discovery-service.xml come from
			// event-ra.
			File file = new File("target/test-classes/emd/" + (entry.equals("records.jar") ? "record-ra" : "event-ra"), entry);
			// ISO-8859-1 maps each byte to one char and back, so every byte survives the round
			// trip unchanged.
			String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
			// Only ra.xml is changed: its eis-type becomes the given one, which is how the WOLA
			// test gets a WOLA adapter.
			out.write((entry.equals("META-INF/ra.xml") ? text.replace("<eis-type>Record File</eis-type>", "<eis-type>" + eisType + "</eis-type>") : text)
					.getBytes(StandardCharsets.ISO_8859_1));
		}
		out.close();
		return dir;
	}

	private static void ant(File dir, String... args) throws Exception {
		String[] all = new String[args.length + 1];
		// -Drar always comes first, ahead of the caller's arguments.
		all[0] = "-Drar=" + new File(dir, "events.rar").getAbsolutePath();
		System.arraycopy(args, 0, all, 1, args.length);
		Host.Run run = Host.ant(new File(dir, "ws"), new File(dir, "records.xml"), all);
		assertEquals(run.output, 0, run.exitCode);
		assertTrue(run.output, run.output.contains("BUILD SUCCESSFUL"));
	}

	private static String read(File dir, String file) throws Exception {
		return new String(Files.readAllBytes(new File(dir, "ws/ShopEJB/" + file).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void twoRecordsDiscoveredInboundBecomeTheEventsOfBeansWhoseBuildWritesTheHelper() throws Exception {
		File dir = folder("inbound", "Record File");
		// Each record and operation pair names a method, e.g. Customer with create gives
		// createCustomer.
		ant(dir, "adapter", "ejb", "inbound", "-Drecord=Customer", "-Doperation=create", "-Drecord2=Order",
				"-Doperation2=update", "-Dpackage=sample.events", "-Dservice=CustomerEvents");
		String local = read(dir, "ejbModule/sample/events/CustomerEvents.java");
		assertTrue(local, local.contains("public void createCustomer(sample.records.Customer customer);"));
		assertTrue(local, local.contains("public void updateOrder(sample.records.Order order);"));
		String bean = read(dir, "ejbModule/sample/events/CustomerEventsBean.java");
		assertTrue(bean, bean.contains("@Local(sample.events.CustomerEvents.class)"));
		assertTrue(bean, bean.contains("@InboundMethodBinding(nativeMethod = \"updateOrder\")\n\tpublic void updateOrder(sample.records.Order order) {"));
		String mdb = read(dir, "ejbModule/sample/events/CustomerEventsMDB.java");
		assertTrue(mdb, mdb.contains("@ActivationSpecification(activationSpecClass = adapter.sample.records.RecordFileActivationSpec.class, "
				+ "jndiName = \"eis/RecordFileEvents\"), functionSelectorClass = adapter.sample.records.RecordFileFunctionSelector.class)"));
		assertTrue(mdb, mdb.contains("public class CustomerEventsMDB implements adapter.sample.records.RecordListener {"));
		assertTrue(mdb, mdb.contains("public void onRecord(java.lang.String arg0, java.lang.Object arg1)"));
		assertTrue(read(dir, "ejbModule/sample/records/Order.java").contains("private java.math.BigDecimal total;"));
		String helper = read(dir, "ejbModule/sample/events/CustomerEventsMDBHelper.java");
		assertTrue(helper, helper.contains("methodNameTable.put(\"createCustomer\", \"createCustomer\");"));
		assertTrue(helper, helper.contains("inputDataTable.put(\"updateOrder\", \"sample.records.Order\");"));

		// This second run on the same workspace runs only the inbound target. It reuses the
		// adapter and EJB project of the first run and writes another bean set in another package.
		ant(dir, "inbound", "-Drecord=Invoice", "-Doperation=delete", "-Drecord2=Customer", "-Doperation2=retrieve",
				"-Dpackage=sample.billing", "-Dservice=Billing");
		helper = read(dir, "ejbModule/sample/billing/BillingMDBHelper.java");
		assertTrue(helper, helper.contains("methodNameTable.put(\"deleteInvoice\", \"deleteInvoice\");"));
		assertTrue(helper, helper.contains("inputDataTable.put(\"retrieveCustomer\", \"sample.records.Customer\");"));
	}

	/** An adapter of EIS type WOLA calls a session bean directly: no message-driven bean is written. */
	@Test
	public void theEventsOfAWolaAdapterBecomeTheMethodsOfASessionBean() throws Exception {
		File dir = folder("inbound-wola", "WOLA");
		ant(dir, "adapter", "ejb", "inbound", "-Drecord=Invoice", "-Doperation=create", "-Drecord2=Order",
				"-Doperation2=delete", "-Dpackage=sample.wola", "-Dservice=Orders");
		String bean = read(dir, "ejbModule/sample/wola/OrdersBean.java");
		assertTrue(bean, bean.contains("@Stateless(mappedName = \"eis/RecordFileEvents\")"));
		assertTrue(bean, bean.contains("public void createInvoice(sample.records.Invoice input) {"));
		assertTrue(bean, bean.contains("public void deleteOrder(sample.records.Order input) {"));
		// For WOLA, only the session bean is written, and no message-driven bean.
		assertFalse(new File(dir, "ws/ShopEJB/ejbModule/sample/wola/OrdersMDB.java").exists());
	}
}
