/*
 * Stand-in for the integration tooling (com.ibm.wbit.*), which no registry serves. Written from
 * the callers in com.ibm.adapter.wbiadapter (041).
 */
package com.ibm.wbit.wbiadapter.generator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The settings of one generation run, by name. {@link #initialize(String[])} reads the adapter's
 * configuration file (-configFile, a .cfg or .con file) and its business-object schemas
 * (-schemaDir; default: the configuration file's folder):
 *
 * <pre>
 * &lt;AdapterConfiguration&gt;
 *   &lt;ApplicationName&gt;Orders&lt;/ApplicationName&gt;
 *   &lt;SupportedBOs&gt;
 *     &lt;BusinessObject&gt;Customer&lt;/BusinessObject&gt;
 *   &lt;/SupportedBOs&gt;
 * &lt;/AdapterConfiguration&gt;
 * </pre>
 *
 * Each supported business object X is described by schemaDir/X.xsd: the schema's target
 * namespace and the elements of its complex type X (or its first complex type) are the object's
 * namespace and attributes. Properties set: "ApplicationName", "SupportedBOs" (a HashMap from
 * name to {@link BOConfiguration}), "configFile", "schemaDir"; the writer adds "outputDir",
 * "folderName", "schemaFormat" (BG or SDO) and "messagingEngine" (JMS or MQ).
 */
public class GeneratorConfiguration {

	public static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

	private final HashMap properties = new HashMap();

	public Object getProperty(String name) {
		return properties.get(name);
	}

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}

	public void initialize(String[] args) throws Exception {
		String configFile = null;
		String schemaDir = null;
		for (int i = 0; i + 1 < args.length; i += 2) {
			if ("-configFile".equals(args[i]))
				configFile = args[i + 1];
			else if ("-schemaDir".equals(args[i]))
				schemaDir = args[i + 1];
			else
				throw new IllegalArgumentException("Unknown option " + args[i]);
		}
		if (configFile == null)
			throw new IllegalArgumentException("No configuration file given (-configFile).");
		File config = new File(configFile);
		File schemas = schemaDir == null ? config.getAbsoluteFile().getParentFile() : new File(schemaDir);

		Element root = parse(config).getDocumentElement();
		String application = text(first(root, "ApplicationName"));
		if (application == null || application.length() == 0)
			throw new Exception("The configuration file " + config + " names no ApplicationName.");
		HashMap bos = new HashMap();
		NodeList list = root.getElementsByTagNameNS("*", "BusinessObject");
		for (int i = 0; i < list.getLength(); i++) {
			String name = text((Element) list.item(i));
			if (name != null && name.length() > 0)
				bos.put(name, readBusinessObject(name, new File(schemas, name + ".xsd")));
		}
		setProperty("configFile", config.getPath());
		setProperty("schemaDir", schemas.getPath());
		setProperty("ApplicationName", application);
		setProperty("SupportedBOs", bos);
	}

	private static BOConfiguration readBusinessObject(String name, File schemaFile) throws Exception {
		if (!schemaFile.isFile())
			throw new Exception("The schema " + schemaFile + " of business object " + name + " does not exist.");
		Element schema = parse(schemaFile).getDocumentElement();
		if (!XSD_NS.equals(schema.getNamespaceURI()) || !"schema".equals(schema.getLocalName()))
			throw new Exception("The file " + schemaFile + " is not an XML schema.");
		Element type = null;
		for (Node n = schema.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && XSD_NS.equals(n.getNamespaceURI()) && "complexType".equals(n.getLocalName())) {
				if (type == null || name.equals(((Element) n).getAttribute("name")))
					type = (Element) n;
			}
		}
		if (type == null)
			throw new Exception("The schema " + schemaFile + " defines no complex type for business object " + name + ".");
		List attributes = new ArrayList();
		NodeList elements = type.getElementsByTagNameNS(XSD_NS, "element");
		for (int i = 0; i < elements.getLength(); i++) {
			Element element = (Element) elements.item(i);
			if (element.getAttribute("name").length() == 0)
				continue;
			String typeName = element.getAttribute("type");
			String prefix = typeName.indexOf(':') < 0 ? null : typeName.substring(0, typeName.indexOf(':'));
			String typeNamespace = typeName.length() == 0 ? XSD_NS : element.lookupNamespaceURI(prefix);
			String local = typeName.length() == 0 ? "string" : typeName.substring(typeName.indexOf(':') + 1);
			String max = element.getAttribute("maxOccurs");
			boolean many = "unbounded".equals(max) || (max.length() > 0 && Integer.parseInt(max) > 1);
			attributes.add(new BOConfiguration.Attribute(element.getAttribute("name"),
					typeNamespace == null ? "" : typeNamespace, local, many));
		}
		BOConfiguration bo = new BOConfiguration();
		bo.setProperty(BOConfiguration.NAME, name);
		bo.setProperty(BOConfiguration.TARGET_NAMESPACE, schema.getAttribute("targetNamespace"));
		bo.setProperty(BOConfiguration.ATTRIBUTES, attributes);
		return bo;
	}

	private static Document parse(File file) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(file);
	}

	private static Element first(Element root, String localName) {
		NodeList list = root.getElementsByTagNameNS("*", localName);
		return list.getLength() == 0 ? null : (Element) list.item(0);
	}

	private static String text(Element element) {
		return element == null ? null : element.getTextContent().trim();
	}
}
