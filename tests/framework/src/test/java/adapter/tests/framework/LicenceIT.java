package adapter.tests.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import adapter.tests.Host;

public class LicenceIT {

	@Test
	public void theHostAsShippedAsksForALicenceAndIsRefused() throws Exception {
		Host.Run run = Host.start(Host.newFolder("licence"), true, false, "-application", "adapter.tests.junit",
				"-bundle", "adapter.tests.framework", "-test", LicenceRefusalProbe.class.getName());
		assertEquals(run.output, 0, run.exitCode);
		assertTrue(run.output, run.output.contains("No licence is available for feature com.ibm.adapter.core 1.0.0"));
	}
}
