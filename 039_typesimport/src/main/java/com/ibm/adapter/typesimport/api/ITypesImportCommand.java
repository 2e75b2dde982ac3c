package com.ibm.adapter.typesimport.api;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * This interface supports generation of schema elements from an object model. Client code that wishes to participate in this process need only implement
 * this interface.
 */
public interface ITypesImportCommand {

	/**
	 * Interned so every reference shares one String instance; the value is never read by the shown
	 * code.
	 */
	public static final String copyright = 
		"Licensed Material - Property of Northwind Labs <<PART NUMBER - 5724-D15>> (C) Copyright Northwind Labs 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.".intern(); //$NON-NLS-1$

	/**
	 * Plain int codes passed to setVAJGenerationStyle; the command stores the value without
	 * checking that it is one of these three.
	 */
	public static final int VAJ_GENERATION_STYLE_DEFAULT = 0;
	public static final int VAJ_GENERATION_STYLE_PRESERVE_CASE = 1;
	public static final int VAJ_GENERATION_STYLE_SHORTEN_NAMES = 2;

	/**
	 * The user-provided 'schemaFile' output considered here. 
	 * @param newFieldSchemaFile IFile
	 */
	public void setSchemaFile(IFile newFieldSchemaFile);
	/**
	 * The user-provided 'xsdTypeName' output considered here. 
	 * @param newXSDTypeName String
	 */
	public void setXSDTypeName(String newXSDTypeName);
	/**
	 * The user-provided 'typesFile' input considered here. 
	 * @param newFieldTypesFile IFile
	 */
	public void setTypesFile(IFile newFieldTypesFile);
	/**
	 * The object classes supplied by the starting point of object selection
	 * 
	 * @param typesList List
	 */
	public void setTypes(List typesList);


	/**
	 * Return the generated XSD types
	 * @return Map
	 */
	public Map getXSDTypes();

	/**
	 * Imports the types and creates the corresponding schema content.
	 * 
	 * @param monitor IProgressMonitor
	 * @throws CoreException
	 */
	public void importTypes(IProgressMonitor monitor) throws CoreException;
	
	/**
	 * Overwrite all existing XSD types
	 * @param overwrite boolean
	 */
	public void setOverwriteTypes(boolean overwrite); 
	/**
	 * Defines the XSD Type Prefix
	 * @param prefix String
	 */
	public void setXSDTypePrefix(String prefix);
	
	/**
	 * Defines the schema target Namespace
	 * @param schemaNS String
	 */
	public void setSchemaTargetNS(String schemaNS);
	
	/**
	 * Initialize the schema file (e.g. delete its contents - elements, types, etc)
	 * @param clearXSD boolean
	 */
	public void setClearXSD(boolean clearXSD);
	
	/**
	 * Generate the types without creation of anonymous types
	 * @param flat boolean
	 */
	public void setGenerateFlat(boolean flat);
	
	/**
	 * Use a special JAX Mapping for Java Bean name mapping
	 * @param caseMapping boolean
	 */
	public void setPreserveCase(boolean caseMapping);
	/**
	 * Set java name mapping detailed behavior. Values can be one of:
	 * VAJ_GENERATION_STYLE_DEFAULT
	 * VAJ_GENERATION_STYLE_PRESERVE_CASE
	 * VAJ_GENERATION_STYLE_SHORTEN_NAMES
	 * @param style int
	 */
	public void setVAJGenerationStyle(int style); 
	
	/**
	 * setModelResourceSet
	 * @param resourceSet ResourceSet
	 */
	public void setModelResourceSet(ResourceSet resourceSet);
	/**
	 * setGenerateGroupRefs
	 * @param useRefs boolean
	 */
	public void setGenerateGroupRefs(boolean useRefs);
	/**
	 * Creates the resource.
	 * @param monitor IProgressMonitor
	 */
	public void createResource(IProgressMonitor monitor) throws CoreException;
	/**
	 * Saves the resource.
	 * @param monitor IProgressMonitor
	 */
	public void saveResource(IProgressMonitor monitor) throws CoreException;
	/**
	 * Sets the output schema
	 * @param schemaResource Resource
	 */
	public void setSchemaResource(Resource schemaResource);
	
	/**
	 * Return the generated XSD types paired with their type definition base.
	 * @return Map
	 */
	public Map getXSDTypesTdBasePair();

}
