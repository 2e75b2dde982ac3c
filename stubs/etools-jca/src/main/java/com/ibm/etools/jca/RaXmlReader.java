/*
 * Stand-in for the loading of the older tooling's connector model (com.ibm.etools.jca, not
 * served): reads a resource adapter's META-INF/ra.xml (connector 1.0 DTD or 1.5/1.6 schema) into
 * the Connector objects of this package.
 */
package com.ibm.etools.jca;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RaXmlReader {

	/**
	 * @param in the content of an ra.xml file
	 * @return the connector it describes
	 */
	public static Connector read(InputStream in) throws IOException {
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// The DTD of a 1.0 descriptor is not fetched.
			builder.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader("")); //$NON-NLS-1$
				}
			});
			root = builder.parse(in).getDocumentElement();
		} catch (ParserConfigurationException e) {
			throw new IOException(e.getMessage());
		} catch (SAXException e) {
			throw new IOException(e.getMessage());
		}
		Connector connector = new Connector();
		connector.displayName = text(root, "display-name"); //$NON-NLS-1$
		connector.vendorName = text(root, "vendor-name"); //$NON-NLS-1$
		connector.eisType = text(root, "eis-type"); //$NON-NLS-1$
		connector.specVersion = root.hasAttribute("version") ? root.getAttribute("version") : text(root, "spec-version"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		connector.version = text(root, root.hasAttribute("version") ? "resourceadapter-version" : "version"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Element ra = child(root, "resourceadapter"); //$NON-NLS-1$
		if (ra != null) {
			ResourceAdapter adapter = new ResourceAdapter();
			adapter.resourceAdapterClass = text(ra, "resourceadapter-class"); //$NON-NLS-1$
			adapter.managedConnectionFactoryClass = text(ra, "managedconnectionfactory-class"); //$NON-NLS-1$
			adapter.configProperties = configProperties(ra);
			Element outbound = child(ra, "outbound-resourceadapter"); //$NON-NLS-1$
			if (outbound != null) {
				adapter.outboundResourceAdapter = new OutboundResourceAdapter();
				for (Element e : children(outbound, "connection-definition")) { //$NON-NLS-1$
					ConnectionDefinition definition = new ConnectionDefinition();
					definition.managedConnectionFactoryClass = text(e, "managedconnectionfactory-class"); //$NON-NLS-1$
					definition.configProperties = configProperties(e);
					adapter.outboundResourceAdapter.connectionDefinitions.add(definition);
				}
			}
			Element inbound = child(ra, "inbound-resourceadapter"); //$NON-NLS-1$
			if (inbound != null) {
				adapter.inboundResourceAdapter = new InboundResourceAdapter();
				adapter.inboundResourceAdapter.messageAdapter = new MessageAdapter();
				Element messageAdapter = child(inbound, "messageadapter"); //$NON-NLS-1$
				for (Element e : children(messageAdapter, "messagelistener")) { //$NON-NLS-1$
					MessageListener listener = new MessageListener();
					listener.messageListenerType = text(e, "messagelistener-type"); //$NON-NLS-1$
					Element spec = child(e, "activationspec"); //$NON-NLS-1$
					if (spec != null) {
						listener.activationSpec = new ActivationSpec();
						listener.activationSpec.activationSpecClass = text(spec, "activationspec-class"); //$NON-NLS-1$
						for (Element r : children(spec, "required-config-property")) { //$NON-NLS-1$
							RequiredConfigPropertyType required = new RequiredConfigPropertyType();
							required.name = text(r, "config-property-name"); //$NON-NLS-1$
							listener.activationSpec.requiredConfigProperties.add(required);
						}
					}
					adapter.inboundResourceAdapter.messageAdapter.messageListeners.add(listener);
				}
			}
			for (Element e : children(ra, "adminobject")) { //$NON-NLS-1$
				AdminObject adminObject = new AdminObject();
				adminObject.adminObjectInterface = text(e, "adminobject-interface"); //$NON-NLS-1$
				adminObject.adminObjectClass = text(e, "adminobject-class"); //$NON-NLS-1$
				adminObject.configProperties = configProperties(e);
				adapter.adminObjects.add(adminObject);
			}
			connector.resourceAdapter = adapter;
		}
		return connector;
	}

	private static List configProperties(Element parent) {
		List properties = new ArrayList();
		for (Element e : children(parent, "config-property")) { //$NON-NLS-1$
			ConfigProperty property = new ConfigProperty();
			property.name = text(e, "config-property-name"); //$NON-NLS-1$
			property.type = text(e, "config-property-type"); //$NON-NLS-1$
			property.value = text(e, "config-property-value"); //$NON-NLS-1$
			property.description = text(e, "description"); //$NON-NLS-1$
			properties.add(property);
		}
		return properties;
	}

	private static List<Element> children(Element parent, String name) {
		List<Element> result = new ArrayList<Element>();
		if (parent != null)
			for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element && name.equals(localName(n)))
					result.add((Element) n);
		return result;
	}

	private static Element child(Element parent, String name) {
		List<Element> all = children(parent, name);
		return all.isEmpty() ? null : all.get(0);
	}

	private static String text(Element parent, String name) {
		Element e = child(parent, name);
		return e == null ? null : e.getTextContent().trim();
	}

	private static String localName(Node n) {
		return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
	}
}
