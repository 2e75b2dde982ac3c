package com.ibm.adapter.framework;

/**
 * The nodes a query or a node expansion returns.
 */
public interface IResultNodeResponse extends com.ibm.adapter.framework.query.IResultNodeResponse {

	/**
	 * The iterator yields IResultNode from this package.
	 */
	IResultNodeIterator getResultNodeIterator();
}
