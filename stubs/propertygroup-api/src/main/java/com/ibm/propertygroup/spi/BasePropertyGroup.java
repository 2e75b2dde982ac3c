// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.api.IPropertyChangeListener;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.PropertyChangeEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * An ordered group of properties and nested groups, looked up by name or by a path of names. A
 * group can listen to properties (it does nothing with their changes unless a subclass does).
 * clone() copies the members too, wired to each other as the originals were.
 */
public class BasePropertyGroup extends AbstractDescriptor implements IPropertyGroup, IPropertyChangeListener,
		IVetoableChangeListener {

	List properties = new ArrayList();

	public BasePropertyGroup(String name, String displayName, String description) throws CoreException {
		super(name, displayName, description);
	}

	public int getPropertyFlag() {
		return 0x400;
	}

	/** Appends the descriptor (once) and makes this group its parent. */
	public void addProperty(IPropertyDescriptor property) {
		if (property == null || AbstractBaseProperty.indexOfSame(properties, property) >= 0) {
			return;
		}
		properties.add(property);
		if (property instanceof AbstractDescriptor) {
			((AbstractDescriptor) property).parent = this;
		}
	}

	public void remove(IPropertyDescriptor property) {
		if (AbstractBaseProperty.removeSame(properties, property) && property instanceof AbstractDescriptor
				&& ((AbstractDescriptor) property).parent == this) {
			((AbstractDescriptor) property).parent = null;
		}
	}

	public List getProperties() {
		return new ArrayList(properties);
	}

	public IPropertyDescriptor getProperty(String name) {
		if (name == null) {
			return null;
		}
		for (Iterator it = properties.iterator(); it.hasNext();) {
			IPropertyDescriptor property = (IPropertyDescriptor) it.next();
			if (name.equals(property.getName())) {
				return property;
			}
		}
		return name.indexOf('/') > 0 ? getProperty(new Path(name)) : null;
	}

	public IPropertyDescriptor getProperty(IPath path) {
		if (path == null || path.segmentCount() == 0) {
			return null;
		}
		IPropertyDescriptor found = getProperty(path.segment(0));
		for (int i = 1; i < path.segmentCount(); i++) {
			if (!(found instanceof IPropertyGroup)) {
				return null;
			}
			found = ((IPropertyGroup) found).getProperty(path.segment(i));
		}
		return found;
	}

	/** Does nothing; subclasses react to the properties they listen to. */
	public void propertyChange(PropertyChangeEvent event) {
	}

	/** Accepts every change; subclasses may refuse changes of the properties they listen to. */
	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
	}

	public Object clone() throws CloneNotSupportedException {
		BasePropertyGroup copy = (BasePropertyGroup) super.clone();
		copy.properties = new ArrayList();
		for (Iterator it = properties.iterator(); it.hasNext();) {
			IPropertyDescriptor memberCopy = (IPropertyDescriptor) ((IPropertyDescriptor) it.next()).clone();
			copy.properties.add(memberCopy);
			if (memberCopy instanceof AbstractDescriptor) {
				((AbstractDescriptor) memberCopy).parent = copy;
			}
		}
		CloneSupport.relinkListeners(this, copy);
		return copy;
	}
}
