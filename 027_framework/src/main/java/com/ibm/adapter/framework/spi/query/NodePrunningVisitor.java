package com.ibm.adapter.framework.spi.query;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.internal.LogFacility;
import com.ibm.adapter.framework.query.IResultNode;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A ResultNodeVisitor that handles the removal of child nodes that are not selected or do not have 
 * children that are selected. This is accomplished by using a depth first visitation algorithm to navigate
 * the tree of IResultNodes.
 */
public final class NodePrunningVisitor extends BaseResultNodeVisitor {
    
    /**
     * The static singleton of this class.
     */
    private static NodePrunningVisitor instance = null;
    
    /**
     * Factory method for obtaining the singleton of this class
     * @return the NodePrunningVisitor
     */
    public static NodePrunningVisitor createVisitor() {
        // The check and assignment are unsynchronized, so concurrent first calls can each build
        // their own instance.
        if ( instance == null ) {
            instance = new NodePrunningVisitor();
        }
        return instance;
    }
    
    /**
     * Singleton default constructor.
     */
    private NodePrunningVisitor() {
        super();
        // Pruning depends on depth-first traversal, so this must stay set.
        this.setDepthFirst(true);
    }
    
    /**
     * Where all the work is done. This method removes a node from its parent
     * when neither the node nor any of its children is selected.
     * @return <code>false</code> if the node was removed, otherwise <code>true</code>.
     */
    public boolean processQueryResultNode(IResultNode node) throws BaseException, HaltVisitingException {
        try {
            // A ClassCastException here skips pruning and falls through to return true, so nodes
            // of other types stay in the tree and visiting continues.
            BaseResultNode currentNode = (BaseResultNode) node;
            // A node is kept when it or any descendant is selected; depth-first order lets each
            // child be pruned before its parent is tested.
            if ( currentNode.isSelected() || currentNode.isChildSelected() ) {
                return true;
            }
            // The current node is not selected, and no child nodes
            // of the current node are selected, so just remove the node
            ((BaseResultNode) currentNode.getParent()).removeChild(currentNode);
            // Clearing the parent after removal leaves the detached node with no link back into
            // the tree.
            currentNode.setParent(null);
            // Returning false reports that the node was removed from its parent.
            return false;
        }
        // Should only end up here if the IResultNode is of a type that is
        // incompatible with the BaseResultNode type.
        catch ( ClassCastException e ) {
        }
        catch ( RuntimeException re ) {
        	// Any other runtime failure is logged and rethrown as a BaseException with an error
        	// status, stopping the visit.
        	LogFacility.logErrorMessage(re.getLocalizedMessage(), re);
			IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.framework", 
					IStatus.ERROR, re.getLocalizedMessage(), re);
			throw new BaseException(status);
        	
        }
        // Return true so the other nodes can continue to be evaluated.
        return true;
    }
}
