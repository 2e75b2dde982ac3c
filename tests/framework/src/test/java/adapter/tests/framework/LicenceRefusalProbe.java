package adapter.tests.framework;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.eclipse.core.runtime.Platform;
import org.junit.Test;
import org.osgi.framework.Bundle;

/** Run by LicenceIT in the host as shipped: the framework resolves, its refused start locks it. */
public class LicenceRefusalProbe {

	@Test
	public void theFrameworkResolvesButItsClassesStayLocked() {
		Bundle framework = Platform.getBundle("com.ibm.adapter.framework");
		assertTrue("resolved", (framework.getState() & (Bundle.RESOLVED | Bundle.STARTING | Bundle.ACTIVE)) != 0);
		try {
			framework.loadClass("com.ibm.adapter.framework.registry.RegistryFactory");
			fail("a refused licence leaves the framework's classes unloadable");
		} catch (ClassNotFoundException expected) {
		}
	}
}
