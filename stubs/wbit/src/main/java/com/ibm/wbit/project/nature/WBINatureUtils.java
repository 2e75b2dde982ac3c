/*
 * Stand-in for the integration tooling (com.ibm.wbit.*), which no registry serves. Written from
 * the callers in com.ibm.adapter.wbiadapter (041); classes the SCA writer (026) shares are shaped
 * to fit its calls too.
 */
package com.ibm.wbit.project.nature;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells module projects by their natures: a module carries the general module nature, a shared
 * artifact module (library) the shared artifact nature; both count as module projects.
 */
public class WBINatureUtils {

	public static final String GENERAL_MODULE_NATURE_ID = "com.ibm.wbit.project.generalmodulenature";
	public static final String SHARED_ARTIFACT_MODULE_NATURE_ID = "com.ibm.wbit.project.sharedartifactmodulenature";

	public static boolean isWBIModuleProject(IProject project) {
		return hasNature(project, GENERAL_MODULE_NATURE_ID) || hasNature(project, SHARED_ARTIFACT_MODULE_NATURE_ID);
	}

	public static boolean isSharedArtifactModuleProject(IProject project) {
		return hasNature(project, SHARED_ARTIFACT_MODULE_NATURE_ID);
	}

	/** The library projects (shared artifact modules) the project references. */
	public static IProject[] getAllWBISharedProjectsFor(IProject project) {
		List<IProject> libraries = new ArrayList<IProject>();
		try {
			IProject[] referenced = project.getReferencedProjects();
			for (int i = 0; i < referenced.length; i++) {
				if (isSharedArtifactModuleProject(referenced[i]))
					libraries.add(referenced[i]);
			}
		} catch (CoreException e) {
			// a closed project references nothing
		}
		return libraries.toArray(new IProject[libraries.size()]);
	}

	private static boolean hasNature(IProject project, String natureId) {
		try {
			return project != null && project.isOpen() && project.hasNature(natureId);
		} catch (CoreException e) {
			return false;
		}
	}
}
