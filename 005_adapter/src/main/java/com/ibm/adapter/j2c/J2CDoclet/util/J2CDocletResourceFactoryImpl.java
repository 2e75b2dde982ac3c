/*
 * Creates J2CDocletResourceImpl XML resources with default options preset: extended metadata for
 * both loading and saving, schema location and encoded attribute style on save, and the lexical
 * handler on load.
 */
package com.ibm.adapter.j2c.J2CDoclet.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;

public class J2CDocletResourceFactoryImpl extends XMLResourceFactoryImpl {
	/**
	 * Shared metadata instance given to every resource this factory creates; it is protected, so a
	 * subclass can swap it.
	 */
	protected ExtendedMetaData extendedMetaData = ExtendedMetaData.INSTANCE;

	public Resource createResource(URI uri) {
		XMLResource result = new J2CDocletResourceImpl(uri);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);     
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);     
		result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
		return result;
	}
}
