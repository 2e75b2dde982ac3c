package adapter.tests.emd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.adapter.emd.extension.description.J2CServiceDescription;
import com.ibm.adapter.emd.internal.DataBindingGenRegistry;
import com.ibm.adapter.emd.internal.discovery.EMDDescriptor;
import com.ibm.adapter.emd.internal.properties.BooleanPropertyGroup;
import com.ibm.adapter.emd.properties.j2c.spi.ResourceAdapterDescriptorPropertiesCustomization;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.IResultNodeIterator;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.adapter.framework.ISearchTree;
import com.ibm.adapter.framework.registry.Configuration;
import com.ibm.adapter.framework.registry.IRegistry;
import com.ibm.adapter.framework.registry.RegistryFactory;
import com.ibm.adapter.framework.spi.Environment;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterRegistry;
import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.PropertyChangeEvent;

import commonj.connector.metadata.description.DataBindingGenerator;
import commonj.connector.metadata.description.FunctionDescription;
import commonj.connector.metadata.description.OutboundFunctionDescription;
import commonj.connector.metadata.description.OutboundServiceDescription;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jst.j2ee.internal.jca.operations.ConnectorComponentImportDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A connector project holding the sample resource adapter (emd/record-ra: ra.xml,
 * discovery-service.xml and its classes) gets an EMD discovery agent, paired with the EIS
 * import/export writer. The agent lists the records of a catalog file; two selected records become
 * a J2C service description, which the writer writes into a module as an import with its WSDL
 * interface and the records' schemas.
 */
public class EmdDiscoveryHostTest {

	/**
	 * This project is imported once and shared by the discovery tests. Other tests use their own
	 * project names, so deleting or plain-importing a project leaves this one alone.
	 */
	private static final String PROJECT = "RecordFileRA";

	private static final String AGENT_NAMESPACE = "/Record_File_Adapter/1.0/Sample_Vendor";

	private static IEnvironment environment = new Environment(new NullProgressMonitor(), Logger.getLogger("test"));

	private static File catalog;

	@BeforeClass
	public static void importTheSampleAdapter() throws Exception {
		// The catalog is copied to a file because the agent's CatalogFile property takes a path.
		// The writer test also compares the import against this absolute path.
		catalog = File.createTempFile("catalog", ".xml");
		catalog.deleteOnExit();
		copy(EmdDiscoveryHostTest.class.getResourceAsStream("/emd/catalog.xml"), new FileOutputStream(catalog));
		// Every later lookup of the shared project's agent depends on this import having
		// registered an EMD descriptor.
		assertTrue(importAdapter(PROJECT, true).getExtendedData().get("EMD_DESCRIPTOR") instanceof EMDDescriptor);
	}

	/** Imports a .rar of the sample adapter, with or without its discovery service, as a connector project. */
	private static IResourceAdapterDescriptor importAdapter(String projectName, boolean withDiscoveryService)
			throws Exception {
		// The entries come from /emd/record-ra/. Leaving out discovery-service.xml gives an
		// adapter with no EMD agent.
		File rar = File.createTempFile("record", ".rar");
		rar.deleteOnExit();
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(rar));
		add(out, "META-INF/ra.xml");
		if (withDiscoveryService)
			add(out, "META-INF/discovery-service.xml");
		add(out, "records.jar");
		out.close();
		IDataModel model = DataModelFactory.createDataModel(new ConnectorComponentImportDataModelProvider());
		model.setProperty("IJ2EEArtifactImportDataModelProperties.FILE_NAME", rar.getAbsolutePath());
		model.setProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME", projectName);
		IStatus status = model.getDefaultOperation().execute(new NullProgressMonitor(), null);
		assertTrue(status.toString(), status.isOK());
		return awaitAdapter(ResourcesPlugin.getWorkspace().getRoot().getProject(projectName));
	}

	/** Waits until the registry has the project's adapter and its listeners have run. */
	private static IResourceAdapterDescriptor awaitAdapter(IProject project) throws InterruptedException {
		IResourceAdapterRegistry registry = com.ibm.adapter.j2ca.RegistryFactory.getFactory().getAPIResourceAdapterRegistry();
		// Registration is polled for up to 60 s, with 200 ms between tries.
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			registry.waitForRegistryProcessing();
			IResourceAdapterDescriptor descriptor = registry.getResourceAdapterForProject(project);
			if (descriptor != null) {
				descriptor.hasDiscoveryAgent(); // returns when the listeners are done with it
				return descriptor;
			}
			Thread.sleep(200);
		}
		// fail throws, so the return below is never reached.
		fail("the resource adapter of " + project.getName() + " was not registered");
		return null;
	}

	private static void add(ZipOutputStream out, String entry) throws Exception {
		out.putNextEntry(new ZipEntry(entry));
		copy(EmdDiscoveryHostTest.class.getResourceAsStream("/emd/record-ra/" + entry), out);
	}

	/**
	 * Input is always closed. Output is closed only when it is a FileOutputStream, so a zip stream
	 * stays open for its next entry.
	 */
	private static void copy(InputStream in, java.io.OutputStream out) throws Exception {
		byte[] buffer = new byte[4096];
		// The loop stops at end of stream, and also on a read of zero bytes.
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		in.close();
		if (out instanceof FileOutputStream)
			out.close();
	}

	/**
	 * For example, "RecordFileRA" gives the namespace
	 * "RecordFileRA/Record_File_Adapter/1.0/Sample_Vendor" and the local part "Record File Adapter
	 * 1.0 (RecordFileRA)".
	 */
	private static QName agentName(String project) {
		return new QName(project + AGENT_NAMESPACE, "Record File Adapter 1.0 (" + project + ")");
	}

	/**
	 * The configuration's namespace is the agent's namespace with ".Configuration" appended, and
	 * it keeps the same local part. The tests expect null here once the project is deleted.
	 */
	private static Configuration configuration(String project) throws BaseException {
		QName agent = agentName(project);
		return RegistryFactory.getFactory().getRegistry().getConfiguration(
				new QName(agent.getNamespaceURI() + ".Configuration", agent.getLocalPart()));
	}

	/** The agent of the configuration, connected to the catalog file. */
	private static IDiscoveryAgent connectedAgent(String catalogFile) throws BaseException, Exception {
		IDiscoveryAgent agent = configuration(PROJECT).createDiscoveryAgent();
		IPropertyGroup initialize = agent.getInitializeProperties();
		// CatalogFile must be set before initialize. Initialize is what fails for a missing file,
		// as the missing-catalog test shows.
		IPropertyGroup connection = (IPropertyGroup) initialize.getProperty("connectionProperties");
		((ISingleValuedProperty) connection.getProperty("CatalogFile")).setValueAsString(catalogFile);
		agent.initialize(environment, initialize);
		return agent;
	}

	/** Selects Customer and Order (Order to be created) and imports them. */
	private static IImportResult discoverTwoRecords() throws Exception {
		IDiscoveryAgent agent = connectedAgent(catalog.getAbsolutePath());
		ISearchTree tree = agent.getSearchTree();
		IResultNodeIterator nodes = tree.performQuery(tree.getFilterProperties(), environment).getResultNodeIterator();
		IResultNodeSelection selection = tree.createResultNodeSelection();
		List<String> listed = new ArrayList<String>();
		while (nodes.hasNext()) {
			IResultNode node = nodes.nextResultNode();
			listed.add(node.getName());
			if ("Customer".equals(node.getName()) || "Order".equals(node.getName())) {
				IPropertyGroup parameters = node.createConfigurationParameters();
				// Only Order's operation is set. Customer keeps the default, which the tests
				// expect to yield retrieveCustomer.
				if ("Order".equals(node.getName()))
					((ISingleValuedProperty) parameters.getProperty("Operation")).setValueAsString("create");
				node.applyConfigurationParameters(parameters);
				selection.add(node);
			}
		}
		// The assertion comes after the loop, so it checks every listed record, including the
		// unselected Invoice, in catalog order.
		assertEquals("[Customer, Order, Invoice]", listed.toString());
		return agent.performImport(environment, selection);
	}

	@Test
	public void anAdapterWithADiscoveryServiceGetsAnAgentPairedWithTheWriterUntilItsProjectGoes() throws Exception {
		// This test uses its own project because it deletes that project and must leave the shared
		// one registered.
		IResourceAdapterDescriptor adapter = importAdapter("RecordFileRA2", true);
		IRegistry registry = RegistryFactory.getFactory().getRegistry();
		assertTrue(adapter.hasDiscoveryAgent());
		assertEquals(agentName("RecordFileRA2"), registry.getDiscoveryAgent(agentName("RecordFileRA2")).getMetaData()
				.getAgentName());
		Configuration configuration = configuration("RecordFileRA2");
		assertEquals(new QName("com/ibm/adapter/emdwriter", "EISImportExportWriter"), configuration.createResourceWriter()
				.getName());

		adapter.getConnectorProject().delete(true, true, null);
		// The removal is processed before the agent and configuration are checked as gone.
		com.ibm.adapter.j2ca.RegistryFactory.getFactory().getAPIResourceAdapterRegistry().waitForRegistryProcessing();
		assertNull(registry.getDiscoveryAgent(agentName("RecordFileRA2")));
		assertNull(configuration("RecordFileRA2"));
	}

	@Test
	public void anAdapterWithoutADiscoveryServiceGetsNoEmdAgent() throws Exception {
		IResourceAdapterDescriptor adapter = importAdapter("PlainRA", false);
		assertFalse(adapter.hasDiscoveryAgent());
		assertNull(adapter.getExtendedData().get("EMD_DESCRIPTOR"));
		assertNull(RegistryFactory.getFactory().getRegistry().getDiscoveryAgent(agentName("PlainRA")));
	}

	@Test
	public void twoSelectedRecordsBecomeAJ2CServiceDescription() throws Exception {
		IImportResult result = discoverTwoRecords();

		J2CServiceDescription description = (J2CServiceDescription) result.getImportData();
		assertEquals(PROJECT, description.getResourceAdapterDescriptor().getConnectorProject().getName());
		OutboundServiceDescription service = (OutboundServiceDescription) description.getServiceDescription();
		FunctionDescription[] functions = service.getFunctionDescriptions();
		// The tests expect the functions in the order their records were selected: Customer, then
		// Order.
		assertEquals(2, functions.length);
		assertEquals("retrieveCustomer", functions[0].getName());
		assertEquals("createOrder", functions[1].getName());
		assertEquals(new QName("http://sample/records", "Order"), functions[1].getInputDataDescription().getName());
		assertNotNull(((OutboundFunctionDescription) functions[1]).getInteractionSpec());
	}

	@Test
	public void theWriterWritesTheImportItsWsdlAndTheRecordSchemasIntoAModule() throws Exception {
		IImportResult result = discoverTwoRecords();
		IProject module = ResourcesPlugin.getWorkspace().getRoot().getProject("RecordModule");
		// created with its nature: no plug-in of the host defines the module nature
		IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription("RecordModule");
		description.setNatureIds(new String[] { "com.ibm.wbit.project.generalmodulenature" });
		module.create(description, null);
		module.open(null);

		IResourceWriter writer = configuration(PROJECT).createResourceWriter();
		// The writer's context is the module project it writes into.
		writer.initializeContext(new Object[] { module });
		IPublishingSet publishingSet = writer.createPublishingSet(result);
		// The default publishing properties are applied unchanged.
		publishingSet.applyPublishingProperties(publishingSet.createPublishingProperties());
		URI written = writer.performWrite(environment, publishingSet);

		assertEquals("/RecordModule/RecordFileService.import", written.toPlatformString(true));
		String anImport = text(module.getFile("RecordFileService.import"));
		assertTrue(anImport, anImport.contains("portType=\"RecordFileService\""));
		assertTrue(anImport, anImport.contains("adapter.sample.records.RecordFileManagedConnectionFactory"));
		// The catalog path chosen at connection time ends up as a property of the import.
		assertTrue(anImport, anImport.contains("value=\"" + catalog.getAbsolutePath() + "\""));
		assertTrue(anImport, anImport.contains("method=\"createOrder\""));
		String wsdl = text(module.getFile("RecordFileService.wsdl"));
		assertTrue(wsdl, wsdl.contains("name=\"retrieveCustomer\""));
		assertTrue(wsdl, wsdl.contains("schemaLocation=\"Order.xsd\""));
		assertTrue(text(module.getFile("Customer.xsd")).contains("complexType name=\"Customer\""));
		assertTrue(text(module.getFile("Order.xsd")).contains("name=\"total\" type=\"xsd:decimal\""));
	}

	@Test
	public void aCatalogFileThatDoesNotExistFailsTheConnection() throws Exception {
		try {
			// missing.xml is placed in the same temporary folder as the real catalog, so only the
			// file's absence differs.
			connectedAgent(new File(catalog.getParentFile(), "missing.xml").getAbsolutePath());
			fail("the agent connected to a catalog file that does not exist");
		} catch (BaseException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("missing.xml does not exist"));
		}
	}

	@Test
	public void theDataBindingGeneratorOfTheAdapterIsLoadedFromItsConnectorProject() throws Exception {
		String name = "adapter.sample.records.RecordFileDataBindingGenerator";
		// The generator is looked up by class name among the classes of the connector project.
		DataBindingGenerator generator = DataBindingGenRegistry.getRegistry().getDataBindingGenerator(
				new IProject[] { ResourcesPlugin.getWorkspace().getRoot().getProject(PROJECT) }, name);
		assertNotNull(generator);
		assertEquals(name, generator.getClass().getName());
	}

	@Test
	public void aChoiceGroupTellsItsListenersWhenItIsSelected() throws Exception {
		BooleanPropertyGroup group = new BooleanPropertyGroup("Choice", "Choice", "", false, false, true);
		final List<Object> heard = new ArrayList<Object>();
		group.addPropertyChangeListener(new IPropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				heard.add(event.getNewValue());
			}
		});
		group.getBooleanProperty().setValue(Boolean.TRUE);
		// A single setValue yields exactly one event, whose new value is true.
		assertEquals("[true]", heard.toString());
	}

	@Test
	public void connectorVersion10RanksAboveVersions9And1() {
		ResourceAdapterDescriptorPropertiesCustomization customization = ResourceAdapterDescriptorPropertiesCustomization
				.getInstance();
		// Versions are compared as numbers: as strings, "10" would sort below "9".
		assertEquals(ResourceAdapterDescriptorPropertiesCustomization.HIGHER, customization.compareVersions("10", "9"));
		assertEquals(ResourceAdapterDescriptorPropertiesCustomization.HIGHER, customization.compareVersions("10", "1"));
	}

	private static String text(IFile file) throws Exception {
		assertTrue(file.getFullPath() + " was not written", file.exists());
		// With "\A" as the delimiter, the whole content is one token. An empty file gives "".
		Scanner scanner = new Scanner(file.getContents(true), "UTF-8").useDelimiter("\\A");
		String text = scanner.hasNext() ? scanner.next() : "";
		scanner.close();
		return text;
	}
}
