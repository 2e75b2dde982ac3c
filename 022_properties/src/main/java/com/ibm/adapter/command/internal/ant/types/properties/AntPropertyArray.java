/*
 * Collects entries from nested value elements into an ordered list and turns them into a
 * multi-valued string property named after this descriptor. All addConfigured calls must happen
 * before getProperty, which copies the list in order, padding included.
 */
package com.ibm.adapter.command.internal.ant.types.properties;

import com.ibm.adapter.command.internal.ant.AntPropertyDescriptor;
import com.ibm.propertygroup.IMultiValuedProperty;
import com.ibm.propertygroup.spi.BaseMultiValuedProperty;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;

/**
 * This class creates a property descriptor for an ordered array of entries.
 */
public class AntPropertyArray extends AntPropertyDescriptor {

    private ArrayList list = new ArrayList();

    public AntPropertyArray() {
        super();
    }

    public void addConfigured(AntPropertyValue p) {
        // Without an index the value is appended; an index at or below the current size also just
        // appends, so an index can only move a value further along.
        if (p.getIndex() != null) {
            // A non-numeric index makes parseInt throw NumberFormatException out of this method.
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

    public IMultiValuedProperty getProperty() throws CoreException {
        BaseMultiValuedProperty mvp = new BaseMultiValuedProperty(this
            .getName(), null, null, String.class, null);
        // Padding nulls are passed to addValue like any other entry.
        Iterator it = list.listIterator();
        while (it.hasNext()) {
            mvp.addValue(it.next());
        }
        return mvp;
    }    
}
