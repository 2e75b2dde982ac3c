/*
 * Builds an outbound interface definition, with one method definition per configured method, and
 * stores it as the shared importResult. execute creates a fresh import environment, reads the
 * debug flag, and takes binding and adapter properties from the context unless they were set
 * earlier. It then calls createDefinitions. getInterfaceDefinition finds the resource adapter,
 * either by project name or by display name, version and vendor, and uses its first connection
 * factory. It then creates the interface under a package/class QName and applies connection
 * property values. addMethodDefinition resolves the input and output files to URIs, creates the
 * method and data definitions, and sets the interaction spec properties. Every failure surfaces as
 * a CoreException through throwCoreException.
 */
package com.ibm.adapter.command;

import com.ibm.adapter.command.properties.BindingProperties;
import com.ibm.adapter.command.properties.ResourceAdapterProperties;
import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.adapter.framework.api.ImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.registry.RegistryFactory;
import com.ibm.adapter.j2c.api.DataDefinition;
import com.ibm.adapter.j2c.api.OutboundDefinitionFactory;
import com.ibm.adapter.j2c.api.OutboundInterfaceDefinition;
import com.ibm.adapter.j2c.api.OutboundMethodDefinition;
import com.ibm.env.uri.URI;
import com.ibm.env.uri.URIException;
import com.ibm.etools.j2ee.common.CommonPackage;
import com.ibm.etools.j2ee.common.QName;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.wtp.emf.common.deploy.ICommand;
import com.ibm.wtp.emf.common.deploy.ICommandContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

public class CreateBindingCommand 
		extends Command 
		implements ICommand  {
	
	/**
	 * Stays false unless the context supplies a debug value that parses as true. When on, progress
	 * messages are printed to standard output.
	 */
	private boolean DEBUG = false;
	
	/**
	 * The data is ignored; all input comes from execute's context and the static property fields.
	 */
	public void init(Object[] data) {
	}	
		
	
	/**
	 * Returns true whenever it completes; any failure leaves as a CoreException instead.
	 */
	public boolean execute(IResource baseResource, IResourceDelta baseResourceDelta, ICommandContext commandContext) throws CoreException {
		// A new ImportEnvironment replaces the shared one on each run. getURI uses its URI
		// factory, so this must happen before createDefinitions.
		environment = new ImportEnvironment();
		
		Map m = commandContext.getConfigurationProperties();
		String debug = (String) m.get(ANT_DEBUG);		
		// Boolean.valueOf gives true only for "true" in any letter case; any other string turns
		// debug off. Without the key, DEBUG keeps its current value.
		if (debug != null) DEBUG = Boolean.valueOf(debug).booleanValue();
		// Properties set through the static setters take precedence. The context's
		// "BindingProperties" and "RAProperties" entries are used only while the fields are null,
		// and then remain set for later runs.
		if (bindingProperties == null) {
			bindingProperties =  (BindingProperties) m.get("BindingProperties");
		}
		if (resourceAdapterProperties == null) {
			resourceAdapterProperties =  (ResourceAdapterProperties) m.get("RAProperties");
		}
		
		createDefinitions();
		return true;
	}	


	/**
	 * Creates the interface first, then adds methods in the method map's insertion order, and
	 * finally publishes the interface through the shared importResult field.
	 */
	private void createDefinitions() throws CoreException {
		
		OutboundInterfaceDefinition interfaceDefiniton = getInterfaceDefinition();
		
		LinkedHashMap map = bindingProperties.getMethodProperties();
		Iterator keys = map.keySet().iterator();	
		
		while (keys.hasNext()) {
			String methodName = (String) keys.next();
			if (DEBUG) System.out.println(commandMessageResource.getString(
					CommandMessageResource.MSG_INTERFACE_TYPE_METHOD, new String[] {methodName}));

			// Each value is an Object[] holding the input path, the output path (may be null) and
			// the interaction property map, as addMethodDefinition reads them.
			Object[] properties = (Object[]) map.get(methodName);			
			addMethodDefinition(interfaceDefiniton, methodName, properties);
		}

		importResult = interfaceDefiniton;
		if (DEBUG) System.out.println(commandMessageResource.getString(
				CommandMessageResource.MSG_INTERFACE_TYPE_DONE));		
	}



	private OutboundInterfaceDefinition getInterfaceDefinition() throws CoreException {

		/*
		 * Get ResourceAdapter for the project name, or for
		 * display name, version and vendor name
		 */
		LinkedHashMap raMap = bindingProperties.getResourceAdapterProperties();
		// LinkedHashMap values keep insertion order, so position matters. A single value is taken
		// as the adapter project name; otherwise the first three values are display name, version
		// and vendor name.
		Object[] raProperties = raMap.values().toArray();
		
		IResourceAdapterDescriptor resourceAdapter;
		if (raProperties.length == 1) {
			resourceAdapter = getResourceAdapter((String) raProperties[0]);
		} else {
			resourceAdapter = getResourceAdapter((String)raProperties[0], (String)raProperties[1], (String)raProperties[2]);			
			
		}
		
		/*
		 * Use the first ManagedConnectionFactory
		 */					
		String connectionFactoryClassName = resourceAdapter.getManagedConnectionFactoryNames()[0];
		

		// The package name becomes the QName namespace and the class name its local part; for
		// example, package "com.x" and class "Svc" give the QName {com.x}Svc.
		String namespace = bindingProperties.getPackageName();
		String serviceName = bindingProperties.getClassName() ;

		if (DEBUG) System.out.println(commandMessageResource.getString(
				CommandMessageResource.MSG_INTERFACE_TYPE_INTERFACE, new String[] {serviceName}));
		
		QName interfaceName = CommonPackage.eINSTANCE.getCommonFactory().createQName();
		interfaceName.setNamespaceURI(namespace);
		interfaceName.setLocalPart(serviceName);
		
		// create InterfaceDefinition
        OutboundInterfaceDefinition interfaceDefiniton = null;		 
        try {
			interfaceDefiniton = 
			    OutboundDefinitionFactory.getFactory().createInterfaceDefinition(
			    		interfaceName, resourceAdapter,	connectionFactoryClassName);
        } catch (ImportException e1) {
			String message = commandMessageResource.getString(
					CommandMessageResource.ERR_CREATING_INTERFACE_DEFINITION, 
                    new String[] { interfaceName.getLocalPart() });
            message = message + DOT + e1.getMessage();
            // throwCoreException always throws, so interfaceDefiniton is never null after this
            // block.
            throwCoreException(message, e1);                
        }        
		
		// MCF Properties
		HashMap mcfPropertyGroup = convert2HashMap(interfaceDefiniton.getMCFProperties(), null);
		HashMap mcfPropertyValueMap = bindingProperties.getConnectionProperties();
		
		Iterator iter = mcfPropertyValueMap.keySet().iterator();
		while (iter.hasNext()) {
			String propertyName = (String) iter.next();
			String propertyValue = (String) mcfPropertyValueMap.get(propertyName);
			// A name missing from the group gives null here. The resulting NullPointerException is
			// caught below and rethrown as a CoreException that names the property and its value.
			ISingleValuedProperty property = (ISingleValuedProperty) mcfPropertyGroup.get(propertyName);
			try {
				property.setValueAsString(propertyValue);
			} catch (Exception e) {
				String message = commandMessageResource.getString(
						CommandMessageResource.ERR_SETTING_PROPERTY, 
                        new String[] { propertyName, propertyValue});
                message = message + DOT + e.getMessage();
                throwCoreException(message, e);
			}       			
		}
		
		return interfaceDefiniton;
	}



	/**
	 * Expects properties[0] to be the input file path, properties[1] the output path or null, and
	 * properties[2] a LinkedHashMap of interaction spec names to string values. The first failure
	 * aborts the whole command with a CoreException.
	 */
	private void addMethodDefinition(OutboundInterfaceDefinition interfaceDefiniton, String methodName,
			Object[] properties) throws CoreException {

		URI inputDataTypeURI = null;
		URI outputDataTypeURI = null;
		
		// ... Input Properties ...
        try {
	        String input_String = (String) properties[0]; // Input	        
			// getURI returns null, without throwing, when the path exists neither on disk nor in
			// the workspace. Only a URIException from building the URI reaches this catch.
			inputDataTypeURI = getURI(input_String);
        } catch (URIException x) { 
			String message = commandMessageResource.getString(
					CommandMessageResource.ERR_FILE_NOT_FOUND, new String[] {(String) properties[0]});
			message = message + x.getMessage();
			throwCoreException(message, x);
		}
		
		// ... Output Properties ...
        try {
        	String output_String = (String) properties[1]; // Output		  
	        // With no output path, the output reuses the input URI, so both data definitions
	        // describe the same type.
	        if (output_String == null) 
	        	outputDataTypeURI = inputDataTypeURI;
	        else 
	        	outputDataTypeURI = getURI(output_String);
        } catch (URIException x) { 
			String message = commandMessageResource.getString(
					CommandMessageResource.ERR_FILE_NOT_FOUND, new String[] {(String) properties[1]});
	        message = message + DOT + x.getMessage();		        
	        throwCoreException(message, x);
		}

		OutboundMethodDefinition methodDefiniton = null;
		DataDefinition input = null;
		DataDefinition output = null;

		try {	

			/*
			 * Create Method Definition
			 */		
			methodDefiniton = OutboundDefinitionFactory.getFactory().createMethodDefinition(methodName, 
					interfaceDefiniton, ECIInteractionSpec, ECIConnectionSpec);

			/*
			 * Create Data Definition (Input And Output)
			 */		
		    input = OutboundDefinitionFactory.getFactory().createDataDefinition(inputDataTypeURI);
		    output = OutboundDefinitionFactory.getFactory().createDataDefinition(outputDataTypeURI);



			
		} catch (ImportException x) {
			String message = commandMessageResource.getString(
					CommandMessageResource.ERR_CREATING_METHOD_DEFINITION, new String[] {methodName});
			message = message + DOT + x.getMessage();
			throwCoreException(message, x);
		}

		// Reached only when creation succeeded, since every failure above throws, so
		// methodDefiniton is non-null here.
		methodDefiniton.setInputData(input);
		methodDefiniton.setOutputData(output);
		IPropertyGroup interactionSpecPropertyGroup = methodDefiniton.getInteractionSpecProperties();

		LinkedHashMap interactionMap = (LinkedHashMap) properties[2];
		Iterator iter = interactionMap.keySet().iterator();
		while (iter.hasNext()) {
			String propertyName = (String) iter.next();
			String propertyValue = (String) interactionMap.get(propertyName);
			// Names are looked up directly in the interaction spec group, without the flattening
			// applied to connection properties.
			ISingleValuedProperty property = (ISingleValuedProperty) interactionSpecPropertyGroup.getProperty(propertyName);
			
			try {			
				property.setValueAsString(propertyValue);				
			} catch (Exception e) {
				String message = commandMessageResource.getString(
						CommandMessageResource.ERR_SETTING_PROPERTY, 
                        new String[] { propertyName, propertyValue});
                message = message + DOT + e.getMessage();
                throwCoreException(message, e);
			}			
		}		
	}




	/*
	 * getResourceAdapter(String)
	 * Find ResourceAdapter for ResourceAdapter Project
	 */
	private IResourceAdapterDescriptor getResourceAdapter(String adapterProjectName)
	        throws CoreException {
		
		// Any Exception from the workspace or registry lookup becomes a CoreException naming the
		// project. The null return after it is never reached, but it is required because the
		// method must return a value on every path.
		try {
			IProject project = ResourcesPlugin.getWorkspace().getRoot()
					.getProject(adapterProjectName);
			return RegistryFactory.getFactory().getResourceAdapterRegistry()
					.getResourceAdapterForProject(project);
			
		} catch (Exception e) {
			String message = commandMessageResource.getString(
					CommandMessageResource.ERR_RETRIEVING_RESOURCE_ADAPTER_FOR_PROJECT, 
                    new String[] { adapterProjectName });
            message = message + DOT + e.getMessage();
            throwCoreException(message, e);
            return null;
		}
		
	}
	
	
	/*
	 * getResourceAdapter(String, String, String)
	 * Find ResourceAdapter for Properties
	 */
	private IResourceAdapterDescriptor getResourceAdapter(
			String displayName, String version, String vendorName)
	        throws CoreException {
		
		// Only ImportException is converted to a CoreException; runtime exceptions from the
		// registry pass through unchanged.
		try {
			return RegistryFactory.getFactory().getResourceAdapterRegistry()
					.getResourceAdapter(displayName, version, vendorName);

		} catch (ImportException e) {
			String message = commandMessageResource.getString(
					CommandMessageResource.ERR_RETRIEVING_RESOURCE_ADAPTER_FOR_PROPERTIES, 
                    new String[] { displayName, version, vendorName });
            message = message + DOT + e.getMessage();
            throwCoreException(message, e);
            return null;
		}
		
	}
	
	
}
