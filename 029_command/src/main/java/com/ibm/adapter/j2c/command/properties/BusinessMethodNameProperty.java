package com.ibm.adapter.j2c.command.properties;

import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaConventions;

public class BusinessMethodNameProperty extends BaseSingleValuedProperty {

	public BusinessMethodNameProperty(String name, String displayName, String description, BasePropertyGroup parent) throws CoreException {
		super(name, displayName, description, String.class, parent);
	}

	/**
	 * A null value is stored without validation. A String is checked against Java method naming
	 * rules; any other type is refused.
	 */
	@Override
	public void setValue(Object value) throws CoreException {
		// Check if the passed value is null
		if (value == null) {
			// If null then set the value to null
			super.setValue(value);
			// And continue
			return;
		}
		// If the value is not null then check if it is of the correct type
		if (String.class.isAssignableFrom(value.getClass())) {
			// Validate the passed name
			String newName = (String)value;
			IStatus status = JavaConventions.validateMethodName(newName);
			// Errors throw before anything is stored. A warning stores the value and then throws,
			// so callers must catch and inspect the severity rather than treat every CoreException
			// as a rejected value.
			if ((!status.isOK()) && (status.getSeverity() != IStatus.WARNING)) {
				// If the status is not "ok" or "warning" then it represents
				// a true error
				throw new CoreException(status);
			}
			// If the status is a warning then ok set the value but throw the 
			// warning so that this status can be seen in the UI
			super.setValue(value);
			// Then throw the warning
			if (status.getSeverity() == IStatus.WARNING) {
				throw new CoreException(status);
			}
		} else {
			// This is unexpected (wrong object type when setting the value)
			Status status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.command", IStatus.ERROR, "An invalid property type has been used.", null);
			// Raised for any value that is not a String, such as an Integer.
			throw new CoreException(status);
		}
	}
}
