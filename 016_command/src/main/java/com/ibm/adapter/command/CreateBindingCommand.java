/*
 * Builds an outbound interface definition with one method for each entry in the binding
 * properties, and stores it as the import result. execute reads the debug flag and the binding and
 * resource adapter properties from the context's configuration map, then calls createDefinitions.
 * createDefinitions calls getInterfaceDefinition, which resolves a resource adapter descriptor,
 * creates the interface for the adapter's first managed connection factory name and applies the
 * connection property values. It then calls addMethodDefinition for each method, which attaches an
 * input and an output data definition through the two nested parameter classes and sets the
 * interaction spec properties. Failures are turned into localized messages and passed to
 * throwCoreException.
 */
package com.ibm.adapter.command;

import com.ibm.adapter.command.properties.BindingProperties;
import com.ibm.adapter.command.properties.ResourceAdapterProperties;
import com.ibm.adapter.framework.api.ImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.j2ca.api.DataDefinition;
import com.ibm.adapter.j2ca.api.DataDefinitionParameter;
import com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.api.MethodParameter;
import com.ibm.adapter.j2ca.api.OutboundDefinitionFactory;
import com.ibm.adapter.j2ca.api.OutboundInterfaceDefinition;
import com.ibm.adapter.j2ca.api.OutboundMethodDefinition;
import com.ibm.adapter.j2ca.api.RegistryFactory;
import com.ibm.env.uri.URI;
import com.ibm.env.uri.URIException;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.wtp.emf.common.deploy.ICommand;
import com.ibm.wtp.emf.common.deploy.ICommandContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

public class CreateBindingCommand extends Command implements ICommand{
	
	/**
	 * When true, progress messages are printed to standard output; execute sets it from the
	 * "debug" configuration property.
	 */
	private boolean DEBUG = false;

	public CreateBindingCommand() {
		super();
	}
	public void init(Object[] selection) {		
	}
	public boolean execute(IResource p, IResourceDelta delta,ICommandContext context) throws CoreException {

		// A new ImportEnvironment is created on every execute call.
		environment = new ImportEnvironment();
		
		Map properties = context.getConfigurationProperties();		
		String debugProp = (String)properties.get(ICommandConstants.ANT_DEBUG);
		if(debugProp != null){
			// Boolean.valueOf yields true only for "true" in any case, so "yes" or "1" turn
			// debugging off; an absent property leaves the previous value.
			this.DEBUG = Boolean.valueOf(debugProp).booleanValue();
		}		
		// Properties already set on the command win; the map entry is read only while the field is
		// still null.
		if (bindingProperties == null) {
			bindingProperties = (BindingProperties)properties.get("BindingProperties");
		}
		
		if (resourceAdapterProperties == null) {
			resourceAdapterProperties = (ResourceAdapterProperties)properties.get("RAProperties");
		}
		// Returns true once createDefinitions completes.
		createDefinitions();
		return true;
	}
	
	
	/*
	 * Get the EIS system interface and create a new OutboundMethodDefition for each
	 * method in the binding properties 
	 */
	private void createDefinitions() throws CoreException {
		OutboundInterfaceDefinition interfaceDefiniton = getInterfaceDefinition();
		// The LinkedHashMap keeps insertion order, so methods are added to the interface in the
		// order they were put into the binding properties.
		LinkedHashMap methods = bindingProperties.getMethodProperties();
		Iterator keys = methods.keySet().iterator();
		while(keys.hasNext()) {
			String methodName = (String)keys.next();
			if(DEBUG) {
				System.out.println(commandMessageResource.getString(CommandMessageResource.MSG_INTERFACE_TYPE_METHOD, new String[] {methodName}));				
			}
			// Each value is an array of input type, output type and interaction property map, in
			// the layout addMethodDefinition reads.
			Object[] properties = (Object[])methods.get(methodName);
			addMethodDefinition(interfaceDefiniton, methodName, properties);
		}
		// The result is published only after every method has been added.
		importResult = interfaceDefiniton;
		if (DEBUG) {
			System.out.println(commandMessageResource.getString(CommandMessageResource.MSG_INTERFACE_TYPE_DONE));
		}
	}
	
	/*
	 * Create the outbound interface definition
	 */
	private OutboundInterfaceDefinition getInterfaceDefinition() throws CoreException {
		
		// Get the resource adapter properties
		LinkedHashMap ra = bindingProperties.getResourceAdapterProperties();
		// One value is taken as an adapter project name; otherwise the first three values are
		// display name, version and vendor, e.g. {"MyAdapterProject"} versus {name, version,
		// vendor}.
		Object[] values = ra.values().toArray();
		
		IResourceAdapterDescriptor resourceAdapter;
		if(values.length == 1) {
			resourceAdapter = getResourceAdapter((String)values[0]);
		}
		else {
			resourceAdapter = getResourceAdapter((String)values[0], (String)values[1], (String)values[2]);
		}
		// Only the first managed connection factory name of the adapter is used.
		String mcfName = resourceAdapter.getManagedConnectionFactoryNames()[0];

		// Name of the interface to create
		String packageName = bindingProperties.getPackageName();
		String serviceName = bindingProperties.getClassName();		
		
		if(DEBUG) {
			System.out.println(commandMessageResource.getString(CommandMessageResource.MSG_INTERFACE_TYPE_INTERFACE, new String[] {serviceName}));
		}
		// The interface's qualified name is built from the package name and class name of the
		// binding properties.
		QName interfaceName = QnameHelper.createQName(packageName, serviceName);
 		OutboundInterfaceDefinition interfaceDefiniton = null;
		try {
			interfaceDefiniton = OutboundDefinitionFactory.getFactory().createInterfaceDefinition(interfaceName, resourceAdapter, mcfName);
		}
		catch (ImportException e) {
			String message = commandMessageResource.getString(CommandMessageResource.ERR_CREATING_INTERFACE_DEFINITION, new String[] {interfaceName.getLocalPart()})+ICommandConstants.DOT + e.getMessage();
			throwCoreException(message, e);
		}
		
		// The factory's MCF properties are indexed by name so each connection property below can
		// be looked up directly.
		HashMap mcfSettings = convert2HashMap(interfaceDefiniton.getMCFProperties(), null);
		
		HashMap mcfProperties = bindingProperties.getConnectionProperties();
		
		// The MCF contains properties, not specific to a provider so all properties must be walked
		Iterator properties = mcfProperties.keySet().iterator();
		// Every connection property name is looked up among the MCF properties, and its value is
		// applied as a string; a setter failure is reported with the property name and value.
		while(properties.hasNext()) {
			String propertyName = (String) properties.next();
			String propertyValue = (String)mcfProperties.get(propertyName);
			ISingleValuedProperty property = (ISingleValuedProperty) mcfSettings.get(propertyName);
			try {
				property.setValueAsString(propertyValue);
			}
			catch (Exception e) {
				String message = commandMessageResource.getString(CommandMessageResource.ERR_SETTING_PROPERTY, new String[] {propertyName, propertyValue})+ICommandConstants.DOT + e.getMessage();
				throwCoreException(message, e);
			}
		}		
		return interfaceDefiniton;
		
	}
	
	/**
	 * Wraps a data definition as a method parameter of kind 0, the input kind, keeping a reference
	 * to the creating command.
	 */
	private static class InputParameter extends DataDefinitionParameter {
		final CreateBindingCommand owner;
	
		public InputParameter(CreateBindingCommand command, DataDefinition data) {
			owner = command;
			dataDefinition = data;
			// input parameter kind
			parameterKind = 0;
		}
	}
	/**
	 * Same as InputParameter but with parameter kind 1, the output kind.
	 */
	private static class OutputParameter extends DataDefinitionParameter {
		final CreateBindingCommand owner;
	
		public OutputParameter(CreateBindingCommand command, DataDefinition data) {
			owner = command;
			dataDefinition = data;
			// output parameter kind
			parameterKind = 1;
		}
	}
	
	/*
	 * Add a single outbound method definition to an interface definition
	 */
	private void addMethodDefinition(OutboundInterfaceDefinition interfaceDefiniton, String methodName, Object[] properties) throws CoreException {
		
		URI inputDataTypeURI = null;
		URI outputDataTypeURI = null;
		
    	// Element 0 is the input type and element 1 the output type, each either a URI or a string
    	// for getURI.
    	Object inputObject = properties[0];
    	Object outputObject = properties[1];
    	
    	// A null output type reuses the input type, so the method receives and returns the same
    	// data structure.
    	if(outputObject == null) {
    		outputObject = inputObject;
    	}
    	try {
	    	if(inputObject instanceof URI) {
	    		inputDataTypeURI = (URI)inputObject;    		
	    	}
	    	else {
		    	inputDataTypeURI = getURI((String)inputObject);
	    	}
	    	
	    	if(outputObject instanceof URI) {
	    		outputDataTypeURI = (URI)outputObject;    		
	    	}
	    	else {
		    	outputDataTypeURI = getURI((String)outputObject);
	    	}
    	}
    	catch(URIException e) {
			// If the input URI is still null the failure came from the input object, so it is
			// named in the message; otherwise the output object is named.
			String message = commandMessageResource.getString(CommandMessageResource.ERR_FILE_NOT_FOUND, new String[] {String.valueOf(inputDataTypeURI == null ? inputObject : outputObject)})+e.getMessage();
			throwCoreException(message, e);
    	}
    	
		OutboundMethodDefinition methodDefiniton = null;
		DataDefinition input = null;
		DataDefinition output = null;
		try {
			// Every method is created with the ECI interaction spec class named in
			// ICommandConstants.
			methodDefiniton = OutboundDefinitionFactory.getFactory().createMethodDefinition(methodName, interfaceDefiniton, ICommandConstants.ECIInteractionSpec);
			input = OutboundDefinitionFactory.getFactory().createDataDefinition(inputDataTypeURI);
			output = OutboundDefinitionFactory.getFactory().createDataDefinition(outputDataTypeURI);
			// Parameters are given in input, output order, each backed by its own data definition
			// even when both URIs are equal.
			methodDefiniton.setParameters(new MethodParameter[] {new InputParameter(this, input), new OutputParameter(this, output)});
		
		}
		catch (ImportException e) {
			String message = commandMessageResource.getString(CommandMessageResource.ERR_CREATING_METHOD_DEFINITION, new String[] {methodName}) + ICommandConstants.DOT + e.getMessage();
			throwCoreException(message, e);
		}
		IPropertyGroup interactionSpecSettings = methodDefiniton.getInteractionSpecProperties();
		
		// Element 2 maps interaction spec property names to string values, which are applied one
		// by one in the loop below.
		LinkedHashMap interactionProperties = (LinkedHashMap)properties[2];
				Iterator keys = interactionProperties.keySet().iterator();
		
		// the InteractionSpec contains properties, not specific to a provider so all properties must be walked
		while(keys.hasNext()) {
			String propertyName = (String)keys.next();
			String propertyValue = (String)interactionProperties.get(propertyName);
			ISingleValuedProperty property = (ISingleValuedProperty) interactionSpecSettings.getProperty(propertyName);
			try {
				property.setValueAsString(propertyValue);
			}
			catch (Exception e) {
				String message = commandMessageResource.getString(CommandMessageResource.ERR_SETTING_PROPERTY, new String[] {propertyName, propertyValue})+ICommandConstants.DOT + e.getMessage();
				throwCoreException(message, e);
			}
		}
		
	}
	
	
	/*
	 * Return the resource adapter descriptor for the given adapter project
	 */
	private IResourceAdapterDescriptor getResourceAdapter(String adapterProjectName) throws CoreException {
		
		try {
			// The project is looked up by name in the workspace root, and the registry returns the
			// adapter descriptor tied to that project.
			IProject raProject = ResourcesPlugin.getWorkspace().getRoot().getProject(adapterProjectName);
			IResourceAdapterDescriptor ra = RegistryFactory.getFactory().getAPIResourceAdapterRegistry().getResourceAdapterForProject(raProject);
			return ra;
		}
		catch (Exception e) {
			String message = commandMessageResource.getString(CommandMessageResource.ERR_RETRIEVING_RESOURCE_ADAPTER_FOR_PROJECT, new String[] {adapterProjectName})+ICommandConstants.DOT + e.getMessage();
			throwCoreException(message, e);
		}
		// Reached only if throwCoreException returns without throwing.
		return null;
	}
	
	
	/*
	 * Return the first resource adapter descriptor matching the display name, version and vendor
	 */
	private IResourceAdapterDescriptor getResourceAdapter(String displayName, String version, String vendorName) throws CoreException {
		
		try {
			IResourceAdapterDescriptor []ra = RegistryFactory.getFactory().getAPIResourceAdapterRegistry().getResourceAdapters(displayName, version, vendorName);
			// When several adapters match display name, version and vendor, the first one returned
			// by the registry is used.
			return ra[0];
		}
		catch (ImportException e) {
			String message = commandMessageResource.getString(CommandMessageResource.ERR_RETRIEVING_RESOURCE_ADAPTER_FOR_PROPERTIES, new String[] {displayName, version, vendorName})+ICommandConstants.DOT + e.getMessage();
			throwCoreException(message, e);
		}
		return null;
	}
	
}
