/*
 * Stand-in for the integration tooling (com.ibm.wbit.*), which no registry serves. Written from
 * the callers in the EIS import/export writer (026): only the members it uses.
 */
package com.ibm.wbit.project;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the versioned dependencies of a module: the projects it depends on are its referenced
 * projects.
 */
public class VersionSchemeProviderUtils {

	public static void updateVersionDependencies(IProject project, IProject[] dependencies) throws CoreException {
		IProjectDescription description = project.getDescription();
		List<IProject> referenced = new ArrayList<IProject>(Arrays.asList(description.getReferencedProjects()));
		boolean changed = false;
		for (int i = 0; i < dependencies.length; i++) {
			if (dependencies[i] != null && !referenced.contains(dependencies[i])) {
				referenced.add(dependencies[i]);
				changed = true;
			}
		}
		if (changed) {
			description.setReferencedProjects(referenced.toArray(new IProject[referenced.size()]));
			project.setDescription(description, new NullProgressMonitor());
		}
	}
}
