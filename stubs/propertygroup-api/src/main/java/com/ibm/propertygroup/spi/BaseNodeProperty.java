// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.api.INodeProperty;
import com.ibm.propertygroup.api.IPropertyGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

/**
 * A tree node with child nodes, a selected state and a group of configuration properties.
 * createConfigurationProperties() hands out a copy of the group in force to edit;
 * applyConfigurationProperties() puts an edited group in force.
 */
public class BaseNodeProperty extends AbstractBaseProperty implements INodeProperty {

	/** The configuration properties in force, or null. */
	protected IPropertyGroup currrentConfigurationParameters;

	List children = new ArrayList();

	protected boolean selected;

	public BaseNodeProperty(String name, String displayName, String description) throws CoreException {
		super(name, displayName, description, null);
	}

	public int getPropertyFlag() {
		return 0x104;
	}

	public INodeProperty[] getChildren() {
		return (INodeProperty[]) children.toArray(new INodeProperty[children.size()]);
	}

	public void addChild(INodeProperty child) {
		addOnce(children, child);
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/** A copy of the configuration properties in force (null when there are none). */
	public IPropertyGroup createConfigurationProperties() {
		if (currrentConfigurationParameters == null) {
			return null;
		}
		try {
			return (IPropertyGroup) currrentConfigurationParameters.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	public void applyConfigurationProperties(IPropertyGroup configurationProperties) {
		currrentConfigurationParameters = configurationProperties;
	}

	public IPropertyGroup getActiveConfigurationProperties() {
		return currrentConfigurationParameters;
	}

	public Object clone() throws CloneNotSupportedException {
		BaseNodeProperty copy = (BaseNodeProperty) super.clone();
		copy.children = new ArrayList();
		for (Iterator it = children.iterator(); it.hasNext();) {
			copy.children.add(((INodeProperty) it.next()).clone());
		}
		if (currrentConfigurationParameters != null) {
			copy.currrentConfigurationParameters = (IPropertyGroup) currrentConfigurationParameters.clone();
		}
		CloneSupport.relinkListeners(this, copy);
		return copy;
	}
}
