/*
 * Translates C property values between their localized display strings and the importer's
 * environment strings, using one static two-level table keyed first by property key and then by
 * display string. The first call to either conversion method builds the table. getCValue looks up
 * a display string directly, while getUIValue scans a group's entries for a matching environment
 * value. Both return the input unchanged when no entry matches, so unknown keys or free-form
 * values pass straight through. list2String separately joins list items with the include path
 * separator.
 */
package com.ibm.adapter.c.spi.properties;

import com.ibm.adapter.c.common.ICConstants;
import com.ibm.adapter.c.messages.Messages;
import com.ibm.adapter.c.plugin.CDiscoveryAgentPlugin;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * <br>
 * This is a utility class to allow proper conversion of properties between user interface
 * and environment values.
 * 
 */
public class CPropertyConverter {

	public static final String copyright =
	"Licensed Material - Property of Sample Vendor\n" + " com.ibm.adapter.c\n" + "(C) Copyright Sample Vendor 2004 - All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * Maps each property key string to its own HashMap from display string (Messages) to
	 * environment string (getCImporterString). It is shared by every caller and filled in place by
	 * initializeMap the first time a lookup finds it empty.
	 */
	private static HashMap totalPropertyMap = new HashMap();
	
	/**
	 * This method returns the "c value" of the property given the property key and 
	 * the "ui value"
	 * @param cKey property key
	 * @param uiValue property UI value
	 * @return C environment value
	 */
	public static Object getCValue(String cKey, String uiValue)
	{
		Object cValue = null;
		// A null key or null display value skips the lookup and returns null. An empty string is
		// still looked up, unlike in getUIValue.
		if (cKey != null && uiValue != null)
		{
			// Lazy build: only the first lookup fills the table, and later calls see it non-empty
			// and reuse it.
			if (totalPropertyMap.isEmpty())
				initializeMap();
			
			// A key with no group, such as a property with free-form values, gives null here and
			// drops through to the pass-through below.
			HashMap propertyMap = (HashMap) totalPropertyMap.get(cKey);
			if (propertyMap != null && !propertyMap.isEmpty())
				cValue = propertyMap.get(uiValue);
			
			// Pass-through: a display value absent from the group, for example a user-typed
			// string-encoding character, is returned as the C value itself.
			if (cValue == null)
				cValue = uiValue;
		}
		return cValue;
	}
	
	public static String getUIValue(String cKey, String cValue)
	{
		String uiValue = null;
		
		// Here empty strings count as missing too, so an empty key or value returns null instead
		// of being echoed back.
		if (cKey != null && cKey.length() > 0 && cValue != null && cValue.length() > 0)
		{
			if (totalPropertyMap.isEmpty())
				initializeMap();
			
			HashMap propertyMap = (HashMap) totalPropertyMap.get(cKey);
			if (propertyMap != null && !propertyMap.isEmpty())
			{
				// Reverse lookup by linear scan over the group's display strings. If two display
				// strings shared one environment value, the one HashMap iteration reaches first
				// would be returned.
				Set set = propertyMap.keySet();
				Iterator iter = set.iterator();
				while (iter.hasNext())
				{
					String key = (String) iter.next();
					Object value = propertyMap.get(key);
					// The environment value is the receiver's argument, so the comparison works
					// even if a table value is null.
					if (cValue.equals(value))
					{
						uiValue = key;
						break;
					}
				}
			}
			
			// With no match, the environment value is shown as is, which mirrors the pass-through
			// in getCValue.
			if (uiValue == null)
				uiValue = cValue;
		}
		
		return uiValue;
	}
	
	/**
	 * Builds the UI-to-C value tables for each property key.
	 */
	private static void initializeMap()
	{
		// Each group pairs a localized display string (key) with the importer string of the same
		// resource name (value). Because put replaces, two display strings that resolve to the
		// same text keep only the later entry.
		HashMap platformPropertyMap = new HashMap();
		
		platformPropertyMap.put(Messages.getString("PLATFORM_NONE_VALUE"), 
				CDiscoveryAgentPlugin.getCImporterString("PLATFORM_NONE_VALUE"));
		
		platformPropertyMap.put(Messages.getString("PLATFORM_AIX_GCC_VALUE"), 
				CDiscoveryAgentPlugin.getCImporterString("PLATFORM_AIX_GCC_VALUE"));
		
		platformPropertyMap.put(Messages.getString("PLATFORM_AIX_XLC_VALUE"), 
				CDiscoveryAgentPlugin.getCImporterString("PLATFORM_AIX_XLC_VALUE"));
		
		platformPropertyMap.put(Messages.getString("PLATFORM_OS390_VALUE"), 
				CDiscoveryAgentPlugin.getCImporterString("PLATFORM_OS390_VALUE"));
		
		platformPropertyMap.put(Messages.getString("PLATFORM_WIN_ICC_VALUE"), 
				CDiscoveryAgentPlugin.getCImporterString("PLATFORM_WIN_ICC_VALUE"));
		
		platformPropertyMap.put(Messages.getString("PLATFORM_WIN_MSVC_VALUE"), 
				CDiscoveryAgentPlugin.getCImporterString("PLATFORM_WIN_MSVC_VALUE"));	
		
		totalPropertyMap.put("com.ibm.etools.c.C_COMPILER_NAME", platformPropertyMap);
		
		HashMap floatPropertyMap = new HashMap();
		
		floatPropertyMap.put(Messages.getString("FLOATING_POINT_FORMAT_IBM_390_HEX_VALUE"),
				CDiscoveryAgentPlugin.getCImporterString("FLOATING_POINT_FORMAT_IBM_390_HEX_VALUE"));
		
		floatPropertyMap.put(Messages.getString("FLOATING_POINT_FORMAT_IEEE_EXTENDED_AIX_VALUE"),
				CDiscoveryAgentPlugin.getCImporterString("FLOATING_POINT_FORMAT_IEEE_EXTENDED_AIX_VALUE"));
		
		floatPropertyMap.put(Messages.getString("FLOATING_POINT_FORMAT_IEEE_EXTENDED_INTEL_VALUE"),
				CDiscoveryAgentPlugin.getCImporterString("FLOATING_POINT_FORMAT_IEEE_EXTENDED_INTEL_VALUE"));
		
		floatPropertyMap.put(Messages.getString("FLOATING_POINT_FORMAT_IEEE_EXTENDED_OS390_VALUE"),
				CDiscoveryAgentPlugin.getCImporterString("FLOATING_POINT_FORMAT_IEEE_EXTENDED_OS390_VALUE"));
		
		floatPropertyMap.put(Messages.getString("FLOATING_POINT_FORMAT_IEEE_NON_EXTENDED_VALUE"),
				CDiscoveryAgentPlugin.getCImporterString("FLOATING_POINT_FORMAT_IEEE_NON_EXTENDED_VALUE"));
		
		// Floating point formats have five entries, so getUIValue may scan up to five pairs.
		totalPropertyMap.put("com.ibm.etools.c.C_FLOATING_POINT_FORMAT", floatPropertyMap);
		
		HashMap dbcsPropertyMap = new HashMap();
		
		dbcsPropertyMap.put(Messages.getString("US_SHORT_ARRAYS_DBCS_TRUE_VALUE"),
				CDiscoveryAgentPlugin.getCImporterString("US_SHORT_ARRAYS_DBCS_TRUE_VALUE"));
		
		dbcsPropertyMap.put(Messages.getString("US_SHORT_ARRAYS_DBCS_FALSE_VALUE"),
				CDiscoveryAgentPlugin.getCImporterString("US_SHORT_ARRAYS_DBCS_FALSE_VALUE"));
		
		totalPropertyMap.put("com.ibm.etools.c.C_US_SHORT_ARRAYS_DBCS", dbcsPropertyMap);
		
		HashMap stringPropertyMap = new HashMap();
		
		stringPropertyMap.put(Messages.getString("STRING_ENCODING_NULL_VALUE"),
				CDiscoveryAgentPlugin.getCImporterString("STRING_ENCODING_NULL_VALUE"));
		
		stringPropertyMap.put(Messages.getString("STRING_ENCODING_SPACE_VALUE"),
				CDiscoveryAgentPlugin.getCImporterString("STRING_ENCODING_SPACE_VALUE"));
		
		// The string encoding group holds only the null and space choices; any other single
		// character stays unmapped and passes through unchanged.
		totalPropertyMap.put("com.ibm.etools.c.C_STRING_ENCODING", stringPropertyMap);
		
		HashMap endianPropertyMap = new HashMap();
		
		endianPropertyMap.put(Messages.getString("ENDIAN_LITTLE_VALUE"),
				CDiscoveryAgentPlugin.getCImporterString("ENDIAN_LITTLE_VALUE"));
		
		endianPropertyMap.put(Messages.getString("ENDIAN_BIG_VALUE"),
				CDiscoveryAgentPlugin.getCImporterString("ENDIAN_BIG_VALUE"));
		
		totalPropertyMap.put("com.ibm.etools.c.C_BYTE_ORDER", endianPropertyMap);
		
		HashMap addressPropertyMap = new HashMap();
		
		addressPropertyMap.put(Messages.getString("ADDRESS_SIZE_MODE_32_VALUE"),
				CDiscoveryAgentPlugin.getCImporterString("ADDRESS_SIZE_MODE_32_VALUE"));
		
		addressPropertyMap.put(Messages.getString("ADDRESS_SIZE_MODE_64_VALUE"),
				CDiscoveryAgentPlugin.getCImporterString("ADDRESS_SIZE_MODE_64_VALUE"));
		
		
		totalPropertyMap.put("com.ibm.etools.c.C_ADDRESS_SIZE", addressPropertyMap);
		
		HashMap longDoublePropertyMap = new HashMap();
		
		longDoublePropertyMap.put(Messages.getString("SIZE_OF_LONG_DOUBLE_64_BIT_VALUE"),
				CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_LONG_DOUBLE_64_BIT_VALUE"));
		
		longDoublePropertyMap.put(Messages.getString("SIZE_OF_LONG_DOUBLE_128_BIT_VALUE"),
				CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_LONG_DOUBLE_128_BIT_VALUE"));
		
		totalPropertyMap.put("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", longDoublePropertyMap);
		
		HashMap alignmentRulePropertyMap = new HashMap();
		
		// Unlike the other groups, alignment rules read their environment values from resource
		// names ending in _PREF instead of the display key's own name.
		alignmentRulePropertyMap.put(Messages.getString("ALIGNMENT_RULE_NATURAL_VALUE"), CDiscoveryAgentPlugin.getCImporterString("ALIGNMENT_RULE_NATURAL_VALUE_PREF"));
		alignmentRulePropertyMap.put(Messages.getString("ALIGNMENT_RULE_POWER_VALUE"), CDiscoveryAgentPlugin.getCImporterString("ALIGNMENT_RULE_POWER_VALUE_PREF"));
		alignmentRulePropertyMap.put(Messages.getString("ALIGNMENT_RULE_PACKED_VALUE"), CDiscoveryAgentPlugin.getCImporterString("ALIGNMENT_RULE_PACKED_VALUE_PREF"));
		
		totalPropertyMap.put("com.ibm.etools.c.C_ALIGNMENT_RULE", alignmentRulePropertyMap);
		
		
		HashMap packLevelPropertyMap = new HashMap();
		// Pack levels 1, 2, 4, 8 and 16 give five pairs; each display and environment string uses
		// the same resource name.
		packLevelPropertyMap.put(Messages.getString("PACK_LEVEL_1_VALUE"), CDiscoveryAgentPlugin.getCImporterString("PACK_LEVEL_1_VALUE"));
		packLevelPropertyMap.put(Messages.getString("PACK_LEVEL_2_VALUE"), CDiscoveryAgentPlugin.getCImporterString("PACK_LEVEL_2_VALUE"));
		packLevelPropertyMap.put(Messages.getString("PACK_LEVEL_4_VALUE"), CDiscoveryAgentPlugin.getCImporterString("PACK_LEVEL_4_VALUE"));
		packLevelPropertyMap.put(Messages.getString("PACK_LEVEL_8_VALUE"), CDiscoveryAgentPlugin.getCImporterString("PACK_LEVEL_8_VALUE"));
		packLevelPropertyMap.put(Messages.getString("PACK_LEVEL_16_VALUE"), CDiscoveryAgentPlugin.getCImporterString("PACK_LEVEL_16_VALUE"));
		totalPropertyMap.put("com.ibm.etools.c.C_PACK_LEVEL", packLevelPropertyMap);
		
		HashMap sizeOfEnumPropertyMap = new HashMap();
		// Enum sizes 1, 2, 4 and 5 map one to one, with no special handling of the value 5.
		sizeOfEnumPropertyMap.put(Messages.getString("SIZE_OF_ENUM_1_VALUE"), CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_ENUM_1_VALUE"));
		sizeOfEnumPropertyMap.put(Messages.getString("SIZE_OF_ENUM_2_VALUE"), CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_ENUM_2_VALUE"));
		sizeOfEnumPropertyMap.put(Messages.getString("SIZE_OF_ENUM_4_VALUE"), CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_ENUM_4_VALUE"));
		sizeOfEnumPropertyMap.put(Messages.getString("SIZE_OF_ENUM_5_VALUE"), CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_ENUM_5_VALUE"));
		totalPropertyMap.put("com.ibm.etools.c.C_SIZE_OF_ENUM", sizeOfEnumPropertyMap);
		
		HashMap wcharSizePropertyMap = new HashMap();
		wcharSizePropertyMap.put(Messages.getString("SIZE_OF_WCHAR_2_BYTES_VALUE"), CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_WCHAR_2_BYTES_VALUE"));
		wcharSizePropertyMap.put(Messages.getString("SIZE_OF_WCHAR_4_BYTES_VALUE"), CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_WCHAR_4_BYTES_VALUE"));
		totalPropertyMap.put("com.ibm.etools.c.C_SIZE_OF_WCHAR", wcharSizePropertyMap);
		
	
	}
	
	/**
	 * Method converts the given list into a string whose values are separated
	 * by the include path separator.
	 * 
	 * @param list list to convert
	 * @return String containing the values in the list, separated by the include path separator
	 */
	public static String list2String(List list)
	{
		// A null or empty list returns this empty string, not null.
		String tempString = ""; //$NON-NLS-1$
		
		if (list != null && list.size() > 0)
		{
			Iterator iter = list.iterator();
			while (iter.hasNext())
			{
				Object obj = iter.next();
				// Strings are appended as they are, Files as their canonical path, and any other
				// object through toString.
				if (obj instanceof String)
					tempString = tempString.concat((String) obj);
				else if (obj instanceof java.io.File)
				{
					try
					{
						// When the canonical path fails, nothing is appended for that item, but
						// the separator below is still added. So a list of a, an unresolvable
						// file, and b yields a, separator, separator, b.
						tempString = tempString.concat(((File) obj).getCanonicalPath());
					}
					catch (IOException e)
					{
						// A file whose canonical path cannot be resolved is left out.
					}
				}
				else
					tempString = tempString.concat(obj.toString());
				
				// Append the include path separator unless at the end of the list
				if (iter.hasNext())
					tempString = tempString.concat(ICConstants.INCLUDE_PATH_SEPARATOR);
			}
		}
		
		// For a list holding x and y the result is x, the separator, then y. The separator is
		// added only while another element remains, so there is never a trailing separator.
		return tempString;
	}
	
}
