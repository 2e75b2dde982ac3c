package com.ibm.adapter.framework.spi;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.internal.LogFacility;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Prunes nodes that are neither selected nor have selected children from a query result tree.
 *
 */
public final class NodePrunningVisitor extends BaseResultNodeVisitor {
	/**
	 * Lazily created on first request; the check and assignment are not synchronized, so
	 * concurrent first calls can each construct an instance.
	 */
	private static NodePrunningVisitor instance = null;
	
	/**
	 * Returns the one and only instance of the NodePrunningVisitor class.
	 * 
	 * @return The instance of the NodePrunningVisitor class.
	 */
	public static NodePrunningVisitor createVisitor() {
		if ( instance == null )
			instance = new NodePrunningVisitor( );

		return instance;
	}

	private NodePrunningVisitor() {
		// Depth-first order lets children be pruned before their parent is judged, so a parent's
		// child-selected state reflects pruned subtrees.
		setDepthFirst( true );
	}
	
	/**
	 * Returns true to keep the node and false after detaching it. Nodes that are not
	 * BaseResultNode are left in place.
	 */
	public boolean processQueryResultNode(IResultNode selectedNode) throws BaseException, HaltVisitingException {
		try{
			BaseResultNode currentNode = (BaseResultNode)selectedNode;
			// A selected node, or one with a selected descendant, is kept untouched.
			if ( currentNode.isSelected() || currentNode.isChildSelected() ) 
				return true;
			
			// Remove the node from the tree
			((BaseResultNode)currentNode.getParent()).removeChild(currentNode); 
			// Clearing the parent after removal keeps the detached node from pointing back into
			// the tree.
			currentNode.setParent(null);
			return false;
		}catch(ClassCastException e){
			// ignore
		}catch(RuntimeException e){
			// Any other runtime failure, such as a null parent, is logged and rethrown as a
			// BaseException with a non-null message.
			LogFacility .logErrorMessage(e.getLocalizedMessage(), e);
			IStatus status = new Status(IStatus.ERROR,
					"com.ibm.adapter.framework",4,
					e.getLocalizedMessage()==null?"":e.getLocalizedMessage(),e);
			throw new BaseException(status);
		}
		return true;
	}
}
