/*
 * An Ant task that runs two commands against one shared command context. `init` copies the
 * project's properties into `propertyMap` and reads the debug flag. The two `addConfigured`
 * methods keep the properties of the nested elements. `execute` adds an environment and those
 * properties to the same map, wraps the map with a resource set taken from `getResourceSet`, and
 * runs `BuildServiceCommand` and then `WriteToWorkspaceCommand`.
 */
package com.ibm.adapter.j2c.command.internal.ant.tasks;

import com.ibm.adapter.command.ICommandConstants;
import com.ibm.adapter.command.WriteToWorkspaceCommand;
import com.ibm.adapter.command.internal.CommandContext;
import com.ibm.adapter.command.internal.ICommandContext;
import com.ibm.adapter.command.internal.ant.types.WriteToWorkspace;
import com.ibm.adapter.command.properties.WriteProperties;
import com.ibm.adapter.framework.spi.Environment;
import com.ibm.adapter.j2c.command.BuildServiceCommand;
import com.ibm.adapter.j2c.command.internal.ant.types.CreateInterface;
import com.ibm.adapter.j2c.command.internal.plugin.J2CCommandLogFacility;
import com.ibm.adapter.j2c.command.internal.plugin.J2CCommandMessages;
import com.ibm.adapter.j2c.command.properties.BindingProperties;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class GenerateInterfaceType extends Task implements ICommandConstants {
	
	/**
	 * Key under which the resource set is stored in the project's references, so every task using
	 * this key in one project shares one set.
	 */
	protected static final String SHARED_RESOURCE_SET = "com.ibm.wbit.command.ant.ResourceSet"; 
	
	private boolean debug;
	private Map propertyMap;
	private BindingProperties bindingProperties;
	private WriteProperties writeProperties;
	
	/* (non-Javadoc)
	 * @see org.apache.tools.ant.Task#init()
	 */
	public void init() throws BuildException {
		// Build property map
		
		Hashtable proplist = null;
		// With no project the map starts empty, so debug stays false.
		if (getProject()!=null) {
			proplist = getProject().getProperties();
		} else {
			proplist = new Hashtable();
		}
		
		propertyMap = new HashMap();
		Object key = null;
		Iterator i = proplist.keySet().iterator();
		while ( i.hasNext() ) {
			key = i.next();
			propertyMap.put(key,proplist.get(key));
		}
		
		// `Boolean.valueOf` gives true only for "true" in any case, so "yes" or "1" leave debug
		// false.
		String debugProperty = (String)propertyMap.get("debug");
		if (debugProperty!=null) {
			debug = Boolean.valueOf(debugProperty).booleanValue();
		}
		
	}
	
	/* (non-Javadoc)
	 * @see org.apache.tools.ant.Task#execute()
	 */
	public void execute() throws BuildException {
		
		// Setup Import Environment so that it can be passed into the context.
		Environment importEnv = new Environment(new NullProgressMonitor(), 
												Logger.getLogger("com.ibm.adapter.j2c.command"));
		
		// These entries go into the map built by `init`, so `init` must have run first. A missing
		// nested element leaves its properties null in the map.
		propertyMap.put("com.ibm.adapter.framework.api.IImportEnvironment", importEnv);
		
		propertyMap.put("com.ibm.adapter.j2c.command.BindingProperties", bindingProperties);
		
		propertyMap.put("com.ibm.adapter.command.WriteProperties", writeProperties);
		
		// Both commands get this one context, so anything one command puts into it is visible to
		// the other.
		ICommandContext cc	= new CommandContext(new NullProgressMonitor(), propertyMap, getResourceSet());
		BuildServiceCommand buildServiceCommand = null; 
		WriteToWorkspaceCommand writeToWorkspaceCommand = null;
		try {
			
    	    J2CCommandLogFacility.logMessage(J2CCommandMessages.MSG_INTERFACE_TYPE_GENERATE, 
											 debug);
        
			buildServiceCommand = new BuildServiceCommand();
			writeToWorkspaceCommand = new WriteToWorkspaceCommand();
            
			// The write runs only if the build returns normally; a `CoreException` from the build
			// skips it.
			buildServiceCommand.execute(null, null, cc);
			writeToWorkspaceCommand.execute(null, null, cc);
				
		} catch (CoreException e) {
			J2CCommandLogFacility.logMessage(e.getLocalizedMessage(), debug);
			// Only an ERROR severity fails the build; a CoreException with any other severity is
			// logged and the task ends normally, skipping any command not yet run.
			if (e.getStatus().getSeverity() == IStatus.ERROR) {	
			    J2CCommandLogFacility.logMessage(J2CCommandMessages.MSG_INTERFACE_TYPE_FAILED, 
												 debug);
			    e.printStackTrace(); 
			    throw new BuildException(e);		    
			}	
		}	
		
	}
	
	/**
	 * @param createInterface
	 */
	public void addConfigured(CreateInterface createInterface) {
		// A second nested element of the same type replaces the properties kept from the first.
		bindingProperties = createInterface.getProperties();
	}
	
	/**
	 * @param writeToWorkspace
	 */
	public void addConfigured(WriteToWorkspace writeToWorkspace) {
		writeProperties = writeToWorkspace.getProperties();
	}
	
	/**
	 * Get the resource set from the project if there is one
	 * otherwise create one in the project.  If there is no
	 * valid project, then simply return a detached resource
	 * set.
	 * 
	 * @return ResourceSet
	 */
	private ResourceSet getResourceSet() {
		
	    Object resSet = null;
		
	    // The first call in a project finds nothing and stores a new `ResourceSetImpl` under the
	    // key; every later call in that project returns that same instance. Without a project each
	    // call returns a fresh, unshared set.
	    if (getProject() != null) {
			resSet = (ResourceSet)getProject().getReferences().get(SHARED_RESOURCE_SET);
	    }
	    
	    if (resSet == null) {
	        resSet = new ResourceSetImpl();
	        if (getProject() != null) {
				getProject().getReferences().put(SHARED_RESOURCE_SET, resSet);
	        }
	    }
	    
		return (ResourceSet) resSet;
	}

}
