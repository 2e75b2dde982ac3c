package com.ibm.adapter.j2c.command.internal.ant.tasks;

import com.ibm.adapter.command.ICommandConstants;
import com.ibm.adapter.command.internal.CommandContext;
import com.ibm.adapter.command.internal.ICommandContext;
import com.ibm.adapter.framework.spi.Environment;
import com.ibm.adapter.j2c.command.internal.batchimport.BatchImportCommand;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * Ant task that will invoke a batch import command according to parameters
 * defined in a specified container file.
 * 
 */
public class BatchImport extends Task implements ICommandConstants {
	
	private Map propertyMap;
	private String containerFile;
	/**
	 * Reference key under which the EMF resource set is shared through the Ant project, so tasks
	 * reading the same key use one resource set.
	 */
	protected static final String SHARED_RESOURCE_SET = "com.ibm.wbit.command.ant.ResourceSet";
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.apache.tools.ant.Task#init()
	 */
	public void init() throws BuildException {
		// Without a project, an empty table is used so the copy below still yields an empty,
		// non-null map.
		Hashtable properties = null;
		if (getProject() != null) {
			properties = getProject().getProperties();
		} else {
			properties = new Hashtable();
		}
		
		propertyMap = new HashMap();
		Object key = null;
		// The project properties are copied into a separate map, so entries added in execute() go
		// into that map and not into the project's property table.
		Iterator iterator = properties.keySet().iterator();
		while (iterator.hasNext()) {
			key = iterator.next();
			propertyMap.put(key, properties.get(key));
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.apache.tools.ant.Task#execute()
	 */
	public void execute() throws BuildException {
		Environment environment = new Environment(new NullProgressMonitor(), null);
		// Stored under this key for the command context, next to the copied Ant properties.
		propertyMap.put("com.ibm.adapter.framework.api.IImportEnvironment", environment);
		ICommandContext context = new CommandContext(new NullProgressMonitor(), propertyMap, 
				this.getResourceSet());
		
		// A relative container path is resolved against the project base directory, so the task
		// needs a project even though init() allows none.
		File file = this.getProject().resolveFile(this.containerFile);
		
		// get the IFile from the workspace disk url
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		// The location is mapped back to a workspace file so the command gets an IFile.
		IFile containerIFile = workspaceRoot
				.getFileForLocation(new Path(file.getPath()));
		
		try {
			BatchImportCommand importCommand = new BatchImportCommand();
			importCommand.execute(containerIFile, null, context);
		} catch (CoreException e) {
			// A failing import is only printed, so the Ant build carries on and is not stopped by
			// a failed batch import.
			e.printStackTrace();
		}		
	}
	
	/**
	 * Accessor for the container file to be used for the batch import
	 * 
	 * @param path
	 */
	public void setContainer(String path) {
		this.containerFile = path;
	}
	
    /**
     * Get the EMF ResourceSet for the current Ant file. If it does not already
     * exist, create one and add it to Ant's shared map of references.
     * 
     * @return ResourceSet
     */
    private ResourceSet getResourceSet() {
    	Object resourceSet = null;
    	
    	if (this.getProject() != null) {
    		// Another task may have stored the set already; reusing it keeps loaded resources
    		// shared within one Ant run.
    		resourceSet = (ResourceSet) this.getProject().getReferences().get(SHARED_RESOURCE_SET);
    	}
    	
        if (resourceSet == null) {
            resourceSet = new ResourceSetImpl();
            
            // put the resource set into Ant's shared Map so we can get at it later
            if (this.getProject() != null) {
            	// Stored only when a project exists; without one, every call returns a new,
            	// unshared set.
            	this.getProject().getReferences().put(SHARED_RESOURCE_SET, resourceSet);
            }
        }
        
        return (ResourceSet) resourceSet;
    }	
}
