package com.ibm.adapter.framework;

/**
 * Iterates over the nodes of a response.
 */
public interface IResultNodeIterator extends com.ibm.adapter.framework.query.IResultNodeIterator {

	/**
	 * Typed form of the query iterator's next node.
	 */
	IResultNode nextResultNode();
}
