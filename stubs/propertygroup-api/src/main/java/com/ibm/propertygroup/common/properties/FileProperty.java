// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.common.properties;

import com.ibm.propertygroup.MessageResource;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;

import java.io.File;
import java.util.Arrays;

import org.eclipse.core.runtime.CoreException;

/**
 * A property naming one file (as a URI, a File or a path). It checks its own changes: a value
 * whose file name does not end in one of the valid extensions (compared ignoring case) is
 * refused; null is accepted. Without valid extensions any file is accepted.
 */
public class FileProperty extends BaseSingleValuedProperty {

	private final String[] fileExtensions;

	public FileProperty(String name, String displayName, String description, BasePropertyGroup parent,
			String[] validFileExtensions) throws CoreException {
		super(name, displayName, description, Object.class, parent);
		this.fileExtensions = validFileExtensions == null ? new String[0] : validFileExtensions.clone();
		addVetoablePropertyChangeListener(this);
	}

	public String[] getFileExtensions() {
		return fileExtensions.clone();
	}

	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
		if (event == null || event.getSource() != this || event.getNewValue() == null || fileExtensions.length == 0) {
			return;
		}
		String fileName = fileName(event.getNewValue());
		int dot = fileName.lastIndexOf('.');
		String extension = dot < 0 ? "" : fileName.substring(dot + 1); //$NON-NLS-1$
		for (int i = 0; i < fileExtensions.length; i++) {
			if (extension.equalsIgnoreCase(fileExtensions[i])) {
				return;
			}
		}
		throw new PropertyVetoException(MessageResource.instance().getString("ERR_FILE_EXTENSION", //$NON-NLS-1$
				new Object[] { event.getNewValue().toString(), Arrays.asList(fileExtensions).toString() }), event);
	}

	/** The last segment of the value's path, without a URI query or fragment. */
	private static String fileName(Object value) {
		if (value instanceof File) {
			return ((File) value).getName();
		}
		String path = value.toString();
		int end = path.length();
		int query = path.indexOf('?');
		if (query >= 0) {
			end = query;
		}
		int fragment = path.indexOf('#');
		if (fragment >= 0 && fragment < end) {
			end = fragment;
		}
		path = path.substring(0, end);
		int slash = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
		return path.substring(slash + 1);
	}
}
