package com.ibm.adapter.emdwriter.properties;

import com.ibm.propertygroup.api.IPropertyType;
import com.ibm.propertygroup.api.ITableProperty$ColumnDescriptor;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import org.eclipse.core.runtime.CoreException;

/**
 * This property was developed to provide a way for the String description property to know 
 * that it is serving as a column descriptor in the Operation Properties table
 *
 */
public class DescriptionColumnDescriptor extends DescriptionProperty
			implements ITableProperty$ColumnDescriptor {

	public DescriptionColumnDescriptor() 
			throws CoreException, ClassNotFoundException {
		// Passing null creates the descriptor without attaching it to any group, so it can be used
		// as a table column definition.
		this(null);
	}
	
	public DescriptionColumnDescriptor(BasePropertyGroup pg)
			throws CoreException, ClassNotFoundException {
		super(pg);
		// Descriptions are optional in table rows, so empty cells do not block completion.
		this.setRequired(false);
	}

	public IPropertyType getType() {
		return this.getPropertyType();
	}

}
