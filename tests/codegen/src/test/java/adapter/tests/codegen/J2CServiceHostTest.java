package adapter.tests.codegen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.adapter.emd.extension.description.spi.DataDescription;
import com.ibm.adapter.emd.extension.description.spi.DataFile;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.registry.RegistryFactory;
import com.ibm.adapter.framework.spi.Environment;
import com.ibm.adapter.framework.spi.ImportResult;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.util.logging.Logger;

import javax.resource.cci.InteractionSpec;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A J2C service description of two functions of the sample resource adapter, written by the J2C
 * annotation writer of the later framework generation (found in its registry, as the commands find
 * it) into an interface and an implementation with @j2c tags; the annotation builder the writer adds
 * then turns the tags into the implementation code.
 */
public class J2CServiceHostTest {

	/**
	 * The interaction spec class comes from records.jar inside the imported .rar, not from this
	 * test's classpath. It is reached only through the adapter's class loader.
	 */
	private static final String SPEC = "adapter.sample.records.RecordFileInteractionSpec";
	/**
	 * The builder id of the later framework generation, which differs from the one in
	 * J2CCodegenHostTest.
	 */
	private static final String BUILDER = "com.ibm.zcc.ws.rapiddeploy.annotations.core.AnnotationBuilder";

	private static IProject project;
	private static IFile service;
	private static IFile binding;
	private static org.eclipse.emf.common.util.URI written;

	@BeforeClass
	public static void writeTheService() throws Exception {
		J2CProjects.stopAutoBuild();
		// Returns only once the registry knows the adapter, so the service description below can
		// refer to it.
		IResourceAdapterDescriptor adapter = J2CProjects.importSampleAdapter("RecordFileRA");
		project = J2CProjects.javaProject("RecordService");
		create("src/sample/data/CustomerKey.java", "package sample.data;\n\npublic class CustomerKey implements javax.resource.cci.Record {\n}\n");
		create("src/sample/data/Customer.java", "package sample.data;\n\npublic class Customer implements javax.resource.cci.Record {\n}\n");

		ServiceDescriptionFactory factory = ServiceDescriptionFactory.getFactory();
		OutboundServiceDescription outbound = factory.createOutboundServiceDescription();
		outbound.setName("CustomerService");
		outbound.addOutboundFunctionDescription(function(adapter, "getCustomer", "retrieve", "CustomerKey", "Customer"));
		// No output record: the function gets only an input parameter, so the interface method is
		// void.
		outbound.addOutboundFunctionDescription(function(adapter, "updateCustomer", "update", "Customer", null));
		J2CServiceDescription description = factory.createJ2CServiceDescription();
		description.setServiceDescription(outbound);
		description.setResourceAdapterDescriptor(adapter);
		description.setJNDILookupName("eis/RecordFile");
		ImportResult result = new ImportResult();
		result.setImportData(description);

		IEnvironment environment = new Environment(new NullProgressMonitor(), Logger.getLogger("test"));
		IResourceWriter writer = RegistryFactory.getFactory().getRegistry().getResourceWriter(
				new QName("com/ibm/adapter/j2c/codegen/writer", "J2CAnnotationWriter"));
		// The writer is set up with its own default initialize properties.
		writer.initialize(environment, writer.getInitializeProperties());
		IPublishingSet publishingSet = writer.createPublishingSet(result);
		IPropertyGroup properties = publishingSet.createPublishingProperties();
		((ISingleValuedProperty) properties.getProperty("Project")).setValueAsString("RecordService");
		((ISingleValuedProperty) properties.getProperty("PackageName")).setValueAsString("sample.j2c");
		// The properties take effect only once applied to the publishing set, and that must happen
		// before performWrite.
		publishingSet.applyPublishingProperties(properties);
		written = writer.performWrite(environment, publishingSet);

		service = project.getFile("src/sample/j2c/CustomerService.java");
		binding = project.getFile("src/sample/j2c/CustomerServiceImpl.java");
	}

	/** A function whose interaction spec carries the operation, with its input and output records. */
	private static OutboundFunctionDescription function(IResourceAdapterDescriptor adapter, String name,
			String operation, String input, String output) throws Exception {
		ServiceDescriptionFactory factory = ServiceDescriptionFactory.getFactory();
		OutboundFunctionDescription function = factory.createOutboundFunctionDescription();
		function.setName(name);
		// The class is visible only to the adapter's class loader, so it is created by name and
		// setOperation is called by reflection. It needs a public no-argument constructor.
		InteractionSpec spec = (InteractionSpec) adapter.getClassLoader().loadClass(SPEC).newInstance();
		spec.getClass().getMethod("setOperation", String.class).invoke(spec, operation);
		function.setInteractionSpec(spec);
		// Parameters are added input first, then output, matching the argument and return type the
		// interface is expected to show.
		function.addParameterDescription(record(input, 1));
		if (output != null)
			function.addParameterDescription(record(output, 2));
		return function;
	}

	/** A record of the project as data of the given style (1 input, 2 output). */
	private static DataDescription record(String name, int style) throws Exception {
		ServiceDescriptionFactory factory = ServiceDescriptionFactory.getFactory();
		DataDescription data = factory.createDataDescription();
		data.setStyle(style);
		// A QName with only a local part, the fully qualified class name that the interface
		// signatures use.
		data.setName(new QName("sample.data." + name));
		DataFile file = factory.createDataFile();
		// Must point at the files created in the class setup, in the RecordService project.
		file.setLocation(new URI("platform:/resource/RecordService/src/sample/data/" + name + ".java"));
		data.addDataFile(file);
		return data;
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
		// Same rule as the other test: whitespace is dropped, and overlapping matches count.
		text = text.replaceAll("\\s", "");
		part = part.replaceAll("\\s", "");
		int n = 0;
		for (int at = text.indexOf(part); at >= 0; at = text.indexOf(part, at + 1))
			n++;
		return n;
	}

	@Test
	public void theWriterWritesTheInterfaceAndTheTaggedImplementationAndAddsTheBuilder() throws Exception {
		// performWrite returns the URI of the interface file, not of the implementation.
		assertEquals("/RecordService/src/sample/j2c/CustomerService.java", written.toPlatformString(true));
		String interfaceText = J2CProjects.read(service);
		assertTrue(interfaceText, count(interfaceText, "public interface CustomerService") > 0);
		assertTrue(interfaceText, count(interfaceText, "sample.data.Customer getCustomer(sample.data.CustomerKey arg)") > 0);
		assertTrue(interfaceText, count(interfaceText, "void updateCustomer(sample.data.Customer arg)") > 0);

		String bindingText = J2CProjects.read(binding);
		assertTrue(bindingText, count(bindingText, "public class CustomerServiceImpl implements sample.j2c.CustomerService") > 0);
		assertTrue(bindingText, count(bindingText, "@j2c.connectionFactory jndi-name=\"eis/RecordFile\"") > 0);
		assertEquals(bindingText, 2, count(bindingText, "@j2c.interactionSpec class=\"" + SPEC + "\""));
		assertTrue(bindingText, count(bindingText, "@j2c.interactionSpec-property name=\"operation\" value=\"retrieve\"") > 0);
		assertTrue(bindingText, count(bindingText, "@j2c.interactionSpec-property name=\"operation\" value=\"update\"") > 0);

		boolean builder = false;
		ICommand[] commands = project.getDescription().getBuildSpec();
		for (int i = 0; i < commands.length; i++)
			builder |= BUILDER.equals(commands[i].getBuilderName());
		assertTrue("the annotation builder was not added", builder);
	}

	@Test
	public void aBuildTurnsTheTagsIntoTheImplementationMethods() throws Exception {
		project.build(IncrementalProjectBuilder.FULL_BUILD, null);

		String bindingText = J2CProjects.read(binding);
		// In this generation invoke returns a Record, unlike the void invoke of the other J2C
		// test.
		assertTrue(bindingText, count(bindingText, "protected Record invoke(ConnectionSpec cs, InteractionSpec is, Record arg, Record output)") > 0);
		assertTrue(bindingText, count(bindingText, "String jndiName = \"eis/RecordFile\"") > 0);
		assertTrue(bindingText, count(bindingText, "((" + SPEC + ")is).setOperation(\"retrieve\")") > 0);
		assertTrue(bindingText, count(bindingText, "((" + SPEC + ")is).setOperation(\"update\")") > 0);
		// One invoke call per function; the declaration does not match once whitespace is gone.
		assertEquals(bindingText, 2, count(bindingText, "invoke(cs, is,"));
	}
}
