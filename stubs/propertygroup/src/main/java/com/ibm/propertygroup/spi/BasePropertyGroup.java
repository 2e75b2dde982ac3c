/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.IMultiValuedProperty;
import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.ITableCellProperty;
import com.ibm.propertygroup.ITableProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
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
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * An ordered group of properties and nested groups. Adding, removing and replacing children
 * send group events (types 6 to 9). The group can listen to its own properties; its reactions
 * do nothing by default and subclasses override them.
 */
public class BasePropertyGroup implements IPropertyGroup, IPropertyChangeListener, IVetoableChangeListener {

	protected String name;
	protected String displayName;
	protected String description;
	protected String propertyID = IPropertyDescriptor.DEFAULT_PROPERTY_IDENTIFIER;
	protected boolean enabled = true;
	protected IPropertyDescriptor parent;
	protected List properties = new ArrayList();
	protected Object[] propertyGroupContext;
	protected PropertyChangeSupport propertyChanges = new PropertyChangeSupport(this);

	public BasePropertyGroup(String name, String displayName, String description) throws CoreException {
		this.name = name;
		this.displayName = displayName;
		this.description = description;
	}

	public int getPropertyFlag() {
		return IPropertyDescriptor.PROPERTY_GROUP;
	}

	public String getName() {
		return name;
	}

	/** The display name, or the name when none was given. */
	public String getDisplayName() {
		return (displayName != null) ? displayName : name;
	}

	public String getDescription() {
		return description;
	}

	public String getID() {
		return propertyID;
	}

	public void assignID(String id) throws CoreException {
		propertyID = id;
	}

	public IPropertyDescriptor getParent() {
		return parent;
	}

	public void setParent(IPropertyDescriptor parent) {
		this.parent = parent;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** Changes the group's enabled state and tells the listeners (event type 1 or 2). */
	public void setEnabled(boolean enabled) {
		if (this.enabled == enabled)
			return;
		this.enabled = enabled;
		propertyChanges.firePropertyEnabledChange(enabled);
	}

	public Object[] getPropertyGroupContext() {
		return propertyGroupContext;
	}

	/** Attaches objects the group's properties can look up through their top-most group. */
	public void setPropertyGroupContext(Object[] context) {
		this.propertyGroupContext = context;
	}

	public IPropertyDescriptor[] getProperties() {
		return (IPropertyDescriptor[]) properties.toArray(new IPropertyDescriptor[properties.size()]);
	}

	public IPropertyDescriptor getProperty(String propertyName) {
		if (propertyName == null)
			return null;
		for (int i = 0; i < properties.size(); i++) {
			IPropertyDescriptor p = (IPropertyDescriptor) properties.get(i);
			if (propertyName.equals(p.getName()))
				return p;
		}
		return null;
	}

	/**
	 * Resolves a path such as "Inner/Name": each segment but the last names a nested group
	 * below this one, the last names the property. Null when a step is missing.
	 */
	public IPropertyDescriptor getProperty(IPath path) {
		if (path == null || path.segmentCount() == 0)
			return null;
		IPropertyGroup group = this;
		for (int i = 0; i < path.segmentCount() - 1; i++) {
			IPropertyDescriptor step = group.getProperty(path.segment(i));
			if (!(step instanceof IPropertyGroup))
				return null;
			group = (IPropertyGroup) step;
		}
		return group.getProperty(path.lastSegment());
	}

	/** Appends a property; it is re-parented to this group. Null or one already held is ignored. */
	public void addProperty(IPropertyDescriptor property) {
		if (property == null || properties.contains(property))
			return;
		properties.add(property);
		property.setParent(this);
		propertyChanges.firePropertyGroupAddChild(property);
	}

	/** Removes a child; its parent link is kept, as it may still belong to another group. */
	public void remove(IPropertyDescriptor property) {
		if (property == null || !properties.remove(property))
			return;
		propertyChanges.firePropertyGroupRemoveChild(property);
	}

	public void removeAll() {
		IPropertyDescriptor[] old = getProperties();
		properties.clear();
		propertyChanges.firePropertyGroupRemoveAll(old);
	}

	/** Replaces every child with the given ones; null entries are skipped. */
	public void replaceAll(IPropertyDescriptor[] newProperties) {
		IPropertyDescriptor[] old = getProperties();
		properties.clear();
		if (newProperties != null) {
			for (int i = 0; i < newProperties.length; i++) {
				if (newProperties[i] != null && !properties.contains(newProperties[i])) {
					properties.add(newProperties[i]);
					newProperties[i].setParent(this);
				}
			}
		}
		propertyChanges.firePropertyGroupReplaceAll(old, getProperties());
	}

	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		propertyChanges.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		propertyChanges.removePropertyChangeListener(listener);
	}

	/** Reaction to events of properties this group listens to; none by default. */
	public void propertyChange(PropertyChangeEvent event) {
	}

	/** Check of a coming change of a property this group vetoes for; none by default. */
	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
	}

	/**
	 * Copies the group and every child (each child's own clone), so values of the copy change
	 * independently. The copy starts without listeners; children's listeners are not copied
	 * either, so callers register again what the copy needs.
	 */
	public Object clone() throws CloneNotSupportedException {
		BasePropertyGroup copy = (BasePropertyGroup) super.clone();
		copy.propertyChanges = new PropertyChangeSupport(copy);
		copy.properties = new ArrayList(properties.size());
		for (int i = 0; i < properties.size(); i++) {
			IPropertyDescriptor child = (IPropertyDescriptor) ((IPropertyDescriptor) properties.get(i)).clone();
			if (child == null)
				throw new CloneNotSupportedException("The property "
						+ ((IPropertyDescriptor) properties.get(i)).getName() + " cannot be copied.");
			child.setParent(copy);
			copy.properties.add(child);
		}
		return copy;
	}

	/**
	 * Called for each single value read back by {@link #populateFromString(String)}; lets a group
	 * turn a stored value into the text its property accepts now (for example a localized choice).
	 * Returns the value unchanged by default.
	 */
	public String handleLocaleSensitiveProperty(String propertyName, String value) {
		return value;
	}

	/**
	 * Writes the values of the set single-valued, multi-valued and table properties and of the
	 * nested groups as XML; {@link #populateFromString(String)} reads them back.
	 */
	public String convertToString() {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			doc.appendChild(write(doc, this));
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter out = new StringWriter();
			t.transform(new DOMSource(doc), new StreamResult(out));
			return out.toString();
		} catch (Exception e) {
			return null;
		}
	}

	private static Element write(Document doc, IPropertyGroup group) {
		Element element = doc.createElement("group");
		element.setAttribute("name", group.getName() != null ? group.getName() : "");
		IPropertyDescriptor[] children = group.getProperties();
		for (int i = 0; i < children.length; i++) {
			try {
				writeChild(doc, element, children[i]);
			} catch (RuntimeException e) {
				// a property whose value cannot be written is left out
			}
		}
		return element;
	}

	private static void writeChild(Document doc, Element element, IPropertyDescriptor child) {
		if (child instanceof IPropertyGroup) {
			element.appendChild(write(doc, (IPropertyGroup) child));
		} else if (child instanceof ISingleValuedProperty) {
			ISingleValuedProperty p = (ISingleValuedProperty) child;
			if (!p.isSet())
				return;
			Element e = named(doc, "single", p.getName());
			text(doc, e, p.getValueAsString());
			element.appendChild(e);
		} else if (child instanceof IMultiValuedProperty) {
			IMultiValuedProperty p = (IMultiValuedProperty) child;
			Element e = named(doc, "multi", p.getName());
			String[] values = p.getValuesAsStrings();
			for (int j = 0; j < values.length; j++) {
				Element v = doc.createElement("value");
				text(doc, v, values[j]);
				e.appendChild(v);
			}
			element.appendChild(e);
		} else if (child instanceof ITableProperty) {
			ITableProperty p = (ITableProperty) child;
			Element e = named(doc, "table", p.getName());
			try {
				for (int r = 0; r < p.rowCount(); r++) {
					Element row = doc.createElement("row");
					ITableCellProperty[] cells = p.getRowProperties(r);
					for (int c = 0; cells != null && c < cells.length; c++) {
						Element cell = doc.createElement("cell");
						text(doc, cell, cells[c] != null ? cells[c].getValueAsString() : null);
						row.appendChild(cell);
					}
					e.appendChild(row);
				}
			} catch (CoreException ex) {
				return;
			}
			element.appendChild(e);
		}
	}

	private static Element named(Document doc, String tag, String name) {
		Element e = doc.createElement(tag);
		e.setAttribute("name", name != null ? name : "");
		return e;
	}

	private static void text(Document doc, Element e, String value) {
		if (value == null)
			e.setAttribute("null", "true");
		else
			e.appendChild(doc.createTextNode(value));
	}

	private static String text(Element e) {
		return "true".equals(e.getAttribute("null")) ? null : e.getTextContent();
	}

	/**
	 * Sets the values written by {@link #convertToString()} on the properties of the same names.
	 * Disabled properties and names this group does not hold are skipped; the first value that
	 * is refused is reported after all others are set.
	 */
	public void populateFromString(String content) throws CoreException {
		if (content == null || content.trim().length() == 0)
			return;
		Element root;
		try {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(content))).getDocumentElement();
		} catch (Exception e) {
			throw new CoreException(BaseProperty.error("The property group text cannot be read: "
					+ e.getLocalizedMessage(), e));
		}
		CoreException first = read(root, this);
		if (first != null)
			throw first;
	}

	private static CoreException read(Element element, BasePropertyGroup group) {
		CoreException first = null;
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i).getNodeType() != Node.ELEMENT_NODE)
				continue;
			Element e = (Element) nodes.item(i);
			IPropertyDescriptor p = group.getProperty(e.getAttribute("name"));
			if (p == null || !p.isEnabled())
				continue;
			try {
				if ("group".equals(e.getTagName()) && p instanceof BasePropertyGroup) {
					CoreException inner = read(e, (BasePropertyGroup) p);
					if (first == null)
						first = inner;
				} else if ("group".equals(e.getTagName()) && p instanceof IPropertyGroup) {
					StringWriter out = new StringWriter();
					Transformer t = TransformerFactory.newInstance().newTransformer();
					t.transform(new DOMSource(e), new StreamResult(out));
					((IPropertyGroup) p).populateFromString(out.toString());
				} else if ("single".equals(e.getTagName()) && p instanceof ISingleValuedProperty) {
					((ISingleValuedProperty) p).setValueAsString(group.handleLocaleSensitiveProperty(p.getName(), text(e)));
				} else if ("multi".equals(e.getTagName()) && p instanceof IMultiValuedProperty) {
					IMultiValuedProperty m = (IMultiValuedProperty) p;
					m.unSet();
					NodeList values = e.getElementsByTagName("value");
					for (int j = 0; j < values.getLength(); j++)
						m.addValueAsString(text((Element) values.item(j)));
				} else if ("table".equals(e.getTagName()) && p instanceof ITableProperty) {
					ITableProperty table = (ITableProperty) p;
					NodeList rows = e.getElementsByTagName("row");
					for (int r = 0; r < rows.getLength(); r++) {
						NodeList cells = ((Element) rows.item(r)).getElementsByTagName("cell");
						for (int c = 0; c < cells.getLength(); c++) {
							ITableCellProperty cell = table.getCellProperty(r, c);
							if (cell != null)
								cell.setValueAsString(text((Element) cells.item(c)));
						}
					}
				}
			} catch (CoreException ex) {
				if (first == null && ex.getStatus().getSeverity() == IStatus.ERROR)
					first = ex;
			} catch (Exception ex) {
				if (first == null)
					first = new CoreException(BaseProperty.error(ex.getLocalizedMessage(), ex));
			}
		}
		return first;
	}
}
