package adapter.tests.registries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.adapter.asi.internal.registry.ApplicationSpecificSchemaRegistry;
import com.ibm.adapter.asi.registry.ApplicationSpecificSchemaProperties;
import com.ibm.adapter.asi.registry.ApplicationSpecificSchemaRegistryFactory;
import com.ibm.adapter.asi.registry.IApplicationSpecificSchemaRegistry;
import com.ibm.adapter.asi.registry.IApplicationSpecificSchemaRegistrySPI;

import java.lang.reflect.Field;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.xml.core.internal.XMLCorePlugin;
import org.junit.Test;

/**
 * The schema registry: a schema this bundle's plugin.xml contributes, and schemas the user adds,
 * which the registry keeps in its store and reads back when it is built again.
 */
public class AsiRegistryHostTest {

	private static final String PLUGIN_NS = "http://test/registries/asi/plugin";
	private static final String USER_NS = "http://test/registries/asi/user";

	private static IApplicationSpecificSchemaRegistry registry() {
		return ApplicationSpecificSchemaRegistryFactory.getFactory().getApplicationSpecificSchemaRegistry();
	}

	/** Builds the registry anew, as a new session does: from the extensions and the store. */
	private static void restartRegistry() throws Exception {
		// Clearing the private static _instance field makes the next registry() call build a new
		// registry. The field name must follow the registry class, or getDeclaredField throws
		// NoSuchFieldException.
		Field instance = ApplicationSpecificSchemaRegistry.class.getDeclaredField("_instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	private static ApplicationSpecificSchemaProperties userEntry(String namespace) throws Exception {
		// toFileURL gives a file: URL even from a packed bundle. The stored URL can then be
		// compared with a freshly computed one after a restart.
		URL file = FileLocator.toFileURL(Platform.getBundle("adapter.tests.registries").getEntry(
				"registries/asi/user-asi.xsd"));
		ApplicationSpecificSchemaProperties entry = ApplicationSpecificSchemaRegistryFactory.getFactory()
				.getApplicationSpecificSchemaRegistrySPI().createEntry();
		entry.setDescription("Added by the user");
		entry.setDisplayName("User annotations");
		entry.setNamespaceURI(namespace);
		entry.setXSDFileURL(file);
		entry.setLinkage(ApplicationSpecificSchemaProperties.LINKAGE__USER);
		return entry;
	}

	@Test
	public void theContributedSchemaIsListedAndMappedInTheXmlCatalog() throws Exception {
		ApplicationSpecificSchemaProperties[] entries = registry().getApplicationSpecificSchemaProperties(PLUGIN_NS);

		assertEquals(1, entries.length);
		assertEquals("Sample annotations", entries[0].getDisplayName());
		assertEquals(ApplicationSpecificSchemaProperties.LINKAGE__PLUGIN, entries[0].getLinkage());
		// A contributed schema is reported with a file: URL. The XML catalog maps its namespace,
		// as a public id, to exactly that URL.
		assertEquals("file", entries[0].getXSDFileURL().getProtocol());
		assertTrue(entries[0].getXSDFileURL().getPath().endsWith("registries/asi/plugin-asi.xsd"));
		assertEquals(entries[0].getXSDFileURL().toExternalForm(),
				XMLCorePlugin.getDefault().getDefaultXMLCatalog().resolvePublic(PLUGIN_NS, null));
	}

	@Test
	public void aSchemaAddedByTheUserIsKeptAcrossARestartOfTheRegistry() throws Exception {
		IApplicationSpecificSchemaRegistry before = registry();
		((IApplicationSpecificSchemaRegistrySPI) before).addEntry(userEntry(USER_NS));
		assertEquals(1, before.getApplicationSpecificSchemaProperties(USER_NS).length);

		restartRegistry();
		IApplicationSpecificSchemaRegistry after = registry();

		// A new object proves the registry was rebuilt, so the user entry read next must come from
		// the store and not from memory.
		assertNotSame(before, after);
		ApplicationSpecificSchemaProperties[] users = after.getApplicationSpecificSchemaProperties(USER_NS);
		assertEquals(1, users.length);
		assertEquals("User annotations", users[0].getDisplayName());
		assertEquals(ApplicationSpecificSchemaProperties.LINKAGE__USER, users[0].getLinkage());
		// userEntry is called again only to compute the same file URL for the comparison.
		assertEquals(userEntry(USER_NS).getXSDFileURL(), users[0].getXSDFileURL());
		// Reading the store back does not duplicate the contributed entry: there is still exactly
		// one.
		assertEquals(1, after.getApplicationSpecificSchemaProperties(PLUGIN_NS).length);
	}

	@Test
	public void aUserSchemaWhoseDescriptionHoldsAnAmpersandIsKeptAcrossARestart() throws Exception {
		String namespace = "http://test/registries/asi/ampersand";
		ApplicationSpecificSchemaProperties entry = userEntry(namespace);
		// The ampersand and the quotes must survive the write to the store and the read back
		// unchanged.
		entry.setDescription("Orders & \"returns\"");
		((IApplicationSpecificSchemaRegistrySPI) registry()).addEntry(entry);

		restartRegistry();

		ApplicationSpecificSchemaProperties[] entries = registry().getApplicationSpecificSchemaProperties(namespace);
		assertEquals(1, entries.length);
		assertEquals("Orders & \"returns\"", entries[0].getDescription());
	}

	@Test
	public void aRemovedUserSchemaStaysRemovedWhileAContributedOneCannotBeRemoved() throws Exception {
		String namespace = "http://test/registries/asi/removed";
		IApplicationSpecificSchemaRegistrySPI spi = ApplicationSpecificSchemaRegistryFactory.getFactory()
				.getApplicationSpecificSchemaRegistrySPI();
		spi.addEntry(userEntry(namespace));
		// A new entry object with the same values is removed, so removal matches entries by their
		// content, not by identity.
		spi.removeEntry(userEntry(namespace));
		// Removing a contributed entry has no effect; the count below stays at 1.
		spi.removeEntry(registry().getApplicationSpecificSchemaProperties(PLUGIN_NS)[0]);
		// A namespace without entries yields null, not an empty array.
		assertNull(registry().getApplicationSpecificSchemaProperties(namespace));
		assertEquals(1, registry().getApplicationSpecificSchemaProperties(PLUGIN_NS).length);

		restartRegistry();

		// The removal reached the store as well, since the rebuilt registry does not bring the
		// entry back.
		assertNull(registry().getApplicationSpecificSchemaProperties(namespace));
	}
}
