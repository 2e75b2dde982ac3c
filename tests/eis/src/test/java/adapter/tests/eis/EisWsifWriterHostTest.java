package adapter.tests.eis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.adapter.eis.wsif.query.EisImportResult;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportEnvironment;
import com.ibm.adapter.framework.api.registry.RegistryFactory;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.etools.ctc.resources.ServiceModelResourceSet;
import com.ibm.etools.ctc.wsdl.resources.WSDLResourceImpl;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;

import java.net.URL;
import java.util.Iterator;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Message;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.extensions.schema.Schema;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.JavaCore;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The EIS WSIF writer, found through the framework's writer registration, writes the WSDL
 * definition of an import result into the workspace file it is given.
 */
public class EisWsifWriterHostTest {

	/**
	 * Target namespace of the sample definition; every port type, binding, service and message
	 * looked up below is qualified by it.
	 */
	private static final String NS = "http://www.example.org/orders/";

	@Test
	public void theRegisteredWriterWritesTheImportedDefinitionIntoTheWsdlFile() throws Exception {
		// Auto-building is turned off before the project is created, so builds run only when a
		// test asks for them.
		IWorkspaceDescription workspace = ResourcesPlugin.getWorkspace().getDescription();
		workspace.setAutoBuilding(false);
		ResourcesPlugin.getWorkspace().setDescription(workspace);
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("EisOut");
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, null);

		// the definition as the agent hands it on: loaded into a service model resource set
		URL sample = FileLocator.toFileURL(Platform.getBundle("adapter.tests.eis").getEntry("eis/OrderService.wsdl"));
		// Passing true loads the file now, so the resource already holds the parsed definition.
		Resource imported = new ServiceModelResourceSet().getResource(URI.createFileURI(sample.getPath()), true);
		EisImportResult result = new EisImportResult();
		result.setImportData(WSDLResourceImpl.getDefinition(imported));

		// The writer is found by the exact qualified name it is registered under, spelling
		// included.
		IWorkspaceResourceWriter writer = RegistryFactory.getFactory().getImportRegistry()
				.getWorkspaceResourceWriterByName(QnameHelper.createQName("com/ibm/adapter/writer:EisWsifDefaulTWriter"));
		IImportEnvironment environment = new ImportEnvironment();
		IPropertyGroup properties = writer.initialize(environment, result);
		((ISingleValuedProperty) properties.getProperty("Project")).setValue(JavaCore.create(project));
		IFile file = project.getFile("wsdl/Orders.wsdl");
		((ISingleValuedProperty) properties.getProperty("WsdlFileName")).setValue(file);
		// The test expects null from a write that succeeds.
		assertNull(writer.writeToWorkspace(properties, environment));

		assertTrue(file.exists());
		WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
		// Verbose off keeps the reader from printing progress messages while it reads.
		reader.setFeature("javax.wsdl.verbose", false);
		Definition written = reader.readWSDL(file.getLocation().toOSString());
		assertEquals(NS, written.getTargetNamespace());
		PortType portType = written.getPortType(new QName(NS, "OrderPortType"));
		assertNotNull(portType);
		assertNotNull(portType.getOperation("placeOrder", null, null));
		Binding binding = written.getBinding(new QName(NS, "OrderBinding"));
		// The binding and the service port refer to their targets by name, so the test compares
		// QNames rather than objects.
		assertEquals(portType.getQName(), binding.getPortType().getQName());
		Service service = written.getService(new QName(NS, "OrderService"));
		assertEquals(binding.getQName(), service.getPort("OrderPort").getBinding().getQName());
		Message request = written.getMessage(new QName(NS, "placeOrderRequest"));
		assertEquals(new QName(NS, "Order"), request.getPart("order").getTypeName());
		assertTrue("the schema with the Order type", hasComplexType(written, "Order"));
	}

	/**
	 * True when any inline XML Schema in the types section declares a complexType with that name
	 * attribute. The search covers all descendants, so nested named types count too. Other
	 * extensibility elements are skipped.
	 */
	private static boolean hasComplexType(Definition definition, String name) {
		for (Iterator i = definition.getTypes().getExtensibilityElements().iterator(); i.hasNext();) {
			Object element = i.next();
			if (element instanceof Schema) {
				NodeList types = ((Schema) element).getElement().getElementsByTagNameNS(
						"http://www.w3.org/2001/XMLSchema", "complexType");
				for (int t = 0; t < types.getLength(); t++)
					if (name.equals(((Element) types.item(t)).getAttribute("name")))
						return true;
			}
		}
		return false;
	}
}
