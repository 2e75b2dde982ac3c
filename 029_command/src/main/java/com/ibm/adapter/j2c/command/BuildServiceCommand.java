/*
 * Builds a J2C service definition from binding properties handed in through a command context's
 * configuration map. execute reads the debug flag, the BindingProperties and the import
 * environment, then createDefinitions drives the build. getServiceBuilder finds the resource
 * adapter, either by connector project name or by display name, version and vendor. It then
 * initializes the adapter's build agent with the managed connection factory settings and returns a
 * service builder. Each MethodProperties becomes a J2COperation with its definition and binding
 * groups filled. After completeBuildProcess, the import result that getServiceBuilder stored in a
 * field is written back into the same configuration map.
 */
package com.ibm.adapter.j2c.command;

import com.ibm.adapter.command.Command;
import com.ibm.adapter.command.internal.ICommandContext;
import com.ibm.adapter.command.internal.plugin.CommandMessages;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.adapter.emd.internal.build.j2c.J2COperation;
import com.ibm.adapter.emd.internal.build.j2c.J2CServiceBuilder;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.internal.build.IBuildAgent;
import com.ibm.adapter.framework.internal.build.IOperationContainer;
import com.ibm.adapter.framework.internal.build.IServiceBuilder;
import com.ibm.adapter.j2c.command.internal.plugin.J2CCommandLogFacility;
import com.ibm.adapter.j2c.command.internal.plugin.J2CCommandMessages;
import com.ibm.adapter.j2c.command.properties.BindingProperties;
import com.ibm.adapter.j2c.command.properties.BusinessMethodPropertyGroup;
import com.ibm.adapter.j2c.command.properties.ManagedConnectionFactoryProperties;
import com.ibm.adapter.j2c.command.properties.MethodProperties;
import com.ibm.adapter.j2c.command.properties.ParameterDescription;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterRegistry;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.icu.lang.UCharacter;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import commonj.connector.metadata.MetadataException;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class BuildServiceCommand extends Command  {
	/**
	 * Set from the "debug" configuration property and passed to every log call so that diagnostic
	 * messages can be switched on.
	 */
	private boolean DEBUG = false;
	private ICommandContext commandContext = null;
	private BindingProperties bindingProperties = null;
	private IEnvironment importEnvironment = null;
	/**
	 * Filled by agent.initialize inside getServiceBuilder and published by createDefinitions, so
	 * it is only meaningful after getServiceBuilder has run.
	 */
	private IImportResult importResult = null;
	
	public BuildServiceCommand() {
		
	}
	
	public void init(Object[] selection) {
		
	}

	/**
	 * Always returns true; failures reach the caller as CoreException. The configuration map is
	 * both read here and written later with the import result.
	 */
	@Override
	public boolean execute(IResource resource, IResourceDelta delta, ICommandContext context) throws CoreException {
		commandContext = context;
		
		Map properties = commandContext.getConfigurationProperties();
		String debug = (String)properties.get("debug");
		if (debug != null) {
			// Boolean.valueOf gives true only for "true" in any letter case; any other value turns
			// debugging off.
			DEBUG = Boolean.valueOf(debug).booleanValue();
		}
		
		// Both entries must be present with these types: a missing BindingProperties makes
		// getServiceBuilder fail with a NullPointerException, and a wrong type fails the cast.
		bindingProperties = (BindingProperties)properties.get("com.ibm.adapter.j2c.command.BindingProperties");
		importEnvironment = (IEnvironment) properties.get("com.ibm.adapter.framework.api.IImportEnvironment");
		
		createDefinitions();
		
		return true;
	}
	
	private void createDefinitions() throws CoreException {
		// Must run first: it initializes the build agent and sets importResult, which later steps
		// depend on.
		J2CServiceBuilder serviceBuilder = (J2CServiceBuilder)getServiceBuilder();
		IOperationContainer operationContainer = serviceBuilder.createOperationContainer();
		
		//========================================================
		// For each Operation, create the definition & binding property groups.
		//========================================================
		List methods = bindingProperties.getMethodProperties();
		
		MethodProperties srcOperation = null;
		J2COperation targetOperation = null;
		Iterator it = methods.iterator();
		// Operations are created and added in list order. An empty list still completes the build,
		// giving a service with no operations.
		while (it.hasNext()) {
			srcOperation = (MethodProperties)it.next();

			// Create the target operation.
			targetOperation = (J2COperation)operationContainer.createOperation();
			
			String message = NLS.bind(J2CCommandMessages.MSG_INTERFACE_TYPE_METHOD, srcOperation.getName());
			J2CCommandLogFacility.logMessage(message, DEBUG);

			// Filter through each field and set the values into the new Operation.
			synchronizeFromOperation2Operation(srcOperation, targetOperation);
			
			// Finally, add the operation.
			operationContainer.add(targetOperation);
		}
		
		// Complete the definition of the ServiceDescription.
		serviceBuilder.completeBuildProcess(importEnvironment);
		
		// Publishes the result captured in getServiceBuilder so that later commands sharing this
		// context can read it.
		commandContext.getConfigurationProperties().put("com.ibm.adapter.framework.api.IImportResult", importResult);
		
		J2CCommandLogFacility.logMessage(CommandMessages.MSG_DONE, DEBUG);
	}
	
	/**
	 * Resolves the adapter, initializes its build agent with the MCF properties, and marks the
	 * returned description as a build. The order matters: the context is initialized before the
	 * init properties are read, and those are filled before initialize consumes them.
	 */
	private IServiceBuilder getServiceBuilder() throws CoreException {
		// First, open and initialize the connector with access to the RA.
		
		// Get the Resource Adapter to be used
		LinkedHashMap ra = bindingProperties.getResourceAdapterProperties();
		IResourceAdapterDescriptor resourceAdapter = null;
		
		// LinkedHashMap keeps insertion order. A single value is read as a connector project name;
		// otherwise the first three values are taken as display name, version and vendor name. An
		// empty map, or one with two values, throws ArrayIndexOutOfBoundsException.
		Object[] values = ra.values().toArray();
		if (values.length == 1) {
			resourceAdapter = getResourceAdapter((String)values[0]);
		} else {
			resourceAdapter = getResourceAdapter((String)values[0], (String)values[1], (String)values[2]);
		}

		String serviceName = bindingProperties.getClassName();
		String message = NLS.bind(J2CCommandMessages.MSG_INTERFACE_TYPE_INTERFACE, serviceName);
		J2CCommandLogFacility.logMessage(message, DEBUG);
		IBuildAgent agent = resourceAdapter.getBuildAgent();
		agent.initializeContext(null);

		// Get initialization properties and set necessary property values
		IPropertyGroup initProperties = agent.getInitializeProperties();
		ManagedConnectionFactoryProperties mcfProperties = bindingProperties.getMcfProperties();
		this.synchronizeInitializationProperties(mcfProperties, initProperties);

		// Initialize the connector
		importResult = agent.initialize(importEnvironment, initProperties);
		
		// The cast expects the agent's import data to be a J2CServiceDescription; setBuild(true)
		// marks it for building rather than plain import.
		J2CServiceDescription j2cServiceDescription = (J2CServiceDescription)importResult.getImportData();
		j2cServiceDescription.setBuild(true);
		j2cServiceDescription.setResourceAdapterDescriptor(resourceAdapter);
		// With no class name given, the advanced outbound connection configuration is cleared.
		if (mcfProperties.getClassName() == null) {
			// Clear the outbound connection advanced configuration
			OutboundServiceDescription spiOSD = (OutboundServiceDescription)j2cServiceDescription.getServiceDescription();
                spiOSD.setOutboundConnectionAdvancedConfiguration(null);

		}
		// The connection factory's target name becomes the JNDI name that the generated service
		// looks up.
		j2cServiceDescription.setJNDILookupName(mcfProperties.getTargetName());
		
		return agent.getServiceBuilder(importResult);
	}
	
	/**
	 * Copies one Ant method's settings into a J2COperation. For each spec, an explicit property
	 * group is used when present, otherwise the map is used, and if both are null the group keeps
	 * its defaults. The spec class name is enabled and set in every case. Both groups are applied
	 * only at the end, after they are fully filled.
	 */
	private void synchronizeFromOperation2Operation(MethodProperties method, J2COperation operation) throws CoreException {
		// synchronize the definition property group
    	operation.applyDefinitionPropertyGroup(new BusinessMethodPropertyGroup());
    	// The cast relies on the created definition group being a BusinessMethodPropertyGroup,
    	// which the blank group applied just above supplies.
    	BusinessMethodPropertyGroup definitionPG = (BusinessMethodPropertyGroup)operation.createDefinitionPropertyGroup();

    	// synchronize binding property group
		IPropertyGroup bindingPG = operation.createBindingPropertyGroup();
		
		// 1. Interaction Spec parameters
		IPropertyGroup  isPG = (IPropertyGroup)bindingPG.getProperty("INTERACTION_SPEC_PROPERTY_PG");
		// Mark the class name as enabled 
		BaseSingleValuedProperty isClass = (BaseSingleValuedProperty)bindingPG.getProperty("INTERACTION_SPEC_PROPERTY");
		
		IPropertyGroup antPG = method.getIsPropertyGroup();
		if (antPG != null) {
			this.synchronizePropertyGroup(antPG, isPG);
		} else {
			// Synchronize the methods Interaction Spec Properties		
			Map isMap = method.getIsMap();
			if (isMap != null) {
				// We have some properties to synchronize
				this.synchronizePropertyGroup(isMap, isPG);
			}
		}

		// Enabled even when no interaction spec properties were copied, so the class name alone
		// can define the spec.
		isClass.setEnabled(true);
		isClass.setValueAsString(method.getIsClassName());

		// 2. Connection Spec parameters
		IPropertyGroup  csPG = (IPropertyGroup)bindingPG.getProperty("CONNECTION_SPEC_PROPERTY_PG");
		BaseSingleValuedProperty csClass = (BaseSingleValuedProperty)bindingPG.getProperty("CONNECTION_SPEC_PROPERTY");
		// The connection spec comes from bindingProperties, not from the method, so every
		// operation gets the same connection spec settings.
		antPG = bindingProperties.getCsPropertyGroup();
		if (antPG != null) {
			this.synchronizePropertyGroup(antPG, csPG);
		} else {
			// Synchronize the Connection Spec Properties		
			Map csMap = bindingProperties.getCsMap();
			if (csMap != null) {
				// We have some properties to synchronize
				this.synchronizePropertyGroup(csMap, csPG);
			}
		}

		csClass.setEnabled(true);
		csClass.setValueAsString(bindingProperties.getCsClassName());

		String input = method.getInput();
		String output = method.getOutput();

		definitionPG.setMethodInput(input);
		// With no output, the input type doubles as the output: input "A" and output null give
		// methodInput "A", no methodOutput and inputAsOutput true.
		if (output != null) {
			definitionPG.setMethodOutput(output);
		}
		definitionPG.setInputAsOutput(output == null);
		definitionPG.setMethodName(method.getName());

		// Null when the method declares no parameters.
		definitionPG.setInputParameters(this.getParameterDescription(method));
		
		operation.applyDefinitionPropertyGroup(definitionPG);
		operation.applyBindingPropertyGroup(bindingPG);
	}
	
	/**
	 * Fills the agent's init properties. The MCF property group wins over the MCF map. The factory
	 * class property is enabled and set only when a class name is given; otherwise it keeps the
	 * agent's default.
	 */
	private void synchronizeInitializationProperties(ManagedConnectionFactoryProperties mcfProperties, IPropertyGroup initProperties)
			throws CoreException {

		// Set the Managed Connection Factory properties
		IPropertyGroup dstMcfPropertyGroup = (IPropertyGroup) initProperties.getProperty("MANAGED_CONNECTION_FACTORY_CLASS_PROPERTIES");
		IPropertyGroup srcMcfPropertyGroup = mcfProperties.getMcfPropertyGroup();
		if (srcMcfPropertyGroup != null) {
			this.synchronizePropertyGroup(srcMcfPropertyGroup, dstMcfPropertyGroup);	
		} else {
			// From the Map
			Map mcfMap = mcfProperties.getMcfMap();
			if (mcfMap != null) {
				this.synchronizePropertyGroup(mcfMap, dstMcfPropertyGroup);	
			}
		}
		
		String mcfClasssName = mcfProperties.getClassName();
		if (mcfClasssName != null) {
			BaseSingleValuedProperty classNameProperty = (BaseSingleValuedProperty) initProperties
					.getProperty("MANAGED_CONNECTION_FACTORY_CLASS_PROPERTY");
			classNameProperty.setEnabled(true);
			classNameProperty.setValueAsString(mcfClasssName);
		}
	}
	
	// Converts the ParameterDescription array to an array of J2CParameterDescriptions.
	private com.ibm.adapter.emd.extension.description.spi.J2CParameterDescription[] getParameterDescription(MethodProperties methodProperties) throws CoreException {
		ServiceDescriptionFactory descriptionFactory = ServiceDescriptionFactory.getFactory();
		
    	// Get the Adapter Parameter Descriptions.
		ParameterDescription[] parameters = methodProperties.getParameterDescription();
		// Null input gives null, not an empty array, and setInputParameters receives that null.
		if (parameters == null) {
			return null;
		}
		
		com.ibm.adapter.emd.extension.description.spi.J2CParameterDescription[] j2cParameters = 
			    new com.ibm.adapter.emd.extension.description.spi.J2CParameterDescription[parameters.length];
		// The result keeps the same length and order as the Ant parameters, one converted entry
		// per element.
		for (int i = 0; i < parameters.length; i++) {
			ParameterDescription antpd = (ParameterDescription)parameters[i];
			com.ibm.adapter.emd.extension.description.spi.J2CParameterDescription j2cpd = descriptionFactory.createJ2CParameterDescription();
			j2cpd.setPropertyName(antpd.getPropertyName());
			// Unknown type names map to null; see getTypeFromString.
			j2cpd.setPropertyType(this.getTypeFromString(antpd.getPropertyType()));
			j2cpd.setParameterName(antpd.getParameterName());
			
			// Determine if the resource type is the Interaction or Connection Spec
			String antpt = UCharacter.toLowerCase(antpd.getParameterType());
			String j2cis = UCharacter.toLowerCase(AdapterJ2CCommandTags.INTERACTION_SPEC);
			String j2ccs = UCharacter.toLowerCase(AdapterJ2CCommandTags.CONNECTION_SPEC);
			if (antpt.equals(j2cis)) {
				j2cpd.setParameterType(1);
			} else if (antpt.equals(j2ccs)) {
				j2cpd.setParameterType(0);
			}
			
			// Every parameter gets style 1, whatever its spec.
			j2cpd.setStyle(1);
			
			j2cParameters[i] = j2cpd;
		}
		
		return j2cParameters;
	}	
	
	/**
	 * Looks up the adapter for a connector project. If the registry has none yet, it waits up to
	 * two minutes for the shared listener to report it. The project name is set on the listener
	 * before the lookup, so a registration that arrives after the miss is still caught. The
	 * finally block clears the listener so the next call starts fresh. Any exception is rethrown
	 * as a CoreException prefixed with the project error text.
	 */
	private IResourceAdapterDescriptor getResourceAdapter(String connectorProjectName) throws CoreException {
		IResourceAdapterDescriptor raDescriptor = null;

		ResourceAdapterListener raListener = ResourceAdapterListener.getInstance();
		String badRA = NLS.bind(J2CCommandMessages.ERR_RETRIEVING_RESOURCE_ADAPTER_FOR_PROJECT, connectorProjectName);

		try {
			// Let the listener pick up the adapter once the registry adds it
			raListener.setConnectorProjectName(connectorProjectName);
			IProject raProject = ResourcesPlugin.getWorkspace().getRoot().getProject(connectorProjectName); 
			IResourceAdapterRegistry raRegistry = RegistryFactory.getFactory().getAPIResourceAdapterRegistry();
			// Lets pending registry work finish before the lookup, so an adapter already being
			// registered is found directly.
			raRegistry.waitForRegistryProcessing();
			raDescriptor = raRegistry.getResourceAdapterForProject(raProject);
			J2CCommandLogFacility.logMessage( NLS.bind(J2CCommandMessages.MSG_REGISTRY_RETURN, raDescriptor), DEBUG);
			
			if (raDescriptor == null) {
				// Wait up to two minutes for the listener to be notified
				IWorkspaceRunnable runnable = new IWorkspaceRunnable() {
					public void run(IProgressMonitor monitor) throws CoreException {
						// Holding the listener's monitor, the null check skips the wait if notify
						// already fired between the lookup and here. wait releases the monitor so
						// that notify can set the descriptor and call notifyAll.
						synchronized(raListener) {
							try {
								if (raListener.getResourceAdapterDescriptor() == null) {
									J2CCommandLogFacility.logMessage(J2CCommandMessages.MSG_REGISTRY_PROCESSING, DEBUG);
									long startTime = System.currentTimeMillis();
									raListener.wait(120000);
									// Logs the elapsed whole seconds, for example 4500 ms gives 4.
									// An interrupt below is swallowed, and the code falls through
									// to read whatever the listener holds.
									J2CCommandLogFacility.logMessage(NLS.bind(J2CCommandMessages.MSG_REGISTRY_TIMEOUT, Long.valueOf((System.currentTimeMillis() - startTime)/1000)), DEBUG);
								}
							} catch (InterruptedException e) {}
						}
					}
				};
				// Blocks until the runnable finishes, so the descriptor is read only after the
				// wait ends.
				ResourcesPlugin.getWorkspace().run(runnable, new NullProgressMonitor());
				raDescriptor = raListener.getResourceAdapterDescriptor();
				J2CCommandLogFacility.logMessage( NLS.bind(J2CCommandMessages.MSG_REGISTRY_RETURN, raDescriptor), DEBUG);
			}
		} catch (Exception e) {
			this.throwCoreException(badRA + ". " + e.getMessage(), e);
		} finally {
			// Runs even on failure, clearing the project name and descriptor so a later lookup
			// never sees stale values.
			raListener.reset();
		}
		
		// The wait timed out or was interrupted without a match.
		if (raDescriptor == null) {
			this.throwCoreException(badRA, null);
		}
		return raDescriptor;
	}
	
	/**
	 * Looks up an adapter by display name, version and vendor, polling until one appears or the
	 * retries run out. It then asks the registry once more, and that answer alone decides the
	 * result. BaseException from the registry is wrapped as a CoreException.
	 */
	private IResourceAdapterDescriptor getResourceAdapter(String displayName, String version, String vendorName) throws CoreException {
		try {
			IResourceAdapterRegistry raRegistry = RegistryFactory.getFactory().getAPIResourceAdapterRegistry();

			raRegistry.waitForRegistryProcessing();
			
			final IResourceAdapterRegistry raRegistryFinal = raRegistry;
			// Poll the registry every two seconds, at most eleven times
			IWorkspaceRunnable runnable = new IWorkspaceRunnable() 
			{
			    public void run(IProgressMonitor monitor) throws CoreException 
			    {
			    	int timeout = 0;
			    	
			    	IResourceAdapterDescriptor[] descriptors;
			    	
			        do 
			        {
			            // The runnable's own monitor serves only as a timed pause for wait(2000).
			            synchronized (this) 
			            {
			            	descriptors = raRegistryFinal.getResourceAdapters( displayName, version, vendorName);
			            
				            try 
				            {
				                // The pause follows every query, even one that found adapters, so
				                // each call takes at least two seconds. timeout reaches 11 after
				                // the eleventh query, and the loop then stops.
				                this.wait(2000);
				                timeout++;
				            } 
				            catch (InterruptedException e1) {return;}
			            }
			            
			        } while ((descriptors == null || descriptors.length == 0) && timeout <= 10);
			    }
			};
			ResourcesPlugin.getWorkspace().run(runnable, new NullProgressMonitor());
	
			// The registry is asked again after polling; an empty or null result raises a
			// CoreException before element 0 is read.
			IResourceAdapterDescriptor[] descriptors = raRegistry.getResourceAdapters(displayName, version, vendorName);
			if (descriptors == null || descriptors.length == 0) {
				this.throwCoreException(NLS.bind(J2CCommandMessages.ERR_RETRIEVING_RESOURCE_ADAPTER_FOR_PROPERTIES, new Object[]{displayName, version, vendorName}), null);
			}
			// When several adapters match, only the first is used.
			return descriptors[0];
		} catch (BaseException e) {
			String badRA = NLS.bind(J2CCommandMessages.ERR_RETRIEVING_RESOURCE_ADAPTER_FOR_PROPERTIES, new Object[]{displayName, version, vendorName});
			String message = badRA + ". " + e.getMessage();
			this.throwCoreException(message, e);
		}
		
		// throwCoreException always throws, so this return exists only to satisfy the compiler.
		return null;
	}
		
	/**
	 * Wraps the message in an ERROR status with this plugin's id and code 4, logs it, then throws
	 * it.
	 */
	public void throwCoreException(String message, Throwable t) throws CoreException {
	    Status status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.command", 4, message, t);
	    J2CCommandLogFacility.logMessage(status, debug);
	    throw new CoreException(status);
	}
	
	/**
	 * Matches exact names from Class.getName: primitives such as "int" and boxed or other classes
	 * such as "java.lang.Integer". Any other name returns null, and a null argument throws
	 * NullPointerException at equals.
	 */
	private Class getTypeFromString(String type) {
		if (type.equals(boolean.class.getName())) {
			return boolean.class;
		} else if (type.equals(byte.class.getName())) {
			return byte.class;
		} else if (type.equals(char.class.getName())) {
			return char.class;
		} else if (type.equals(double.class.getName())) {
			return double.class;
		} else if (type.equals(float.class.getName())) {
			return float.class;
		} else if (type.equals(int.class.getName())) {
			return int.class;
		} else if (type.equals(long.class.getName())) {
			return long.class;
		} else if (type.equals(String.class.getName())) {
			return String.class;
		} else if (type.equals(Boolean.class.getName())) {
			return Boolean.class;
		} else if (type.equals(Byte.class.getName())) {
			return Byte.class;
		} else if (type.equals(Character.class.getName())) {
			return Character.class;
		} else if (type.equals(Double.class.getName())) {
			return Double.class;
		} else if (type.equals(Float.class.getName())) {
			return Float.class;
		} else if (type.equals(Integer.class.getName())) {
			return Integer.class;
		} else if (type.equals(Long.class.getName())) {
			return Long.class;
		} else if (type.equals(Object.class.getName())) {
			return Object.class;
		}
		
		return null;
	}
}
