/*
 * Shared constants for the C import adapter: preference keys built from the plugin id, import
 * option property names with their display and description keys, option value keys, some with
 * numeric equivalents, and message keys for errors. Every member is an interface field, so it is
 * implicitly public, static and final, and any implementing class can use the names unqualified.
 * Most values are compile-time constant strings or ints, which javac copies into each class that
 * reads them, so changing one means recompiling its users. Only the two display-value arrays and
 * INCLUDE_PATH_SEPARATOR are computed at run time, when the interface first initializes. The
 * arrays get their text through Messages.getString, and the compiler array's slots line up with
 * the platform numbers.
 */
package com.ibm.adapter.c.common;

import com.ibm.adapter.c.messages.Messages;

import java.io.File;

/**
 * The Constants file for the C adapter
 */
public interface ICConstants {
	
    /**
     * A literal constant holding the notice text; as a compile-time constant it is copied into any
     * class that reads it rather than fetched from here.
     */
    public static final String copyright = "Licensed Material - Property of Acme\n com.ibm.adapter.c\n(C) Copyright Acme Inc. 2004 - All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Inc."; //$NON-NLS-1$

    /**
     * C importer DA instance values
     */
    public static final String C_KIND_NAMESPACE = "C_KIND_NAMESPACE"; //$NON-NLS-1$
    /**
     * The importer keys come in plain and MPO pairs: C_DA_QNAME with C_MPO_DA_QNAME,
     * C_DA_IMPORT_KIND with C_MPO_DA_IMPORT_KIND and, below, C_DA_DESCRIPTION with
     * C_MPO_DA_DESCRIPTION. Each string equals its own field name.
     */
    public static final String C_DA_QNAME = "C_DA_QNAME"; //$NON-NLS-1$
	public static final String C_DA_IMPORT_KIND = "C_DA_IMPORT_KIND"; //$NON-NLS-1$
	public static final String C_MPO_DA_QNAME = "C_MPO_DA_QNAME"; //$NON-NLS-1$
    public static final String C_MPO_DA_IMPORT_KIND = "C_MPO_DA_IMPORT_KIND"; //$NON-NLS-1$

	/**
	 * The MPO local part is the plain one with 'MPO_' in front ('C_CAM' against 'MPO_C_CAM'), so
	 * the two never compare equal.
	 */
	public static final String C_KIND_LOCAL_PART = "C_CAM"; //$NON-NLS-1$
    public static final String MPO_C_KIND_LOCAL_PART = "MPO_C_CAM"; //$NON-NLS-1$
	
	public static final String C_DA_DESCRIPTION = "C_DA_DESCRIPTION"; //$NON-NLS-1$
    public static final String C_MPO_DA_DESCRIPTION = "C_MPO_DA_DESCRIPTION"; //$NON-NLS-1$

    public static final String C_VALUES_BUNDLE = "com.ibm.adapter.c.writer.c_importer_values"; //$NON-NLS-1$
	
    public static final String XMI_WRITER_NAME = "XMI_C_WRITER";//name of writer for xmi format //$NON-NLS-1$
    /**
     * The platform prefix has no trailing slash, so a workspace path appended to it must start
     * with one: '/proj/a.h' gives 'platform:/resource/proj/a.h'.
     */
    public static final String IBM_WS_PLATFORM_PREFIX = "platform:/resource";//$NON-NLS-1$
    public static final String IBM_WS_FILE_PREFIX = "file:";//$NON-NLS-1$
    

	/** 
	 * Constants for the extension point used
	 */
	public static final String C_TO_XMI = "C_TO_XMI"; //$NON-NLS-1$
	/**
	 * Agent names pair like the importer keys above: the MPO name is the plain name with 'MPO' in
	 * front.
	 */
	public static final String C_DISCOVERY_AGENT_NAME = "CDiscoveryAgent"; //$NON-NLS-1$
    public static final String MPO_C_DISCOVERY_AGENT_NAME = "MPOCDiscoveryAgent"; //$NON-NLS-1$
  
	/**
	 * Constant for Java extension
	 */
	public static final String JAVA_FILE_EXTENSION = ".java"; //$NON-NLS-1$
	
	/**
	 * The ID of the C plugin
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.c"; //$NON-NLS-1$
	
	/**
	 * A string to be used as a prefix for properties that
	 * can be set in the Preferences
	 */
	public static final String PREFIX = PLUGIN_ID + '.';
	
	/*************************  
	 * Preference Constants  * 
	 *************************/
	public static final String PRE_C_COMPILER_NAME = PREFIX + "C_COMPILER_NAME";
	/**
	 * Each preference key is PREFIX, the plugin id followed by a '.' char, plus a suffix. Here
	 * that gives 'com.ibm.etools.c.C_FLOATING_POINT_FORMAT'. Since both parts are constants, the
	 * whole key is still a compile-time constant.
	 */
	public static final String PRE_C_FLOATING_POINT_FORMAT = PREFIX + "C_FLOATING_POINT_FORMAT";
	public static final String PRE_C_CODEPAGE = PREFIX + "C_CODEPAGE";
	public static final String PRE_C_US_SHORT_ARRAYS_DBCS = PREFIX + "C_US_SHORT_ARRAYS_DBCS";
	public static final String PRE_C_STRING_ENCODING = PREFIX + "C_STRING_ENCODING";
	public static final String PRE_C_BYTE_ORDER = PREFIX + "C_BYTE_ORDER";
	public static final String PRE_C_INCLUDE_PATH = PREFIX + "C_INCLUDE_PATH";
	public static final String PRE_C_ADDRESS_SIZE = PREFIX + "C_ADDRESS_SIZE";
	public static final String PRE_C_SIZE_OF_LONG_DOUBLE = PREFIX + "C_SIZE_OF_LONG_DOUBLE";
	public static final String PRE_C_ALIGNMENT_RULE = PREFIX + "C_ALIGNMENT_RULE";
	public static final String PRE_C_PACK_LEVEL = PREFIX + "C_PACK_LEVEL";
	public static final String PRE_C_SIZE_OF_ENUM = PREFIX + "C_SIZE_OF_ENUM";
	public static final String PRE_C_SIZE_OF_WCHAR = PREFIX + "C_SIZE_OF_WCHAR";
	/**
	 * The stored key differs from the field name here: its suffix is
	 * C_THROW_EXCEPTION_AT_PARSE_ERROR, so a search of stored preferences for the field name's
	 * wording finds nothing.
	 */
	public static final String PRE_C_THROW_EXCEPTION_ON_ERROR = PREFIX + "C_THROW_EXCEPTION_AT_PARSE_ERROR";
	/**
	 * Likewise, the stored suffix spells out ERROR where the field name shortens it to ERR.
	 */
	public static final String PRE_C_TREAT_UNKNOWN_TYPE_AS_ERR = PREFIX + "C_TREAT_UNKNOWN_TYPE_AS_ERROR";
	
	/****************  
	 * Tab Labels    * 
	 ****************/
	public static final String TAB1_LABEL = "TAB1_LABEL";
	/**
	 * Like most uppercase values here, each tab label equals its own field name. That is the same
	 * shape as the keys passed to Messages.getString in the arrays below.
	 */
	public static final String TAB2_LABEL = "TAB2_LABEL";	
	
	/******************************  
	 * Compiler Properties        * 
	 ******************************/
	public static final String PLATFORM_PROPERTY_NAME = "PlatformCompiler";//$NON-NLS-1$
    /**
     * For each import option, the PROPERTY_NAME string is a mixed-case identifier marked
     * non-translatable. Its DISPLAY_NAME and DESCRIPTION siblings hold key strings equal to their
     * field names.
     */
    public static final String PLATFORM_DISPLAY_NAME = "PLATFORM_DISPLAY_NAME";
    public static final String PLATFORM_DESCRIPTION = "PLATFORM_DESCRIPTION";
    public static final String PLATFORM_NONE_VALUE = "PLATFORM_NONE_VALUE";
    public static final String PLATFORM_WIN_MSVC_VALUE = "PLATFORM_WIN_MSVC_VALUE";
    public static final String PLATFORM_WIN_ICC_VALUE = "PLATFORM_WIN_ICC_VALUE";
    public static final String PLATFORM_AIX_GCC_VALUE = "PLATFORM_AIX_GCC_VALUE";
    public static final String PLATFORM_AIX_XLC_VALUE = "PLATFORM_AIX_XLC_VALUE";
    public static final String PLATFORM_OS390_VALUE = "PLATFORM_OS390_VALUE";
    /**
     * Platform numbers run from 1 to 5 in the same order as COMPILER_DISPLAY_VALUES, whose slot 0
     * holds the none entry. So COMPILER_DISPLAY_VALUES[PLATFORM_AIX_GCC_NUM_VALUE], index 3, is
     * the text for PLATFORM_AIX_GCC_VALUE. Adding or reordering a platform means moving both the
     * number and the array entry.
     */
    public static final int PLATFORM_WIN_MSVC_NUM_VALUE = 1;
    public static final int PLATFORM_WIN_ICC_NUM_VALUE = 2;
    public static final int PLATFORM_AIX_GCC_NUM_VALUE = 3;
    public static final int PLATFORM_AIX_XLC_NUM_VALUE = 4;
    public static final int PLATFORM_OS390_NUM_VALUE = 5;
    
    /**
     * Filled once, by six Messages.getString calls, when the interface initializes. Reading a
     * compile-time constant field does not trigger that step; the first read of this array,
     * FPF_DISPLAY_VALUES or INCLUDE_PATH_SEPARATOR does, and any failure inside Messages surfaces
     * then.
     */
    public static final String[] COMPILER_DISPLAY_VALUES = {
    	Messages.getString(PLATFORM_NONE_VALUE),
    	Messages.getString(PLATFORM_WIN_MSVC_VALUE),
    	Messages.getString(PLATFORM_WIN_ICC_VALUE),
    	Messages.getString(PLATFORM_AIX_GCC_VALUE),
    	Messages.getString(PLATFORM_AIX_XLC_VALUE),
    	Messages.getString(PLATFORM_OS390_VALUE)
    };    	
	
    /**
     * Unlike the compiler list, the five floating-point formats have no numeric constants; they
     * are told apart only by their key strings.
     */
    public static final String FLOATING_POINT_FORMAT_PROPERTY_NAME = "FloatingPointFormat";//$NON-NLS-1$
    public static final String FLOATING_POINT_FORMAT_DISPLAY_NAME = "FLOATING_POINT_FORMAT_DISPLAY_NAME";
    public static final String FLOATING_POINT_FORMAT_DESCRIPTION = "FLOATING_POINT_FORMAT_DESCRIPTION";
    public static final String FLOATING_POINT_FORMAT_IEEE_EXTENDED_INTEL_VALUE = "FLOATING_POINT_FORMAT_IEEE_EXTENDED_INTEL_VALUE";
    public static final String FLOATING_POINT_FORMAT_IEEE_EXTENDED_AIX_VALUE = "FLOATING_POINT_FORMAT_IEEE_EXTENDED_AIX_VALUE";
    public static final String FLOATING_POINT_FORMAT_IEEE_EXTENDED_OS390_VALUE = "FLOATING_POINT_FORMAT_IEEE_EXTENDED_OS390_VALUE";
    public static final String FLOATING_POINT_FORMAT_IEEE_NON_EXTENDED_VALUE = "FLOATING_POINT_FORMAT_IEEE_NON_EXTENDED_VALUE";
    public static final String FLOATING_POINT_FORMAT_IBM_390_HEX_VALUE = "FLOATING_POINT_FORMAT_IBM_390_HEX_VALUE";
    
    /**
     * The defaults are literals that equal existing format keys rather than references to them.
     * DEFAULT_VALUE and DEFAULT_VALUE_WIN equal the Intel extended key, DEFAULT_VALUE_OS390 the
     * 390 hex key and DEFAULT_VALUE_AIX the AIX extended key. Renaming a format key without
     * editing the matching literal here breaks the match.
     */
    public static final String FLOATING_POINT_FORMAT_DEFAULT_VALUE = "FLOATING_POINT_FORMAT_IEEE_EXTENDED_INTEL_VALUE";//$NON-NLS-1$
    public static final String FLOATING_POINT_FORMAT_DEFAULT_VALUE_OS390 = "FLOATING_POINT_FORMAT_IBM_390_HEX_VALUE";//$NON-NLS-1$
    public static final String FLOATING_POINT_FORMAT_DEFAULT_VALUE_WIN = "FLOATING_POINT_FORMAT_IEEE_EXTENDED_INTEL_VALUE";//$NON-NLS-1$
    public static final String FLOATING_POINT_FORMAT_DEFAULT_VALUE_AIX = "FLOATING_POINT_FORMAT_IEEE_EXTENDED_AIX_VALUE";//$NON-NLS-1$
    
    /**
     * The display order is Intel extended, AIX extended, OS390 extended, non-extended, then 390
     * hex. So index 0 holds the text of the general and Windows defaults, and index 4 the OS390
     * default.
     */
    public static final String[] FPF_DISPLAY_VALUES = {
    	Messages.getString(FLOATING_POINT_FORMAT_IEEE_EXTENDED_INTEL_VALUE),
    	Messages.getString(FLOATING_POINT_FORMAT_IEEE_EXTENDED_AIX_VALUE),
    	Messages.getString(FLOATING_POINT_FORMAT_IEEE_EXTENDED_OS390_VALUE),
    	Messages.getString(FLOATING_POINT_FORMAT_IEEE_NON_EXTENDED_VALUE),
    	Messages.getString(FLOATING_POINT_FORMAT_IBM_390_HEX_VALUE)
    };

	/**
	 * Codepage has property, display and description keys here, but unlike its neighbours it has
	 * no fixed value keys.
	 */
	public static final String CODEPAGE_PROPERTY_NAME = "Codepage";//$NON-NLS-1$
	public static final String CODEPAGE_DISPLAY_NAME = "CODEPAGE_DISPLAY_NAME";
    public static final String CODEPAGE_DESCRIPTION = "CODEPAGE_DESCRIPTION";
    
    public static final String CODE_PAGE_SELECT_HEADER = "CODE_PAGE_SELECT_HEADER";
    
    /**
     * The stored property name, 'TreatUnsignedShortArraysAsStrings', shares no words with the
     * field names, so lookups by name must use this exact string.
     */
    public static final String US_SHORT_ARRAYS_DBCS_PROPERTY_NAME = "TreatUnsignedShortArraysAsStrings";//$NON-NLS-1$
    public static final String US_SHORT_ARRAYS_DBCS_DISPLAY_NAME = "US_SHORT_ARRAYS_DBCS_DISPLAY_NAME";
    public static final String US_SHORT_ARRAYS_DBCS_DESCRIPTION = "US_SHORT_ARRAYS_DBCS_DESCRIPTION";
    public static final String US_SHORT_ARRAYS_DBCS_TRUE_VALUE = "US_SHORT_ARRAYS_DBCS_TRUE_VALUE";
    public static final String US_SHORT_ARRAYS_DBCS_FALSE_VALUE = "US_SHORT_ARRAYS_DBCS_FALSE_VALUE";

    public static final String STRING_ENCODING_PROPERTY_NAME = "StringEncoding";//$NON-NLS-1$
    public static final String STRING_ENCODING_DISPLAY_NAME = "STRING_ENCODING_DISPLAY_NAME";
    public static final String STRING_ENCODING_DESCRIPTION = "STRING_ENCODING_DESCRIPTION";  
    /**
     * String encoding has separate NAME and VALUE keys for each of its two choices, space and
     * null. The strings differ, so a VALUE string never equals the matching NAME constant.
     */
    public static final String STRING_ENCODING_SPACE_NAME = "STRING_ENCODING_SPACE_NAME";
    public static final String STRING_ENCODING_NULL_NAME = "STRING_ENCODING_NULL_NAME";
    public static final String STRING_ENCODING_NULL_VALUE = "STRING_ENCODING_NULL_VALUE";
    public static final String STRING_ENCODING_SPACE_VALUE = "STRING_ENCODING_SPACE_VALUE";
    
	/**
	 * Stored as 'ByteOrder', even though the field names say ENDIAN.
	 */
	public static final String ENDIAN_PROPERTY_NAME = "ByteOrder";//$NON-NLS-1$
	public static final String ENDIAN_DISPLAY_NAME = "ENDIAN_DISPLAY_NAME";
    public static final String ENDIAN_DESCRIPTION = "ENDIAN_DESCRIPTION";
    public static final String ENDIAN_LITTLE_VALUE = "ENDIAN_LITTLE_VALUE";
    public static final String ENDIAN_BIG_VALUE = "ENDIAN_BIG_VALUE";
    public static final String ENDIAN_LITTLE_NAME = "ENDIAN_LITTLE_NAME";
    public static final String ENDIAN_BIG_NAME = "ENDIAN_BIG_NAME";
    /**
     * The default is a literal equal to ENDIAN_LITTLE_VALUE. Both are compile-time constants, so
     * they are the same interned String and compare equal by == as well as by equals.
     */
    public static final String ENDIAN_DEFAULT_VALUE = "ENDIAN_LITTLE_VALUE";//$NON-NLS-1$
    
	public static final String INCLUDE_PATH_PROPERTY_NAME = "IncludePath";//$NON-NLS-1$
	public static final String INCLUDE_PATH_DISPLAY_NAME = "INCLUDE_PATH_DISPLAY_NAME";
	public static final String INCLUDE_PATH_DESCRIPTION = "INCLUDE_PATH_DESCRIPTION";
	/**
	 * Not a literal but the JVM's File.pathSeparator: ';' on Windows and ':' on Unix-like systems.
	 * So the list 'a;b' splits into two entries on Windows but stays one entry on Linux. Reading
	 * this field initializes the interface.
	 */
	public static final String INCLUDE_PATH_SEPARATOR = File.pathSeparator;
	
	public static final String ADDRESS_SIZE_PROPERTY_NAME = "AddressSize";//$NON-NLS-1$
	public static final String ADDRESS_SIZE_DISPLAY_NAME = "ADDRESS_SIZE_DISPLAY_NAME";
    public static final String ADDRESS_SIZE_DESCRIPTION = "ADDRESS_SIZE_DESCRIPTION";  
	public static final String ADDRESS_SIZE_MODE_32_NAME = "ADDRESS_SIZE_MODE_32_NAME";
	public static final String ADDRESS_SIZE_MODE_32_VALUE = "ADDRESS_SIZE_MODE_32_VALUE";
	/**
	 * The numeric address widths are in bits (32 and 64) and match the digits in the key names;
	 * the long double widths below are also in bits (64 and 128).
	 */
	public static final int ADDRESS_SIZE_MODE_32_NUM_VALUE = 32; //32 bit
	public static final String ADDRESS_SIZE_MODE_64_NAME = "ADDRESS_SIZE_MODE_64_NAME";
	public static final String ADDRESS_SIZE_MODE_64_VALUE = "ADDRESS_SIZE_MODE_64_VALUE";
	public static final int ADDRESS_SIZE_MODE_64_NUM_VALUE = 64; //64 bit
	
	public static final String SIZE_OF_LONG_DOUBLE_PROPERTY_NAME = "SizeOfLongDouble";//$NON-NLS-1$
	public static final String SIZE_OF_LONG_DOUBLE_DISPLAY_NAME = "SIZE_OF_LONG_DOUBLE_DISPLAY_NAME";
	public static final String SIZE_OF_LONG_DOUBLE_DESCRIPTION = "SIZE_OF_LONG_DOUBLE_DESCRIPTION";  
	public static final String SIZE_OF_LONG_DOUBLE_64_BIT_NAME = "SIZE_OF_LONG_DOUBLE_64_BIT_NAME";
    public static final String SIZE_OF_LONG_DOUBLE_64_BIT_VALUE = "SIZE_OF_LONG_DOUBLE_64_BIT_VALUE";
    public static final int SIZE_OF_LONG_DOUBLE_64_BIT_NUM_VALUE = 64; //64 bit
    public static final String SIZE_OF_LONG_DOUBLE_128_BIT_NAME = "SIZE_OF_LONG_DOUBLE_128_BIT_NAME";
    public static final String SIZE_OF_LONG_DOUBLE_128_BIT_VALUE = "SIZE_OF_LONG_DOUBLE_128_BIT_VALUE";
    public static final int SIZE_OF_LONG_DOUBLE_128_BIT_NUM_VALUE = 128; //128 bit
    
	public static final String ALIGNMENT_RULE_PROPERTY_NAME = "AlignmentRule";//$NON-NLS-1$
	public static final String ALIGNMENT_RULE_DISPLAY_NAME = "ALIGNMENT_RULE_DISPLAY_NAME";
	public static final String ALIGNMENT_RULE_DESCRIPTION = "ALIGNMENT_RULE_DESCRIPTION";
	public static final String ALIGNMENT_RULE_NATURAL_NAME = "ALIGNMENT_RULE_NATURAL_NAME";
	public static final String ALIGNMENT_RULE_POWER_NAME = "ALIGNMENT_RULE_POWER_NAME";
	public static final String ALIGNMENT_RULE_PACKED_NAME = "ALIGNMENT_RULE_PACKED_NAME";
	public static final String ALIGNMENT_RULE_NATURAL_VALUE = "ALIGNMENT_RULE_NATURAL_VALUE";
	public static final String ALIGNMENT_RULE_POWER_VALUE = "ALIGNMENT_RULE_POWER_VALUE";
	public static final String ALIGNMENT_RULE_PACKED_VALUE = "ALIGNMENT_RULE_PACKED_VALUE";
	/**
	 * Each alignment rule has three distinct keys: _NAME, _VALUE and _VALUE_PREF. No two are
	 * equal, so a string from one family never matches a constant from another.
	 */
	public static final String ALIGNMENT_RULE_NATURAL_VALUE_PREF = "ALIGNMENT_RULE_NATURAL_VALUE_PREF";
	public static final String ALIGNMENT_RULE_POWER_VALUE_PREF = "ALIGNMENT_RULE_POWER_VALUE_PREF";
	public static final String ALIGNMENT_RULE_PACKED_VALUE_PREF = "ALIGNMENT_RULE_PACKED_VALUE_PREF";

	
	public static final String PACK_LEVEL_PROPERTY_NAME = "PackLevel";//$NON-NLS-1$
	public static final String PACK_LEVEL_DISPLAY_NAME = "PACK_LEVEL_DISPLAY_NAME";
	public static final String PACK_LEVEL_DESCRIPTION = "PACK_LEVEL_DESCRIPTION";
	public static final String PACK_LEVEL_1_NAME = "PACK_LEVEL_1_NAME";
	public static final String PACK_LEVEL_2_NAME = "PACK_LEVEL_2_NAME";
	public static final String PACK_LEVEL_4_NAME = "PACK_LEVEL_4_NAME";
	public static final String PACK_LEVEL_8_NAME = "PACK_LEVEL_8_NAME";
	public static final String PACK_LEVEL_16_NAME = "PACK_LEVEL_16_NAME";
	public static final String PACK_LEVEL_1_VALUE = "PACK_LEVEL_1_VALUE";
	public static final String PACK_LEVEL_2_VALUE = "PACK_LEVEL_2_VALUE";
	public static final String PACK_LEVEL_4_VALUE = "PACK_LEVEL_4_VALUE";
	public static final String PACK_LEVEL_8_VALUE = "PACK_LEVEL_8_VALUE";
	public static final String PACK_LEVEL_16_VALUE = "PACK_LEVEL_16_VALUE";
	/**
	 * Each pack-level number equals the level in its name: 1, 2, 4, 8 and 16, the powers of two up
	 * to 16.
	 */
	public static final int PACK_LEVEL_1_NUM_VALUE = 1;
	public static final int PACK_LEVEL_2_NUM_VALUE = 2;
	public static final int PACK_LEVEL_4_NUM_VALUE = 4;
	public static final int PACK_LEVEL_8_NUM_VALUE = 8;
	public static final int PACK_LEVEL_16_NUM_VALUE = 16;
	
	public static final String SIZE_OF_ENUM_PROPERTY_NAME = "SizeOfEnumeration";//$NON-NLS-1$
	public static final String SIZE_OF_ENUM_DISPLAY_NAME = "SIZE_OF_ENUM_DISPLAY_NAME";
	public static final String SIZE_OF_ENUM_DESCRIPTION = "SIZE_OF_ENUM_DESCRIPTION";
	/**
	 * Enum size has four NAME keys, covering three fixed sizes and compact, plus four VALUE keys,
	 * and no numeric constants.
	 */
	public static final String SIZE_OF_ENUM_1_NAME = "SIZE_OF_ENUM_1_NAME";
	public static final String SIZE_OF_ENUM_2_NAME = "SIZE_OF_ENUM_2_NAME";
	public static final String SIZE_OF_ENUM_4_NAME = "SIZE_OF_ENUM_4_NAME";
	public static final String SIZE_OF_ENUM_COMPACT_NAME = "SIZE_OF_ENUM_COMPACT_NAME";
	public static final String SIZE_OF_ENUM_1_VALUE = "SIZE_OF_ENUM_1_VALUE";
	public static final String SIZE_OF_ENUM_2_VALUE = "SIZE_OF_ENUM_2_VALUE";
	public static final String SIZE_OF_ENUM_4_VALUE = "SIZE_OF_ENUM_4_VALUE";
	public static final String SIZE_OF_ENUM_5_VALUE = "SIZE_OF_ENUM_5_VALUE";
	
	/**
	 * The wide-character choices are 2 or 4 bytes, counted in bytes rather than the bits used for
	 * address and long double sizes.
	 */
	public static final String SIZE_OF_WCHAR_PROPERTY_NAME = "SizeOfWchar";//$NON-NLS-1$
	public static final String SIZE_OF_WCHAR_DISPLAY_NAME = "SIZE_OF_WCHAR_DISPLAY_NAME";
	public static final String SIZE_OF_WCHAR_DESCRIPTION = "SIZE_OF_WCHAR_DESCRIPTION";
	public static final String SIZE_OF_WCHAR_2_BYTES_NAME = "SIZE_OF_WCHAR_2_BYTES_NAME";
	public static final String SIZE_OF_WCHAR_4_BYTES_NAME = "SIZE_OF_WCHAR_4_BYTES_NAME";
	public static final String SIZE_OF_WCHAR_2_BYTES_VALUE = "SIZE_OF_WCHAR_2_BYTES_VALUE";
	public static final String SIZE_OF_WCHAR_4_BYTES_VALUE = "SIZE_OF_WCHAR_4_BYTES_VALUE";
	
	/**
	 * The true and false choices for the boolean options are kept as key strings, not Java
	 * booleans. The preference keys for these options are the ones whose stored suffix differs
	 * from the field name.
	 */
	public static final String THROW_EXCEPTION_ON_ERROR_TRUE_VALUE = "THROW_EXCEPTION_ON_ERROR_TRUE_VALUE";
	public static final String THROW_EXCEPTION_ON_ERROR_FALSE_VALUE = "THROW_EXCEPTION_ON_ERROR_FALSE_VALUE";
	
	public static final String TREAT_UNKNOWN_TYPE_AS_ERR_TRUE_VALUE = "TREAT_UNKNOWN_TYPE_AS_ERR_TRUE_VALUE";
	public static final String TREAT_UNKNOWN_TYPE_AS_ERR_FALSE_VALUE = "TREAT_UNKNOWN_TYPE_AS_ERR_FALSE_VALUE";
	
	/******************************  
	 * C Import Agent Property Group
	 ******************************/
	public static final String C_AGENT_PROP_GROUP_PROPERTY_NAME = "CAgentName";//$NON-NLS-1$
	/**
	 * Unlike most display keys above, this group's display and description keys are marked
	 * non-translatable, like its property name.
	 */
	public static final String C_AGENT_PROP_GROUP_DISPLAY_NAME = "C_AGENT_PROP_GROUP_DISPLAY_NAME"; //$NON-NLS-1$
	public static final String C_AGENT_PROP_GROUP_DESCRIPTION = "C_AGENT_PROP_GROUP_DESCRIPTION"; //$NON-NLS-1$
	
	
	/******************************  
	 * C File List Property
	 ******************************/
	public static final String C_FILE_PROPERTY_NAME = "CFileName";//$NON-NLS-1$
	/**
	 * The file property has one name but two display and description pairs, one for C and one for
	 * MPO, mirroring the paired importer keys at the top.
	 */
	public static final String C_FILE_DISPLAY_NAME = "C_FILE_DISPLAY_NAME"; //$NON-NLS-1$
	public static final String C_FILE_DESCRIPTION = "C_FILE_DESCRIPTION"; //$NON-NLS-1$
	public static final String MPO_FILE_DISPLAY_NAME = "MPO_FILE_DISPLAY_NAME"; //$NON-NLS-1$
	public static final String MPO_FILE_DESCRIPTION = "MPO_FILE_DESCRIPTION"; //$NON-NLS-1$
	/******************************  
	 * C Imported File Property Group
	 ******************************/
	public static final String C_FILE_PROP_GROUP_PROPERTY_NAME = "CFileGroupName";//$NON-NLS-1$
	/**
	 * The imported-file group follows the same pattern: a mixed-case property name and two keys
	 * equal to their field names.
	 */
	public static final String C_FILE_PROP_GROUP_DISPLAY_NAME = "C_FILE_PROP_GROUP_DISPLAY_NAME"; //$NON-NLS-1$
	public static final String C_FILE_PROP_GROUP_DESCRIPTION = "C_FILE_PROP_GROUP_DESCRIPTION"; //$NON-NLS-1$
	
	
	/**********************  
	 * GUI On Screen Text * 
	 **********************/
	public static final String SELECT_BUTTON = "SELECT_BUTTON";
	/**
	 * The button label keys equal their field names.
	 */
	public static final String ADD_BUTTON = "ADD_BUTTON";
	public static final String REMOVE_BUTTON = "REMOVE_BUTTON";
	
	
	/**
	 * Messages for exceptions
	 */
	
	public static final String ERROR_ONLY_ONE_SELECTION_ALLOWED = "ERROR_ONLY_ONE_SELECTION_ALLOWED"; //$NON-NLS-1$
	/**
	 * Each message key here equals its field name, so the key text found in a bundle or a log
	 * leads straight to the constant.
	 */
	public static final String ERROR_CHECKING_ACCEPT_RESULT_KIND = "ERROR_CHECKING_ACCEPT_RESULT_KIND"; //$NON-NLS-1$
	public static final String ERROR_SERIALIZING_MODEL = "ERROR_SERIALIZING_MODEL";//$NON-NLS-1$
	public static final String ERROR_GET_CODEPAGE = "ERROR_GET_CODEPAGE";//$NON-NLS-1$
	public static final String ERROR_METHOD_NOT_IMPLEMENTED = "ERROR_METHOD_NOT_IMPLEMENTED"; //$NON-NLS-1$;
    public static final String INVALID_PROPERTY_VALUE = "INVALID_PROPERTY_VALUE"; //$NON-NLS-1$;
    public static final String PROPERTY_INITIALIZED = "PROPERTY_INITIALIZED"; //$NON-NLS-1$;
    public static final String FUNCTION_NOT_SUPPORTED = "FUNCTION_NOT_SUPPORTED"; //$NON-NLS-1$;
    public static final String ERROR_WALKING_C_MODEL = "ERROR_WALKING_C_MODEL";//$NON-NLS-1$
    public static final String ERROR_IMPORTING_C_FILE = "ERROR_IMPORTING_C_FILE"; //$NON-NLS-1$
    public static final String FILE_NOT_FOUND = "FILE_NOT_FOUND"; //$NON-NLS-1$
    public static final String INVALID_C_FILE = "INVALID_C_FILE"; //$NON-NLS-1$
    public static final String INITIALIZATION_REQUIRED = "INITIALIZATION_REQUIRED"; //$NON-NLS-1$
    public static final String ERROR_INVALID_CODEPAGE = "ERROR_INVALID_CODEPAGE"; //$NON-NLS-1$
    public static final String WARNING_INCLUDE_PATH_SELECTION = "WARNING_INCLUDE_PATH_SELECTION";//$NON-NLS-1$;
    /**
     * JAVA_FILE_EXTENSION includes the dot, so a suffix test with it matches 'A.java' but not
     * 'Ajava'.
     */
    public static final String INVALID_JAVA_FILE = "INVALID_JAVA_FILE";//$NON-NLS-1$
    public static final String RESOURCE_ALREADY_IMPORTED = "RESOURCE_ALREADY_IMPORTED"; //$NON-NLS-1$
    /**
     * The two 'already imported' keys separate a repeated resource from a repeated type, so the
     * caller can say which one was duplicated.
     */
    public static final String TYPE_ALREADY_IMPORTED = "TYPE_ALREADY_IMPORTED"; //$NON-NLS-1$
    
}
