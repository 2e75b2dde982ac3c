/*
 * Shared string constants for the binding registry: punctuation and XML escape pieces, the
 * extension point identifier, the attribute and sub-element names read from extension
 * configuration elements, and fragments for writing persisted entries as an XML document. As
 * interface fields they are implicitly public, static and final, so any class can refer to them,
 * or implement the interface to use them unqualified.
 */
package com.ibm.adapter.binding.registry.internal;

public interface BindingRegistryConstants {

    //
    // Generic
    //

    public static final String COMMA = ",";
    public static final String EMPTY_STRING = "";
    /**
     * Holds one space character; EMPTY_STRING is the zero-length value.
     */
    public static final String DOUBLE_EMPTY_STRING = " ";
    public static final String EQUALS = "=";
    public static final String NEW_LINE = "\n";
    /**
     * LINE_FEED and RETURN are XML numeric character references for newline and carriage return.
     * XML parsers normalize a literal newline inside an attribute value to a space, whereas these
     * references keep the character.
     */
    public static final String LINE_FEED = "&#xA;";
    public static final String RETURN = "&#xD;";
    public static final String QUOTE = "\"";
    public static final String FORWARD_SLASH = "/";
        
    //
    // Extension points
    //

    public static final String BINDINGS_EXTENSION_POINT_ID =
        "com.ibm.adapter.binding.registry.Bindings"; //$NON-NLS-1$
    
    //
    // Configuration element/attribute constants
    //

    public static final String CONFIGURATION_ELEMENT__ATTRIBUTE__DESCRIPTION =
        "description"; //$NON-NLS-1$
    
    public static final String CONFIGURATION_ELEMENT__ATTRIBUTE__DISPLAY_NAME =
        "displayName"; //$NON-NLS-1$

    public static final String CONFIGURATION_ELEMENT__ATTRIBUTE__CLASS_NAME =
        "className"; //$NON-NLS-1$

    public static final String CONFIGURATION_ELEMENT__ATTRIBUTE__SUPPORTED_TYPE =
        "supportedType"; //$NON-NLS-1$
    
    public static final String CONFIGURATION_ELEMENT__ATTRIBUTE__SUPPORTED_DATA_TYPE =
        "supportedDataType"; //$NON-NLS-1$
        
    public static final String CONFIGURATION_ELEMENT__ATTRIBUTE__DATA_CATEGORY =
        "dataCategory"; //$NON-NLS-1$

    public static final String CONFIGURATION_ELEMENT__ATTRIBUTE__ASI_NSURI =
        "asiNamespaceURI"; //$NON-NLS-1$
    
    public static final String CONFIGURATION_ELEMENT__ATTRIBUTE__TYPE =
        "type"; //$NON-NLS-1$
    
    public static final String CONFIGURATION_ELEMENT__ATTRIBUTE__GENERATED_TYPE =
        "generatedType"; //$NON-NLS-1$
    
    public static final String CONFIGURATION_ELEMENT__ATTRIBUTE__SUPPORTED_SERVICE_TYPE =
        "supportedServiceType"; //$NON-NLS-1$
    
    public static final String CONFIGURATION_ELEMENT__ATTRIBUTE__TAG =
            "tag"; //$NON-NLS-1$
    
    public static final String CONFIGURATION_ELEMENT__ATTRIBUTE__REQUIRE_CONFIGURATION =
        "requireConfiguration"; //$NON-NLS-1$

    public static final String CONFIGURATION_ELEMENT__ATTRIBUTE__CONFIGURATION_CLASS_NAME =
        "configurationClassName"; //$NON-NLS-1$

    public static final String CONFIGURATION_ELEMENT__ATTRIBUTE__PROPERTIES_JAVA_BEAN_CLASS_NAME =
        "propertiesJavaBeanClassName"; //$NON-NLS-1$

    public static final String CONFIGURATION_ELEMENT__ATTRIBUTE__LINKAGE =
        "linkage"; //$NON-NLS-1$
    
    public static final String CONFIGURATION_ELEMENT__ATTRIBUTE__PROJECT =
        "project"; //$NON-NLS-1$
    
    //
    // Configuration sub-elements
    //
    public static final String CONFIGURATION_ELEMENT__ELEMENT__SUPPORTED_FAULT =
        "SupportedFault"; //$NON-NLS-1$
    public static final String CONFIGURATION_ELEMENT__ELEMENT__SUPPORTED_FAULT__ATTRIBUTE__DATA_TYPE =
        "dataType"; //$NON-NLS-1$
    public static final String CONFIGURATION_ELEMENT__ELEMENT__SUPPORTED_FAULT__ATTRIBUTE__NATIVE_NAME =
        "nativeName"; //$NON-NLS-1$
    
    //
    // Generic Persisted state constants
    //

    public static final String REGISTRY_PERSISTENT_STORE__NAME =
        "binding.registry"; //$NON-NLS-1$

    /**
     * Pieces of the persisted entry tag: ROOT_TAG_START then ROOT_ELEMENT gives "<Binding",
     * ROOT_TAG_START_2 gives the closing form "</Binding", ROOT_TAG_END ends an empty element with
     * "/>", and ROOT_TAG_END_2 ends a start or end tag with ">".
     */
    public static final String PERSISTENT_STORE_ENTRY__ROOT_TAG_START =
        "<"; //$NON-NLS-1$
    
    public static final String PERSISTENT_STORE_ENTRY__ROOT_TAG_START_2 =
        "</"; //$NON-NLS-1$

    public static final String PERSISTENT_STORE_ENTRY__ROOT_ELEMENT =
        "Binding"; //$NON-NLS-1$
    
    public static final String PERSISTENT_STORE_ENTRY__ROOT_TAG_END =
        "/>"; //$NON-NLS-1$

    public static final String PERSISTENT_STORE_ENTRY__ROOT_TAG_END_2 =
        ">"; //$NON-NLS-1$
    
    /**
     * XML_HEADER declares UTF-8 and opens DocumentRoot, ending with a newline so the first entry
     * begins on its own line. XML_FOOTER closes the same element, so entries go between the two.
     */
    public static final String XML_HEADER =
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DocumentRoot>\n";
    
    public static final String XML_FOOTER =
        "</DocumentRoot>";
}
