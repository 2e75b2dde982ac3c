package adapter.tests.registries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.IResultNodeIterator;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.adapter.framework.ISearchTree;
import com.ibm.adapter.framework.registry.IRegistry;
import com.ibm.adapter.framework.registry.RegistryFactory;
import com.ibm.adapter.framework.spi.Environment;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Test;

/**
 * The integration adapter agent and writer, found through the framework registry by the names
 * their plugin.xml gives, on the configuration file and schemas under registries/wbi.
 */
public class WbiAdapterHostTest {

	private static final QName AGENT = new QName("com/ibm/adapter/wbiadapter", "WBIAdapterArtifactImporter");
	private static final QName WRITER = new QName("com/ibm/adapter/wbiadapter", "WBIADAPTER_SERVICE");
	private static final String MODULE_NATURE = "com.ibm.wbit.project.generalmodulenature";

	private final IEnvironment environment = new Environment(new NullProgressMonitor(), Logger.getLogger("test"));

	/** The adapter's configuration file and schema folder, copied out of this bundle. */
	private static File copyAdapterFiles() throws Exception {
		// createTempFile reserves a unique name. Deleting the file frees that path so that mkdirs
		// can create it as a directory, together with its schemas folder.
		File dir = File.createTempFile("wbi", "");
		dir.delete();
		new File(dir, "schemas").mkdirs();
		String[] files = { "orders.cfg", "schemas/Customer.xsd", "schemas/Order.xsd" };
		for (int i = 0; i < files.length; i++) {
			// getResourceAsStream returns null for a resource missing from the bundle, and the
			// read below then throws NullPointerException.
			InputStream in = WbiAdapterHostTest.class.getResourceAsStream("/registries/wbi/" + files[i]);
			OutputStream out = new FileOutputStream(new File(dir, files[i]));
			byte[] buffer = new byte[4096];
			// read(byte[]) returns -1 at the end and never 0 for a non-empty buffer, so the loop
			// copies every byte.
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			out.close();
			in.close();
		}
		return dir;
	}

	private IDiscoveryAgent initializedAgent() throws Exception {
		// Each call copies the files into a new temporary directory, so tests share no files.
		File files = copyAdapterFiles();
		IDiscoveryAgent agent = RegistryFactory.getFactory().getRegistry().getDiscoveryAgent(AGENT);
		IPropertyGroup initialize = agent.getInitializeProperties();
		((ISingleValuedProperty) initialize.getProperty("ConfigurationFile")).setValueAsString(
				new File(files, "orders.cfg").getPath());
		((ISingleValuedProperty) initialize.getProperty("SchemaDirectory")).setValueAsString(
				new File(files, "schemas").getPath());
		// initialize receives the same group whose two values were just set; the property names
		// must match those that group defines.
		agent.initialize(environment, initialize);
		return agent;
	}

	private List query(ISearchTree tree, String nameFilter) throws Exception {
		IPropertyGroup filter = tree.getFilterProperties();
		((ISingleValuedProperty) filter.getProperty("BusinessObjectName")).setValue(nameFilter);
		List nodes = new ArrayList();
		// Nodes are kept in iteration order, and the assertions compare lists in that order.
		for (IResultNodeIterator it = tree.performQuery(filter, environment).getResultNodeIterator(); it.hasNext();)
			nodes.add(it.nextResultNode());
		return nodes;
	}

	private static List names(List nodes) {
		List names = new ArrayList();
		for (int i = 0; i < nodes.size(); i++)
			names.add(((IResultNode) nodes.get(i)).getName());
		return names;
	}

	private static String contents(IFile file) throws Exception {
		InputStream in = file.getContents();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The bytes are collected first and decoded as UTF-8 at the end, so multi-byte characters
		// are not split.
		for (int c; (c = in.read()) >= 0;)
			out.write(c);
		in.close();
		return out.toString("UTF-8");
	}

	@Test
	public void theAgentListsTheBusinessObjectsOfTheConfigurationFile() throws Exception {
		List nodes = query(initializedAgent().getSearchTree(), "*");

		// A node name is the business object name followed by its namespace in braces.
		assertEquals(Arrays.asList(new String[] { "Customer {http://test/registries/bo}", "Order {http://test/registries/bo}" }),
				names(nodes));
	}

	@Test
	public void theNameFilterMatchesWholeNamesIgnoringCase() throws Exception {
		ISearchTree tree = initializedAgent().getSearchTree();

		assertEquals(Arrays.asList(new String[] { "Order {http://test/registries/bo}" }), names(query(tree, "o?DER")));
		assertEquals(0, query(tree, "Cust").size());
	}

	@Test
	public void theWriterWritesTheSchemasOfTheSelectedBusinessObjectIntoTheModuleFolder() throws Exception {
		// create throws if a project of this name already exists, so this test runs once per
		// workspace.
		IProject module = ResourcesPlugin.getWorkspace().getRoot().getProject("OrdersModule");
		IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription("OrdersModule");
		description.setNatureIds(new String[] { MODULE_NATURE });
		module.create(description, null);
		module.open(null);

		IDiscoveryAgent agent = initializedAgent();
		ISearchTree tree = agent.getSearchTree();
		IResultNodeSelection selection = tree.createResultNodeSelection();
		// Only Customer is selected, so Order.xsd must not be written.
		selection.add((IResultNode) query(tree, "Customer").get(0));
		IImportResult result = agent.performImport(environment, selection);

		IRegistry registry = RegistryFactory.getFactory().getRegistry();
		IResourceWriter writer = registry.getResourceWriter(WRITER);
		// The writer's context is the module project; the paths checked below are relative to it.
		writer.initializeContext(new Object[] { module });
		IPublishingSet set = writer.createPublishingSet(result);
		IPropertyGroup publishing = set.createPublishingProperties();
		((ISingleValuedProperty) publishing.getProperty("ProjectRelativeFolder")).setValue("adapter");
		set.applyPublishingProperties(publishing);
		writer.performWrite(environment, set);

		String customer = contents(module.getFile("adapter/Customer.xsd"));
		assertTrue(customer, customer.indexOf("name=\"customerId\" type=\"xsd:string\"") > 0);
		assertTrue(customer, customer.indexOf("name=\"creditLimit\" type=\"xsd:decimal\"") > 0);
		// Besides the business object schema, one selection also produces CustomerBG.xsd, the
		// outbound WSDL and the inbound export.
		assertTrue(contents(module.getFile("adapter/CustomerBG.xsd")).indexOf("name=\"CustomerBG\"") > 0);
		assertFalse(module.getFile("adapter/Order.xsd").exists());
		assertTrue(contents(module.getFile("adapter/OrdersOutbound.wsdl")).indexOf("name=\"sendCustomerRequest\"") > 0);
		assertTrue(module.getFile("adapter/OrdersInbound.export").exists());
	}
}
