package com.ibm.adapter.framework.api.query;

import com.ibm.adapter.framework.api.ImportException;

/**
 * This interface defines a selection within the search tree acquired by query.
 */
public interface IResultNodeSelection
{
  /**
   * Add an IResultNode to a selection set.
   * @param iResultNode
   * @throws ImportException if the addition is unable to be made.
   */
  public void add(IResultNode iResultNode) throws ImportException;
  /**
   * Remove an IResultNode from a selection set.
   * @param iResultNode
   */
  public void remove(IResultNode iResultNode);
  /**
   * Retrieve the selection set that has been selected within the IResultNode
   * tree.
   * @return IResultNode[]
   */
  public IResultNode[] getSelection();
}
