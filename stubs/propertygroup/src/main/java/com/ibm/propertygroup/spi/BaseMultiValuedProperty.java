/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.IMultiValuedProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.core.runtime.CoreException;

/**
 * A property holding an ordered list of values of one type. Duplicates are allowed unless
 * switched off. Every change of the list sends a value event (type 0) whose old and new values
 * are the arrays before and after.
 */
public class BaseMultiValuedProperty extends BaseProperty implements IMultiValuedProperty {

	protected List values = new ArrayList();
	protected boolean allowDuplicateValues = true;
	protected int selectionStyle = MULTIPLE_SELECTION;
	protected int[] selection = new int[0];

	public BaseMultiValuedProperty(String name, String displayName, String description, Class type,
			BasePropertyGroup parent) throws CoreException {
		super(name, displayName, description, type, parent);
	}

	public int getPropertyFlag() {
		return IPropertyDescriptor.PROPERTY | IPropertyDescriptor.SINGLE_TYPED_PROPERTY
				| IPropertyDescriptor.MULTI_VALUED_PROPERTY;
	}

	public void addValue(Object value) throws CoreException {
		insertValue(value, values.size());
	}

	/**
	 * Inserts a value at the index. A disabled property refuses, the value must fit the type, a
	 * duplicate is refused when duplicates are not allowed, and veto listeners are asked with
	 * old value null (an ERROR veto refuses; a WARNING veto adds and then throws a WARNING).
	 */
	public void addValue(Object value, int index) throws CoreException, IndexOutOfBoundsException {
		insertValue(value, index);
	}

	/** The work of both addValue forms; kept apart so an override of one does not run for the other. */
	private void insertValue(Object value, int index) throws CoreException {
		if (index < 0 || index > values.size())
			throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + values.size());
		checkEnabled();
		value = checkType(value);
		if (!allowDuplicateValues && values.contains(value))
			throw new CoreException(error("The property " + name + " already holds the value " + value + ".", null));
		CoreException warning = checkVeto(null, value);
		Object[] old = values.toArray();
		values.add(index, value);
		propertyChanges.firePropertyValueChange(old, values.toArray());
		if (warning != null)
			throw warning;
	}

	public void addValueAsString(String value) throws CoreException {
		insertValue(stringToValue(value), values.size());
	}

	public void addValueAsString(String value, int index) throws CoreException, IndexOutOfBoundsException {
		insertValue(stringToValue(value), index);
	}

	public Object get(int index) throws IndexOutOfBoundsException {
		return values.get(index);
	}

	public Object[] getValues() {
		return values.toArray();
	}

	public String[] getValuesAsStrings() {
		String[] result = new String[values.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = valueToString(values.get(i));
		return result;
	}

	/** Replaces all values; each is checked like {@link #addValue(Object)}. */
	public void setValues(Object[] newValues) throws CoreException {
		unSet();
		if (newValues != null)
			for (int i = 0; i < newValues.length; i++)
				insertValue(newValues[i], values.size());
	}

	public Object removeValue(int index) {
		return deleteValue(index);
	}

	private Object deleteValue(int index) {
		Object[] old = values.toArray();
		Object removed = values.remove(index);
		clearSelection();
		propertyChanges.firePropertyValueChange(old, values.toArray());
		return removed;
	}

	public boolean removeValue(Object value) {
		int index = values.indexOf(value);
		if (index < 0)
			return false;
		deleteValue(index);
		return true;
	}

	public boolean removeValueAsString(String value) throws CoreException {
		for (int i = 0; i < values.size(); i++) {
			if (same(valueToString(values.get(i)), value)) {
				deleteValue(i);
				return true;
			}
		}
		return false;
	}

	public boolean isSet() {
		return !values.isEmpty();
	}

	/** Removes every value. */
	public void unSet() {
		if (values.isEmpty())
			return;
		Object[] old = values.toArray();
		values.clear();
		clearSelection();
		propertyChanges.firePropertyValueChange(old, new Object[0]);
	}

	protected boolean hasValue() {
		return !values.isEmpty();
	}

	public boolean allowDuplicateValues() {
		return allowDuplicateValues;
	}

	public void setAllowDuplicateValues(boolean allow) {
		this.allowDuplicateValues = allow;
	}

	public int getSelectionStyle() {
		return selectionStyle;
	}

	public void setSelectionStyle(int style) {
		this.selectionStyle = style;
	}

	public int[] getSelection() {
		return selection.clone();
	}

	/**
	 * Selects values by index; indexes outside the list are dropped, and with single selection
	 * only the first one is kept. Listeners get a selection event (type 16).
	 */
	public void setSelection(int[] indices) {
		List kept = new ArrayList();
		if (indices != null) {
			for (int i = 0; i < indices.length; i++) {
				if (indices[i] >= 0 && indices[i] < values.size())
					kept.add(Integer.valueOf(indices[i]));
				if (selectionStyle == SINGLE_SELECTION && !kept.isEmpty())
					break;
			}
		}
		int[] newSelection = new int[kept.size()];
		for (int i = 0; i < newSelection.length; i++)
			newSelection[i] = ((Integer) kept.get(i)).intValue();
		int[] old = selection;
		selection = newSelection;
		propertyChanges.fireMultiValuePropertySelection(old, newSelection.clone());
	}

	private void clearSelection() {
		if (selection.length > 0)
			setSelection(null);
	}

	public Object clone() throws CloneNotSupportedException {
		BaseMultiValuedProperty copy = (BaseMultiValuedProperty) super.clone();
		copy.values = new ArrayList(values);
		copy.selection = selection.clone();
		return copy;
	}
}
