/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.spi.common;

import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;
import java.io.File;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;

/**
 * A file chosen by the user. The value is a file {@link URI}; as text it is the local path.
 * The property vetoes its own changes: the file name must end with one of the extensions
 * (given without the dot, "*" accepts any), and with mustExist the file must exist.
 */
public class FileProperty extends BaseSingleValuedProperty {

	protected String[] fileExtensions;
	protected boolean mustExist;

	public FileProperty(String name, String displayName, String description, BasePropertyGroup parent,
			String[] fileExtensions) throws CoreException {
		this(name, displayName, description, parent, fileExtensions, false);
	}

	public FileProperty(String name, String displayName, String description, BasePropertyGroup parent,
			String[] fileExtensions, boolean mustExist) throws CoreException {
		super(name, displayName, description, URI.class, parent);
		this.fileExtensions = (fileExtensions == null) ? null : fileExtensions.clone();
		this.mustExist = mustExist;
		addVetoablePropertyChangeListener(this);
	}

	public String[] getFileExtensions() {
		return (fileExtensions == null) ? null : fileExtensions.clone();
	}

	public void setFileExtensions(String[] fileExtensions) {
		this.fileExtensions = (fileExtensions == null) ? null : fileExtensions.clone();
	}

	/** The local path of the file, or null when no file is chosen. */
	public String getFileLocation() {
		return FileHelper.toText(getValue());
	}

	public boolean isMustExist() {
		return mustExist;
	}

	public void setMustExist(boolean mustExist) {
		this.mustExist = mustExist;
	}

	/** A local path or a URI text becomes a file URI; empty text clears the value. */
	protected Object stringToValue(String text) throws CoreException {
		return FileHelper.toURI(text);
	}

	protected String valueToString(Object value) {
		return FileHelper.toText(value);
	}

	/** A java.io.File is taken as its file URI. */
	protected Object checkType(Object value) throws CoreException {
		if (value instanceof File)
			return URI.createFileURI(((File) value).getPath());
		return super.checkType(value);
	}

	/** Checks this property's own new values against the extensions and, if asked, existence. */
	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
		if (event.getSource() != this || event.getNewValue() == null)
			return;
		File file = FileHelper.toFile(event.getNewValue());
		if (file == null)
			return;
		if (!FileHelper.hasExtension(file, fileExtensions))
			throw new PropertyVetoException("The file " + file.getPath() + " does not have one of the extensions "
					+ FileHelper.list(fileExtensions) + ".", event);
		if (mustExist && !file.isFile())
			throw new PropertyVetoException("The file " + file.getPath() + " does not exist.", event);
	}

	/** The copy checks its own changes again. */
	public Object clone() throws CloneNotSupportedException {
		FileProperty copy = (FileProperty) super.clone();
		copy.addVetoablePropertyChangeListener(copy);
		return copy;
	}
}
