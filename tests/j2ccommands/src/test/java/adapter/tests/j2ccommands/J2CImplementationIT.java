package adapter.tests.j2ccommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import adapter.tests.Host;

/**
 * The implementation of a J2C service, written by the build of the service project after README's
 * generate.xml flow: its business methods use the records and the interaction spec's bean
 * properties, which the project sees through its JRE, the connector project of the adapter and the
 * server runtime the connector project targets (the archive, as a real one, has no JCA API jar).
 */
public class J2CImplementationIT {

	@Test
	public void theBuildWritesMethodsThatPassTheInputAndReturnTheOutputWithTypedProperties() throws Exception {
		File dir = Host.newFolder("implementation");
		File buildFile = new File(dir, "implementation.xml");
		Files.copy(new File("target/test-classes/j2ccommands/implementation.xml").toPath(), buildFile.toPath());
		J2CCommandsIT.eciAdapter(new File(dir, "eci.rar"), false);
		File copybook = new File("../../plugins/com.ibm.adapter.j2c.command/src/main/resources/sample/batch_import/customer/customer.cpy");
		Host.Run run = Host.ant(new File(dir, "ws"), buildFile, "service", "build", "-Dcopybook=" + copybook.getAbsolutePath());
		// The Ant output is the failure message, so a non-zero exit shows the whole build log.
		assertEquals(run.output, 0, run.exitCode);
		// Runs of whitespace are collapsed to one space, so the checks below match however the
		// generator breaks and indents its lines.
		String impl = new String(Files.readAllBytes(new File(dir, "ws/Customer/src/sample/customer/CustomerServiceImpl.java").toPath()),
				StandardCharsets.UTF_8).replaceAll("\\s+", " ");
		// The whole sequence is matched: the output record is created, passed to invoke and then
		// returned, in that order.
		assertTrue(impl, impl.contains("sample.customer.CustomerRecord output = new sample.customer.CustomerRecord(); invoke(cs, is, arg, output); return output;"));
		assertTrue(impl, impl.contains(".setFunctionName(\"CUSTINQ\");"));
		assertTrue(impl, impl.contains(".setExecuteTimeout(2500);"));
	}
}
