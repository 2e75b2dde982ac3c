// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.api.INodeProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * A property whose value is a tree of nodes under one root.
 */
public class BaseTreeProperty extends AbstractBaseProperty {

	private INodeProperty root;

	protected boolean showRoot = true;

	protected boolean selectableTree = true;

	public BaseTreeProperty(String name, String displayName, String description, INodeProperty root)
			throws CoreException {
		super(name, displayName, description, null);
		this.root = root;
	}

	public int getPropertyFlag() {
		return 0x102;
	}

	public INodeProperty getRoot() {
		return root;
	}

	public void setShowRoot(boolean showRoot) {
		this.showRoot = showRoot;
	}

	public void setSelectableTree(boolean selectableTree) {
		this.selectableTree = selectableTree;
	}

	public Object clone() throws CloneNotSupportedException {
		BaseTreeProperty copy = (BaseTreeProperty) super.clone();
		if (root != null) {
			copy.root = (INodeProperty) root.clone();
		}
		CloneSupport.relinkListeners(this, copy);
		return copy;
	}
}
