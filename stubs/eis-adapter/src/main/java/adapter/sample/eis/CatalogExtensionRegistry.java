/*
 * Stand-in: a sample resource adapter with an EIS import service (j2c_plugin.xml), for running and
 * testing the EIS WSIF agent and its writers. Its enterprise system is a WSDL catalog file the
 * connection names; no enterprise system stands behind it.
 */
package adapter.sample.eis;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.PrintWriter;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionDeserializer;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.ExtensionSerializer;
import javax.xml.namespace.QName;

import org.apache.wsif.wsdl.extensions.format.FormatExtensionRegistry;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

import com.ibm.wsdl.util.xml.DOMUtils;

/**
 * Reads and writes the sample adapter's elements (each attribute is the String bean property of
 * the same name) and the format binding's type mappings.
 */
public class CatalogExtensionRegistry extends FormatExtensionRegistry {

	private static final long serialVersionUID = 1L;

	public static final String NS = "http://www.example.org/catalogeis/"; //$NON-NLS-1$

	public CatalogExtensionRegistry() {
		BeanSerializer serializer = new BeanSerializer();
		register(Port.class, "address", CatalogAddress.class, serializer); //$NON-NLS-1$
		register(Binding.class, "binding", CatalogBinding.class, serializer); //$NON-NLS-1$
		register(BindingOperation.class, "operation", CatalogOperation.class, serializer); //$NON-NLS-1$
	}

	private void register(Class parent, String name, Class type, BeanSerializer serializer) {
		QName element = new QName(NS, name);
		registerSerializer(parent, element, serializer);
		registerDeserializer(parent, element, serializer);
		mapExtensionTypes(parent, element, type);
	}

	static class BeanSerializer implements ExtensionSerializer, ExtensionDeserializer {

		private static final long serialVersionUID = 1L;

		public ExtensibilityElement unmarshall(Class parentType, QName elementType, Element el, Definition def,
				ExtensionRegistry registry) throws WSDLException {
			ExtensibilityElement bean = registry.createExtension(parentType, elementType);
			bean.setElementType(elementType);
			NamedNodeMap attributes = el.getAttributes();
			try {
				PropertyDescriptor[] properties = Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors();
				for (int a = 0; a < attributes.getLength(); a++) {
					Attr attribute = (Attr) attributes.item(a);
					for (int p = 0; p < properties.length; p++)
						if (properties[p].getName().equals(attribute.getLocalName())
								&& properties[p].getPropertyType() == String.class)
							properties[p].getWriteMethod().invoke(bean, new Object[] { attribute.getValue() });
				}
			} catch (Exception e) {
				throw new WSDLException(WSDLException.OTHER_ERROR, e.getMessage(), e);
			}
			return bean;
		}

		public void marshall(Class parentType, QName elementType, ExtensibilityElement extension, PrintWriter pw,
				Definition def, ExtensionRegistry registry) throws WSDLException {
			pw.print("    <" + DOMUtils.getPrefix(NS, def) + ":" + elementType.getLocalPart()); //$NON-NLS-1$ //$NON-NLS-2$
			try {
				PropertyDescriptor[] properties = Introspector.getBeanInfo(extension.getClass()).getPropertyDescriptors();
				for (int p = 0; p < properties.length; p++) {
					if (properties[p].getPropertyType() != String.class || properties[p].getReadMethod() == null)
						continue;
					Object value = properties[p].getReadMethod().invoke(extension, (Object[]) null);
					if (value != null)
						DOMUtils.printAttribute(properties[p].getName(), (String) value, pw);
				}
			} catch (Exception e) {
				throw new WSDLException(WSDLException.OTHER_ERROR, e.getMessage(), e);
			}
			pw.println("/>"); //$NON-NLS-1$
		}
	}
}
