// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.common.properties;

import com.ibm.propertygroup.MessageResource;
import com.ibm.propertygroup.api.IPropertyChangeEvent;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BaseMultiValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.PropertyVetoException;

import java.io.File;

import org.eclipse.core.runtime.CoreException;

/**
 * A property holding a list of folders. It checks its own changes: a folder given as a path or a
 * File must be an existing directory; other values (URIs) are accepted as they are.
 */
public class MultiFolderProperty extends BaseMultiValuedProperty {

	public MultiFolderProperty(String name, String displayName, String description, BasePropertyGroup parent)
			throws CoreException {
		super(name, displayName, description, Object.class, parent);
		addVetoablePropertyChangeListener(this);
	}

	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
		if (event == null || event.getSource() != this
				|| event.getPropertyChangeType() != IPropertyChangeEvent.VALUE_ADDED) {
			return;
		}
		Object folder = event.getNewValue();
		File file = null;
		if (folder instanceof File) {
			file = (File) folder;
		} else if (folder instanceof String) {
			file = new File((String) folder);
		}
		if (file != null && !file.isDirectory()) {
			throw new PropertyVetoException(MessageResource.instance().getString("ERR_NOT_A_FOLDER", //$NON-NLS-1$
					new Object[] { folder }), event);
		}
	}
}
