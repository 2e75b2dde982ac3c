package com.ibm.adapter.j2c.codegen.commands;

import com.ibm.adapter.j2c.codegen.MessageResource;
import com.ibm.propertygroup.common.properties.JavaTypePropertyGroup;

import org.eclipse.core.runtime.CoreException;

public class DataBindingPropertyGroup extends JavaTypePropertyGroup {

	/**
	 * Resolved once at class load from the message bundle, so these localized names follow the
	 * locale in effect when the class is first loaded.
	 */
	public static final String GROUP_DISPLAY_NAME = MessageResource.instance().getString("DISP_MSG_DATA_BINDING_NAME"); //$NON-NLS-1$
	public static final String PROJECT_NAME = MessageResource.instance().getString("DISP_MSG_PROJECT_NAME"); //$NON-NLS-1$
	public static final String PACKAGE_NAME = MessageResource.instance().getString("DISP_MSG_PACKAGE_NAME"); //$NON-NLS-1$
	public static final String CLASS_NAME = MessageResource.instance().getString("DISP_MSG_CLASS_NAME"); //$NON-NLS-1$

	/**
	 * Creates Group for Data Bindings with default names and descriptions
	 * @throws CoreException
	 * @see JavaTypePropertyGroup
	 */
	public DataBindingPropertyGroup() throws CoreException {
		// Uses the superclass default names and descriptions for everything except the group
		// display name and the project, package and class property names, which come from this
		// bundle's localized messages.
		this( JavaTypePropertyGroup.DEFAULT_GROUP_NAME, GROUP_DISPLAY_NAME, JavaTypePropertyGroup.DEFAULT_GROUP_DESCRIPTION, 
			  PROJECT_NAME,  JavaTypePropertyGroup.DEFAULT_PROJECT_DESCRIPTION,
			  PACKAGE_NAME,  JavaTypePropertyGroup.DEFAULT_PACKAGE_DESCRIPTION,
			  CLASS_NAME,    JavaTypePropertyGroup.DEFAULT_CLASS_DESCRIPTION,
			  JavaTypePropertyGroup.DEFAULT_OVERWRITE_NAME, JavaTypePropertyGroup.DEFAULT_OVERWRITE_DESCRIPTION
			  );		
	}
	

	/**
	 * Creates Group for Data Bindings with the given names and descriptions
	 * @param groupName Name of the group
	 * @param displayName Display name of the group
	 * @param groupDescription Human-readable description of the group
	 * @param projectPropertyName Name of project property
	 * @param projectPropertyDescription Human-readable description for project property
	 * @param packagePropertyName Name of package property
	 * @param packagePropertyDescription Human-readable description for package property
	 * @param classPropertyName Name of class property
	 * @param classPropertyDescription Human-readable description for class property
	 * @param overwritePropertyName - Name of Java type's overwriteExistingTypes property.
	 * @param overwritePropertyDescription - Human readable description of the overwriteExistingTypes property. 
	 * @throws CoreException
	 */
	public DataBindingPropertyGroup(
		String groupName,
		String displayName,
		String groupDescription,
	 	String projectPropertyName, 
		String projectPropertyDescription,
		String packagePropertyName, 
		String packagePropertyDescription,
		String classPropertyName, 
		String classPropertyDescription,
		String overwritePropertyName,
		String overwritePropertyDescription
		) throws CoreException {
		
		// Must run first: the project, package and class properties that initialize() modifies are
		// created by the superclass constructor.
		super( groupName, displayName, groupDescription, projectPropertyName, projectPropertyDescription,packagePropertyName, 
			   packagePropertyDescription, classPropertyName, classPropertyDescription, overwritePropertyName, 
			   overwritePropertyDescription );
			   
		// Runs after super so that every instance, whichever constructor was used, gets the
		// required flags and the project veto listener.
		initialize();
	}

	/** 
	* Initialize the property group.
	*/
	private void initialize () {
		
		// Add Java Project constraint to project property.
		projectProperty.setRequired(true);
		// Vetoes any project value that is not an existing IJavaProject, so a null or deleted
		// project can never be stored.
		projectProperty.addVetoablePropertyChangeListener( new JavaProjectVetoableChangeListener() );

		// Modify package property
		packageProperty.setRequired(true);
			
		// Modify class property
		classProperty.setRequired(true);
	}
	
	/** 
	 * Sets the default value for the Class name property
	 * @param defaultClassName new default value of class Name
	 */
	public void setDefaultClassName( String defaultClassName ) {
		// Set default value for class property
		classProperty.setDefaultValue(defaultClassName);
		// Marks the value as derived rather than user-entered; callers may set it again whenever
		// the inputs it came from change.
		classProperty.setDefaultValueDerived(true);
	}
	
}
