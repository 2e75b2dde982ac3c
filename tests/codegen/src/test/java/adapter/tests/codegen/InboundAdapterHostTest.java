package adapter.tests.codegen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.apt.core.util.AptConfig;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.junit.Test;

/**
 * The inbound adapter beans of an EJB project (a message-driven bean marked @InboundAdapter that
 * references a stateless session bean whose methods are bound to the functions of the enterprise
 * system) are compiled with annotation processing on: the processor of the inbound adapter
 * annotations writes the message-driven bean's helper, which maps the functions to the methods and
 * their records.
 */
public class InboundAdapterHostTest {

	/**
	 * Each name is both a resource under /codegen/inbound and a source file under
	 * src/sample/inbound.
	 */
	private static final String[] BEANS = { "CustomerEvents", "CustomerEventsBean", "CustomerEventsMDB" };

	/**
	 * findMarkers is called with includeSubtypes false, so only markers of exactly this type
	 * count.
	 */
	private static final String MARKER = "com.ibm.adapter.j2c.codegen.J2CInboundBeanAnnotationMarker";

	@Test
	public void aBuildWritesTheHelperOfTheMessageDrivenBean() throws Exception {
		IProject project = inboundProject("InboundBeans");

		project.build(IncrementalProjectBuilder.FULL_BUILD, null);

		IFile helper = project.getFile("src/sample/inbound/CustomerEventsMDBHelper.java");
		assertTrue("the helper was not written", helper.exists());
		// Whitespace is stripped, so the expected strings below are written without spaces.
		String text = J2CProjects.read(helper).replaceAll("\\s", "");
		assertTrue(text, text.contains("publicclassCustomerEventsMDBHelper{"));
		assertTrue(text, text.contains("methodNameTable.put(\"CUSTADD\",\"customerCreated\");"));
		assertTrue(text, text.contains("methodNameTable.put(\"CUSTDEL\",\"customerDeleted\");"));
		assertTrue(text, text.contains("inputDataTable.put(\"customerCreated\",\"sample.data.CustomerKey\");"));
		assertTrue(text, text.contains("outputDataTable.put(\"customerCreated\",\"sample.data.Customer\");"));
		// customerDeleted has no output record, so it must have no output table entry.
		assertTrue(text, !text.contains("outputDataTable.put(\"customerDeleted\""));
		assertTrue(text, text.contains("FunctionSelectorselector=newsample.ra.EventSelector();"));
	}

	/**
	 * The inbound validator, told of the annotation changes a build finds, marks the field of the
	 * message-driven bean whose @EJB annotation was taken away, and drops the marker when the
	 * annotation is back.
	 */
	@Test
	public void takingTheEJBAnnotationFromTheMessageDrivenBeanIsMarkedUntilItIsBack() throws Exception {
		IProject project = inboundProject("ValidatedBeans");
		project.build(IncrementalProjectBuilder.FULL_BUILD, null);
		IFile bean = project.getFile("src/sample/inbound/CustomerEventsMDB.java");
		assertEquals(0, bean.findMarkers(MARKER, false, IResource.DEPTH_ZERO).length);
		String source = J2CProjects.read(bean);

		// Only a line that is exactly a tab, @EJB and a newline is removed. If the resource is
		// indented otherwise, nothing changes and the marker assertions fail.
		String withoutEJB = source.replace("\t@EJB\n", "");
		bean.setContents(new ByteArrayInputStream(withoutEJB.getBytes("UTF-8")), true, false, null);
		project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, null);

		IMarker[] markers = bean.findMarkers(MARKER, false, IResource.DEPTH_ZERO);
		assertEquals(1, markers.length);
		assertEquals("EJB", markers[0].getAttribute("target"));
		assertEquals("removed", markers[0].getAttribute("trigger"));
		assertEquals("CustomerEvents", markers[0].getAttribute(IMarker.SOURCE_ID));
		int fieldLine = withoutEJB.substring(0, withoutEJB.indexOf("private CustomerEvents")).split("\n", -1).length;
		// A marker without a line number reads as 0 and fails the comparison.
		assertEquals(fieldLine, markers[0].getAttribute(IMarker.LINE_NUMBER, 0));
		assertTrue(markers[0].getAttribute(IMarker.MESSAGE, ""),
				markers[0].getAttribute(IMarker.MESSAGE, "").contains("private CustomerEvents customerEvents"));

		// Restoring the original source must take the marker away again.
		bean.setContents(new ByteArrayInputStream(source.getBytes("UTF-8")), true, false, null);
		project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, null);

		assertEquals(0, bean.findMarkers(MARKER, false, IResource.DEPTH_ZERO).length);
	}

	/**
	 * The marker of a taken @EJB annotation gets its field's line also while another field of the
	 * bean has a type the project cannot resolve (an import not yet written).
	 */
	@Test
	public void takingTheEJBAnnotationIsMarkedWhileAnotherFieldsTypeIsUnresolved() throws Exception {
		IProject project = inboundProject("UnresolvedBeans");
		IFile bean = project.getFile("src/sample/inbound/CustomerEventsMDB.java");
		// The CustomerLog field is inserted before the @EJB field, and no source or import gives
		// its type. It stays when @EJB is removed, so the expected line below counts it.
		String source = J2CProjects.read(bean).replace("\t@EJB\n", "\tprivate CustomerLog log;\n\n\t@EJB\n");
		bean.setContents(new ByteArrayInputStream(source.getBytes("UTF-8")), true, false, null);
		project.build(IncrementalProjectBuilder.FULL_BUILD, null);

		String withoutEJB = source.replace("\t@EJB\n", "");
		bean.setContents(new ByteArrayInputStream(withoutEJB.getBytes("UTF-8")), true, false, null);
		project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, null);

		IMarker[] markers = bean.findMarkers(MARKER, false, IResource.DEPTH_ZERO);
		assertEquals(1, markers.length);
		assertEquals("EJB", markers[0].getAttribute("target"));
		int fieldLine = withoutEJB.substring(0, withoutEJB.indexOf("private CustomerEvents")).split("\n", -1).length;
		assertEquals(fieldLine, markers[0].getAttribute(IMarker.LINE_NUMBER, 0));
	}

	/** A Java project with the inbound adapter beans, the annotations and annotation processing on. */
	private IProject inboundProject(String name) throws Exception {
		J2CProjects.stopAutoBuild();
		IProject project = J2CProjects.javaProject(name);
		IJavaProject javaProject = JavaCore.create(project);
		// getOptions(false) gives only the project's own options. Setting them to 1.5 compliance
		// lets the annotations compile and the processor run.
		Map options = javaProject.getOptions(false);
		JavaCore.setComplianceOptions(JavaCore.VERSION_1_5, options);
		javaProject.setOptions(options);
		// the EJB annotations and the classes the beans name
		BufferedReader sources = new BufferedReader(new InputStreamReader(
				getClass().getResourceAsStream("/codegen/inbound/ejb.txt"), "UTF-8"));
		for (String line; (line = sources.readLine()) != null;)
			create(project.getFile("src/" + line.substring(0, line.indexOf('='))),
					new ByteArrayInputStream(line.substring(line.indexOf('=') + 1).getBytes("UTF-8")));
		for (int i = 0; i < BEANS.length; i++)
			create(project.getFile("src/sample/inbound/" + BEANS[i] + ".java"),
					getClass().getResourceAsStream("/codegen/inbound/" + BEANS[i] + ".java"));
		// the inbound adapter annotations on the build path, as the inbound writer puts them there
		create(project.getFile("lib/J2CAnnotations.jar"), new ByteArrayInputStream(annotationsJar()));
		// The raw classpath is copied into a mutable list so the jar can be appended.
		List entries = new ArrayList(Arrays.asList(javaProject.getRawClasspath()));
		entries.add(JavaCore.newLibraryEntry(project.getFile("lib/J2CAnnotations.jar").getFullPath(), null, null));
		javaProject.setRawClasspath((IClasspathEntry[]) entries.toArray(new IClasspathEntry[entries.size()]), null);
		// With APT enabled, the Java builder runs the inbound annotation processor that writes the
		// helper.
		AptConfig.setEnabled(javaProject, true);
		IProjectDescription description = project.getDescription();
		ICommand javaBuilder = description.newCommand();
		javaBuilder.setBuilderName(JavaCore.BUILDER_ID);
		// The Java builder alone replaces the build spec.
		description.setBuildSpec(new ICommand[] { javaBuilder });
		project.setDescription(description, null);
		return project;
	}

	private static void create(IFile file, InputStream contents) throws Exception {
		mkdirs(file.getParent());
		file.create(contents, true, null);
	}

	/**
	 * Missing parents are created first, recursing upward until an existing container, at the
	 * latest the project itself.
	 */
	private static void mkdirs(IContainer container) throws Exception {
		if (!container.exists()) {
			mkdirs(container.getParent());
			((IFolder) container).create(true, true, null);
		}
	}

	/** The inbound adapter annotation types of the code generation bundle as a jar. */
	private static byte[] annotationsJar() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		JarOutputStream jar = new JarOutputStream(bytes);
		// Only the classes directly in the annotations package are taken, not its subpackages.
		Enumeration classes = Platform.getBundle("com.ibm.adapter.j2c.codegen").findEntries(
				"com/ibm/adapter/j2c/inbound/annotations", "*.class", false);
		while (classes.hasMoreElements()) {
			URL url = (URL) classes.nextElement();
			// The entry name is the bundle path without its leading '/', so each class keeps its
			// package path inside the jar.
			jar.putNextEntry(new JarEntry(url.getPath().substring(1)));
			InputStream in = url.openStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;)
				jar.write(buffer, 0, n);
			in.close();
			jar.closeEntry();
		}
		jar.close();
		return bytes.toByteArray();
	}
}
