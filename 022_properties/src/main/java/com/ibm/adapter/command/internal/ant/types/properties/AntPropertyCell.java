/*
 * Holds row, column and value strings given as attributes and builds a table cell property named
 * after this descriptor. The setters must run before getProperty, which parses row and column as
 * integers and turns a parse failure into a CoreException.
 */
package com.ibm.adapter.command.internal.ant.types.properties;

import com.ibm.adapter.command.internal.ant.SingleValuedProperty;
import com.ibm.propertygroup.ITableCellProperty;
import com.ibm.propertygroup.spi.TableCellProperty;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * This class constructs an impl of the ITableCellProperty interface.
 */
public class AntPropertyCell extends SingleValuedProperty {
    
    private String row;
    private String column;
    private String value;
    
    public AntPropertyCell() {
        super();
    }
    
    public void setRow(String str) {
        this.row=str;
    }
    public void setColumn(String str) {
        this.column=str;
    }
    /**
     * Keeps the value in this class's own field, which is the one getProperty reads.
     */
    @Override
    public void setValue(String str) {
        this.value=str;
    }

    public ITableCellProperty getProperty() throws CoreException {
        TableCellProperty p = new TableCellProperty(
            this.getName(), null, null, String.class, null);
        try {
            // The column is parsed before the row, so a bad column fails before the row is read.
            p.setColumn(Integer.parseInt(this.column));
            p.setRow(Integer.parseInt(this.row));
            p.setValueAsString(this.value);
        } catch (NumberFormatException e) {
            // The status has an empty message and carries the parse exception as its cause.
            Status status = new Status(IStatus.ERROR, 
                "com.ibm.adapter.command", IStatus.ERROR, "", e);
            throw new CoreException(status);
        }
        return p;
    }
}
