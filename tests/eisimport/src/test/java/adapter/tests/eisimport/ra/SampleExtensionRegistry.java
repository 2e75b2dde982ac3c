package adapter.tests.eisimport.ra;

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

/**
 * Reads and writes the sample elements (each attribute is the bean property of the same name) and
 * the format binding's type mappings.
 */
public class SampleExtensionRegistry extends FormatExtensionRegistry {

	private static final long serialVersionUID = 1L;

	public static final String NS = "http://www.example.org/sampleeis/";

	/**
	 * The sample elements are registered on top of the inherited format registrations, so the
	 * format binding's type mappings are still read and written.
	 */
	public SampleExtensionRegistry() {
		BeanSerializer serializer = new BeanSerializer();
		register(Port.class, "address", SampleAddress.class, serializer);
		register(Binding.class, "binding", SampleBinding.class, serializer);
		register(BindingOperation.class, "operation", SampleOperation.class, serializer);
	}

	/**
	 * Gives the NS-qualified element under the parent a serializer and a deserializer, and names
	 * the bean class that createExtension instantiates for it.
	 */
	private void register(Class parent, String name, Class type, BeanSerializer serializer) {
		QName element = new QName(NS, name);
		registerSerializer(parent, element, serializer);
		registerDeserializer(parent, element, serializer);
		mapExtensionTypes(parent, element, type);
	}

	static class BeanSerializer implements ExtensionSerializer, ExtensionDeserializer {

		private static final long serialVersionUID = 1L;

		/**
		 * Sets only String properties whose name equals an attribute's local name. Other
		 * attributes are ignored, and non-String properties keep their values. Any reflection
		 * failure becomes a WSDLException with OTHER_ERROR.
		 */
		public ExtensibilityElement unmarshall(Class parentType, QName elementType, Element el, Definition def,
				ExtensionRegistry registry) throws WSDLException {
			ExtensibilityElement bean = registry.createExtension(parentType, elementType);
			bean.setElementType(elementType);
			NamedNodeMap attributes = el.getAttributes();
			try {
				// The introspected properties include "class"; it is not a String, so no attribute
				// can match it.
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

		/**
		 * Writes a self-closing element under the prefix the definition binds to NS, with each
		 * non-null String property as an attribute. For example, an operation with function name
		 * "F1" gives <prefix:operation functionName="F1"/>.
		 */
		public void marshall(Class parentType, QName elementType, ExtensibilityElement extension, PrintWriter pw,
				Definition def, ExtensionRegistry registry) throws WSDLException {
			pw.print("    <" + def.getPrefix(NS) + ":" + elementType.getLocalPart());
			try {
				PropertyDescriptor[] properties = Introspector.getBeanInfo(extension.getClass()).getPropertyDescriptors();
				for (int p = 0; p < properties.length; p++) {
					// Non-String properties and properties without a getter are skipped.
					if (properties[p].getPropertyType() != String.class || properties[p].getReadMethod() == null)
						continue;
					Object value = properties[p].getReadMethod().invoke(extension, (Object[]) null);
					if (value != null)
						pw.print(" " + properties[p].getName() + "=\"" + value + "\"");
				}
			} catch (Exception e) {
				throw new WSDLException(WSDLException.OTHER_ERROR, e.getMessage(), e);
			}
			pw.println("/>");
		}
	}
}
