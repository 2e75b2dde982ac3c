package com.ibm.adapter.framework.spi.query;

import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeIterator;
import com.ibm.adapter.framework.api.query.IResultNodeResponse;

import java.util.Iterator;
import java.util.List;

/**
 * A response over a list of result nodes, with the message of the query.
 */
public class BaseResultNodeResponse implements IResultNodeResponse {

	protected List resultNodes;
	protected String message;

	/**
	 * @param resultNodes the nodes of the response, in order
	 * @param message the message of the query, may be empty
	 */
	public BaseResultNodeResponse(List resultNodes, String message) {
		this.resultNodes = resultNodes;
		this.message = message;
	}

	public IResultNodeIterator getResultNodeIterator() {
		// The iterator runs over the list itself, so remove takes the node out of this response.
		// The list must not be null here, although hasContent accepts null.
		final Iterator nodes = resultNodes.iterator();
		return new IResultNodeIterator() {
			public boolean hasNext() {
				return nodes.hasNext();
			}

			public Object next() {
				return nodes.next();
			}

			public IResultNode nextResultNode() {
				return (IResultNode) nodes.next();
			}

			public void remove() {
				nodes.remove();
			}
		};
	}

	public boolean hasContent() {
		return resultNodes != null && !resultNodes.isEmpty();
	}

	public String getMessage() {
		return message;
	}
}
