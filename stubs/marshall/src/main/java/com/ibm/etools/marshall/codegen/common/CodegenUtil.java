/*
 * Stand-in for the data-binding code generator's helper base (com.ibm.etools.marshall.codegen.common,
 * not served): Java names and their casing, the names of a compilation unit, text of an XML element and the source
 * folder of a Java project.
 */
package com.ibm.etools.marshall.codegen.common;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CodegenUtil {

	private static final Set KEYWORDS = new HashSet(Arrays.asList(new String[] { "abstract", "assert", "boolean", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"break", "byte", "case", "catch", "char", "class", "const", "continue", "default", "do", "double", "else", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
			"enum", "extends", "final", "finally", "float", "for", "goto", "if", "implements", "import", "instanceof", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$
			"int", "interface", "long", "native", "new", "package", "private", "protected", "public", "return", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
			"short", "static", "strictfp", "super", "switch", "synchronized", "this", "throw", "throws", "transient", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
			"try", "void", "volatile", "while", "true", "false", "null" })); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

	public CodegenUtil() {
	}

	/** The Java name with its first character upper case ("amount" gives "Amount", "ORDER-OPEN" "ORDEROPEN"). */
	public static String getUppercaseName(String name) {
		name = getJavaName(name);
		if (name == null || name.length() == 0)
			return name;
		return Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}

	/** The Java name with its first character lower case ("Amount" gives "amount", "ORDER-OPEN" "oRDEROPEN"). */
	public static String getLowercaseName(String name) {
		name = getJavaName(name);
		if (name == null || name.length() == 0)
			return name;
		return Character.toLowerCase(name.charAt(0)) + name.substring(1);
	}

	/**
	 * The name without the characters a Java name cannot hold, the letter after each of them upper
	 * case ("order-open" gives "orderOpen").
	 */
	private static String getJavaName(String name) {
		if (name == null)
			return name;
		StringBuffer java = new StringBuffer();
		boolean upper = false;
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (!Character.isJavaIdentifierPart(c))
				upper = java.length() > 0;
			else {
				java.append(upper ? Character.toUpperCase(c) : c);
				upper = false;
			}
		}
		return java.toString();
	}

	/** A parameter name for the property: lower case first, with "_" after a Java keyword. */
	public static String getParameterName(String name) {
		String parameter = getLowercaseName(name);
		return parameter != null && KEYWORDS.contains(parameter) ? parameter + "_" : parameter; //$NON-NLS-1$
	}

	/** The name of the unit's type: the file name without ".java". */
	public static String getClassName(ICompilationUnit cu) {
		String name = cu.getElementName();
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}

	/** The name of the unit's package ("" for the default package). */
	public static String getPackageName(ICompilationUnit cu) {
		IJavaElement parent = cu.getParent();
		return parent == null ? "" : parent.getElementName(); //$NON-NLS-1$
	}

	/** The element's text content, trimmed. */
	public static String getElementText(Element element) {
		StringBuffer text = new StringBuffer();
		NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)
				text.append(child.getNodeValue());
		}
		return text.toString().trim();
	}

	/**
	 * The condition of a level88 appinfo element, whose text reads "NAME value VALUE" (the value
	 * possibly quoted); a text without " value " gives the whole text as the name and no value.
	 */
	public static Level88 getLevel88Text(Element element) {
		String text = getElementText(element);
		int at = text.toLowerCase().indexOf(" value "); //$NON-NLS-1$
		if (at < 0)
			return new Level88(null, text, null);
		String value = text.substring(at + 7).trim();
		if (value.length() >= 2 && (value.charAt(0) == '\'' || value.charAt(0) == '"') && value.charAt(value.length() - 1) == value.charAt(0))
			value = value.substring(1, value.length() - 1);
		return new Level88(null, text.substring(0, at).trim(), value);
	}

	/** The project's first source folder, or null. */
	public static IPackageFragmentRoot getSourcePackage(IJavaProject javaProject) throws JavaModelException {
		IPackageFragmentRoot[] roots = javaProject.getPackageFragmentRoots();
		for (int i = 0; i < roots.length; i++) {
			if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE && roots[i].getJavaProject().equals(javaProject))
				return roots[i];
		}
		return null;
	}
}
