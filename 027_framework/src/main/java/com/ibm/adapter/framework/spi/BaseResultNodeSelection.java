package com.ibm.adapter.framework.spi;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A selection that lets a subclass decide, in {@link #acceptAddition(IResultNode)}, which nodes
 * may be added.
 */
public abstract class BaseResultNodeSelection implements IResultNodeSelection {

	/**
	 * Keeps the order of addition. The same node can be added twice unless acceptAddition refuses
	 * it, and remove drops only the first match.
	 */
	protected List internalSelection = new ArrayList();
	protected IPropertyGroup selectionProperties;

	/**
	 * @return null if the node may be added, otherwise the message telling why not
	 */
	protected abstract String acceptAddition(IResultNode resultNode);

	public boolean canAdd(IResultNode resultNode) {
		return acceptAddition(resultNode) == null;
	}

	/**
	 * Adds the node, or throws the message of {@link #acceptAddition(IResultNode)}.
	 */
	public void add(IResultNode resultNode) throws BaseException {
		// acceptAddition is asked again here, so a node that canAdd accepted is refused if the
		// answer has changed since.
		String message = acceptAddition(resultNode);
		if (message != null)
			throw BaseException.createException(message, null);
		internalSelection.add(resultNode);
	}

	public void remove(IResultNode resultNode) {
		internalSelection.remove(resultNode);
	}

	/**
	 * Returns a new array on each call; changing it leaves the selection alone.
	 */
	public IResultNode[] getSelection() {
		return (IResultNode[]) internalSelection.toArray(new IResultNode[internalSelection.size()]);
	}

	/**
	 * Returns the group last applied, not a copy; it is null until one is applied.
	 */
	public IPropertyGroup createSelectionProperties() {
		return selectionProperties;
	}

	public void applySelectionProperties(IPropertyGroup properties) throws BaseException {
		this.selectionProperties = properties;
	}
}
