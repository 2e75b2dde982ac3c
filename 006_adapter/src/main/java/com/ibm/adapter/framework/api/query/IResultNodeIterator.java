package com.ibm.adapter.framework.api.query;

import java.util.Iterator;

/**
 * Iterator over IResultNode results. To avoid clients having to cast results of
 * type Object to IResultNode, the "nextResultNode" operation is provided.
 */
public interface IResultNodeIterator extends Iterator
{
  /**
   * Typesafe return method which returns the 'next' IResultNode (without casting).
   * @return the next IResultNode
   */
  public IResultNode nextResultNode();
}
