package com.ibm.adapter.emd.extension.properties;

import com.ibm.adapter.emd.internal.LogFacility;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.MultiValuedProperty;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyEvent;
import commonj.connector.metadata.discovery.properties.PropertyGroup;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * <p>
 * <code>PropertyGroupImpl</code> is the default implementation of a property group: an ordered
 * list of properties and nested groups.
 * </p>
 * <p>
 * Its values can be saved as text with {@link #convertToString()} and set again with
 * {@link #populateFromString(String)}.
 * </p>
 */
public class PropertyGroupImpl extends PropertyDescriptorImpl implements PropertyGroup {

	/**
	 * The children of this group, in the order they were added.
	 */
	protected List<PropertyDescriptor> properties = new ArrayList<PropertyDescriptor>();

	public PropertyGroupImpl(String groupName) throws MetadataException {
		super(groupName);
	}

	public PropertyDescriptor[] getProperties() {
		// A new array on each call, so changing it leaves the group as it is.
		return properties.toArray(new PropertyDescriptor[properties.size()]);
	}

	/**
	 * @return the child of that name, or null; nested groups are not searched
	 */
	public PropertyDescriptor getProperty(String name) {
		for (PropertyDescriptor property : properties) {
			// Names are compared with equals, so the match is case-sensitive and the first child
			// of a name wins.
			if (property.getName().equals(name))
				return property;
		}
		return null;
	}

	public void addProperty(PropertyDescriptor property) {
		// Duplicate names are not checked, so getProperty and populateFromString only reach the
		// first child of a name.
		properties.add(property);
		// Listeners are told only after the child is in the list.
		propertyChanges.firePropertyGroupAddChild(property);
	}

	/**
	 * The copy holds copies of the children, so its values change independently.
	 */
	public Object clone() {
		PropertyGroupImpl clone = (PropertyGroupImpl) super.clone();
		// super.clone would share this list; a new list keeps the children of the copy apart from
		// those of this group.
		clone.properties = new ArrayList<PropertyDescriptor>(properties.size());
		for (PropertyDescriptor property : properties)
			clone.properties.add((PropertyDescriptor) property.clone());
		return clone;
	}

	/**
	 * Writes the set values of the single- and multi-valued properties and of the nested groups as
	 * XML.
	 */
	public String convertToString() {
		try {
			// Example output for a group g with a = 1 and a multi-valued m holding "x" and null:
			// <group name="g"><single name="a">1</single><multi
			// name="m"><value>x</value><value/></multi></group>.
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			doc.appendChild(write(doc, this));
			Transformer t = TransformerFactory.newInstance().newTransformer();
			// Without the declaration the text starts at the root element.
			t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes"); //$NON-NLS-1$
			StringWriter out = new StringWriter();
			t.transform(new DOMSource(doc), new StreamResult(out));
			return out.toString();
		} catch (Exception e) {
			// Any failure is logged and gives null rather than a partial string.
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			return null;
		}
	}

	private static Element write(Document doc, PropertyGroup group) {
		Element element = named(doc, "group", group.getName()); //$NON-NLS-1$
		PropertyDescriptor[] children = group.getProperties();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof PropertyGroup) {
				element.appendChild(write(doc, (PropertyGroup) children[i]));
			} else if (children[i] instanceof SingleValuedProperty) {
				SingleValuedProperty property = (SingleValuedProperty) children[i];
				// Unset single values, and set ones with no text, are left out, so
				// populateFromString leaves those properties as they are.
				if (property.isSet() && property.getValueAsString() != null) {
					Element single = named(doc, "single", property.getName()); //$NON-NLS-1$
					single.appendChild(doc.createTextNode(property.getValueAsString()));
					element.appendChild(single);
				}
			} else if (children[i] instanceof MultiValuedProperty) {
				MultiValuedProperty property = (MultiValuedProperty) children[i];
				// A multi-valued property is always written, even with no values, so reading it
				// back clears its values.
				Element multi = named(doc, "multi", property.getName()); //$NON-NLS-1$
				String[] values = property.getValuesAsStrings();
				for (int j = 0; j < values.length; j++) {
					Element value = doc.createElement("value"); //$NON-NLS-1$
					// A null value becomes an empty element, which reads back as an empty string
					// rather than null.
					if (values[j] != null)
						value.appendChild(doc.createTextNode(values[j]));
					multi.appendChild(value);
				}
				element.appendChild(multi);
			}
		}
		return element;
	}

	private static Element named(Document doc, String tag, String name) {
		Element element = doc.createElement(tag);
		// The root's name is written but read does not check it; only the names of the children
		// must match.
		element.setAttribute("name", name); //$NON-NLS-1$
		return element;
	}

	/**
	 * Sets the values written by {@link #convertToString()} on the properties of the same names;
	 * names this group does not hold are skipped.
	 */
	public void populateFromString(String text) throws MetadataException {
		// Null, empty or blank text leaves every value as it is.
		if (text == null || text.trim().length() == 0)
			return;
		Element root;
		try {
			// Parse errors are rethrown as MetadataException and no value is changed.
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(text)))
					.getDocumentElement();
		} catch (Exception e) {
			throw new MetadataException(e.getLocalizedMessage(), e);
		}
		read(root, this);
	}

	private static void read(Element element, PropertyGroup group) throws MetadataException {
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			// Whitespace and other text between the elements is skipped.
			if (nodes.item(i).getNodeType() != Node.ELEMENT_NODE)
				continue;
			Element child = (Element) nodes.item(i);
			PropertyDescriptor property = group.getProperty(child.getAttribute("name")); //$NON-NLS-1$
			// A child whose name is unknown, or whose tag does not fit the kind of the property,
			// is skipped without error.
			if ("group".equals(child.getTagName()) && property instanceof PropertyGroup) { //$NON-NLS-1$
				read(child, (PropertyGroup) property);
			} else if ("single".equals(child.getTagName()) && property instanceof SingleValuedProperty) { //$NON-NLS-1$
				((SingleValuedProperty) property).setValueAsString(child.getTextContent());
			} else if ("multi".equals(child.getTagName()) && property instanceof MultiValuedProperty) { //$NON-NLS-1$
				MultiValuedProperty multi = (MultiValuedProperty) property;
				// The old values are cleared first, so the text replaces them rather than adding
				// to them.
				multi.unSet();
				// This searches all descendants, not only direct children; in the format written
				// above they are the same.
				NodeList values = child.getElementsByTagName("value"); //$NON-NLS-1$
				for (int j = 0; j < values.getLength(); j++)
					multi.addValueAsString(values.item(j).getTextContent());
			}
		}
	}

	/**
	 * Events passed here are ignored, and vetoableChange never refuses a change.
	 */
	public void propertyChange(PropertyEvent evt) {
	}

	public void vetoableChange(PropertyEvent evt) throws PropertyVetoException {
	}
}
