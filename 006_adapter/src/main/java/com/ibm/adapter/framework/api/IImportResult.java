package com.ibm.adapter.framework.api;

import com.ibm.etools.j2ee.common.QName;

/**
 * Name: ImportResult
 * Description: This object is the result data object as it is returned by the discovery agent. It provides 
 * serialized access to this data and it is used to store the discovered service and the associated discovery
 * agent object for tracing purposes into the repository respectively import the data on demand in the running
 * code.
 * 
 */
public interface IImportResult extends Cloneable 
{
	/**
	 * @return Returns the qualified name for the import kind of the result data.
	 * 
	 */
	public QName getImportKind();
	/**
	 * @return Returns the reference to the root object within the situation that the
	 * 		   result data is available as EObject structure or any other serializable 
	 * 		   meta. In the worst case, it returns the reference to a byte array. 
	 * 
	 */
	public Object getImportData();
	
	/**
	 * Gets the default resource writer if the correct default usage for a specific import session or discover 
	 * agent is wanted to be specified.
	 * @return	Returns the default resource writer. Can be null if no default resource writer was specified.
	 */
	public IWorkspaceResourceWriter getDefaultWorkspaceResourceWriter();
}
