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
 * A list of folders; each value is a file {@link URI} and is checked like a
 * {@link FolderProperty} value when added.
 */
public class MultiFolderProperty extends BaseMultiValuedProperty {

	protected boolean mustExist;

	public MultiFolderProperty(String name, String displayName, String description, BasePropertyGroup parent,
			boolean mustExist) throws CoreException {
		super(name, displayName, description, URI.class, parent);
		this.mustExist = mustExist;
		addVetoablePropertyChangeListener(this);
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
		if (event.getSource() != this || event.getNewValue() == null || !mustExist)
			return;
		File folder = FileHelper.toFile(event.getNewValue());
		if (folder != null && !folder.isDirectory())
			throw new PropertyVetoException("The folder " + folder.getPath() + " does not exist.", event);
	}

	public Object clone() throws CloneNotSupportedException {
		MultiFolderProperty copy = (MultiFolderProperty) super.clone();
		copy.addVetoablePropertyChangeListener(copy);
		return copy;
	}
}
