/*
 * Stand-in for the XSD to Java bean generator base (com.ibm.etools.xsd.bean, not served). It gathers
 * the complex types reachable from the given schema components, writes one Java class per complex
 * type into the package of its namespace (generateComplexTypeDefinition, which subclasses give the
 * shape of their beans) and holds the naming and type-mapping rules: XSD built-in types to Java
 * types and classes, class, property and variable names, the class extended for anyType, and the
 * item type of SOAP-encoded arrays.
 */
package com.ibm.etools.xsd.bean;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;
import org.eclipse.xsd.util.XSDConstants;
import org.w3c.dom.Element;

public abstract class XSDBeanGenerator {

	static final String XSD = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$
	static final String SOAP_ENCODING = "http://schemas.xmlsoap.org/soap/encoding/"; //$NON-NLS-1$
	static final String WSDL = "http://schemas.xmlsoap.org/wsdl/"; //$NON-NLS-1$

	private static final String[][] BUILT_IN_TYPES = { { "string", "java.lang.String" }, { "normalizedString", "java.lang.String" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			{ "token", "java.lang.String" }, { "language", "java.lang.String" }, { "Name", "java.lang.String" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			{ "NCName", "java.lang.String" }, { "NMTOKEN", "java.lang.String" }, { "ID", "java.lang.String" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			{ "IDREF", "java.lang.String" }, { "ENTITY", "java.lang.String" }, { "anyURI", "java.lang.String" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			{ "QName", "java.lang.String" }, { "duration", "java.lang.String" }, { "anySimpleType", "java.lang.String" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			{ "boolean", "boolean" }, { "float", "float" }, { "double", "double" }, { "decimal", "java.math.BigDecimal" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
			{ "integer", "java.math.BigInteger" }, { "nonNegativeInteger", "java.math.BigInteger" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			{ "positiveInteger", "java.math.BigInteger" }, { "nonPositiveInteger", "java.math.BigInteger" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			{ "negativeInteger", "java.math.BigInteger" }, { "unsignedLong", "java.math.BigInteger" }, { "long", "long" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			{ "int", "int" }, { "short", "short" }, { "byte", "byte" }, { "unsignedInt", "long" }, { "unsignedShort", "int" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
			{ "unsignedByte", "short" }, { "dateTime", "java.util.Calendar" }, { "date", "java.util.Date" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			{ "base64Binary", "byte[]" }, { "hexBinary", "byte[]" } }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	private static final String[][] PRIMITIVE_CLASSES = { { "boolean", "java.lang.Boolean" }, { "byte", "java.lang.Byte" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			{ "char", "java.lang.Character" }, { "short", "java.lang.Short" }, { "int", "java.lang.Integer" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			{ "long", "java.lang.Long" }, { "float", "java.lang.Float" }, { "double", "java.lang.Double" } }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

	/** "namespace#name" or a plain name -> Java type of the value */
	private final Map schemaTypeToJavaTypeMap = new HashMap();
	/** "namespace#name" -> implementation class of the value */
	private final Map schemaTypeToJavaClassMap = new HashMap();
	/** primitive Java type -> its wrapper class */
	private final Map builtInJavaTypeToJavaClassMap = new HashMap();
	/** namespace -> package name */
	private final Map namespaceToPackageMap = new HashMap();
	/** namespace -> folder of its package */
	protected Map namespaceToContainerMap = new HashMap();

	/** Whether update may replace an existing file. */
	protected boolean overwrite = false;
	protected boolean isNillableRespected = false;
	protected boolean isNillableAssumed = false;

	private String targetBaseClass = "java.lang.Object"; //$NON-NLS-1$
	private String complexContentTypeFormat = "{0}Type"; //$NON-NLS-1$
	private String anonymousComplexContentTypeFormat = "{0}Element"; //$NON-NLS-1$
	private final Set imports = new LinkedHashSet();

	public XSDBeanGenerator() {
		for (int i = 0; i < BUILT_IN_TYPES.length; i++)
			schemaTypeToJavaTypeMap.put(XSD + "#" + BUILT_IN_TYPES[i][0], BUILT_IN_TYPES[i][1]); //$NON-NLS-1$
		for (int i = 0; i < PRIMITIVE_CLASSES.length; i++)
			builtInJavaTypeToJavaClassMap.put(PRIMITIVE_CLASSES[i][0], PRIMITIVE_CLASSES[i][1]);
	}

	// ---- settings

	public Map getSchemaTypeToJavaTypeMap() {
		return schemaTypeToJavaTypeMap;
	}

	public Map getSchemaTypeToJavaClassMap() {
		return schemaTypeToJavaClassMap;
	}

	public Map getBuiltInJavaTypeToJavaClassMap() {
		return builtInJavaTypeToJavaClassMap;
	}

	public Map getNamespaceToPackageMap() {
		return namespaceToPackageMap;
	}

	/** The class the generated classes extend where their type derives from anyType. */
	public String getTargetBaseClass() {
		return targetBaseClass;
	}

	public void setTargetBaseClass(String className) {
		targetBaseClass = className;
	}

	/** The class name pattern of a named complex type; {0} is the type's Java name. */
	public void setComplexContentTypeFormat(String format) {
		complexContentTypeFormat = format;
	}

	/** The class name pattern of an element's anonymous complex type; {0} is the element's Java name. */
	public void setAnonymousComplexContentTypeFormat(String format) {
		anonymousComplexContentTypeFormat = format;
	}

	public void setNillableRespected(boolean value) {
		isNillableRespected = value;
	}

	/** The classes the header of the class being generated imports. */
	public Set getImports() {
		return imports;
	}

	// ---- generation

	/**
	 * Writes a class for each complex type reachable from the components into the package of its
	 * namespace under the root. Existing files are replaced when overwrite is set.
	 */
	public IStatus generate(Collection xsdConcreteComponents, IPackageFragmentRoot targetPackageFragmentRoot,
			IProgressMonitor progressMonitor, boolean overwriteFiles) {
		IProgressMonitor monitor = progressMonitor == null ? new NullProgressMonitor() : progressMonitor;
		MultiStatus status = new MultiStatus("adapter.stubs.xsd.bean", 0, "XSD bean generation", null); //$NON-NLS-1$ //$NON-NLS-2$
		for (Iterator i = computeClosure(xsdConcreteComponents).iterator(); i.hasNext();) {
			Object component = i.next();
			if (!(component instanceof XSDComplexTypeDefinition))
				continue;
			XSDComplexTypeDefinition type = (XSDComplexTypeDefinition) component;
			if (type.getContainer() instanceof XSDElementDeclaration && !((XSDElementDeclaration) type.getContainer()).isGlobal())
				continue; // generated nested in the class of its scope
			String namespace = type.getTargetNamespace();
			try {
				containerFor(namespace, targetPackageFragmentRoot, monitor);
				imports.clear();
				imports.add(targetBaseClass);
				StringBuffer out = new StringBuffer();
				String className = generateComplexTypeDefinition(out, "", type); //$NON-NLS-1$
				if (className != null) {
					overwrite = overwriteFiles;
					update(namespace, className, out);
				}
			} catch (CoreException e) {
				status.add(e.getStatus());
			}
		}
		return status;
	}

	/** Generates the class text of a complex type into out and returns its name, or null. */
	protected abstract String generateComplexTypeDefinition(StringBuffer out, String indent, XSDComplexTypeDefinition xsdComplexTypeDefinition);

	/** Writes the package declaration and the imports of a class of the namespace. */
	protected void generateHeader(StringBuffer out, String namespace) {
		String packageName = packageNameFor(namespace);
		if (packageName.length() > 0)
			out.append("package ").append(packageName).append(";\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
		for (Iterator i = imports.iterator(); i.hasNext();) {
			String imported = (String) i.next();
			if (!imported.startsWith("java.lang.") || imported.lastIndexOf('.') != 9) //$NON-NLS-1$
				out.append("import ").append(imported).append(";\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		out.append('\n');
	}

	/**
	 * Generates the accessors of an attribute; returns the arguments of its registration call, as
	 * generateSimpleTypeDefinition does.
	 */
	protected String generateAttributeUse(StringBuffer out, String indent, XSDAttributeUse xsdAttributeUse) {
		XSDAttributeDeclaration attribute = xsdAttributeUse.getAttributeDeclaration().getResolvedAttributeDeclaration();
		XSDSimpleTypeDefinition type = attribute.getTypeDefinition();
		if (type == null)
			type = attribute.getSchema().getSchemaForSchema().resolveSimpleTypeDefinition("string"); //$NON-NLS-1$
		return generateSimpleTypeDefinition(out, indent, attribute, type);
	}

	/** Generates the accessors of a simple value; returns the arguments of its registration call. */
	protected abstract String generateSimpleTypeDefinition(StringBuffer out, String indent, XSDNamedComponent xsdNamedComponent,
			XSDSimpleTypeDefinition xsdSimpleTypeDefinition);

	/** Extra methods for an attribute (none by default). */
	protected void generateExtraAttributeMethods(StringBuffer out, String indent, XSDAttributeUse xsdAttributeUse) {
	}

	/** Extra methods for an element (none by default). */
	protected void generateExtraElementMethods(StringBuffer out, String indent, XSDElementDeclaration xsdElementDeclaration) {
	}

	/** Writes the class into the folder of the namespace, unless it exists and overwrite is off. */
	protected void update(String namespace, String className, StringBuffer contents) {
		IContainer container = (IContainer) namespaceToContainerMap.get(namespace);
		if (container == null)
			return;
		IFile file = container.getFile(new Path(className + ".java")); //$NON-NLS-1$
		try {
			byte[] bytes = contents.toString().getBytes(file.exists() ? file.getCharset() : "UTF-8"); //$NON-NLS-1$
			if (!file.exists())
				file.create(new ByteArrayInputStream(bytes), true, null);
			else if (overwrite)
				file.setContents(new ByteArrayInputStream(bytes), true, true, null);
		} catch (CoreException e) {
			// the class stays as it was
		} catch (UnsupportedEncodingException e) {
			// the class stays as it was
		}
	}

	private IContainer containerFor(String namespace, IPackageFragmentRoot root, IProgressMonitor monitor) throws JavaModelException {
		IContainer container = (IContainer) namespaceToContainerMap.get(namespace);
		if (container == null) {
			String packageName = packageNameFor(namespace);
			IPackageFragment fragment = root.getPackageFragment(packageName);
			if (!fragment.exists())
				fragment = root.createPackageFragment(packageName, true, monitor);
			container = (IContainer) fragment.getCorrespondingResource();
			namespaceToContainerMap.put(namespace, container);
		}
		return container;
	}

	/**
	 * The components with every complex or simple type and element declaration they lead to, leaving
	 * out the built-in types of the schema for schemas.
	 */
	public Collection computeClosure(Collection xsdConcreteComponents) {
		Set result = new LinkedHashSet();
		List work = new ArrayList(xsdConcreteComponents);
		while (!work.isEmpty()) {
			Object o = work.remove(0);
			if (!(o instanceof XSDConcreteComponent) || result.contains(o))
				continue;
			if (o instanceof XSDTypeDefinition && isBuiltIn((XSDTypeDefinition) o))
				continue;
			result.add(o);
			if (o instanceof XSDElementDeclaration) {
				XSDElementDeclaration element = ((XSDElementDeclaration) o).getResolvedElementDeclaration();
				if (element.getTypeDefinition() != null)
					work.add(element.getTypeDefinition());
			} else if (o instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition type = (XSDComplexTypeDefinition) o;
				if (type.getBaseTypeDefinition() != null && type.getBaseTypeDefinition() != type)
					work.add(type.getBaseTypeDefinition());
				for (Iterator i = type.getAttributeUses().iterator(); i.hasNext();) {
					XSDAttributeDeclaration attribute = ((XSDAttributeUse) i.next()).getAttributeDeclaration().getResolvedAttributeDeclaration();
					if (attribute.getTypeDefinition() != null)
						work.add(attribute.getTypeDefinition());
				}
				XSDComplexTypeContent content = type.getContentType();
				if (content instanceof XSDParticle)
					collectElementTypes((XSDParticle) content, work);
				else if (content instanceof XSDSimpleTypeDefinition)
					work.add(content);
				XSDTypeDefinition item = getSOAPEncodingArrayItemTypeDefinition(type);
				if (item != null)
					work.add(item);
			} else if (o instanceof XSDSimpleTypeDefinition) {
				XSDSimpleTypeDefinition type = (XSDSimpleTypeDefinition) o;
				if (type.getBaseTypeDefinition() != null && type.getBaseTypeDefinition() != type)
					work.add(type.getBaseTypeDefinition());
			}
		}
		return result;
	}

	private static void collectElementTypes(XSDParticle particle, List work) {
		XSDTerm term = particle.getTerm();
		if (term instanceof XSDElementDeclaration) {
			XSDElementDeclaration element = ((XSDElementDeclaration) term).getResolvedElementDeclaration();
			if (element.getTypeDefinition() != null)
				work.add(element.getTypeDefinition());
		} else if (term instanceof XSDModelGroup) {
			for (Iterator i = ((XSDModelGroup) term).getParticles().iterator(); i.hasNext();)
				collectElementTypes((XSDParticle) i.next(), work);
		}
	}

	// ---- naming

	/** The package of a namespace: the mapped one, else the default for it (recorded). */
	protected String packageNameFor(String namespace) {
		String packageName = (String) namespaceToPackageMap.get(namespace);
		if (packageName == null) {
			packageName = getDefaultPackageName(namespace);
			namespaceToPackageMap.put(namespace, packageName);
		}
		return packageName;
	}

	/** The package name of a namespace when none is mapped: "http://a.b.c/x" gives "c.b.a.x". */
	public String getDefaultPackageName(String ns_uri) {
		if (ns_uri == null)
			return ""; //$NON-NLS-1$
		String rest = ns_uri.indexOf("://") >= 0 ? ns_uri.substring(ns_uri.indexOf("://") + 3) : ns_uri; //$NON-NLS-1$ //$NON-NLS-2$
		String[] parts = rest.split("[/:]"); //$NON-NLS-1$
		StringBuffer name = new StringBuffer();
		String[] host = parts.length > 0 ? parts[0].split("\\.") : new String[0]; //$NON-NLS-1$
		for (int i = host.length - 1; i >= 0; i--)
			if (!(i == 0 && "www".equals(host[i])) && host[i].length() > 0) //$NON-NLS-1$
				name.append(name.length() == 0 ? "" : ".").append(javaIdentifierFor(host[i]).toLowerCase()); //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 1; i < parts.length; i++)
			if (parts[i].length() > 0)
				name.append(name.length() == 0 ? "" : ".").append(javaIdentifierFor(parts[i]).toLowerCase()); //$NON-NLS-1$ //$NON-NLS-2$
		return name.toString();
	}

	/** A Java identifier for an XML local name: characters that cannot appear become '_'. */
	public String javaIdentifierFor(String localname) {
		StringBuffer id = new StringBuffer();
		for (int i = 0; localname != null && i < localname.length(); i++) {
			char c = localname.charAt(i);
			id.append(Character.isJavaIdentifierPart(c) ? c : '_');
		}
		if (id.length() == 0 || !Character.isJavaIdentifierStart(id.charAt(0)))
			id.insert(0, '_');
		return id.toString();
	}

	private String upper(String name) {
		String id = javaIdentifierFor(name);
		return Character.toUpperCase(id.charAt(0)) + id.substring(1);
	}

	/** The simple class name of a component's class (its Java type for simple types). */
	public String classNameFor(XSDNamedComponent xsdNamedComponent) {
		if (xsdNamedComponent instanceof XSDElementDeclaration) {
			XSDElementDeclaration element = ((XSDElementDeclaration) xsdNamedComponent).getResolvedElementDeclaration();
			if (element.getAnonymousTypeDefinition() == null && element.getTypeDefinition() != null)
				return classNameFor(element.getTypeDefinition());
			return MessageFormat.format(anonymousComplexContentTypeFormat, new Object[] { upper(element.getName()) });
		}
		if (xsdNamedComponent instanceof XSDComplexTypeDefinition)
			return classNameFor((XSDComplexTypeDefinition) xsdNamedComponent);
		if (xsdNamedComponent instanceof XSDSimpleTypeDefinition)
			return simpleName(javaTypeNameForSimpleTypeDefinition((XSDSimpleTypeDefinition) xsdNamedComponent));
		return upper(xsdNamedComponent.getName());
	}

	/** The simple class name of a complex type's class (the target base class for anyType). */
	public String classNameFor(XSDComplexTypeDefinition xsdComplexTypeDefinition) {
		if (isAnyType(xsdComplexTypeDefinition))
			return simpleName(targetBaseClass);
		String special = specialClassNameFor(xsdComplexTypeDefinition);
		if (special != null)
			return special;
		if (xsdComplexTypeDefinition.getName() == null && xsdComplexTypeDefinition.getContainer() instanceof XSDElementDeclaration)
			return MessageFormat.format(anonymousComplexContentTypeFormat, new Object[] { upper(((XSDElementDeclaration) xsdComplexTypeDefinition
					.getContainer()).getName()) });
		return MessageFormat.format(complexContentTypeFormat, new Object[] { upper(xsdComplexTypeDefinition.getName()) });
	}

	/**
	 * The name by which a class of the namespace refers to the type's class or Java type: simple
	 * within the same package or when imported, else fully qualified.
	 */
	public String classNameFor(String namespace, XSDTypeDefinition xsdTypeDefinition) {
		if (xsdTypeDefinition instanceof XSDSimpleTypeDefinition)
			return javaTypeNameForSimpleTypeDefinition((XSDSimpleTypeDefinition) xsdTypeDefinition);
		XSDComplexTypeDefinition type = (XSDComplexTypeDefinition) xsdTypeDefinition;
		if (isAnyType(type))
			return imports.contains(targetBaseClass) ? simpleName(targetBaseClass) : targetBaseClass;
		String special = specialClassNameFor(type);
		if (special != null)
			return special;
		String className = classNameFor(type);
		String typeNamespace = type.getTargetNamespace();
		if (namespace == null ? typeNamespace == null : namespace.equals(typeNamespace))
			return className;
		String packageName = packageNameFor(typeNamespace);
		return packageName.length() == 0 ? className : packageName + "." + className; //$NON-NLS-1$
	}

	/** The class name for a name of the namespace ("string" gives "String"). */
	public String classNameFor(String namespace, String localName) {
		return upper(localName);
	}

	public String fullyQualifiedClassNameFor(XSDNamedComponent xsdNamedComponent) {
		if (xsdNamedComponent instanceof XSDSimpleTypeDefinition)
			return javaTypeNameForSimpleTypeDefinition((XSDSimpleTypeDefinition) xsdNamedComponent);
		XSDNamedComponent component = xsdNamedComponent;
		if (component instanceof XSDElementDeclaration) {
			XSDElementDeclaration element = ((XSDElementDeclaration) component).getResolvedElementDeclaration();
			if (element.getAnonymousTypeDefinition() == null && element.getTypeDefinition() != null)
				component = element.getTypeDefinition();
		}
		if (component instanceof XSDSimpleTypeDefinition)
			return javaTypeNameForSimpleTypeDefinition((XSDSimpleTypeDefinition) component);
		if (component instanceof XSDComplexTypeDefinition) {
			if (isAnyType((XSDComplexTypeDefinition) component))
				return targetBaseClass;
			String special = specialClassNameFor((XSDComplexTypeDefinition) component);
			if (special != null)
				return special;
		}
		String packageName = packageNameFor(component.getTargetNamespace());
		String className = classNameFor(component);
		return packageName.length() == 0 ? className : packageName + "." + className; //$NON-NLS-1$
	}

	/** The class mapped for the type by URI, or the array class of a SOAP-encoded array; else null. */
	protected String specialClassNameFor(XSDTypeDefinition xsdTypeDefinition) {
		String mapped = (String) schemaTypeToJavaClassMap.get(xsdTypeDefinition.getURI());
		if (mapped == null && xsdTypeDefinition instanceof XSDComplexTypeDefinition)
			mapped = (String) schemaTypeToJavaTypeMap.get(xsdTypeDefinition.getURI());
		if (mapped == null && xsdTypeDefinition instanceof XSDComplexTypeDefinition) {
			XSDTypeDefinition item = getSOAPEncodingArrayItemTypeDefinition((XSDComplexTypeDefinition) xsdTypeDefinition);
			if (item != null)
				mapped = fullyQualifiedClassNameFor(item) + "[]"; //$NON-NLS-1$
		}
		return mapped;
	}

	protected String specialClassNameFor(XSDComplexTypeDefinition xsdComplexTypeDefinition) {
		return specialClassNameFor((XSDTypeDefinition) xsdComplexTypeDefinition);
	}

	public String propertyNameFor(XSDNamedComponent xsdNamedComponent) {
		return upper(xsdNamedComponent.getName());
	}

	public String propertyNameFor(XSDElementDeclaration xsdElementDeclaration) {
		return propertyNameFor((XSDNamedComponent) xsdElementDeclaration.getResolvedElementDeclaration());
	}

	/** The key of a property's value: the component's namespace#name. */
	public String propertyURIFor(XSDNamedComponent xsdNamedComponent) {
		return xsdNamedComponent.getURI();
	}

	public String propertyURIFor(XSDElementDeclaration xsdElementDeclaration) {
		return propertyURIFor((XSDNamedComponent) xsdElementDeclaration.getResolvedElementDeclaration());
	}

	public String variableNameFor(XSDNamedComponent xsdNamedComponent) {
		return variableNameFor(xsdNamedComponent.getTargetNamespace(), xsdNamedComponent.getName());
	}

	public String variableNameFor(XSDElementDeclaration xsdElementDeclaration) {
		return variableNameFor((XSDNamedComponent) xsdElementDeclaration.getResolvedElementDeclaration());
	}

	/** A parameter name for the local name: lower case first, suffixed with "_" so no keyword results. */
	public String variableNameFor(String namespace, String localName) {
		String id = javaIdentifierFor(localName);
		return Character.toLowerCase(id.charAt(0)) + id.substring(1) + "_"; //$NON-NLS-1$
	}

	// ---- simple types

	/** The Java type of a simple type's values, from the built-in type it derives from. */
	public String javaTypeNameForSimpleTypeDefinition(XSDSimpleTypeDefinition xsdSimpleTypeDefinition) {
		if (XSDVariety.LIST_LITERAL.equals(xsdSimpleTypeDefinition.getVariety()))
			return "java.util.List"; //$NON-NLS-1$
		for (XSDSimpleTypeDefinition type = xsdSimpleTypeDefinition; type != null;) {
			String mapped = (String) schemaTypeToJavaTypeMap.get(type.getURI());
			if (mapped == null && isBuiltIn(type))
				mapped = (String) schemaTypeToJavaTypeMap.get(type.getName());
			if (mapped != null)
				return mapped;
			XSDSimpleTypeDefinition base = type.getBaseTypeDefinition();
			type = base == type ? null : base;
		}
		return "java.lang.String"; //$NON-NLS-1$
	}

	/** The class that holds a simple type's values (the wrapper class for primitive types). */
	public String javaClassNameForSimpleTypeDefinition(XSDSimpleTypeDefinition xsdSimpleTypeDefinition) {
		for (XSDSimpleTypeDefinition type = xsdSimpleTypeDefinition; type != null;) {
			String mapped = (String) schemaTypeToJavaClassMap.get(type.getURI());
			if (mapped != null)
				return mapped;
			XSDSimpleTypeDefinition base = type.getBaseTypeDefinition();
			type = base == type ? null : base;
		}
		return javaClassForJavaType(javaTypeNameForSimpleTypeDefinition(xsdSimpleTypeDefinition));
	}

	/** The wrapper class of a primitive Java type; other types stand for themselves. */
	public String javaClassForJavaType(String javaType) {
		String wrapper = (String) builtInJavaTypeToJavaClassMap.get(javaType);
		return wrapper != null ? wrapper : javaType;
	}

	/** The Java default value of a type as source text. */
	public String defaultValueFor(String javaType) {
		if ("boolean".equals(javaType)) //$NON-NLS-1$
			return "false"; //$NON-NLS-1$
		if ("char".equals(javaType)) //$NON-NLS-1$
			return "'\\0'"; //$NON-NLS-1$
		return builtInJavaTypeToJavaClassMap.containsKey(javaType) ? "0" : "null"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public boolean isAnyType(XSDTypeDefinition xsdTypeDefinition) {
		return xsdTypeDefinition instanceof XSDComplexTypeDefinition && "anyType".equals(xsdTypeDefinition.getName()) //$NON-NLS-1$
				&& XSDConstants.isSchemaForSchemaNamespace(xsdTypeDefinition.getTargetNamespace());
	}

	private static boolean isBuiltIn(XSDTypeDefinition type) {
		return XSDConstants.isSchemaForSchemaNamespace(type.getTargetNamespace());
	}

	/**
	 * The item type of a SOAP-encoded array: a restriction of soapenc:Array whose attribute
	 * wsdl:arrayType names the items ("xsd:string[]"); null for other types.
	 */
	public XSDTypeDefinition getSOAPEncodingArrayItemTypeDefinition(XSDComplexTypeDefinition xsdComplexTypeDefinition) {
		XSDTypeDefinition base = xsdComplexTypeDefinition.getBaseTypeDefinition();
		if (base == null || !"Array".equals(base.getName()) || !SOAP_ENCODING.equals(base.getTargetNamespace())) //$NON-NLS-1$
			return null;
		for (Iterator i = xsdComplexTypeDefinition.getAttributeContents().iterator(); i.hasNext();) {
			XSDAttributeGroupContent content = (XSDAttributeGroupContent) i.next();
			Element element = content.getElement();
			String arrayType = element == null ? null : element.getAttributeNS(WSDL, "arrayType"); //$NON-NLS-1$
			if (arrayType == null || arrayType.length() == 0)
				continue;
			String name = arrayType.substring(0, arrayType.indexOf('[') < 0 ? arrayType.length() : arrayType.indexOf('['));
			int colon = name.indexOf(':');
			String namespace = colon < 0 ? null : element.lookupNamespaceURI(name.substring(0, colon));
			return xsdComplexTypeDefinition.resolveTypeDefinition(namespace, name.substring(colon + 1));
		}
		return null;
	}

	private static String simpleName(String className) {
		return className.substring(className.lastIndexOf('.') + 1);
	}
}
