package com.ibm.adapter.command.internal.ant;

import com.ibm.adapter.command.internal.ant.types.properties.AntPropertyElement;

import java.util.ArrayList;

import org.apache.tools.ant.types.DataType;

/**
 * Encapsulates a list of multi-value (repeating) properties.  This is a
 * DataType and not a Task; only the names of the nested property elements
 * are kept.
 */
public class MultiValuedPropertyList extends DataType {

    private ArrayList list = new ArrayList();
    
    /**
     * Ant calls this once per nested property element, after its attributes are set; only the name
     * is kept, so any value given on the element is dropped and duplicate names stay as separate
     * entries.
     */
    public void addConfigured(AntPropertyElement property) {
      list.add(property.getName());
    }
    
    
    /**
     * The live list is returned, so changes made by the caller are seen by this DataType.
     */
    public ArrayList getPropertyList() {
      return list;
    }
}
