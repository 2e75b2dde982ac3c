package com.ibm.adapter.cobol;

import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.spi.query.BaseResultNode;

/**
 * This class represents the search result for COBOL model data.
 * 
 * 
 */
public class CobolQueryResultNode extends BaseResultNode
{
	/**
	 * Constructor for the COBOL search result node
	 *
	 */
	public CobolQueryResultNode()
	{
		super();
		// Every COBOL result node is an object node.
		setType(IResultNode.IResultNodeType.OBJECT);
	}
}
