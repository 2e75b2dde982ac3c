package adapter.tests.j2ca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterRegistry;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.adapter.j2ca.ResourceAdapterEvent;
import com.ibm.adapter.j2ca.internal.ResourceAdapterDescriptorImpl;
import com.ibm.adapter.j2ca.spi.util.ConnectorProjectHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.j2ee.internal.jca.operations.ConnectorComponentImportDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

/**
 * A resource adapter archive imported as a connector project, the way the ImportResourceAdapter
 * task imports one, joins the registry with the names of its ra.xml and a class loader over its
 * jars, and leaves it when the project is deleted; the listeners of the extension point hear of
 * both.
 */
public class ConnectorProjectRegistryHostTest {

	private static final String SAMPLE_CLASS = "adapter.tests.j2ca.sample.SampleSpec";

	/** A .rar holding the sample META-INF/ra.xml and sample.jar with SAMPLE_CLASS. */
	private static File sampleRar() throws Exception {
		return sampleRar("/j2ca/sample-ra/META-INF/ra.xml");
	}

	/** A .rar holding the given ra.xml as META-INF/ra.xml and sample.jar with SAMPLE_CLASS. */
	private static File sampleRar(String raXml) throws Exception {
		ByteArrayOutputStream jar = new ByteArrayOutputStream();
		ZipOutputStream jarOut = new ZipOutputStream(jar);
		add(jarOut, SAMPLE_CLASS.replace('.', '/') + ".class", "/" + SAMPLE_CLASS.replace('.', '/') + ".class");
		jarOut.close();
		File rar = File.createTempFile("sample", ".rar");
		rar.deleteOnExit();
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(rar));
		add(out, "META-INF/ra.xml", raXml);
		out.putNextEntry(new ZipEntry("sample.jar"));
		out.write(jar.toByteArray());
		out.close();
		return rar;
	}

	private static void add(ZipOutputStream out, String entry, String resource) throws Exception {
		out.putNextEntry(new ZipEntry(entry));
		InputStream in = ConnectorProjectRegistryHostTest.class.getResourceAsStream(resource);
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		in.close();
	}

	/** Imports a .rar of the given ra.xml into a connector project; its descriptor, once listed. */
	private static IResourceAdapterDescriptor imported(String projectName, String raXml) throws Exception {
		IDataModel model = DataModelFactory.createDataModel(new ConnectorComponentImportDataModelProvider());
		model.setProperty("IJ2EEArtifactImportDataModelProperties.FILE_NAME", sampleRar(raXml).getAbsolutePath());
		model.setProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME", projectName);
		IStatus status = model.getDefaultOperation().execute(new NullProgressMonitor(), null);
		assertTrue(status.toString(), status.isOK());
		assertNotNull("no ADDED event", RecordingListener.await(ResourceAdapterEvent.ADDED, projectName));
		IResourceAdapterRegistry registry = RegistryFactory.getFactory().getAPIResourceAdapterRegistry();
		registry.waitForRegistryProcessing();
		return registry.getResourceAdapterForProject(ResourcesPlugin.getWorkspace().getRoot().getProject(projectName));
	}

	private static IJavaProject javaProject(String name) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, null);
		return JavaCore.create(project);
	}

	private static void reference(IJavaProject project, IJavaProject... referenced) throws Exception {
		IClasspathEntry[] entries = new IClasspathEntry[referenced.length];
		for (int i = 0; i < referenced.length; i++)
			entries[i] = JavaCore.newProjectEntry(referenced[i].getPath());
		project.setRawClasspath(entries, project.getPath().append("bin"), null);
	}

	@Test
	public void aProjectReachedTwiceIsWalkedAndAClasspathCycleIsRefused() throws Exception {
		IJavaProject a = javaProject("WalkA"), b = javaProject("WalkB"), c = javaProject("WalkC"), d = javaProject("WalkD");
		reference(a, b, c);
		reference(b, d);
		reference(c, d);
		assertTrue(ConnectorProjectHelper.getURLsFromProject(a.getProject()).length > 0);

		reference(d, a);
		try {
			ConnectorProjectHelper.getURLsFromProject(a.getProject());
			fail("a classpath cycle is refused");
		} catch (CoreException e) {
			// the cycle is reported, not walked forever
		}
	}

	@Test
	public void anImportedAdapterIsListedAndLeavesWithItsProject() throws Exception {
		IResourceAdapterRegistry registry = RegistryFactory.getFactory().getAPIResourceAdapterRegistry();

		IDataModel model = DataModelFactory.createDataModel(new ConnectorComponentImportDataModelProvider());
		model.setProperty("IJ2EEArtifactImportDataModelProperties.FILE_NAME", sampleRar().getAbsolutePath());
		model.setProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME", "SampleRA");
		IStatus status = model.getDefaultOperation().execute(new NullProgressMonitor(), null);
		assertTrue(status.toString(), status.isOK());
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("SampleRA");
		assertTrue(project.getFile("connectorModule/META-INF/ra.xml").exists());

		ResourceAdapterEvent added = RecordingListener.await(ResourceAdapterEvent.ADDED, "SampleRA");
		assertNotNull("no ADDED event", added);
		registry.waitForRegistryProcessing();
		IResourceAdapterDescriptor descriptor = registry.getResourceAdapterForProject(project);
		assertSame(added.getResourceAdapter(), descriptor);
		assertEquals("Sample Resource Adapter", descriptor.getConnector().getDisplayName());
		assertEquals("Sample Vendor", descriptor.getConnector().getVendorName());
		assertEquals("2.1", descriptor.getConnector().getVersion());
		assertTrue(Arrays.asList(registry.getAllResourceAdapters()).contains(descriptor));
		// the adapter's own classes come from its archive's jar, through its class loader
		Class<?> spec = descriptor.getClassLoader().loadClass(SAMPLE_CLASS);
		assertSame(descriptor.getClassLoader(), spec.getClassLoader());

		project.delete(true, true, null);
		assertNotNull("no REMOVED event", RecordingListener.await(ResourceAdapterEvent.REMOVED, "SampleRA"));
		registry.waitForRegistryProcessing();
		assertNull(registry.getResourceAdapters("Sample Resource Adapter", "2.1", "Sample Vendor"));
	}

	@Test
	public void aRefreshedAdapterListsEachAdminObjectAndMessageListenerOnce() throws Exception {
		IResourceAdapterDescriptor descriptor = imported("InboundRA", "/j2ca/inbound-ra/META-INF/ra.xml");
		assertEquals(1, descriptor.getAdminObjects().length);
		assertEquals(1, descriptor.getMessageListeners().length);
		((ResourceAdapterDescriptorImpl) descriptor).refreshDeploymentDescriptor();
		assertEquals(1, descriptor.getAdminObjects().length);
		assertEquals(1, descriptor.getMessageListeners().length);
		((ResourceAdapterDescriptorImpl) descriptor).refreshClassLoader();
		assertEquals(1, descriptor.getAdminObjects().length);
		assertEquals(1, descriptor.getMessageListeners().length);
	}
}
