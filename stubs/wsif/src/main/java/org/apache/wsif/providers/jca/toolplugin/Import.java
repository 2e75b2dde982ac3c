/*
 * Stand-in for org.apache.wsif.providers.jca.toolplugin.Import (not served): the client of a
 * resource adapter's import service. It runs the operations of the service's Import port type
 * (getPortTypes, getDefinition, getRawEISMetaData) through the WSIF provider registered for the
 * namespace of the service port's binding.
 */
package org.apache.wsif.providers.jca.toolplugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Definition;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.extensions.ExtensibilityElement;

import org.apache.wsif.WSIFException;
import org.apache.wsif.WSIFMessage;
import org.apache.wsif.WSIFOperation;
import org.apache.wsif.WSIFPort;
import org.apache.wsif.spi.WSIFProvider;
import org.apache.wsif.util.WSIFPluggableProviders;

public class Import {

	private PortType importPortType;

	private Service importService;

	private Definition serviceDefinition;

	public PortType getImportPortType() {
		return importPortType;
	}

	public void setImportPortType(PortType importPortType) {
		this.importPortType = importPortType;
	}

	public Service getImportService() {
		return importService;
	}

	public void setImportService(Service importService) {
		this.importService = importService;
	}

	public Definition getServiceDefintion() {
		return serviceDefinition;
	}

	public void setServiceDefintion(Definition serviceDefinition) {
		this.serviceDefinition = serviceDefinition;
	}

	/** @return the port types the enterprise system offers for the query string */
	public PortTypeArray getPortTypes(String queryString) throws WSIFException {
		return (PortTypeArray) invoke("getPortTypes", queryString); //$NON-NLS-1$
	}

	/** @return the WSDL definition (with schemas and files) of the selected operations */
	public ImportDefinition getDefinition(PortTypeSelection selection) throws WSIFException {
		return (ImportDefinition) invoke("getDefinition", selection); //$NON-NLS-1$
	}

	/** @return the enterprise system's own description of a port type */
	public byte[] getRawEISMetaData(String portTypeName) throws WSIFException {
		return (byte[]) invoke("getRawEISMetaData", portTypeName); //$NON-NLS-1$
	}

	/**
	 * Runs an operation of the Import port type with one input value and returns the value of the
	 * first part of its output. Part names come from the operation's messages when the port type
	 * declares them (the input's otherwise is the operation name); an output the provider filled
	 * under another name gives its first part.
	 */
	protected Object invoke(String operationName, Object argument) throws WSIFException {
		if (importService == null || importService.getPorts().isEmpty())
			throw new WSIFException("No import service port"); //$NON-NLS-1$
		Port port = (Port) importService.getPorts().values().iterator().next();
		String namespace = bindingNamespace(port);
		WSIFProvider provider = WSIFPluggableProviders.getProvider(namespace);
		if (provider == null)
			throw new WSIFException("No provider for the binding namespace " + namespace); //$NON-NLS-1$
		WSIFPort wsifPort = provider.createDynamicWSIFPort(serviceDefinition, importService, port);
		Operation operation = importPortType == null ? null : importPortType.getOperation(operationName, null, null);
		String inputName = operation != null && operation.getInput() != null ? operation.getInput().getName() : null;
		String outputName = operation != null && operation.getOutput() != null ? operation.getOutput().getName() : null;
		WSIFOperation wsifOperation = wsifPort.createOperation(operationName, inputName, outputName);
		WSIFMessage input = wsifOperation.createInputMessage();
		WSIFMessage output = wsifOperation.createOutputMessage();
		WSIFMessage fault = wsifOperation.createFaultMessage();
		input.setObjectPart(firstPart(operation == null || operation.getInput() == null ? null
				: operation.getInput().getMessage(), operationName), argument);
		if (!wsifOperation.executeRequestResponseOperation(input, output, fault)) {
			Iterator names = fault.getPartNames();
			Object detail = names.hasNext() ? fault.getObjectPart((String) names.next()) : null;
			if (detail instanceof Throwable)
				throw new WSIFException(((Throwable) detail).getMessage(), (Throwable) detail);
			throw new WSIFException(operationName + " failed: " + detail); //$NON-NLS-1$
		}
		String outputPart = firstPart(operation == null || operation.getOutput() == null ? null
				: operation.getOutput().getMessage(), null);
		List written = new ArrayList();
		for (Iterator names = output.getPartNames(); names.hasNext();)
			written.add(names.next());
		if (outputPart == null || !written.contains(outputPart))
			outputPart = written.isEmpty() ? operationName : (String) written.get(0);
		return output.getObjectPart(outputPart);
	}

	private static String firstPart(Message message, String fallback) {
		if (message != null) {
			List parts = message.getOrderedParts(null);
			if (!parts.isEmpty())
				return ((Part) parts.get(0)).getName();
		}
		return fallback;
	}

	/** The namespace of the port binding's "binding" element, else of its first element. */
	private static String bindingNamespace(Port port) {
		if (port.getBinding() == null)
			return null;
		String namespace = null;
		for (Iterator i = port.getBinding().getExtensibilityElements().iterator(); i.hasNext();) {
			ExtensibilityElement element = (ExtensibilityElement) i.next();
			if (namespace == null || "binding".equals(element.getElementType().getLocalPart())) //$NON-NLS-1$
				namespace = element.getElementType().getNamespaceURI();
		}
		return namespace;
	}
}
