/*
 * Stand-in for com.ibm.etools.ctc.wsdl.resources.WSDLResourceImpl of the older service tooling
 * (not served): a WSDL document as a resource holding its definition (a model Definition). It is
 * read and written with WSDL4J and the tooling's extension registries; the documents it imports
 * are not read with it.
 */
package com.ibm.etools.ctc.wsdl.resources;

import com.ibm.etools.ctc.wsdl.Definition;
import com.ibm.etools.ctc.wsdl.impl.WSDLDefinitionFactoryImpl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;

import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.w3c.dom.Document;

public class WSDLResourceImpl extends ResourceImpl {

	public WSDLResourceImpl(URI uri) {
		super(uri);
	}

	/** @return the definition the resource holds, or null */
	public static Definition getDefinition(Resource resource) {
		if (resource == null)
			return null;
		for (Iterator i = resource.getContents().iterator(); i.hasNext();) {
			Object content = i.next();
			if (content instanceof Definition)
				return (Definition) content;
		}
		return null;
	}

	protected void doLoad(InputStream inputStream, Map options) throws IOException {
		try {
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			builderFactory.setNamespaceAware(true);
			DocumentBuilder builder = builderFactory.newDocumentBuilder();
			Document document = builder.parse(inputStream);
			WSDLFactory factory = WSDLDefinitionFactoryImpl.newInstance();
			WSDLReader reader = factory.newWSDLReader();
			reader.setFeature("javax.wsdl.verbose", false); //$NON-NLS-1$
			reader.setFeature("javax.wsdl.importDocuments", false); //$NON-NLS-1$
			reader.setExtensionRegistry(factory.newPopulatedExtensionRegistry());
			javax.wsdl.Definition definition = reader.readWSDL(getURI() == null ? null : getURI().toString(), document);
			getContents().add((EObject) definition);
		} catch (IOException e) {
			throw e;
		} catch (WSDLException e) {
			throw wrap(e);
		} catch (Exception e) {
			throw wrap(e);
		}
	}

	protected void doSave(OutputStream outputStream, Map options) throws IOException {
		Definition definition = getDefinition(this);
		if (definition == null)
			return;
		try {
			WSDLDefinitionFactoryImpl.newInstance().newWSDLWriter().writeWSDL(definition, outputStream);
		} catch (WSDLException e) {
			throw wrap(e);
		}
	}

	private static IOException wrap(Exception e) {
		IOException io = new IOException(e.getMessage());
		io.initCause(e);
		return io;
	}
}
