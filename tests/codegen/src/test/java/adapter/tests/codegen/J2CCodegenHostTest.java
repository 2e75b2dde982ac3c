package adapter.tests.codegen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportEnvironment;
import com.ibm.adapter.framework.api.registry.IResourceAdapterRegistry;
import com.ibm.adapter.framework.api.registry.RegistryFactory;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.j2c.api.OutboundDefinitionFactory;
import com.ibm.adapter.j2c.api.OutboundInterfaceDefinition;
import com.ibm.adapter.j2c.api.OutboundMethodDefinition;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * An outbound interface definition of two methods written by the J2C annotation writer, found in
 * the import registry as the definition's default writer: an interface and an implementation whose
 * @j2c tags the annotation builder then turns into the implementation code.
 */
public class J2CCodegenHostTest {

	private static final String SPEC = "adapter.tests.codegen.ra.SampleInteractionSpec";
	private static final String BUILDER = "com.ibm.ws.rapiddeploy.annotations.core.AnnotationBuilder";

	private static IProject project;
	private static IFile service;
	private static IFile binding;

	@BeforeClass
	public static void writeTheInterfaceAndItsImplementation() throws Exception {
		J2CProjects.stopAutoBuild();
		IProject connector = J2CProjects.connectorProject("SampleRA");
		project = J2CProjects.javaProject("J2CTest");
		create("src/sample/data/CustomerKey.java", "package sample.data;\n\npublic class CustomerKey implements javax.resource.cci.Record {\n}\n");
		create("src/sample/data/Customer.java", "package sample.data;\n\npublic class Customer implements javax.resource.cci.Record {\n}\n");

		IResourceAdapterRegistry adapters = RegistryFactory.getFactory().getResourceAdapterRegistry();
		adapters.waitForRegistryProcessing();
		IResourceAdapterDescriptor adapter = adapters.getResourceAdapterForProject(connector);
		assertNotNull("the connector project is no resource adapter", adapter);

		IImportEnvironment environment = new ImportEnvironment();
		OutboundDefinitionFactory factory = OutboundDefinitionFactory.getFactory();
		OutboundInterfaceDefinition definition = factory.createInterfaceDefinition(
				QnameHelper.createQName("sample/j2c", "CustomerService"), adapter, null);
		definition.setJNDILookupName("eis/SampleCF");
		OutboundMethodDefinition get = factory.createMethodDefinition("getCustomer", definition, SPEC, null);
		((ISingleValuedProperty) get.getInteractionSpecProperties().getProperty("functionName")).setValue("GETCUST");
		get.setInputData(factory.createDataDefinition(environment.getURIFactory().newURI(
				"platform:/resource/J2CTest/src/sample/data/CustomerKey.java")));
		get.setOutputData(factory.createDataDefinition(environment.getURIFactory().newURI(
				"platform:/resource/J2CTest/src/sample/data/Customer.java")));
		OutboundMethodDefinition update = factory.createMethodDefinition("updateCustomer", definition, SPEC, null);
		((ISingleValuedProperty) update.getInteractionSpecProperties().getProperty("functionName")).setValue("UPDCUST");
		update.setInputData(factory.createDataDefinition(environment.getURIFactory().newURI(
				"platform:/resource/J2CTest/src/sample/data/Customer.java")));

		IWorkspaceResourceWriter writer = definition.getDefaultWorkspaceResourceWriter();
		assertNotNull("the J2C annotation writer is not registered", writer);
		IPropertyGroup properties = writer.initialize(environment, definition);
		((ISingleValuedProperty) properties.getProperty("Project")).setValueAsString("J2CTest");
		((ISingleValuedProperty) properties.getProperty("InterfaceName")).setValueAsString("CustomerService");
		writer.writeToWorkspace(properties, environment);

		service = project.getFile("src/sample/j2c/CustomerService.java");
		binding = project.getFile("src/sample/j2c/CustomerServiceImpl.java");
	}

	private static void create(String path, String text) throws Exception {
		IFile file = project.getFile(path);
		mkdirs(file.getParent());
		file.create(new ByteArrayInputStream(text.getBytes("UTF-8")), true, null);
	}

	private static void mkdirs(IContainer container) throws Exception {
		if (!container.exists()) {
			mkdirs(container.getParent());
			((IFolder) container).create(true, true, null);
		}
	}

	/** How often the part occurs in the text, whitespace left out of both (the generators format). */
	private static int count(String text, String part) {
		text = text.replaceAll("\\s", "");
		part = part.replaceAll("\\s", "");
		int n = 0;
		for (int at = text.indexOf(part); at >= 0; at = text.indexOf(part, at + 1))
			n++;
		return n;
	}

	@Test
	public void theWriterWritesTheInterfaceAndTheTaggedImplementationAndAddsTheBuilder() throws Exception {
		String interfaceText = J2CProjects.read(service);
		assertTrue(interfaceText, count(interfaceText, "public interface CustomerService") > 0);
		assertTrue(interfaceText, count(interfaceText, "sample.data.Customer getCustomer(sample.data.CustomerKey arg)") > 0);
		assertTrue(interfaceText, count(interfaceText, "void updateCustomer(sample.data.Customer arg)") > 0);
		assertEquals(interfaceText, 2, count(interfaceText, "throws javax.resource.ResourceException"));

		String bindingText = J2CProjects.read(binding);
		assertTrue(bindingText, count(bindingText, "public class CustomerServiceImpl implements sample.j2c.CustomerService") > 0);
		assertTrue(bindingText, count(bindingText, "@j2c.connectionFactory jndi-name=\"eis/SampleCF\"") > 0);
		assertEquals(bindingText, 2, count(bindingText, "@j2c.interactionSpec class=\"" + SPEC + "\""));
		assertTrue(bindingText, count(bindingText, "@j2c.interactionSpec-property name=\"functionName\" value=\"GETCUST\"") > 0);
		assertTrue(bindingText, count(bindingText, "@j2c.interactionSpec-property name=\"functionName\" value=\"UPDCUST\"") > 0);

		boolean builder = false;
		ICommand[] commands = project.getDescription().getBuildSpec();
		for (int i = 0; i < commands.length; i++)
			builder |= BUILDER.equals(commands[i].getBuilderName());
		assertTrue("the annotation builder was not added", builder);
		// the implementation's project now builds against the connector project
		boolean connector = false;
		IClasspathEntry[] entries = JavaCore.create(project).getRawClasspath();
		for (int i = 0; i < entries.length; i++)
			connector |= entries[i].getEntryKind() == IClasspathEntry.CPE_PROJECT && entries[i].getPath().toString().equals("/SampleRA");
		assertTrue("the connector project is not on the build path", connector);
	}

	@Test
	public void aBuildTurnsTheTagsIntoTheImplementationMethods() throws Exception {
		project.build(IncrementalProjectBuilder.FULL_BUILD, null);

		String bindingText = J2CProjects.read(binding);
		// the connection of the class: the runtime's fields and invoke, and the binding to the
		// connection factory named by its tag
		assertTrue(bindingText, count(bindingText, "protected void invoke(ConnectionSpec cs, InteractionSpec is, Record arg, Record output)") > 0);
		assertTrue(bindingText, count(bindingText, "void initializeBinding()") > 0);
		assertTrue(bindingText, count(bindingText, "String jndiName = \"eis/SampleCF\"") > 0);
		assertTrue(bindingText, count(bindingText, "public CustomerServiceImpl()") > 0);
		// each business method builds its interaction spec from its tags and calls invoke
		assertTrue(bindingText, count(bindingText, "((" + SPEC + ")is).setFunctionName(\"GETCUST\")") > 0);
		assertTrue(bindingText, count(bindingText, "((" + SPEC + ")is).setFunctionName(\"UPDCUST\")") > 0);
		assertEquals(bindingText, 2, count(bindingText, "invoke(cs, is,"));
		// records pass as the input and output of the interaction
		assertTrue(bindingText, count(bindingText, "sample.data.Customer output = new sample.data.Customer(); invoke(cs, is, arg, output); return output;") > 0);
		assertTrue(bindingText, count(bindingText, "invoke(cs, is, arg, null); return;") > 0);
	}

	@Test
	public void aWSDLStyleClassWhoseWSDLIsMissingIsStillGenerated() throws Exception {
		IFile wsdl = project.getFile("src/sample/j2c/WsdlServiceImpl.java");
		wsdl.create(new ByteArrayInputStream(("package sample.j2c;\n\n/**\n * @j2c.connectionFactory jndi-name=\"eis/SampleCF\"\n"
				+ " * @j2c.wsadie5xStyle wsdl=\"missing.wsdl\"\n */\npublic class WsdlServiceImpl {\n\t/**\n\t * @j2c.interactionSpec class=\"" + SPEC + "\"\n\t */\n"
				+ "\tpublic sample.data.Customer getCustomer(sample.data.CustomerKey arg) {\n\t\treturn null;\n\t}\n}\n").getBytes("UTF-8")), true, null);
		project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, null);

		String text = J2CProjects.read(wsdl);
		assertTrue(text, count(text, "String jndiName = \"eis/SampleCF\"") > 0);
		assertTrue(text, count(text, "private WSIFPort getWSIFPort()") > 0);
		// the business method keeps its body rather than one cut off before its return
		assertTrue(text, count(text, "getCustomer(sample.data.CustomerKey arg) { return null; }") > 0);
	}

	@Test
	public void aTagNamingAClassTheAdapterLacksIsMarked() throws Exception {
		IFile bad = project.getFile("src/sample/j2c/BadServiceImpl.java");
		bad.create(new ByteArrayInputStream(("package sample.j2c;\n\n/**\n * @j2c.connectionFactory jndi-name=\"eis/SampleCF\"\n */\n"
				+ "public class BadServiceImpl {\n\t/**\n\t * @j2c.interactionSpec class=\"sample.ra.Missing\"\n\t */\n"
				+ "\tpublic void run() {\n\t}\n}\n").getBytes("UTF-8")), true, null);
		project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, null);

		IMarker[] markers = bad.findMarkers("com.ibm.adapter.j2c.taghandlers.J2CProblemMarker", true, IResource.DEPTH_ZERO);
		assertEquals(1, markers.length);
		assertEquals(8, markers[0].getAttribute(IMarker.LINE_NUMBER, -1));
		assertTrue(markers[0].getAttribute(IMarker.MESSAGE, ""), markers[0].getAttribute(IMarker.MESSAGE, "").indexOf("sample.ra.Missing") >= 0);
	}
}
