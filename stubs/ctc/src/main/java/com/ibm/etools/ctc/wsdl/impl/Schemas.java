/*
 * Stand-in for the older service tooling's WSDL model (com.ibm.etools.ctc.wsdl, not served):
 * finds the XSD type or element a qualified name refers to: the XML schema built-ins, the
 * schemas of a definition's types and of the definitions it imports, the schemas in its
 * resource set, and the schemas it imports by location (loaded into that set).
 */
package com.ibm.etools.ctc.wsdl.impl;

import com.ibm.etools.ctc.wsdl.Types;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Definition;
import javax.wsdl.Import;
import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.eclipse.xsd.util.XSDConstants;
import org.eclipse.xsd.util.XSDResourceImpl;

final class Schemas {

	private Schemas() {
	}

	static XSDNamedComponent find(DefinitionImpl definition, QName name, boolean type) {
		if (name == null)
			return null;
		String namespace = name.getNamespaceURI();
		if (XSDConstants.isSchemaForSchemaNamespace(namespace))
			return resolve(XSDSchemaImpl.getSchemaForSchema(namespace), name, type);
		if (definition == null)
			return null;
		List schemas = new ArrayList();
		collect(definition, schemas, new ArrayList());
		Resource resource = definition.eResource();
		ResourceSet resourceSet = resource == null ? null : resource.getResourceSet();
		if (resourceSet != null) {
			for (Iterator i = resourceSet.getResources().iterator(); i.hasNext();) {
				Object r = i.next();
				if (r instanceof XSDResourceImpl && ((XSDResourceImpl) r).getSchema() != null)
					schemas.add(((XSDResourceImpl) r).getSchema());
			}
		}
		for (Iterator i = schemas.iterator(); i.hasNext();) {
			XSDNamedComponent found = resolve((XSDSchema) i.next(), name, type);
			if (found != null)
				return found;
		}
		if (resourceSet == null || definition.getImports(namespace) == null)
			return null;
		for (Iterator i = definition.getImports(namespace).iterator(); i.hasNext();) {
			String location = ((Import) i.next()).getLocationURI();
			if (location == null)
				continue;
			URI uri = URI.createURI(location);
			if (uri.isRelative() && resource.getURI().isHierarchical() && !resource.getURI().isRelative())
				uri = uri.resolve(resource.getURI());
			try {
				Resource loaded = resourceSet.getResource(uri, true);
				if (loaded instanceof XSDResourceImpl) {
					XSDNamedComponent found = resolve(((XSDResourceImpl) loaded).getSchema(), name, type);
					if (found != null)
						return found;
				}
			} catch (RuntimeException e) {
				// an import that cannot be read resolves nothing
			}
		}
		return null;
	}

	private static void collect(Definition definition, List schemas, List seen) {
		if (definition == null || seen.contains(definition))
			return;
		seen.add(definition);
		if (definition.getTypes() instanceof Types)
			schemas.addAll(((Types) definition.getTypes()).getSchemas());
		for (Iterator lists = definition.getImports().values().iterator(); lists.hasNext();) {
			for (Iterator i = ((List) lists.next()).iterator(); i.hasNext();)
				collect(((Import) i.next()).getDefinition(), schemas, seen);
		}
	}

	private static XSDNamedComponent resolve(XSDSchema schema, QName name, boolean type) {
		if (schema == null)
			return null;
		XSDNamedComponent component = type ? (XSDNamedComponent) schema.resolveTypeDefinition(name.getNamespaceURI(),
				name.getLocalPart()) : schema.resolveElementDeclaration(name.getNamespaceURI(), name.getLocalPart());
		return component == null || component.getContainer() == null ? null : component;
	}
}
