package com.ibm.adapter.framework.api;

import com.ibm.env.uri.URI;
import com.ibm.etools.j2ee.common.QName;
import com.ibm.propertygroup.api.IPropertyGroup;

/**
 * Name: WorkspaceResourceWriter
 * Description: This interface provides the abstraction which performs the persistent storage of the 
 * the import data and meta data to the repository of the IDE/runtime development environment. A basic 
 * implementation is typically a single plugin (also known as a "plug-in", or "tool plugin") dedicated 
 * to "storing" resources from a consumable data description as EObject model. It may either write the 
 * data directly if it takes EObject or Resource instances, or forward it to another composite writer.
 * It returns the URI of the data, either the one provided or a modified one. 
 * 
 */
public interface IWorkspaceResourceWriter extends Cloneable {
	/**
	 * Initializes the resource writer with a result if necessary to get information of the result and ask the user about possible
	 * writer options. If no initialization is necessary simply return null otherwise return the options a user can enter together
	 * with information about default values.
	 * @param environment					Provides environment for the resource writer for interaction with user and IDE.
	 * @param resultToWriteOutTo			Result of the import which is to be taken as base to write it out to the workspace.
	 * @return	Returns the options and possible choices the user can modify when starting a import and writing it to the workspace.
	 * 	@throws ImportException
	 */
	public IPropertyGroup initialize(IImportEnvironment environment, IImportResult resultToWriteOutTo)throws ImportException;
	
	/**
	 * Writes the specified import result to the IDE repository and returns the URI of the resource that it is.
	 * @param writerPropertyGroup	Property group which was used to initialize this writer.
	 * @param environment			Provides environment for resource writer for storing import results to the repository.
	 * @return	Returns a URI to the IDE resource which has been written out.
	 * 	@throws ImportException
	 */
	public URI writeToWorkspace(IPropertyGroup writerPropertyGroup, IImportEnvironment environment)throws ImportException;
	
	/**
	 * This method creates a new instance of this resource writer and return a new resource writer of the same configuration.
	 * @return A newly created resource writer with a similar or same configuration as the current one.
	 */
	public IWorkspaceResourceWriter newInstance();
	
	/**
	 * This method checks if the resource writer accepts a result by checking the import kind of the result with the accepted import kind.
	 * @param result	Import result to check.
	 * @return true if this resource writer accepts the specified resource and it can be stored to the workspace.
	 */
	public boolean acceptsImportResult(IImportResult result);
	
	/**
	 * Returns a short description which can be shown to the user, for example a tool tip text.
	 * @return	Returns a description of this resource writer.
	 */
	public String getDescription();
	
	/**
	 * Returns the display name which should be shown to the user.
	 * @return	Returns a display name which is displayed to the user.
	 */
	public String getDisplayName();
	
	/**
	 * Returns the name of the workspace resource writer.
	 * @return	The name of this workspace resource writer.
	 */
	public QName getName();
	/**
	 * Returns the output kind for this resource writer which is written to the workspace as resource. This can be a already existing 
	 * import kind for a converted result or a newly created import kind which gets associated and stored as export.
	 * @return	A qualified name of an kind this import is exported to in the workspace.
	 */
	public QName getOutputKind();
	/**
	 * Returns an array of qualified names of import kinds which are accepted by this workspace resource writer.
	 * @return	An array of accepted import kinds by this workspace resource writer.
	 */
	public QName[] getAcceptedImportKinds();
}
