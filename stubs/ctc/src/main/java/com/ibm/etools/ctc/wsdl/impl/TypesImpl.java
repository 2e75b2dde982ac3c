/*
 * Stand-in for the older service tooling's WSDL model (com.ibm.etools.ctc.wsdl, not served): the
 * types section of a definition, WSDL4J's, whose XML schemas are also seen as XSD models. Once
 * the schemas have been asked for, they are what the section holds: its <schema> elements are
 * written from them.
 */
package com.ibm.etools.ctc.wsdl.impl;

import com.ibm.etools.ctc.wsdl.Types;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.extensions.schema.Schema;
import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.eclipse.xsd.util.XSDConstants;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import com.ibm.wsdl.extensions.schema.SchemaImpl;

public class TypesImpl extends com.ibm.wsdl.TypesImpl implements Types {

	private static final long serialVersionUID = 1L;

	private final transient DefinitionImpl definition;

	private transient List schemas;

	TypesImpl(DefinitionImpl definition) {
		this.definition = definition;
	}

	public List getSchemas() {
		if (schemas == null) {
			schemas = new ArrayList();
			for (Iterator i = super.getExtensibilityElements().iterator(); i.hasNext();) {
				Object element = i.next();
				if (element instanceof Schema && ((Schema) element).getElement() != null)
					schemas.add(toXSD(((Schema) element).getElement()));
			}
		}
		return schemas;
	}

	/** The XSD model of a <schema> element, which gets the namespace declarations in scope. */
	private XSDSchema toXSD(Element element) {
		for (Node parent = element.getParentNode(); parent instanceof Element; parent = parent.getParentNode()) {
			NamedNodeMap attributes = parent.getAttributes();
			for (int a = 0; a < attributes.getLength(); a++) {
				Attr attribute = (Attr) attributes.item(a);
				String name = attribute.getName();
				if ((name.equals("xmlns") || name.startsWith("xmlns:")) && !element.hasAttribute(name)) //$NON-NLS-1$ //$NON-NLS-2$
					element.setAttributeNS(XSDConstants.XMLNS_URI_2000, name, attribute.getValue());
			}
		}
		XSDSchema schema = XSDSchemaImpl.createSchema(element);
		if (definition != null && definition.getDocumentBaseURI() != null)
			schema.setSchemaLocation(definition.getDocumentBaseURI());
		return schema;
	}

	public List getExtensibilityElements() {
		if (schemas == null)
			return super.getExtensibilityElements();
		List result = new ArrayList();
		for (Iterator i = super.getExtensibilityElements().iterator(); i.hasNext();) {
			Object element = i.next();
			if (!(element instanceof Schema))
				result.add(element);
		}
		for (Iterator i = schemas.iterator(); i.hasNext();) {
			XSDSchema schema = (XSDSchema) i.next();
			if (schema.getElement() == null)
				schema.updateElement();
			SchemaImpl element = new SchemaImpl();
			element.setElementType(new QName(XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001, XSDConstants.SCHEMA_ELEMENT_TAG));
			element.setElement(schema.getElement());
			result.add(element);
		}
		return result;
	}
}
