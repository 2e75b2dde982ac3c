package com.ibm.adapter.j2c.command.properties;

import com.ibm.adapter.emd.extension.description.J2CParameterDescription;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.propertygroup.spi.BaseMultiValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * Business method I/O model property group.
 * 		<li>Stores the model properties required to describe a business method's 
 * 			input and output.
 * 		<li>Multiple instances of these property groups can be managed by 
 * 			a business method property group
 * 
 * @see BusinessMethodPropertyGroup
 */
public class BusinessMethodIOModelPropertyGroup extends BasePropertyGroup {

	/* Publishing set */
	public static final String PUBLISHING_SET = "PublishingSet";

	/* Artifact writer */
	public static final String RESOURCE_WRITER = "ResourceWriter";
	
	/* Parameter descriptions */
	public static final String PARAMETER_DESCRIPTIONS = "ParameterDescriptios";
	
	/* Default group properties */
	protected BaseSingleValuedProperty 	filePath;	
	/**
	 * All three properties are optional and hidden, so they hold model data without showing up in
	 * the UI.
	 */
	protected BaseSingleValuedProperty 	publishingSet;
	protected BaseSingleValuedProperty 	resourceWriter;
	/**
	 * Holds any number of J2CParameterDescription values;
	 * BusinessMethodPropertyGroup.setInputParameters appends to it.
	 */
	protected BaseMultiValuedProperty 	parameterDescriptions;
	
	
	/**
	 * Constructor method
	 * @param name the logical name of the property group
	 * @throws CoreException if the property initialize to fail
	 */
	BusinessMethodIOModelPropertyGroup(String name) throws CoreException {
		// Display name and description are null, so this group carries only its logical name.
		super(name, null, null);
		
		// Initialize publishing set
		publishingSet = new BaseSingleValuedProperty(PUBLISHING_SET,
													  null,
													  null,														  	 
													  IPublishingSet.class, 
													  this);
		publishingSet.setRequired(false);
		publishingSet.setHidden(true); // so that the property is not visible in the UI
		
		// Initialize resource writer
		resourceWriter = new BaseSingleValuedProperty(RESOURCE_WRITER, 
													  null, 
													  null, 
													  IResourceWriter.class, 
													  this);
		resourceWriter.setRequired(false);
		resourceWriter.setHidden(true); // so that the property is not visible in the UI
			
		// Initialize parameter descriptions
		parameterDescriptions = new BaseMultiValuedProperty(PARAMETER_DESCRIPTIONS, 
													        null, 
													        null, 
															J2CParameterDescription.class,
													  	    this);
		parameterDescriptions.setRequired(false);
		parameterDescriptions.setHidden(true); // so that the property is not visible in the UI
	}
	
	
}
