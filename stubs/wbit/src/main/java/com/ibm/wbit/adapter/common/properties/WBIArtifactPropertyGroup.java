/*
 * Stand-in for the integration tooling (com.ibm.wbit.*), which no registry serves. Written from
 * the callers in the EIS import/export writer (026): only the members it uses.
 */
package com.ibm.wbit.adapter.common.properties;

import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/**
 * Where a new artifact goes: the module project, the folder in it, the artifact's name and the
 * target namespace of its interface. While the default namespace is used, the namespace follows
 * the module (and, if asked, the artifact name): http://&lt;module&gt;[/&lt;name&gt;].
 */
public class WBIArtifactPropertyGroup extends BasePropertyGroup {

	public static final String ARTIFACT_GROUP_NAME = "WBIArtifactPG"; //$NON-NLS-1$

	public static final String ARTIFACT_GROUP_DESC = "The module, folder, name and namespace of the artifact."; //$NON-NLS-1$

	public static final String USE_DEFAULT_NAMESPACE_PROPERTY_NAME = "UseDefaultNamespace"; //$NON-NLS-1$

	private String fileExtension;

	private boolean useArtifactNameInNamespace;

	public WBIArtifactPropertyGroup(String displayName, String description) throws CoreException {
		super(ARTIFACT_GROUP_NAME, displayName, description);
		new WBIModuleProjectProperty("Module", "The module that receives the artifact.", this) //$NON-NLS-1$ //$NON-NLS-2$
				.addPropertyChangeListener(this);
		new ProjectRelativeFolderProperty(this);
		new NameProperty(this).addPropertyChangeListener(this);
		BaseSingleValuedProperty useDefault = new BaseSingleValuedProperty(USE_DEFAULT_NAMESPACE_PROPERTY_NAME,
				"Use the default namespace", "Whether the namespace follows the module and the name.", Boolean.class, //$NON-NLS-1$ //$NON-NLS-2$
				this);
		useDefault.setDefaultValue(Boolean.TRUE);
		useDefault.addPropertyChangeListener(this);
		new TargetNamespaceProperty(this);
	}

	public WBIModuleProjectProperty getModuleProjectProperty() {
		return (WBIModuleProjectProperty) getProperty(WBIModuleProjectProperty.MODULE_PROPERTY_NAME);
	}

	public ProjectRelativeFolderProperty getFolderProperty() {
		return (ProjectRelativeFolderProperty) getProperty(ProjectRelativeFolderProperty.FOLDER_PROP_NAME);
	}

	public NameProperty getNameProperty() {
		return (NameProperty) getProperty(NameProperty.NAME_PROPERTY_NAME);
	}

	public TargetNamespaceProperty getTargetNamespaceProperty() {
		return (TargetNamespaceProperty) getProperty(TargetNamespaceProperty.TARGET_NAMESPACE_PROPERTY_NAME);
	}

	public BaseSingleValuedProperty getUseDefaultNamespaceProperty() {
		return (BaseSingleValuedProperty) getProperty(USE_DEFAULT_NAMESPACE_PROPERTY_NAME);
	}

	public String getFileExtension() {
		return fileExtension;
	}

	public void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}

	public void setUseArtifactNameInNamespace(boolean useArtifactNameInNamespace) {
		this.useArtifactNameInNamespace = useArtifactNameInNamespace;
		updateNamespace();
	}

	/**
	 * @return the artifact file for the current name, or null while no module is chosen
	 */
	public IFile getArtifactFile() {
		return getArtifactFile(getNameProperty().getValueAsString());
	}

	IFile getArtifactFile(String name) {
		IProject module = getModuleProjectProperty().getModule();
		if (module == null || name == null)
			return null;
		String folder = getFolderProperty().getValueAsString();
		String file = name + (fileExtension != null ? "." + fileExtension : ""); //$NON-NLS-1$ //$NON-NLS-2$
		return module.getFile(folder == null || folder.length() == 0 ? new Path(file) : new Path(folder).append(file));
	}

	/**
	 * Choosing a module also tells the folder property which project it is relative to.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		if (event.getPropertyChangeType() != PropertyChangeEvent.PROPERTY_VALUE_CHANGE)
			return;
		if (event.getSource() == getModuleProjectProperty())
			getFolderProperty().setWbiModule(getModuleProjectProperty().getModule());
		updateNamespace();
	}

	private void updateNamespace() {
		if (!Boolean.TRUE.equals(getUseDefaultNamespaceProperty().getValue()))
			return;
		IProject module = getModuleProjectProperty().getModule();
		String name = getNameProperty().getValueAsString();
		StringBuffer namespace = new StringBuffer("http://"); //$NON-NLS-1$
		namespace.append(module != null ? module.getName() : "module"); //$NON-NLS-1$
		if (useArtifactNameInNamespace && name != null)
			namespace.append('/').append(name);
		getTargetNamespaceProperty().setDefaultValue(namespace.toString());
	}

	public Object clone() throws CloneNotSupportedException {
		WBIArtifactPropertyGroup copy = (WBIArtifactPropertyGroup) super.clone();
		copy.getModuleProjectProperty().addPropertyChangeListener(copy);
		copy.getNameProperty().addPropertyChangeListener(copy);
		copy.getUseDefaultNamespaceProperty().addPropertyChangeListener(copy);
		return copy;
	}
}
