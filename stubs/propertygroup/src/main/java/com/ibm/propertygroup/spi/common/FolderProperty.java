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
 * A folder chosen by the user. The value is a file {@link URI}; as text it is the local path.
 * With mustExist the property vetoes folders that do not exist.
 */
public class FolderProperty extends BaseSingleValuedProperty {

	protected boolean mustExist;

	public FolderProperty(String name, String displayName, String description, BasePropertyGroup parent)
			throws CoreException {
		this(name, displayName, description, parent, false);
	}

	public FolderProperty(String name, String displayName, String description, BasePropertyGroup parent,
			boolean mustExist) throws CoreException {
		super(name, displayName, description, URI.class, parent);
		this.mustExist = mustExist;
		addVetoablePropertyChangeListener(this);
	}

	public boolean isMustExist() {
		return mustExist;
	}

	public void setMustExist(boolean mustExist) {
		this.mustExist = mustExist;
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
		if (event.getSource() != this || event.getNewValue() == null || !mustExist)
			return;
		File folder = FileHelper.toFile(event.getNewValue());
		if (folder != null && !folder.isDirectory())
			throw new PropertyVetoException("The folder " + folder.getPath() + " does not exist.", event);
	}

	public Object clone() throws CloneNotSupportedException {
		FolderProperty copy = (FolderProperty) super.clone();
		copy.addVetoablePropertyChangeListener(copy);
		return copy;
	}
}
