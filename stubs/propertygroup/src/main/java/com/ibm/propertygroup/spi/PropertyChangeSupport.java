/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.ITableCellProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the change and veto listeners of one source and sends them events. Listeners are called
 * in the order they were added; a listener is held once.
 */
public class PropertyChangeSupport {

	private final Object source;
	private final List listeners = new ArrayList();
	private final List vetoableListeners = new ArrayList();

	public PropertyChangeSupport(Object source) {
		this.source = source;
	}

	public Object getSource() {
		return source;
	}

	public synchronized void addPropertyChangeListener(IPropertyChangeListener listener) {
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	public synchronized void removePropertyChangeListener(IPropertyChangeListener listener) {
		listeners.remove(listener);
	}

	public synchronized void addVetoableChangeListener(IVetoableChangeListener listener) {
		if (listener != null && !vetoableListeners.contains(listener))
			vetoableListeners.add(listener);
	}

	public synchronized void removeVetoableChangeListener(IVetoableChangeListener listener) {
		vetoableListeners.remove(listener);
	}

	public synchronized IPropertyChangeListener[] getPropertyChangeListeners() {
		return (IPropertyChangeListener[]) listeners.toArray(new IPropertyChangeListener[listeners.size()]);
	}

	public synchronized IVetoableChangeListener[] getVetoableChangeListeners() {
		return (IVetoableChangeListener[]) vetoableListeners.toArray(new IVetoableChangeListener[vetoableListeners.size()]);
	}

	/** Sends the event to every change listener; the list is copied first so listeners may change it. */
	public void firePropertyChange(PropertyChangeEvent event) {
		IPropertyChangeListener[] targets = getPropertyChangeListeners();
		for (int i = 0; i < targets.length; i++)
			targets[i].propertyChange(event);
	}

	/**
	 * Asks every veto listener about a value change. The first veto stops the round and is
	 * thrown to the caller.
	 */
	public void fireVetoableChange(Object oldValue, Object newValue) throws PropertyVetoException {
		IVetoableChangeListener[] targets = getVetoableChangeListeners();
		if (targets.length == 0)
			return;
		PropertyChangeEvent event = new PropertyChangeEvent(source, oldValue, newValue,
				PropertyChangeEvent.PROPERTY_VALUE_CHANGE);
		for (int i = 0; i < targets.length; i++)
			targets[i].vetoableChange(event);
	}

	private void fire(Object oldValue, Object newValue, int type) {
		firePropertyChange(new PropertyChangeEvent(source, oldValue, newValue, type));
	}

	public void firePropertyValueChange(Object oldValue, Object newValue) {
		fire(oldValue, newValue, PropertyChangeEvent.PROPERTY_VALUE_CHANGE);
	}

	public void firePropertyEnabledChange(boolean enabled) {
		fire(Boolean.valueOf(!enabled), Boolean.valueOf(enabled),
				enabled ? PropertyChangeEvent.PROPERTY_ENABLED : PropertyChangeEvent.PROPERTY_DISABLED);
	}

	public void firePropertyValidValuesChanged() {
		fire(null, null, PropertyChangeEvent.PROPERTY_VALID_VALUES_CHANGE);
	}

	public void firePropertyValidValuesChanged(Object[] oldValues, Object[] newValues) {
		fire(oldValues, newValues, PropertyChangeEvent.PROPERTY_VALID_VALUES_CHANGE);
	}

	public void firePropertyValid() {
		fire(Boolean.FALSE, Boolean.TRUE, PropertyChangeEvent.PROPERTY_VALID);
	}

	public void firePropertyInValid() {
		fire(Boolean.TRUE, Boolean.FALSE, PropertyChangeEvent.PROPERTY_INVALID);
	}

	public void firePropertyGroupAddChild(Object child) {
		fire(null, child, PropertyChangeEvent.PROPERTY_GROUP_ADD_CHILD);
	}

	public void firePropertyGroupRemoveChild(Object child) {
		fire(child, null, PropertyChangeEvent.PROPERTY_GROUP_REMOVE_CHILD);
	}

	public void firePropertyGroupReplaceAll(Object[] oldChildren, Object[] newChildren) {
		fire(oldChildren, newChildren, PropertyChangeEvent.PROPERTY_GROUP_REPLACE_ALL);
	}

	public void firePropertyGroupRemoveAll(Object[] oldChildren) {
		fire(oldChildren, null, PropertyChangeEvent.PROPERTY_GROUP_REMOVE_ALL);
	}

	public void fireTreePropertySelected() {
		fire(Boolean.FALSE, Boolean.TRUE, PropertyChangeEvent.TREE_NODE_SELECTED);
	}

	public void fireTreePropertyDeselected() {
		fire(Boolean.TRUE, Boolean.FALSE, PropertyChangeEvent.TREE_NODE_DESELECTED);
	}

	public void fireTreeNodeHighlighted() {
		fire(Boolean.FALSE, Boolean.TRUE, PropertyChangeEvent.TREE_NODE_HIGHLIGHTED);
	}

	public void fireTreeNodeDehighlighted() {
		fire(Boolean.TRUE, Boolean.FALSE, PropertyChangeEvent.TREE_NODE_DEHIGHLIGHTED);
	}

	public void fireTableRowAdd(ITableCellProperty[] row) {
		fire(null, row, PropertyChangeEvent.TABLE_ROW_ADD);
	}

	public void fireTableRowRemove(ITableCellProperty[] row) {
		fire(row, null, PropertyChangeEvent.TABLE_ROW_REMOVE);
	}

	/** Old value is the row's former index, new value its new index. */
	public void fireTableRowMove(int to, int from) {
		fire(Integer.valueOf(from), Integer.valueOf(to), PropertyChangeEvent.TABLE_ROW_MOVE);
	}

	public void fireMultiValuePropertySelection(int[] oldSelection, int[] newSelection) {
		fire(oldSelection, newSelection, PropertyChangeEvent.MULTI_VALUE_SELECTION);
	}
}
