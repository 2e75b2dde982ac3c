/*
 * Groups the four settings that control where and how generated artifacts are written: schema
 * format, binding type, target module project and folder name. Construction creates all four with
 * this group as their parent, then checks each one's environment status in that order and turns
 * the first severity other than 0 into a CoreException, so a failing property stops construction.
 * The folder-name property listens to the target project so that its path can be resynchronized
 * when the project changes, and clone restores both the typed field references and that listener
 * on the copy.
 */
package com.ibm.adapter.wbiadapter.properties;

import com.ibm.adapter.wbiadapter.plugin.WBIAdapterDiscoveryAgentPlugin;
import com.ibm.etools.environment.common.Status;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.wbit.adapter.common.properties.ProjectRelativeFolderProperty;
import com.ibm.wbit.adapter.common.properties.WBIModuleProjectProperty;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class WBIAdapterWritePropertyGroup extends BasePropertyGroup {

	final public static String copyright = "Licensed Material - Property of Acme  5724-I66 (C) Copyright Acme " +
	"2005, 2011 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Acme".intern(); 

    private WBIAdapterSchemaFormatProperty schemaFormat;
    private WBIAdapterBindingTypeProperty bindingType;
    private WBIAdapterTargetProjectProperty targetProject;
    private WBIAdapterFolderNameProperty folderName;

	/**
	 * The module project property for this group.
	 */
	protected WBIModuleProjectProperty moduleProjectProperty_;

	/**
	 * The folder property for this group.
	 */
	protected ProjectRelativeFolderProperty folderProperty_;

    
	public WBIAdapterWritePropertyGroup() throws CoreException {
		super(WBIAdapterDiscoveryAgentPlugin.getString("WBIADAPTER_AGENT_WRITE_PROP_GROUP_NAME"),
			  WBIAdapterDiscoveryAgentPlugin.getString("WBIADAPTER_AGENT_WRITE_PROP_GROUP_DISPLAY"),
			  WBIAdapterDiscoveryAgentPlugin.getString("WBIADAPTER_AGENT_WRITE_PROP_GROUP_DESC"));
		initializePropertyGroup();
	}

	/**
	 * A null project leaves the target project as initialization left it; otherwise the value is
	 * set after the folder listener has been registered.
	 */
	public WBIAdapterWritePropertyGroup(IProject p) throws CoreException {
		super(WBIAdapterDiscoveryAgentPlugin.getString("WBIADAPTER_AGENT_WRITE_PROP_GROUP_NAME"),
			  WBIAdapterDiscoveryAgentPlugin.getString("WBIADAPTER_AGENT_WRITE_PROP_GROUP_DISPLAY"),
			  WBIAdapterDiscoveryAgentPlugin.getString("WBIADAPTER_AGENT_WRITE_PROP_GROUP_DESC"));
		initializePropertyGroup();
		if (null != p) {
			targetProject.setValue(p);
		}

	}

	/**
	 * All four properties are built before any status is checked, so a failure reported by a later
	 * property still leaves the earlier ones created.
	 */
	private void initializePropertyGroup() throws CoreException {
		schemaFormat = new WBIAdapterSchemaFormatProperty(this);
		bindingType = new WBIAdapterBindingTypeProperty(this);
        targetProject = new WBIAdapterTargetProjectProperty(this);
        folderName = new WBIAdapterFolderNameProperty(this);
        
        // Checks run in declaration order and stop at the first severity other than 0; for
        // example, if bindingType fails, schemaFormat has already passed and targetProject and
        // folderName are never checked.
        if (schemaFormat.getEnvStatus().getSeverity() != 0)
            throwException(schemaFormat.getEnvStatus());
        if (bindingType.getEnvStatus().getSeverity() != 0)
            throwException(bindingType.getEnvStatus());
        if (targetProject.getEnvStatus().getSeverity() != 0)
            throwException(targetProject.getEnvStatus());
        // The listener registration below happens only when all four checks have passed.
        if (folderName.getEnvStatus().getSeverity() != 0)
            throwException(folderName.getEnvStatus());
        
        // Listen for changes in the module property so that we can resync the
		// folder path when the module changes.
        targetProject.addPropertyChangeListener(folderName);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// The typed fields are then refreshed from the copy's own getProperty lookups by name, so
		// they refer to what the copy holds rather than to the field values carried over by
		// super.clone().
		WBIAdapterWritePropertyGroup group = (WBIAdapterWritePropertyGroup)super.clone();

		WBIAdapterSchemaFormatProperty schemaFormat = (WBIAdapterSchemaFormatProperty)group.getProperty("SCHEMA_FORMAT_NAME");
		WBIAdapterBindingTypeProperty bindingType = (WBIAdapterBindingTypeProperty)group.getProperty("MESSAGING_ENGINE_NAME");
		WBIAdapterTargetProjectProperty targetProject = (WBIAdapterTargetProjectProperty)group.getProperty(WBIModuleProjectProperty.MODULE_PROPERTY_NAME);
		WBIAdapterFolderNameProperty folderName = (WBIAdapterFolderNameProperty)group.getProperty(ProjectRelativeFolderProperty.FOLDER_PROP_NAME);

        group.schemaFormat = schemaFormat;
        group.bindingType = bindingType;
        group.targetProject = targetProject;
        group.folderName = folderName;
        
        // The listener is registered again on the copy's target project, so the copy's folder
        // property follows that project and not the original's.
        group.targetProject.addPropertyChangeListener(folderName);
		
		return group;
	}

    /**
     * The property's severity is used both as the Eclipse severity and as the status code, and the
     * message and throwable are carried over unchanged, so the caller sees the property's own
     * diagnosis.
     */
    private void throwException(Status status) throws CoreException {
        org.eclipse.core.runtime.Status eclipseStatus = new org.eclipse.core.runtime.Status(status.getSeverity(), getClass().getName(), status.getSeverity(), status.getMessage(), status.getThrowable());
        throw new CoreException(eclipseStatus);
    }

}
