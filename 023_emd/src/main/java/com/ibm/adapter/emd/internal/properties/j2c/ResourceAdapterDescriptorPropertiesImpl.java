/*
 * Holds the discovery property groups for one resource adapter descriptor: its admin objects,
 * message listeners (activation specs), connection specs, interaction specs, managed connection
 * factories and resource adapter bean. Each kind of group is built from the descriptor's JCA 1.0,
 * 1.5 or 1.6 deployment metadata the first time it is added or read. Each kind has a map or field
 * plus an initialized flag, which the private initialize methods fill and set. Getters first run
 * initialization, then apply the shared customization singleton to this object, then return a
 * clone of the stored group. Failures inside their try blocks are logged and become a null result.
 * The descriptor must be set before any add or get call, and equality and hashing depend only on
 * its connector project.
 */
package com.ibm.adapter.emd.internal.properties.j2c;

import static com.ibm.adapter.emd.internal.LogFacility.TrcEntry;
import static com.ibm.adapter.emd.internal.LogFacility.TrcExit;
import static com.ibm.adapter.emd.internal.LogFacility.logErrorMessage;
import static com.ibm.adapter.emd.internal.LogFacility.trace;

import com.ibm.adapter.emd.extension.properties.JavaBeanPropertyGroup;
import com.ibm.adapter.emd.properties.j2c.spi.ResourceAdapterDescriptorProperties;
import com.ibm.adapter.emd.properties.j2c.spi.ResourceAdapterDescriptorPropertiesConstants;
import com.ibm.adapter.emd.properties.j2c.spi.ResourceAdapterDescriptorPropertiesCustomization;
import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.registry.Configuration;
import com.ibm.adapter.framework.registry.IRegistry;
import com.ibm.adapter.framework.registry.RegistryFactory;
import com.ibm.adapter.framework.util.QNameHelper;
import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor.IAdminObjectDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor.IMessageListenerDescriptor;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.jca.AdminObject;
import org.eclipse.jst.j2ee.jca.ConnectionDefinition;
import org.eclipse.jst.j2ee.jca.OutboundResourceAdapter;
import org.eclipse.jst.j2ee.jca.RequiredConfigPropertyType;

/**
 * General discover capabilities related to the Resource Adapter Descriptor.
 * Clients in order to store and retrieve all properties relevant to a
 * <b>IResourceAdapterDescriptor</b> object within the Discovery Database.
 * Since properties within SMD discovery are described through the use of a
 * <b>PropertyGroup</b>, this API provides access at the highest
 * <b>PropertyGroup</b>
 *           granularity with regards to the various aspects (i.e.; properties) 
 * contained within the <b>IResourceAdapterDescriptor</b> object.
 * <p>
 * An external client wishing to participate should:
 * <p>
 * <ol>
 * <li>Implement the <b>ResourceAdapterDescriptorProperties</b> interface as
 * the implementation class should provide storage for all properties associated
 * with the <b>IResourceAdapterDescriptor</b> object. For example, the
 * <b>Enterprise Information Systems DiscoveryExtension</b> provides
 * <b>ResourceAdapterDescriptorPropertiesImpl</b> as the default implementation
 * class. This class stores <b>PropertyGroup</b>'s for
 * <b>Connection Factory</b>, <b>Resource Adapter</b>, <b>Message Listener</b>,
 * </li>
 * <li>Register their implementation class within their discovery extension
 * point.
 * </ol>
 */
public class ResourceAdapterDescriptorPropertiesImpl implements 
		ResourceAdapterDescriptorProperties, ResourceAdapterDescriptorPropertiesConstants {

	/**
	 * Source of every lazily built group; each initialize method dereferences it, so it must be
	 * set through setResourceAdapterDescriptor before any add or get call.
	 */
	private IResourceAdapterDescriptor resourceAdapterDescriptor = null;
	/**
	 * Keyed by IAdminObjectDescriptor instance; a value is null when the spec version is neither
	 * 1.5 nor 1.6. Each single put or get is synchronized on the map.
	 */
	private Map adminObjectDescriptorProperties = Collections.synchronizedMap(new HashMap());
	/**
	 * Keyed by connection spec name, as returned by getConnectionSpecNames or passed to
	 * addConnectionSpecProperties.
	 */
	private Map connectionSpecProperties = Collections.synchronizedMap(new HashMap());
	/**
	 * Keyed by interaction spec name, as returned by getInteractionSpecNames or passed to
	 * addInteractionSpecProperties.
	 */
	private Map interactionSpecProperties = Collections.synchronizedMap(new HashMap());
	/**
	 * Keyed by managed connection factory class name, so connection definitions sharing a class
	 * share one entry.
	 */
	private Map managedConnectionFactoryProperties = Collections.synchronizedMap(new HashMap());
	/**
	 * Keyed by IMessageListenerDescriptor instance; values are the activation spec groups with
	 * required properties marked.
	 */
	private Map messageListnerDescriptorProperties = Collections.synchronizedMap(new HashMap());
	/**
	 * Built for 1.5 and 1.6 descriptors by initializeResourceAdapterBeanProperties, or supplied
	 * directly through setResourceAdapterBeanProperties.
	 */
	private PropertyGroup resourceAdapterBeanProperties = null;
	/**
	 * One flag per kind of group; true means the matching initialize method has already filled its
	 * map and will not read the descriptor again until the flag is cleared.
	 */
	private boolean isAdminObjectPropertiesInitialized = false;
	private boolean isConnectionSpecPropertiesInitialized = false;
	private boolean isInteractionSpecPropertiesInitialized = false;
	private boolean isMCFPropertiesInitialized = false;
	private boolean isMessageListenerPropertiesInitialized = false;
	private boolean isRABeanPropertiesInitialized = false;
	/**
	 * Exposed through isCustomized and setCustomized; nothing else in this class reads it.
	 */
	private boolean isCustomized = false;

	public IResourceAdapterDescriptor getResourceAdapterDescriptor() {
		return resourceAdapterDescriptor;
	}

	public void setResourceAdapterDescriptor(IResourceAdapterDescriptor resourceAdapterDescriptor) {
		this.resourceAdapterDescriptor = resourceAdapterDescriptor;
	}

	//=========================================================================
	//ADD PROPERTY GROUPS
	//=========================================================================
	public void addAdminObjectProperties(IAdminObjectDescriptor adminObjectDescriptor, 
			PropertyGroup adminObjectPropertyGroup) {
		if(trace)
			TrcEntry();
		// Initializing before the put lets the caller's group replace the one built from the
		// descriptor; in the reverse order the first lazy build would overwrite it.
		initializeAdminObjectProperties();
		adminObjectDescriptorProperties.put(adminObjectDescriptor, adminObjectPropertyGroup);
		if(trace)
			TrcExit();
	}

	public void addMessageListnerProperties(IMessageListenerDescriptor messageListenerDescriptor, 
			PropertyGroup messageListenerPropertyGroup) {
		if(trace)
			TrcEntry();
		try {
			// If building the activation spec groups fails, the error is logged and the given
			// group is not stored at all.
			initializeMessageListenerProperties();
		} catch (BaseException e) {
			logErrorMessage(e.getStatus());
			return;
		}
		messageListnerDescriptorProperties.put(messageListenerDescriptor, messageListenerPropertyGroup);
		if(trace)
			TrcExit();
	}

	public void addConnectionSpecProperties(String connectionSpecName, 
			PropertyGroup connectionSpecPropertyGroup) {
		if(trace)
			TrcEntry();
		try {
			// Same ordering as for admin objects: the lazy build runs first so the caller's group
			// for this name wins; on failure nothing is stored.
			initializeConnectionSpecProperties();
		} catch (BaseException e) {
			logErrorMessage(e.getStatus());
			return;
		}
		connectionSpecProperties.put(connectionSpecName, connectionSpecPropertyGroup);
		if(trace)
			TrcExit();
	}

	public void addInteractionSpecProperties(String interactionSpecName, 
			PropertyGroup interactionSpecPropertyGroup) {
		if(trace)
			TrcEntry();
		try {
			// A failed build logs the status and returns without storing the interaction spec
			// group.
			initializeInteractionSpecProperties();
		} catch (BaseException e) {
			logErrorMessage(e.getStatus());
			return;
		}
		interactionSpecProperties.put(interactionSpecName, interactionSpecPropertyGroup);
		if(trace)
			TrcExit();
	}

	public void addManagedConnectionFactory(String managedConnectionFactoryName, 
			PropertyGroup managedConnectionFactoryPropertyGroup) {
		if(trace)
			TrcEntry();
		// No try block is needed, since this initializer declares no checked exception; a runtime
		// failure reaches the caller.
		initializeManagedConnectionFactoryProperties();
		managedConnectionFactoryProperties.put(managedConnectionFactoryName, managedConnectionFactoryPropertyGroup);
		if(trace)
			TrcExit();
	}
	//=========================================================================
	//GET PROPERTY GROUPS
	//=========================================================================
	public PropertyGroup getAdminObjectDescriptorProperties(IAdminObjectDescriptor adminObjectDescriptor) {
		if(trace)
			TrcEntry();
		// Called outside the try block below, so a runtime exception while building admin object
		// groups reaches the caller rather than the catch.
		initializeAdminObjectProperties();
		/*
		 * Runtime exceptions are not thrown upwards; the error message is
		 * logged and null is returned.
		 */		
		try {
			//Force customizations to be processed first.
			ResourceAdapterDescriptorPropertiesCustomization customization = ResourceAdapterDescriptorPropertiesCustomization.getInstance();
			// Customization runs on every lookup and before the map is read, so anything it
			// changes on this object is in place for the result.
			customization.customizeResourceAdapterDescriptorProperties(this);
			PropertyGroup propertyGroup = (PropertyGroup) adminObjectDescriptorProperties.get(adminObjectDescriptor);
			if (propertyGroup != null) {
				if(trace)
					TrcExit();	
				// A clone is returned so the caller receives a separate object from the one held
				// in the map.
				Object pg = propertyGroup.clone();
				if(pg != null)
					return (PropertyGroup)pg;
				else
					return null ;
			} else {

				if(trace)
					TrcExit();	
				return null;
			}
		} catch (RuntimeException e) {
			logErrorMessage(e.getLocalizedMessage(), e);
			if(trace)
				TrcExit();
			return null;
		}
	}

	public PropertyGroup getMessageListenerProperties(IMessageListenerDescriptor messageListenerDescriptor) {
		if(trace)
			TrcEntry();
		try {
			// A BaseException from building activation spec groups and any runtime failure are
			// both logged, and the lookup is skipped with a null result.
			initializeMessageListenerProperties();
		} catch(BaseException e) {
			logErrorMessage(e.getStatus());
			if(trace)
				TrcExit();
			return null;
		} catch (RuntimeException e) {
			logErrorMessage(e.getLocalizedMessage(), e);
			if(trace)
				TrcExit();
			return null;
		}

		try {
			//Force customizations to be processed first.
			ResourceAdapterDescriptorPropertiesCustomization customization = ResourceAdapterDescriptorPropertiesCustomization.getInstance();
			customization.customizeResourceAdapterDescriptorProperties(this);
			// Keys are descriptor instances, so a descriptor neither returned by
			// getMessageListeners nor added explicitly yields null.
			PropertyGroup propertyGroup = (PropertyGroup) messageListnerDescriptorProperties.get(messageListenerDescriptor);
			if (propertyGroup != null) {
				if(trace)
					TrcExit();
				Object pg = propertyGroup.clone();
				if(pg != null)
					return (PropertyGroup)pg;
				else
					return null;
			} else {

				if(trace)
					TrcExit();
				return null;
			}
		} catch (RuntimeException e) {
			logErrorMessage(e.getLocalizedMessage(), e);
			if(trace)
				TrcExit();
			return null;
		}
	}

	public PropertyGroup getConnectionSpecProperties(String connectionSpecName) {
		if(trace)
			TrcEntry();
		try {
			// Builds JavaBean groups for every connection spec name on first use; failures give
			// null instead of a partial lookup.
			initializeConnectionSpecProperties();
		} catch(BaseException e) {
			logErrorMessage(e.getStatus());
			if(trace)
				TrcExit();
			return null;
		} catch (RuntimeException e) {
			logErrorMessage(e.getLocalizedMessage(), e);
			if(trace)
				TrcExit();
			return null;
		}
		try {
			//Force customizations to be processed first.
			ResourceAdapterDescriptorPropertiesCustomization customization = ResourceAdapterDescriptorPropertiesCustomization.getInstance();
			customization.customizeResourceAdapterDescriptorProperties(this);
			// Lookup is by exact name; an unknown name returns null.
			PropertyGroup propertyGroup = (PropertyGroup) connectionSpecProperties.get(connectionSpecName);
			if (propertyGroup != null) {
				if(trace)
					TrcExit();
				Object pg = propertyGroup.clone();
				if(pg != null)
					return (PropertyGroup)pg;
				else
					return null;
			} else {

				if(trace)
					TrcExit();
				return null;
			}
		} catch (RuntimeException e) {

			logErrorMessage(e.getLocalizedMessage(), e);
			if(trace)
				TrcExit();
			return null;
		}
	}

	public PropertyGroup getInteractionSpecProperties(String interactionSpecName) {
		if(trace)
			TrcEntry();
		/*
		 * Runtime exceptions are not thrown upwards; the error message is
		 * logged and null is returned.
		 */
		 try {
			 // Nested try: a BaseException from initialization returns null here, while runtime
			 // exceptions from initialization, customization or cloning reach the outer catch.
			 try {
				 initializeInteractionSpecProperties();
			 } catch(BaseException e) {
				 logErrorMessage(e.getStatus());
				 if(trace)
					 TrcExit();
				 return null;
			 }

			 //Force customizations to be processed first.
			 ResourceAdapterDescriptorPropertiesCustomization customization = ResourceAdapterDescriptorPropertiesCustomization.getInstance();
			 customization.customizeResourceAdapterDescriptorProperties(this);
			 PropertyGroup propertyGroup = (PropertyGroup) interactionSpecProperties.get(interactionSpecName);
			 if(propertyGroup != null) {
				 // Cloned so the stored interaction spec group is not handed out.
				 Object pg = propertyGroup.clone();
				 if(pg != null)
					 return (PropertyGroup)pg;
				 else
					 return null;
			 } else {
				 if(trace)
					 TrcExit();
				 return null;
			 }
		 } catch(RuntimeException e) {

			 logErrorMessage(e.getLocalizedMessage(), e);
			 if(trace)
				 TrcExit();
			 return null;
		 }
	}

	public PropertyGroup getManagedConnectionFactoryProperties(String managedConnectionFactoryName) {
		if(trace)
			TrcEntry();
		try {
			// Unlike the admin object getter, initialization runs inside the try, so a runtime
			// failure while reading the deployment metadata is logged and gives null.
			initializeManagedConnectionFactoryProperties();
			//Force customizations to be processed first.
			ResourceAdapterDescriptorPropertiesCustomization customization = ResourceAdapterDescriptorPropertiesCustomization.getInstance();
			customization.customizeResourceAdapterDescriptorProperties(this);
			// The key is the managed connection factory class name, as stored by
			// initializeManagedConnectionFactoryProperties or addManagedConnectionFactory.
			PropertyGroup propertyGroup = (PropertyGroup)managedConnectionFactoryProperties.get(managedConnectionFactoryName);
			if(propertyGroup != null){
				Object pg = propertyGroup.clone();
				if(pg != null)
					return (PropertyGroup)pg;
				else
					return null;
			} else {

				if(trace)
					TrcExit();
				return null;
			}
		} catch (RuntimeException e) {
			logErrorMessage(e.getLocalizedMessage(), e);
			if(trace)
				TrcExit();
			return null;
		}
	}

	public PropertyGroup getResourceAdapterBeanProperties() {
		if(trace)
			TrcEntry();
		try {
			// For spec versions other than 1.5 and 1.6 this leaves the field unchanged, so the
			// result is null unless setResourceAdapterBeanProperties supplied a group.
			initializeResourceAdapterBeanProperties();
			if (resourceAdapterBeanProperties != null) {
				//Force customizations to be processed first.
				ResourceAdapterDescriptorPropertiesCustomization customization = ResourceAdapterDescriptorPropertiesCustomization.getInstance();
				// Customization runs only when a bean group exists; with none the method returns
				// null without applying it.
				customization.customizeResourceAdapterDescriptorProperties(this);
				// The stored group is cloned, and that clone is cloned again for the return value,
				// so the caller never holds the stored object.
				PropertyGroup beanProperties = (PropertyGroup)resourceAdapterBeanProperties.clone();
				if(beanProperties != null){
					if(trace)
						TrcExit();
					return (PropertyGroup)beanProperties.clone();
				}
				else {
					if(trace)
						TrcExit();
					return null;
				}
			} else {

				if(trace)
					TrcExit();
				return null;
			}
		} catch(BaseException e) {
			logErrorMessage(e.getStatus());
			if(trace)
				TrcExit();
			return null;
		}  catch (RuntimeException e) {
			logErrorMessage(e.getLocalizedMessage(), e);
			if(trace)
				TrcExit();
			return null;
		}
	}

	//TODO : Test
	public void refreshProperties() {
		if(trace)
			TrcEntry();
		// Clears the flags for managed connection factory, resource adapter bean, admin object and
		// message listener groups so the next add or get rebuilds them. The maps are not emptied:
		// a rebuild overwrites entries whose keys it produces again and other entries stay.
		// Connection spec and interaction spec groups keep their flags and are not rebuilt.
		if(isMCFPropertiesInitialized)
			isMCFPropertiesInitialized = false;
		if(isRABeanPropertiesInitialized)
			isRABeanPropertiesInitialized = false;
		if(isAdminObjectPropertiesInitialized)
			isAdminObjectPropertiesInitialized = false;
		if(isMessageListenerPropertiesInitialized)
			isMessageListenerPropertiesInitialized = false;
		if(trace)
			TrcExit();
	}


	/**
	 * Replaces the stored group directly; initializeResourceAdapterBeanProperties also stores what
	 * it builds through this setter.
	 */
	public void setResourceAdapterBeanProperties(PropertyGroup resourceAdapterBeanProperties) {
		this.resourceAdapterBeanProperties = resourceAdapterBeanProperties;
	}
	//=========================================================================
	//INTIALIZATIONS
	//=========================================================================
	/**
	 * Builds the admin object property groups from the descriptor's config
	 * properties the first time they are needed.
	 */
	private void initializeAdminObjectProperties() {
		if(trace)
			TrcEntry();
		if(!isAdminObjectPropertiesInitialized){
			IAdminObjectDescriptor[] adminObjectDescriptors = 
				resourceAdapterDescriptor.getAdminObjects();
			if (adminObjectDescriptors != null) {
				for (int i = 0; i < adminObjectDescriptors.length; i++) {
					IAdminObjectDescriptor adminObjectDescriptor = adminObjectDescriptors[i];
					PropertyGroup adminObjectProperties = null;	

					// Spec versions are compared as exact strings; with any version other than
					// "1.5" or "1.6", each descriptor is still put with a null group, so the
					// getter returns null for it.
					if("1.5".equals(resourceAdapterDescriptor.getSpecVersion())){
						AdminObject adminObject = adminObjectDescriptor.getAdminObject();
						String adminObjectClass = adminObject.getAdminObjectClass();
						// The group is built from the admin object class and its config
						// properties, resolved through the descriptor's class loader.
						adminObjectProperties = EMDUtil.createPropertyGroupFromConfigElements(adminObjectClass, 
								adminObject.getConfigProperties(), resourceAdapterDescriptor.getClassLoader());
					} else if ("1.6".equals(resourceAdapterDescriptor.getSpecVersion())){
						// The 1.6 model uses its own AdminObject type and its own config element
						// helper.
						org.eclipse.jst.javaee.jca.AdminObject adminObject = 
							adminObjectDescriptor.getJca16AdminObject();
						String adminObjectClass = adminObject.getAdminobjectClass();
						adminObjectProperties = EMDUtil.createPropertyGroupFromJca16ConfigElements(adminObjectClass, 
								adminObject.getConfigProperty(), resourceAdapterDescriptor.getClassLoader());						
					}
					adminObjectDescriptorProperties.put(adminObjectDescriptor, adminObjectProperties);
				}
			}
			// Set even when getAdminObjects returns null, so an adapter without admin objects is
			// not queried again.
			isAdminObjectPropertiesInitialized = true;
		}
		if(trace)
			TrcExit();
	}

	private void initializeConnectionSpecProperties() throws BaseException {
		if(trace)
			TrcEntry();
		try{
			if(!isConnectionSpecPropertiesInitialized){
				String[] connectionSpecNames = resourceAdapterDescriptor.getConnectionSpecNames();
				if (connectionSpecNames != null) {
					for (int i = 0; i < connectionSpecNames.length; i++) {
						String connectionSpecName = connectionSpecNames[i];
						// Each name maps to a JavaBean property group over the connection spec
						// class the descriptor reports for that name.
						JavaBeanPropertyGroup connectionSpecPropertyGroup = new JavaBeanPropertyGroup(
								resourceAdapterDescriptor.getConnectionSpecClass(connectionSpecName),
								connectionSpecName);
						connectionSpecProperties.put(connectionSpecName, connectionSpecPropertyGroup);
					}
				}
				// Set only after the whole loop succeeds; if a class lookup throws, the next call
				// retries every name and overwrites entries already put.
				isConnectionSpecPropertiesInitialized = true;
			}
		} catch(CoreException e) {
			// A CoreException keeps its own status; a MetadataException is wrapped in an ERROR
			// status for com.ibm.adapter.emd, with an empty message when it has none.
			throw new BaseException(e.getStatus());
		} catch(MetadataException e) {
			IStatus status = new Status(IStatus.ERROR, 
					"com.ibm.adapter.emd", 
					IStatus.ERROR, 
					(e.getMessage() == null) ? "" : e.getMessage(), //$NON-NLS-1$
					e);
			throw new BaseException(status);
		} finally {
			if(trace)
				TrcExit();
		}
	}

	private void initializeInteractionSpecProperties() throws BaseException {
		if(trace)
			TrcEntry();
		try{
			if(!isInteractionSpecPropertiesInitialized){
				String[] interactionSpecNames = resourceAdapterDescriptor.getInteractionSpecNames();
				if (interactionSpecNames != null) {
					for (int i = 0; i < interactionSpecNames.length; i++) {
						String interactionSpecName = interactionSpecNames[i];
						// Each interaction spec name gets a JavaBean group over the class the
						// descriptor reports for it.
						JavaBeanPropertyGroup interactionSpecPropertyGroup = new JavaBeanPropertyGroup(
								resourceAdapterDescriptor.getInteractionSpecClass(interactionSpecName),
								interactionSpecName);
						interactionSpecProperties.put(interactionSpecName, interactionSpecPropertyGroup);
					}
				}
				// Like the connection spec flag, this is set only after every name was built
				// without error.
				isInteractionSpecPropertiesInitialized = true;
			}
		} catch(CoreException e) {
			throw new BaseException(e.getStatus());
		} catch(MetadataException e) {
			IStatus status = new Status(IStatus.ERROR, 
					"com.ibm.adapter.emd", 
					IStatus.ERROR, 
					(e.getMessage() == null) ? "" : e.getMessage(), //$NON-NLS-1$
					e);
			throw new BaseException(status);
		} finally {
			if(trace)
				TrcExit();
		}
	}

	/**
	 * Explicitly look for ManangedFactoryClass, then look for all
	 * ConnectionDefinition-managedConnectionFactoryClass;
	 */
	private void initializeManagedConnectionFactoryProperties() {
		if(trace)
			TrcEntry();
		if(!isMCFPropertiesInitialized){
			Connector connector = resourceAdapterDescriptor.getConnector();
			// JCA 1.0 has one managed connection factory class on the resource adapter itself, and
			// the adapter's config properties are used for it, read through the getJca15Connector
			// model.
			if("1.0".equals(resourceAdapterDescriptor.getSpecVersion())){
				String mcf = connector.getJca15Connector().getResourceAdapter().getManagedConnectionFactoryClass();
				PropertyGroup mcfProperties = EMDUtil.createPropertyGroupFromConfigElements(mcf, 
						connector.getJca15Connector().getResourceAdapter().getConfigProperties(), resourceAdapterDescriptor.getClassLoader());
				managedConnectionFactoryProperties.put(mcf, mcfProperties);
			} else if ("1.5".equals(resourceAdapterDescriptor.getSpecVersion())){			
				// A 1.5 adapter without an outbound section contributes no managed connection
				// factory groups.
				OutboundResourceAdapter outboundAdapter = connector.getJca15Connector().getResourceAdapter().getOutboundResourceAdapter();
				if(outboundAdapter != null) {
					List connectionDefinitions = outboundAdapter.getConnectionDefinitions();
					if (connectionDefinitions != null) {
						for (Iterator iter = connectionDefinitions.iterator(); iter.hasNext();) {
							ConnectionDefinition def = (ConnectionDefinition) iter.next();
							String mcf = def.getManagedConnectionFactoryClass();
							PropertyGroup mcfProperties = EMDUtil.createPropertyGroupFromConfigElements(mcf, 
									def.getConfigProperties(), resourceAdapterDescriptor.getClassLoader());
							// Two connection definitions naming the same managed connection
							// factory class share this key, so the later definition's group
							// replaces the earlier one.
							managedConnectionFactoryProperties.put(mcf, mcfProperties);
						}

					}
				}
			} else if("1.6".equals(resourceAdapterDescriptor.getSpecVersion())){
				// The 1.6 model exposes the outbound adapter and connection definitions through
				// differently named accessors and a typed list.
				org.eclipse.jst.javaee.jca.OutboundResourceAdapter outboundAdapter = connector.getJca16Connector().getResourceadapter().getOutboundResourceadapter();				
				if(outboundAdapter != null) {
					List<org.eclipse.jst.javaee.jca.ConnectionDefinition> connectionDefinitions = outboundAdapter.getConnectionDefinition();
					if (connectionDefinitions != null) {
						for (Iterator<org.eclipse.jst.javaee.jca.ConnectionDefinition> iter = connectionDefinitions.iterator(); iter.hasNext();) {
							org.eclipse.jst.javaee.jca.ConnectionDefinition def = iter.next();
							String mcf = def.getManagedconnectionfactoryClass();
							PropertyGroup mcfProperties = EMDUtil.createPropertyGroupFromJca16ConfigElements(mcf, 
									def.getConfigProperty(), resourceAdapterDescriptor.getClassLoader());
							managedConnectionFactoryProperties.put(mcf, mcfProperties);
						}

					}
				}				
			}
			// Set for any spec version, including ones matched by no branch, which leave the map
			// unchanged.
			isMCFPropertiesInitialized = true;
		}
		if(trace)
			TrcExit();
	}

	private void initializeMessageListenerProperties() throws BaseException {
		if(trace)
			TrcEntry();
		try{
			if(!isMessageListenerPropertiesInitialized){
				IMessageListenerDescriptor[] messageListenerDescriptors = 
					resourceAdapterDescriptor.getMessageListeners();
				if (messageListenerDescriptors != null) {
					for (int i = 0; i < messageListenerDescriptors.length; i++) {
						IMessageListenerDescriptor messageListenerDescriptor = messageListenerDescriptors[i];              
						// Each listener gets a JavaBean group over its activation spec class; the
						// descriptor's required config properties then mark matching properties as
						// required.
						JavaBeanPropertyGroup activationSpecProperties = new JavaBeanPropertyGroup(
								messageListenerDescriptor.getActivationSpecClass(),
								messageListenerDescriptor.getActivationSpecName());						
						if("1.5".equals(resourceAdapterDescriptor.getSpecVersion())){
							List requiredProperties = messageListenerDescriptor.getActivationSpec().getRequiredConfigProperties();
							for (Iterator rpIter = requiredProperties.iterator(); rpIter.hasNext();) {
								RequiredConfigPropertyType requiredProperty = 
									(RequiredConfigPropertyType) rpIter.next();
								PropertyDescriptor property = activationSpecProperties.getProperty(
										requiredProperty.getName());
								// Required names with no matching bean property, or whose property
								// is of another descriptor type, are skipped without error.
								if (property != null && property instanceof JavaBeanPropertyGroup.JavaBeanPropertyDescriptor) {
									((JavaBeanPropertyGroup.JavaBeanPropertyDescriptor) property).setRequired(true);
								}
							} 
						} else if ("1.6".equals(resourceAdapterDescriptor.getSpecVersion())){
							List<org.eclipse.jst.javaee.jca.RequiredConfigProperty> requiredProperties = 
								messageListenerDescriptor.getJca16ActivationSpec().getRequiredConfigProperty();
							for (Iterator<org.eclipse.jst.javaee.jca.RequiredConfigProperty> rpIter = requiredProperties.iterator(); rpIter.hasNext();) {
								org.eclipse.jst.javaee.jca.RequiredConfigProperty requiredProperty = 
									rpIter.next();
								PropertyDescriptor property = activationSpecProperties.getProperty(
										requiredProperty.getConfigPropertyName());
								if (property != null && property instanceof JavaBeanPropertyGroup.JavaBeanPropertyDescriptor) {
									((JavaBeanPropertyGroup.JavaBeanPropertyDescriptor) property).setRequired(true);
								}
							} 
						}
						// Stored for every listener; for versions other than 1.5 and 1.6 no
						// property is marked required.
						messageListnerDescriptorProperties.put(messageListenerDescriptor, activationSpecProperties);
					}
				}
				isMessageListenerPropertiesInitialized = true;
			}
		} catch(CoreException e) {
			throw new BaseException(e.getStatus());
		} catch(MetadataException e) {
			IStatus status = new Status(IStatus.ERROR, 
					"com.ibm.adapter.emd", 
					IStatus.ERROR, 
					(e.getMessage() == null) ? "" : e.getMessage(), //$NON-NLS-1$
					e);
			throw new BaseException(status);
		} finally {
			if(trace)
				TrcExit();
		}
	}

	private void initializeResourceAdapterBeanProperties() throws BaseException {
		if(trace)
			TrcEntry();
		try {
			if(!isRABeanPropertiesInitialized){
				// The flag is set only inside the 1.5 and 1.6 branches, so for other spec versions
				// this check runs again on every call.
				if("1.5".equals(resourceAdapterDescriptor.getSpecVersion())){
					String resourceAdapterBeanName = resourceAdapterDescriptor.getResouceAdapterBeanName();
					PropertyGroup raBeanProperties = EMDUtil.createPropertyGroupFromConfigElements(resourceAdapterBeanName, 
							resourceAdapterDescriptor.getConnector().getJca15Connector().getResourceAdapter().getConfigProperties(), 
							resourceAdapterDescriptor.getClassLoader());
					setResourceAdapterBeanProperties(raBeanProperties);
					isRABeanPropertiesInitialized = true;
				} else if ("1.6".equals(resourceAdapterDescriptor.getSpecVersion())){
					String resourceAdapterBeanName = resourceAdapterDescriptor.getResouceAdapterBeanName();
					PropertyGroup raBeanProperties = EMDUtil.createPropertyGroupFromJca16ConfigElements(resourceAdapterBeanName, 
							resourceAdapterDescriptor.getConnector().getJca16Connector().getResourceadapter().getConfigProperty(), 
							resourceAdapterDescriptor.getClassLoader());
					setResourceAdapterBeanProperties(raBeanProperties);
					isRABeanPropertiesInitialized = true;
				}
			}
		} catch(RuntimeException re) {
			// Runtime failures are logged here and rethrown as a BaseException, whose status the
			// getter logs again.
			logErrorMessage(re.getLocalizedMessage(), re);
			throw BaseException.createException(re.getLocalizedMessage(), re);
		} finally {
			if(trace)
				TrcExit();
		}
	}
	//=========================================================================
	//OTHER METHODS
	//=========================================================================

	public boolean equals(Object obj) {
		if(trace)
			TrcEntry();
		try{
			if(obj == null)
				return false;
			if(this == obj)
				return true;
			if(!(obj instanceof ResourceAdapterDescriptorProperties))
				return false;
			// For example, two instances holding different descriptor objects whose
			// getConnectorProject values are equal compare as equal, even if their cached groups
			// differ.
			ResourceAdapterDescriptorPropertiesImpl descriptor = 
				(ResourceAdapterDescriptorPropertiesImpl)obj;
			// Two instances are compared only by connector project; with no project on this side
			// an instance counts as equal only when it has no project either.
			if(resourceAdapterDescriptor.getConnectorProject() != null)
				if(resourceAdapterDescriptor.getConnectorProject().equals(descriptor.getResourceAdapterDescriptor().getConnectorProject())) 
					return true;
				else
					return false;
			else if(resourceAdapterDescriptor.getConnectorProject() == null)
				return descriptor.getResourceAdapterDescriptor().getConnectorProject() == null;
		} catch (RuntimeException e) {
			// Any runtime failure, such as a missing descriptor on either side, is logged and
			// treated as not equal.
			logErrorMessage(e.getLocalizedMessage(), e);
			return false;
		} finally {
			if(trace)
				TrcExit();
		}
		return false;
	}

	public int hashCode() {
		if(trace)
			TrcEntry();
		try {
			// Hashes the connector project to match equals; -1 stands for no project and for any
			// failure, so all such instances share one hash value.
			if(resourceAdapterDescriptor.getConnectorProject() != null)
				return resourceAdapterDescriptor.getConnectorProject().hashCode();
			else
				return (-1);
		} catch(RuntimeException re) {
			logErrorMessage(re.getLocalizedMessage(), re);
			return -1;
		} finally {
			if(trace)
				TrcExit();
		}
		
	}

	public boolean isCustomized() {
		return isCustomized;
	}

	public void setCustomized(boolean isCustomized) {
		this.isCustomized = isCustomized;
	}

	public Configuration[] getSupportedDataConfigurations() {
		if(trace)
			TrcEntry();
		try {
			//Force customizations to be processed first.
			ResourceAdapterDescriptorPropertiesCustomization customization = ResourceAdapterDescriptorPropertiesCustomization.getInstance();
			// Customization is applied before its per-adapter entries are read below.
			customization.customizeResourceAdapterDescriptorProperties(this);
			
			// Each entry is read as an IConfigurationElement whose ImportConfiguration children
			// name configurations by QName.
			List resourceAdapterDescriptors = customization.getResourceAdapterCustomization(this );
			ArrayList list = new ArrayList();
			Configuration[] allDataImportConfigurations = null;
 
			//If we have customization data, retrieve the 'associated' configurations 

			IRegistry importRegistry = RegistryFactory.getFactory().getRegistry();
			// Blocks until registry processing is done before any getConfiguration lookup.
			importRegistry.waitForRegistryProcessing();
			// Holds the trimmed QName strings already seen, so a configuration named by several
			// entries is looked up and returned once; for example, two entries both naming the
			// same QName give one array element.
			ArrayList duplicatesFilter = new ArrayList();
			for(Iterator it = resourceAdapterDescriptors.iterator(); it.hasNext(); ){
				try {
					// A failure for one entry is logged and the loop moves on to the next entry.
					IConfigurationElement resourceAdapterDescriptor = (IConfigurationElement) it.next();					
					IConfigurationElement[] importConfigurationElements = resourceAdapterDescriptor.getChildren("ImportConfiguration");

					for (int i = 0; i < importConfigurationElements.length; i++) {
						try{
							IConfigurationElement importConfiguration = (IConfigurationElement)importConfigurationElements[i];
							// Extract the QName for an Import Configuration
							String QName = importConfiguration.getAttribute("QName").trim();				
							// A missing QName attribute makes trim throw, which the inner catch
							// logs, skipping only that element.
							QName configQName = QNameHelper.createQName(QName);
							if(!duplicatesFilter.contains(QName)){
								duplicatesFilter.add(QName);
								try {
									//Look up the Configuration registered for this QName
									Configuration dataImportConfiguration = importRegistry.getConfiguration(configQName);
									// QNames the registry does not resolve are skipped; a lookup
									// BaseException is logged for that QName without stopping the
									// loop.
									if(dataImportConfiguration != null) {
										list.add(dataImportConfiguration);					
									}
								} catch(BaseException ie){
									logErrorMessage(ie.getStatus());
								}
							}
						}catch (RuntimeException e) {
							logErrorMessage(e.getLocalizedMessage(), e);
						}
					}
				} catch (RuntimeException e) {
					logErrorMessage(e.getLocalizedMessage(), e);
				}
			}
			// With no configurations found, the method returns null rather than an empty array.
			if(list.size() > 0){
				allDataImportConfigurations = new Configuration[list.size()];
				if(trace)
					TrcExit();
				// The array is sized to the list, so toArray fills and returns that same array.
				return (Configuration[])list.toArray(allDataImportConfigurations);	 
			}
		}catch (RuntimeException e) {
			logErrorMessage(e.getLocalizedMessage(), e);
			if(trace)
				TrcExit();
			return null;
		} 
		if(trace)
			TrcExit();	
		return null;
	}
}
