/*
 * Shared string names for an extension point and for the configuration elements and attributes
 * contributed to it. They fall into four groups: the extension point id, element names,
 * ImportConfiguration attributes, and attributes used across elements. A double underscore in a
 * constant's name separates the element part from the attribute part.
 */
package com.ibm.adapter.emd.properties.j2c.spi;

public interface ResourceAdapterDescriptorPropertiesConstants {

    
	String RESOURCE_ADAPTER_CUSTOMIZATION__EXTENSION_POINT_ID = "com.ibm.adapter.emd.ResourceAdapterPropertiesCustomization";
	String CONFIGURATION_ELEMENT_EXECUTABLE_EXTENSION_ID = "class";
	
	String CONFIGURATION_ELEMENT__IMPORT_CONFIGURATION = "ImportConfiguration";
	String CONFIGURATION_ELEMENT__CONNECTION_SPEC = "ConnectionSpec";
	String CONFIGURATION_ELEMENT__MESSAGE_LISTENER_DESCRIPTOR = "MessageListenerDescriptor";
	String CONFIGURATION_ELEMENT__INTERACTION_SPEC = "InteractionSpec";
	String CONFIGURATION_ELEMENT__ADMIN_OBJECT = "AdminObject";
	String CONFIGURATION_ELEMENT__ADMIN_OBJECT_DESCRIPTOR = "AdminObjectDescriptor";
	String CONFIGURATION_ELEMENT__ACTIVATION_SPEC = "ActivationSpec";
	String CONFIGURATION_ELEMENT__MANAGED_CONNECTION_FACTORY = "ManagedConnectionFactory";
	String CONFIGURATION_ELEMENT__RESOURCE_ADAPTER = "ResourceAdapter";
	
	/**
	 * Reading one name: CONFIGURATION_ELEMENT__IMPORT_CONFIGURATION plus ATTRIBUTE__IMPORT_KIND
	 * gives the importKind attribute of the ImportConfiguration element.
	 */
	String CONFIGURATION_ELEMENT__IMPORT_CONFIGURATION__ATTRIBUTE__IMPORT_KIND = "importKind";
	String CONFIGURATION_ELEMENT__IMPORT_CONFIGURATION__ATTRIBUTE__OUTPUT_KIND = "outputKind";
	String CONFIGURATION_ELEMENT__IMPORT_CONFIGURATION__ATTRIBUTE__QNAME = "QName";

	/**
	 * These attributes are not tied to one element kind, so their names carry no element part.
	 */
	String CONFIGURATION_ELEMENT_ATTRIBUTE__CLASS_NAME = "className";
	String CONFIGURATION_ELEMENT_ATTRIBUTE__MESSAGE_LISTENER_TYPE = "messageListenerType";
	String CONFIGURATION_ELEMENT_ATTRIBUTE__ADMIN_OBJECT_TYPE = "adminObjectType";
	String CONFIGURATION_ELEMENT_ATTRIBUTE__PROPERTY_DESCRIPTOR_CLASS_NAME = "propertyDescriptorClassName";

	String CONFIGURATION_ELEMENT__RESOURCE_ADAPTER_DESCRIPTOR__ATTRIBUTE__VENDOR = "vendor";
	String CONFIGURATION_ELEMENT__RESOURCE_ADAPTER_DESCRIPTOR__ATTRIBUTE__VERSION = "version";
	String CONFIGURATION_ELEMENT__RESOURCE_ADAPTER_DESCRIPTOR__ATTRIBUTE__DISPLAY_NAME = "displayName";
		
}
