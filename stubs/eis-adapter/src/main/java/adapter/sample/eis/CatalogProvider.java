/*
 * Stand-in: a sample resource adapter with an EIS import service (j2c_plugin.xml), for running and
 * testing the EIS WSIF agent and its writers. Its enterprise system is a WSDL catalog file the
 * connection names; no enterprise system stands behind it.
 */
package adapter.sample.eis;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Operation;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;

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

import com.ibm.wsdl.xml.WSDLReaderImpl;

/**
 * The WSIF provider of the sample adapter, serving its import service (import.wsdl) over the
 * catalog file the port's address names, a WSDL document of the system's services: getPortTypes
 * lists the catalog's port types whose name starts with the query; getDefinition gives the catalog
 * cut down to the selected port type with the selected operations, their binding and service, the
 * service's port carrying the connection's address.
 */
public class CatalogProvider implements WSIFProvider {

	public WSIFPort createDynamicWSIFPort(Definition definition, Service service, Port port) {
		CatalogAddress address = null;
		for (Iterator i = port.getExtensibilityElements().iterator(); i.hasNext();) {
			Object element = i.next();
			if (element instanceof CatalogAddress)
				address = (CatalogAddress) element;
		}
		final CatalogAddress connection = address;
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

					public boolean executeRequestResponseOperation(WSIFMessage in, WSIFMessage out, WSIFMessage fault)
							throws WSIFException {
						Object argument = in.getObjectPart((String) in.getPartNames().next());
						if ("getPortTypes".equals(name)) //$NON-NLS-1$
							out.setObjectPart("result", portTypes(connection, (String) argument)); //$NON-NLS-1$
						else if ("getDefinition".equals(name)) //$NON-NLS-1$
							out.setObjectPart("result", definition(connection, (PortTypeSelection) argument)); //$NON-NLS-1$
						else {
							fault.setObjectPart("fault", "The catalog system has no operation " + name); //$NON-NLS-1$ //$NON-NLS-2$
							return false;
						}
						return true;
					}
				};
			}
		};
	}

	/** @return the catalog the address names, read with the adapter's elements */
	static Definition catalog(CatalogAddress connection) throws WSIFException {
		if (connection == null || connection.getCatalogFile() == null)
			throw new WSIFException("The connection names no catalog file"); //$NON-NLS-1$
		try {
			WSDLReader reader = new WSDLReaderImpl();
			reader.setFeature("javax.wsdl.verbose", false); //$NON-NLS-1$
			reader.setExtensionRegistry(new CatalogExtensionRegistry());
			return reader.readWSDL(new File(connection.getCatalogFile()).toURI().toString());
		} catch (Exception e) {
			throw new WSIFException("Cannot read the catalog " + connection.getCatalogFile(), e); //$NON-NLS-1$
		}
	}

	static PortTypeArray portTypes(CatalogAddress connection, String query) throws WSIFException {
		List found = new ArrayList();
		for (Iterator i = catalog(connection).getPortTypes().values().iterator(); i.hasNext();) {
			PortType portType = (PortType) i.next();
			if (query == null || portType.getQName().getLocalPart().startsWith(query))
				found.add(portType);
		}
		return new PortTypeArray((PortType[]) found.toArray(new PortType[found.size()]));
	}

	static ImportDefinition definition(CatalogAddress connection, PortTypeSelection selection) throws WSIFException {
		Definition definition = catalog(connection);
		List selected = new ArrayList();
		for (int i = 0; i < selection.getOperationSelection().length; i++) {
			OperationSelection operation = selection.getOperationSelection()[i];
			selected.add(operation.getOperationName());
		}
		for (Iterator i = new ArrayList(definition.getPortTypes().keySet()).iterator(); i.hasNext();) {
			QName name = (QName) i.next();
			if (!name.equals(selection.getPortTypeQName()))
				definition.removePortType(name);
		}
		PortType portType = definition.getPortType(selection.getPortTypeQName());
		if (portType == null)
			throw new WSIFException("The catalog has no port type " + selection.getPortTypeQName()); //$NON-NLS-1$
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
				BindingOperation operation = (BindingOperation) o.next();
				if (!selected.contains(operation.getName()))
					binding.getBindingOperations().remove(operation);
			}
		}
		for (Iterator i = new ArrayList(definition.getServices().values()).iterator(); i.hasNext();) {
			Service service = (Service) i.next();
			Port port = (Port) service.getPorts().values().iterator().next();
			if (definition.getBinding(port.getBinding().getQName()) == null) {
				definition.removeService(service.getQName());
				continue;
			}
			for (Iterator e = new ArrayList(port.getExtensibilityElements()).iterator(); e.hasNext();)
				port.removeExtensibilityElement((ExtensibilityElement) e.next());
			CatalogAddress address = new CatalogAddress();
			address.setElementType(new QName(CatalogExtensionRegistry.NS, "address")); //$NON-NLS-1$
			address.setCatalogFile(connection.getCatalogFile());
			port.addExtensibilityElement(address);
		}
		return new ImportDefinition(definition, null, null);
	}
}
