/*
 * Builds a property either from a value attribute or from nested value elements, but not from
 * both. A value with a delimiter is split into a multi-valued property. A value alone becomes
 * single-valued. Otherwise the nested entries, in order and with null padding, become a
 * multi-valued property. Setters and addConfigured must run before getProperty, which only reads
 * this state.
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
 * This class creates a property descriptor for a single value or a list
 * of values that will be either specifed in the value attribute or stored
 * as children.
 */
public class AntPropertyElement extends AntPropertyDescriptor {

    private String value;
    /**
     * Every character of this string acts as a separator when the value is split.
     */
    private String delim;
    private ArrayList list = new ArrayList();

    public AntPropertyElement() {
        super();
    }
    
    public void setValue(String v) {
        this.value = v;
    }
    
    public void setDelimiter(String s) {
        this.delim=s;
    }

    public String getValue() {
        return value;
    }

    public void addConfigured(AntPropertyValue p) {
        // Indexes work as in the array type: one at or below the current size just appends, and a
        // non-numeric one throws NumberFormatException.
        if (p.getIndex() != null) {
            int index = Integer.parseInt(p.getIndex());
            if (index > list.size()) {
                // pad with empty slots so the value lands at the requested index
                for (int i=0, n=index-list.size(); i<n;i++) {
                    list.add(null);
                }
            }
        }
        list.add(p.getValue());
    }

    public IPropertyDescriptor getProperty() throws CoreException {
        // Setting both the value attribute and nested entries is treated as ambiguous and reported
        // with the duplicate-value message.
        if ((value != null) && (!list.isEmpty())) {
            String msg = CommandMessages.ERR_DUPLICATE_VALUE;
            Status status = new Status(IStatus.ERROR, 
                "com.ibm.adapter.command", IStatus.ERROR, msg, null);
            throw new CoreException(status);
        }
        if (this.value != null) {
            if (this.delim != null) {
                BaseMultiValuedProperty mvp = 
                    new BaseMultiValuedProperty(this.getName(), null, 
                        null, String.class, null);
                // Example: value "a,b,,c" with delimiter "," gives a, b and c, because the
                // tokenizer skips empty tokens between adjacent delimiters.
                StringTokenizer st = new StringTokenizer(this.value, this.delim);
                while (st.hasMoreTokens()) {
                    mvp.addValue(st.nextToken());
                }
                return mvp;
            }
            else {
                BaseSingleValuedProperty svp = 
                    new BaseSingleValuedProperty(this.getName(), 
                        null, null, String.class, null);
                svp.setValue(this.value);
                return svp;
            }
        }
        // Reached only when no value attribute was set; with no nested entries either, the result
        // is a multi-valued property holding no values rather than an error.
        BaseMultiValuedProperty mvp = 
            new BaseMultiValuedProperty(this.getName(), null, null, String.class, null);
        Iterator it = list.listIterator();
        while (it.hasNext()) {
            mvp.addValue(it.next());
        }
        return mvp;
    }
}
