/*
 * Stand-in for the integration tooling (com.ibm.wbit.*), which no registry serves. Written from
 * the callers in the EIS import/export writer (026): only the members it uses.
 */
package com.ibm.wbit.adapter.common.utils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * Ties a connector project to the module that uses its adapter.
 */
public class CommonUtil {

	/**
	 * Puts the connector project on the module's build path (a project entry of a Java module, a
	 * referenced project otherwise), so the module's code sees the adapter's classes.
	 */
	public static void addConnectorProjectToBusinessIntegrationModuleClassPath(IProject module, IProject connectorProject)
			throws CoreException {
		if (module.hasNature(JavaCore.NATURE_ID)) {
			IJavaProject javaModule = JavaCore.create(module);
			if (javaModule.isOnClasspath(connectorProject))
				return;
			IClasspathEntry[] entries = javaModule.getRawClasspath();
			IClasspathEntry[] newEntries = new IClasspathEntry[entries.length + 1];
			System.arraycopy(entries, 0, newEntries, 0, entries.length);
			newEntries[entries.length] = JavaCore.newProjectEntry(connectorProject.getFullPath());
			javaModule.setRawClasspath(newEntries, new NullProgressMonitor());
		} else {
			addReferencedProject(module, connectorProject);
		}
	}

	/**
	 * Makes the connector project a dependency of the module, deployed with it.
	 */
	public static void addConnectorProjectToBusinessIntegrationModuleDependency(IProject module, IProject connectorProject)
			throws CoreException {
		addReferencedProject(module, connectorProject);
	}

	static void addReferencedProject(IProject module, IProject referenced) throws CoreException {
		IProjectDescription description = module.getDescription();
		IProject[] current = description.getReferencedProjects();
		for (int i = 0; i < current.length; i++) {
			if (current[i].equals(referenced))
				return;
		}
		IProject[] projects = new IProject[current.length + 1];
		System.arraycopy(current, 0, projects, 0, current.length);
		projects[current.length] = referenced;
		description.setReferencedProjects(projects);
		module.setDescription(description, new NullProgressMonitor());
	}
}
