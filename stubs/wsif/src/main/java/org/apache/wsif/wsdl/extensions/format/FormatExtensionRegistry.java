/*
 * Stand-in for org.apache.wsif.wsdl.extensions.format.FormatExtensionRegistry (not served): the
 * WSDL4J extension registry that reads and writes the format binding's <format:typeMapping>
 * elements of a <binding>.
 */
package org.apache.wsif.wsdl.extensions.format;

import java.io.PrintWriter;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionDeserializer;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.ExtensionSerializer;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.ibm.wsdl.util.xml.DOMUtils;

public class FormatExtensionRegistry extends ExtensionRegistry {

	private static final long serialVersionUID = 1L;

	public static final String NS_URI_FORMAT = "http://schemas.xmlsoap.org/wsdl/formatbinding/"; //$NON-NLS-1$

	public static final QName TYPE_MAPPING = new QName(NS_URI_FORMAT, "typeMapping"); //$NON-NLS-1$

	public static final QName TYPE_MAP = new QName(NS_URI_FORMAT, "typeMap"); //$NON-NLS-1$

	public FormatExtensionRegistry() {
		Serializer serializer = new Serializer();
		registerSerializer(Binding.class, TYPE_MAPPING, serializer);
		registerDeserializer(Binding.class, TYPE_MAPPING, serializer);
		mapExtensionTypes(Binding.class, TYPE_MAPPING, TypeMapping.class);
	}

	static class Serializer implements ExtensionSerializer, ExtensionDeserializer {

		private static final long serialVersionUID = 1L;

		public void marshall(Class parentType, QName elementType, ExtensibilityElement extension, PrintWriter pw,
				Definition def, ExtensionRegistry extReg) throws WSDLException {
			TypeMapping mapping = (TypeMapping) extension;
			String prefix = null;
			try {
				prefix = DOMUtils.getPrefix(NS_URI_FORMAT, def);
			} catch (WSDLException e) {
				// no prefix declared: the element declares the namespace itself
			}
			String tag = prefix == null || prefix.length() == 0 ? "" : prefix + ":"; //$NON-NLS-1$ //$NON-NLS-2$
			pw.print("    <" + tag + "typeMapping"); //$NON-NLS-1$ //$NON-NLS-2$
			if (prefix == null)
				DOMUtils.printAttribute("xmlns", NS_URI_FORMAT, pw); //$NON-NLS-1$
			DOMUtils.printAttribute("encoding", mapping.getEncoding(), pw); //$NON-NLS-1$
			DOMUtils.printAttribute("style", mapping.getStyle(), pw); //$NON-NLS-1$
			pw.println(">"); //$NON-NLS-1$
			for (int i = 0; i < mapping.getMaps().size(); i++) {
				TypeMap map = (TypeMap) mapping.getMaps().get(i);
				pw.print("      <" + tag + "typeMap"); //$NON-NLS-1$ //$NON-NLS-2$
				if (map.getTypeName() != null)
					DOMUtils.printQualifiedAttribute("typeName", map.getTypeName(), def, pw); //$NON-NLS-1$
				if (map.getElementName() != null)
					DOMUtils.printQualifiedAttribute("elementName", map.getElementName(), def, pw); //$NON-NLS-1$
				DOMUtils.printAttribute("formatType", map.getFormatType(), pw); //$NON-NLS-1$
				pw.println("/>"); //$NON-NLS-1$
			}
			pw.println("    </" + tag + "typeMapping>"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		public ExtensibilityElement unmarshall(Class parentType, QName elementType, Element el, Definition def,
				ExtensionRegistry extReg) throws WSDLException {
			TypeMapping mapping = new TypeMapping();
			mapping.setElementType(elementType);
			mapping.setEncoding(DOMUtils.getAttribute(el, "encoding")); //$NON-NLS-1$
			mapping.setStyle(DOMUtils.getAttribute(el, "style")); //$NON-NLS-1$
			for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && TYPE_MAP.getLocalPart().equals(n.getLocalName())) {
					Element child = (Element) n;
					TypeMap map = new TypeMap();
					map.setTypeName(DOMUtils.getQualifiedAttributeValue(child, "typeName", null, false, def)); //$NON-NLS-1$
					map.setElementName(DOMUtils.getQualifiedAttributeValue(child, "elementName", null, false, def)); //$NON-NLS-1$
					map.setFormatType(DOMUtils.getAttribute(child, "formatType")); //$NON-NLS-1$
					mapping.addMap(map);
				}
			}
			return mapping;
		}
	}
}
