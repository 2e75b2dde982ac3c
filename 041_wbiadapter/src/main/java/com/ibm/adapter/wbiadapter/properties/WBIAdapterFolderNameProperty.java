/*
 * Keeps a project-relative folder property that starts optional and disabled and follows the
 * target project chosen elsewhere in the wizard. The constructor hands the group to the superclass
 * and then runs initializeProperty. initializeProperty registers the object as a vetoable listener
 * on itself. propertyChange reacts only to change type 0 events from
 * WBIAdapterTargetProjectProperty and enables the folder only while that project exists. envStatus
 * starts at severity 0 and can be replaced through setEnvStatus.
 */
package com.ibm.adapter.wbiadapter.properties;

import com.ibm.adapter.wbiadapter.plugin.WBIAdapterDiscoveryAgentPlugin;
import com.ibm.etools.environment.common.SimpleStatus;
import com.ibm.etools.environment.common.Status;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.wbit.adapter.common.properties.ProjectRelativeFolderProperty;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class WBIAdapterFolderNameProperty extends ProjectRelativeFolderProperty {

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
				WBIAdapterDiscoveryAgentPlugin.getString("PROPERTY_INITIALIZED", WBIAdapterFolderNameProperty.FOLDER_PROP_NAME),
				0);

		/**
		 * Constructor
		 * @param group
		 * @throws CoreException
		 */
		public WBIAdapterFolderNameProperty(BasePropertyGroup group) throws CoreException {
			super(group);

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
            setEnabled(false);
            // The object registers itself, so its own property events come back to it.
            addVetoablePropertyChangeListener(this);
		}
		
        /**
         * @see com.ibm.propertygroup.PropertyChangeListener#propertyChange
         */
        public void propertyChange(PropertyChangeEvent e) {
            
            // Both tests must pass: the change type must be 0 and the source must be a
            // WBIAdapterTargetProjectProperty. Any other event returns without changing the
            // enabled state.
            if (!((e.getPropertyChangeType() == 0) && (e.getSource() instanceof WBIAdapterTargetProjectProperty)))
                return;
            
            // The new value is cast to IProject; any other non-null type throws ClassCastException
            // here.
            IProject project = (IProject) e.getNewValue();
            // A null project or one that no longer exists disables the folder choice. The module
            // is not cleared, so the last project set stays attached.
            if (project != null && project.exists()) {
            	setEnabled(true);
            	// Called after enabling, so the folder property is tied to the newly chosen
            	// project.
            	setWbiModule(project);
            }
            else
            	setEnabled(false);
        }

}
