/*
 * An Ant data type carrying one display flag, which displayProperties reads back.
 */
package com.ibm.adapter.command.ant.types;

import org.apache.tools.ant.types.DataType;

public class ResourceWriters extends DataType {
    private boolean display = false;

    public void setDisplay(String value) {
        // Only "true", in any letter case, sets the flag; any other text, or null, clears it.
        display = Boolean.valueOf(value).booleanValue();
    }

    public boolean displayProperties() {
        return display;
    }
}
