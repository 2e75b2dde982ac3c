package com.ibm.adapter.pli.spi.properties;

import com.ibm.ccl.pli.importer.IPliPreferenceConstants;
import com.ibm.ccl.pli.preference.ui.plugin.PliPreferenceResources;

import java.util.HashMap;

/**
 * This class is used to map property texts to their values (integers,
 * booleans or CICS strings); if any other text is passed it returns the
 * string unchanged
 * 
 */
public class PliPropertyConverter {

    
    /**
     * Filled lazily on first lookup; the map is not synchronized, so first use from several
     * threads may race.
     */
    private static HashMap platformPropertyMap = new HashMap();
    
    /**
     * Returns the value mapped to the given property text.
     * 
     * @param sType -
     *            property text
     * @return the mapped value, or sType itself if it has no mapping
     */
    public static Object getPliValue(String sType) {
        if(platformPropertyMap.isEmpty())
            initializeMap();
        // Keys are matched exactly and case-sensitively; a null key simply finds no entry and is
        // returned as null.
        Object cobolIntegerValue = platformPropertyMap.get(sType);

        if (cobolIntegerValue != null) {
            // Mapped values mix types: "z/OS" gives Integer 1, "true" gives Boolean.TRUE, and the
            // CICS 3.1 label gives the String "31".
            return (Object)platformPropertyMap.get(sType);

        } else
            return sType;

    }
    
    /**
     * Fills the map of property texts to their values.
     * 
     */
    private static void initializeMap() {
    	platformPropertyMap.put("Win32",new Integer(0));
    	platformPropertyMap.put("z/OS",new Integer(1));
    	platformPropertyMap.put(IPliPreferenceConstants.PLATFORM_NONE,new Integer(2));
    	// Float format values reuse 0 and 1; what a number means depends on which property the
    	// text came from.
    	platformPropertyMap.put("IEEE Binary",new Integer(0));
    	platformPropertyMap.put("IBM 390 Hexadecimal", new Integer(1));
    	platformPropertyMap.put("true", new Boolean(true));
    	platformPropertyMap.put("false", new Boolean(false));

	    platformPropertyMap.put(PliPreferenceResources.DBCS_VALUE_DBCS, new Boolean(true));
	    platformPropertyMap.put(PliPreferenceResources.DBCS_VALUE_NODBCS, new Boolean(false));
	    

	    platformPropertyMap.put(PliPreferenceResources.GRAPHIC_VALUE_GRAPHIC, new Boolean(true));
	    platformPropertyMap.put(PliPreferenceResources.GRAPHIC_VALUE_NOGRAPHIC, new Boolean(false));
	    
	    // CICS labels map to short strings rather than numbers, so callers must not assume an
	    // Integer or a Boolean.
	    platformPropertyMap.put( IPliPreferenceConstants.CICSNONELABEL, "NOCICS");
	    platformPropertyMap.put( IPliPreferenceConstants.CICS31LABEL, "31");
	    platformPropertyMap.put( IPliPreferenceConstants.CICS32LABEL, "32");
    }
    
    
}
