/*
 * Stand-in for org.eclipse.jst.j2ee.project.JavaEEProjectUtilities of WTP 3 (not served): project
 * type tests over the facets of the served WTP 2.0 facet framework.
 */
package org.eclipse.jst.j2ee.project;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;

public class JavaEEProjectUtilities {

	/** @return true if the project carries the connector facet (jst.connector) */
	public static boolean isJCAProject(IProject project) {
		return J2EEProjectUtilities.isJCAProject(project);
	}
}
