package com.ibm.etools.ctc.binding.eis.commands;

import com.ibm.etools.ctc.binding.eis.EISBindingPlugin;
import com.ibm.etools.ctc.binding.eis.EISToolingCompositeRegistry;
import com.ibm.etools.ctc.plugin.binding.ServiceBindingCreateCommand;
import com.ibm.etools.ctc.resources.ServiceResourceException;
import com.ibm.etools.ctc.resources.SubTaskProgressMonitor;
import com.ibm.etools.ctc.resources.api.IServiceResourceAdapter;
import com.ibm.etools.ctc.resources.api.ServiceResourceAdapterFactory;
import com.ibm.etools.ctc.wsdl.impl.WSDLDefinitionFactoryImpl;
import com.ibm.etools.ctc.wsdl.resources.BaseURI;
import com.ibm.etools.ctc.wsdl.resources.WSDLResourceImpl;

import java.util.Iterator;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Import;
import javax.wsdl.Operation;
import javax.wsdl.PortType;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.factory.WSDLFactory;
import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Adds or extends a WSDL binding for a resource adapter, taking the port type from the interface
 * file. A binding or binding operation that already exists is reused rather than replaced.
 */
public class ServiceBindingEISCreateCommand
	extends ServiceBindingCreateCommand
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
	public ServiceBindingEISCreateCommand()
	{
		super();
	}
	
	/**
	 * Creates the Binding.
	 */
	public void createResource(IProgressMonitor monitor)
		throws CoreException
	{
		// Any failure is logged and rethrown as a ServiceResourceException on the binding file,
		// and the monitor is closed on every path.
		try
		{
			// Start the monitor.
			monitor.beginTask(EISBindingPlugin.getMessage("Building_RA_binding"), 100);
			
			// Load the Binding Model.
			IServiceResourceAdapter mba = ServiceResourceAdapterFactory.getInstance().createServiceResourceAdapter(fieldBindingFile);
			// The binding file may not exist yet, so it is loaded or created, while the interface
			// file must already exist. Each load reports 10 of the 100 monitor units.
			Resource bindingModelResource = mba.loadOrCreateModel(fieldModelResourceSet, new SubTaskProgressMonitor(monitor, 10));

			// Load the Interface Model.
			IServiceResourceAdapter mra = ServiceResourceAdapterFactory.getInstance().createServiceResourceAdapter(fieldInterfaceFile);
			Resource interfaceModelResource = mra.loadModel(fieldModelResourceSet, new SubTaskProgressMonitor(monitor, 10));
			
			// Get the interface definition.
			Definition interfaceDefinition = WSDLResourceImpl.getDefinition(interfaceModelResource);
			
			// Get the Interface from the wsdl.
			PortType portType;
			if (fieldInterfaceName != null)
			{
				// Returns null when no port type of that name is in the interface target
				// namespace, and later dereferences then fail inside the try.
				portType = interfaceDefinition.getPortType(new QName(interfaceDefinition.getTargetNamespace(), fieldInterfaceName));
			}
			else
			{
				// With no name given, the first port type in the map is used and its name is
				// stored back. An interface with no port types throws here.
				portType = (PortType)interfaceDefinition.getPortTypes().values().iterator().next();
				fieldInterfaceName = portType.getQName().getLocalPart();
			}
			
			// Get the Binding Name to use.
			if (fieldBindingName == null)
			{
				// For example, port type "Order" with adapter name " CICS " gives "OrderCICS". The
				// adapter name must be set beforehand or this throws.
				fieldBindingName = portType.getQName().getLocalPart() + getResourceAdapterName().trim();
			}
			
			// Get a WSDL factory.
			WSDLFactory wsdlFactory = WSDLDefinitionFactoryImpl.newInstance();
			
			// See if we have a definition in the binding model yet or not.
			Definition definition = WSDLResourceImpl.getDefinition(bindingModelResource);
			// Only a new definition gets the target namespace, name and default prefixes. An
			// existing definition keeps its own.
			if (definition == null)
			{
				// Create the new definition.
				definition = wsdlFactory.newDefinition();

				// Set the target namespace.
				if (fieldBindingNamespace == null)
					fieldBindingNamespace = "http://www." + fieldInterfaceName.toLowerCase() + ".com/definitions/" + fieldInterfaceName + "Service";
				definition.setTargetNamespace(fieldBindingNamespace);

				// Set the name of the binding.
				definition.setQName(new QName(definition.getTargetNamespace(), fieldBindingName));

				// Add the namespace entries for this WSDL.
				definition.addNamespace("", "http://schemas.xmlsoap.org/wsdl/");
				definition.addNamespace("tns", definition.getTargetNamespace());

				// Add the definition to the model.
				bindingModelResource.getContents().add((org.eclipse.emf.ecore.EObject) definition);
			}

			// If the interface file is not the same as the binding file add a namespace and import.
			if (bindingModelResource != interfaceModelResource)
			{
				// Add an import to the interface definition.
				Import importDef = definition.createImport();
				importDef.setNamespaceURI(interfaceDefinition.getTargetNamespace());
				// The location is made relative to the binding file, so the two files can move
				// together.
				importDef.setLocationURI((new BaseURI(bindingModelResource.getURI())).getRelativeURI(interfaceModelResource.getURI()));
				definition.addImport(importDef); 

				definition.addNamespace("interface1", interfaceDefinition.getTargetNamespace());
			}
							
			// Setup the namespace for the resource adapter.
			definition.addNamespace("eis", EISToolingCompositeRegistry.getInstance().getNamespaceURI(getResourceAdapterName()));

			// The extension data must be a Map holding an "eisBeans" map keyed by operation name.
			// A missing entry throws when the first operation is looked up.
			Map properties = (Map) fieldExtensionData;
			Map beans = (Map) properties.get("eisBeans");

            // See if we already have a binding.
            Binding binding = definition.getBinding(new QName(definition.getTargetNamespace(), fieldBindingName));
            
            // If we didn't get a binding then create one.
            if (binding == null)
            {
    			// Created only when no binding of this name exists in the target namespace.
    			binding = definition.createBinding();
    			binding.setQName(new QName(definition.getTargetNamespace(), fieldBindingName));
    			binding.setUndefined(false);
            	binding.setPortType(portType);
    			definition.addBinding(binding);
            }                            			
          
            // Now create the eis binding element in the binding.
            ExtensibilityElement bindingElem =
            	(ExtensibilityElement)EISToolingCompositeRegistry.getInstance().getBindingElement(getResourceAdapterName()).newInstance();
            // A new binding element is added on every run, even when the binding was reused.
            binding.addExtensibilityElement(bindingElem);
            
            // Walk the operations.
            Iterator operations = portType.getOperations().iterator();
            while (operations.hasNext())
            {
                // Get the next operation.
                Operation operation = (Operation)operations.next();

                // See if we got a binding operation.
                BindingOperation bindingOperation = binding.getBindingOperation(operation.getName(), null, null);
                
                // If we did not get a binding operation then create one.
                if (bindingOperation == null)
                {
                	// A binding operation is matched by name only. Input and output names are
                	// passed as null.
                	bindingOperation = definition.createBindingOperation();
                	bindingOperation.setName(operation.getName());
                	bindingOperation.setOperation(operation);
                	binding.addBindingOperation(bindingOperation);
                }
                
                // Get the extensibility element from the map.
                Object eisOperationExtensibilityElem = beans.get(operation.getName());
                // An element is attached only if its class matches the registered operation
                // element class for this adapter exactly. Subclasses do not match.
                if (eisOperationExtensibilityElem != null &&
                	eisOperationExtensibilityElem.getClass().equals(EISToolingCompositeRegistry.getInstance().getOperationElement(getResourceAdapterName())))
                {
                	bindingOperation.addExtensibilityElement((ExtensibilityElement)eisOperationExtensibilityElem);
                }
                else if (eisOperationExtensibilityElem != null) 
                {
                	// A bean for another adapter is logged and skipped, and the operation is left
                	// without an EIS element.
                	EISBindingPlugin.getLogger().write(
						this,
						"createResource",
						4,
						EISBindingPlugin.getMessage("_ERROR_error__wrong_RA"),
						eisOperationExtensibilityElem.getClass().getName());                	
                }
			}
            
			// Complete the monitor.
			monitor.worked(100);
		}
		catch (Exception e)
		{
			EISBindingPlugin.getLogger().write(this, "createResource", 4, e);
			throw new ServiceResourceException(fieldBindingFile, e);
		}
		finally
		{
			monitor.done();
		}
	}
	
	/**
	 * Must be set before createResource runs, since it is used for names and registry lookups.
	 */
	public String getResourceAdapterName() {
		return resourceAdapterName;
	}
	public void setResourceAdapterName(String newResourceAdapterName) {
		resourceAdapterName = newResourceAdapterName;
	}

}
