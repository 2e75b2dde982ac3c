/*
 * Builds an outbound J2C service description from the BindingProperties found in the command
 * context's configuration properties, then stores it there, wrapped in an ImportResult, under the
 * key "com.ibm.adapter.framework.api.IImportResult". execute reads the debug flag and the binding
 * properties. createDefinitions then resolves the resource adapter and builds the service with its
 * managed connection factory configuration, JNDI name and ConnectionSpec, and adds one function
 * per method entry. Each function carries its InteractionSpec and, when an input is given, its
 * data and argument descriptions. Spec and factory values come either from an IPropertyGroup
 * copied into the metadata PropertyGroup, or from a name/value map applied to the bean's setters
 * through JavaBeans introspection. Failures are logged and rethrown as CoreException.
 */
package com.ibm.adapter.j2c.command;

import com.ibm.adapter.command.Command;
import com.ibm.adapter.command.internal.ICommandContext;
import com.ibm.adapter.command.internal.plugin.CommandMessages;
import com.ibm.adapter.emd.extension.description.spi.DataDescription;
import com.ibm.adapter.emd.extension.description.spi.DataFile;
import com.ibm.adapter.emd.extension.description.spi.J2CParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.adapter.emd.extension.discovery.spi.MetadataEdit;
import com.ibm.adapter.emd.extension.discovery.spi.ServiceDiscoveryFactory;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.spi.ImportResult;
import com.ibm.adapter.j2c.command.internal.plugin.J2CCommandLogFacility;
import com.ibm.adapter.j2c.command.internal.plugin.J2CCommandMessages;
import com.ibm.adapter.j2c.command.properties.BindingProperties;
import com.ibm.adapter.j2c.command.properties.ManagedConnectionFactoryProperties;
import com.ibm.adapter.j2c.command.properties.MethodProperties;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.icu.lang.UCharacter;
import com.ibm.propertygroup.IMultiValuedProperty;
import com.ibm.propertygroup.INodeProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.ITableCellProperty;
import com.ibm.propertygroup.ITableProperty;
import com.ibm.propertygroup.ITreeProperty;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.EditableType;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;
import commonj.connector.metadata.discovery.properties.MultiValuedProperty;
import commonj.connector.metadata.discovery.properties.NodeProperty;
import commonj.connector.metadata.discovery.properties.PropertyGroup;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;
import commonj.connector.metadata.discovery.properties.TreeProperty;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.InteractionSpec;
import javax.resource.spi.ManagedConnectionFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;

/**
 * Fields are filled during execute and read by the helper methods, so they hold the state of the
 * most recent execution and helpers depend on getOutboundServiceDescription having run first.
 */
public class BuildServiceCommand extends Command{
	
	/**
	 * Passed to every log call; stays false unless the "debug" configuration property turns it on.
	 */
	private boolean DEBUG = false;
	private ICommandContext commandContext=null;
	/**
	 * Source of every value the command reads: adapter identity, class names, property groups,
	 * maps and method entries.
	 */
	private BindingProperties bindingProperties = null;
	/**
	 * Set in getOutboundServiceDescription and then used by addMethodDefinition,
	 * getParameterDescription and addArgumentBinding.
	 */
	private ServiceDescriptionFactory descriptionFactory = null; 
	/**
	 * Resolved once per execution and used for ConnectionSpec and InteractionSpec class and name
	 * lookups, and for creating MetadataEdit objects.
	 */
	private IResourceAdapterDescriptor resourceAdapter = null;

	/**
	 * Does nothing; all input arrives through the context given to execute.
	 */
	public void init(Object[] selection) {}
	
	/**
	 * The actual work is done in this method
	 * 
	 * @param resource : the resource on which the command is invoked (not used here)
	 * @param delta : the delta which triggered the command (not used here)
	 * @param context : the context with all parametes to the command
	 */
	public boolean execute(IResource resource, IResourceDelta delta, ICommandContext context)
	throws CoreException {
		
		// Store command context for later usage (except properties, here we need only the 
		// configuration properties 
		commandContext = context;
		
		// Get debug flag from configuration properties
		Map properties = commandContext.getConfigurationProperties();
		// Boolean.valueOf yields true only for "true" in any letter case, so any other string
		// turns debugging off; if the key is absent DEBUG keeps its current value.
		String debug = (String) properties.get("debug");
		if (debug!=null) DEBUG = Boolean.valueOf(debug).booleanValue();
		
		// Get binding properties
		bindingProperties = (BindingProperties) properties.get
		("com.ibm.adapter.j2c.command.BindingProperties");
		
		// Create the service definition and store it in the configuration properties
		createDefinitions();

		// Errors are reported by CoreException, so a normal return is always true.
		return true;
	}	
	
	/**
	 * Export the definition to the expected IImportResult object in the 
	 * configuration properties
	 * 
	 */
	private void createDefinitions() throws CoreException {
		
		// Must run before the method loop because it sets descriptionFactory and resourceAdapter,
		// which addMethodDefinition relies on.
		OutboundServiceDescription serviceDescription = getOutboundServiceDescription();
		
		// Functions are added in list order; an empty list gives a service with no functions.
		List methods = 	bindingProperties.getMethodProperties();
		Iterator it = methods.iterator();
		
		while (it.hasNext()) {
			MethodProperties method = (MethodProperties) it.next();
			String message = NLS.bind(J2CCommandMessages.MSG_INTERFACE_TYPE_METHOD, method.getName());
			J2CCommandLogFacility.logMessage(message,DEBUG);
			addMethodDefinition(serviceDescription,method);
		}
	
		/*
		 * Place import result object into configuration properties
		 */
		ImportResult importResult = new ImportResult();
		importResult.setImportData(serviceDescription);
		// The caller reads the result from the shared configuration properties under this key
		// rather than from a return value.
		commandContext.getConfigurationProperties().put("com.ibm.adapter.framework.api.IImportResult", importResult);

		J2CCommandLogFacility.logMessage(CommandMessages.MSG_DONE,DEBUG);
	}
	
	/**
	 * Build the outbound service description with its resource adapter,
	 * connection configuration and ConnectionSpec.
	 */
	private OutboundServiceDescription getOutboundServiceDescription() throws CoreException {
	
	    /*
	     * Get resource adapter using details contained within binding properties
	     */
	    LinkedHashMap ra = bindingProperties.getResourceAdapterProperties();
	  

		// Values come out in insertion order because the map is a LinkedHashMap: a single value is
		// treated as the adapter project name, otherwise the first three are display name, version
		// and vendor.
		Object[] values = ra.values().toArray();
		if (values.length==1) 
		    resourceAdapter = getResourceAdapter( (String)values[0] );
		else 
			resourceAdapter= getResourceAdapter( (String)values[0],(String)values[1],(String)values[2] );
		
	
		// The binding's class name names the service and is only used here for the log message.
		String serviceName = bindingProperties.getClassName();
		String message = NLS.bind(J2CCommandMessages.MSG_INTERFACE_TYPE_INTERFACE, serviceName);
		J2CCommandLogFacility.logMessage(message,DEBUG);
		/*
		 * Create a service definition
		 */		
		descriptionFactory = ServiceDescriptionFactory.getFactory();
		OutboundServiceDescription serviceDescription = descriptionFactory.createOutboundServiceDescription();
		serviceDescription.setResourceAdapterDescriptor(resourceAdapter);
		
		/*
		 * Creates a MetadataEdit object for the resource adapter
		 */
		ServiceDiscoveryFactory discoveryFactory = ServiceDiscoveryFactory.getFactory();
		// The MetadataEdit supplies the editable connection, ConnectionSpec types for this adapter
		// that turn property groups into beans.
		MetadataEdit me = discoveryFactory.createMetadataEdit(resourceAdapter);
		
		/*
		 * Get OutboundConnectionConfiguration and its
		 * types. Propagate bindings from properties
		 * into OutboundConnectionConfiguration
		 */
		OutboundConnectionConfiguration ocf = null;
		ManagedConnectionFactoryProperties mcfProperties = bindingProperties.getMcfProperties();
		String mcfName = mcfProperties.getClassName();
		try {
			// When no factory class name is given, ocf stays null and that null is what gets set
			// as the advanced configuration below.
			if (mcfName!=null) {
				OutboundConnectionType outboundConnectionType = me.getOutboundConnectionType(mcfName);
				ocf = outboundConnectionType.createOutboundConnectionConfiguration();
				PropertyGroup emdPG = ocf.createManagedConnectionFactoryProperties();
				/*
				 * If a property bucket has been set, get the property group
				 * out of it, otherwise create it form the nam/value pairs
				 */
				IPropertyGroup ibmPG = mcfProperties.getMcfPropertyGroup();
				// A supplied property group takes precedence; the name/value map is used only when
				// no group is present.
				if (ibmPG!=null)
					synchronizeFromPropertyGroup2PropertyGroup(ibmPG, emdPG);
				else {
					Map mcfMap = mcfProperties.getMcfMap();
					// Map values are first set on a fresh factory JavaBean, then the connection
					// type copies that bean's state into emdPG, so both paths end with a filled
					// emdPG.
					ManagedConnectionFactory mcfBean = outboundConnectionType.createOutboundConnectionBeans().getManagedConnectionFactoryJavaBean();
					synchronizeFromMap2Bean(mcfMap,mcfBean);
					outboundConnectionType.synchronizeFromManagedConnectionFactoryToPropertyGroup(mcfBean,emdPG);
				}
				// Values written into emdPG only take effect on the configuration once applied.
				ocf.applyManagedConnectionFactoryProperties(emdPG);
			}				
			/*
			 * Place the OutboundConnectionConfiguration into the OutboundServiceDescription
			 */
			serviceDescription.setOutboundConnectionAdvancedConfiguration(ocf);
			// The JNDI name is set whether or not a factory class name was given.
			serviceDescription.setJNDILookupName(mcfProperties.getTargetName());
		} catch (MetadataException e) {
			throwCoreException(e.getLocalizedMessage(), e);
		}
		
		/*
		 * Get ConnectionSpec,  and store it 
		 */
		String csName = bindingProperties.getCsClassName();
		// Without an explicit class name, the first ConnectionSpec name the adapter declares is
		// used.
		if (csName==null)
			csName = resourceAdapter.getConnectionSpecNames()[0];
		Class csClass = resourceAdapter.getConnectionSpecClass(csName);
		ConnectionSpec csBean = null;
		try{
			
			// newInstance needs an accessible no-argument constructor; any exception here is
			// wrapped as a CoreException.
			csBean = (ConnectionSpec) csClass.newInstance();

		} catch (Exception e) {
			throwCoreException(e.getLocalizedMessage(), e);
		}
		
		IPropertyGroup ibmPG = bindingProperties.getCsPropertyGroup();
		// Same precedence as for the factory: the property group is copied through the
		// ConnectionSpec's editable type into the bean, otherwise the map is applied to the bean
		// directly.
		if (ibmPG!=null) {
			try {
				EditableType type = me.getConnectionSpecType(csName);
				PropertyGroup emdPG = type.createProperties();
				synchronizeFromPropertyGroup2PropertyGroup(ibmPG, emdPG); 
				type.synchronizeFromPropertyGroupToBean(emdPG,csBean);
			}catch (MetadataException e) {
				throwCoreException(e.getLocalizedMessage(), e);			}
		} else {
			Map csMap = bindingProperties.getCsMap(); 
			synchronizeFromMap2Bean(csMap,csBean);
		}
		serviceDescription.setConnectionSpec(csBean);
		
		
		return serviceDescription;
		
		
		
	}
	
	
	/**
	 * Adds one function to the service, built from a method entry. An output given without an
	 * input is ignored, and when only an input is given both parameters share its URI; for example
	 * input "a.xsd" with no output yields input and output descriptions both pointing at "a.xsd".
	 */
	private void addMethodDefinition(OutboundServiceDescription interfaceDefiniton, MethodProperties method) throws CoreException{
		
		URI inputDataTypeURI = null;
		URI outputDataTypeURI = null;
		
		String input = method.getInput();
		if (input!=null) {
			inputDataTypeURI = getURI(method.getInput());
			String output = method.getOutput();
			if (output==null)
				outputDataTypeURI = inputDataTypeURI;
			else
				outputDataTypeURI = getURI(output);
		}
		
		// Without an explicit class name, the first InteractionSpec name the adapter declares is
		// used.
		String isName = method.getIsClassName();
		if (isName==null)
			isName = resourceAdapter.getInteractionSpecNames()[0];
		Class isClass = resourceAdapter.getInteractionSpecClass(isName);
		InteractionSpec isBean = null;
		try{
			isBean = (InteractionSpec) isClass.newInstance();
		} catch (Exception e) {
			throwCoreException(e.getLocalizedMessage(), e);
		}

		
		IPropertyGroup ibmPG = method.getIsPropertyGroup();
		if (ibmPG!=null) {
			try {
				// A fresh MetadataEdit is created for each method that carries a property group.
				MetadataEdit me = ServiceDiscoveryFactory.getFactory().createMetadataEdit(resourceAdapter);
				EditableType type = me.getInteractionSpecType(isName);
				PropertyGroup emdPG = type.createProperties();
				synchronizeFromPropertyGroup2PropertyGroup(ibmPG, emdPG); 
				type.synchronizeFromPropertyGroupToBean(emdPG,isBean);
			}catch (MetadataException e) {
				throwCoreException(e.getLocalizedMessage(), e);			}
		} else { // Assume we have a map
			Map isMap = method.getIsMap(); 
			synchronizeFromMap2Bean(isMap,isBean);
		}
		
		
		OutboundFunctionDescription methodDefiniton = descriptionFactory.createOutboundFunctionDescription();
		// Parameter order matters: input (style 1), then output (style 2), then the argument
		// bindings, which are added only when an input exists.
		if ( inputDataTypeURI!=null ) {
			methodDefiniton.addParameterDescription( getParameterDescription(inputDataTypeURI,1) );
			methodDefiniton.addParameterDescription( getParameterDescription(outputDataTypeURI,2) );
			addArgumentBinding(methodDefiniton, method);
		}
		methodDefiniton.setName( method.getName() );
		methodDefiniton.setInteractionSpec(isBean);
		interfaceDefiniton.addOutboundFunctionDescription(methodDefiniton);
	}
	

	

	
	/**
	 * Wraps a data URI in a data file and description with the given style, 1 for input and 2 for
	 * output. The whole URI string is URL-encoded as UTF-8 before it is parsed, so
	 * "platform:/resource/a b.xsd" becomes "platform%3A%2Fresource%2Fa+b.xsd", a URI without a
	 * scheme. The returned object is the DataDescription cast to ParameterDescription.
	 */
	private ParameterDescription getParameterDescription(URI uri, int style) throws CoreException {
			
			DataDescription dd = descriptionFactory.createDataDescription();
			DataFile df = descriptionFactory.createDataFile();
			try {
				df.setLocation(new java.net.URI(URLEncoder.encode(uri.toString(), "UTF-8")));
			} catch (Exception e) {
				throwCoreException(e.getLocalizedMessage(), e);
			}
			dd.addDataFile(df);
			dd.setStyle(style);
			return (ParameterDescription)dd;
			
		}
	

	
	/**
	 * Turns each binding parameter entry into a J2CParameterDescription marked as input; a null
	 * array adds nothing.
	 */
	private void addArgumentBinding(OutboundFunctionDescription methodDefiniton, MethodProperties methodProperties) 
	throws CoreException {
		
		com.ibm.adapter.j2c.command.properties.ParameterDescription[] parameters = methodProperties.getParameterDescription();
        if (parameters==null) return;
		for (int i = 0; i < parameters.length; i++) {
			com.ibm.adapter.j2c.command.properties.ParameterDescription	antpd = parameters[i];
			J2CParameterDescription j2cpd = descriptionFactory.createJ2CParameterDescription();
			j2cpd.setPropertyName(antpd.getPropertyName());
			// getTypeFromString returns null for type names it does not list, and that null is
			// stored as the property type.
			j2cpd.setPropertyType(getTypeFromString(antpd.getPropertyType()));
			j2cpd.setParameterName( antpd.getParameterName() );
			// Tags are compared ignoring case by lowercasing both sides: an InteractionSpec tag
			// gives type 1, a ConnectionSpec tag gives type 0, and any other value leaves the type
			// unset.
			String antpt = UCharacter.toLowerCase( antpd.getParameterType() );
			String j2cis = UCharacter.toLowerCase(AdapterJ2CCommandTags.INTERACTION_SPEC);
			String j2ccs = UCharacter.toLowerCase(AdapterJ2CCommandTags.CONNECTION_SPEC);
			if (antpt.equals(j2cis) )
				j2cpd.setParameterType(1);
			else if (antpt.equals(j2ccs) )
				j2cpd.setParameterType(0);
			j2cpd.setStyle(1);  // input
			methodDefiniton.addParameterDescription(j2cpd);	
		}
	}
	
	/**
	 * Retrieve the resource adapter identified in the binding file. 
	 * @param adapterProjectName
	 * @return resourceAdapter
	 * @throws CoreException
	 */
	private IResourceAdapterDescriptor getResourceAdapter( final String adapterProjectName ) throws CoreException{
		
		IResourceAdapterDescriptor raDescriptor = null;
		String message = NLS.bind(J2CCommandMessages.ERR_RETRIEVING_RESOURCE_ADAPTER_FOR_PROJECT, adapterProjectName );
		try {

			/*
			 * The resource adapter can be contained in a JCA archive
			 * contained in the adapter project so get the whole adapter project
			 */
			IProject raProject = ResourcesPlugin.getWorkspace().getRoot().getProject(adapterProjectName);

			/*
			 * Get a registry of resource adapters contained in the workspace
			 */

			raDescriptor = RegistryFactory.getFactory().getAPIResourceAdapterRegistry().getResourceAdapterForProject(raProject);

		} catch (Exception e) {
			// Any failure during the lookup is reported with the prepared message followed by the
			// underlying exception's message.
			throwCoreException(message+". "+e.getMessage(), e);
		}
		// A lookup that succeeds but finds no adapter also ends in a CoreException, so callers
		// never receive null from this method.
		if (raDescriptor==null) throwCoreException(message, null);
		
		return raDescriptor;
	}
	
	/**
	 * Retrieve the resource adapter matching the given display name, version and vendor.
	 * @param displayName
	 * @param version
	 * @param vendorName
	 * @return the first matching resource adapter
	 * @throws CoreException
	 */
	private IResourceAdapterDescriptor getResourceAdapter( final String displayName, final String version, final String vendorName ) throws CoreException{
		
        IResourceAdapterDescriptor [] descriptors;  // There should be only 1
        try {
            descriptors = RegistryFactory.getFactory().getAPIResourceAdapterRegistry().getResourceAdapters(displayName, version, vendorName);
            return descriptors[0];
        } catch (BaseException e) {
            String message = NLS.bind(J2CCommandMessages.ERR_RETRIEVING_RESOURCE_ADAPTER_FOR_PROPERTIES, new Object[]{displayName,version,vendorName}) + ". "+e.getMessage();
            // BaseException from the registry is reported with all three identifying values in the
            // message.
            throwCoreException(message, e);
        }
		// Reached only after throwCoreException, which always throws; the return exists to satisfy
		// the compiler.
		return null;
	}
	
	
	/**
	 * Never returns normally: builds an error Status for the "com.ibm.adapter.j2c.command" plug-in
	 * id, logs it with the current debug flag and throws it inside a CoreException.
	 */
	public void throwCoreException(String message, Throwable t) throws CoreException {
		Status status = new Status(Status.ERROR, "com.ibm.adapter.j2c.command", 
								   Status.ERROR, message, t);
		J2CCommandLogFacility.logMessage(status, DEBUG);
		throw new CoreException(status);
	} 
	
	
	
	/**
	 * Recursively synchronize the property group from ibmPg to emdPg
	 * 
	 * @param ibmPg
	 * @param emdPg
	 * @throws CoreException
	 * @throws MetadataException 
	 */
	private void synchronizeFromPropertyGroup2PropertyGroup(IPropertyGroup ibmPg, PropertyGroup emdPg) 
	throws CoreException, MetadataException {
        IPropertyDescriptor[] descriptors = ibmPg.getProperties();
        for (int i = 0; i < descriptors.length; i++) {
            IPropertyDescriptor descriptor = descriptors[i];
            if (descriptor instanceof IPropertyGroup) {
                IPropertyGroup iproperty = (IPropertyGroup) descriptor;
                PropertyGroup property = (PropertyGroup) emdPg.getProperty(iproperty.getName());
                synchronizeFromPropertyGroup2PropertyGroup(iproperty, property);
            } else if (descriptor instanceof ISingleValuedProperty) {
                ISingleValuedProperty iproperty = (ISingleValuedProperty) descriptor;
                SingleValuedProperty property = (SingleValuedProperty) emdPg.getProperty(iproperty.getName());
                property.setValueAsString( iproperty.getValueAsString() );
            } else if (descriptor instanceof IMultiValuedProperty) {
                IMultiValuedProperty iproperty = (IMultiValuedProperty) descriptor;
                MultiValuedProperty property = (MultiValuedProperty) emdPg.getProperty(iproperty.getName());
                Object[] values = iproperty.getValues();
                // A null value array copies nothing.
                if (values!=null)
                        for (int j = 0; j < values.length; j++) 
                        	property.addValue(values[j]);
            } else if (descriptor instanceof ITreeProperty) {
                ITreeProperty iproperty = (ITreeProperty) descriptor;
                TreeProperty property = (TreeProperty) emdPg.getProperty(iproperty.getName());
                INodeProperty iroot = iproperty.getRoot();
                NodeProperty root = property.getRoot();
                // A source tree without a root leaves the destination tree as it is.
                if (iroot!=null) 
                	synchronizeFromTreNode2TreeNode(iroot,root);
            } else if (descriptor instanceof ITableProperty) {
                ITableProperty iproperty = (ITableProperty) descriptor;
                ITableProperty property = (ITableProperty) emdPg.getProperty(iproperty.getName());
                int rows = iproperty.rowCount();
                int columns = iproperty.getColumns().length;
                for (int j = 0; j < rows; j++) 
                	for (int k = 0; k < columns; k++) {
                		ITableCellProperty srcCell = iproperty.getCellProperty(j,k);
                		ITableCellProperty dstCell = property.getCellProperty(j,k);
                		// A cell is copied only when both the source and the destination return a
                		// cell at that row and column.
                		if (srcCell!=null && dstCell!=null) 
                			dstCell.setValue( srcCell.getValue() );
                	}
            }
        }
    }


    /**
     * Copies one tree node into its counterpart: its configuration properties, its selection flag,
     * then its children, which are paired by index.
     */
    private void synchronizeFromTreNode2TreeNode(INodeProperty srcNode, NodeProperty dstNode) 
	throws CoreException, MetadataException {
		IPropertyGroup ipg = srcNode.createConfigurationProperties();
		PropertyGroup pg = dstNode.createConfigurationProperties();
		synchronizeFromPropertyGroup2PropertyGroup(ipg, pg);
		// The copied group only takes effect on the node once applied.
		dstNode.applyConfigurationProperties(pg);
		dstNode.setSelected( srcNode.isSelected() );
		
		INodeProperty[] ichildren = srcNode.getChildren();
		NodeProperty[] children = dstNode.getChildren();
		
		// The two trees must have the same shape at every level; a null child array or a different
		// child count ends the copy with ERR_NUMBER_OF_CHILDRENS naming the destination node.
		if (ichildren==null ||children==null ||ichildren.length!=children.length) {
			String message = NLS.bind(CommandMessages.ERR_NUMBER_OF_CHILDRENS, dstNode.getName());
			throwCoreException(message,null);
		}
		
		for (int i = 0; i < children.length; i++) 
			synchronizeFromTreNode2TreeNode(ichildren[i], children[i]);
	}
		
	/*
	 * Synchronize properties from map to bean
	 */
	private void synchronizeFromMap2Bean(Map properties,Object bean) throws CoreException {
		try {
			if (properties==null) return;
	        BeanInfo bi = Introspector.getBeanInfo( bean.getClass() );
			PropertyDescriptor[] descriptors = bi.getPropertyDescriptors();
			Iterator keys = properties.keySet().iterator();
			while (keys.hasNext()) {
				String propertyName = (String) keys.next();
				String propertyValue = (String) properties.get(propertyName);
                Method method = null;
                // The first descriptor with a matching name wins, and its write method is taken.
                for (int i = 0; i < descriptors.length; i++) 
                	if (descriptors[i].getName().equalsIgnoreCase(propertyName)) {
                		method = descriptors[i].getWriteMethod();
                		break;
                	}
				method.invoke(bean, propertyValue);
			}		
		}catch(Exception e) {
			throwCoreException(e.getLocalizedMessage(), e);			
		}
	}
	
	/**
	 * Maps a Class.getName() string to its class, for the eight listed primitive names, their
	 * listed wrappers, String and Object; for example "int" gives int.class and
	 * "java.lang.Integer" gives Integer.class. Matching is exact and case-sensitive.
	 */
	private Class getTypeFromString(String type) {
		if (type.equals(boolean.class.getName()))
			return boolean.class;
		if (type.equals(byte.class.getName()))
			return byte.class;
		if (type.equals(char.class.getName()))
			return char.class;
		if (type.equals(double.class.getName()))
			return double.class;
		if (type.equals(float.class.getName()))
			return float.class;
		if (type.equals(int.class.getName()))
			return int.class;
		if (type.equals(long.class.getName()))
			return long.class;
		if (type.equals(String.class.getName()))
			return String.class;
		if (type.equals(Boolean.class.getName()))
			return Boolean.class;
		if (type.equals(Byte.class.getName()))
			return Byte.class;
		if (type.equals(Character.class.getName()))
			return Character.class;
		if (type.equals(Double.class.getName()))
			return Double.class;
		if (type.equals(Float.class.getName()))
			return Float.class;
		if (type.equals(Integer.class.getName()))
			return Integer.class;
		if (type.equals(Long.class.getName()))
			return Long.class;
		if (type.equals(Object.class.getName()))
			return Object.class;
		// Any unlisted name, such as "short" or "java.lang.Short", gives null.
		return null;		
	}
	
}
