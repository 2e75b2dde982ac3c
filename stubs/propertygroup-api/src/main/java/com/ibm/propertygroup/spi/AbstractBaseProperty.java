// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.api.IPropertyChangeListener;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.PropertyChangeEvent;

import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * State flags and listeners shared by all properties. A property built with a parent group is
 * added to that group. Vetoable-change listeners are asked before a change, in the order they
 * were added: the first refusal stops it (a warning, severity 1, lets it through); property-change
 * listeners are told after it. A listener is registered once however often it is added. The
 * enabled, read-only, required, expert and hidden flags are kept for whoever presents the
 * properties; changing a value does not check them (callers test isEnabled() themselves).
 */
abstract class AbstractBaseProperty extends AbstractDescriptor implements IPropertyChangeListener,
		IVetoableChangeListener {

	protected boolean readOnly;

	protected boolean required;

	protected boolean expert;

	protected boolean hidden;

	List changeListeners = new ArrayList();

	/** IVetoableChangeListener and java.beans.VetoableChangeListener entries. */
	List vetoListeners = new ArrayList();

	AbstractBaseProperty(String name, String displayName, String description, BasePropertyGroup parent) {
		super(name, displayName, description);
		if (parent != null) {
			parent.addProperty(this);
		}
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public void setExpert(boolean expert) {
		this.expert = expert;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		addOnce(changeListeners, listener);
	}

	public void addVetoablePropertyChangeListener(IVetoableChangeListener listener) {
		addOnce(vetoListeners, listener);
	}

	/** A java.beans listener is handed the same event (property name IPropertyChangeEvent.VALUE). */
	public void addVetoablePropertyChangeListener(VetoableChangeListener listener) {
		addOnce(vetoListeners, listener);
	}

	/** Does nothing; subclasses react to changes of the properties they listen to. */
	public void propertyChange(PropertyChangeEvent event) {
	}

	/** Accepts every change; subclasses that register themselves check the new value here. */
	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
	}

	/**
	 * Asks the vetoable-change listeners. An error veto is thrown at once; the first warning veto
	 * is returned, so the caller can make the change and then throw it.
	 */
	PropertyVetoException fireVetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
		PropertyVetoException warning = null;
		Object[] listeners = vetoListeners.toArray();
		for (int i = 0; i < listeners.length; i++) {
			try {
				if (listeners[i] instanceof IVetoableChangeListener) {
					((IVetoableChangeListener) listeners[i]).vetoableChange(event);
				} else {
					((VetoableChangeListener) listeners[i]).vetoableChange(event);
				}
			} catch (PropertyVetoException e) {
				if (!e.isWarning()) {
					throw e;
				}
				if (warning == null) {
					warning = e;
				}
			} catch (java.beans.PropertyVetoException e) {
				throw new PropertyVetoException(e.getMessage(), event);
			}
		}
		return warning;
	}

	void firePropertyChange(PropertyChangeEvent event) {
		Object[] listeners = changeListeners.toArray();
		for (int i = 0; i < listeners.length; i++) {
			((IPropertyChangeListener) listeners[i]).propertyChange(event);
		}
	}

	/**
	 * A copy with its own listener lists: a property that listened to itself now listens to the
	 * copy; listeners that are other properties or groups are left out (the group being cloned
	 * links the copies of its members again, see CloneSupport); other listeners are kept.
	 */
	public Object clone() throws CloneNotSupportedException {
		AbstractBaseProperty copy = (AbstractBaseProperty) super.clone();
		copy.changeListeners = copyListeners(changeListeners, copy);
		copy.vetoListeners = copyListeners(vetoListeners, copy);
		return copy;
	}

	private List copyListeners(List listeners, AbstractBaseProperty copy) {
		List result = new ArrayList();
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			Object listener = it.next();
			if (listener == this) {
				result.add(copy);
			} else if (!(listener instanceof IPropertyDescriptor)) {
				result.add(listener);
			}
		}
		return result;
	}

	/** Adds to this copy the copies of the original's listeners that were cloned with it. */
	void relink(AbstractBaseProperty original, Map copies) {
		for (Iterator it = original.changeListeners.iterator(); it.hasNext();) {
			Object copy = copies.get(it.next());
			if (copy instanceof IPropertyChangeListener) {
				addOnce(changeListeners, copy);
			}
		}
		for (Iterator it = original.vetoListeners.iterator(); it.hasNext();) {
			Object copy = copies.get(it.next());
			if (copy instanceof IVetoableChangeListener || copy instanceof VetoableChangeListener) {
				addOnce(vetoListeners, copy);
			}
		}
	}

	static void addOnce(List list, Object element) {
		if (element != null && indexOfSame(list, element) < 0) {
			list.add(element);
		}
	}

	static boolean removeSame(List list, Object element) {
		int i = indexOfSame(list, element);
		if (i >= 0) {
			list.remove(i);
			return true;
		}
		return false;
	}

	static int indexOfSame(List list, Object element) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) == element) {
				return i;
			}
		}
		return -1;
	}
}
