/*
 * Stand-in: a sample resource adapter with an EMD discovery service, for running and testing the
 * EMD agents. It lists the records of a catalog file; no enterprise system stands behind it.
 */
package adapter.sample.records;

import commonj.connector.metadata.MetadataException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A catalog file: &lt;catalog namespace="..."&gt; with &lt;record name="..." description="..."&gt;
 * elements, each with &lt;field name="..." type="..."/&gt; elements (XML schema simple types).
 */
class Catalog {

	static class Record {
		final String name;
		final String description;
		final List<String[]> fields = new ArrayList<String[]>();

		Record(String name, String description) {
			this.name = name;
			this.description = description;
		}
	}

	final String namespace;
	final List<Record> records = new ArrayList<Record>();

	private Catalog(String namespace) {
		this.namespace = namespace;
	}

	static Catalog read(String fileName) throws MetadataException {
		if (fileName == null || !new File(fileName).isFile())
			throw new MetadataException("The catalog file " + fileName + " does not exist."); //$NON-NLS-1$ //$NON-NLS-2$
		Element root;
		try {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(fileName)).getDocumentElement();
		} catch (Exception e) {
			throw new MetadataException("The catalog file " + fileName + " cannot be read: " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
		}
		Catalog catalog = new Catalog(root.getAttribute("namespace")); //$NON-NLS-1$
		NodeList records = root.getElementsByTagName("record"); //$NON-NLS-1$
		for (int i = 0; i < records.getLength(); i++) {
			Element element = (Element) records.item(i);
			Record record = new Record(element.getAttribute("name"), element.getAttribute("description")); //$NON-NLS-1$ //$NON-NLS-2$
			NodeList fields = element.getElementsByTagName("field"); //$NON-NLS-1$
			for (int j = 0; j < fields.getLength(); j++) {
				Element field = (Element) fields.item(j);
				record.fields.add(new String[] { field.getAttribute("name"), field.getAttribute("type") }); //$NON-NLS-1$ //$NON-NLS-2$
			}
			catalog.records.add(record);
		}
		return catalog;
	}

	Record getRecord(String name) {
		for (Record record : records)
			if (record.name.equals(name))
				return record;
		return null;
	}

	/**
	 * @return an XML schema with an element and a complex type of the record's name, one element
	 *         per field
	 */
	String schema(Record record) {
		StringBuffer xsd = new StringBuffer();
		xsd.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"); //$NON-NLS-1$
		xsd.append("<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:tns=\"").append(namespace) //$NON-NLS-1$
				.append("\" targetNamespace=\"").append(namespace).append("\" elementFormDefault=\"qualified\">\n"); //$NON-NLS-1$ //$NON-NLS-2$
		xsd.append("  <xsd:element name=\"").append(record.name).append("\" type=\"tns:").append(record.name).append("\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		xsd.append("  <xsd:complexType name=\"").append(record.name).append("\">\n    <xsd:sequence>\n"); //$NON-NLS-1$ //$NON-NLS-2$
		for (String[] field : record.fields)
			xsd.append("      <xsd:element name=\"").append(field[0]).append("\" type=\"xsd:").append(field[1]).append("\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		xsd.append("    </xsd:sequence>\n  </xsd:complexType>\n</xsd:schema>\n"); //$NON-NLS-1$
		return xsd.toString();
	}
}
