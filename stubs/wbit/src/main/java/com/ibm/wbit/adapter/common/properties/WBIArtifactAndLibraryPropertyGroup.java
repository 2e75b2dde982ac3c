/*
 * Stand-in for the integration tooling (com.ibm.wbit.*), which no registry serves. Written from
 * the callers in the EIS import/export writer (026): only the members it uses.
 */
package com.ibm.wbit.adapter.common.properties;

import org.eclipse.core.runtime.CoreException;

/**
 * The artifact group with the library project that receives the artifacts the module shares.
 */
public class WBIArtifactAndLibraryPropertyGroup extends WBIArtifactPropertyGroup {

	public static final String ARTIFACT_GROUP_DESC = "The module, folder, name and namespace of the artifact, and the library for its shared artifacts."; //$NON-NLS-1$

	public WBIArtifactAndLibraryPropertyGroup(String displayName, String description) throws CoreException {
		super(displayName, description);
		new WBILibraryProjectProperty(this);
	}

	public WBILibraryProjectProperty getLibraryProjectProperty() {
		return (WBILibraryProjectProperty) getProperty(WBILibraryProjectProperty.LIBRARY_PROPERTY_NAME);
	}
}
