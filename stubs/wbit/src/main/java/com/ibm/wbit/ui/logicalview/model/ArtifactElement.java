/*
 * Stand-in for the integration tooling (com.ibm.wbit.*), which no registry serves. Written from
 * the callers in com.ibm.adapter.wbiadapter (041); classes the SCA writer (026) shares are shaped
 * to fit its calls too.
 */
package com.ibm.wbit.ui.logicalview.model;

import org.eclipse.core.resources.IFile;

/** An artifact node of the module's logical view, backed by its primary file. */
public class ArtifactElement {

	private final IFile primaryFile;

	public ArtifactElement(IFile primaryFile) {
		this.primaryFile = primaryFile;
	}

	public IFile getPrimaryFile() {
		return primaryFile;
	}
}
