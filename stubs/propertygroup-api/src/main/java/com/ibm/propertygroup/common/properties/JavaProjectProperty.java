// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.common.properties;

import com.ibm.propertygroup.MessageResource;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * A property whose value is a Java project (IJavaProject); as text it is the project's name.
 * Whether the project exists is left to the listeners the callers add.
 */
public class JavaProjectProperty extends BaseSingleValuedProperty {

	public JavaProjectProperty(String name, String displayName, String description, BasePropertyGroup parent)
			throws CoreException {
		super(name, displayName, description, IJavaProject.class, parent);
	}

	/** The Java project of the workspace project with this name; empty text clears the value. */
	public void setValueAsString(String projectName) throws CoreException {
		if (projectName == null || projectName.trim().length() == 0) {
			setValue(null);
			return;
		}
		setValue(JavaCore.create(ResourcesPlugin.getWorkspace().getRoot().getProject(projectName.trim())));
	}

	public String getValueAsString() {
		return value instanceof IJavaProject ? ((IJavaProject) value).getElementName() : super.getValueAsString();
	}

	/** Refuses a value that is not a Java project (when registered as its own listener). */
	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
		if (event != null && event.getSource() == this && event.getNewValue() != null
				&& !(event.getNewValue() instanceof IJavaProject)) {
			throw new PropertyVetoException(MessageResource.instance().getString("ERR_NOT_A_JAVA_PROJECT", //$NON-NLS-1$
					new Object[] { event.getNewValue() }), event);
		}
	}
}
