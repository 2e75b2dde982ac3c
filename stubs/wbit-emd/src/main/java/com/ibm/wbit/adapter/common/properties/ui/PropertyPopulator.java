/*
 * Stand-in for the integration tooling (com.ibm.wbit.*), which no registry serves. Written from
 * the callers in the EIS import/export writer (026): only the members it uses.
 */
package com.ibm.wbit.adapter.common.properties.ui;

import com.ibm.wbit.adapter.common.properties.WBIArtifactPropertyGroup;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Fills the artifact group from what the user had selected when the wizard started: a module
 * project, or a folder of one.
 */
public class PropertyPopulator {

	public static void PopulateWBIArtifactPropertyGroupFromContext(WBIArtifactPropertyGroup group, Object[] context)
			throws CoreException {
		for (int i = 0; context != null && i < context.length; i++) {
			if (context[i] instanceof IProject) {
				group.getModuleProjectProperty().setValue(context[i]);
			} else if (context[i] instanceof IFolder) {
				IFolder folder = (IFolder) context[i];
				group.getModuleProjectProperty().setValue(folder.getProject());
				group.getFolderProperty().setValue(folder.getProjectRelativePath().toString());
			}
		}
	}
}
