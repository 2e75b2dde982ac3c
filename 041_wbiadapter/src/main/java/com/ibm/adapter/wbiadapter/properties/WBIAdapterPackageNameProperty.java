/*
 * Holds the Java package property, which starts optional and disabled and waits for a target
 * project. The constructor passes the localized name, display text and description to
 * JavaPackageProperty, then runs initializeProperty. propertyChange accepts events from
 * WBIAdapterTargetProjectProperty of any change type. It attaches an existing IJavaProject and
 * enables the property, or disables it when the project is null or missing. A CoreException raised
 * while attaching the project is not thrown; it is saved in envStatus at severity 4, so callers
 * must read getEnvStatus to see it.
 */
package com.ibm.adapter.wbiadapter.properties;

import com.ibm.adapter.wbiadapter.plugin.WBIAdapterDiscoveryAgentPlugin;
import com.ibm.etools.environment.common.SimpleStatus;
import com.ibm.etools.environment.common.Status;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.common.JavaPackageProperty;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;

/**
 * Implements the Package Name Property
 */
public class WBIAdapterPackageNameProperty extends JavaPackageProperty {
	
	/**
	 * Define a copyright field
	 */
	public static final String copyright =
		"Licensed Material - Property of IBM "
			+ " 5724-I66 (C) Copyright IBM Corporation 2005, 2011 - All Rights Reserved."
			+ " Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.".intern();
				
	/** @see com.ibm.etools.environment.common.Status */
	protected Status envStatus =
		new SimpleStatus(
			this.getClass().getName(),
			WBIAdapterDiscoveryAgentPlugin.getString("PROPERTY_INITIALIZED", WBIAdapterDiscoveryAgentPlugin.getString("PACKAGE_NAME_NAME")),
			0);

	/**
	 * Constructor
	 * @param group
	 * @throws CoreException
	 */
	public WBIAdapterPackageNameProperty(BasePropertyGroup group) throws CoreException {
		super(
			  WBIAdapterDiscoveryAgentPlugin.getString("PACKAGE_NAME_NAME"),
			  WBIAdapterDiscoveryAgentPlugin.getString("PACKAGE_NAME_DISPLAY"),
			  WBIAdapterDiscoveryAgentPlugin.getString("PACKAGE_NAME_DESCRIPTION"),
			  group
			 );
			
		// Runs after super so that the required and enabled flags are set on a fully built
		// property.
		initializeProperty();
	}

	/**
	 * Returns the environment status of this property.
	 */
	public Status getEnvStatus() {
	    return envStatus;
	}

	/**
	 * Sets the environment status of this property.
	 */
	public void setEnvStatus(Status newStatus) {
	    envStatus = newStatus;
	}

	/**
	 * Starts the property as optional and disabled.
	 */
	public void initializeProperty() {
	    
	    setRequired(false);
	   // Stays disabled until a target project event supplies an existing Java project.
	   setEnabled(false);
	}

    /**
     * @see com.ibm.propertygroup.PropertyChangeListener#propertyChange()
     */
    public void propertyChange(PropertyChangeEvent e) {

    	// Events from any other source are ignored, and the enabled state is left unchanged.
    	if (e.getSource() instanceof WBIAdapterTargetProjectProperty) {
	    	try {
	            // The new value is cast to IJavaProject; a value of another type would throw
	            // ClassCastException, which the catch below does not handle.
	            IJavaProject project = (IJavaProject) e.getNewValue();
	            if (project != null && project.exists()) {
	            	// The project is set before enabling, so if setJavaProject throws,
	            	// setEnabled(true) is skipped and the property keeps its previous enabled
	            	// state.
	            	setJavaProject(project);
	            	setEnabled(true);
	            }
	            else {
	            	setEnabled(false);
	            }
	    	}
	    	catch (CoreException ce) {
	    		// Replaces the status with severity 4 and keeps the exception. A later successful
	    		// event does not reset it to 0.
	    		envStatus = new SimpleStatus(this.getClass().getName(), ce.getMessage(), 4, ce);
	    	}
    	}
    }
}
