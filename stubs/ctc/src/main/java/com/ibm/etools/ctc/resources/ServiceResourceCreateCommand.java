/*
 * Stand-in for com.ibm.etools.ctc.resources.ServiceResourceCreateCommand of the older service
 * tooling (not served): a command that builds service resources in a resource set and then
 * saves them.
 */
package com.ibm.etools.ctc.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public abstract class ServiceResourceCreateCommand {

	/** Builds the command's resources in memory. */
	public abstract void createResource(IProgressMonitor progressMonitor) throws CoreException;

	/** Writes the resources createResource built; this base command has none of its own. */
	public void saveResource(IProgressMonitor progressMonitor) throws CoreException {
	}
}
