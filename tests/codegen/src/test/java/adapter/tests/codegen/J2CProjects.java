package adapter.tests.codegen;

import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterRegistry;
import com.ibm.adapter.j2ca.RegistryFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.j2ee.internal.jca.operations.ConnectorComponentImportDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.osgi.framework.Bundle;


/** The workspace projects the J2C tests generate into and against. */
final class J2CProjects {

	/**
	 * The connector nature id is set directly on the project description when the project is
	 * created.
	 */
	static final String CONNECTOR_NATURE = "com.ibm.wtp.jca.ConnectorNature";

	private J2CProjects() {
	}

	/** Builds run when a test asks for them, not in the background. */
	static void stopAutoBuild() throws Exception {
		IWorkspaceDescription description = ResourcesPlugin.getWorkspace().getDescription();
		description.setAutoBuilding(false);
		// The description is a copy; the change takes effect only once it is set back on the
		// workspace.
		ResourcesPlugin.getWorkspace().setDescription(description);
	}

	/**
	 * The Java 8 API of java.lang, java.io, java.util and javax.naming as class files: the compiler of the host
	 * reads class files, not this JVM's runtime image, so the projects get the JDK's signature files
	 * of release 8 (lib/ct.sym) as their system library.
	 */
	private static byte[] systemJar() throws Exception {
		// Requires a JDK whose lib holds ct.sym. The archive is read whole into memory, and only
		// the selected entries are copied.
		ZipFile symbols = new ZipFile(new File(System.getProperty("java.home"), "lib/ct.sym"));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		JarOutputStream jar = new JarOutputStream(bytes);
		for (Enumeration entries = symbols.entries(); entries.hasMoreElements();) {
			ZipEntry entry = (ZipEntry) entries.nextElement();
			String name = entry.getName();
			int module = name.indexOf('/');
			int path = name.indexOf('/', module + 1);
			// Keeps entries of the form "<releases>/<module>/<path>.sig" whose first segment
			// contains '8'. A name with fewer than two slashes gives path < 0 and is skipped.
			if (path < 0 || name.substring(0, module).indexOf('8') < 0 || !name.endsWith(".sig"))
				continue;
			// Drops the first two segments and ".sig": "78/java.base/java/lang/Object.sig" gives
			// "java/lang/Object", stored as java/lang/Object.class.
			String type = name.substring(path + 1, name.length() - 4);
			if (type.startsWith("java/lang/") || type.startsWith("java/io/") || type.startsWith("java/util/")
					|| type.startsWith("javax/naming/")) {
				jar.putNextEntry(new JarEntry(type + ".class"));
				copy(symbols.getInputStream(entry), jar);
				jar.closeEntry();
			}
		}
		jar.close();
		symbols.close();
		return bytes.toByteArray();
	}

	/** A Java project with the source folder src, the system library and the connector API in lib. */
	static IProject javaProject(String name) throws Exception {
		IProject project = create(name, new String[] { JavaCore.NATURE_ID });
		project.getFolder("src").create(true, true, null);
		project.getFile("lib/system.jar").create(new ByteArrayInputStream(systemJar()), true, null);
		// lib/connector.jar is created by create() before this point; bin is the output folder for
		// both project kinds.
		JavaCore.create(project).setRawClasspath(new IClasspathEntry[] {
				JavaCore.newSourceEntry(project.getFolder("src").getFullPath()),
				JavaCore.newLibraryEntry(project.getFile("lib/system.jar").getFullPath(), null, null),
				JavaCore.newLibraryEntry(project.getFile("lib/connector.jar").getFullPath(), null, null) },
				project.getFolder("bin").getFullPath(), null);
		return project;
	}

	/** A connector project: ra.xml, the sample adapter's classes in lib/sample-ra.jar, the connector API. */
	static IProject connectorProject(String name) throws Exception {
		IProject project = create(name, new String[] { JavaCore.NATURE_ID, CONNECTOR_NATURE });
		project.getFolder("META-INF").create(true, true, null);
		project.getFile("META-INF/ra.xml").create(J2CProjects.class.getResourceAsStream("/codegen/ra.xml"), true, null);
		project.getFile("lib/sample-ra.jar").create(new ByteArrayInputStream(sampleAdapterJar()), true, null);
		// The connector project has no source folder: its classes come only from
		// lib/sample-ra.jar.
		JavaCore.create(project).setRawClasspath(new IClasspathEntry[] {
				JavaCore.newLibraryEntry(project.getFile("lib/sample-ra.jar").getFullPath(), null, null),
				JavaCore.newLibraryEntry(project.getFile("lib/connector.jar").getFullPath(), null, null) },
				project.getFolder("bin").getFullPath(), null);
		return project;
	}

	/**
	 * The sample resource adapter of the EMD tests (codegen/record-ra: its deployment descriptors and
	 * classes) imported from a .rar as a connector project, once the resource adapter registry has it.
	 */
	static IResourceAdapterDescriptor importSampleAdapter(String projectName) throws Exception {
		File rar = File.createTempFile("record", ".rar");
		// The .rar is only needed for the import; it is deleted when the JVM exits.
		rar.deleteOnExit();
		ZipOutputStream out = new ZipOutputStream(new java.io.FileOutputStream(rar));
		String[] entries = { "META-INF/ra.xml", "META-INF/discovery-service.xml", "records.jar" };
		for (int i = 0; i < entries.length; i++) {
			out.putNextEntry(new ZipEntry(entries[i]));
			copy(J2CProjects.class.getResourceAsStream("/codegen/record-ra/" + entries[i]), out);
		}
		out.close();
		IDataModel model = DataModelFactory.createDataModel(new ConnectorComponentImportDataModelProvider());
		model.setProperty("IJ2EEArtifactImportDataModelProperties.FILE_NAME", rar.getAbsolutePath());
		model.setProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME", projectName);
		IStatus status = model.getDefaultOperation().execute(new NullProgressMonitor(), null);
		if (!status.isOK())
			throw new IllegalStateException(status.toString());
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		IResourceAdapterRegistry registry = RegistryFactory.getFactory().getAPIResourceAdapterRegistry();
		// Polls for up to 60 s, every 200 ms, because processing may finish before the imported
		// project is registered. If no adapter appears in that time, the method throws rather than
		// returning null.
		for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(200)) {
			registry.waitForRegistryProcessing();
			IResourceAdapterDescriptor descriptor = registry.getResourceAdapterForProject(project);
			if (descriptor != null)
				return descriptor;
		}
		throw new IllegalStateException("the resource adapter of " + projectName + " was not registered");
	}

	private static IProject create(String name, String[] natures) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		// created with its natures: no plug-in of the host defines the connector nature
		IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription(name);
		description.setNatureIds(natures);
		project.create(description, null);
		project.open(null);
		project.getFolder("bin").create(true, true, null);
		project.getFolder("lib").create(true, true, null);
		project.getFile("lib/connector.jar").create(new FileInputStream(connectorApiJar()), true, null);
		return project;
	}

	/** The jar of the connector API bundle of the host. */
	private static File connectorApiJar() throws Exception {
		Bundle bundle = Platform.getBundle("org.apache.geronimo.specs.geronimo-j2ee-connector_1.5_spec");
		// A packed bundle resolves to "jar:file:/x/spec.jar!/", which this trims to
		// "file:/x/spec.jar". An unpacked bundle resolves to a plain file URL.
		String url = FileLocator.resolve(bundle.getEntry("/")).toExternalForm();
		if (url.startsWith("jar:"))
			url = url.substring(4, url.indexOf("!/"));
		return new File(new URL(url).getPath());
	}

	/** The classes of adapter.tests.codegen.ra as a jar. */
	private static byte[] sampleAdapterJar() throws Exception {
		Bundle bundle = Platform.getBundle("adapter.tests.codegen");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		JarOutputStream jar = new JarOutputStream(bytes);
		// The false argument keeps subpackages out: only the classes directly in
		// adapter/tests/codegen/ra go into the jar.
		for (Enumeration entries = bundle.findEntries("adapter/tests/codegen/ra", "*.class", false); entries.hasMoreElements();) {
			URL url = (URL) entries.nextElement();
			// Jar entry names must not start with '/', so "/adapter/tests/codegen/ra/X.class" is
			// stored as "adapter/tests/codegen/ra/X.class".
			String path = url.getPath().startsWith("/") ? url.getPath().substring(1) : url.getPath();
			jar.putNextEntry(new JarEntry(path));
			copy(url.openStream(), jar);
			jar.closeEntry();
		}
		jar.close();
		return bytes.toByteArray();
	}

	static String read(IFile file) throws Exception {
		// The writer and the builder may change the file; the refresh makes the workspace read the
		// current contents.
		file.refreshLocal(IResource.DEPTH_ZERO, null);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		copy(file.getContents(true), bytes);
		return bytes.toString(file.getCharset());
	}

	private static void copy(InputStream in, java.io.OutputStream out) throws Exception {
		byte[] buffer = new byte[4096];
		// Stops at the end of the stream (-1). Only the input is closed; the caller still writes
		// to or closes the output.
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		in.close();
	}
}
