package com.ibm.adapter.framework.spi.query;

import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.plugin.MessageResource;

import java.util.ArrayList;
import java.util.List;

/**
 * A selection that lets a subclass decide, in {@link #acceptAddition(IResultNode)}, which nodes
 * may be added.
 */
public abstract class BaseResultNodeSelection implements IResultNodeSelection {

	/**
	 * Keeps the order of addition and allows the same node twice; remove takes out only the first
	 * equal entry.
	 */
	protected List internalSelection = new ArrayList();

	/**
	 * @return true if the node may be added to the selection
	 */
	protected abstract boolean acceptAddition(IResultNode node);

	/**
	 * Adds the node if {@link #acceptAddition(IResultNode)} accepts it, otherwise throws.
	 */
	public void add(IResultNode node) throws ImportException {
		// A rejected node leaves the selection unchanged.
		if (!acceptAddition(node))
			throw new ImportException(MessageResource.instance().getString(MessageResource.MSG_ERROR__NODE_LIST_INVALID), null);
		internalSelection.add(node);
	}

	public void remove(IResultNode node) {
		internalSelection.remove(node);
	}

	public IResultNode[] getSelection() {
		return (IResultNode[]) internalSelection.toArray(new IResultNode[internalSelection.size()]);
	}
}
