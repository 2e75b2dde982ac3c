/*
 * Stand-in for com.ibm.etools.ctc.wsdl.impl.WSDLDefinitionFactoryImpl of the older service
 * tooling (not served): the WSDL4J factory of the model: its definitions are model objects, its
 * reader builds the model's elements, and its extension registry knows the extensions registered
 * with the tooling (WSDLCompositeExtensionRegistry) besides the standard ones.
 */
package com.ibm.etools.ctc.wsdl.impl;

import com.ibm.etools.ctc.wsdl.extensions.CompositeExtensionRegistry;
import com.ibm.etools.ctc.wsdl.extensions.WSDLCompositeExtensionRegistry;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.wsdl.xml.WSDLWriter;

import com.ibm.wsdl.extensions.PopulatedExtensionRegistry;
import com.ibm.wsdl.xml.WSDLReaderImpl;
import com.ibm.wsdl.xml.WSDLWriterImpl;

public class WSDLDefinitionFactoryImpl extends WSDLFactory {

	public static WSDLFactory newInstance() throws WSDLException {
		return new WSDLDefinitionFactoryImpl();
	}

	public Definition newDefinition() {
		return new DefinitionImpl();
	}

	public WSDLReader newWSDLReader() {
		return new WSDLReaderImpl() {
			protected WSDLFactory getWSDLFactory() {
				return WSDLDefinitionFactoryImpl.this;
			}
		};
	}

	public WSDLWriter newWSDLWriter() {
		return new WSDLWriterImpl();
	}

	public ExtensionRegistry newPopulatedExtensionRegistry() {
		CompositeExtensionRegistry registry = new CompositeExtensionRegistry();
		registry.addExtensionRegistry(WSDLCompositeExtensionRegistry.getInstance());
		registry.addExtensionRegistry(new PopulatedExtensionRegistry());
		return registry;
	}
}
