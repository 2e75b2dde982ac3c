/*
 * Describes one property from Ant, given either as a value attribute or as nested value elements,
 * and converts it into a property descriptor. getProperty picks the kind of descriptor from what
 * was given: a delimited value becomes multi-valued, a plain value becomes single-valued, and
 * nested values become multi-valued. QueryProperties, QueryResult and WriteToWorkspace also read
 * the raw name and value directly.
 */
package com.ibm.adapter.command.internal.ant.types.properties;

import com.ibm.adapter.command.internal.ant.AntPropertyDescriptor;
import com.ibm.adapter.command.internal.plugin.CommandMessages;
import com.ibm.icu.util.StringTokenizer;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.spi.BaseMultiValuedProperty;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * @see com.ibm.propertygroup.spi.BaseMultiValuedProperty
 */
public class AntPropertyElement extends AntPropertyDescriptor {

	private String value;
	private String delim;
    /**
     * Holds the nested values by position; it is used only when no value attribute is set.
     */
    private ArrayList list = new ArrayList();

    public void setValue(String param) {
    	this.value = param;
    }

    public void setDelimiter(String param) {
    	this.delim = param;
    }

    public String getValue() {
    	return this.value;
    }

    public void addConfigured(AntPropertyValue property) {
    	if(property.getIndex() != null) {
    		// The index padding works as in AntPropertyArray: with an empty list and index 2, two
    		// nulls are added and the value lands at position 2.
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
	 * Returns a IPropertyDescriptor object
	 * 
	 * @return IPropertyDescriptor
	 * 
	 * @see AntPropertyDescriptor#getProperty()
	 */
	public IPropertyDescriptor getProperty() throws CoreException {
		//assignments, etc
		if(this.value != null && !this.list.isEmpty()){
			// A value attribute together with nested values is rejected with the duplicate-value
			// message.
			String msg = CommandMessages.ERR_DUPLICATE_VALUE;
			Status status = new Status(IStatus.ERROR, "com.ibm.adapter.command", IStatus.ERROR, msg, null); //$NON-NLS-1$
			throw new CoreException(status);
		}

		if(this.value != null) {
			// With a delimiter, the value is split into tokens; for example, value "a,b,c" with
			// delimiter "," gives the three values a, b and c.
			if(this.delim != null) {
				String name = getName();
				BaseMultiValuedProperty property = new BaseMultiValuedProperty(name, null, null, String.class, null);
				StringTokenizer tokenizer = new StringTokenizer(this.value, this.delim);
				while(tokenizer.hasMoreTokens()) {
					property.addValue(tokenizer.nextToken());
				}
				return property;
			}else {
				String name = getName();
				BaseSingleValuedProperty property = new BaseSingleValuedProperty(name, null, null, String.class, null);
				property.setValue(this.value);
				return property;
			}
		}else {
			// With neither a value nor nested values, this still returns a multi-valued property,
			// just one with no values.
			String name = getName();
			BaseMultiValuedProperty property = new BaseMultiValuedProperty(name, null, null, String.class, null);
			for (Iterator li = this.list.listIterator(); li.hasNext();) {
				property.addValue(li.next());
			}
			return property;
		}
	}
}
