package adapter.tests.j2ccommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import adapter.tests.Host;

/**
 * The batch-import application on a container of two drivers (src/test/resources/batch-drivers):
 * each driver imports its COBOL records with the same agent, the second driver two of them.
 */
public class BatchImportDriversIT {

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void theBatchImportProcessesEachDriverOfTheContainer() throws Exception {
		File dir = Host.newFolder("batch-drivers");
		// Paths are relative to the module folder, where the build runs the tests.
		Files.copy(new File("target/test-classes/j2ccommands/batch-setup.xml").toPath(), new File(dir, "batch-setup.xml").toPath());
		// eci.rar is written beside the setup file, in the folder the setup build runs in.
		J2CCommandsIT.eciAdapter(new File(dir, "eci.rar"));
		File ws = new File(dir, "ws");
		Host.Run setup = Host.ant(ws, new File(dir, "batch-setup.xml"));
		assertEquals(setup.output, 0, setup.exitCode);
		File input = new File(dir, "input");
		input.mkdirs();
		// Every file of the driver folder is copied flat into input, beside container.xml.
		for (File file : new File("target/test-classes/batch-drivers").listFiles())
			Files.copy(file.toPath(), new File(input, file.getName()).toPath());

		Host.Run run = Host.start(ws, false, "-application", "com.ibm.adapter.j2c.command.batchImport",
				"-file=" + new File(input, "container.xml").getAbsolutePath(), "-style=0");
		assertEquals(run.output, 0, run.exitCode);
		// The drivers are processed in container order: orders first, stock second.
		assertTrue(run.output, run.output.contains("Processing orders-driver.xml (1 of 2)"));
		assertTrue(run.output, run.output.contains("Done processing orders-driver.xml"));
		assertTrue(run.output, run.output.contains("Processing stock-driver.xml (2 of 2)"));
		assertTrue(run.output, run.output.contains("Done processing stock-driver.xml"));
		assertFalse(run.output, run.output.contains("generation failed"));

		assertTrue(read(new File(ws, "OrdersJ2C/sample/orders/OrderHeader.java")).contains("public class OrderHeader implements"));
		assertTrue(read(new File(ws, "StockJ2C/sample/stock/StockQuery.java")).contains("public class StockQuery implements"));
		assertTrue(read(new File(ws, "StockJ2C/sample/stock/StockItem.java")).contains("public class StockItem implements"));
		// Whitespace is collapsed so a signature broken across lines still matches.
		String bean = read(new File(ws, "StockJ2C/sample/stock/StockBinding.java")).replaceAll("\\s+", " ");
		assertTrue(bean, bean.contains("public sample.stock.StockItem query(sample.stock.StockQuery arg)"));
	}
}
