package com.ibm.etools.ctc.binding.eis.commands;

import com.ibm.etools.ctc.binding.eis.EISBindingPlugin;
import com.ibm.etools.ctc.binding.eis.EISToolingCompositeRegistry;
import com.ibm.etools.ctc.plugin.binding.ServicePortCreateCommand;
import com.ibm.etools.ctc.resources.ServiceResourceException;
import com.ibm.etools.ctc.resources.SubTaskProgressMonitor;
import com.ibm.etools.ctc.resources.api.IServiceResourceAdapter;
import com.ibm.etools.ctc.resources.api.ServiceResourceAdapterFactory;
import com.ibm.etools.ctc.wsdl.impl.WSDLDefinitionFactoryImpl;
import com.ibm.etools.ctc.wsdl.resources.BaseURI;
import com.ibm.etools.ctc.wsdl.resources.WSDLResourceImpl;

import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Import;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.factory.WSDLFactory;
import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Adds a service and port for an EIS binding and puts the adapter address element on the port. An
 * existing service or port is reused.
 */
public class ServicePortEISCreateCommand
	extends ServicePortCreateCommand
{
	// Copyright string.
	private static final String copyright =
		("Licensed Material - Property of Northwind Software <<PART NUMBER - 5724-D15>> (C) Copyright Northwind Software 2001, 2003 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with Northwind Software.").intern();
		
	private String resourceAdapterName = null;
		
	/**
	 * Constructor.
	 */
	public ServicePortEISCreateCommand()
	{
		super();
	}

	/**
	 * Creates the Service Port.
	 */
	public void createResource(IProgressMonitor monitor)
		throws CoreException
	{
		// Any failure is logged and rethrown as a ServiceResourceException on the service file,
		// and the monitor is always closed.
		try
		{
			// Start the monitor.
			monitor.beginTask(EISBindingPlugin.getMessage("Creating_RA_port"), 100);

			// Load the Service Model.
			IServiceResourceAdapter msa = ServiceResourceAdapterFactory.getInstance().createServiceResourceAdapter(fieldServiceFile);
			// The service file may be created, but the binding file must already exist.
			Resource serviceModelResource = msa.loadOrCreateModel(fieldModelResourceSet, new SubTaskProgressMonitor(monitor, 10));

			// Load the Binding Model.
			IServiceResourceAdapter mba = ServiceResourceAdapterFactory.getInstance().createServiceResourceAdapter(fieldBindingFile);
			Resource bindingModelResource = mba.loadModel(fieldModelResourceSet, new SubTaskProgressMonitor(monitor, 10));
			
			// Get the binding definition.
			Definition bindingDefinition = WSDLResourceImpl.getDefinition(bindingModelResource);
			
			// Get the Binding.
			Binding binding;
			if (fieldBindingName != null)
			{
				binding = bindingDefinition.getBinding(new QName(bindingDefinition.getTargetNamespace(), fieldBindingName));
			}
			else
			{
				// With no name given, the first binding in the map is used and its name is stored
				// back. A file with no bindings throws here.
				binding = (Binding)bindingDefinition.getBindings().values().iterator().next();
				fieldBindingName = binding.getQName().getLocalPart();
			}

			// Get the interface name from the binding.
			String interfaceName = binding.getPortType().getQName().getLocalPart();
			
			// Get the Service Port Name to use.
			if (fieldPortName == null)
				fieldPortName = interfaceName + getResourceAdapterName().trim() + "Port";
		 		
			// Get the Service Name to use.
			if (fieldServiceName == null)
				fieldServiceName = interfaceName + "Service";
			
			// Get a WSDL factory.
			WSDLFactory wsdlFactory = WSDLDefinitionFactoryImpl.newInstance();
			
			// See if we have a definition in the service model yet or not.
			Definition definition = WSDLResourceImpl.getDefinition(serviceModelResource);
			// Only a new definition gets the namespace, name and prefixes.
			if (definition == null)
			{
				// Create the new definition.
				definition = wsdlFactory.newDefinition();

				// Set the target namespace.
				if (fieldServiceNamespace == null)
					fieldServiceNamespace = "http://www." + interfaceName.toLowerCase() + ".com/definitions/" + interfaceName + "Service";
				definition.setTargetNamespace(fieldServiceNamespace);

				// Set the name of the service.
				definition.setQName(new QName(definition.getTargetNamespace(), fieldServiceName));

				// Add the namespace entries for this WSDL.
				definition.addNamespace("", "http://schemas.xmlsoap.org/wsdl/");
				definition.addNamespace("tns", definition.getTargetNamespace());

				// Add the definition to the model.
				serviceModelResource.getContents().add((org.eclipse.emf.ecore.EObject) definition);
			}

			// An import is added only when the service and binding live in different resources.
			// The location is made relative to the service file.
			if (serviceModelResource != bindingModelResource)
			{
				// Add an import to the Binding definition.
				Import importDef = definition.createImport();
				importDef.setNamespaceURI(bindingDefinition.getTargetNamespace());
				importDef.setLocationURI((new BaseURI(serviceModelResource.getURI())).getRelativeURI(bindingModelResource.getURI()));
				definition.addImport(importDef); 

				definition.addNamespace("binding1", bindingDefinition.getTargetNamespace());
			}
			
			// Setup the namespace for the resource adapter.
			definition.addNamespace("eis", EISToolingCompositeRegistry.getInstance().getNamespaceURI(getResourceAdapterName()));
			
            // See if we have a service yet or not. if not create one.
            Service service = definition.getService(new QName(definition.getTargetNamespace(), fieldServiceName));
            if (service == null)
            {
                service = definition.createService();
                service.setQName(new QName(definition.getTargetNamespace(), fieldServiceName));
                definition.addService(service);
			}
			
			Map properties = (Map) fieldExtensionData;
			
			// Create the port.
			Port port = service.getPort(fieldPortName);
			// An existing port keeps its original binding, even if that binding differs from the
			// one found here.
			if (port == null)
			{
				// Create the port.
				port = definition.createPort();
				port.setName(fieldPortName);
                port.setBinding(binding);
                service.addPort(port);
			}
							
			// Get the extensibility element from the map.
			Object eisAddressExtensibilityElem = properties.get("eisBean");
			// The "eisBean" must match the adapter's address element class exactly. A mismatch is
			// logged and no address is added.
			if (eisAddressExtensibilityElem != null &&
				eisAddressExtensibilityElem.getClass().equals(EISToolingCompositeRegistry.getInstance().getAddressElement(getResourceAdapterName())))
			{
				port.addExtensibilityElement((ExtensibilityElement)eisAddressExtensibilityElem);
			}
			else if (eisAddressExtensibilityElem != null) 
			{
				EISBindingPlugin.getLogger().write(
					this,
					"createResource",
					4,
					EISBindingPlugin.getMessage("_ERROR_error__wrong_RA"),
					eisAddressExtensibilityElem.getClass().getName());                	
			}
			
			// Complete the monitor.
			monitor.worked(100);	
		}
		catch (Exception e)
		{
			EISBindingPlugin.getLogger().write(this, "createResource", 4, e);
			throw new ServiceResourceException(fieldServiceFile, e);
		}
		finally
		{
			monitor.done();
		}
	}
	
	/**
	 * Must be set before createResource runs, since it is trimmed and used for registry lookups.
	 */
	public String getResourceAdapterName() {
		return resourceAdapterName;
	}
	public void setResourceAdapterName(String newResourceAdapterName) {
		resourceAdapterName = newResourceAdapterName;
	}
}
