package adapter.tests.j2ccommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import adapter.tests.Host;

/**
 * generateService right after importResourceAdapter in one run: the resource adapter of the new
 * connector project and its build agent are registered when the task asks for them, not only at
 * the next automatic build.
 */
public class GenerateAfterImportIT {

	private static final File SAMPLE = new File("../../plugins/com.ibm.adapter.j2c.command/src/main/resources/sample");

	@Test
	public void generateServiceRightAfterTheImportFindsTheAdapter() throws Exception {
		File dir = Host.newFolder("after-import");
		Files.copy(new File(SAMPLE, "generate.xml").toPath(), new File(dir, "generate.xml").toPath());
		Files.copy(new File("target/test-classes/j2ccommands/after-import.xml").toPath(), new File(dir, "after-import.xml").toPath());
		J2CCommandsIT.eciAdapter(new File(dir, "eci.rar"));
		Host.Run run = Host.ant(new File(dir, "ws"), new File(dir, "after-import.xml"),
				"-Drar=" + new File(dir, "eci.rar").getAbsolutePath(),
				"-Dcopybook=" + new File(SAMPLE, "batch_import/customer/customer.cpy").getAbsolutePath());
		assertEquals(run.output, 0, run.exitCode);
		assertTrue(run.output, run.output.contains("BUILD SUCCESSFUL"));
		String binding = new String(Files.readAllBytes(new File(dir, "ws/Customer/src/sample/customer/CustomerServiceImpl.java").toPath()),
				StandardCharsets.UTF_8);
		assertTrue(binding, binding.contains("@j2c.connectionFactory jndi-name=\"eis/ECIAdapter\""));
	}
}
