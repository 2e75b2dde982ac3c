/*
 * Collects the settings for one generated binding: class and package name, resource adapter
 * properties, managed connection factory settings, a connection spec and one MethodProperties per
 * method. It is a plain mutable holder, and its getters return the stored collections themselves,
 * so a caller that changes them changes this object.
 */
package com.ibm.adapter.j2c.command.properties;

import com.ibm.propertygroup.IPropertyGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class BindingProperties {

    public static final String PROPERTY_TYPE =
            "com.ibm.adapter.j2c.command.BindingProperties";
    /**
     * Raw list of MethodProperties, kept in the order they were added; it starts empty rather than
     * null.
     */
    private ArrayList methodProperties;
    private LinkedHashMap resourceAdapterProperties;
    private String className;
    private String packageName;
    private ManagedConnectionFactoryProperties mcfProperties;
    private IPropertyGroup csPropertyGroup;
    private LinkedHashMap csMap;
    private String csClassName;


    public BindingProperties() {
        super();
        // Both collections start empty, so their getters return null only if null is passed to
        // setResourceAdapterProperties.
        methodProperties = new ArrayList();
        resourceAdapterProperties = new LinkedHashMap();
    }

    public void setResourceAdapterProperties(LinkedHashMap props) {
        resourceAdapterProperties = props;
    }

    public LinkedHashMap getResourceAdapterProperties() {
        return resourceAdapterProperties;
    }

    /**
     * Appends rather than replaces: calling it twice with the same object stores it twice, and
     * nothing here removes entries.
     */
    public void setMethodProperties(MethodProperties mp) {
        methodProperties.add(mp);
    }

    public ArrayList getMethodProperties() {
        return methodProperties;
    }

    public void setPackageName(String pname) {
        this.packageName = pname;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setClassName(String cname) {
        this.className = cname;
    }

    public String getClassName() {
        return className;
    }

    public void setMcfProperties(ManagedConnectionFactoryProperties mcfProperties) {
        this.mcfProperties = mcfProperties;
    }

    public ManagedConnectionFactoryProperties getMcfProperties() {
        return mcfProperties;
    }

    /**
     * The connection spec can be given as a property group or as a map, and each overload fills
     * only its own field, so both can be set at once and a reader should check getCsPropertyGroup
     * and getCsMap.
     */
    public void setConnectionSpec(IPropertyGroup cspropgrp) {
        csPropertyGroup = cspropgrp;
    }

    public IPropertyGroup getCsPropertyGroup() {
        return csPropertyGroup;
    }

    public void setConnectionSpec(LinkedHashMap map) {
        csMap = map;
    }

    public LinkedHashMap getCsMap() {
        return csMap;
    }

    public void setCsClassName(String csClassName) {
        this.csClassName = csClassName;
    }

    public String getCsClassName() {
        return csClassName;
    }
}
