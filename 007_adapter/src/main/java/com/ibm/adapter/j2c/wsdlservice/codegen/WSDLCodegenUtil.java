/*
 * Derives Java names for code generated from WSDL and XML Schema components, mainly the bean type
 * for a schema component and the name of its format handler class. Both lookups use one lazily
 * created XSDBeanGenerator kept in a static field. A format handler name joins the bean's package
 * and class with a segment built from the binding namespace prefix plus the encoding and style.
 * Other helpers pick complex type definitions out of a component collection and key them by schema
 * QName.
 */
package com.ibm.adapter.j2c.wsdlservice.codegen;

import com.ibm.etools.ctc.wsdl.resources.WSDLHelper;
import com.ibm.etools.ctc.xsdbean.codegen.XSDBeanGenerator;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class WSDLCodegenUtil {
	
	private static XSDBeanGenerator xsdBeanGenerator = null;
	private static Map fieldBindingFormatHandlerEncodingStyleMap = null;
	
	/**
	 * Creates the generator on first use and returns that same instance on later calls.
	 */
	private static XSDBeanGenerator getXSDBeanGenerator(){
		if (xsdBeanGenerator == null)
			xsdBeanGenerator = new XSDBeanGenerator();
		return xsdBeanGenerator;
	}
	
    /**
     * Takes the namespace URI of the binding's first readable extensibility element as the binding
     * namespace, then delegates.
     */
    public static String deriveFormatHandlerClassName(XSDNamedComponent xsd, Definition defn, Binding binding, String encoding, String style) {
		String bindingNS = deriveConnectorBindingNamespaceURI(binding);
		return deriveFormatHandlerClassName(xsd, defn, bindingNS, encoding, style);
    }
    
	public static String deriveFormatHandlerClassName(XSDNamedComponent xsd, Definition defn, String bindingNS, String encoding, String style) {
		XSDNamedComponent xsd1 = xsd;
		// Simple types get no format handler, so null input and simple types both yield null.
		if (xsd1 == null || xsd1 instanceof XSDSimpleTypeDefinition) return null;
		try {
			// For a SOAP-encoded array, the item type replaces the array so the handler is named
			// for the item; a non-complex component fails the cast and is used as is.
			XSDTypeDefinition xsdTypeDefn = getXSDBeanGenerator().getSOAPEncodingArrayItemTypeDefinition((XSDComplexTypeDefinition)xsd1);
			if (xsdTypeDefn != null) {
				xsd1 = xsdTypeDefn;
				if(xsd1 instanceof XSDSimpleTypeDefinition){
					return null;
				}
			}
		} catch (ClassCastException e) {
		}
		String xsdbean = deriveJavaTypeFromXSDType (xsd1);
		// With no dot, index is -1, the package is null and substring(0) keeps the whole name as
		// the class.
		int index = xsdbean.lastIndexOf('.');
		String beanPackage = index < 0 ? null : xsdbean.substring (0, index);
		String beanClass = xsdbean.substring (index + 1);

		String suffix = "";
		try{
			
			String nsPrefix = null;
			if (bindingNS!=null)
				nsPrefix =  defn.getPrefix(bindingNS);
			// A prefix the definition does not declare becomes empty; a declared one is turned
			// into a package-style name.
			nsPrefix = nsPrefix == null ? "" : WSDLHelper.getInstance().getPackageNameFromXMLName(nsPrefix);
			// Encoding and style are joined first, with null treated as empty, then converted as
			// one name.
			String enc_style = WSDLHelper.getInstance().getPackageNameFromXMLName((encoding==null?"":encoding) + (style==null?"":style));
			if (!nsPrefix.equals("")){
				if (!enc_style.equals(""))
					suffix = nsPrefix +"." + enc_style;
				else 
					suffix = nsPrefix;
			}
			else if (!enc_style.equals("")) 
				suffix = enc_style;
			else 
				suffix = "";
		} catch (Exception swallow) {
			// Any failure while building the suffix drops it rather than failing the whole name.
			suffix = "";
		}
		// Example: bean a.b.Order with suffix x.y gives a.b.x.y.OrderFormatHandler, and with no
		// package and an empty suffix it gives OrderFormatHandler.
		return (beanPackage == null ? "" : beanPackage + ".")  + (suffix.trim().equals("") ? "" : (suffix.trim() + ".")) + beanClass + "FormatHandler";		
	}
    
    public static String deriveJavaTypeFromXSDType(XSDNamedComponent xsd) {
		if (xsd == null) return null;
		else if (xsd.getName() !=null && xsd.getName().equals("anyElement")) return "org.w3c.dom.Element";
       if (xsd instanceof XSDElementDeclaration) xsd = ((XSDElementDeclaration)xsd).getType();
       return getXSDBeanGenerator().fullyQualifiedClassNameFor (xsd);        
    }

	/**
	 * Returns null when the binding has no extensibility elements or the list cannot be read.
	 */
	public static String deriveConnectorBindingNamespaceURI(Binding binding) {
		String ns = null;
		try {
			java.util.Iterator i = binding.getExtensibilityElements().iterator();
			while (i.hasNext()) {
				ExtensibilityElement e = (ExtensibilityElement)i.next();
				try {
					ns = e.getElementType().getNamespaceURI();
					return ns;
				} catch (Exception ee) {
				}
			}
		} catch (Exception se) {
			return null;
		}
		return null;
	}
	
	/**
	 * Entries with equal QNames overwrite earlier ones, and a component whose QName lookup throws
	 * is left out.
	 */
	public static Map extractComplexTypesMapByQName(Collection xsdConcreteComponents, boolean includeNestedTypes) {
		Set closedSet = extractComplexTypes(xsdConcreteComponents, includeNestedTypes);
		Map result = new HashMap();
		for (Iterator i = closedSet.iterator(); i.hasNext();)
			try {
				XSDComponent e = (XSDComponent)i.next();
				result.put(deriveXSDQName(e), e);
			} catch (Exception swallow) {}
		return result;
	}

	public static Set extractComplexTypes(Collection xsdConcreteComponents, boolean includeNestedTypes) {
		Set result = new HashSet();
		if (includeNestedTypes)
			xsdConcreteComponents = getXSDBeanGenerator().computeClosure(xsdConcreteComponents);
		for (Iterator i = xsdConcreteComponents.iterator(); i.hasNext();) {
			Object e = i.next();
			if (e instanceof XSDComplexTypeDefinition) result.add(e);
		}
		return result;
	}
	
	public static QName deriveXSDQName(XSDComponent component) {
		XSDComponent source = component;
		// A type contained in a global element declaration is named by that element instead; types
		// under local elements keep their own QName.
		if(source.getContainer() instanceof XSDElementDeclaration) {
			if(((XSDElementDeclaration)source.getContainer()).isGlobal()) {
				try {
					source = (XSDComponent)source.getContainer();
				}
				catch(ClassCastException e){
				}
			}
		}
		return WSDLHelper.getInstance().getXSDQName(source);
	}
}
