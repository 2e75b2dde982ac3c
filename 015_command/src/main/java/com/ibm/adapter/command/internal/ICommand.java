package com.ibm.adapter.command.internal;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;

/**
 * Implementations act on one workspace resource, with the delta describing its change and the
 * context supplying monitor, properties and resource set.
 */
public interface ICommand {

	/**
	 * Executes the command.
	 * 
	 * @param aResource The Workspace resource the command works on.
	 * 
	 * @param aDelta The Workspace resource delta detailing changes
	 * 				 involving the resource.
	 * 
	 * @param aContext The context that holds information about
	 * 					the command execution.
	 * 
	 * @return Boolean True if command execution successful.
	 * 
	 * @throws CoreException
	 */
	public boolean execute(IResource aResource, IResourceDelta aDelta, ICommandContext aContext) throws CoreException;
	
}
