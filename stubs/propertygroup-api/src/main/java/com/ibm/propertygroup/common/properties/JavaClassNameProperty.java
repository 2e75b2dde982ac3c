// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.common.properties;

import com.ibm.propertygroup.MessageResource;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;

/**
 * A property whose value is a simple Java class name. Registered as its own vetoable-change
 * listener it refuses names that are not valid Java type names.
 */
public class JavaClassNameProperty extends BaseSingleValuedProperty {

	public JavaClassNameProperty(String name, String displayName, String description, BasePropertyGroup parent)
			throws CoreException {
		super(name, displayName, description, String.class, parent);
	}

	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
		if (event == null || event.getSource() != this || !(event.getNewValue() instanceof String)
				|| ((String) event.getNewValue()).length() == 0) {
			return;
		}
		String className = (String) event.getNewValue();
		IStatus status = JavaConventions.validateJavaTypeName(className);
		if (status.getSeverity() == IStatus.ERROR) {
			throw new PropertyVetoException(MessageResource.instance().getString("ERR_INVALID_CLASS_NAME", //$NON-NLS-1$
					new Object[] { className, status.getMessage() }), event);
		}
	}
}
