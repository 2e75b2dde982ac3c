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

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/**
 * A folder inside the module project, given as a path relative to the project (String value;
 * empty means the project itself). The property vetoes absolute paths and paths that leave the
 * project.
 */
public class ProjectRelativeFolderProperty extends BaseSingleValuedProperty {

	public static final String FOLDER_PROP_NAME = "ProjectRelativeFolder";

	protected IProject wbiModule;

	public ProjectRelativeFolderProperty(BasePropertyGroup parent) throws CoreException {
		super(FOLDER_PROP_NAME, "Folder", "The folder of the module, relative to the module project", String.class,
				parent);
	}

	public IProject getWbiModule() {
		return wbiModule;
	}

	/** The module the folder path is relative to. */
	public void setWbiModule(IProject module) {
		this.wbiModule = module;
	}

	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
		if (event.getSource() != this || event.getNewValue() == null)
			return;
		String folder = event.getNewValue().toString();
		Path path = new Path(folder);
		if (path.isAbsolute() || path.getDevice() != null || folder.indexOf("..") >= 0)
			throw new PropertyVetoException("The folder " + folder + " is not a path inside the project.", event);
	}

	/** The folder the value names in the module, or null for the module itself or no module. */
	public IFolder getIFolder() {
		String folder = getValueAsString();
		if (wbiModule == null || folder == null || folder.trim().length() == 0)
			return null;
		return wbiModule.getFolder(new Path(folder.trim()));
	}
}
