/*
 * Stand-in for com.ibm.etools.ctc.wsdl.resources.WSDLHelper of the older service tooling (not
 * served): maps XML names to Java package names and gives the qualified names of XSD components.
 * A namespace URI "http://www.example.com/orders/v1" gives the package "com.example.orders.v1"
 * (host name reversed without "www", then the path); a URN gives its parts after "urn".
 */
package com.ibm.etools.ctc.wsdl.resources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDNamedComponent;

public class WSDLHelper {

	private static final WSDLHelper INSTANCE = new WSDLHelper();

	public static WSDLHelper getInstance() {
		return INSTANCE;
	}

	public String getPackageNameFromNamespaceURI(String namespaceURI) {
		if (namespaceURI == null)
			return ""; //$NON-NLS-1$
		String rest = namespaceURI;
		List segments = new ArrayList();
		int scheme = rest.indexOf("://"); //$NON-NLS-1$
		if (scheme >= 0) {
			rest = rest.substring(scheme + 3);
			int slash = rest.indexOf('/');
			String host = slash < 0 ? rest : rest.substring(0, slash);
			rest = slash < 0 ? "" : rest.substring(slash + 1); //$NON-NLS-1$
			int port = host.indexOf(':');
			if (port >= 0)
				host = host.substring(0, port);
			List hostSegments = new ArrayList();
			for (StringTokenizer t = new StringTokenizer(host, "."); t.hasMoreTokens();) //$NON-NLS-1$
				hostSegments.add(t.nextToken());
			if (!hostSegments.isEmpty() && "www".equalsIgnoreCase((String) hostSegments.get(0))) //$NON-NLS-1$
				hostSegments.remove(0);
			Collections.reverse(hostSegments);
			segments.addAll(hostSegments);
		} else if (rest.toLowerCase().startsWith("urn:")) { //$NON-NLS-1$
			rest = rest.substring(4).replace(':', '/');
		}
		int end = rest.length();
		for (char c : new char[] { '?', '#' }) {
			int at = rest.indexOf(c);
			if (at >= 0 && at < end)
				end = at;
		}
		rest = rest.substring(0, end);
		if (rest.toLowerCase().endsWith(".wsdl") || rest.toLowerCase().endsWith(".xsd")) { //$NON-NLS-1$ //$NON-NLS-2$
			int dot = rest.lastIndexOf('.');
			rest = rest.substring(0, dot);
		}
		for (StringTokenizer t = new StringTokenizer(rest, "/"); t.hasMoreTokens();) //$NON-NLS-1$
			segments.add(t.nextToken());
		StringBuffer name = new StringBuffer();
		for (int i = 0; i < segments.size(); i++) {
			String segment = getPackageNameFromXMLName((String) segments.get(i));
			if (segment.length() == 0)
				continue;
			if (name.length() > 0)
				name.append('.');
			name.append(segment);
		}
		return name.toString();
	}

	/** @return the name in lower case with what Java does not allow dropped, starting with a letter */
	public String getPackageNameFromXMLName(String xmlName) {
		if (xmlName == null)
			return ""; //$NON-NLS-1$
		StringBuffer name = new StringBuffer();
		for (int i = 0; i < xmlName.length(); i++) {
			char c = Character.toLowerCase(xmlName.charAt(i));
			if (name.length() == 0 ? Character.isJavaIdentifierStart(c) : Character.isJavaIdentifierPart(c))
				name.append(c);
			else if (name.length() == 0 && Character.isJavaIdentifierPart(c))
				name.append('_').append(c);
		}
		return name.toString();
	}

	/** @return the qualified name of a named component (for another component, of its nearest named container), or null */
	public QName getXSDQName(XSDComponent component) {
		for (XSDConcreteComponent c = component; c != null; c = c.getContainer()) {
			if (c instanceof XSDNamedComponent && ((XSDNamedComponent) c).getName() != null) {
				XSDNamedComponent named = (XSDNamedComponent) c;
				return new QName(named.getTargetNamespace() == null ? "" : named.getTargetNamespace(), named.getName()); //$NON-NLS-1$
			}
		}
		return null;
	}
}
