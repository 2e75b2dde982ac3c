package com.ibm.adapter.command.ant.types;

import com.ibm.adapter.command.ant.MultiValuedPropertyMap;

/**
 * Adds a project attribute to the multi-valued properties; the name stays null unless set.
 */
public class ResourceAdapter extends MultiValuedPropertyMap {
    private String adapterProjectName;

    /**
     * Sets the project name of the resource adapter
     *
     * @param name the adapter project name
     */
    public void setProject(String name) {
        adapterProjectName = name;
    }

    /**
     * Gets adapter project name
     *
     * @return the adapter project name
     */
    public String getAdapterProjectName() {
        return adapterProjectName;
    }
}
