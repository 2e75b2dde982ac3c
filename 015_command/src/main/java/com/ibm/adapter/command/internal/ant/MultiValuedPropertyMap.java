package com.ibm.adapter.command.internal.ant;

import com.ibm.adapter.command.internal.ant.types.properties.AntPropertyElement;

import java.util.LinkedHashMap;

import org.apache.tools.ant.types.DataType;

/**
 * Encapsulates a map of multi-value (repeating) properties.  This is a
 * DataType and not a Task; the nested property elements are kept as
 * name/value pairs in insertion order.
 */
public class MultiValuedPropertyMap extends DataType {

    private LinkedHashMap properties = new LinkedHashMap();
    
    
    /**
     * Ant calls this once per nested property element; a repeated name overwrites the earlier
     * value but keeps its original position in the insertion order.
     */
    public void addConfigured(AntPropertyElement property) {
      properties.put(property.getName(), property.getValue());
    }
    
    /**
     * The live map is returned, so changes made by the caller are seen by this DataType.
     */
    public LinkedHashMap getPropertyMap() {
      return properties;
    }
  
}
