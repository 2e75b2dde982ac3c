package adapter.tests.importers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.registry.IRegistry;
import com.ibm.adapter.framework.registry.RegistryFactory;
import com.ibm.adapter.framework.util.QNameHelper;

import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.junit.Test;

/**
 * The registry finds an agent by the name its plug-in declares until the agent is created, and by
 * the agent's own metadata after: the two must be one name, or a second import in the same run
 * finds no agent.
 */
public class AgentNamesHostTest {

	@Test
	public void eachCobolCAndPliAgentIsNamedByItsMetadataAsItsPluginDeclaresIt() throws Exception {
		List plugins = Arrays.asList(new String[] { "com.ibm.adapter.cobol", "com.ibm.adapter.c", "com.ibm.adapter.pli" });
		IRegistry registry = RegistryFactory.getFactory().getRegistry();
		IConfigurationElement[] agents = Platform.getExtensionRegistry().getConfigurationElementsFor(
				"com.ibm.adapter.framework.DiscoveryAgent");
		int checked = 0;
		for (int i = 0; i < agents.length; i++) {
			if (!plugins.contains(agents[i].getNamespaceIdentifier()))
				continue;
			QName declared = QNameHelper.createQName(agents[i].getAttribute("QName"));
			IDiscoveryAgent agent = registry.getDiscoveryAgent(declared);
			agent.getInitializeProperties(); // creates the agent
			assertEquals(declared, agent.getMetaData().getAgentName());
			assertSame(agent, registry.getDiscoveryAgent(declared));
			checked++;
		}
		assertEquals(6, checked);
	}
}
