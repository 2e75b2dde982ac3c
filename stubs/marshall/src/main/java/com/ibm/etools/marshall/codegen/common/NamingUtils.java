/*
 * Stand-in for the data-binding code generator's naming rules (com.ibm.etools.marshall.codegen.common,
 * not served): XML names become Java names by splitting them into words at punctuation and
 * capitalising each word; a namespace URI becomes a package by reversing its host and appending its
 * path, and a package becomes the namespace that maps back to it.
 */
package com.ibm.etools.marshall.codegen.common;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class NamingUtils {

	/** "CUSTOMER-INFO" gives "CUSTOMERINFO", "order_line" gives "OrderLine". */
	public static String getJavaClassNameFromXMLName(String xmlName) {
		StringBuffer name = new StringBuffer();
		List words = words(xmlName);
		for (int i = 0; i < words.size(); i++)
			name.append(CodegenUtil.getUppercaseName((String) words.get(i)));
		if (name.length() == 0 || !Character.isJavaIdentifierStart(name.charAt(0)))
			name.insert(0, '_');
		return name.toString();
	}

	/** Like getJavaClassNameFromXMLName, with the first character as it was. */
	public static String getJavaNameFromXMLName(String xmlName) {
		String className = getJavaClassNameFromXMLName(xmlName);
		List words = words(xmlName);
		if (!words.isEmpty() && Character.isLowerCase(((String) words.get(0)).charAt(0)))
			return CodegenUtil.getLowercaseName(className);
		return className;
	}

	private static List words(String xmlName) {
		List words = new ArrayList();
		if (xmlName == null)
			return words;
		StringBuffer word = new StringBuffer();
		for (int i = 0; i < xmlName.length(); i++) {
			char c = xmlName.charAt(i);
			if (Character.isLetterOrDigit(c)) {
				word.append(c);
			} else if (word.length() > 0) {
				words.add(word.toString());
				word.setLength(0);
			}
		}
		if (word.length() > 0)
			words.add(word.toString());
		return words;
	}

	/** "http://www.ibm.com/sample/types" gives "com.ibm.sample.types". */
	public static String getPackageNameFromNamespaceURI(String uri) {
		if (uri == null || uri.length() == 0)
			return ""; //$NON-NLS-1$
		String rest = uri;
		int scheme = rest.indexOf("://"); //$NON-NLS-1$
		if (scheme >= 0)
			rest = rest.substring(scheme + 3);
		else if (rest.startsWith("urn:")) //$NON-NLS-1$
			rest = rest.substring(4);
		int slash = rest.indexOf('/');
		String host = slash >= 0 ? rest.substring(0, slash) : rest;
		String path = slash >= 0 ? rest.substring(slash + 1) : ""; //$NON-NLS-1$
		int port = host.indexOf(':');
		if (port >= 0)
			host = host.substring(0, port);
		List parts = new ArrayList();
		StringTokenizer hosts = new StringTokenizer(host, "."); //$NON-NLS-1$
		while (hosts.hasMoreTokens())
			parts.add(0, hosts.nextToken());
		if (!parts.isEmpty() && "www".equals(parts.get(parts.size() - 1))) //$NON-NLS-1$
			parts.remove(parts.size() - 1);
		StringTokenizer paths = new StringTokenizer(path, "/"); //$NON-NLS-1$
		while (paths.hasMoreTokens()) {
			String segment = paths.nextToken();
			int dot = segment.lastIndexOf('.');
			if (!paths.hasMoreTokens() && dot > 0)
				segment = segment.substring(0, dot);
			parts.add(segment);
		}
		StringBuffer name = new StringBuffer();
		for (int i = 0; i < parts.size(); i++) {
			String part = toIdentifier(((String) parts.get(i)).toLowerCase());
			if (part.length() > 0)
				name.append(name.length() == 0 ? "" : ".").append(part); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return name.toString();
	}

	/** "com.ibm.sample" gives "http://sample.ibm.com/", which maps back to the package. */
	public static String getXSDNamespaceFromPackageName(String packageName) {
		if (packageName == null || packageName.length() == 0)
			return "http://default"; //$NON-NLS-1$
		StringBuffer host = new StringBuffer();
		StringTokenizer parts = new StringTokenizer(packageName, "."); //$NON-NLS-1$
		while (parts.hasMoreTokens())
			host.insert(0, parts.nextToken() + (host.length() == 0 ? "" : ".")); //$NON-NLS-1$ //$NON-NLS-2$
		return "http://" + host + "/"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static String toIdentifier(String part) {
		StringBuffer id = new StringBuffer();
		for (int i = 0; i < part.length(); i++) {
			char c = part.charAt(i);
			id.append(Character.isJavaIdentifierPart(c) ? c : '_');
		}
		if (id.length() > 0 && !Character.isJavaIdentifierStart(id.charAt(0)))
			id.insert(0, '_');
		return id.toString();
	}
}
