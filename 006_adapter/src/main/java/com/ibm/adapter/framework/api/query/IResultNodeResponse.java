package com.ibm.adapter.framework.api.query;

/**
 * This interface defines the response of a query or a request for the children
 * of an {@link IResultNode}.
 */
public interface IResultNodeResponse
{

  /**
   * Retrieve the results as an iterator.
   * @return iterator for results retrieved
   */
  public IResultNodeIterator getResultNodeIterator();

  /**
   * Retrieve if the iterator has content.
   * 
   * @return <code>true</code> if has content, <code>false</code> otherwise.
   */
  public boolean hasContent();
  
  /**
   * A user-friendly <code>String</code> describing why the result is empty or 
   * why its state is unknown.
   * 
   * @return the message for the user. Can be null.
   */
  public String getMessage();
}
