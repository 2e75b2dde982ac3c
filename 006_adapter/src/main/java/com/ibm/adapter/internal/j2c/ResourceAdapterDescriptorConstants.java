/*
 * Gathers the string identifiers used to read resource adapter plug-in extensions. These are two
 * extension point IDs, the attribute naming an executable class, and the element and attribute
 * names read from those extensions' configuration. The constants carry no behavior, and each value
 * has to equal the name declared by the contributing extensions for a lookup by it to match.
 */
package com.ibm.adapter.internal.j2c;

public interface ResourceAdapterDescriptorConstants {
	public static final String RESOURCE_ADAPTER_CUSTOMIZATION__EXTENSION_POINT_ID =
		"com.ibm.adapter.framework.ResourceAdapterCustomization";

	public static final String RESOURCE_ADAPTER_LISTENER_EXTENSION_POINT_ID =
		"com.ibm.adapter.framework.ResourceAdapterListener";
	

    /**
     * "class" is the standard Eclipse attribute from which an executable extension object is
     * created.
     */
    public static final String CONFIGURATION_ELEMENT_EXECUTABLE_EXTENSION_ID = "class";
	
	/**
	 * Attributes of the descriptor element: display name, vendor and version.
	 */
	public static final String CONFIGURATION_ELEMENT__RESOURCE_ADAPTER_DESCRIPTOR__ATTRIBUTE__DISPLAY_NAME =
		"displayName";
	public static final String CONFIGURATION_ELEMENT__RESOURCE_ADAPTER_DESCRIPTOR__ATTRIBUTE__VENDOR =
		"vendor";
	public static final String CONFIGURATION_ELEMENT__RESOURCE_ADAPTER_DESCRIPTOR__ATTRIBUTE__VERSION =
		"version";
	/**
	 * Element names for the resource adapter and its outbound parts: the managed connection
	 * factory, connection spec and interaction spec.
	 */
	public static final String CONFIGURATION_ELEMENT__RESOURCE_ADAPTER = "ResourceAdapter";
	public static final String CONFIGURATION_ELEMENT__MANAGED_CONNECTION_FACTORY =
		"ManagedConnectionFactory";
	public static final String CONFIGURATION_ELEMENT__CONNECTION_SPEC =
		"ConnectionSpec";
	public static final String CONFIGURATION_ELEMENT__INTERACTION_SPEC =
		"InteractionSpec";
	

	/**
	 * Element names for the message listener descriptor, activation spec and admin object
	 * descriptions.
	 */
	public static final String CONFIGURATION_ELEMENT__MESSAGE_LISTENER_DESCRIPTOR =
		"MessageListenerDescriptor";
	public static final String CONFIGURATION_ELEMENT__ACTIVATION_SPEC =
		"ActivationSpec";
	public static final String CONFIGURATION_ELEMENT__ADMIN_OBJECT_DESCRIPTOR =
		"AdminObjectDescriptor";
	public static final String CONFIGURATION_ELEMENT__ADMIN_OBJECT =
		"AdminObject";

	/**
	 * Attribute names that identify classes and types on those elements.
	 */
	public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__PROPERTY_DESCRIPTOR_CLASS_NAME =
		"propertyDescriptorClassName";
	public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__CLASS_NAME =
		"className";
	public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__MESSAGE_LISTENER_TYPE =
		"messageListenerType";
	public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__ADMIN_OBJECT_TYPE =
		"adminObjectType";
	/**
	 * The import configuration element, with its import kind and output kind attributes.
	 */
	public static final String CONFIGURATION_ELEMENT__IMPORT_CONFIGURATION =
		"ImportConfiguration";
	public static final String CONFIGURATION_ELEMENT__IMPORT_CONFIGURATION__ATTRIBUTE__IMPORT_KIND =
		"importKind";
	public static final String CONFIGURATION_ELEMENT__IMPORT_CONFIGURATION__ATTRIBUTE__OUTPUT_KIND =
		"outputKind";
	
	
}
