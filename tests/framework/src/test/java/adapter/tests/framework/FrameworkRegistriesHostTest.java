package adapter.tests.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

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
import com.ibm.adapter.framework.api.IImportConfiguration;
import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.adapter.framework.api.registry.IImportRegistry;
import com.ibm.adapter.framework.common.ConnectorProjectHelper;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.framework.registry.Configuration;
import com.ibm.adapter.framework.registry.IRegistry;
import com.ibm.adapter.framework.registry.RegistryFactory;
import com.ibm.adapter.framework.spi.Environment;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.junit.Test;

/**
 * The agent, writer and configurations of this bundle's plugin.xml, found through both registries
 * of the framework, and the older agent and writer driven through the framework registry the way
 * the commands drive them.
 */
public class FrameworkRegistriesHostTest {

	private static final String AGENT = "test/framework:SampleAgent";
	private static final String WRITER = "test/framework:SampleWriter";

	private static QName qname(String name) {
		int colon = name.indexOf(':');
		return new QName(name.substring(0, colon), name.substring(colon + 1));
	}

	@Test
	public void theImportRegistryFindsTheContributionsByNameAndKind() throws Exception {
		IImportRegistry registry = com.ibm.adapter.framework.api.registry.RegistryFactory.getFactory().getImportRegistry();
		com.ibm.etools.j2ee.common.QName kind = QnameHelper.createQName(SampleAgent.KIND);
		com.ibm.etools.j2ee.common.QName output = QnameHelper.createQName("test/framework:SampleOutput");

		assertEquals("Sample agent", registry.getDiscoveryAgentByName(QnameHelper.createQName(AGENT)).getMetaData()
				.getDisplayName());
		assertEquals(1, registry.getDiscoveryAgentByImportKind(kind).length);
		assertEquals("Sample writer", registry.getWorkspaceResourceWriterByName(QnameHelper.createQName(WRITER))
				.getDisplayName());
		assertEquals(1, registry.getWorkspaceResourceWriterByImportKind(kind).length);
		assertEquals(1, registry.getWorkspaceResourceWriterByOutputKind(output).length);

		IImportConfiguration configuration = registry.getImportConfiguration(
				QnameHelper.createQName("test/framework:SampleConfiguration"));
		assertEquals(AGENT, configuration.getDiscoveryAgent().getMetaData().getAgentName().getCombinedQName());
		assertEquals(WRITER, configuration.getWorkspaceResourceWriter().getName().getCombinedQName());
		assertEquals(1, registry.getImportConfigurationsByKind(kind, output).length);
	}

	@Test
	public void theFrameworkRegistryFindsTheContributionsByNameAndClassification() throws Exception {
		IRegistry registry = RegistryFactory.getFactory().getRegistry();

		assertEquals(qname(AGENT), registry.getDiscoveryAgent(qname(AGENT)).getMetaData().getAgentName());
		assertEquals(qname(WRITER), registry.getResourceWriter(qname(WRITER)).getName());
		Configuration configuration = registry.getConfiguration(qname("test/framework:SampleV2Configuration"));
		assertEquals(qname(AGENT), configuration.createDiscoveryAgent().getMetaData().getAgentName());
		assertEquals(qname(WRITER), configuration.createResourceWriter().getName());

		Configuration[] classified = registry.getAllConfigurations(new IPath[] { new Path("test/samples") }, true);
		assertEquals(1, classified.length);
		assertEquals(qname("test/framework:SampleV2Configuration"), classified[0].getName());
	}

	@Test
	public void aConfigurationNamingAnUnregisteredWriterIsDropped() throws Exception {
		assertNull(RegistryFactory.getFactory().getRegistry().getConfiguration(qname("test/framework:UnresolvedConfiguration")));
	}

	@Test
	public void aSecondAgentUnderARegisteredNameIsRefused() throws Exception {
		IDiscoveryAgent agent = RegistryFactory.getFactory().getRegistry().getDiscoveryAgent(qname(AGENT));
		try {
			RegistryFactory.getFactory().getSPIRegistry().registerDiscoveryAgent(agent, null);
			fail("an agent name is registered once");
		} catch (BaseException e) {
			assertEquals(qname(AGENT), RegistryFactory.getFactory().getRegistry().getDiscoveryAgent(qname(AGENT))
					.getMetaData().getAgentName());
		}
	}

	@Test
	public void twoClassificationsBuiltFromTheSamePathAreEqual() {
		assertEquals(com.ibm.adapter.framework.classification.ClassificationHelper.createClassification(new Path("a/b/c")),
				com.ibm.adapter.framework.classification.ClassificationHelper.createClassification(new Path("a/b/c")));
		assertEquals(com.ibm.adapter.framework.internal.registry.ClassificationHelper.createClassification(new Path("a/b/c")),
				com.ibm.adapter.framework.internal.registry.ClassificationHelper.createClassification(new Path("a/b/c")));
	}

	@Test
	public void aNamespaceWithAColonKeepsItsWholeUri() {
		assertEquals(new QName("http://example.com/agents", "Agent"),
				com.ibm.adapter.framework.util.QNameHelper.createQName("http://example.com/agents:Agent"));
	}

	private static IJavaProject javaProject(String name, String... natures) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription(name);
		description.setNatureIds(natures.length > 0 ? natures : new String[] { JavaCore.NATURE_ID });
		project.create(description, null);
		project.open(null);
		project.getFolder("bin").create(true, true, null);
		return JavaCore.create(project);
	}

	private static void classpath(IJavaProject project, IJavaProject... referenced) throws Exception {
		IClasspathEntry[] entries = new IClasspathEntry[referenced.length];
		for (int i = 0; i < referenced.length; i++)
			entries[i] = JavaCore.newProjectEntry(referenced[i].getPath());
		project.setRawClasspath(entries, project.getPath().append("bin"), null);
	}

	@Test
	public void aProjectReachedTwiceIsWalkedAndAClasspathCycleIsRefused() throws Exception {
		IJavaProject a = javaProject("WalkA"), b = javaProject("WalkB"), c = javaProject("WalkC"), d = javaProject("WalkD");
		classpath(a, b, c);
		classpath(b, d);
		classpath(c, d);
		classpath(d);
		assertEquals(5, ConnectorProjectHelper.getURLsFromProject(a.getProject()).length);

		classpath(d, a);
		try {
			ConnectorProjectHelper.getURLsFromProject(a.getProject());
			fail("a classpath cycle is refused");
		} catch (CoreException e) {
			// the cycle is reported, not walked forever
		}
	}

	/**
	 * A 1.5 connector project with an admin object, a message listener, a resource adapter bean and an
	 * outbound section.
	 */
	private static IResourceAdapterDescriptor inboundAdapter(String name) throws Exception {
		IWorkspaceDescription workspace = ResourcesPlugin.getWorkspace().getDescription();
		workspace.setAutoBuilding(false);
		ResourcesPlugin.getWorkspace().setDescription(workspace);
		com.ibm.adapter.framework.api.registry.IResourceAdapterRegistry registry =
				com.ibm.adapter.framework.api.registry.RegistryFactory.getFactory().getResourceAdapterRegistry();
		IProject project = javaProject(name, JavaCore.NATURE_ID, "com.ibm.wtp.jca.ConnectorNature").getProject();
		project.getFolder("META-INF").create(true, true, null);
		project.getFile("META-INF/ra.xml").create(new ByteArrayInputStream(("<connector version=\"1.5\">"
				+ "<display-name>" + name + "</display-name><vendor-name>Example</vendor-name>"
				+ "<resourceadapter-version>1.0</resourceadapter-version><resourceadapter>"
				+ "<resourceadapter-class>example.InboundAdapter</resourceadapter-class>"
				+ "<config-property><config-property-name>Host</config-property-name>"
				+ "<config-property-type>java.lang.String</config-property-type>"
				+ "<config-property-value>localhost</config-property-value></config-property>"
				+ "<inbound-resourceadapter><messageadapter><messagelistener>"
				+ "<messagelistener-type>example.Listener</messagelistener-type>"
				+ "</messagelistener></messageadapter></inbound-resourceadapter>"
				+ "<adminobject><adminobject-interface>example.Queue</adminobject-interface>"
				+ "<adminobject-class>example.QueueImpl</adminobject-class></adminobject>"
				+ "<outbound-resourceadapter/></resourceadapter></connector>").getBytes("UTF-8")), true, null);
		ResourcesPlugin.getWorkspace().build(IncrementalProjectBuilder.INCREMENTAL_BUILD, null);
		IResourceAdapterDescriptor adapter = registry.getResourceAdapterForProject(project);
		assertNotNull(adapter);
		return adapter;
	}

	@Test
	public void anAdapterReadAgainAfterAJavaFileWasAddedListsEachEntryOnce() throws Exception {
		IResourceAdapterDescriptor adapter = inboundAdapter("RefreshedRA");
		assertEquals(1, adapter.getAdminObjects().length);
		assertEquals(1, adapter.getMessageListeners().length);

		// an added Java file renews the adapter's class loader
		adapter.getConnectorProject().getFile("Added.java").create(new ByteArrayInputStream("class Added {}".getBytes("UTF-8")), true, null);
		ResourcesPlugin.getWorkspace().build(IncrementalProjectBuilder.INCREMENTAL_BUILD, null);

		assertEquals(1, adapter.getAdminObjects().length);
		assertEquals(1, adapter.getMessageListeners().length);
	}

	@Test
	public void anInteractionSpecWhoseSourceIsDeletedIsNoLongerListed() throws Exception {
		IResourceAdapterDescriptor adapter = inboundAdapter("SpecRA");
		IProject project = adapter.getConnectorProject();
		JavaCore.create(project).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(project.getFullPath()),
				JavaCore.newContainerEntry(new Path("org.eclipse.jdt.launching.JRE_CONTAINER")) },
				project.getFolder("bin").getFullPath(), null);
		IProjectDescription description = project.getDescription();
		ICommand javaBuilder = description.newCommand();
		javaBuilder.setBuilderName(JavaCore.BUILDER_ID);
		description.setBuildSpec(new ICommand[] { javaBuilder });
		project.setDescription(description, null);
		project.getFolder("javax").create(true, true, null);
		project.getFolder("javax/resource").create(true, true, null);
		project.getFolder("javax/resource/cci").create(true, true, null);
		project.getFile("javax/resource/cci/InteractionSpec.java").create(new ByteArrayInputStream(
				"package javax.resource.cci; public interface InteractionSpec extends java.io.Serializable {}".getBytes("UTF-8")), true, null);
		project.getFolder("example").create(true, true, null);
		project.getFile("example/Spec.java").create(new ByteArrayInputStream(
				"package example; public class Spec implements javax.resource.cci.InteractionSpec {}".getBytes("UTF-8")), true, null);
		ResourcesPlugin.getWorkspace().build(IncrementalProjectBuilder.INCREMENTAL_BUILD, null);
		assertEquals("[example.Spec]", Arrays.toString(adapter.getInteractionSpecNames()));

		project.getFile("example/Spec.java").delete(true, null);
		ResourcesPlugin.getWorkspace().build(IncrementalProjectBuilder.INCREMENTAL_BUILD, null);

		assertEquals("[]", Arrays.toString(adapter.getInteractionSpecNames()));
	}

	@Test
	public void resourceAdapterBeanPropertiesSetOnAnAdapterAreKept() throws Exception {
		IResourceAdapterDescriptor adapter = inboundAdapter("BeanRA");
		com.ibm.propertygroup.api.IPropertyGroup bean = adapter.getResourceAdapterBeanProperties();
		((com.ibm.propertygroup.api.ISingleValuedProperty) bean.getProperty("Host")).setValue("remotehost");
		// as a resource adapter customization sets them
		adapter.getClass().getMethod("setResourceAdapterBeanProperties", com.ibm.propertygroup.api.IPropertyGroup.class)
				.invoke(adapter, bean);

		assertEquals("remotehost", ((com.ibm.propertygroup.api.ISingleValuedProperty) adapter
				.getResourceAdapterBeanProperties().getProperty("Host")).getValue());
	}

	/** A write that fails in the writer is reported to the caller, not returned as a write without a URI. */
	@Test
	public void aWriterFailingInTheFrameworkRegistryIsReported() throws Exception {
		IEnvironment environment = new Environment(new NullProgressMonitor(), Logger.getLogger("test"));
		IResourceWriter writer = RegistryFactory.getFactory().getRegistry().getResourceWriter(qname(WRITER));
		writer.initialize(environment, writer.getInitializeProperties());
		IPublishingSet set = writer.createPublishingSet(new com.ibm.adapter.framework.spi.ImportResult());
		IPropertyGroup publishing = set.createPublishingProperties();
		// a project, not a file: the workspace refuses it with an unchecked exception
		((ISingleValuedProperty) publishing.getProperty("File")).setValueAsString("/P");
		set.applyPublishingProperties(publishing);
		try {
			writer.performWrite(environment, set);
			fail("the failed write is reported");
		} catch (BaseException e) {
			// the writer's failure reaches the caller
		}
	}

	/** The older agent and writer, driven through the framework registry as the commands drive them. */
	@Test
	public void anOlderAgentAndWriterImportAndWriteThroughTheFrameworkRegistry() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("P");
		project.create(null);
		project.open(null);
		IEnvironment environment = new Environment(new NullProgressMonitor(), Logger.getLogger("test"));
		IRegistry registry = RegistryFactory.getFactory().getRegistry();

		IDiscoveryAgent agent = registry.getDiscoveryAgent(qname(AGENT));
		IPropertyGroup initialize = agent.getInitializeProperties();
		((ISingleValuedProperty) initialize.getProperty("Text")).setValueAsString("ALPHA,BETA");
		agent.initialize(environment, initialize);
		ISearchTree tree = agent.getSearchTree();
		IResultNodeIterator nodes = tree.performQuery(tree.getFilterProperties(), environment).getResultNodeIterator();
		IResultNode beta = null;
		while (nodes.hasNext()) {
			IResultNode node = nodes.nextResultNode();
			if ("BETA".equals(node.getLocation()))
				beta = node;
		}
		assertNotNull(beta);
		IResultNodeSelection selection = tree.createResultNodeSelection();
		selection.add(beta);
		IImportResult result = agent.performImport(environment, selection);
		assertEquals("BETA", result.getImportData());

		IResourceWriter writer = registry.getResourceWriter(qname(WRITER));
		writer.initialize(environment, writer.getInitializeProperties());
		IPublishingSet set = writer.createPublishingSet(result);
		IPropertyGroup publishing = set.createPublishingProperties();
		((ISingleValuedProperty) publishing.getProperty("File")).setValueAsString("/P/out.txt");
		set.applyPublishingProperties(publishing);
		URI written = writer.performWrite(environment, set);

		assertEquals("platform:/resource/P/out.txt", written.toString());
		IFile file = project.getFile("out.txt");
		InputStream in = file.getContents();
		byte[] content = new byte[16];
		assertEquals("BETA", new String(content, 0, in.read(content), "UTF-8"));
		in.close();
	}
}
