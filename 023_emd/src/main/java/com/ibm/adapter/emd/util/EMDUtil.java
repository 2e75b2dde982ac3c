package com.ibm.adapter.emd.util;

import com.ibm.adapter.emd.extension.properties.MultiValuedPropertyImpl;
import com.ibm.adapter.emd.extension.properties.PropertyGroupImpl;
import com.ibm.adapter.emd.extension.properties.SingleValuedPropertyImpl;
import com.ibm.adapter.emd.internal.EmdPlugin;
import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.MessageResource;
import com.ibm.adapter.emd.internal.discovery.EMDDescriptor;
import com.ibm.adapter.emd.internal.properties.j2c.ResourceAdapterDescriptorPropertiesImpl;
import com.ibm.adapter.emd.properties.j2c.spi.ResourceAdapterDescriptorProperties;
import com.ibm.adapter.emd.properties.j2c.spi.ResourceAdapterDescriptorPropertiesCustomization;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.internal.build.registry.IBuildConfiguration;
import com.ibm.adapter.framework.registry.Configuration;
import com.ibm.adapter.framework.registry.IRegistry;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.text.UTF16;

import commonj.connector.metadata.BindingConfigurationEdit;
import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.build.MetadataType;
import commonj.connector.metadata.description.SchemaDefinition;
import commonj.connector.metadata.discovery.EditableType;
import commonj.connector.metadata.discovery.MetadataEdit;
import commonj.connector.metadata.discovery.connection.InboundConnectionType;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;
import commonj.connector.metadata.discovery.properties.MultiValuedProperty;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyGroup;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jst.j2ee.jca.ConfigProperty;
import org.eclipse.jst.javaee.core.Description;
import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;

@SuppressWarnings("restriction")
public class EMDUtil {

  /**
   * Classifier used as the default filter when getSupportedDataConfigurations receives no
   * classifiers.
   */
  final static IPath UNCLASSIFIED = new Path("UNCLASSIFIED");
  final static IPath[] UNCLASSIFIED_PATH = new  IPath[]{UNCLASSIFIED};
  
  
  
  /**
   * Appended to a binding class name to form the name of its configuration class.
   */
  private static final String configurationSuffix = "Configuration"; //$NON-NLS-1$
  
  /**
   * @return the MetadataTypes of all registered resource adapters that
   * carry an EMD descriptor
   */
  public static MetadataType[] getAllMetadataTypes() throws MetadataException{
    // get all resource adapters first
    List<MetadataType> mdTypes = new ArrayList<MetadataType>();
    IResourceAdapterDescriptor[] descriptors = null;
    try {
      // Registry failures are rethrown as MetadataException carrying only the message; the cause
      // is not kept.
      descriptors = RegistryFactory.getFactory().getAPIResourceAdapterRegistry().getAllResourceAdapters();
    } catch (BaseException e) {
      throw new MetadataException(e.getLocalizedMessage());
    }
    // then get MetadataType from each descriptor and add non-null one to
    // the array
    for (int i = 0; i < descriptors.length; i++) {
      // get MetadataType from extended data.
      // if none is defined ,ignore it
      EMDDescriptor emdDescriptor = (EMDDescriptor) descriptors[i].getExtendedData().get("EMD_DESCRIPTOR"); //$NON-NLS-1$
      
      // Adapters registered without an EMD descriptor are left out, so the returned array can be
      // shorter than the registry list and can be empty.
      if(emdDescriptor!=null){
        mdTypes.add(emdDescriptor.getMetadataType());
      }
    }
    // return array back.
    return mdTypes.toArray(new MetadataType[0]);
  }
  
  /**
   * Returns null when the adapter has no EMD descriptor. A null descriptor throws
   * NullPointerException.
   */
  public static MetadataType getMetadataType(IResourceAdapterDescriptor descriptor) {
    EMDDescriptor emdDescriptor = (EMDDescriptor)descriptor.getExtendedData().get("EMD_DESCRIPTOR"); //$NON-NLS-1$
    if(emdDescriptor!=null)
      return emdDescriptor.getMetadataType();
    return null;
  }
  /**
   * Get IResourceAdapterDescritor from name of J2C component and type.
   * 
   * @param name
   * @param type
   *          1 interaction spec, 2 connection spec, 4 administered object,
   *          8 outbound connection, 16 inbound connection,
   *          32 outbound resource adapter, 64 inbound resource adapter
   * @return
   * @throws MetadataException
   */
  public static IResourceAdapterDescriptor getDefiningResourceAdapterDescriptor(
      String name, int type) throws MetadataException {
    // get all registered resource adapters
    IResourceAdapterDescriptor[] descriptors = null;
    try {
      descriptors = RegistryFactory.getFactory()
          .getAPIResourceAdapterRegistry().getAllResourceAdapters();
    } catch (Exception e) {
      throw new MetadataException(e.getLocalizedMessage());
    }
    
    // Adapters are searched in registry order, and the first adapter defining the name is
    // returned.
    if (descriptors != null) {
      // depend on type, find the right descriptor
      for (int i = 0; i < descriptors.length; i++) {
        IResourceAdapterDescriptor descriptor = descriptors[i];
        // The type codes are the bit values listed in the Javadoc, but each call uses a single
        // value. Combined flags and unknown codes match nothing, so null is returned.
        switch (type) {
        case 1: // interaction spec
          if (containsValue(name, descriptor.getInteractionSpecNames()))
            return descriptor;
          break;
        case 2: // connection spec
          if (containsValue(name, descriptor.getConnectionSpecNames()))
            return descriptor;
          break;
        case 8: // outbound connection
          if (containsValue(name, descriptor.getManagedConnectionFactoryNames()))
            return descriptor;
          break;
        case 4: // administered object
          IResourceAdapterDescriptor.IAdminObjectDescriptor[] adminObjects = descriptor.getAdminObjects();
          if (adminObjects != null) {
            for (int j = 0; j < adminObjects.length; j++) {
              // A null name throws NullPointerException here and in the cases below. For codes 1,
              // 2 and 8, containsValue returns false for a null name instead.
              if (name.equals(adminObjects[j].getImplClassName())) {
                return descriptor;
              }
            }
          }
          break;
        case 16: // inbound connection
          IResourceAdapterDescriptor.IMessageListenerDescriptor[] messageListeners = descriptor
              .getMessageListeners();
          if (messageListeners != null) {
            for (int j = 0; j < messageListeners.length; j++) {
              if (name.equals(messageListeners[j].getActivationSpecName()))
                return descriptor;
            }
          }
          break;
        // Both codes match against the single resource adapter bean name, because the descriptor
        // holds one bean for both directions.
        case 64: // inbound resource adapter
        case 32: // outbound resource adapter
          // lookup of the resource adapter bean for
          // the inbound or outbound resource adapter.
          if (name.equals(descriptor.getResouceAdapterBeanName()))
            return descriptor;
          break;
        }
      }
    }
    return null;
  }
  
  /**
   * Find String in strs
   * 
   * @param s
   *          is going to be search in strs
   * @param strs
   * @return true if find; false, not fine.
   */
  private static boolean containsValue(String s, String[] strs) {
    // A null name or a null list is treated as not found, and null entries in the list are
    // skipped.
    if (s == null || strs == null)
      return false;
    for (int i = 0; i < strs.length; i++) {
      if (strs[i] == null)
        continue;
      if (strs[i].equals(s)) {
        return true;
      }
    }
    return false;
  }

  
  /**
   * Gets the PropertyGroup used to describe an InteractionSpec.  If the component
   * is included in the emd jar an attempt will be made to retrieve the 
   * PropertyGroup representing the InteractionSpec through the emd jar.  
   * Otherwise the properties are taken from the resource adapter descriptor.
   *  
   * The resource adapter descriptor is obtained from the adapter registry.
   * 
   * @param beanName Interaction Spec component class name
   * @return PropertyGroup representing a Interaction Spec.
   * @throws MetadataException
   */
  static public PropertyGroup getInteractionSpecTypePropertyGroup(
                String beanName) throws MetadataException {
    
    IResourceAdapterDescriptor resourceAdapter =
      getDefiningResourceAdapterDescriptor(
          beanName, 
          1);
    
    return getInteractionSpecTypePropertyGroup(beanName, resourceAdapter);

  }
  
  /**
   * The caller must supply a valid beanName for a ConnectionSpec type;
   * if no resource adapter defines it, null is returned.
   * 
   * @param beanName Connection Spec component class name
   * @return PropertyGroup representing a Connection Spec.
   * @throws MetadataException
   */
  static public PropertyGroup getConnectionSpecTypePropertyGroup(
                String beanName) throws MetadataException {
    
    IResourceAdapterDescriptor resourceAdapter =
      getDefiningResourceAdapterDescriptor(
          beanName, 
          2);
    
    return getConnectionSpecTypePropertyGroup(beanName, resourceAdapter);
    
  }
  
  /**
   * The caller must supply a valid beanName for an 
   * AdministeredObject type; if no resource adapter defines it,
   * null is returned.
   * 
   * @param beanName Administered Object component class name
   * @return PropertyGroup representing an Admin Object
   * @throws MetadataException
   */
  static public PropertyGroup getAdministeredObjectTypePropertyGroup(
                String beanName) throws MetadataException {
    
    IResourceAdapterDescriptor resourceAdapter =
      getDefiningResourceAdapterDescriptor(
          beanName, 
          4);

    return getAdministeredObjectTypePropertyGroup(beanName, resourceAdapter);

  }
  
  /**
   * The caller must supply a valid beanName for an 
   * OutboundConnection type; if no resource adapter defines it,
   * null is returned.
   * 
   * @param beanName Outbound Connection (ManagedConnectionFactory)
   * component class name
   * @return PropertyGroup representing an Outbound Connection 
   * (ManagedConnectionFactory).
   * @throws MetadataException
   */
  static public PropertyGroup getOutboundConnectionTypePropertyGroup(
                String beanName) throws MetadataException {
    
    IResourceAdapterDescriptor resourceAdapter =
      getDefiningResourceAdapterDescriptor(
          beanName, 
          8);
    
    return getOutboundConnectionTypePropertyGroup(beanName, resourceAdapter);

  }
  
  static public PropertyGroup getOutboundResourceAdapterPropertyGroup(
      String raBeanName) throws MetadataException {
    
    IResourceAdapterDescriptor resourceAdapter =
      getDefiningResourceAdapterDescriptor(
          raBeanName, 
          32);
    
    return getOutboundResourceAdapterPropertyGroup(raBeanName, resourceAdapter);
  }
  
  /**
   * The caller must supply a valid beanName for an 
   * InboundConnection type; if no resource adapter defines it,
   * null is returned.
   * 
   * @param beanName Inbound Connection (ActivationSpec)
   * component class name
   * @return PropertyGroup representing Inbound Connection 
   * (ActivationSpec).
   * @throws MetadataException
   */
  static public PropertyGroup getInboundConnectionTypePropertyGroup(
                String beanName) throws MetadataException {
    
    IResourceAdapterDescriptor resourceAdapter =
      getDefiningResourceAdapterDescriptor(
          beanName, 
          16);
    
    return getInboundConnectionTypePropertyGroup(beanName, resourceAdapter);

  }

  static public PropertyGroup getInboundResourceAdapterPropertyGroup(
      String raBeanName) throws MetadataException {
    
    IResourceAdapterDescriptor resourceAdapter =
      getDefiningResourceAdapterDescriptor(
          raBeanName, 
          64);
    
    return getInboundResourceAdapterPropertyGroup(raBeanName, resourceAdapter);
  }

  /**
   * Gets the PropertyGroup used to describe an InteractionSpec.  If the component
   * is included in the emd jar an attempt will be made to retrieve the 
   * PropertyGroup representing the InteractionSpec through the emd jar.  
   * Otherwise the properties are taken from the resource adapter descriptor.
   * 
   * @param beanName Interaction Spec component class name
   * @param resourceAdapter Resource Adapter Descriptor wrapper within
   * EMD interface; represents a deployed RAR file.
   * @return PropertyGroup representing a Interaction Spec.
   * @throws MetadataException
   */
  static public PropertyGroup getInteractionSpecTypePropertyGroup( 
                String beanName, 
                IResourceAdapterDescriptor resourceAdapter) 
                                        throws MetadataException {
    
    PropertyGroup pg = null;
    
    if (resourceAdapter != null) {
      
      EMDDescriptor emdDescriptor = 
          (EMDDescriptor) resourceAdapter.
            getExtendedData().get("EMD_DESCRIPTOR"); //$NON-NLS-1$
      
      // The registered EMD MetadataEdit takes precedence. Descriptor-based properties are used
      // only when the adapter has no EMD descriptor or the descriptor has no MetadataEdit.
      if (emdDescriptor == null || emdDescriptor.getMetadataEdit()==null)
      {
        ResourceAdapterDescriptorPropertiesCustomization customization =
          ResourceAdapterDescriptorPropertiesCustomization.getInstance();

        ResourceAdapterDescriptorProperties resourceAdapterDescriptorProperties =
          customization.getResourceAdapterDescriptorProperties(resourceAdapter);          
        
        // When no customization is registered for this adapter, a default implementation bound to
        // the same descriptor is used, so the fallback never returns null because a customizer is
        // missing.
        if (resourceAdapterDescriptorProperties == null) {
          // Add a default implementation
          resourceAdapterDescriptorProperties = new ResourceAdapterDescriptorPropertiesImpl();
          resourceAdapterDescriptorProperties.setResourceAdapterDescriptor(resourceAdapter);
        }
        
        return resourceAdapterDescriptorProperties.getInteractionSpecProperties(beanName);
      }
      
      MetadataEdit metadataEdit = emdDescriptor.getMetadataEdit(); 
      // Always true at this point, since the null case returned above. A type unknown to the
      // MetadataEdit gives null.
      if (metadataEdit != null) {
        EditableType result = 
          metadataEdit.getInteractionSpecType(beanName);
        if (result != null)
          pg = result.createProperties();  
      }
      
    }
    
    return pg;

  }

  /**
   * Gets the PropertyGroup used to describe an ConnectionSpec.  If the component
   * is included in the emd jar an attempt will be made to retrieve the 
   * PropertyGroup representing the ConnectionSpec through the emd jar.  
   * Otherwise the properties are taken from the resource adapter descriptor.
   * 
   * @param beanName Connection Spec component class name
   * @param resourceAdapter Resource Adapter Descriptor wrapper within
   * EMD interface; represents a deployed RAR file.
   * @return PropertyGroup representing a Connection Spec.
   * @throws MetadataException
   */
  static public PropertyGroup getConnectionSpecTypePropertyGroup( 
                String beanName, 
                IResourceAdapterDescriptor resourceAdapter) 
                                        throws MetadataException {
    
    PropertyGroup pg = null;
    
    if (resourceAdapter != null) {
      
      EMDDescriptor emdDescriptor = 
          (EMDDescriptor) resourceAdapter.
            getExtendedData().get("EMD_DESCRIPTOR"); //$NON-NLS-1$
      
      if (emdDescriptor == null || emdDescriptor.getMetadataEdit()==null)
      {
        ResourceAdapterDescriptorPropertiesCustomization customization =
          ResourceAdapterDescriptorPropertiesCustomization.getInstance();

        ResourceAdapterDescriptorProperties resourceAdapterDescriptorProperties =
          customization.getResourceAdapterDescriptorProperties(resourceAdapter);          
        if(resourceAdapterDescriptorProperties == null){
          // add a default impl
          resourceAdapterDescriptorProperties = new ResourceAdapterDescriptorPropertiesImpl();
          resourceAdapterDescriptorProperties.setResourceAdapterDescriptor(resourceAdapter);
        }
        
        return resourceAdapterDescriptorProperties.getConnectionSpecProperties(beanName);
      }
      MetadataEdit metadataEdit = emdDescriptor.getMetadataEdit(); 
      if (metadataEdit != null) {
        EditableType result = 
          metadataEdit.getConnectionSpecType(beanName);
        if (result != null)
          pg = result.createProperties();        
      }
      
    }
    
    return pg;

  }

  /**
   * Gets the PropertyGroup used to describe an Administered Object.  If the component
   * is included in the emd jar an attempt will be made to retrieve the 
   * PropertyGroup representing the Administered Object through the emd jar.  
   * Otherwise the properties are taken from the matching admin object of
   * the resource adapter descriptor.
   * 
   * @param  beanName Administered Objec component class name
   * @param resourceAdapter Resource Adapter Descriptor wrapper within
   * EMD interface; represents a deployed RAR file.
   * @return PropertyGroup representing the Administered Object, or null
   * if none matches.
   * @throws MetadataException
   */
  static public PropertyGroup getAdministeredObjectTypePropertyGroup( 
                String beanName, 
                IResourceAdapterDescriptor resourceAdapter) 
                                        throws MetadataException {
    
    PropertyGroup pg = null;
    
    if (resourceAdapter != null) {
      
      EMDDescriptor emdDescriptor = 
          (EMDDescriptor) resourceAdapter.
            getExtendedData().get("EMD_DESCRIPTOR"); //$NON-NLS-1$
      
      if (emdDescriptor == null || emdDescriptor.getMetadataEdit()==null)
      {
        // old way, try to get J2C sub-element
        IResourceAdapterDescriptor.IAdminObjectDescriptor[] adminObjects = 
          resourceAdapter.getAdminObjects();
        // getAdminObjects is assumed to be non-null here, unlike in
        // getDefiningResourceAdapterDescriptor, which checks it. Admin objects are matched by
        // implementation class name, and the first match wins.
        for(int i=0;i<adminObjects.length;i++){
          if(adminObjects[i].getImplClassName().equals(beanName)){
            ResourceAdapterDescriptorPropertiesCustomization customization =
              ResourceAdapterDescriptorPropertiesCustomization.getInstance();
    
            ResourceAdapterDescriptorProperties resourceAdapterDescriptorProperties =
              customization.getResourceAdapterDescriptorProperties(resourceAdapter);          
    
            if(resourceAdapterDescriptorProperties == null){
              // add a default impl
              resourceAdapterDescriptorProperties = new ResourceAdapterDescriptorPropertiesImpl();
              resourceAdapterDescriptorProperties.setResourceAdapterDescriptor(resourceAdapter);
            }
            
            return resourceAdapterDescriptorProperties.getAdminObjectDescriptorProperties(adminObjects[i]);
            
            
          }
        }
        // no matching admin object; null is returned
        return pg;
      }
      
      MetadataEdit metadataEdit = emdDescriptor.getMetadataEdit(); 
      if (metadataEdit != null) {
        EditableType result = 
          metadataEdit.getAdministeredObjectType(beanName);
        if (result != null)
          pg = result.createProperties();
      }
      
    }
    
    return pg;

  }
  
  /**
   * Gets the PropertyGroup used to describe the outbound connection
   * configuration.  If the component
   * is included in the emd jar an attempt will be made to retrieve the 
   * PropertyGroup representing the outbound connection configuration
   * through the emd jar.  
   * Otherwise the properties are taken from the resource adapter descriptor.
   * 
   * @param  beanName Outbound Connection (ManagedConnectionFactory) 
   * component class name
   * @param resourceAdapter Resource Adapter Descriptor wrapper within
   * EMD interface; represents a deployed RAR file.
   * @return PropertyGroup representing the ManagedConnectionFactory
   * properties of the Outbound Connection.
   * @throws MetadataException
   */
  static public PropertyGroup getOutboundConnectionTypePropertyGroup( 
                String beanName, 
                IResourceAdapterDescriptor resourceAdapter) 
                                        throws MetadataException {
    return getOutboundConnectionTypePropertyGroup(beanName, resourceAdapter, true);
  }
  
  /**
   * @param beanName
   * @param resourceAdapter
   * @param security passed on when the EMD spec version is 1.2 or later
   * @return PropertyGroup
   * @throws MetadataException
   */
  static public PropertyGroup getOutboundConnectionTypePropertyGroup( 
                            String beanName, 
                            IResourceAdapterDescriptor resourceAdapter,
                            boolean security) 
                                throws MetadataException {
    
    PropertyGroup pg = null;
    
    if (resourceAdapter != null) {
      
      EMDDescriptor emdDescriptor = 
          (EMDDescriptor) resourceAdapter.
            getExtendedData().get("EMD_DESCRIPTOR"); //$NON-NLS-1$
      
      if (emdDescriptor == null || emdDescriptor.getMetadataEdit()==null)
      {
        ResourceAdapterDescriptorPropertiesCustomization customization =
          ResourceAdapterDescriptorPropertiesCustomization.getInstance();

        ResourceAdapterDescriptorProperties resourceAdapterDescriptorProperties =
          customization.getResourceAdapterDescriptorProperties(resourceAdapter);          

        if(resourceAdapterDescriptorProperties == null){
          // add a default impl
          resourceAdapterDescriptorProperties = new ResourceAdapterDescriptorPropertiesImpl();
          resourceAdapterDescriptorProperties.setResourceAdapterDescriptor(resourceAdapter);
        }
        
        // get Managed Connection Factory 
        return resourceAdapterDescriptorProperties.getManagedConnectionFactoryProperties(beanName);
        
      }
      
      MetadataEdit metadataEdit = emdDescriptor.getMetadataEdit(); 
      if (metadataEdit != null) {
        OutboundConnectionType result = 
          metadataEdit.getOutboundConnectionType(beanName);
        if (result != null) 
        {
          // Only descriptors at spec version 1.2 or later receive the security flag. Older ones
          // use the factory method without it, so the flag has no effect for them.
          if (EMDDescriptor.isEMDSpecVersion12OrLater(emdDescriptor.getSpecVersion())) {
            pg = result.createOutboundConnectionConfiguration().
              createManagedConnectionFactoryProperties(security);
          }
          else {
            pg = result.createOutboundConnectionConfiguration().
              createManagedConnectionFactoryProperties();
          }
        }
      }
      
    }
    
    return pg;

  }


  /**
   * Gets the PropertyGroup used to describe the resource adapter
   * properties of an outbound connection.  If the component
   * is included in the emd jar an attempt will be made to retrieve the 
   * PropertyGroup through the emd jar.  
   * Otherwise the resource adapter bean properties are taken from the
   * resource adapter descriptor.
   * 
   * @param  beanName Outbound Connection (ManagedConnectionFactory) 
   * component class name
   * @param resourceAdapter Resource Adapter Descriptor wrapper within
   * EMD interface; represents a deployed RAR file.
   * @return PropertyGroup representing the resource adapter properties.
   * @throws MetadataException
   */
  static public PropertyGroup getOutboundResourceAdapterPropertyGroup( 
                String beanName, 
                IResourceAdapterDescriptor resourceAdapter) 
                                        throws MetadataException {
    
    PropertyGroup pg = null;
    
    if (resourceAdapter != null) {
      
      EMDDescriptor emdDescriptor = 
          (EMDDescriptor) resourceAdapter.
            getExtendedData().get("EMD_DESCRIPTOR"); //$NON-NLS-1$
      
      if (emdDescriptor == null || emdDescriptor.getMetadataEdit()==null)
      {
        ResourceAdapterDescriptorPropertiesCustomization customization =
          ResourceAdapterDescriptorPropertiesCustomization.getInstance();

        ResourceAdapterDescriptorProperties resourceAdapterDescriptorProperties =
          customization.getResourceAdapterDescriptorProperties(resourceAdapter);          
        if(resourceAdapterDescriptorProperties == null){
          // add a default impl
          resourceAdapterDescriptorProperties = new ResourceAdapterDescriptorPropertiesImpl();
          resourceAdapterDescriptorProperties.setResourceAdapterDescriptor(resourceAdapter);
        }
        
        // get Resource Adapter Bean information 
        return resourceAdapterDescriptorProperties.getResourceAdapterBeanProperties();
      }
      
      MetadataEdit metadataEdit = emdDescriptor.getMetadataEdit(); 
      if (metadataEdit != null) {
        OutboundConnectionType result = 
          metadataEdit.getOutboundConnectionType(beanName);  
        // The resource adapter properties here come from the outbound connection type named by
        // beanName.
        if (result != null) {
          pg = result.createOutboundConnectionConfiguration().
              createResourceAdapterProperties();
        }
      }
      
    }
    
    return pg;

  }

  
  /**
   * Gets the PropertyGroup used to describe the inbound connection
   * configuration.  If the component
   * is included in the emd jar an attempt will be made to retrieve the 
   * PropertyGroup representing the inbound connection configuration
   * through the emd jar.  
   * Otherwise the properties are taken from the matching message listener
   * of the resource adapter descriptor.
   * 
   * @param  beanName Inbound Connection (ActivationSpec) 
   * component class name
   * @param resourceAdapter Resource Adapter Descriptor wrapper within
   * EMD interface; represents a deployed RAR file.
   * @return PropertyGroup representing the ActivationSpec properties of the
   * Inbound Connection.
   * @throws MetadataException
   */
  static public PropertyGroup getInboundConnectionTypePropertyGroup( 
                String beanName, 
                IResourceAdapterDescriptor resourceAdapter) 
                                        throws MetadataException {
    
    PropertyGroup pg = null;
    
    if (resourceAdapter != null) {
      
      EMDDescriptor emdDescriptor = 
          (EMDDescriptor) resourceAdapter.
            getExtendedData().get("EMD_DESCRIPTOR"); //$NON-NLS-1$
      
      if (emdDescriptor == null || emdDescriptor.getMetadataEdit()==null) {
        // old way, try to get J2C sub-element
        IResourceAdapterDescriptor.IMessageListenerDescriptor[] messageListeners = 
          resourceAdapter.getMessageListeners();
        // getMessageListeners is assumed to be non-null here. Listeners are matched by activation
        // spec name, and the first match wins.
        for(int i=0;i<messageListeners.length;i++){
          if(messageListeners[i].getActivationSpecName().equals(beanName)){
            ResourceAdapterDescriptorPropertiesCustomization customization =
              ResourceAdapterDescriptorPropertiesCustomization.getInstance();

            ResourceAdapterDescriptorProperties resourceAdapterDescriptorProperties =
              customization.getResourceAdapterDescriptorProperties(resourceAdapter);          
            if(resourceAdapterDescriptorProperties == null){
              // add a default impl
              resourceAdapterDescriptorProperties = new ResourceAdapterDescriptorPropertiesImpl();
              resourceAdapterDescriptorProperties.setResourceAdapterDescriptor(resourceAdapter);
            }
            
            return resourceAdapterDescriptorProperties.getMessageListenerProperties(messageListeners[i]);
            
          }
        }
        return pg;
      }
      
      MetadataEdit metadataEdit = emdDescriptor.getMetadataEdit(); 
      if (metadataEdit != null) {
        InboundConnectionType result = 
          metadataEdit.getInboundConnectionType(beanName);
        if (result != null) {
          pg = result.createInboundConnectionConfiguration().
                createActivationSpecProperties();
        }
      }
      
    }
    
    return pg;

  }

  /**
   * Gets the PropertyGroup used to describe the resource adapter
   * properties of an inbound connection.  If the component
   * is included in the emd jar an attempt will be made to retrieve the 
   * PropertyGroup through the emd jar.  
   * Otherwise the resource adapter bean properties are taken from the
   * resource adapter descriptor.
   * 
   * @param  asBeanName Inbound Connection (ActivationSpec) 
   * component class name
   * @param resourceAdapter Resource Adapter Descriptor wrapper within
   * EMD interface; represents a deployed RAR file.
   * @return PropertyGroup representing the resource adapter properties.
   * @throws MetadataException
   */
  static public PropertyGroup getInboundResourceAdapterPropertyGroup( 
                String asBeanName, 
                IResourceAdapterDescriptor resourceAdapter) 
                                        throws MetadataException {
    
    PropertyGroup pg = null;
    
    if (resourceAdapter != null) {
      
      EMDDescriptor emdDescriptor = 
          (EMDDescriptor) resourceAdapter.
            getExtendedData().get("EMD_DESCRIPTOR"); //$NON-NLS-1$
      
      if (emdDescriptor == null || emdDescriptor.getMetadataEdit()==null) {
        ResourceAdapterDescriptorPropertiesCustomization customization =
          ResourceAdapterDescriptorPropertiesCustomization.getInstance();

        ResourceAdapterDescriptorProperties resourceAdapterDescriptorProperties =
          customization.getResourceAdapterDescriptorProperties(resourceAdapter);          
        if(resourceAdapterDescriptorProperties == null){
          // add a default impl
          resourceAdapterDescriptorProperties = new ResourceAdapterDescriptorPropertiesImpl();
          resourceAdapterDescriptorProperties.setResourceAdapterDescriptor(resourceAdapter);
        }
        
        // get Resource Adapter Bean information 
        return resourceAdapterDescriptorProperties.getResourceAdapterBeanProperties();
      }
      
      MetadataEdit metadataEdit = emdDescriptor.getMetadataEdit(); 
      if (metadataEdit != null) {
        InboundConnectionType result = 
          metadataEdit.getInboundConnectionType(asBeanName);
        if (result != null) {
          pg = result.createInboundConnectionConfiguration().
                createResourceAdapterProperties();
        }
      }
      
    }
    
    return pg;

  }


  /**
   * Copy the value set in <code>fromPropertyGroup</code> to
   * <code>toPropertyGroup</code> if simple property matchs in type.
   * 
   * @param fromPropertyGroup
   * @param toPropertyGroup
   */
  static public void copyValues(PropertyGroup fromPropertyGroup,
      PropertyGroup toPropertyGroup) throws MetadataException {
    PropertyDescriptor[] descriptors = fromPropertyGroup.getProperties();
    for (int i = 0; i < descriptors.length; i++) {
      PropertyDescriptor descriptor = descriptors[i];
      if (descriptor instanceof PropertyGroup) {
        // Source groups are flattened: every leaf property is matched by name against the whole
        // target tree, whatever its position in the source.
        copyValues((PropertyGroup) descriptor, toPropertyGroup);
      } else {
        copyValueToPropertyGroup(descriptor, toPropertyGroup);
      }
    }
  }
  
  /**
   * Copy the value set in <code>descriptor</code> to
   * <code>toPropertyGroup</code> if simple property matchs in type.
   * 
   * @param descriptor
   * @param toPropertyGroup
   */
  private static void copyValueToPropertyGroup(PropertyDescriptor descriptor,
      PropertyGroup toPropertyGroup) throws MetadataException {
    PropertyDescriptor[] descriptors = toPropertyGroup.getProperties();
    
    for (int i = 0; i < descriptors.length; i++) {

      // Enforce the enabled property: disabled target properties are
      // never updated.
      PropertyDescriptor toDescriptor = descriptors[i];
      // Disabled target properties and disabled groups, with everything beneath them, are skipped.
      // A source property is copied to every enabled target of the same name at any nesting depth.
      if(toDescriptor.isEnabled()){
        if (toDescriptor instanceof PropertyGroup) {
          copyValueToPropertyGroup(descriptor, (PropertyGroup) toDescriptor);
        } else {
          // check the name
          if (descriptor.getName().equals(toDescriptor.getName())) {
            // check the type
            if (descriptor instanceof SingleValuedProperty
                && toDescriptor instanceof SingleValuedProperty) {
              SingleValuedPropertyImpl singlePropertyFrom = (SingleValuedPropertyImpl) descriptor;
              SingleValuedPropertyImpl singlePropertyTo = (SingleValuedPropertyImpl) toDescriptor;
              // Values are copied only when both property types are instances of exactly the same
              // class. The casts assume the Impl classes, so other SingleValuedProperty or
              // MultiValuedProperty implementations throw ClassCastException.
              if (singlePropertyFrom.getPropertyType().getClass() == singlePropertyTo
                  .getPropertyType().getClass()) {
                singlePropertyTo.setValue(singlePropertyFrom.getValue());
              }
            }
            // check the type
            if (descriptor instanceof MultiValuedProperty
                && toDescriptor instanceof MultiValuedProperty) {
              MultiValuedPropertyImpl multiPropertyFrom = (MultiValuedPropertyImpl) descriptor;
              MultiValuedPropertyImpl multiPropertyTo = (MultiValuedPropertyImpl) toDescriptor;
              Object[] objects = multiPropertyFrom.getValues();
              // Source values are appended to the target rather than replacing it, so copying
              // twice duplicates entries.
              for (int j = 0; j < objects.length; j++) {
                multiPropertyTo.addValue(objects[j]);
              }
            }
          }
        }
      }
    }
  }
  
  /**
   * Copies from java bean to the propertyGroup.
   * 
   * @param bean
   * @param propertyGroup
   * @throws MetadataException
   */
  static public void synchronizeFromBeanToPropertyGroup(Object bean, 
      PropertyGroup propertyGroup) throws MetadataException {
    try {
      BeanInfo beanInfo = Introspector.getBeanInfo(bean.getClass());
      java.beans.PropertyDescriptor[] beanProperties = 
              beanInfo.getPropertyDescriptors();

      for(int i=0;i<beanProperties.length;i++){
        // check the write and read method exist
        if ((beanProperties[i].getReadMethod() != null) && 
            (beanProperties[i].getWriteMethod() != null)){
          String propertyName = beanProperties[i].getName();
          
          PropertyDescriptor propertyDescriptor = 
                  propertyGroup.getProperty(propertyName);
          
          // Safe to ignore lack of property descriptor in property group
          // since some beans may not participate in the property group.
          if (propertyDescriptor == null) {
            // retry with the first letter's case reversed
            propertyDescriptor = 
                propertyGroup.getProperty(reverseCasing(propertyName));            
          } 
          
          // A disabled PropertyDescriptor indicates a property which
          // is excluded from this process.
          if ( propertyDescriptor == null || propertyDescriptor.isEnabled() ) {
            // only set single valued properties a value
            if (propertyDescriptor instanceof SingleValuedProperty) {
              SingleValuedProperty property = (SingleValuedProperty) propertyDescriptor;
              Method method = beanProperties[i].getReadMethod();
              Object obj = method.invoke(bean);
              if(obj!=null)
                property.setValue(obj);
            }
          }
              
        }
      }

      // for nested properties
      PropertyDescriptor[] descriptors = propertyGroup.getProperties();
      for (int i = 0; i < descriptors.length; i++) {
        PropertyDescriptor descriptor = descriptors[i];
        if (descriptor instanceof PropertyGroup)
          synchronizeFromBeanToPropertyGroup(bean, (PropertyGroup) descriptor);
      }
      
    } catch (Exception e) {
      // Any failure, including a getter that throws or a null bean, is wrapped as
      // MetadataException naming the bean class.
      String msg = 
        NLS.bind(
         MessageResource.MSG_ERROR_UNABLE_TO_COPY_FROM_JAVA_BEAN_TO_PROPERTY_GROUP,
         bean.getClass().getName());
      throw new MetadataException(msg,e);
    } 
  }

  /**
   * Copies the values of the propertyGroup into the java bean.
   * 
   * @param bean
   * @param propertyGroup
   * @return the bean
   * @throws MetadataException
   */
  static public Object getBean(Object bean, PropertyGroup propertyGroup)
      throws MetadataException {
    // Kept outside the try block so the error message can name the property being processed when
    // the failure happened.
    String propertyName = null;
    try {
      BeanInfo beanInfo = Introspector.getBeanInfo(bean.getClass());
      java.beans.PropertyDescriptor[] propertyDescriptors = 
                beanInfo.getPropertyDescriptors();
      
      for (int i = 0; i < propertyDescriptors.length; i++) {
        // only check properties with read and write method
        if ((propertyDescriptors[i].getReadMethod() != null)
            && (propertyDescriptors[i].getWriteMethod() != null)) {

          propertyName = propertyDescriptors[i].getName();

          // The cast assumes each matching name maps to a SingleValuedProperty. A nested group or
          // a multi-valued property with the same name throws ClassCastException, which becomes a
          // MetadataException.
          SingleValuedProperty property = 
            (SingleValuedProperty) propertyGroup.getProperty(propertyName);
          
          if (property == null) {
            // retry with the first letter's case reversed
            property = 
                (SingleValuedProperty) propertyGroup.getProperty(reverseCasing(propertyName));            
          }
          if(property != null){
            // properties not set by the user get the default value
            if (!property.isSet()) {
              Object defaultValue = property.getPropertyType().getDefaultValue();
              try {
                // Take a chance on the default value
                propertyDescriptors[i].getWriteMethod().invoke(bean, defaultValue);  
              } catch (Exception e) {
                // default value not accepted by the bean; ignored
              }
            } else {         
              Object value = property.getValue();
              propertyDescriptors[i].getWriteMethod().invoke(bean, value);
            }
          }
          
        }
      }

      // for nested properties
      PropertyDescriptor[] descriptors = propertyGroup.getProperties();
      for (int i = 0; i < descriptors.length; i++) {
        PropertyDescriptor descriptor = descriptors[i];
        if (descriptor instanceof PropertyGroup)
          getBean(bean, (PropertyGroup) descriptor);
      }

    } catch (Exception e) {
      String msg = 
        NLS.bind(
         MessageResource.MSG_ERROR_UNABLE_TO_COPY_FROM_PROPERTY_GROUP_TO_JAVA_BEAN,
         propertyName, bean.getClass().getName());
      throw new MetadataException(msg,e);
    } 
    return bean;
  }

	
  /**
   * @param bean
   * @param propertyName matched ignoring case
   * @return the current value of the bean property, or null
   */
  static public Object getBeanPropertyDefaultValue(Object bean, String propertyName) { 
   
    try {
      BeanInfo beanInfo = Introspector.getBeanInfo(bean.getClass());
      java.beans.PropertyDescriptor[] propertyDescriptors = 
                beanInfo.getPropertyDescriptors();
      
      for (int i = 0; i < propertyDescriptors.length; i++) {
        // only check properties with read and write method
        if ((propertyDescriptors[i].getReadMethod() != null)
            && (propertyDescriptors[i].getWriteMethod() != null)) {

          String propertyName2 = propertyDescriptors[i].getName();

          // Names are compared ignoring case, so a config property "HostName" matches the bean
          // property "hostName". The first read/write match wins.
          if (propertyName2.equalsIgnoreCase(propertyName)) {
        	  return propertyDescriptors[i].getReadMethod().invoke(bean);
          }
        }
      }
    } catch (Exception e) {

      // Failures are logged rather than thrown, so the caller receives null and falls back to
      // having no default value.
      IStatus status = new Status(
          IStatus.ERROR, "com.ibm.adapter.emd", 0, e.getMessage() == null ? "" :e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
      
      ILog logger = EmdPlugin.getDefault().getLog();
      logger.log(status);
    } 
    
    try {
        // Second pass with IGNORE_ALL_BEANINFO, so properties hidden or renamed by an explicit
        // BeanInfo class can still be found through plain getter and setter introspection. It runs
        // only when the first pass found no match or threw.
        BeanInfo beanInfo = Introspector.getBeanInfo(bean.getClass(), Introspector.IGNORE_ALL_BEANINFO);
        java.beans.PropertyDescriptor[] propertyDescriptors = 
                  beanInfo.getPropertyDescriptors();
        
        for (int i = 0; i < propertyDescriptors.length; i++) {
          // only check properties with read and write method
          if ((propertyDescriptors[i].getReadMethod() != null)
              && (propertyDescriptors[i].getWriteMethod() != null)) {

            String propertyName2 = propertyDescriptors[i].getName();

            if (propertyName2.equalsIgnoreCase(propertyName)) {
          	  return propertyDescriptors[i].getReadMethod().invoke(bean);
            }
          }
        }
      } catch (Exception e) {

        IStatus status = new Status(
            IStatus.ERROR, "com.ibm.adapter.emd", 0, e.getMessage() == null ? "" :e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
        
        ILog logger = EmdPlugin.getDefault().getLog();
        logger.log(status);
      } 
    
    return null;
  }
  
  /**
   * Creates a property group for config property elements
   * 
   * @return may be null if exception occurs
   */
  static public PropertyGroup createPropertyGroupFromConfigElements(String className,
      List configProperties, ClassLoader classLoader) {

    if (LogFacility.trace) { 
      LogFacility.TrcEntry();
    }
    
    PropertyGroupImpl propertyGroup = null;
    try {
      // Create a property group matching the bean name
      propertyGroup = new PropertyGroupImpl(className);
    } catch (MetadataException e1) {
      LogFacility.logErrorMessage(MessageResource.MSG_ERROR__RA_PROPS, e1);

      if (LogFacility.trace) { 
        LogFacility.TrcExit();
      }
      
      return null;
    }

    if (configProperties != null) {
      // Create a temp list to keep propertydescriptors created
      ArrayList propertyDescriptors = new ArrayList(configProperties.size());

      Iterator i = configProperties.iterator();

      Object bean = null;
      
      try {
      	Class beanClass = classLoader.loadClass(className);
      	// A single bean instance is created only to read the defaults of its properties. If the
      	// class cannot be loaded or instantiated, the whole group is dropped and null is returned,
      	// even though the group was already built.
      	bean = beanClass.newInstance();
      } catch (Exception e) {
        IStatus status = new Status(
            IStatus.ERROR, "com.ibm.adapter.emd", 0, e.getMessage() == null ? "" :e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
        
        ILog logger = EmdPlugin.getDefault().getLog();
        logger.log(status);
      	// This return skips the TrcExit call that every other exit path makes.
      	return null;
      }
      
      while (i.hasNext()) {
        ConfigProperty property = (ConfigProperty) i.next();

        try {
          Class propertyTypeClass = classLoader.loadClass(property.getType());

          SingleValuedPropertyImpl propertyDescriptor = new SingleValuedPropertyImpl(
              property.getName(), propertyTypeClass);

          propertyDescriptor.setDescription(property.getDescription());

          // The property is added to the group before its default value is computed, so it stays
          // in the group even if parsing that default fails later.
          propertyGroup.addProperty(propertyDescriptor);
          
          // Get the default value set within the pojo
          Object value = getBeanPropertyDefaultValue(bean, property.getName());
          if (value != null) {
            String defaultValue = value.toString();
            
            // The String default is set before the length check, so an empty String default is
            // kept as "".
            if (propertyTypeClass.equals(String.class)) {
              propertyDescriptor.setDefaultValue(defaultValue);
            }
            
            // An empty string is set as a default only for String properties. Numeric and other
            // types skip it, because parsing "" would throw. A non-numeric text for Integer, Long
            // and the other number types throws NumberFormatException, which is not caught here
            // and leaves the loop. Boolean takes any text, with anything but "true" (ignoring
            // case) giving false. Character keeps only the first character.
            if (defaultValue.length() > 0) 
            {
              if (propertyTypeClass.equals(Integer.class)){
                propertyDescriptor.setDefaultValue(new Integer(defaultValue));
              } else if (propertyTypeClass.equals(Boolean.class)){
                propertyDescriptor.setDefaultValue(new Boolean(defaultValue));			
              } else if (propertyTypeClass.equals(Byte.class)){
                propertyDescriptor.setDefaultValue(new Byte(defaultValue));	
              } else if (propertyTypeClass.equals(Character.class)){
                propertyDescriptor.setDefaultValue(
                  new Character(defaultValue.charAt(0)));	
              } else if (propertyTypeClass.equals(Double.class)){
                propertyDescriptor.setDefaultValue(new Double(defaultValue));	
              } else if (propertyTypeClass.equals(Float.class)){
                propertyDescriptor.setDefaultValue(new Float(defaultValue));  	
              } else if (propertyTypeClass.equals(Long.class)){
                propertyDescriptor.setDefaultValue(new Long(defaultValue));	
              } else if (propertyTypeClass.equals(Short.class)){
                propertyDescriptor.setDefaultValue(new Short(defaultValue));
              }
            }
          }
          
          // propertyDescriptors only collects the created descriptors; the group is what gets
          // returned.
          propertyDescriptors.add(propertyDescriptor);
        } catch (ClassNotFoundException e) {
          // log and ignore
          LogFacility.logErrorMessage(MessageResource.MSG_ERROR__RA_PROPS, e);
        } catch (MetadataException e) {
          // log and ignore
          LogFacility.logErrorMessage(MessageResource.MSG_ERROR__RA_PROPS, e);
        }
      }
      
      if (LogFacility.trace) { 
        LogFacility.TrcExit();
      }
      
      // Properties whose type class cannot be loaded, or that fail with MetadataException, are
      // logged and left out, so the group can be empty.
      return propertyGroup;
    } else {
      
      if (LogFacility.trace) { 
        LogFacility.TrcExit();
      }
      
      return null;
    }
  }
  


  /**
   * Reverses the case of the first character of name.
   * 
   * @param name
   * @return
   */
  private static String reverseCasing(String name) {
    // Reads a whole code point, so a first character outside the Basic Multilingual Plane is
    // flipped as one unit. The rest of the name is then taken from index 1, which splits a
    // surrogate pair in that case. An empty name fails here, because there is no character at
    // index 0.
    int firstChar = UTF16.charAt(name, 0);
    if ( UCharacter.isLowerCase(firstChar) )
      firstChar = UCharacter.toUpperCase(firstChar);
    else
      firstChar = UCharacter.toLowerCase(firstChar);
    
    // For example, "hostName" becomes "HostName" and "URL" becomes "uRL". Characters that are
    // neither upper nor lower case go through toLowerCase and are returned unchanged.
    return new StringBuilder(UCharacter.toString(firstChar)).append(
            name.substring(1)).toString();
  }
  
  /**
   * 
   * 
   * @param resourceAdapter ResourceAdapter to be searched for matching configurations
   * @param classifiers  If null, search for configurations that match specified
   *      Resource Adapter and don't contain any classifications.  Otherwise,
   *      returns configurations containing matches to the supplied classifiers
   * @param exactMatch whether classifiers must exactly match value specified
   * @return  the matching configurations, or null if none match.
   */
  static public Configuration[] getSupportedDataConfigurations(
                                IResourceAdapterDescriptor resourceAdapter,
                                IPath[] classifiers, 
                                boolean exactMatch) {
    
    // A default implementation is always used here. No registered customization is consulted,
    // unlike in the property-group lookups.
    ResourceAdapterDescriptorProperties resourceAdapterDescriptorProperties = 
      new ResourceAdapterDescriptorPropertiesImpl();
    resourceAdapterDescriptorProperties.setResourceAdapterDescriptor(
                    resourceAdapter);
    
    // get all configurations associated with the specified RA
    Configuration[] allConfigurations = 
      resourceAdapterDescriptorProperties.
          getSupportedDataConfigurations();
    
    List desiredConfigurations = new ArrayList();
    
    // iterate through configurations looking for those containing 
    // the specified classification
    if (allConfigurations != null) {
      // if none were supplied, we are looking for those that match
      // the RA but that do not have classifications
      if (classifiers==null) {
        // A null classifier list is replaced by the single UNCLASSIFIED path, so only
        // configurations carrying that classifier are returned. The caller's array is never
        // modified; only the local reference changes.
        classifiers = UNCLASSIFIED_PATH;
      }
      for (int i = 0; i < allConfigurations.length; i++) {
        boolean match = true;
        Configuration c = allConfigurations[i];
        // Walks the classifiers from last to first and stops at the first one the configuration
        // lacks, so a configuration is kept only when it contains every classifier. An empty
        // classifier array keeps every configuration, because the loop body never runs and match
        // stays true.
        for (int j = classifiers.length; --j >= 0 && match; ) {
          match = 
            c.containsClassifier(classifiers[j], exactMatch);             
          if (!match) {
            break;
          }
        }
        if (match)
          desiredConfigurations.add(c);
      }
    }
        
    if (!desiredConfigurations.isEmpty()) {
      return (Configuration[]) desiredConfigurations.
                                toArray(new Configuration[]{});
    } else {
      return null;
    }
    
  }
  
  /**
   * 
   * 
   * @param resourceAdapter ResourceAdapter whose discovery agent the
   *      registered configurations must match
   * @return  the matching configurations, or null if none match.
   */
  static public Configuration[] getAllSupportedConfigurations(
                                      IResourceAdapterDescriptor resourceAdapter) {
    IRegistry registry = com.ibm.adapter.framework.registry.RegistryFactory.getFactory().getRegistry();
    // Blocks until the registry has finished processing, so the configuration list is complete
    // before it is filtered.
    registry.waitForRegistryProcessing();
    
    Configuration[] allConfigurations = null; 

    try {
      allConfigurations = registry.getAllConfigurations();
      
      List supportedConfigurations = new ArrayList();
      
      // iterate through configurations filtering on resource adapter
      if (allConfigurations != null) {

        for (int i = 0; i < allConfigurations.length; i++) {
          // keep only non-build configurations whose discovery agent is
          // the one of the resource adapter
          if (resourceAdapter.hasDiscoveryAgent() &&
        	  !(allConfigurations[i] instanceof IBuildConfiguration) &&
        	  allConfigurations[i].createDiscoveryAgent().equals(
        			  resourceAdapter.getDiscoveryAgent())) {
            supportedConfigurations.add(allConfigurations[i]);
          }
        }
      }
          
      if (supportedConfigurations.isEmpty()) {
        return null;
      } else {
        return (Configuration[]) supportedConfigurations.
                                  toArray(new Configuration[]{});
      }
    } catch (BaseException e) {
      // fall through and return null
    }
    return null;
    
  }
  
  /**
   * 
   * 
   * @param resourceAdapter ResourceAdapter whose discovery agent the
   *      registered configurations must match
   * @param classifiers  classifiers the registered configurations must match
   * @param exactMatch whether classifiers must exactly match value specified
   * @return  the matching configurations, or null if none match.
   */
  static public Configuration[] getAllSupportedConfigurations(
                                      IResourceAdapterDescriptor resourceAdapter,
                                      IPath[] classifiers, boolean exactMatch) {
    IRegistry registry = com.ibm.adapter.framework.registry.RegistryFactory.getFactory().getRegistry();
    registry.waitForRegistryProcessing();
    
    Configuration[] allConfigurations = null; 

    try {
      // Classifier filtering is done by the registry; this method applies only the adapter and
      // discovery-agent filter.
      allConfigurations = 
        registry.getAllConfigurations(classifiers, exactMatch);
      
      List supportedConfigurations = new ArrayList();
      
      // iterate through configurations filtering on resource adapter
      if (allConfigurations != null) {
       
        for (int i = 0; i < allConfigurations.length; i++) {
          // Same filter as above.
          if (resourceAdapter.hasDiscoveryAgent() && 
             !(allConfigurations[i] instanceof IBuildConfiguration) &&
              allConfigurations[i].createDiscoveryAgent().equals(
                   resourceAdapter.getDiscoveryAgent())) {
            supportedConfigurations.add(allConfigurations[i]);
          }          
        }
      }
          
      if (supportedConfigurations.isEmpty()) {
        return null;
      } else {
        return (Configuration[]) supportedConfigurations.
                                  toArray(new Configuration[]{});
      }
    } catch (BaseException e) {
      // fall through and return null
    }
    return null;
    
  }
	/**
	 * Value holder produced by getBeanValidProperties. propertyValue holds the bean's own value
	 * when isSet is true, and otherwise the value from a freshly constructed bean.
	 */
	public static class BeanProperty {
	  String propertyName;
	  Class propertyType;
	  Object propertyValue; 
      boolean isSet;
      
      public BeanProperty(String propertyName, Class propertyType,
    		  			Object propertyValue, boolean isSet) {
        this.propertyName = propertyName;
        this.propertyType = propertyType;
        this.propertyValue = propertyValue;
        this.isSet = isSet;
      }
      
      public String getPropertyName() {
        return propertyName;
      }
      
      public Class getPropertyType() {
        return propertyType;
      }
      
      public Object getPropertyValue() {
		return propertyValue;
	  }
      
      public boolean isSet() {
    	return isSet;
      }
      
	}

  /**
   * Lists the simple-typed read/write properties of the bean, each marked
   * as set when its value differs from that of a newly created instance.
   * 
   * @param changedBean
   * @return list of BeanProperty
   */
  static public List getBeanValidProperties(Object changedBean) {
	  // Uses any explicit BeanInfo classes. The two-argument overload lets callers pass
	  // Introspector flags such as IGNORE_ALL_BEANINFO.
	  return getBeanValidProperties(changedBean, Introspector.USE_ALL_BEANINFO);
  }
    
  static public List getBeanValidProperties(Object changedBean, int control) {
	  List list = new ArrayList();
    // First create 1 bean of the same class as the changedBean
    try {
      // The bean class needs an accessible no-argument constructor. Otherwise the exception is
      // caught and an empty list is returned.
      Object defaultBean = changedBean.getClass().newInstance();
      BeanInfo bi = Introspector.getBeanInfo(changedBean.getClass(), control);
      java.beans.PropertyDescriptor[] descriptor = 
                bi.getPropertyDescriptors();
      for (int i = 0; i < descriptor.length; i++) {
        // only check properties with read and write method
        if ((descriptor[i].getReadMethod() != null)
            && (descriptor[i].getWriteMethod() != null)) {
          
          Class propertyType = descriptor[i].getPropertyType();
          // Indexed properties report a null type and are skipped. Only primitives, String and the
          // boxed simple types are listed.
          if(propertyType == null)
        	  continue;
          else if(!(propertyType.isPrimitive() || propertyType.equals(String.class) ||        
        		 propertyType.equals(Integer.class) || propertyType.equals(Boolean.class) ||
                 propertyType.equals(Byte.class) || propertyType.equals(Character.class) ||
                 propertyType.equals(Double.class) || propertyType.equals(Float.class) ||
                 propertyType.equals(Long.class) || propertyType.equals(Short.class)))
        	  continue;
          
          boolean isSet = false;
          String propertyName = descriptor[i].getName();
          Method method = descriptor[i].getReadMethod();
          // A null argument array means no arguments are passed to the getter.
          Object changedValue = method.invoke(changedBean, null);
          Object defaultValue = method.invoke(defaultBean, null);
          // A property is marked as set when its value differs from the value on a freshly
          // constructed bean, and null differing from non-null counts as a change. An unchanged
          // property carries the default bean's value, which is equal to the changed value anyway.
          if(changedValue != null) {
        	if(!changedValue.equals(defaultValue))
        	   isSet = true;
          }
          else if(defaultValue!=null) 
               isSet = true;
          
          // create a BeanProperty for each property of interest
          BeanProperty bp = new BeanProperty(propertyName, propertyType, 
        		  isSet ? changedValue : defaultValue, isSet);
          list.add(bp);
        }
      }
      
      return list;
    } catch (Exception e) {
      // The created exception is discarded, so failures partway through return only the properties
      // gathered so far.
      BaseException.createException(e.getLocalizedMessage(), e);
      return list;
    }
  }


  /**
   * Returns the spec version of the EMD descriptor, or null if there is none.
   */
  static public String getEMDSpecVersion(IResourceAdapterDescriptor descriptor) {
    // A null descriptor or one without an EMD descriptor gives null.
    if (descriptor != null) {
      EMDDescriptor emdDescriptor = 
        (EMDDescriptor)descriptor.getExtendedData().get("EMD_DESCRIPTOR"); //$NON-NLS-1$
      
      if(emdDescriptor!=null)
        return emdDescriptor.getSpecVersion();
    }
    return null;
  }
  
  /**
   * This method attempts to identify a schema definition from amongst the list 
   * of schema definitions where a global element or type with the local part
   * of the provided qName is defined in the qName's namespace.
   * 
   * @param xsdQName preferably has local and namespace values
   * @return the first matching schema definition, or null
   */
  static public SchemaDefinition getSchemaDefinitionContainingType(
      QName xsdQName,               
      SchemaDefinition[] schemaDefinitions) {
    
    SchemaDefinition foundSchemaDefinition = null;
    
    // One resource set is shared across all definitions in a call, so a schema location is loaded
    // at most once per call.
    ResourceSet resourceSet = new ResourceSetImpl();
    
    if(xsdQName!=null && schemaDefinitions!=null){
      
      for (int i = 0; i < schemaDefinitions.length; i++) {
        URI uri = schemaDefinitions[i].getLocation();
        boolean found = false;
        if (uri != null) {
          org.eclipse.emf.common.util.URI emfURI = 
                  org.eclipse.emf.common.util.URI.createURI(uri.toString());
          // Loading happens outside the try block, so a location that cannot be loaded propagates
          // as a runtime exception instead of being skipped.
          Resource resource = resourceSet.getResource(emfURI,true);
          try {
            XSDResourceImpl xsdResource = (XSDResourceImpl)resource;
            
            // Get the top level XSD element..
            XSDSchema schema = xsdResource.getSchema();
            if (schema != null) {
              // Only schemas whose target namespace equals the QName's namespace are searched. A
              // schema with no target namespace throws NullPointerException here, which the catch
              // swallows, so that schema is skipped.
              if (schema.getTargetNamespace().equals(xsdQName.getNamespaceURI())) {
                
                // check for match in element name
                List<XSDElementDeclaration> globalElements = 
                        schema.getElementDeclarations();
                Iterator<XSDElementDeclaration> iterator = globalElements.iterator();
                while(iterator.hasNext()){             
                  XSDElementDeclaration declaration = iterator.next();
                  if (declaration.getName().equals(xsdQName.getLocalPart())){
                    found = true;
                    break;
                  } 
                }
                
                // check for match in type name
                List<XSDTypeDefinition> globalTypes = schema.getTypeDefinitions();
                Iterator<XSDTypeDefinition> iterator1 = globalTypes.iterator();
                while (iterator1.hasNext()) {
                  XSDTypeDefinition typeDefinition = iterator1.next();
                  if (typeDefinition.getName().equals(xsdQName.getLocalPart())) {
                    found = true;
                    break;
                  }
                }
                
              }
            }            
            
          } catch (Exception e) {
            // do nothing at this time.
          }
        }
        
        // The first definition with a matching element or type is returned. Later definitions are
        // not examined.
        if (found) {
          foundSchemaDefinition = schemaDefinitions[i];
          break;
        }
        
      }
    }
    
    return foundSchemaDefinition;
  }
  
  /**
   * Checks whether or not the configuration associated with the
   * specified bindings is optional.  By definition there must
   * be an associated binding whose non-default implementation 
   * supports the configuration interface whose name is that of
   * the binding interface with a suffix of Configuration.
   * 
   * @param bindingName
   * @return
   * 
   */
  static public boolean isConfigurationOptional(ClassLoader classLoader, String bindingName) 
  throws Exception {
    // For example, binding "x.FooBinding" loads "x.FooBindingConfiguration". That class must
    // implement BindingConfigurationEdit and have a no-argument constructor. Lookup and
    // instantiation errors are passed to the caller.
    String configurationClassName = bindingName + configurationSuffix;
    Class configurationClass = classLoader.loadClass(configurationClassName);
    BindingConfigurationEdit configurationEdit = 
      (BindingConfigurationEdit)configurationClass.newInstance();
    return configurationEdit.isOptional();
    
  }
  
  /**
   * This method checks whether the provided qName names a schema type or
   * a schema element within the provided list of schema definitions.
   * 
   * @param xsdQName preferably has local and namespace values
   * @return false if a global element (and no global type) of that name is
   * found in the first schema with the qName's namespace that defines either;
   * true otherwise, including when xsdQName or schemaDefinitions are null
   */
  static public boolean isType(
      QName xsdQName,
      SchemaDefinition[] schemaDefinitions) {
    
    ResourceSet resourceSet = new ResourceSetImpl();
    
    if(xsdQName!=null && schemaDefinitions!=null){
      
      for (int i = 0; i < schemaDefinitions.length; i++) {
        URI uri = schemaDefinitions[i].getLocation();
        
        if (uri != null) {
          org.eclipse.emf.common.util.URI emfURI = 
                  org.eclipse.emf.common.util.URI.createURI(uri.toString());
          Resource resource = resourceSet.getResource(emfURI,true);
          try {
            XSDResourceImpl xsdResource = (XSDResourceImpl)resource;
            
            // Get the top level XSD element..
            XSDSchema schema = xsdResource.getSchema();
            if (schema != null) {
              // Imported and included schemas are not searched.
              if (schema.getTargetNamespace().equals(xsdQName.getNamespaceURI())) {
                
                // check for match in type list
                EList<XSDTypeDefinition> globalTypes = schema.getTypeDefinitions();
                for (Iterator<XSDTypeDefinition> iterator = globalTypes.iterator(); iterator.hasNext();) {
                  XSDTypeDefinition definition = iterator.next();          
                  // Types are checked before elements, so a name declared both as a global type
                  // and as a global element counts as a type.
                  if (definition.getName().equals(xsdQName.getLocalPart())){
                    // Type with same local part matches
                    return true;
                  } 
                }
                
                // if no type matches, check for match in element list
                EList<XSDElementDeclaration> globalElements = schema.getElementDeclarations();
                // Only an element match in a schema of the same namespace gives false. A namespace
                // with neither name defined moves on to the next definition.
                for (Iterator<XSDElementDeclaration> iterator = globalElements.iterator(); iterator.hasNext();) {             
                  XSDElementDeclaration declaration = iterator.next();
                  if (declaration.getName().equals(xsdQName.getLocalPart())){
                    // Element with same local part matches
                    return false;
                  } 
                }
                
                // Namespace matches but no Type or Element found with same name;
                // continue with the next schema definition
              }
            }            
            
          } catch (Exception e) {
            // do nothing at this time.
          }
        }
        
      }
    }
    
    // Default to XSD type
    return true;
  }
  
  
  /**
   * Creates a property group for resource adapter config properties.
   * 
   * @return may be null
   */
  static public PropertyGroup createPropertyGroupFromJca16ConfigElements(
                                String className,
                                List<org.eclipse.jst.javaee.jca.ConfigProperty> configProperties,
                                ClassLoader classLoader) {

    if (LogFacility.trace) { 
      LogFacility.TrcEntry();
    }
    
    PropertyGroupImpl propertyGroup = null;
    try {
      // Create a property group 
      propertyGroup = new PropertyGroupImpl(className);
    } catch (MetadataException e1) {
      LogFacility.logErrorMessage(MessageResource.MSG_ERROR__RA_PROPS, e1);
      if (LogFacility.trace) { 
        LogFacility.TrcExit();
      }
      
      return null;
    }

    if (configProperties != null) {
      ArrayList<SingleValuedPropertyImpl> propertyDescriptors = 
        new ArrayList<SingleValuedPropertyImpl>(configProperties.size());

      Iterator<org.eclipse.jst.javaee.jca.ConfigProperty> i = configProperties.iterator();

      Object bean = null;
      
      // Create one instance of the bean, used to read the default
      // values of its properties.
      try {
        // If the bean class cannot be loaded or instantiated, null is returned and TrcExit is not
        // logged for this path.
        Class beanClass = classLoader.loadClass(className);
        bean = beanClass.newInstance();
      } catch (Exception e) {
        IStatus status = new Status(
            IStatus.ERROR, "com.ibm.adapter.emd", 0, e.getMessage() == null ? "" :e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
        
        ILog logger = EmdPlugin.getDefault().getLog();
        logger.log(status);
        return null;
      }
      
      while (i.hasNext()) {
        org.eclipse.jst.javaee.jca.ConfigProperty property = i.next();

        try {
          // The literal of the config property type is loaded as the class name.
          Class propertyTypeClass = 
            classLoader.loadClass(property.getConfigPropertyType().getLiteral());

          SingleValuedPropertyImpl propertyDescriptor = 
            new SingleValuedPropertyImpl(property.getConfigPropertyName(), propertyTypeClass);

          // Use the first description, if any.
          propertyDescriptor.setDescription(
            property.getDescription().isEmpty() ? "" : ((Description) property.getDescription().get(0)).getValue());

          propertyGroup.addProperty(propertyDescriptor);
          
          // Try to get the default value set within the pojo
          Object value = getBeanPropertyDefaultValue(bean, property.getConfigPropertyName());
          
          if (value != null) {
            String defaultValue = value.toString();

            if (propertyTypeClass.equals(String.class)) {
              propertyDescriptor.setDefaultValue(defaultValue);
            }
            
            // Same conversion rules as in createPropertyGroupFromConfigElements: empty text is
            // kept only for String, and unparsable numbers throw past the catch blocks.
            if (defaultValue.length() > 0) {
              if (propertyTypeClass.equals(Integer.class)){
                propertyDescriptor.setDefaultValue(new Integer(defaultValue));
              } else if (propertyTypeClass.equals(Boolean.class)){
                propertyDescriptor.setDefaultValue(new Boolean(defaultValue));      
              } else if (propertyTypeClass.equals(Byte.class)){
                propertyDescriptor.setDefaultValue(new Byte(defaultValue)); 
              } else if (propertyTypeClass.equals(Character.class)){
                propertyDescriptor.setDefaultValue(
                  new Character(defaultValue.charAt(0))); 
              } else if (propertyTypeClass.equals(Double.class)){
                propertyDescriptor.setDefaultValue(new Double(defaultValue)); 
              } else if (propertyTypeClass.equals(Float.class)){
                propertyDescriptor.setDefaultValue(new Float(defaultValue));    
              } else if (propertyTypeClass.equals(Long.class)){
                propertyDescriptor.setDefaultValue(new Long(defaultValue)); 
              } else if (propertyTypeClass.equals(Short.class)){
                propertyDescriptor.setDefaultValue(new Short(defaultValue));
              }
            }
          }
          
          propertyDescriptors.add(propertyDescriptor);
        } catch (ClassNotFoundException e) {
          // log and ignore
          LogFacility.logErrorMessage(MessageResource.MSG_ERROR__RA_PROPS, e);
        } catch (MetadataException e) {
          // log and ignore
          LogFacility.logErrorMessage(MessageResource.MSG_ERROR__RA_PROPS, e);
        }
      }
    } else {
      if (LogFacility.trace) { 
        LogFacility.TrcExit();
      }
      
      return null;
    }
    if (LogFacility.trace) { 
      LogFacility.TrcExit();
    }
    
    return propertyGroup;
  }

}
