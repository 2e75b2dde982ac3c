/*
 * Stand-in for org.apache.wsif.providers.jca.toolplugin.FormatHandlerGenerator (not served): the
 * generator of format handler sources for the types of a format binding of one encoding and style.
 */
package org.apache.wsif.providers.jca.toolplugin;

import java.util.Hashtable;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.xml.namespace.QName;

public interface FormatHandlerGenerator {

	/** @return the state shared by the generate calls of one run */
	Object createGenerationContext();

	/**
	 * @param elementType 0 for a type map by type name, 1 by element name, -1 unknown
	 * @return class name (without package) to an InputStream of its Java source
	 */
	Hashtable generate(String packageName, String beanClassName, Definition definition, Binding binding,
			String encoding, String style, QName typeQName, int elementType, Object generationContext)
			throws Exception;
}
