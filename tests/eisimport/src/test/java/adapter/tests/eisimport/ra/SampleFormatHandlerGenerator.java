package adapter.tests.eisimport.ra;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;
import java.util.Iterator;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.xml.namespace.QName;

import org.apache.wsif.providers.jca.toolplugin.FormatHandlerGenerator;
import org.apache.wsif.wsdl.extensions.format.TypeMap;
import org.apache.wsif.wsdl.extensions.format.TypeMapping;

/**
 * The sample adapter's format handler generator: a handler class for a bean that names the native
 * record format its type map gives.
 */
public class SampleFormatHandlerGenerator implements FormatHandlerGenerator {

	public Object createGenerationContext() {
		return null;
	}

	/**
	 * The format is taken from the last type map, across all of the binding's type mappings, whose
	 * type name equals typeQName. If none matches, the generated FORMAT constant holds the text
	 * "null".
	 */
	public Hashtable generate(String packageName, String beanClassName, Definition definition, Binding binding,
			String encoding, String style, QName typeQName, int elementType, Object generationContext) {
		String format = null;
		for (Iterator e = binding.getExtensibilityElements().iterator(); e.hasNext();) {
			Object element = e.next();
			if (element instanceof TypeMapping)
				for (Iterator m = ((TypeMapping) element).getMaps().iterator(); m.hasNext();) {
					TypeMap map = (TypeMap) m.next();
					if (typeQName.equals(map.getTypeName()))
						format = map.getFormatType();
				}
		}
		// This is the simple name, e.g. "sample.records.Customer" gives "Customer" and the class
		// "CustomerFormatHandler". A name without a dot is kept whole, because lastIndexOf returns
		// -1.
		String bean = beanClassName.substring(beanClassName.lastIndexOf('.') + 1);
		String name = bean + "FormatHandler";
		String source = "package " + packageName + ";\n\npublic class " + name + " {\n"
				+ "\tpublic static final String FORMAT = \"" + format + "\";\n"
				+ "\tpublic static final String BEAN = \"" + beanClassName + "\";\n}\n";
		Hashtable result = new Hashtable();
		// The result is keyed by the simple class name. The source is encoded in the platform's
		// default charset.
		result.put(name, new ByteArrayInputStream(source.getBytes()));
		return result;
	}
}
