package adapter.tests.eisimport.ra;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.xml.WSDLReader;

import org.apache.wsif.WSIFException;
import org.apache.wsif.WSIFMessage;
import org.apache.wsif.WSIFOperation;
import org.apache.wsif.WSIFPort;
import org.apache.wsif.base.WSIFDefaultMessage;
import org.apache.wsif.providers.jca.toolplugin.ImportDefinition;
import org.apache.wsif.providers.jca.toolplugin.PortTypeArray;
import org.xml.sax.InputSource;

import com.ibm.wsdl.xml.WSDLReaderImpl;

/**
 * The WSIF provider of the sample enterprise system, serving its import service: the port types
 * of its catalog (catalog.wsdl), and the catalog with the connection's address on its ports.
 */
public class SampleProvider implements org.apache.wsif.spi.WSIFProvider {

	/**
	 * The connection is the port's last SampleAddress element. If the port has none, it is null.
	 */
	public WSIFPort createDynamicWSIFPort(Definition definition, Service service, Port port) {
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

					public boolean executeRequestResponseOperation(WSIFMessage in, WSIFMessage out, WSIFMessage fault)
							throws WSIFException {
						// The catalog is read afresh on every call, so system names set on its
						// addresses in one call never carry into the next.
						Definition catalog = catalog();
						if ("getPortTypes".equals(name)) {
							out.setObjectPart("result", new PortTypeArray((PortType[]) catalog.getPortTypes().values()
									.toArray(new PortType[0])));
						} else if ("getDefinition".equals(name)) {
							for (Iterator s = catalog.getServices().values().iterator(); s.hasNext();) {
								// Only the first port of each service gets the connection's system
								// name. Every element of that port is cast to SampleAddress, so
								// that port may carry only addresses.
								Port port = (Port) ((Service) s.next()).getPorts().values().iterator().next();
								for (Iterator e = new ArrayList(port.getExtensibilityElements()).iterator(); e.hasNext();)
									((SampleAddress) e.next()).setSystemName(connection.getSystemName());
							}
							out.setObjectPart("result", new ImportDefinition(catalog, null, null));
						} else {
							// An unknown operation name is reported in the fault part and by
							// returning false, not by throwing.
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
	 * This reads catalog.wsdl from beside this class. The sample extension registry lets its
	 * address elements parse as SampleAddress, which the cast above depends on. Any failure while
	 * reading becomes a WSIFException with the message "catalog".
	 */
	static Definition catalog() throws WSIFException {
		InputStream in = SampleProvider.class.getResourceAsStream("catalog.wsdl");
		try {
			WSDLReader reader = new WSDLReaderImpl();
			// Verbose output is off, so the reader prints no progress while reading.
			reader.setFeature("javax.wsdl.verbose", false);
			reader.setExtensionRegistry(new SampleExtensionRegistry());
			return reader.readWSDL(null, new InputSource(in));
		} catch (Exception e) {
			throw new WSIFException("catalog", e);
		}
	}
}
