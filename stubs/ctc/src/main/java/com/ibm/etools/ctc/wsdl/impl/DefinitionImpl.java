/*
 * Stand-in for the older service tooling's WSDL model (com.ibm.etools.ctc.wsdl, not served): a
 * WSDL definition that is a model object (so a WSDL resource can hold it) and keeps its WSDL
 * content in a WSDL4J definition. The elements it creates are the model's, and know it.
 */
package com.ibm.etools.ctc.wsdl.impl;

import com.ibm.etools.ctc.wsdl.Definition;

import java.util.List;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.BindingFault;
import javax.wsdl.Fault;
import javax.wsdl.Import;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.Types;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.w3c.dom.Element;

public class DefinitionImpl extends EObjectImpl implements Definition {

	private static final long serialVersionUID = 1L;

	private final com.ibm.wsdl.DefinitionImpl wsdl = new com.ibm.wsdl.DefinitionImpl();

	public DefinitionImpl() {
		wsdl.setExtensionRegistry(new WSDLDefinitionFactoryImpl().newPopulatedExtensionRegistry());
	}

	// the elements of the model

	public Types createTypes() {
		return new TypesImpl(this);
	}

	public Message createMessage() {
		return new MessageImpl(this);
	}

	public javax.wsdl.Part createPart() {
		return new PartImpl(this);
	}

	public PortType createPortType() {
		return new PortTypeImpl();
	}

	public javax.wsdl.Input createInput() {
		return new InputImpl();
	}

	public javax.wsdl.Output createOutput() {
		return new OutputImpl();
	}

	public javax.wsdl.BindingOperation createBindingOperation() {
		return new BindingOperationImpl();
	}

	public javax.wsdl.BindingInput createBindingInput() {
		return new BindingInputImpl();
	}

	public javax.wsdl.BindingOutput createBindingOutput() {
		return new BindingOutputImpl();
	}

	public javax.wsdl.Port createPort() {
		return new PortImpl();
	}

	public Service createService() {
		return new ServiceImpl();
	}

	public Binding createBinding() {
		return wsdl.createBinding();
	}

	public BindingFault createBindingFault() {
		return wsdl.createBindingFault();
	}

	public Fault createFault() {
		return wsdl.createFault();
	}

	public Import createImport() {
		return wsdl.createImport();
	}

	public Operation createOperation() {
		return wsdl.createOperation();
	}

	// the WSDL content

	public void setDocumentBaseURI(String uri) {
		wsdl.setDocumentBaseURI(uri);
	}

	public String getDocumentBaseURI() {
		return wsdl.getDocumentBaseURI();
	}

	public void setQName(QName name) {
		wsdl.setQName(name);
	}

	public QName getQName() {
		return wsdl.getQName();
	}

	public void setTargetNamespace(String namespace) {
		wsdl.setTargetNamespace(namespace);
	}

	public String getTargetNamespace() {
		return wsdl.getTargetNamespace();
	}

	public void addNamespace(String prefix, String namespace) {
		wsdl.addNamespace(prefix, namespace);
	}

	public String getNamespace(String prefix) {
		return wsdl.getNamespace(prefix);
	}

	public String removeNamespace(String prefix) {
		return wsdl.removeNamespace(prefix);
	}

	public String getPrefix(String namespace) {
		return wsdl.getPrefix(namespace);
	}

	public Map getNamespaces() {
		return wsdl.getNamespaces();
	}

	public void setTypes(Types types) {
		wsdl.setTypes(types);
	}

	public Types getTypes() {
		return wsdl.getTypes();
	}

	public void addImport(Import importDef) {
		wsdl.addImport(importDef);
	}

	public Import removeImport(Import importDef) {
		return wsdl.removeImport(importDef);
	}

	public List getImports(String namespace) {
		return wsdl.getImports(namespace);
	}

	public Map getImports() {
		return wsdl.getImports();
	}

	public void addMessage(Message message) {
		wsdl.addMessage(message);
	}

	public Message getMessage(QName name) {
		return wsdl.getMessage(name);
	}

	public Message removeMessage(QName name) {
		return wsdl.removeMessage(name);
	}

	public Map getMessages() {
		return wsdl.getMessages();
	}

	public void addBinding(Binding binding) {
		wsdl.addBinding(binding);
	}

	public Binding getBinding(QName name) {
		return wsdl.getBinding(name);
	}

	public Binding removeBinding(QName name) {
		return wsdl.removeBinding(name);
	}

	public Map getBindings() {
		return wsdl.getBindings();
	}

	public Map getAllBindings() {
		return wsdl.getAllBindings();
	}

	public void addPortType(PortType portType) {
		wsdl.addPortType(portType);
	}

	public PortType getPortType(QName name) {
		return wsdl.getPortType(name);
	}

	public PortType removePortType(QName name) {
		return wsdl.removePortType(name);
	}

	public Map getPortTypes() {
		return wsdl.getPortTypes();
	}

	public Map getAllPortTypes() {
		return wsdl.getAllPortTypes();
	}

	public void addService(Service service) {
		wsdl.addService(service);
	}

	public Service getService(QName name) {
		return wsdl.getService(name);
	}

	public Service removeService(QName name) {
		return wsdl.removeService(name);
	}

	public Map getServices() {
		return wsdl.getServices();
	}

	public Map getAllServices() {
		return wsdl.getAllServices();
	}

	public ExtensionRegistry getExtensionRegistry() {
		return wsdl.getExtensionRegistry();
	}

	public void setExtensionRegistry(ExtensionRegistry registry) {
		wsdl.setExtensionRegistry(registry);
	}

	public void setDocumentationElement(Element element) {
		wsdl.setDocumentationElement(element);
	}

	public Element getDocumentationElement() {
		return wsdl.getDocumentationElement();
	}

	public void setExtensionAttribute(QName name, Object value) {
		wsdl.setExtensionAttribute(name, value);
	}

	public Object getExtensionAttribute(QName name) {
		return wsdl.getExtensionAttribute(name);
	}

	public Map getExtensionAttributes() {
		return wsdl.getExtensionAttributes();
	}

	public List getNativeAttributeNames() {
		return wsdl.getNativeAttributeNames();
	}

	public void addExtensibilityElement(ExtensibilityElement element) {
		wsdl.addExtensibilityElement(element);
	}

	public ExtensibilityElement removeExtensibilityElement(ExtensibilityElement element) {
		return wsdl.removeExtensibilityElement(element);
	}

	public List getExtensibilityElements() {
		return wsdl.getExtensibilityElements();
	}

	public String toString() {
		return wsdl.toString();
	}
}
