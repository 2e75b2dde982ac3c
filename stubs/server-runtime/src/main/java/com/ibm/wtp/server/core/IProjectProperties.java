/*
 * Stand-in for com.ibm.wtp.server.core.IProjectProperties of the older server tooling (not
 * served): the server runtime a project is targeted at.
 */
package com.ibm.wtp.server.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IProjectProperties {

	/** @return the project's runtime target, or null */
	IRuntime getRuntimeTarget();

	/** Targets the project at the runtime; null removes the target. */
	void setRuntimeTarget(IRuntime runtime, IProgressMonitor monitor) throws CoreException;
}
