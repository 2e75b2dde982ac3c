/*
 * Stand-in for the integration tooling (com.ibm.wbit.*), which no registry serves. Written from
 * the callers in com.ibm.adapter.wbiadapter (041); classes the SCA writer (026) shares are shaped
 * to fit its calls too.
 */
package com.ibm.wbit.ui.logicalview.model;

import org.eclipse.core.resources.IProject;

/** A category node of the module's logical view (e.g. "Data Types"), under its project. */
public class LogicalCategory {

	private final IProject parentProject;

	public LogicalCategory(IProject parentProject) {
		this.parentProject = parentProject;
	}

	public IProject getParentProject() {
		return parentProject;
	}
}
