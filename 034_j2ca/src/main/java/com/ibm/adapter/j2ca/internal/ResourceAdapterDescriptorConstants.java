/*
 * Collects the string ids of two extension points together with the configuration element and
 * attribute names used with them. As interface fields, every one of them is implicitly public
 * static final.
 */
package com.ibm.adapter.j2ca.internal;

public interface ResourceAdapterDescriptorConstants {

    /**
     * The ID of the extension point for Resource Adapter customization
     */
    String RESOURCE_ADAPTER_CUSTOMIZATION__EXTENSION_POINT_ID = "com.ibm.adapter.j2ca.ResourceAdapterCustomization";

    /**
     * The ID of the extension point for adding Resource Adapter listener
     */
    String RESOURCE_ADAPTER_LISTENER_EXTENSION_POINT_ID = "com.ibm.adapter.j2ca.ResourceAdapterListener";

    /**
     * Constants with the CONFIGURATION_ELEMENT__ prefix hold element names, each written with a
     * leading capital.
     */
    String CONFIGURATION_ELEMENT__ACTIVATION_SPEC = "ActivationSpec";

    String CONFIGURATION_ELEMENT__ADMIN_OBJECT = "AdminObject";

    String CONFIGURATION_ELEMENT__ADMIN_OBJECT_DESCRIPTOR = "AdminObjectDescriptor";

    String CONFIGURATION_ELEMENT__CONNECTION_SPEC = "ConnectionSpec";
    
    String CONFIGURATION_ELEMENT__IMPORT_CONFIGURATION = "ImportConfiguration";

    /**
     * These are attributes of the ImportConfiguration element; in the constant names a double
     * underscore separates the element from the attribute.
     */
    String CONFIGURATION_ELEMENT__IMPORT_CONFIGURATION__ATTRIBUTE__IMPORT_KIND = "importKind";

    String CONFIGURATION_ELEMENT__IMPORT_CONFIGURATION__ATTRIBUTE__OUTPUT_KIND = "outputKind";

    String CONFIGURATION_ELEMENT__INTERACTION_SPEC = "InteractionSpec";

    String CONFIGURATION_ELEMENT__MANAGED_CONNECTION_FACTORY = "ManagedConnectionFactory";

    String CONFIGURATION_ELEMENT__MESSAGE_LISTENER_DESCRIPTOR = "MessageListenerDescriptor";

    String CONFIGURATION_ELEMENT__RESOURCE_ADAPTER = "ResourceAdapter";

    /**
     * These are attributes named for a resource adapter descriptor: display name, vendor and
     * version.
     */
    String CONFIGURATION_ELEMENT__RESOURCE_ADAPTER_DESCRIPTOR__ATTRIBUTE__DISPLAY_NAME = "displayName";

    String CONFIGURATION_ELEMENT__RESOURCE_ADAPTER_DESCRIPTOR__ATTRIBUTE__VENDOR = "vendor";

    String CONFIGURATION_ELEMENT__RESOURCE_ADAPTER_DESCRIPTOR__ATTRIBUTE__VERSION = "version";

    /**
     * A single underscore after ELEMENT marks attribute names whose constant names tie them to no
     * particular element.
     */
    String CONFIGURATION_ELEMENT_ATTRIBUTE__ADMIN_OBJECT_TYPE = "adminObjectType";

    String CONFIGURATION_ELEMENT_ATTRIBUTE__CLASS_NAME = "className";

    String CONFIGURATION_ELEMENT_ATTRIBUTE__MESSAGE_LISTENER_TYPE = "messageListenerType";

    /**
     * "class" is the attribute that Eclipse's extension registry reads when it creates an
     * executable extension.
     */
    String CONFIGURATION_ELEMENT_EXECUTABLE_EXTENSION_ID = "class";

    String CONFIGURATION_ELEMENT_ATTRIBUTE__PROPERTY_DESCRIPTOR_CLASS_NAME = "propertyDescriptorClassName";
    
   
}
