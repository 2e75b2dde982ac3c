/*
 * Defines string constants for XSD annotations: one source URI that marks the annotations, plus
 * element names (suffix _ELEM), attribute names (suffix _ATTR) and the fixed values those
 * attributes may take. The interface has no methods, so code uses these only by comparing or
 * writing the strings when it reads or builds annotation content.
 */
package com.ibm.adapter.typesimport.api;

/**
 * XSD Annotations used by Legacy Toolkit
 */
public interface XSDAnnotationConstants {
	/**
	 * Calling intern() keeps this from being a compile-time constant, so code that uses it reads
	 * the field when it runs instead of copying the text into its own class.
	 */
	public static final String copyright = 
		"Licensed Material - Property of Northwind Labs <<PART NUMBER - 5724-D15>> (C) Copyright Northwind Labs 2005, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.".intern(); //$NON-NLS-1$

	/**
	 * Source URI for the annotations; the element and attribute names below are read under this
	 * source.
	 */
	public final static String WSADIE_ANN_SOURCE_URI = "http://www.wsadie.com/appinfo"; //$NON-NLS-1$
	public static final String WSADIE_ANN_MULTIOUTPUT_ELEM = "multipleOutput"; //$NON-NLS-1$
	public static final String WSADIE_ANN_MESSAGEBUFFER_ELEM = "messageBuffer"; //$NON-NLS-1$
	public static final String WSADIE_ANN_RECOGDESC_ELEM = "recognitionDesc"; //$NON-NLS-1$
	public static final String WSADIE_ANN_RECOGDESC_PATTERN_ATTR = "pattern"; //$NON-NLS-1$
	public static final String WSADIE_ANN_INITVAL_ELEM = "initialValue"; //$NON-NLS-1$
	/**
	 * The kind attribute of the initialValue element takes one of the KIND_VAL strings declared
	 * below.
	 */
	public static final String WSADIE_ANN_INITVAL_KIND_ATTR = "kind"; //$NON-NLS-1$
	public static final String WSADIE_ANN_INITVAL_VALUE_ATTR ="value"; //$NON-NLS-1$
	/**
	 * Case differs between these values: SPACE, ALL and ZERO are upper case, while quotes and
	 * string_value are lower case, so exact string comparisons must keep that case.
	 */
	public static final String WSADIE_ANN_KIND_VAL_SPACE = "SPACE"; //$NON-NLS-1$
	public static final String WSADIE_ANN_KIND_VAL_ALL = "ALL"; //$NON-NLS-1$
	public static final String WSADIE_ANN_KIND_VAL_QUOTES = "quotes"; //$NON-NLS-1$
	public static final String WSADIE_ANN_KIND_VAL_ZERO = "ZERO"; //$NON-NLS-1$
	public static final String WSADIE_ANN_KIND_VAL_STRVAL = "string_value"; //$NON-NLS-1$
	public static final String WSADIE_ANN_ODO_ELEM = "dependingOn"; //$NON-NLS-1$
	public static final String WSADIE_ANN_LEVEL_88_ELEM = "level88"; //$NON-NLS-1$
	public static final String WSADIE_ANN_CICS_CHANNEL_ELEM = "CICSChannel"; //$NON-NLS-1$
	public static final String WSADIE_ANN_CICS_CHANNEL_NAME_ATTR = "channelName"; //$NON-NLS-1$
	/**
	 * The container element carries a name attribute and a type attribute; the type takes either
	 * the BIT value or the CHAR value.
	 */
	public static final String WSADIE_ANN_CICS_CONTAINTER_ELEM = "CICSContainer"; //$NON-NLS-1$
	public static final String WSADIE_ANN_CICS_CONTAINER_NAME_ATTR = "containerName"; //$NON-NLS-1$
	public static final String WSADIE_ANN_CICS_CONTAINER_TYPE_ATTR = "containerType"; //$NON-NLS-1$
	public static final String WSADIE_ANN_CICS_CONTAINER_TYPE_BIT = "BIT"; //$NON-NLS-1$
	public static final String WSADIE_ANN_CICS_CONTAINER_TYPE_CHAR = "CHAR"; //$NON-NLS-1$
	public static final String WSADIE_ANN_TRIM_WHITESPACE_ELEM = "TrimWhitespace"; //$NON-NLS-1$
	/**
	 * Holds the same string as WSADIE_ANN_INITVAL_VALUE_ATTR, so either constant matches the
	 * attribute named value.
	 */
	public static final String WSADIE_ANN_TRIM_WHITESPACE_VALUE_ATTR = "value"; //$NON-NLS-1$
}
