/*
 * Limits a result selection to one port type node plus the operation nodes whose parent is that
 * same port type node, and refuses every other node kind.
 */
package com.ibm.adapter.eis.wsif.query;

import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.spi.query.BaseResultNodeSelection;

/**
 * EIS query result node selection imlementation class.
 * @see com.ibm.adapter.framework.spi.query.BaseResultNodeSelection
 */
public class EISResultNodeSelection extends BaseResultNodeSelection {

	/**
	 * The port type node currently held, or null; operation nodes are compared against it by
	 * object identity.
	 */
	private EisQueryResultPortTypeNode portType_ = null;
	public EISResultNodeSelection() {
		super();
	}

	/**
	 * A port type has to be added before its operations, because an operation is accepted only
	 * while its parent is the held port type.
	 */
	protected boolean acceptAddition(IResultNode node) {
	   if( node instanceof EisQueryResultPortTypeNode){
	   	   // only one port type can be selected
	       if( portType_ != null ){
			 return false;    	
	       }
	     portType_ = (EisQueryResultPortTypeNode) node;  
	     return true;
	   } else if( node instanceof EisQueryResultOperationNode ){
	   	   EisQueryResultOperationNode opNode=(EisQueryResultOperationNode) node;
	   	   if( opNode.getParent() == portType_ ){
	   	   	return true;	
	   	   }
	     return false;	
	   }
	   return false;
	}
	
	
	public void remove( IResultNode node ){
		super.remove(node);
		// Clearing the held port type after it is removed lets a different port type be accepted
		// later.
		if( node == portType_ )
		portType_ = null;	
	}

}
