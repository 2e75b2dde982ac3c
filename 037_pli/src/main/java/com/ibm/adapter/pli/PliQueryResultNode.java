/*
 * A result node that sets its own type to OBJECT when constructed and has no other behavior.
 */
package com.ibm.adapter.pli;

import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.spi.BaseResultNode;

/**
 * A result node of type OBJECT.
 * 
 * 
 */
public class PliQueryResultNode extends BaseResultNode {

	public PliQueryResultNode() {
		super();
		this.setType(IResultNode.IResultNodeType.OBJECT);
	}
}
