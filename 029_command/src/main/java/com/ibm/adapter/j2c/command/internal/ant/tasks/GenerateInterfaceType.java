/*
 * Ant task that builds a service interface and then writes the result to the workspace. init
 * copies the project's properties into a map and reads a debug flag from it. The nested
 * CreateInterface and WriteToWorkspace elements hand over their property objects before execute
 * runs. execute stores the environment and both property objects in the map under fixed keys,
 * wraps the map in a command context with a resource set shared through the project's references,
 * and runs the build command and then the write command on that one context. A CoreException from
 * either command is logged and not rethrown, so the Ant build goes on.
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
	 * Key for the ResourceSet in the project's reference map. BatchImport uses the same literal,
	 * so tasks of both kinds in one build share one set.
	 */
	protected static final String SHARED_RESOURCE_SET = "com.ibm.wbit.command.ant.ResourceSet";
	
	/**
	 * Chooses the debug mode passed to each log call. It stays false unless a "debug" project
	 * property is present at init time.
	 */
	private boolean debug;
	private Map propertyMap;
	private BindingProperties bindingProperties;
	private WriteProperties writeProperties;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.apache.tools.ant.Task#init()
	 */
	public void init() throws BuildException {
		Hashtable properties = null;
		if (getProject() != null) {
			properties = getProject().getProperties();
		} else {
			properties = new Hashtable();
		}
		
		// Each project property is copied into a new map, and execute later adds its own
		// non-string entries to it.
		propertyMap = new HashMap();
		Object key = null;
		Iterator iterator = properties.keySet().iterator();
		while (iterator.hasNext()) {
			key = iterator.next();
			propertyMap.put(key, properties.get(key));
		}
		
		// Boolean.valueOf gives true only for "true" in any letter case, so a value such as "yes"
		// or "1" sets debug to false.
		String dbg = (String) propertyMap.get("debug");
		if (dbg != null) {
			this.debug = Boolean.valueOf(dbg).booleanValue();
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.apache.tools.ant.Task#execute()
	 */
	public void execute() throws BuildException {
		Environment environment = new Environment(new NullProgressMonitor(), Logger.getLogger(
				"com.ibm.adapter.j2c.command"));
		propertyMap.put("com.ibm.adapter.framework.api.IImportEnvironment", environment);
		// Either value is null when its nested element was not given in the build file.
		propertyMap.put("com.ibm.adapter.j2c.command.BindingProperties", this.bindingProperties);
		propertyMap.put("com.ibm.adapter.command.WriteProperties", this.writeProperties);
		ICommandContext context = new CommandContext(new NullProgressMonitor(), propertyMap, 
				this.getResourceSet());
		
		try {
			J2CCommandLogFacility.logMessage(J2CCommandMessages.MSG_INTERFACE_TYPE_GENERATE, 
					this.debug);
			BuildServiceCommand bindingCommand = new BuildServiceCommand();
			WriteToWorkspaceCommand writeCommand = new WriteToWorkspaceCommand();
			// The write command runs only after the build command returns normally. Both get null
			// for their first two arguments and share the one context.
			bindingCommand.execute(null, null, context);
			writeCommand.execute(null, null, context);
		} catch (CoreException ce) {
			// If the build command throws, the write command is skipped. The exception is only
			// logged, so the task ends without failing the build.
			J2CCommandLogFacility.logMessage(ce.getLocalizedMessage(), this.debug);
			int status = ce.getStatus().getCode();
			// Abandon and continue
			if (status == IStatus.ERROR) {
				J2CCommandLogFacility.logMessage(J2CCommandMessages.MSG_INTERFACE_TYPE_FAILED, 
						this.debug);
			}
		}
	}

	/**
	 * Ant calls this once the nested element is configured. A second CreateInterface element
	 * replaces the properties of the first.
	 */
	public void addConfigured(CreateInterface iFace) {
		this.bindingProperties = iFace.getProperties();
	}
	
	public void addConfigured(WriteToWorkspace write) {
		this.writeProperties = write.getProperties();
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
    		resourceSet = (ResourceSet) this.getProject().getReferences().get(SHARED_RESOURCE_SET);
    	}
    	
        // The first task to run in a project creates the set and stores it, and later tasks reuse
        // it. With no project, each call returns a new set.
        if (resourceSet == null) {
            resourceSet = new ResourceSetImpl();
            
            // put the resource set into Ant's shared Map so we can get at it later
            if (this.getProject() != null) {
            	this.getProject().getReferences().put(SHARED_RESOURCE_SET, resourceSet);
            }
        }
        
        return (ResourceSet) resourceSet;
    }	
}
