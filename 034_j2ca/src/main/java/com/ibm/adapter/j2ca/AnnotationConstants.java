/*
 * Holds the names of the JCA connector annotations from javax.resource.spi. Each annotation gets a
 * group of constants: its fully qualified name, its simple name, and the names of its elements.
 * Because these are interface fields, all of them are implicitly public, static and final, so any
 * class can read them as compile-time constants.
 */
package com.ibm.adapter.j2ca;

public interface AnnotationConstants {

	// constants used for being DEFAULT element value of annotations
	
	public String DESCRIPTION_DEFAULT = "description";

	// annotation class names, source names and element names
	
	public String CONNECTOR_ANNOT_CLASS_FILE = "javax.resource.spi.Connector";
	/**
	 * Simple name of the Connector annotation, without the package prefix held in the constant
	 * above.
	 */
	public String CONNECTOR_ANNOT_SOURCE_FILE = "Connector";
	/**
	 * Element constants must match the annotation's element identifiers exactly, including case,
	 * for a name-based lookup to find them.
	 */
	public String CONNECTOR_ANNOT_ELEM_DESCRIPITON = "description";
	public String CONNECTOR_ANNOT_ELEM_DISPLAY_NAME = "displayName";
	public String CONNECTOR_ANNOT_ELEM_SMALL_ICON = "smallIcon";
	public String CONNECTOR_ANNOT_ELEM_LARGE_ICON = "largeIcon";
	public String CONNECTOR_ANNOT_ELEM_VENDOR_NAME = "vendorName";
	public String CONNECTOR_ANNOT_ELEM_EIS_TYPE = "eisType";
	public String CONNECTOR_ANNOT_ELEM_VERSION = "version";
	public String CONNECTOR_ANNOT_ELEM_LICENSE_DESCRIPTION = "licenseDescription";
	public String CONNECTOR_ANNOT_ELEM_LICENSE_REQUIRED = "licenseRequired";
	/**
	 * In the javax.resource.spi Connector annotation, these elements take arrays of the
	 * AuthenticationMechanism and SecurityPermission annotations declared below.
	 */
	public String CONNECTOR_ANNOT_ELEM_AUTH_MECHANISMS = "authMechanisms";
	public String CONNECTOR_ANNOT_ELEM_REAUTHENTICATION_SUPPORT = "reauthenticationSupport";
	public String CONNECTOR_ANNOT_ELEM_SECURITY_PERMISSIONS = "securityPermissions";
	public String CONNECTOR_ANNOT_ELEM_TRANSACTION_SUPPORT = "transactionSupport";
	public String CONNECTOR_ANNOT_ELEM_REQUIRED_WORK_CONTEXTS = "requiredWorkContexts";
	
	public String AUTHENTICATION_MECHANISM_ANNOT_CLASS_FILE = "javax.resource.spi.AuthenticationMechanism";
	public String AUTHENTICATION_MECHANISM_ANNOT_SOURCE_FILE = "AuthenticationMechanism";
	public String AUTHENTICATION_MECHANISM_ANNOT_ELEM_AUTH_MECHANISM = "authMechanism";
	/**
	 * Several annotations each have their own description constant, all holding the same string
	 * "description".
	 */
	public String AUTHENTICATION_MECHANISM_ANNOT_ELEM_DESCRIPTION = "description";
	public String AUTHENTICATION_MECHANISM_ANNOT_ELEM_CREDENTIAL_INTERFACE = "credentialInterface";
			
	public String SECURITY_PERMISSION_ANNOT_CLASS_FILE = "javax.resource.spi.SecurityPermission";
	public String SECURITY_PERMISSION_ANNOT_SOURCE_FILE = "SecurityPermission";
	public String SECURITY_PERMISSION_ANNOT_ELEM_PERMISSION_SPEC = "permissionSpec";
	public String SECURITY_PERMISSION_ANNOT_ELEM_DESCRIPTION = "description";
	
	public String CONNECTION_DEFINITION_ANNOT_CLASS_FILE = "javax.resource.spi.ConnectionDefinition";
	public String CONNECTION_DEFINITION_ANNOT_SOURCE_FILE = "ConnectionDefinition";
	public String CONNECTION_DEFINITION_ANNOT_ELEM_CONNECTION_FACTORY = "connectionFactory";
	public String CONNECTION_DEFINITION_ANNOT_ELEM_CONNECTION_FACTORY_IMPL = "connectionFactoryImpl";
	public String CONNECTION_DEFINITION_ANNOT_ELEM_CONNECTION = "connection";
	public String CONNECTION_DEFINITION_ANNOT_ELEM_CONNECTION_IMPL = "connectionImpl";
	
	public String CONFIG_PROPERTY_ANNOT_CLASS_FILE = "javax.resource.spi.ConfigProperty";
	public String CONFIG_PROPERTY_ANNOT_SOURCE_FILE = "ConfigProperty";
	/**
	 * The ConfigProperty type element names a Java class, not a string value.
	 */
	public String CONFIG_PROPERTY_ANNOT_ELEM_TYPE = "type";
	public String CONFIG_PROPERTY_ANNOT_ELEM_DESCRIPTION = "description";
	public String CONFIG_PROPERTY_ANNOT_ELEM_DEFAULT_VALUE = "defaultValue";
	public String CONFIG_PROPERTY_ANNOT_ELEM_IGNORE= "ignore";
	public String CONFIG_PROPERTY_ANNOT_ELEM_SUPPORTS_DYNAMIC_UPDATES = "supportsDynamicUpdates";
	public String CONFIG_PROPERTY_ANNOT_ELEM_CONFIDENTIAL = "confidential";
	
	public String ACTIVATION_ANNOT_CLASS_FILE = "javax.resource.spi.Activation";
	public String ACTIVATION_ANNOT_SOURCE_FILE = "Activation";
	/**
	 * The Activation messageListeners element lists the message listener types that the resource
	 * adapter supports.
	 */
	public String ACTIVATION_ANNOT_ELEM_MESSAGE_LISTENERS = "messageListeners";
	
	public String ADMINISTERED_OBJECT_ANNOT_CLASS_FILE = "javax.resource.spi.AdministeredObject";
	public String ADMINISTERED_OBJECT_ANNOT_SOURCE_FILE = "AdministeredObject";
	/**
	 * The AdministeredObject adminObjectInterfaces element lists the interfaces that the
	 * administered object implements.
	 */
	public String ADMINISTERED_OBJECT_ANNOT_ELEM_ADMIN_OBJECT_INTERFACES = "adminObjectInterfaces";

}
