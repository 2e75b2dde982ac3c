/*
 * Stand-in for the integration tooling (com.ibm.wbit.*), which no registry serves. Written from
 * the callers in com.ibm.adapter.wbiadapter (041); classes the SCA writer (026) shares are shaped
 * to fit its calls too.
 */
package com.ibm.wbit.adapter.common.properties;

import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;
import com.ibm.wbit.project.nature.WBINatureUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * The module project that receives generated artifacts. The value is an {@link IProject}; as
 * text it is the project name. The property vetoes projects that are not open module projects.
 */
public class WBIModuleProjectProperty extends BaseSingleValuedProperty {

	public static final String MODULE_PROPERTY_NAME = "WBIModuleProject";

	public WBIModuleProjectProperty(String displayName, String description, BasePropertyGroup parent)
			throws CoreException {
		super(MODULE_PROPERTY_NAME, displayName, description, IProject.class, parent);
		addVetoablePropertyChangeListener(this);
	}

	public IProject getModule() {
		return (IProject) getValue();
	}

	protected Object stringToValue(String text) throws CoreException {
		if (text == null || text.trim().length() == 0)
			return null;
		return ResourcesPlugin.getWorkspace().getRoot().getProject(text.trim());
	}

	protected String valueToString(Object value) {
		return value instanceof IProject ? ((IProject) value).getName() : super.valueToString(value);
	}

	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
		if (event.getSource() != this || !(event.getNewValue() instanceof IProject))
			return;
		IProject project = (IProject) event.getNewValue();
		if (!WBINatureUtils.isWBIModuleProject(project))
			throw new PropertyVetoException("The project " + project.getName() + " is not an open module project.", event);
	}

	public Object clone() throws CloneNotSupportedException {
		WBIModuleProjectProperty copy = (WBIModuleProjectProperty) super.clone();
		copy.addVetoablePropertyChangeListener(copy);
		return copy;
	}
}
