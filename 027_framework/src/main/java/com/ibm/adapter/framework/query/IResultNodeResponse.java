package com.ibm.adapter.framework.query;

/**
 * Check hasContent before calling getResultNodeIterator, since the iterator is null when there is
 * no content.
 */
public interface IResultNodeResponse {
	/**
	 * Returns true if this response contains children
	 * @return true if getResultNodeIterator will return a valid, non-null
	 * result.
	 */
	public boolean hasContent();

	/**Returns an iterator of IResultNode object from the possible response
	 * or null.
	 * 
	 * @return The IResultNodeIterator to allow traversing the results. Will
	 * be null if hasContent() returns false.
	 */
	public IResultNodeIterator getResultNodeIterator();
	
	/**
	 * Returns the status message of this reponse.
	 * @return The status message of this response or null.
	 */
	public String getMessage();
}
