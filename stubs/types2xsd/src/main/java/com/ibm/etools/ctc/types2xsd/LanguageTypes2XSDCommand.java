/*
 * Part of the stand-ins for the types-to-XSD commands (com.ibm.etools.ctc.c2xsd, cobol2xsd): the
 * schema-building steps both commands share.
 */
package com.ibm.etools.ctc.types2xsd;

import com.ibm.adapter.typesimport.api.XSDAnnotationConstants;
import com.ibm.etools.ctc.plugin.types.ServiceTypesImportCommand;
import com.ibm.etools.typedescriptor.InstanceTDBase;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.CoreException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDConstrainingFacet;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.w3c.dom.Element;

/**
 * Builds the schema of the command's types: the resource at the schema file in the model resource
 * set, one complex type per structure (named after the structure; the first one after the XSD
 * type name), elements with simple types restricted to the item's length or digits, and appinfo
 * annotations. getXSDTypes maps each complex type's name to it, getXSDTypesTdBasePair maps the
 * complex types and element declarations to the type descriptors of their layout.
 */
public abstract class LanguageTypes2XSDCommand extends ServiceTypesImportCommand {

	protected XSDSchema schema;
	protected Map fieldXSDTypesTdBasePair = new HashMap();
	private final Set usedTypeNames = new HashSet();

	public Map getXSDTypesTdBasePair() {
		return fieldXSDTypesTdBasePair;
	}

	/**
	 * Builds the schema and writes it to the schema file; an existing file is replaced only when
	 * overwriting is asked for.
	 */
	public void createResource(IProgressMonitor monitor) throws CoreException {
		super.createResource(monitor);
		if (fieldSchemaFile != null && (fieldOverwriteTypes || !fieldSchemaFile.exists()))
			saveResource(monitor);
	}

	/** A new schema for the target namespace, in a resource at the schema file. */
	protected XSDSchema createSchema() {
		XSDFactory f = XSDFactory.eINSTANCE;
		schema = f.createXSDSchema();
		schema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
		schema.getQNamePrefixToNamespaceMap().put("xsd", XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001); //$NON-NLS-1$
		if (schemaTargetNS != null) {
			schema.setTargetNamespace(schemaTargetNS);
			schema.getQNamePrefixToNamespaceMap().put("tns", schemaTargetNS); //$NON-NLS-1$
		}
		schema.updateElement();
		URI uri = fieldSchemaFile != null ? URI.createPlatformResourceURI(fieldSchemaFile.getFullPath().toString())
				: URI.createURI("types.xsd"); //$NON-NLS-1$
		fieldSchemaResource = new XSDResourceImpl(uri);
		fieldSchemaResource.getContents().add(schema);
		if (fieldResourceSet == null) fieldResourceSet = new ResourceSetImpl();
		fieldResourceSet.getResources().add(fieldSchemaResource);
		fieldXSDTypes = new HashMap();
		fieldXSDTypesTdBasePair = new HashMap();
		usedTypeNames.clear();
		return schema;
	}

	/** A new complex type with a sequence (or, for a union, a choice) under a name not yet used. */
	protected XSDComplexTypeDefinition createComplexType(String name, boolean choice) {
		String unique = name;
		for (int i = 2; usedTypeNames.contains(unique); i++) unique = name + i;
		usedTypeNames.add(unique);
		XSDFactory f = XSDFactory.eINSTANCE;
		XSDComplexTypeDefinition type = f.createXSDComplexTypeDefinition();
		type.setName(unique);
		XSDModelGroup group = f.createXSDModelGroup();
		group.setCompositor(choice ? XSDCompositor.CHOICE_LITERAL : XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle particle = f.createXSDParticle();
		particle.setContent(group);
		type.setContent(particle);
		schema.getContents().add(type);
		fieldXSDTypes.put(unique, type);
		return type;
	}

	/** Adds an element of the given type to the complex type, occurring min to max times (-1: unbounded). */
	protected XSDElementDeclaration addElement(XSDComplexTypeDefinition owner, String name, XSDTypeDefinition type,
			int minOccurs, int maxOccurs) {
		XSDFactory f = XSDFactory.eINSTANCE;
		XSDElementDeclaration element = f.createXSDElementDeclaration();
		element.setName(name);
		if (type instanceof XSDSimpleTypeDefinition && type.getName() == null) {
			element.setAnonymousTypeDefinition((XSDSimpleTypeDefinition) type);
		} else {
			element.setTypeDefinition(type);
		}
		XSDParticle particle = f.createXSDParticle();
		particle.setContent(element);
		if (minOccurs != 1) particle.setMinOccurs(minOccurs);
		if (maxOccurs != 1) particle.setMaxOccurs(maxOccurs);
		((XSDModelGroup) ((XSDParticle) owner.getContent()).getContent()).getContents().add(particle);
		return element;
	}

	/** The built-in simple type of the given name. */
	protected XSDSimpleTypeDefinition builtIn(String name) {
		return schema.getSchemaForSchema().resolveSimpleTypeDefinition(name);
	}

	/** An anonymous restriction of a built-in type with the given facets. */
	protected XSDSimpleTypeDefinition restriction(String base, XSDConstrainingFacet[] facets) {
		XSDSimpleTypeDefinition type = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
		type.setBaseTypeDefinition(builtIn(base));
		for (int i = 0; i < facets.length; i++) {
			type.getFacetContents().add(facets[i]);
		}
		return type;
	}

	protected static XSDConstrainingFacet maxLength(int length) {
		XSDConstrainingFacet facet = XSDFactory.eINSTANCE.createXSDMaxLengthFacet();
		facet.setLexicalValue(Integer.toString(length));
		return facet;
	}

	protected static XSDConstrainingFacet totalDigits(int digits) {
		XSDConstrainingFacet facet = XSDFactory.eINSTANCE.createXSDTotalDigitsFacet();
		facet.setLexicalValue(Integer.toString(digits));
		return facet;
	}

	protected static XSDConstrainingFacet fractionDigits(int digits) {
		XSDConstrainingFacet facet = XSDFactory.eINSTANCE.createXSDFractionDigitsFacet();
		facet.setLexicalValue(Integer.toString(digits));
		return facet;
	}

	/**
	 * Adds an appinfo element (source XSDAnnotationConstants.WSADIE_ANN_SOURCE_URI) named tag to
	 * the element's annotation, with the given text and attributes (name, value pairs).
	 */
	protected void appInfo(XSDElementDeclaration element, String tag, String text, String[] attributes) {
		XSDAnnotation annotation = element.getAnnotation();
		if (annotation == null) {
			annotation = XSDFactory.eINSTANCE.createXSDAnnotation();
			element.setAnnotation(annotation);
		}
		Element info = null;
		if (!annotation.getApplicationInformation(XSDAnnotationConstants.WSADIE_ANN_SOURCE_URI).isEmpty()) {
			info = annotation.getApplicationInformation(XSDAnnotationConstants.WSADIE_ANN_SOURCE_URI).get(0);
		} else {
			info = annotation.createApplicationInformation(XSDAnnotationConstants.WSADIE_ANN_SOURCE_URI);
			annotation.getElement().appendChild(info);
		}
		Element child = info.getOwnerDocument().createElement(tag);
		if (text != null) child.appendChild(info.getOwnerDocument().createTextNode(text));
		for (int i = 0; attributes != null && i + 1 < attributes.length; i += 2) {
			child.setAttribute(attributes[i], attributes[i + 1]);
		}
		info.appendChild(child);
	}

	/** Records the type descriptor of a complex type or element declaration. */
	protected void pair(XSDNamedComponent component, InstanceTDBase descriptor) {
		fieldXSDTypesTdBasePair.put(component, descriptor);
	}

	/** The XSD type name of the root: the XSD type name given, else the structure's own name. */
	protected String rootTypeName(String ownName) {
		return fieldXSDTypeName != null && fieldXSDTypeName.length() > 0 ? fieldXSDTypeName : ownName;
	}
}
