/*
 * Stand-in for the integration tooling (com.ibm.wbit.*), which no registry serves. Written from
 * the callers in the EIS import/export writer (026): only the members it uses.
 */
package com.ibm.wbit.adapter.common.properties;

import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.core.runtime.IStatus;

/**
 * The name of a new artifact. It must be a Java identifier, and no artifact of that name may
 * exist yet in the folder of the module the group names.
 */
public class NameProperty extends BaseSingleValuedProperty {

	public static final String NAME_PROPERTY_NAME = "Name"; //$NON-NLS-1$

	public NameProperty(BasePropertyGroup parent) throws CoreException {
		super(NAME_PROPERTY_NAME, "Name", "The name of the artifact.", String.class, parent); //$NON-NLS-1$ //$NON-NLS-2$
		setRequired(true);
		addVetoablePropertyChangeListener(this);
	}

	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
		if (event.getSource() != this || event.getNewValue() == null)
			return;
		String name = event.getNewValue().toString();
		if (JavaConventions.validateIdentifier(name).getSeverity() == IStatus.ERROR)
			throw new PropertyVetoException("The name " + name + " is not a valid name.", event); //$NON-NLS-1$ //$NON-NLS-2$
		if (getParent() instanceof WBIArtifactPropertyGroup) {
			IFile existing = ((WBIArtifactPropertyGroup) getParent()).getArtifactFile(name);
			if (existing != null && existing.exists())
				throw new PropertyVetoException("The artifact " + existing.getFullPath() + " exists.", event); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public Object clone() throws CloneNotSupportedException {
		NameProperty copy = (NameProperty) super.clone();
		copy.addVetoablePropertyChangeListener(copy);
		return copy;
	}
}
