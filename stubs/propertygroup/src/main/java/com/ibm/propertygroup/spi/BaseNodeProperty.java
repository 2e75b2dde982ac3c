/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.INodeProperty;
import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.core.runtime.CoreException;

/**
 * A tree node with child nodes, a selected and a highlighted state, and an optional group of
 * configuration properties. Selecting sends type 10/11 events, highlighting 17/18.
 */
public class BaseNodeProperty implements INodeProperty {

	protected String name;
	protected String displayName;
	protected String description;
	protected String propertyID = IPropertyDescriptor.DEFAULT_PROPERTY_IDENTIFIER;
	protected boolean enabled = true;
	protected boolean selected;
	protected boolean highLighted;
	protected IPropertyDescriptor parent;
	protected List children = new ArrayList();
	protected IPropertyGroup configurationProperties;
	protected PropertyChangeSupport propertyChanges = new PropertyChangeSupport(this);

	public BaseNodeProperty(String name, String displayName, String description) throws CoreException {
		this.name = name;
		this.displayName = displayName;
		this.description = description;
	}

	public int getPropertyFlag() {
		return IPropertyDescriptor.PROPERTY | IPropertyDescriptor.NODE_PROPERTY;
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

	public INodeProperty[] getChildren() {
		return (INodeProperty[]) children.toArray(new INodeProperty[children.size()]);
	}

	public void addChild(INodeProperty child) {
		if (child == null || children.contains(child))
			return;
		children.add(child);
		child.setParent(this);
	}

	public void addChildren(INodeProperty[] newChildren) {
		if (newChildren == null)
			return;
		for (int i = 0; i < newChildren.length; i++)
			addChild(newChildren[i]);
	}

	public void removeChild(INodeProperty child) {
		if (children.remove(child) && child.getParent() == this)
			child.setParent(null);
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		if (this.selected == selected)
			return;
		this.selected = selected;
		if (selected)
			propertyChanges.fireTreePropertySelected();
		else
			propertyChanges.fireTreePropertyDeselected();
	}

	public boolean isHighLighted() {
		return highLighted;
	}

	public void setHighLighted(boolean highlight) {
		if (this.highLighted == highlight)
			return;
		this.highLighted = highlight;
		if (highlight)
			propertyChanges.fireTreeNodeHighlighted();
		else
			propertyChanges.fireTreeNodeDehighlighted();
	}

	/** A fresh copy of the active configuration properties, or null when the node has none. */
	public IPropertyGroup createConfigurationProperties() {
		if (configurationProperties == null)
			return null;
		try {
			IPropertyGroup copy = (IPropertyGroup) configurationProperties.clone();
			copy.setParent(this);
			return copy;
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	/** Makes the group the node's active configuration. */
	public void applyConfigurationProperties(IPropertyGroup properties) {
		configurationProperties = properties;
		if (properties != null)
			properties.setParent(this);
	}

	public IPropertyGroup getActiveConfigurationProperties() {
		return configurationProperties;
	}

	/** A node counts as set when it is selected. */
	public boolean isSet() {
		return selected;
	}

	public void unSet() {
		setSelected(false);
	}

	public boolean isValid() {
		return true;
	}

	public String getValidationMessage() {
		return null;
	}

	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		propertyChanges.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		propertyChanges.removePropertyChangeListener(listener);
	}

	/** Copies the node with copies of its children and of its configuration properties. */
	public Object clone() throws CloneNotSupportedException {
		BaseNodeProperty copy = (BaseNodeProperty) super.clone();
		copy.propertyChanges = new PropertyChangeSupport(copy);
		copy.children = new ArrayList(children.size());
		for (int i = 0; i < children.size(); i++) {
			INodeProperty child = (INodeProperty) ((INodeProperty) children.get(i)).clone();
			child.setParent(copy);
			copy.children.add(child);
		}
		if (configurationProperties != null) {
			copy.configurationProperties = (IPropertyGroup) configurationProperties.clone();
			copy.configurationProperties.setParent(copy);
		}
		return copy;
	}
}
