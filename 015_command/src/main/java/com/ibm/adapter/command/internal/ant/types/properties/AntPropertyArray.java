/*
 * Turns nested value elements into a multi-valued String property named by the descriptor's name.
 * Values go into a list that an index attribute can first pad with nulls, and getProperty copies
 * the list in order.
 */
package com.ibm.adapter.command.internal.ant.types.properties;

import com.ibm.adapter.command.internal.ant.AntPropertyDescriptor;
import com.ibm.propertygroup.IMultiValuedProperty;
import com.ibm.propertygroup.spi.BaseMultiValuedProperty;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;

/**
 * @see com.ibm.propertygroup.spi.BaseMultiValuedProperty
 */
public class AntPropertyArray extends AntPropertyDescriptor {

    private ArrayList list = new ArrayList();

    public void addConfigured(AntPropertyValue property) {
    	// An index pads the list with nulls up to that size before appending, so the value lands
    	// at that position. For example, with two entries and index 5, three nulls are added and
    	// the value goes to position 5. An index at or below the current size just appends, and a
    	// non-numeric index throws NumberFormatException.
    	if(property.getIndex() != null) {
    		int size = Integer.parseInt(property.getIndex());
    		if(size > this.list.size()) {
    			int length = size - this.list.size();
    			for(int i = 0; i < length; i++) {
    				this.list.add(null);
    			}
    		}
    	}
    	this.list.add(property.getValue());
    }

	/**
	 * Returns a IMultiValuedProperty object
	 * 
	 * @return IMultiValuedProperty
	 * 
	 * @see AntPropertyDescriptor#getProperty()
	 */
	public IMultiValuedProperty getProperty() throws CoreException {
		//local variables
		BaseMultiValuedProperty property;

		//assignments, etc
		String name = getName();

		// The descriptor gets only a name and the String type, and its other constructor arguments
		// are null.
		property = new BaseMultiValuedProperty(name, null, null, String.class, null);
		for (Iterator li = this.list.listIterator(); li.hasNext();) {
			property.addValue(li.next());
		}
		return property;
	}
}
