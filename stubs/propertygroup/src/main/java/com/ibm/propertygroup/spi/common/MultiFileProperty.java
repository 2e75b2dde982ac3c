/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.spi.common;

import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BaseMultiValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.PropertyVetoException;
import java.io.File;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;

/**
 * A list of files; each value is a file {@link URI} and is checked like a
 * {@link FileProperty} value when added.
 */
public class MultiFileProperty extends BaseMultiValuedProperty {

	protected String[] fileExtensions;
	protected boolean mustExist;

	public MultiFileProperty(String name, String displayName, String description, BasePropertyGroup parent,
			String[] fileExtensions) throws CoreException {
		this(name, displayName, description, parent, fileExtensions, false);
	}

	public MultiFileProperty(String name, String displayName, String description, BasePropertyGroup parent,
			String[] fileExtensions, boolean mustExist) throws CoreException {
		super(name, displayName, description, URI.class, parent);
		this.fileExtensions = (fileExtensions == null) ? null : fileExtensions.clone();
		this.mustExist = mustExist;
		addVetoablePropertyChangeListener(this);
	}

	public String[] getFileExtensions() {
		return (fileExtensions == null) ? null : fileExtensions.clone();
	}

	public boolean isMustExist() {
		return mustExist;
	}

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

	public Object clone() throws CloneNotSupportedException {
		MultiFileProperty copy = (MultiFileProperty) super.clone();
		copy.addVetoablePropertyChangeListener(copy);
		return copy;
	}
}
