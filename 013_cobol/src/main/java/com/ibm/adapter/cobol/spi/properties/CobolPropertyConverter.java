/*
 * Translates property values into the values the COBOL model expects, using a static lookup table
 * that is filled on first use. Platform names and floating-point format names map to Integer
 * codes, the other listed option names map to themselves, and a value not in the table is returned
 * unchanged.
 */
package com.ibm.adapter.cobol.spi.properties;

import com.ibm.adapter.cobol.ICobolConstants;

import java.util.HashMap;

public class CobolPropertyConverter {

	private static HashMap platformPropertyMap = new HashMap();
	
	// Maps a property value to its COBOL model value; unknown values are returned unchanged
	public static Object getCobolValue(String sType) {
		// The table is filled only on the first call, detected by it still being empty.
		if (platformPropertyMap.isEmpty()) {
			initializeMap();
		}
		Object cobolIntegerValue = platformPropertyMap.get(sType);
		if( cobolIntegerValue != null)
		{
			// For example, PLATFORM_ZOS gives Integer 2, and "Little" gives "Little".
			return platformPropertyMap.get(sType);
		}
		else
		{
			// Unknown keys pass through as the same string: "XYZ" gives "XYZ", and null gives
			// null.
			return sType;
		}
	}
	
	private static void initializeMap () {
		
		platformPropertyMap.put(ICobolConstants.PLATFORM_WIN, new Integer(0));
		platformPropertyMap.put(ICobolConstants.PLATFORM_AIX, new Integer(1));
		platformPropertyMap.put(ICobolConstants.PLATFORM_ZOS, new Integer(2));
		platformPropertyMap.put(ICobolConstants.PLATFORM_NONE, new Integer(3));
		
		// The float formats reuse codes 0 and 1, which the platforms also use, so a code alone
		// does not tell which option it came from.
		platformPropertyMap.put(ICobolConstants.FLOAT_IEEE, new Integer(0));
		platformPropertyMap.put(ICobolConstants.FLOAT_IBM390, new Integer(1));
        
		platformPropertyMap.put("DOUBLE", "DOUBLE");
		platformPropertyMap.put("SINGLE", "SINGLE");
		
		platformPropertyMap.put("STD", "STD");
		platformPropertyMap.put("OPT", "OPT");
		platformPropertyMap.put("BIN", "BIN");
		
		platformPropertyMap.put("DBCS", "DBCS");
		platformPropertyMap.put("NATIONAL", "NATIONAL");

		platformPropertyMap.put("PFD", "PFD");
		
		
		platformPropertyMap.put("ASCII", "ASCII");
		platformPropertyMap.put("EBCDIC", "EBCDIC");
		platformPropertyMap.put("EBCDIC Custom", "EBCDIC Custom");
		
		platformPropertyMap.put("Little", "Little");
		platformPropertyMap.put("Big", "Big");
		
	}

}
