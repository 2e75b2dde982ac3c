/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.INodeProperty;
import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.ITreeProperty;
import org.eclipse.core.runtime.CoreException;

/**
 * A tree of {@link INodeProperty} nodes under one root.
 */
public class BaseTreeProperty implements ITreeProperty {

	protected String name;
	protected String displayName;
	protected String description;
	protected String propertyID = IPropertyDescriptor.DEFAULT_PROPERTY_IDENTIFIER;
	protected boolean enabled = true;
	protected boolean showRoot = true;
	protected boolean selectableTree = true;
	protected boolean expert;
	protected IPropertyDescriptor parent;
	protected INodeProperty root;
	protected PropertyChangeSupport propertyChanges = new PropertyChangeSupport(this);

	public BaseTreeProperty(String name, String displayName, String description, INodeProperty root)
			throws CoreException {
		this.name = name;
		this.displayName = displayName;
		this.description = description;
		setRoot(root);
	}

	public int getPropertyFlag() {
		return IPropertyDescriptor.PROPERTY | IPropertyDescriptor.TREE_PROPERTY;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return (displayName != null) ? displayName : name;
	}

	public String getDescription() {
		return description;
	}

	public String getID() {
		return propertyID;
	}

	public void assignID(String id) throws CoreException {
		propertyID = id;
	}

	public IPropertyDescriptor getParent() {
		return parent;
	}

	public void setParent(IPropertyDescriptor parent) {
		this.parent = parent;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		if (this.enabled == enabled)
			return;
		this.enabled = enabled;
		propertyChanges.firePropertyEnabledChange(enabled);
	}

	public INodeProperty getRoot() {
		return root;
	}

	public void setRoot(INodeProperty root) {
		this.root = root;
		if (root != null)
			root.setParent(this);
	}

	public boolean showRoot() {
		return showRoot;
	}

	public void setShowRoot(boolean showRoot) {
		this.showRoot = showRoot;
	}

	public boolean isSelectableTree() {
		return selectableTree;
	}

	public void setSelectableTree(boolean selectable) {
		this.selectableTree = selectable;
	}

	public boolean isExpert() {
		return expert;
	}

	public void setExpert(boolean expert) {
		this.expert = expert;
	}

	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		propertyChanges.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		propertyChanges.removePropertyChangeListener(listener);
	}

	/** Copies the tree with a copy of the whole node hierarchy. */
	public Object clone() throws CloneNotSupportedException {
		BaseTreeProperty copy = (BaseTreeProperty) super.clone();
		copy.propertyChanges = new PropertyChangeSupport(copy);
		if (root != null)
			copy.setRoot((INodeProperty) root.clone());
		return copy;
	}
}
