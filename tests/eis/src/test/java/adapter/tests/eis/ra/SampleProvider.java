package adapter.tests.eis.ra;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Operation;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.xml.WSDLReader;

import org.apache.wsif.WSIFException;
import org.apache.wsif.WSIFMessage;
import org.apache.wsif.WSIFOperation;
import org.apache.wsif.WSIFPort;
import org.apache.wsif.base.WSIFDefaultMessage;
import org.apache.wsif.providers.jca.toolplugin.ImportDefinition;
import org.apache.wsif.providers.jca.toolplugin.OperationSelection;
import org.apache.wsif.providers.jca.toolplugin.PortTypeArray;
import org.apache.wsif.providers.jca.toolplugin.PortTypeSelection;
import org.apache.wsif.spi.WSIFProvider;
import org.xml.sax.InputSource;

import com.ibm.wsdl.xml.WSDLReaderImpl;

/**
 * The WSIF provider of the sample enterprise system, serving its import service: the system's
 * catalog (catalog.wsdl) lists its port types; a definition holds the selected port type with the
 * selected operations, their binding and a service whose port has the connection's address.
 */
public class SampleProvider implements WSIFProvider {

	/**
	 * If a port has several SampleAddress elements, the last one wins. With none, the connection
	 * is null and definitions get a null system name.
	 */
	public WSIFPort createDynamicWSIFPort(Definition definition, Service service, Port port) throws WSIFException {
		SampleAddress address = null;
		for (Iterator i = port.getExtensibilityElements().iterator(); i.hasNext();) {
			Object element = i.next();
			if (element instanceof SampleAddress)
				address = (SampleAddress) element;
		}
		final SampleAddress connection = address;
		return new WSIFPort() {
			public WSIFOperation createOperation(final String name, String input, String output) {
				return new WSIFOperation() {
					public WSIFMessage createInputMessage() {
						return new WSIFDefaultMessage();
					}

					public WSIFMessage createOutputMessage() {
						return new WSIFDefaultMessage();
					}

					public WSIFMessage createFaultMessage() {
						return new WSIFDefaultMessage();
					}

					// The argument is the input message's first part. getPortTypes takes a String
					// prefix or null, and getDefinition takes a PortTypeSelection. An unknown name
					// sets the "fault" part and returns false.
					public boolean executeRequestResponseOperation(WSIFMessage in, WSIFMessage out, WSIFMessage fault)
							throws WSIFException {
						Object argument = in.getObjectPart((String) in.getPartNames().next());
						if ("getPortTypes".equals(name))
							out.setObjectPart("result", portTypes((String) argument));
						else if ("getDefinition".equals(name))
							out.setObjectPart("result", definition((PortTypeSelection) argument, connection));
						else if ("getRawEISMetaData".equals(name))
							out.setObjectPart("result", ("catalog entry " + argument).getBytes());
						else {
							fault.setObjectPart("fault", "no operation " + name);
							return false;
						}
						return true;
					}
				};
			}
		};
	}

	/**
	 * The catalog is read again on every call. Because of this, definition() can prune its own
	 * copy without affecting later queries. The sample registry turns the sample elements into
	 * beans.
	 */
	static Definition catalog() throws WSIFException {
		InputStream in = SampleProvider.class.getResourceAsStream("catalog.wsdl");
		try {
			WSDLReader reader = new WSDLReaderImpl();
			reader.setFeature("javax.wsdl.verbose", false);
			reader.setExtensionRegistry(new SampleExtensionRegistry());
			return reader.readWSDL(null, new InputSource(in));
		} catch (Exception e) {
			throw new WSIFException("catalog", e);
		} finally {
			try {
				in.close();
			} catch (Exception e) {
				// read already
			}
		}
	}

	/**
	 * A null query returns every port type. Otherwise the match is a case-sensitive prefix of the
	 * local name: "Cust" matches CustomerPortType, and "" matches all.
	 */
	static PortTypeArray portTypes(String query) throws WSIFException {
		List found = new ArrayList();
		for (Iterator i = catalog().getPortTypes().values().iterator(); i.hasNext();) {
			PortType portType = (PortType) i.next();
			if (query == null || portType.getQName().getLocalPart().startsWith(query))
				found.add(portType);
		}
		return new PortTypeArray((PortType[]) found.toArray(new PortType[found.size()]));
	}

	/**
	 * Keeps only the selected port type with its selected operations, and the bindings of that
	 * port type trimmed to the same operations. It also keeps each service whose port binding
	 * survives, with that port's address replaced by one carrying the connection's system name.
	 */
	static ImportDefinition definition(PortTypeSelection selection, SampleAddress connection) throws WSIFException {
		Definition definition = catalog();
		List selected = new ArrayList();
		for (int i = 0; i < selection.getOperationSelection().length; i++) {
			OperationSelection operation = selection.getOperationSelection()[i];
			selected.add(operation.getOperationName());
		}
		// The loops iterate over copies, so removing entries does not disturb the iteration.
		for (Iterator i = new ArrayList(definition.getPortTypes().keySet()).iterator(); i.hasNext();) {
			Object name = i.next();
			if (!name.equals(selection.getPortTypeQName()))
				definition.removePortType((javax.xml.namespace.QName) name);
		}
		PortType portType = definition.getPortType(selection.getPortTypeQName());
		for (Iterator i = new ArrayList(portType.getOperations()).iterator(); i.hasNext();) {
			Operation operation = (Operation) i.next();
			if (!selected.contains(operation.getName()))
				portType.getOperations().remove(operation);
		}
		for (Iterator i = new ArrayList(definition.getBindings().values()).iterator(); i.hasNext();) {
			Binding binding = (Binding) i.next();
			if (!binding.getPortType().getQName().equals(portType.getQName())) {
				definition.removeBinding(binding.getQName());
				continue;
			}
			for (Iterator o = new ArrayList(binding.getBindingOperations()).iterator(); o.hasNext();) {
				javax.wsdl.BindingOperation operation = (javax.wsdl.BindingOperation) o.next();
				if (!selected.contains(operation.getName()))
					binding.getBindingOperations().remove(operation);
			}
		}
		for (Iterator i = new ArrayList(definition.getServices().values()).iterator(); i.hasNext();) {
			Service service = (Service) i.next();
			// Only the first port of each service is checked and rewritten.
			Port port = (Port) service.getPorts().values().iterator().next();
			if (definition.getBinding(port.getBinding().getQName()) == null) {
				definition.removeService(service.getQName());
				continue;
			}
			// All of the port's elements are removed, so the catalog's address cannot remain
			// beside the new one.
			for (Iterator e = new ArrayList(port.getExtensibilityElements()).iterator(); e.hasNext();)
				port.removeExtensibilityElement((ExtensibilityElement) e.next());
			SampleAddress address = new SampleAddress();
			address.setElementType(new javax.xml.namespace.QName(SampleExtensionRegistry.NS, "address"));
			// A null connection gives a null system name, which marshall leaves out.
			address.setSystemName(connection == null ? null : connection.getSystemName());
			port.addExtensibilityElement(address);
		}
		return new ImportDefinition(definition, null, null);
	}
}
