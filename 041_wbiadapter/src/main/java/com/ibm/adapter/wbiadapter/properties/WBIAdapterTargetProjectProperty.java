/*
 * Defines the target module project property for the write group: it is marked required when
 * constructed and carries an environment status that the owning group reads right after creating
 * it. The status starts with a localized initialization message, and a caller can replace it
 * through setEnvStatus; a status whose severity is not 0 is what WBIAdapterWritePropertyGroup
 * turns into a CoreException.
 */
package com.ibm.adapter.wbiadapter.properties;

import com.ibm.adapter.wbiadapter.plugin.WBIAdapterDiscoveryAgentPlugin;
import com.ibm.etools.environment.common.SimpleStatus;
import com.ibm.etools.environment.common.Status;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.wbit.adapter.common.properties.WBIModuleProjectProperty;

import org.eclipse.core.runtime.CoreException;

public class WBIAdapterTargetProjectProperty extends WBIModuleProjectProperty {
	
	final public static String copyright = "Licensed Material - Property of Acme  5724-I66 (C) Copyright Acme " +
	"2005, 2011 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Acme".intern();

	/**
	 * Built once per instance from the localized PROPERTY_INITIALIZED message, filled in with the
	 * target project name text; it is set after the superclass constructor returns and before
	 * initializeProperty runs.
	 */
	protected Status envStatus = new SimpleStatus(getClass().getName(), 
			WBIAdapterDiscoveryAgentPlugin.getString("PROPERTY_INITIALIZED", WBIAdapterDiscoveryAgentPlugin.getString("TARGET_PROJECT_NAME")), 
			0);

    public WBIAdapterTargetProjectProperty(BasePropertyGroup group) throws CoreException {
        super(WBIAdapterDiscoveryAgentPlugin.getString("TARGET_PROJECT_DISPLAY"),
        	  WBIAdapterDiscoveryAgentPlugin.getString("TARGET_PROJECT_DESCRIPTION"), group);
       initializeProperty();
    }

	public Status getEnvStatus() {
		return envStatus;
	}

	public void setEnvStatus(Status status) {
		this.envStatus = status;
	}
	
	/**
	 * Called from the constructor, so the property is already required when the owning group
	 * receives it.
	 */
	public void initializeProperty() {
		setRequired(true);
    }
}
