/*
 * Lets a user pick one C source or header file, parse it into an EMF model and import one
 * top-level type from it. The caller first asks getInitializeProperties for the required file
 * property, then passes the filled group to initialize, which resolves the chosen URI to a
 * readable local path in cFilePath and sets isInitialized. getSearchTree then builds an EMF
 * resource for that path and hands it to a CSearchTree, which loads and browses it. performImport
 * later looks up the selected node's URI fragment in that same resource. close clears the flag, so
 * both of those methods throw until initialize succeeds again.
 */
package com.ibm.adapter.c;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.adapter.c.spi.properties.CFileProperty;
import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.adapter.framework.spi.BaseDiscoveryAgent;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.eclipse.EclipseURI;
import com.ibm.env.uri.RelativeURI;
import com.ibm.env.uri.URI;
import com.ibm.env.uri.file.FileURI;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.common.properties.FileProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.io.File;
import java.util.HashMap;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryRegistryImpl;

public class CDiscoveryAgent extends BaseDiscoveryAgent {

	public static final String copyright =
		"Licensed Material - Property of Northwind Systems\n com.ibm.adapter.c\n"
			+ "(C) Copyright Northwind Systems 2004 - All Rights Reserved."
			+ "\nUS Government Users Restricted Rights - Use, duplication "
			+ "or disclosure restricted by GSA ADP Schedule Contract "
			+ "with Northwind Systems.";
	
	/**
	 * Local file system path of the chosen file, set by validateCFile and reused by getSearchTree
	 * and performImport.
	 */
	private String  cFilePath = null;
	/**
	 * Accepted extensions, matched as plain lowercase suffixes of the file name; initialize
	 * replaces them with the file property's own list.
	 */
	private String[] cFileExt = {"c", "ccs", "h"};
	/**
	 * Set only when initialize validates a file and cleared by close; getSearchTree and
	 * performImport refuse to run while it is false.
	 */
	private boolean isInitialized = false;
	
	private CQueryResultNode searchResult;
	/**
	 * Created by getSearchTree; performImport resolves URI fragments against it, so getSearchTree
	 * must have run before performImport.
	 */
	private Resource importerResource;
	private HashMap importProperties;
	
	public CDiscoveryAgent() {
		super();
		// Each agent carries metadata naming it and the C_CAM import kind that its results also
		// report.
		setMetaData(new CDiscoveryAgentMetaData());
	}

	/**
	 * Returns a fresh agent with no file set and the default extensions, not a copy of this one's
	 * state.
	 */
	public IDiscoveryAgent newInstance() {
		return new CDiscoveryAgent();
	}
    
	/**
	 * Turns the URI into a file system path in cFilePath, then throws ImportException unless that
	 * file exists, is readable, is not empty and ends with an accepted extension.
	 */
	private void validateCFile(URI   cFilePathURI) throws ImportException {
		boolean isFileValid = false;
		
		// check if the file exist.  Either through EclipseURI or FileURI we are dealing with
		// a resource on the file system.  Therefore, we can use the standard File object
		// to perform checks on the File.
		if (cFilePathURI instanceof EclipseURI) {
			// remove first part of URI.  i.e. platform:/resource => /<resourcepath/filename.ext
			cFilePath = cFilePathURI.toString().substring("platform:/resource".length());
		} else if (cFilePathURI instanceof FileURI) {
			// Only the scheme prefix is cut, so a string such as file:/tmp/a.h leaves /tmp/a.h.
			cFilePath = cFilePathURI.toString().substring("file:".length());
		} else if (cFilePathURI instanceof RelativeURI) {
			// a plain path, as the commands pass it
			cFilePath = cFilePathURI.toString();
		}
		
		// When the path is not found on disk as written, for example a workspace path such as
		// /proj/a.c, it is resolved through the workspace root to the file's location; if the
		// workspace gives no location, the path is kept and the check below fails.
		File cFile = new File(cFilePath);
		if (cFile.exists() == false) {
			// try and get the file through the IWorkspaceRoot
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			if (workspaceRoot.getFile(new Path(cFilePath)).getLocation() != null) {
				cFilePath = workspaceRoot.getFile(new Path(cFilePath)).getLocation().toOSString();
				cFile = new File(cFilePath);
			}
		}
		
		if (cFile.exists() == true) {
			String fileName = cFile.getName().toLowerCase();
			for (int i = 0; i < cFileExt.length; i++) {
				// The suffix test has no dot, so a lowercased name such as a.h matches the h
				// entry; the first match ends the loop.
				if (fileName.endsWith(cFileExt[i]) && cFile.canRead() && (cFile.length() != 0)) {
					// File exists, is readable and contains some data.
					isFileValid = true;
					break;
				}
			}
		}
		
		
		// Every failure, whether the file is missing, unreadable, empty or has the wrong suffix,
		// gives the same INVALID_C_FILE message.
		if (!isFileValid) {
			SimpleStatus status = new SimpleStatus(getClass().getName(),
								Messages.getString("INVALID_C_FILE"),
								IStatus.ERROR);
			throw new ImportException(status);
		}
	}


	/**
	 * Builds the property group once and caches it in the inherited field, so later calls return
	 * the same group with any values already set on it.
	 */
	public IPropertyGroup getInitializeProperties() throws ImportException {
		if (initializeProperties == null) {
			// Creates and group and sets name etc
			BasePropertyGroup propertyGroup = null;   
			// Creates, sets name description and assigns to group
			CFileProperty    cfile = null;
			
			try {
				propertyGroup = new BasePropertyGroup(
						"CFileGroupName",
						Messages.getString("C_FILE_PROP_GROUP_DISPLAY_NAME"),
						Messages.getString("C_FILE_PROP_GROUP_DESCRIPTION"));
				
				// The property is passed the group it belongs to, and initialize later reads it
				// back under the name CFileName, so both names must stay in step.
				cfile = new CFileProperty(
						"CFileName",
						Messages.getString("C_FILE_DISPLAY_NAME"),
						Messages.getString("C_FILE_DESCRIPTION"),
						propertyGroup,
						cFileExt
						);
			} catch(CoreException ex) {
				// A construction failure is rethrown with the CoreException's own status; nothing
				// is cached, so the next call tries again.
				throw new ImportException(ex.getStatus());
			}
			// make it required
			cfile.setRequired(true);
			initializeProperties = propertyGroup;
		}

		return initializeProperties;
	}


	/**
	 * Returns silently and leaves the agent uninitialized when the environment, the group, the
	 * CFileName property or its value is null; an invalid file throws ImportException before
	 * isInitialized is set.
	 */
	public void initialize(IImportEnvironment environment,
							 IPropertyGroup initializeProperties)
			throws ImportException {

		// Validate the env can not be null
		if (environment == null) {
			return;
		}

		// Validate properties can not be null
		if (initializeProperties == null) {
			return;
		}

		// Get the C File property from initialize properties
		FileProperty cFileProperty = (FileProperty)
			initializeProperties.getProperty("CFileName");

		// Validate it's a require field and actually seen
		if ((cFileProperty != null) && (cFileProperty.getValue() != null)) {
			// Get the c file path and name
			URI   cFilePathURI = (URI) cFileProperty.getValue();  
			// Get the file extensions
			cFileExt = ((FileProperty)cFileProperty).getFileExtensions();
			// Validate c file exists and ext correct
			validateCFile(cFilePathURI);
			isInitialized = true;
		}
	}
	
	/**
	 * This variant, which takes an earlier import result, is not supported and throws
	 * ImportException with FUNCTION_NOT_SUPPORTED on every call.
	 */
	public void initialize(IImportEnvironment environment,
			   				 IPropertyGroup initializeProperties, IImportResult importResult)
		throws ImportException {
		SimpleStatus status = new SimpleStatus(
				this.getClass().getName(),
				Messages.getString("FUNCTION_NOT_SUPPORTED"),
				IStatus.ERROR);

		throw new ImportException(status);
	}
	
	/**
	 * Only clears the flag; cFilePath and the last resource stay in their fields until the next
	 * initialize or getSearchTree replaces them.
	 */
	public void close() throws ImportException {
		isInitialized = false;
	}

	public ISearchTree getSearchTree() throws ImportException {
		if (!isInitialized) {
			SimpleStatus status = new SimpleStatus(
					this.getClass().getName(),
					Messages.getString("INITIALIZATION_REQUIRED"),
					IStatus.ERROR);

			throw new ImportException(status);
		}
		
		// EMF picks the resource factory registered for this URI, and CSearchTree later casts the
		// result to CImporterResource; nothing is parsed here, because CSearchTree.performQuery
		// does the loading.
		org.eclipse.emf.common.util.URI uri = org.eclipse.emf.common.util.URI.createFileURI(cFilePath); 
		Resource.Factory factory = ResourceFactoryRegistryImpl.INSTANCE.getFactory(uri);
		importerResource =  factory.createResource(uri);
		
		return new CSearchTree(importerResource);
	}

	/**
	 * Imports the element behind the single selected node and returns null when the selection does
	 * not hold exactly one node.
	 */
	public IImportResult performImport(IImportEnvironment environment,
									     IResultNodeSelection selection,
									     IPropertyGroup importProperties)
		                                 throws ImportException {
		
		CImportResult importResult = null;
		
		if (!isInitialized) {
			SimpleStatus status = new SimpleStatus(
					this.getClass().getName(),
					Messages.getString("INITIALIZATION_REQUIRED"),
					IStatus.ERROR);

			throw new ImportException(status);
		}

		IResultNode[] selectedNodes = selection.getSelection();
		
		
		if (selectedNodes.length == 1){
			// Top-level nodes built by CSearchTree carry the element's URI fragment as data, and
			// getEObject resolves it back to the model element in the loaded resource.
			String uriFragment = (String)selectedNodes[0].getData();
			
			Object cElement = importerResource.getEObject(uriFragment);
			importResult = new CImportResult(cElement);
			// The result also records the validated source file, so a consumer gets both the model
			// element and the file it came from.
			importResult.setImportFile(new File(cFilePath));
		}
		
		return importResult;
	}

}
