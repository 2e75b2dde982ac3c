/*
 * Stand-in for com.ibm.etools.ctc.wsdl.extensions.CompositeExtensionRegistry of the older service
 * tooling (not served): a WSDL4J extension registry made of others. What is registered with it
 * directly comes first, then each registry added, in order; the default (unknown element)
 * serializer and deserializer are used only when none of them knows the element.
 */
package com.ibm.etools.ctc.wsdl.extensions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.wsdl.WSDLException;
import javax.wsdl.extensions.AttributeExtensible;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionDeserializer;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.ExtensionSerializer;
import javax.xml.namespace.QName;

public class CompositeExtensionRegistry extends ExtensionRegistry {

	private static final long serialVersionUID = 1L;

	private final List registries = new ArrayList();

	public synchronized void addExtensionRegistry(ExtensionRegistry registry) {
		if (registry != null && registry != this && !registries.contains(registry))
			registries.add(registry);
	}

	public synchronized void removeExtensionRegistry(ExtensionRegistry registry) {
		registries.remove(registry);
	}

	private synchronized ExtensionRegistry[] registries() {
		return (ExtensionRegistry[]) registries.toArray(new ExtensionRegistry[registries.size()]);
	}

	public ExtensionSerializer querySerializer(Class parentType, QName elementType) throws WSDLException {
		ExtensionSerializer fallback = getDefaultSerializer();
		try {
			ExtensionSerializer own = super.querySerializer(parentType, elementType);
			if (own != null && own != getDefaultSerializer())
				return own;
		} catch (WSDLException e) {
			// not registered here
		}
		ExtensionRegistry[] children = registries();
		for (int i = 0; i < children.length; i++) {
			try {
				ExtensionSerializer found = children[i].querySerializer(parentType, elementType);
				if (found != null && found != children[i].getDefaultSerializer())
					return found;
			} catch (WSDLException e) {
				// not registered there
			}
			if (fallback == null)
				fallback = children[i].getDefaultSerializer();
		}
		if (fallback != null)
			return fallback;
		throw new WSDLException(WSDLException.CONFIGURATION_ERROR, "No ExtensionSerializer found to serialize a '" //$NON-NLS-1$
				+ elementType + "' element in the context of a '" + parentType.getName() + "'."); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public ExtensionDeserializer queryDeserializer(Class parentType, QName elementType) throws WSDLException {
		ExtensionDeserializer fallback = getDefaultDeserializer();
		try {
			ExtensionDeserializer own = super.queryDeserializer(parentType, elementType);
			if (own != null && own != getDefaultDeserializer())
				return own;
		} catch (WSDLException e) {
			// not registered here
		}
		ExtensionRegistry[] children = registries();
		for (int i = 0; i < children.length; i++) {
			try {
				ExtensionDeserializer found = children[i].queryDeserializer(parentType, elementType);
				if (found != null && found != children[i].getDefaultDeserializer())
					return found;
			} catch (WSDLException e) {
				// not registered there
			}
			if (fallback == null)
				fallback = children[i].getDefaultDeserializer();
		}
		if (fallback != null)
			return fallback;
		throw new WSDLException(WSDLException.CONFIGURATION_ERROR, "No ExtensionDeserializer found to deserialize a '" //$NON-NLS-1$
				+ elementType + "' element in the context of a '" + parentType.getName() + "'."); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public ExtensibilityElement createExtension(Class parentType, QName elementType) throws WSDLException {
		try {
			return super.createExtension(parentType, elementType);
		} catch (WSDLException e) {
			ExtensionRegistry[] children = registries();
			for (int i = 0; i < children.length; i++) {
				try {
					return children[i].createExtension(parentType, elementType);
				} catch (WSDLException notThere) {
					// try the next one
				}
			}
			throw e;
		}
	}

	public int queryExtensionAttributeType(Class parentType, QName attributeName) {
		int type = super.queryExtensionAttributeType(parentType, attributeName);
		ExtensionRegistry[] children = registries();
		for (int i = 0; i < children.length && type == AttributeExtensible.NO_DECLARED_TYPE; i++)
			type = children[i].queryExtensionAttributeType(parentType, attributeName);
		return type;
	}

	public Set getAllowableExtensions(Class parentType) {
		Set result = new HashSet();
		Set own = super.getAllowableExtensions(parentType);
		if (own != null)
			result.addAll(own);
		ExtensionRegistry[] children = registries();
		for (int i = 0; i < children.length; i++) {
			Set theirs = children[i].getAllowableExtensions(parentType);
			if (theirs != null)
				result.addAll(theirs);
		}
		return result;
	}

	/** @return the registries added, in order */
	public synchronized Iterator getExtensionRegistries() {
		return new ArrayList(registries).iterator();
	}
}
