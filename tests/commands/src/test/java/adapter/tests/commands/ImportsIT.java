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
 * adapter:discover with the COBOL, C and PL/I agents and the PL/I XMI writer, run by AntRunner
 * on the build files and sources of src/test/resources/imports, two imports to a build.
 */
public class ImportsIT {

	private static File folder(String name, String... files) throws Exception {
		File dir = Host.newFolder(name);
		for (String file : files)
			Files.copy(new File("target/test-classes/imports", file).toPath(), new File(dir, file).toPath());
		return dir;
	}

	private static String read(File file) throws Exception {
		// ISO-8859-1 maps every byte to a char, so decoding never fails whatever the generated
		// files' encoding.
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
	}

	/**
	 * Every import build here must succeed and leave no error file, so the tests only check what
	 * was written.
	 */
	private static Host.Run ant(File dir, String buildFile) throws Exception {
		Host.Run run = Host.ant(new File(dir, "ws"), new File(dir, buildFile));
		assertEquals(run.output, 0, run.exitCode);
		assertTrue(run.output, run.output.contains("BUILD SUCCESSFUL"));
		assertFalse(new File(dir, "error.txt").exists());
		return run;
	}

	@Test
	public void twoCobolImportsInOneBuildWriteBothDataBindings() throws Exception {
		File dir = folder("cobol", "cobol.xml", "orders.cpy");
		ant(dir, "cobol.xml");
		File classes = new File(dir, "ws/Orders/src/sample/orders");
		assertTrue(read(new File(classes, "OrderHeader.java")).contains("public class OrderHeader implements"));
		assertTrue(read(new File(classes, "OrderLine.java")).contains("public class OrderLine implements"));
	}

	@Test
	public void theCAgentsImportAHeaderNamedByItsPath() throws Exception {
		File dir = folder("c", "c.xml", "acct.h", "types.h");
		ant(dir, "c.xml");
		// the typedef and the length come from the included types.h
		String account = read(new File(dir, "ws/Accounts/src/sample/accounts/Account.java")).replaceAll("\\s+", " ");
		// Offsets run on from the sizes: 0 + 4 = 4, 4 + 16 = 20, and the 26-byte address starts at
		// 20.
		assertTrue(account, account.contains("contentSize=\"4\" offset=\"0\" size=\"4\""));
		assertTrue(account, account.contains("contentSize=\"16\" offset=\"4\" size=\"16\" * @type-descriptor.string-td"));
		assertTrue(account, account.contains("contentSize=\"26\" offset=\"20\" size=\"26\" */ public Address getAddr()"));
		String mpo = read(new File(dir, "ws/Accounts/src/sample/mpo/AccountOrAddress.java"));
		assertTrue(mpo, mpo.contains("@type-descriptor.multiple-output class-name=\"sample.mpo.Account\""));
		assertTrue(mpo, mpo.contains("@type-descriptor.multiple-output class-name=\"sample.mpo.Address\""));
		assertTrue(read(new File(dir, "ws/Accounts/src/sample/mpo/Address.java")).contains("public class Address implements"));
	}

	@Test
	public void thePliXmiWriterSavesTheModelInTheWorkspace() throws Exception {
		File dir = folder("pli", "pli.xml", "stock.inc");
		Host.Run run = ant(dir, "pli.xml");
		// The build writes one model per import, and both hold the include's STOCK_ITEM structure.
		for (String name : new String[] { "stock", "warehouse" }) {
			File xmi = new File(dir, "ws/Store/" + name + ".xmi");
			assertTrue(run.output, xmi.isFile());
			String model = read(xmi);
			assertTrue(model, model.contains("<pli:PLIElement name=\"STOCK_ITEM\" level=\"1\">"));
			assertTrue(model, model.contains("<elements name=\"CAPACITY\" level=\"2\">"));
		}
	}
}
