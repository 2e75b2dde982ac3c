package com.ibm.adapter.pli.writer;

import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.common.FileProperty;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;

/**
 * 
 * File property for use with the artifact writer
 * 
 *  
 */
public class XMIFileProperty extends FileProperty {

	/** The URI representing a resource. */
	public static final String URI_RESOURCE_PREFIX = "platform:/resource";

	/** The URI representing a plain file. */
	public static final String URI_FILE_PREFIX = "file:";

	/**
	 * Constructor for XMIFileProperty.
	 * 
	 * @param propertyName
	 * @param displayName
	 * @param propertyDescription
	 * @param parentGroup
	 * @param validFileExtensions
	 * @throws CoreException
	 */
	public XMIFileProperty(String propertyName, String displayName,
			String propertyDescription, BasePropertyGroup parentGroup,
			String[] validFileExtensions) throws CoreException {
		super(propertyName, displayName, propertyDescription, parentGroup,
				validFileExtensions);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.spi.common.FileProperty#setValueAsString(java.lang.String)
	 */
	public void setValueAsString(String newValue) throws CoreException {
		super.setValue(this.getURI(newValue));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.spi.common.FileProperty#getValueAsString()
	 */
	public String getValueAsString() {
		// Returns null when no value has been set or the value is null.
		if (this.value == null) {
			return null;
		}
		return ((URI) this.value).toFileString();

	}

	/**
	 * Creates the workspace file given by its string representation and
	 * returns a URI for it.
	 * 
	 * @param val
	 *            the string representation of a workspace resource
	 * @return the associated URI, or null if val does not start with "/".
	 * @exception CoreException
	 *                exception while creating the file.
	 */
	protected URI getURI(String val) throws CoreException {

		// Only workspace-absolute paths are accepted, for example "/proj/out.xmi"; any other
		// string yields null. A null val throws NullPointerException.
		if (val.startsWith("/")) {

			IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();

			IFile ifile = workspace.getFile(new Path(val));

			// Creates an empty file with force set, unless the file already exists.
			if (!ifile.exists()) {
				ifile.create(null, true, new NullProgressMonitor());
			}

			// A file URI of the file's location on disk.
			return URI.createFileURI(ifile.getLocation().toOSString());
		}

		return null;
	}

}
