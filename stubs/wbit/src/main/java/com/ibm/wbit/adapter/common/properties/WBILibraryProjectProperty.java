/*
 * Stand-in for the integration tooling (com.ibm.wbit.*), which no registry serves. Written from
 * the callers in the EIS import/export writer (026): only the members it uses.
 */
package com.ibm.wbit.adapter.common.properties;

import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.wbit.project.nature.WBINatureUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * The library project that receives the artifacts a module shares. It is offered only when the
 * workspace holds library projects; the first one is the default.
 */
public class WBILibraryProjectProperty extends BaseSingleValuedProperty {

	public static final String LIBRARY_PROPERTY_NAME = "WBILibraryProject"; //$NON-NLS-1$

	public WBILibraryProjectProperty(BasePropertyGroup parent) throws CoreException {
		super(LIBRARY_PROPERTY_NAME, "Library", "The library that holds the shared artifacts.", IProject.class, //$NON-NLS-1$ //$NON-NLS-2$
				parent);
		List<IProject> libraries = new ArrayList<IProject>();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			if (WBINatureUtils.isSharedArtifactModuleProject(projects[i]))
				libraries.add(projects[i]);
		}
		setValidValues(libraries.toArray());
		setDefaultValue(libraries.isEmpty() ? null : libraries.get(0));
		setEnabled(!libraries.isEmpty());
	}

	public IProject getLibrary() {
		return (IProject) getValue();
	}

	protected String valueToString(Object value) {
		return value instanceof IProject ? ((IProject) value).getName() : super.valueToString(value);
	}

	protected Object stringToValue(String text) throws CoreException {
		if (text == null || text.trim().length() == 0)
			return null;
		return ResourcesPlugin.getWorkspace().getRoot().getProject(text.trim());
	}
}
