package com.ibm.adapter.asi.internal.registry;

/**
 * Shared string constants for the schema registry and the XML it stores.
 */
public interface ApplicationSpecificSchemaConstants {

	//-------------------------------
	// Constant Fields
	//-------------------------------

	final String COMMA = ",";
	final String EMPTY_STRING = "";
	/**
	 * Despite its name, this is a single space, not an empty string.
	 */
	final String DOUBLE_EMPTY_STRING = " ";
	final String EQUALS = "=";
	final String NEW_LINE = "\n";
	/**
	 * XML character references for line feed and carriage return, so line breaks survive inside
	 * attribute values.
	 */
	final String LINE_FEED = "&#xA;";
	final String RETURN = "&#xD;";
	final String QUOTE = "\"";
	final String FORWARD_SLASH = "/";
	final String APPLICATION_SPECIFIC_SCHEMA__EXTENSION_POINT_ID = "com.ibm.adapter.asi.ApplicationSpecificSchemaDescription"; //$NON-NLS-1$
	final String REGISTRY_PERSISTENT_STORE__NAME = "asi.registry"; //$NON-NLS-1$
	/**
	 * A stored entry is built as "<" + root element + attributes + "/>", a self-closing element.
	 */
	final String PERSISTENT_STORE_ENTRY__ROOT_TAG_START = "<"; //$NON-NLS-1$
	final String PERSISTENT_STORE_ENTRY__ROOT_ELEMENT = "ApplicationSpecificSchemaProperties"; //$NON-NLS-1$
	final String PERSISTENT_STORE_ENTRY__ROOT_TAG_END = "/>"; //$NON-NLS-1$
	
	final String CONFIGURATION_ELEMENT__ATTRIBUTE__DESCRIPTION = "description"; //$NON-NLS-1$
	final String CONFIGURATION_ELEMENT__ATTRIBUTE__DISPLAY_NAME = "displayName"; //$NON-NLS-1$
	final String CONFIGURATION_ELEMENT__ATTRIBUTE__NS_URI = "namespaceURI"; //$NON-NLS-1$
	final String CONFIGURATION_ELEMENT__ATTRIBUTE__XSD_URL = "xsdFileURL"; //$NON-NLS-1$
	final String CONFIGURATION_ELEMENT__ATTRIBUTE__LINKAGE = "linkage"; //$NON-NLS-1$
	
	/**
	 * Entries are written between this header and XML_FOOTER, so the two must stay paired.
	 */
	final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + NEW_LINE + "<DocumentRoot>" + NEW_LINE; //$NON-NLS-1$
	final String XML_FOOTER = "</DocumentRoot>"; //$NON-NLS-1$
}
