package adapter.tests.eisimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportConfiguration;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportEnvironment;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.adapter.framework.api.registry.RegistryFactory;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.etools.ctc.binding.eis.EISToolingCompositeRegistry;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.junit.Test;
import org.osgi.framework.Bundle;

/**
 * The EIS import service writer, paired by the EIS binding's resource adapter listener with the
 * agent of a connector project's import service, writes the imported service as @j2c-annotated
 * Java: an interface, its implementation, the service's WSDL, a bean of the data type and the
 * format handler the adapter's generator makes for it.
 */
public class EisImportServiceWriterHostTest {

	/**
	 * The connector project's nature id, given together with the Java nature when that project is
	 * created.
	 */
	private static final String CONNECTOR_NATURE = "com.ibm.wtp.jca.ConnectorNature";

	@Test
	public void theWriterOfTheAgentsConfigurationWritesAnnotatedJavaFromTheImportedService() throws Exception {
		IWorkspaceDescription workspace = ResourcesPlugin.getWorkspace().getDescription();
		workspace.setAutoBuilding(false);
		ResourcesPlugin.getWorkspace().setDescription(workspace);
		// Both registries are obtained before the connector project appears, so that they already
		// exist when it is added.
		EISToolingCompositeRegistry.getInstance();
		RegistryFactory.getFactory().getResourceAdapterRegistry();
		// Created inside one workspace operation, so change listeners see the whole project,
		// including the tool descriptor written last, in a single change.
		ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {
			public void run(IProgressMonitor monitor) throws CoreException {
				createConnectorProject("SampleRA");
			}
		}, null);
		ResourcesPlugin.getWorkspace().build(IncrementalProjectBuilder.INCREMENTAL_BUILD, null);

		IImportConfiguration configuration = null;
		// The configuration is polled up to 300 times at 100 ms, about 30 seconds; after that the
		// assertion below fails.
		for (int wait = 0; configuration == null && wait < 300; wait++) {
			configuration = RegistryFactory.getFactory().getImportRegistry().getImportConfiguration(
					QnameHelper.createQName("Sample_EIS/1.0/Example_com/ibm/adapter/writer",
							"Sample_EIS_EisImportServiceWriter_ImportConfiguration"));
			if (configuration == null)
				Thread.sleep(100);
		}
		assertNotNull("the configuration of the agent with the import service writer", configuration);
		// the connector project's listener processes it again in the workspace's auto-build job (its
		// .classpath changed when the adapter was registered) and then renews the adapter's class
		// loaders: the agent loads the import service through them, so wait for that job
		Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);

		IImportEnvironment environment = new ImportEnvironment();
		IDiscoveryAgent agent = configuration.getDiscoveryAgent();
		// The connection's systemName is expected back in the generated managed connection factory
		// property.
		IPropertyGroup connection = agent.getInitializeProperties();
		((ISingleValuedProperty) connection.getProperty("systemName")).setValue("TESTSYS");
		agent.initialize(environment, connection);
		ISearchTree tree = agent.getSearchTree();
		IPropertyGroup query = tree.getFilterProperties();
		((ISingleValuedProperty) query.getProperties().get(0)).setValue("");
		IResultNode portType = tree.performQuery(query, environment).getResultNodeIterator().nextResultNode();
		IResultNodeSelection selection = tree.createResultNodeSelection();
		selection.add(portType);
		// The selection holds the port type node and its first child under the port type's applied
		// filter.
		selection.add(portType.getChildren(portType.getAppliedFilter(), environment).getResultNodeIterator()
				.nextResultNode());
		IImportResult result = agent.performImport(environment, selection, null);

		// The target project is separate from the connector project and is created after the
		// import.
		IProject project = javaProject("CustomerJ2C");
		IWorkspaceResourceWriter writer = configuration.getWorkspaceResourceWriter();
		IPropertyGroup properties = writer.initialize(environment, result);
		((ISingleValuedProperty) properties.getProperty("Project")).setValue(JavaCore.create(project));
		assertNull(writer.writeToWorkspace(properties, environment));

		// the package of the port type's namespace
		String pkg = "src/org/example/sampleeis/catalog/";
		assertTrue(project.getFile(pkg + "CustomerService.wsdl").exists());
		String api = read(project.getFile(pkg + "CustomerPortType.java"));
		assertTrue(api, api.indexOf("public interface CustomerPortType") > 0);
		assertTrue(api, api.indexOf("org.example.sampleeis.catalog.Customer getCustomer(String id)") > 0);
		String impl = read(project.getFile(pkg + "CustomerPortTypeImpl.java"));
		assertTrue(impl, impl.indexOf("class CustomerPortTypeImpl implements org.example.sampleeis.catalog.CustomerPortType") > 0);
		assertTrue(impl, impl.indexOf("@j2c.connectionFactory jndi-name=") > 0);
		assertTrue(impl, impl.indexOf("@j2c.managedConnectionFactory class=\"adapter.tests.eisimport.ra.SampleManagedConnectionFactory\"") > 0);
		// the address's system name, not its default, and no tag for the property the address lacks
		assertTrue(impl, impl.indexOf("@j2c.managedConnectionFactory-property name=\"systemName\" value=\"TESTSYS\"") > 0);
		// No tag or text may mention userName at all.
		assertEquals(impl, -1, impl.indexOf("userName"));
		assertTrue(impl, impl.indexOf("@j2c.interactionSpec class=\"adapter.tests.eisimport.ra.SampleInteractionSpec\"") > 0);
		assertTrue(impl, impl.indexOf("@j2c.interactionSpec-property name=\"functionName\" value=\"CUSTGET\"") > 0);
		// the bean of the output type and its format handler, in the package of the binding's format
		assertTrue(read(project.getFile(pkg + "Customer.java")).indexOf("public String getName()") > 0);
		assertTrue(read(project.getFile(pkg + "seis/textfixed/CustomerFormatHandler.java")).indexOf("\"CUSTREC\"") > 0);
	}

	/** A Java project with the source folder src and the connector API in lib. */
	private static IProject javaProject(String name) throws Exception {
		// The source folder is src, output goes to bin, and lib/connector.jar is copied by
		// create().
		IProject project = create(name, new String[] { JavaCore.NATURE_ID });
		project.getFolder("src").create(true, true, null);
		JavaCore.create(project).setRawClasspath(new IClasspathEntry[] {
				JavaCore.newSourceEntry(project.getFolder("src").getFullPath()),
				JavaCore.newLibraryEntry(project.getFile("lib/connector.jar").getFullPath(), null, null) },
				project.getFolder("bin").getFullPath(), null);
		return project;
	}

	/**
	 * A connector project: its ra.xml, its import service document in its output folder, the sample
	 * adapter's classes in lib/sample-ra.jar beside the connector API, then its tool descriptor.
	 */
	private static IProject createConnectorProject(String name) throws CoreException {
		// The tool descriptor is created last, once the import document, the jar and the classpath
		// are in place.
		IProject project = create(name, new String[] { JavaCore.NATURE_ID, CONNECTOR_NATURE });
		project.getFolder("META-INF").create(true, true, null);
		project.getFile("META-INF/ra.xml").create(resource("/eisimport/ra.xml"), true, null);
		// Placed in bin, the output folder, which is part of the project's class path.
		project.getFile("bin/import.wsdl").create(resource("/eisimport/import.wsdl"), true, null);
		project.getFile("lib/sample-ra.jar").create(new ByteArrayInputStream(sampleAdapterJar()), true, null);
		JavaCore.create(project).setRawClasspath(new IClasspathEntry[] {
				JavaCore.newLibraryEntry(project.getFile("lib/sample-ra.jar").getFullPath(), null, null),
				JavaCore.newLibraryEntry(project.getFile("lib/connector.jar").getFullPath(), null, null) },
				project.getFolder("bin").getFullPath(), null);
		project.getFile("META-INF/j2c_plugin.xml").create(resource("/eisimport/j2c_plugin.xml"), true, null);
		return project;
	}

	private static IProject create(String name, String[] natures) throws CoreException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		// created with its natures: no plug-in of the host defines the connector nature
		IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription(name);
		description.setNatureIds(natures);
		project.create(description, null);
		project.open(null);
		// Every project created here gets bin, lib and a copy of the host's connector API jar.
		project.getFolder("bin").create(true, true, null);
		project.getFolder("lib").create(true, true, null);
		try {
			project.getFile("lib/connector.jar").create(new FileInputStream(connectorApiJar()), true, null);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		return project;
	}

	private static InputStream resource(String name) {
		return EisImportServiceWriterHostTest.class.getResourceAsStream(name);
	}

	/** The jar of the connector API bundle of the host. */
	private static File connectorApiJar() throws java.io.IOException {
		Bundle bundle = Platform.getBundle("org.apache.geronimo.specs.geronimo-j2ee-connector_1.5_spec");
		String url = FileLocator.resolve(bundle.getEntry("/")).toExternalForm();
		// A jar URL such as "jar:file:/p/api.jar!/" is reduced to "file:/p/api.jar", whose path
		// names the jar file.
		if (url.startsWith("jar:"))
			url = url.substring(4, url.indexOf("!/"));
		return new File(new URL(url).getPath());
	}

	/** The sample resource adapter's classes and catalog, as a jar. */
	private static byte[] sampleAdapterJar() {
		try {
			Bundle bundle = Platform.getBundle("adapter.tests.eisimport");
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			JarOutputStream jar = new JarOutputStream(bytes);
			// Non-recursive: only the files directly in that folder are added. Entry names drop
			// the leading slash, so "/adapter/tests/eisimport/ra/SampleAddress.class" becomes
			// "adapter/tests/eisimport/ra/SampleAddress.class".
			for (Enumeration entries = bundle.findEntries("adapter/tests/eisimport/ra", "*", false); entries
					.hasMoreElements();) {
				URL url = (URL) entries.nextElement();
				String path = url.getPath().startsWith("/") ? url.getPath().substring(1) : url.getPath();
				jar.putNextEntry(new JarEntry(path));
				copy(url.openStream(), jar);
				jar.closeEntry();
			}
			jar.close();
			return bytes.toByteArray();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String read(IFile file) throws Exception {
		// Refreshed first, so contents written outside the workspace API are seen. The bytes are
		// decoded with the file's own charset.
		file.refreshLocal(IResource.DEPTH_ZERO, null);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		copy(file.getContents(true), bytes);
		return bytes.toString(file.getCharset());
	}

	/**
	 * Closes only the input. The output stays open, so the jar can take further entries.
	 */
	private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		in.close();
	}
}
