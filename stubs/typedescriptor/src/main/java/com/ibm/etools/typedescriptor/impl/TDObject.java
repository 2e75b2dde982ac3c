/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor): the common base of the
 * descriptor implementations, holding each attribute that has been set.
 */
package com.ibm.etools.typedescriptor.impl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class TDObject implements Cloneable {

	private HashMap values = new HashMap();

	protected Object get(String attribute) {
		return values.get(attribute);
	}

	/**
	 * Unlike generated EMF setters, this sends no change notification to adapters.
	 */
	protected void set(String attribute, Object value) {
		values.put(attribute, value);
	}

	protected boolean isSet(String attribute) {
		return values.containsKey(attribute);
	}

	protected void unset(String attribute) {
		values.remove(attribute);
	}

	/**
	 * A copy of this descriptor: the attributes are copied, nested descriptors are copied too, the
	 * platform information is shared.
	 */
	public TDObject copy() {
		try {
			TDObject copy = (TDObject) super.clone();
			copy.values = new HashMap();
			for (Iterator i = values.entrySet().iterator(); i.hasNext();) {
				Map.Entry e = (Map.Entry) i.next();
				Object v = e.getValue();
				if (v instanceof TDObject && !"platformInfo".equals(e.getKey())) {
					v = ((TDObject) v).copy();
				}
				copy.values.put(e.getKey(), v);
			}
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}
}
