package adapter.tests.eis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportConfiguration;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.ImportEnvironment;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeIterator;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.adapter.framework.api.registry.IImportRegistry;
import com.ibm.adapter.framework.api.registry.RegistryFactory;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.etools.ctc.binding.eis.EISToolingCompositeRegistry;
import com.ibm.etools.ctc.binding.eis.classloader.EISCustomClassLoader;
import com.ibm.etools.ctc.binding.eis.toolplugin.ResourceAdapterToolingDescriptor;
import com.ibm.etools.ctc.binding.eis.toolplugin.ToolPluginHelper;
import com.ibm.etools.ctc.wsdl.Definition;
import com.ibm.etools.ctc.wsdl.ExtensibilityElement;
import com.ibm.etools.ctc.wsdl.resources.WSDLHelper;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.junit.Test;
import org.osgi.framework.Bundle;

/**
 * The EIS WSIF discovery agent of a connector project whose tool descriptor names an import
 * service: a sample resource adapter (its element beans, extension registry and WSIF provider, in
 * a jar of the project) lists the port types of a sample catalog through the agent and imports
 * the selected operations.
 */
public class EisWsifDiscoveryHostTest {

	private static final String CATALOG = "http://www.example.org/sampleeis/catalog/";

	private static final String CONNECTOR_NATURE = "com.ibm.wtp.jca.ConnectorNature";

	@Test
	public void theAgentOfAConnectorProjectListsAndImportsThroughItsImportService() throws Exception {
		IWorkspaceDescription workspace = ResourcesPlugin.getWorkspace().getDescription();
		workspace.setAutoBuilding(false);
		ResourcesPlugin.getWorkspace().setDescription(workspace);
		// the tooling registries first, then the framework's resource adapter registry, as at start-up
		EISToolingCompositeRegistry.getInstance();
		RegistryFactory.getFactory().getResourceAdapterRegistry();
		ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {
			public void run(IProgressMonitor monitor) throws org.eclipse.core.runtime.CoreException {
				createConnectorProject("SampleRA");
			}
		}, null);
		ResourcesPlugin.getWorkspace().build(IncrementalProjectBuilder.INCREMENTAL_BUILD, null);

		// the resource adapter listener registers the agent, then a configuration with each writer
		IImportRegistry registry = RegistryFactory.getFactory().getImportRegistry();
		IImportConfiguration configuration = null;
		for (int wait = 0; configuration == null && wait < 300; wait++) {
			configuration = registry.getImportConfiguration(QnameHelper.createQName(
					"Sample_EIS/1.0/Example_com/ibm/adapter/writer", "Sample_EIS_EisWsifDefaulTWriter_ImportConfiguration"));
			if (configuration == null)
				Thread.sleep(100);
		}
		assertNotNull("the configuration of the agent with the EIS WSIF writer", configuration);
		// the connector project's listener processes it again in the workspace's auto-build job (its
		// .classpath changed when the adapter was registered) and then renews the adapter's class
		// loaders: the agent loads the import service through them, so wait for that job
		Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
		IDiscoveryAgent agent = registry.getDiscoveryAgentByName(QnameHelper.createQName("Sample_EIS/1.0/Example", "Sample_EIS"));

		IImportEnvironment environment = new ImportEnvironment();
		IPropertyGroup connection = agent.getInitializeProperties();
		((ISingleValuedProperty) connection.getProperty("systemName")).setValue("TESTSYS");
		agent.initialize(environment, connection);
		ISearchTree tree = agent.getSearchTree();
		IPropertyGroup query = tree.getFilterProperties();
		((ISingleValuedProperty) query.getProperties().get(0)).setValue("Cust");
		IResultNodeIterator nodes = tree.performQuery(query, environment).getResultNodeIterator();
		IResultNode portType = nodes.nextResultNode();
		assertFalse("only the port type the query names", nodes.hasNext());
		assertEquals(new QName(CATALOG, "CustomerPortType").toString(), portType.getName());
		IResultNodeSelection selection = tree.createResultNodeSelection();
		selection.add(portType);
		for (IResultNodeIterator operations = portType.getChildren(portType.getAppliedFilter(), environment)
				.getResultNodeIterator(); operations.hasNext();) {
			IResultNode operation = operations.nextResultNode();
			if ("getCustomer".equals(operation.getName()))
				selection.add(operation);
		}
		IImportResult result = agent.performImport(environment, selection, null);

		Definition definition = (Definition) result.getImportData();
		PortType imported = definition.getPortType(new QName(CATALOG, "CustomerPortType"));
		assertEquals(1, imported.getOperations().size());
		assertNotNull(imported.getOperation("getCustomer", null, null));
		Service service = definition.getService(new QName(CATALOG, "CustomerService"));
		com.ibm.etools.ctc.wsdl.Port port = (com.ibm.etools.ctc.wsdl.Port) service.getPort("CustomerPort");
		ExtensibilityElement address = (ExtensibilityElement) port.getEExtensibilityElements().get(0);
		assertEquals("adapter.tests.eis.ra.SampleAddress", address.eClass().getName());
		assertEquals("TESTSYS", address.eGet(address.eClass().getEStructuralFeature("systemName")));
	}

	/**
	 * The import service project that processing a connector project made keeps the import
	 * service's abstract definition: its builder puts back an edited Import.wsdl.
	 */
	@Test
	public void theImportServiceProjectBuilderRestoresAnEditedImportDefinition() throws Exception {
		IProject project = ToolPluginHelper.getImportServiceProject();
		if (!project.exists())
			ToolPluginHelper.createImportServiceProject();
		IFile definition = project.getFile("importService/org/apache/wsif/providers/jca/toolplugin/Import.wsdl");
		String original = read(definition);
		assertTrue(original.indexOf("getRawEISMetaData") > 0);
		ResourcesPlugin.getWorkspace().build(IncrementalProjectBuilder.INCREMENTAL_BUILD, null);

		definition.setContents(new ByteArrayInputStream("<definitions/>".getBytes()), true, false, null);
		ResourcesPlugin.getWorkspace().build(IncrementalProjectBuilder.INCREMENTAL_BUILD, null);

		assertEquals(original, read(project.getFile("importService/org/apache/wsif/providers/jca/toolplugin/Import.wsdl")));
	}

	/**
	 * A programmatic add takes a jar of another workspace project onto the adapter's class path;
	 * a second add with the same namespace segment is refused and leaves the first adapter's
	 * classpath variable alone.
	 */
	@Test
	public void aProgrammaticAddLoadsAJarOfAnotherProjectAndRefusesADuplicate() throws Exception {
		EISToolingCompositeRegistry registry = EISToolingCompositeRegistry.getInstance();
		IProject adapter = project("EisLib", false);
		IProject other = project("EisOther", true);
		try {
			assertTrue(registry.addResourceAdapter("EisLib", descriptor("libeis", ""), adapter,
					new URL[] { new URL("file", null, -1, "/EisOther/lib/sample-ra.jar") }));
			assertEquals(1, registry.getRelativeJarURLs("EisLib").length);

			assertFalse(registry.addResourceAdapter("EisOther", descriptor("libeis", ""), other, new URL[0]));
			assertEquals(adapter.getLocation(), JavaCore.getClasspathVariable("RESOURCE_ADAPTER_LIBEIS"));
		} finally {
			registry.removeResourceAdapter("EisLib");
		}
	}

	/**
	 * An add that fails once the adapter is entered (no project of the adapter's name gives its
	 * classpath variable a location) leaves nothing registered, so it succeeds once the project is
	 * there.
	 */
	@Test
	public void aFailedAddCanBeRetried() throws Exception {
		EISToolingCompositeRegistry registry = EISToolingCompositeRegistry.getInstance();
		IProject jar = project("EisRetryJar", true);
		ResourceAdapterToolingDescriptor desc = ToolPluginHelper.parseToolDescriptor(descriptor("retryeis", ""));
		desc.setName("EisRetry");
		desc.setClasspathVariableName("RESOURCE_ADAPTER_RETRYEIS");
		desc.setRelativeJarURLs(new URL[] { jar.getFile("lib/sample-ra.jar").getLocationURI().toURL() });
		try {
			assertFalse(registry.addResourceAdapter(desc));
			assertFalse(registry.getResourceAdapterNames().contains("EisRetry"));
			project("EisRetry", false);
			assertTrue(registry.addResourceAdapter(desc));
		} finally {
			registry.removeResourceAdapter("EisRetry");
		}
	}

	/** An adapter removed by its package name is no longer listed and can be added again. */
	@Test
	public void anAdapterRemovedByItsPackageNameCanBeAddedAgain() throws Exception {
		EISToolingCompositeRegistry registry = EISToolingCompositeRegistry.getInstance();
		IProject adapter = project("EisPackage", true);
		URL[] jars = { new URL("file", null, -1, "/EisPackage/lib/sample-ra.jar") };
		try {
			assertTrue(registry.addResourceAdapter("EisPackage", descriptor("packageeis", ""), adapter, jars));
			assertTrue(registry.removeResourceAdapter(WSDLHelper.getInstance().getPackageNameFromNamespaceURI(
					"http://www.example.org/packageeis/")));
			assertFalse(registry.getResourceAdapterNames().contains("EisPackage"));
			assertTrue(registry.addResourceAdapter("EisPackage", descriptor("packageeis", ""), adapter, jars));
		} finally {
			registry.removeResourceAdapter("EisPackage");
		}
	}

	/**
	 * A Java project whose class path requires another project before the import service project
	 * keeps its import service: the import service project is not added twice.
	 */
	@Test
	public void anUnsortedClassPathWithTheImportServiceProjectKeepsTheImportService() throws Exception {
		if (!ToolPluginHelper.getImportServiceProject().exists())
			ToolPluginHelper.createImportServiceProject();
		EISToolingCompositeRegistry registry = EISToolingCompositeRegistry.getInstance();
		IProject project = project("EisSorted", true);
		project.getFolder("bin").create(true, true, null);
		copy("eis/import.wsdl", project.getFile("bin/import.wsdl"));
		JavaCore.create(project).setRawClasspath(new IClasspathEntry[] {
				JavaCore.newProjectEntry(new org.eclipse.core.runtime.Path("/zzz")),
				JavaCore.newProjectEntry(ToolPluginHelper.getImportServiceProject().getFullPath()),
				JavaCore.newLibraryEntry(project.getFile("lib/sample-ra.jar").getFullPath(), null, null) },
				project.getFolder("bin").getFullPath(), null);
		try {
			assertTrue(registry.addResourceAdapter("EisSorted", descriptor("sortedeis",
					"<import wsdlFile=\"import.wsdl\" service=\"SampleImportService\"/>"), project,
					ToolPluginHelper.getURLsFromProject(null, project)));
			assertNotNull(registry.getServiceDocLocation("EisSorted"));
		} finally {
			registry.removeResourceAdapter("EisSorted");
		}
	}

	/**
	 * A class path URL escaped as File.toURI gives it (a space as %20) finds the files of its
	 * folder.
	 */
	@Test
	public void theClassLoaderReadsAnEscapedFileUrl() throws Exception {
		java.io.File dir = new java.io.File(ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile(), "eis classes");
		new java.io.File(dir, "a").mkdirs();
		java.nio.file.Files.write(new java.io.File(dir, "a/b.txt").toPath(), "b".getBytes());
		EISCustomClassLoader loader = new EISCustomClassLoader(new URL[] { dir.toURI().toURL() }, null);
		assertNotNull(loader.getResourceAsStream("a/b.txt"));
	}

	/** A Java project, with the sample adapter's classes in lib/sample-ra.jar or without them. */
	private static IProject project(String name, boolean withJar) throws org.eclipse.core.runtime.CoreException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription(name);
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.create(description, null);
		project.open(null);
		if (withJar) {
			project.getFolder("lib").create(true, true, null);
			project.getFile("lib/sample-ra.jar").create(new ByteArrayInputStream(sampleAdapterJar()), true, null);
		}
		return project;
	}

	/** The sample adapter's tool descriptor with its own namespace and the given further elements. */
	private static InputStream descriptor(String segment, String more) {
		return new ByteArrayInputStream(("<j2c name=\"Sample\" tns=\"http://www.example.org/" + segment + "/\">"
				+ "<address class=\"adapter.tests.eis.ra.SampleAddress\"/><binding class=\"adapter.tests.eis.ra.SampleBinding\"/>"
				+ "<operation class=\"adapter.tests.eis.ra.SampleOperation\"/>"
				+ "<extensionRegistry class=\"adapter.tests.eis.ra.SampleExtensionRegistry\"/>"
				+ "<wsifProvider class=\"adapter.tests.eis.ra.SampleProvider\"/>" + more + "</j2c>").getBytes());
	}

	private static String read(IFile file) throws Exception {
		InputStream in = file.getContents(true);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			bytes.write(buffer, 0, n);
		in.close();
		return bytes.toString("UTF-8");
	}

	/**
	 * A Java project with the connector nature, its ra.xml and tool descriptor, its import service
	 * document in its output folder and the sample adapter's classes in lib/sample-ra.jar.
	 */
	static IProject createConnectorProject(String name) throws org.eclipse.core.runtime.CoreException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		// created with its natures: no plug-in of the host defines the connector nature, which
		// setting the natures later would refuse
		IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription(name);
		description.setNatureIds(new String[] { JavaCore.NATURE_ID, CONNECTOR_NATURE });
		project.create(description, null);
		project.open(null);
		IFolder metaInf = project.getFolder("META-INF");
		metaInf.create(true, true, null);
		copy("eis/ra.xml", metaInf.getFile("ra.xml"));
		project.getFolder("bin").create(true, true, null);
		copy("eis/import.wsdl", project.getFile("bin/import.wsdl"));
		project.getFolder("lib").create(true, true, null);
		project.getFile("lib/sample-ra.jar").create(new ByteArrayInputStream(sampleAdapterJar()), true, null);
		JavaCore.create(project).setRawClasspath(new IClasspathEntry[] {
				JavaCore.newLibraryEntry(project.getFile("lib/sample-ra.jar").getFullPath(), null, null) },
				project.getFolder("bin").getFullPath(), null);
		copy("eis/j2c_plugin.xml", metaInf.getFile("j2c_plugin.xml"));
		return project;
	}

	private static void copy(String entry, IFile file) throws org.eclipse.core.runtime.CoreException {
		InputStream in = EisWsifDiscoveryHostTest.class.getResourceAsStream("/" + entry);
		file.create(in, true, null);
	}

	/** The sample resource adapter's classes and catalog, as a jar. */
	private static byte[] sampleAdapterJar() {
		try {
			Bundle bundle = Platform.getBundle("adapter.tests.eis");
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			JarOutputStream jar = new JarOutputStream(bytes);
			for (Enumeration entries = bundle.findEntries("adapter/tests/eis/ra", "*", false); entries.hasMoreElements();) {
				URL url = (URL) entries.nextElement();
				String path = url.getPath().startsWith("/") ? url.getPath().substring(1) : url.getPath();
				jar.putNextEntry(new JarEntry(path));
				InputStream in = url.openStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;)
					jar.write(buffer, 0, n);
				in.close();
				jar.closeEntry();
			}
			jar.close();
			return bytes.toByteArray();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
