/*
 * Stand-in for com.ibm.etools.ctc.project.builder.ServiceWorkspaceResourceChangeListener of the
 * older service tooling (not served): its session property that marks a project as holding
 * service resources.
 */
package com.ibm.etools.ctc.project.builder;

import org.eclipse.core.runtime.QualifiedName;

public class ServiceWorkspaceResourceChangeListener {

	/** Session property of a service project; its value is Boolean.TRUE. */
	public static final QualifiedName SERVICE_PROJECT_FLAG = new QualifiedName("com.ibm.etools.ctc.project.builder", //$NON-NLS-1$
			"serviceProject"); //$NON-NLS-1$
}
