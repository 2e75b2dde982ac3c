/*
 * Stand-in: a sample resource adapter with an EIS import service (j2c_plugin.xml), for running and
 * testing the EIS WSIF agent and its writers. Its enterprise system is a WSDL catalog file the
 * connection names; no enterprise system stands behind it.
 */
package adapter.sample.eis;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Iterator;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.xml.namespace.QName;

import org.apache.wsif.providers.jca.toolplugin.FormatHandlerGenerator;
import org.apache.wsif.wsdl.extensions.format.TypeMap;
import org.apache.wsif.wsdl.extensions.format.TypeMapping;

/**
 * The sample adapter's format handler generator: for a bean of a data type, a handler class that
 * names the record format the binding's type map gives the type.
 */
public class CatalogFormatHandlerGenerator implements FormatHandlerGenerator {

	public Object createGenerationContext() {
		return null;
	}

	public Hashtable generate(String packageName, String beanClassName, Definition definition, Binding binding,
			String encoding, String style, QName typeQName, int elementType, Object generationContext)
			throws UnsupportedEncodingException {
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
		String name = beanClassName.substring(beanClassName.lastIndexOf('.') + 1) + "FormatHandler"; //$NON-NLS-1$
		String source = "package " + packageName + ";\n\npublic class " + name + " {\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ "\tpublic static final String FORMAT = \"" + format + "\";\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ "\tpublic static final String BEAN = \"" + beanClassName + "\";\n}\n"; //$NON-NLS-1$ //$NON-NLS-2$
		Hashtable result = new Hashtable();
		result.put(name, new ByteArrayInputStream(source.getBytes("UTF-8"))); //$NON-NLS-1$
		return result;
	}
}
