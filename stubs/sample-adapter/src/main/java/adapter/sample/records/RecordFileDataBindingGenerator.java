/*
 * Stand-in: a sample resource adapter with an EMD discovery service, for running and testing the
 * EMD agents. It lists the records of a catalog file; no enterprise system stands behind it.
 */
package adapter.sample.records;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.description.DataBindingDescription;
import commonj.connector.metadata.description.DataBindingGenerator;

import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The data binding generator of the sample adapter: for a record type of a schema the discovery
 * service described (Catalog.schema), a Java bean with a property per field, named after the type
 * in the package named after the schema's target namespace (http://shop.example/records gives
 * example.shop.records).
 */
public class RecordFileDataBindingGenerator implements DataBindingGenerator {

	private static final String XSD = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$

	private static final Map<String, String> JAVA_TYPES = new HashMap<String, String>();
	static {
		JAVA_TYPES.put("int", "int"); //$NON-NLS-1$ //$NON-NLS-2$
		JAVA_TYPES.put("long", "long"); //$NON-NLS-1$ //$NON-NLS-2$
		JAVA_TYPES.put("boolean", "boolean"); //$NON-NLS-1$ //$NON-NLS-2$
		JAVA_TYPES.put("double", "double"); //$NON-NLS-1$ //$NON-NLS-2$
		JAVA_TYPES.put("decimal", "java.math.BigDecimal"); //$NON-NLS-1$ //$NON-NLS-2$
		JAVA_TYPES.put("date", "java.util.Calendar"); //$NON-NLS-1$ //$NON-NLS-2$
		JAVA_TYPES.put("dateTime", "java.util.Calendar"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public DataBindingDescription[] generateDataBinding(QName complexTypeName, URL schemaLocation) throws MetadataException {
		Element type = null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			NodeList types = factory.newDocumentBuilder().parse(schemaLocation.openStream()).getElementsByTagNameNS(XSD, "complexType"); //$NON-NLS-1$
			for (int i = 0; i < types.getLength() && type == null; i++)
				if (complexTypeName.getLocalPart().equals(((Element) types.item(i)).getAttribute("name"))) //$NON-NLS-1$
					type = (Element) types.item(i);
		} catch (Exception e) {
			throw new MetadataException("The schema " + schemaLocation + " cannot be read: " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (type == null)
			throw new MetadataException("The schema " + schemaLocation + " has no type " + complexTypeName.getLocalPart() + "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		final String packageName = packageName(complexTypeName.getNamespaceURI());
		final String className = complexTypeName.getLocalPart();
		StringBuffer fields = new StringBuffer();
		StringBuffer methods = new StringBuffer();
		NodeList elements = type.getElementsByTagNameNS(XSD, "element"); //$NON-NLS-1$
		for (int i = 0; i < elements.getLength(); i++) {
			String name = ((Element) elements.item(i)).getAttribute("name"); //$NON-NLS-1$
			String xsdType = ((Element) elements.item(i)).getAttribute("type"); //$NON-NLS-1$
			String javaType = JAVA_TYPES.get(xsdType.substring(xsdType.indexOf(':') + 1));
			if (javaType == null)
				javaType = "String"; //$NON-NLS-1$
			String property = Character.toUpperCase(name.charAt(0)) + name.substring(1);
			fields.append("\tprivate ").append(javaType).append(' ').append(name).append(";\n"); //$NON-NLS-1$ //$NON-NLS-2$
			methods.append("\n\tpublic ").append(javaType).append(" get").append(property).append("() {\n\t\treturn ") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					.append(name).append(";\n\t}\n"); //$NON-NLS-1$
			methods.append("\n\tpublic void set").append(property).append('(').append(javaType).append(' ').append(name) //$NON-NLS-1$
					.append(") {\n\t\tthis.").append(name).append(" = ").append(name).append(";\n\t}\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		final String source = (packageName.length() > 0 ? "package " + packageName + ";\n\n" : "") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ "public class " + className + " implements java.io.Serializable {\n\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ "\tprivate static final long serialVersionUID = 1L;\n\n" + fields + methods + "}\n"; //$NON-NLS-1$ //$NON-NLS-2$
		return new DataBindingDescription[] { new DataBindingDescription() {
			public String getDataBindingClassName() {
				return packageName.length() > 0 ? packageName + "." + className : className; //$NON-NLS-1$
			}

			public String getDataBindingDefinition() {
				return source;
			}

			public boolean isRoot() {
				return true;
			}
		} };
	}

	/**
	 * The package of a namespace URI: its host's names in reverse, then its path's segments.
	 */
	static String packageName(String namespace) {
		StringBuffer name = new StringBuffer();
		URI uri = URI.create(namespace == null ? "" : namespace); //$NON-NLS-1$
		String[] host = uri.getHost() == null ? new String[0] : uri.getHost().split("\\."); //$NON-NLS-1$
		for (int i = host.length - 1; i >= 0; i--)
			name.append(name.length() > 0 ? "." : "").append(host[i].toLowerCase().replaceAll("\\W", "_")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		String[] path = uri.getPath() == null ? new String[0] : uri.getPath().split("/"); //$NON-NLS-1$
		for (int i = 0; i < path.length; i++)
			if (path[i].length() > 0)
				name.append(name.length() > 0 ? "." : "").append(path[i].toLowerCase().replaceAll("\\W", "_")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		return name.toString();
	}
}
