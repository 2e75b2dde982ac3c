package com.ibm.adapter.framework;

/**
 * The result of an import, handed from a discovery agent to a resource writer.
 */
public interface IImportResult {

	/**
	 * @return the data the agent imported; its type is known to the writers that accept it
	 */
	Object getImportData();
}
